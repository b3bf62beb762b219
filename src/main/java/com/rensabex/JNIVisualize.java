/*
 * Bridges the native 3D visualisation library and the Java UI. The static block loads the library
 * when the class is first initialised, and the native methods drive device setup, document
 * loading, views, cutting planes, explode, PMI display and gesture input. The plain Java methods
 * wrap their arguments in EventBusData events with fixed integer codes sent through
 * GCEventBusUtils, or update the 3D activity's command buttons. CreateDeviceContext and
 * EndBmpPaint manage the shared static pixel buffer and publish its size in mPoint_W_H.
 */
package com.rensabex;

import android.content.res.Configuration;
import android.graphics.Point;

import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.CADFiles3D_NativeActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class JNIVisualize {
    public int width;
    public int height;

    /**
     * Static, so shared by every user; CreateDeviceContext reallocates it only when the pixel
     * count changes.
     */
    public static int[] drawbuffer = null;          // BITMAP上的buffer
    /**
     * Filled from width and height by EndBmpPaint so receivers of its event can read the frame
     * size.
     */
    public static Point mPoint_W_H = new Point();

    private static volatile JNIVisualize instance;
    private JNIVisualize() {
    }

    /**
     * Double-checked locking; the volatile instance field makes other threads see a fully built
     * object.
     */
    public static JNIVisualize getInstance() {
        if(instance == null){
            synchronized (JNIVisualize.class){
                if(instance == null)
                    instance = new JNIVisualize();
            }
        }
        return instance;
    }

    static {
        // Runs once when the class is initialised; if the library is missing, UnsatisfiedLinkError
        // is thrown and the class cannot be used.
        System.loadLibrary("gstarcadvisualize"); // 加载SO库
    }

    public native static void SetBrepFile(String strFilePath);
    public native static void SetProfileFolder(String strProfileFolder);

    public native static void DeviceResize(int width, int height);
    public native static void DeviceInit(int width, int height);

    public native static boolean NeedUpdate();
    public native static void DeviceUpdate();
    public native static void DeviceResizeBmp();

    public native static void McVisualizeInit();
    public native static void McVisualizeUninit();

    public native static CDATreeNode GetCDATreeRoot();
    public native static void SetCDATreeNodeHighlight(long nodeID, boolean isHighlight);
    public native static void SetCDATreeNodeVisible(long nodeID, boolean isVisible);

    public native static void WillLoad3DDocument(Object objMiniCallback, Object objCallbackData, Object objLoadSettings, Object objOldParent, Object objNewParent);
    public native static boolean Load3DSectionFile(String fileName);
    public native static void CloseCurrentCadFile();
    public native static void OnGlViewResume();
    public native static void DoZoomExtents();
    public native static void OnExecute3DCommand(String  strCommand);
    public native static void ExplodeValue(int deep,int XYZ,double EX);
    public native static int GetExplodeMaxDepth();
    public native static void ResetExplode();
    public native static void SetCurrentRenderMode(int nMode);
    public native static int  GetCurrentRenderMode();
    public native static void DoResetRenderMode();
    
    public native static int GetLoadProgress();
    public native static boolean AppendSubFile(String fileName);
    public native static int  NeedPartionFile();
    public native static void AddCuttingPlane(int type);
    public native static void ShowCuttingPlane( int type, boolean value);
    public native static void UpdateCuttingPlane(int type,double x); 
    public native static void ReverseCuttingPlane(int type, boolean value);
    public native static void RemoveCuttingPlane(int type);
    
    public native static boolean IsPreViewEnable();
    public native static void DoPreView();
	public native static boolean IsNextViewEnable();
	public native static void DoNextView();
	public native static void SetCurrentViewDirection(int nViewIndex);
	public native static void SetCurrentBackColorIndex(int nColorIndex);

    public native static void OnGesturePanBegin(int x, int y);
    public native static void OnGesturePanChange(int x, int y);
    public native static void OnGesturePanEnd(int x, int y);
    public native static void OnGesturePinchBegin(int x1, int y1, int x2, int y2);
    public native static void OnGesturePinchChange(int x1, int y1, int x2, int y2);
    public native static void OnGesturePinchEnd(int x1, int y1, int x2, int y2);
    public native static void OnGestureTap(int x, int y);
    public native static void OnGesturePressBegin(int x, int y);
    public native static void OnGesturePressChange(int x, int y);
    public native static void OnGesturePressEnd(int x, int y);
    public native static void DoResetView();
    
    //PMI图标管理器相关功能
    public native static int SetPMIDisplayState(boolean isSetOn);
    public native static int GetPMIDisplayState();
    
    /**
     * Instance natives, unlike the static ones above, must be called on an object such as the one
     * from getInstance().
     */
    public native void OnHightLightMeasure(long lLable);
    public native void OnDeleteMeasure(long lLable);
    public native void OnSetMeasureVisibleAll(boolean bSeted);
    public native void OnClearMeasureAll();
    
    public native void OnMoveLable(long currentLable, int x, int y);

    public native void Init3DAndoidApplication();	

    public native void Set3DScreenDensity(float density);
    public native boolean OnClickCommandKeyWord(int command);

    // 文件加载完成通知
    public static void NotifyFileLoadingComplete() {
        GCEventBusUtils.sendEvent(new EventBusData<Boolean>(15728656, true));
    }

    // 视图变化通知
    public static void NotifyViewChanged() {
        GCEventBusUtils.sendEvent(new EventBusData<Boolean>(15728649, true));
    }

    public void SetPanelIntArrayValue(long aryID, int[] XYZ) {
		// Packs the id and the array into one model so a single event carries both.
		JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
		jniNotifyParamsModel.setValueLong(aryID);
		jniNotifyParamsModel.setArrayInt1(XYZ);
		GCEventBusUtils.sendEvent(new EventBusData<JNINotifyParamsModel>(15728676, jniNotifyParamsModel));
    }

    // Andorid3D回调notify系列函数
	//命令行提示
	public void notifyPrompt(String strPrompt) {
		GCEventBusUtils.sendEvent(new EventBusData<String>(15728677, strPrompt));
	}
	
	public void notifyPointValue(Measure3D_pointMsg pointmsg) {
		GCEventBusUtils.sendEvent(new EventBusData<Measure3D_pointMsg>(15728665, pointmsg));
	}
	public void notifyStraightValue(String strRet) {
		GCEventBusUtils.sendEvent(new EventBusData<String>(15728673, strRet));
	}
	public void notifyPlaneValue(String DDlxlylzdc, String DAlxlylzdc) {
		JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
		jniNotifyParamsModel.setParmString1(DDlxlylzdc);
		jniNotifyParamsModel.setParmString2(DAlxlylzdc);
		GCEventBusUtils.sendEvent(new EventBusData<JNINotifyParamsModel>(15728674, jniNotifyParamsModel));
	}
	public void notifyCurveValue(String radius, String center, String length) {
		JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
		jniNotifyParamsModel.setParmString1(radius);
		jniNotifyParamsModel.setParmString2(center);
		jniNotifyParamsModel.setParmString3(length);
		GCEventBusUtils.sendEvent(new EventBusData<JNINotifyParamsModel>(15728672, jniNotifyParamsModel));
	}
	public void notifyModelValue(String modelPoint, String volume, String surfaceArea) {
		JNINotifyParamsModel jniNotifyParamsModel = new JNINotifyParamsModel();
		// Volume goes in the value string rather than a parm string, so receivers must read it
		// from there.
		jniNotifyParamsModel.setValueString(volume);
		jniNotifyParamsModel.setParmString1(modelPoint);
		jniNotifyParamsModel.setParmString2(surfaceArea);
		GCEventBusUtils.sendEvent(new EventBusData<JNINotifyParamsModel>(15728675, jniNotifyParamsModel));
	}
	//标记标签
	public void notifyCreateLabel(Measure3D_labelItem labelitem) {
		GCLogUtils.d("Measure3D notifyCreateLabel=" + labelitem.labelId);
		GCEventBusUtils.sendEvent(new EventBusData<Measure3D_labelItem>(15728663, labelitem));
	}
	
	public void notifyUpdateLabelArray(Measure3D_labelItem[] Labelitems) {
		// A null array throws at this log call.
		GCLogUtils.d("Measure3D notifyUpdateLabelArray=" + Labelitems.length);
		int size = Labelitems.length;
		// Copies every element into a new ArrayList, so the event holds its own resizable list.
		List<Measure3D_labelItem> lstLabelItems = new ArrayList<Measure3D_labelItem>(Arrays.asList(Labelitems).subList(0, size));
		GCEventBusUtils.sendEvent(new EventBusData<List<Measure3D_labelItem>>(15728664, lstLabelItems));
	}
	
	public void onSelectCDATreeNodeChange(long changeValue) {
		GCEventBusUtils.sendEvent(new EventBusData<Long>(15728658, changeValue));
	}
	
	//控制台回调notify系列函数
	public String GetLocalLanguageName() {
		Configuration config = ApplicationStone.getInstance().getResources().getConfiguration();
		Locale locale = config.locale;
			
		String locLanguge = locale.getLanguage();
		// Joins language and country with a hyphen, for example zh-CN.
		return locLanguge + "-" + locale.getCountry();
	}
	
	public int writePrompt(String strPrompt)
	{
		GCLogUtils.d("Measure3D writePrompt=" + strPrompt);
		GCEventBusUtils.sendEvent(new EventBusData<String>(16711937, strPrompt));
		// Always returns 0.
		return 0;
	}
	
	public int showDynBar(boolean bShow)
	{
		GCLogUtils.d("Measure3D showDynBar=" + bShow);
		// Only hiding does anything: it resets the activity's command buttons with empty lists;
		// showing only logs.
		if(!bShow)
		{
			List<Integer> arrIntKWValue = new ArrayList<Integer>();
			List<String> arrStrKWPrompt = new ArrayList<String>();
			if(CADFiles3D_NativeActivity.m_instance != null)
			{
				CADFiles3D_NativeActivity.m_instance.setCommandButton(true, arrStrKWPrompt, arrIntKWValue);
			}	
		}
		return 0;
	}
	
	public int resetDynBar(int[] arrIntKWValue, String[] strKWPrompt)
	{
		GCLogUtils.d("Measure3D resetDynBar=" + arrIntKWValue.length);
		List<Integer> arrIntKWValueNew = new ArrayList<Integer>();
		// Pairs each prompt with the int at the same index; the loop follows the prompt array's
		// length, so the int array must be at least as long.
		List<String> arrStrKWPromptNew = Arrays.asList(strKWPrompt);
		for(int i=0; i < arrStrKWPromptNew.size(); i++)
		{
			arrIntKWValueNew.add(arrIntKWValue[i]);
			GCLogUtils.d("Measure3D resetDynBar strKWPrompt=" + strKWPrompt[i]);
		}
		
		if(CADFiles3D_NativeActivity.m_instance != null)
		{
			CADFiles3D_NativeActivity.m_instance.setCommandButton(true, arrStrKWPromptNew, arrIntKWValueNew);
		}		
		
		return 0;
	}

	/**
	 * Stores the size and reallocates the static buffer only when width × height changes, so a
	 * 100×200 context followed by a 200×100 one reuses the same 20000-int array; returns false if
	 * allocation throws, such as for a negative size.
	 */
	public boolean CreateDeviceContext(int nWidth, int nHeight, int depth)
	{
		width = nWidth;
		height = nHeight;
		try {
			if (drawbuffer == null || drawbuffer.length != nWidth * nHeight)
				drawbuffer = new int[nWidth * nHeight];
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Requires CreateDeviceContext to have run first, because drawbuffer starts null. Publishes
	 * the size and a redraw event, then reports whether the buffer still matches width × height;
	 * the event is sent even when it does not.
	 */
	public boolean EndBmpPaint() {
		int bufferLength = drawbuffer.length;
		mPoint_W_H.x = width;
		mPoint_W_H.y = height;

		GCEventBusUtils.sendEvent(new EventBusData<Boolean>(15728662, true));
		return bufferLength == width * height;
	}

	public String GetExecutePath()
	{
		String strAppAbsolutePath = ApplicationStone.getInstance().getAppSystemPath();
		return strAppAbsolutePath;
	}
}
