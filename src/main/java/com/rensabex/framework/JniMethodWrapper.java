/*
 * Exposes the native CAD engine calls of JNIMethodCall to the app through one object, and chooses
 * how each call is dispatched. Most setters and command triggers are wrapped in a lambda and
 * handed to JniBridge's callNativeAsync. Calls whose result the caller needs go through
 * callNativeSync, and results wanted later go through callNativeCallBack with a NativeCallBack. A
 * smaller set of getters, unit conversions, archive helpers and PreReadThumbnailPic call
 * JNIMethodCall directly on the caller's thread. Several entry points first check the static
 * JniHandlerThread.boolSuccessLoad_SO flag and return a fixed value instead of calling native code
 * when it is false.
 */
package com.rensabex.framework;

import android.content.Context;

import com.debugTools.debugTool;
import com.rensabex.ArchData;
import com.rensabex.BlockItem;
import com.rensabex.ColorData;
import com.rensabex.EngineerData;
import com.rensabex.FileListItem;
import com.rensabex.JNIMethodCall;
import com.rensabex.LinetypeData;
import com.rensabex.XrefItem;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

import java.io.File;

/**
 * Extends JniBridge so every wrapper can use its inherited dispatch helpers; the same
 * JniHandlerThread given to the superclass is also kept here for direct use.
 */
public class JniMethodWrapper extends JniBridge {

    /**
     * Log tag used only by the debug traces in PreReadThumbnailPic.
     */
    private static final String TAG = JniMethodWrapper.class.getSimpleName();

    /**
     * Kept alongside the superclass copy because FireViewSizeChanged calls resize_surface on it
     * inside a submitted runnable.
     */
    private final JniHandlerThread mJniHandlerThread;
    /**
     * Single JNIMethodCall instance, built from the constructor's Context, that every
     * instance-method lambda below captures; static JNIMethodCall members are reached through the
     * class instead and are shared state across instances.
     */
    private final JNIMethodCall mJNIMethodCall;

    /**
     * Creates the JNIMethodCall eagerly, so it exists before any wrapper method can run.
     */
    public JniMethodWrapper(JniHandlerThread jniHandlerThread, Context context) {
        super(jniHandlerThread);
        mJniHandlerThread = jniHandlerThread;
        mJNIMethodCall = new JNIMethodCall(context);
    }

    /**
     * Called directly, not through the bridge, so it runs on whichever thread calls this.
     */
    public void InitAndoidApplication() {
        mJNIMethodCall.InitAndoidApplication();
    }

    /**
     * Returns the native status unchanged; also called directly on the caller's thread.
     */
    public int InitS1_c() {
        return mJNIMethodCall.InitS1_c();
    }

    /**
     * Lets other code submit an arbitrary runnable through the same callNativeAsync path the
     * wrappers here use.
     */
    public void packageCall(Runnable runnable) {
        callNativeAsync(runnable);
    }

    public void SetBgColor(int color) {
        callNativeAsync(() -> mJNIMethodCall.SetBgColor(color));
    }

    /**
     * Reads the colour directly on the caller's thread. The long is narrowed with a plain cast,
     * which keeps only the low 32 bits: 0x1FF0000FFL becomes 0xFF0000FF, which is -16776961 as an
     * int.
     */
    public int GetBackColor() {
        long color = mJNIMethodCall.GetBackColor();
        return (int) color;
    }

    public void SetSsCount(int count) {
        callNativeAsync(() -> mJNIMethodCall.SetSsCount(count));
    }

    public void SetMagSize(int size) {
        callNativeAsync(() -> mJNIMethodCall.SetMagSize(size));
    }

    public void SetMagPos(int pos) {
        callNativeAsync(() -> mJNIMethodCall.SetMagPos(pos));
    }

    public void SetScreenDensity(float density) {
        callNativeAsync(() -> mJNIMethodCall.SetScreenDensity(density));
    }

    /**
     * Resizes the surface and then notifies the engine inside one runnable, so both steps are
     * submitted together and the resize always comes first.
     */
    public void FireViewSizeChanged(int viewSizeModel, int w, int h) {
        callNativeAsync(() -> {
            mJniHandlerThread.resize_surface(w, h);
            mJNIMethodCall.FireViewSizeChanged(viewSizeModel, w, h);
        });
    }

    public void OnExecuteCommand(String cmdName) {
        callNativeAsync(() -> mJNIMethodCall.OnExecuteCommand(cmdName));
    }

    public void onSetColor(int nColor) {
        callNativeAsync(() -> mJNIMethodCall.onSetColor(nColor));
    }

    /**
     * Reads the colour directly rather than through the bridge, and returns the long without the
     * narrowing that GetBackColor applies.
     */
    @Deprecated
    public long getCurrentColor() {
        return mJNIMethodCall.getCurrentColor();
    }

    /**
     * Uses callNativeSync because the caller needs the boolean outcome as the return value.
     */
    public boolean onText(String filePathName) {
        return callNativeSync(() -> mJNIMethodCall.onText(filePathName));
    }

    public void onTextSize(double dHeight) {
        callNativeAsync(() -> mJNIMethodCall.onTextSize(dHeight));
    }

    public void onLayer(String layerName, int isFrozen, int isLocked, int isOff, int isPlottable) {
        callNativeAsync(() -> mJNIMethodCall.onLayer(layerName, isFrozen, isLocked, isOff, isPlottable));
    }

    /**
     * The Boolean result is delivered to callBack rather than returned, so this method gives the
     * caller nothing back directly.
     */
    public void onLayerCreate(String layerName, int nColor, NativeCallBack<Boolean> callBack) {
        callNativeCallBack(() -> mJNIMethodCall.onLayerCreate(layerName, nColor), callBack);
    }

    public void OnLayout(int nLayout) {
        callNativeAsync(() -> mJNIMethodCall.OnLayout(nLayout));
    }

    /**
     * When the native library failed to load, this returns true without touching native code;
     * otherwise it returns the native result.
     */
    public boolean OnClickCommandKeyWord(int selectedKeyId) {
        if (JniHandlerThread.boolSuccessLoad_SO)
            return callNativeSync(() -> mJNIMethodCall.OnClickCommandKeyWord(selectedKeyId));
        return true;
    }

    /**
     * Same guard as OnClickCommandKeyWord: true is the fixed answer when boolSuccessLoad_SO is
     * false.
     */
    public boolean OnCancelKeyWord() {
        if (JniHandlerThread.boolSuccessLoad_SO)
            return callNativeSync(mJNIMethodCall::OnCancelKeyWord);
        return true;
    }

    /**
     * Unlike the two keyword methods above, nothing is returned, so a failed library load simply
     * drops the call.
     */
    public void OnFinishKeyWord() {
        if (JniHandlerThread.boolSuccessLoad_SO)
            callNativeAsync(mJNIMethodCall::OnFinishKeyWord);
    }

    public void OnCancelSelect() {
        callNativeAsync(mJNIMethodCall::OnCancelSelect);
    }

    public void OnClearSelection() {
        callNativeAsync(mJNIMethodCall::OnClearSelection);
    }

    /**
     * Uses the static JNIMethodCall.OnSaveState, not the shared instance; SetSysVarInt and
     * SetSysVarDouble call the same method after each change.
     */
    public void OnSaveState() {
        callNativeAsync(JNIMethodCall::OnSaveState);
    }

    public void OnTouchMessage(int nFlags, int x, int y, int nTapCount) {
        callNativeAsync(() -> mJNIMethodCall.OnTouchMessage(nFlags, x, y, nTapCount));
    }

    /**
     * The two-finger variant carries both touch points in a single submission.
     */
    public void OnTouch2Message(int nFlags, int x1, int y1, int x2, int y2) {
        callNativeAsync(() -> mJNIMethodCall.OnTouch2Message(nFlags, x1, y1, x2, y2));
    }

    public void OnTouchZoomMessage(int nFlags, int tapCount, float scaleFactor) {
        callNativeAsync(() -> mJNIMethodCall.OnTouchZoomMessage(nFlags, tapCount, scaleFactor));
    }

    /**
     * Hides the toolbar on the calling thread before submitting the tap, so
     * CADFilesActivity.m_instance must already be set when a tap arrives.
     */
    public void OnGestureTap(int x, int y) {
        CADFilesActivity.m_instance.hideToolbar();
        callNativeAsync(() -> JNIMethodCall.OnGestureTap(x, y));
    }

    /**
     * Each gesture phase is a separate submission to the static JNIMethodCall methods; none of the
     * gesture wrappers checks boolSuccessLoad_SO.
     */
    public void OnGesturePanBegin(int x, int y) {
        callNativeAsync(() -> JNIMethodCall.OnGesturePanBegin(x, y));
    }

    public void OnGesturePanChange(int x, int y) {
        callNativeAsync(() -> JNIMethodCall.OnGesturePanChange(x, y));
    }

    public void OnGesturePanEnd(int x, int y) {
        callNativeAsync(() -> JNIMethodCall.OnGesturePanEnd(x, y));
    }

    public void OnGesturePinchBegin(int x0, int y0, int x1, int y1) {
        callNativeAsync(() -> JNIMethodCall.OnGesturePinchBegin(x0, y0, x1, y1));
    }

    public void OnGesturePinchChange(int x0, int y0, int x1, int y1) {
        callNativeAsync(() -> JNIMethodCall.OnGesturePinchChange(x0, y0, x1, y1));
    }

    /**
     * Pinch end carries no coordinates, unlike the pan and press end calls.
     */
    public void OnGesturePinchEnd() {
        callNativeAsync(JNIMethodCall::OnGesturePinchEnd);
    }

    public void OnGesturePressBegin(int x, int y) {
        callNativeAsync(() -> JNIMethodCall.OnGesturePressBegin(x, y));
    }

    public void OnGesturePressChange(int x, int y) {
        callNativeAsync(() -> JNIMethodCall.OnGesturePressChange(x, y));
    }

    public void OnGesturePressEnd(int x, int y) {
        callNativeAsync(() -> JNIMethodCall.OnGesturePressEnd(x, y));
    }

    /**
     * The dPoint array is handed to native code by reference inside the synchronous call, and the
     * boolean comes back as the return value.
     */
    public boolean onPanelInputDouble(int nCode, double[] dPoint, int input) {
        return callNativeSync(() -> JNIMethodCall.onPanelInputDouble(nCode, dPoint, input));
    }

    public void onPanelInputString(String name) {
        callNativeAsync(() -> JNIMethodCall.onPanelInputString(name));
    }

    /**
     * Runs on the caller's thread and caches thumbnails as PNG files in the app temp folder. The
     * cache name is the MD5 of the trimmed path followed by the file's lastModified time, so an
     * edited file gets a new name and an old thumbnail is not reused. For example, hash h with
     * lastModified 1234 gives h1234 and the path temp + h1234.png. A cached file is returned at
     * once; otherwise native code renders one.
     */
    public String PreReadThumbnailPic(String strFilePath) {
        debugTool.i(TAG, "PreReadThumbnailPic_in" + "\t" + strFilePath);
        String strTempPath;
        // With no native library there is nothing to render, so the else branch returns an empty
        // path.
        if (JniHandlerThread.boolSuccessLoad_SO) {
            File f = new File(strFilePath);
            // Start time for the duration that is logged after native rendering.
            long old = System.currentTimeMillis();
            // java.io.File.lastModified returns 0 for a missing file, so such paths get the suffix
            // 0.
            String strName = GCFileUtils.getFilePathMD5(strFilePath.trim()) + f.lastModified();
            strTempPath = ApplicationStone.getInstance().getAppTempPath() + strName + ".png";
            // Cache hit: return without any native call.
            if (GCFileUtils.isFileExist(strTempPath)) {
                debugTool.i(TAG, "PreReadThumbnailPic_FileExist_out" + "\t" + strFilePath);
                return strTempPath;
            }
            debugTool.i(TAG, "PreReadThumbnailPic2");
            GCLogUtils.d("PreReadThumbnailPic 开始生成缩略图" + " strFilePath=" + strFilePath);
            // Native code gets the bare name, not the full temp path. The string it returns,
            // rather than strTempPath as computed above, becomes the result.
            strTempPath = mJNIMethodCall.PreReadThumbnailPic(strFilePath, strName);
            GCLogUtils.d("PreReadThumbnailPic 结束生成缩略图" + " time=" + (System.currentTimeMillis() - old));
            GCLogUtils.d("PreReadThumbnailPic 结束生成缩略图" + " tempPath=" + strTempPath);
            debugTool.i(TAG, "PreReadThumbnailPic_jniCall_out" + "\t" + strFilePath);
        } else {
            strTempPath = "";
        }
        return strTempPath;
    }

    public void FullView() {
        callNativeAsync(mJNIMethodCall::FullView);
    }

    /**
     * Blocks for the native int through callNativeSync.
     */
    public int IsDrawImmediately() {
        return callNativeSync(mJNIMethodCall::IsDrawImmediately);
    }

    public void UpdateViewStyleData() {
        callNativeAsync(mJNIMethodCall::UpdateViewStyleData);
    }

    /**
     * Passes the shared JNIMethodCall instance for all five parameters and returns the native long
     * through the synchronous path.
     */
    public long WillLoadDocument() {
        return callNativeSync(() -> mJNIMethodCall.WillLoadDocument(mJNIMethodCall, mJNIMethodCall, mJNIMethodCall, mJNIMethodCall, mJNIMethodCall));
    }

    /**
     * Synchronous so that the caller gets the native load status back; all arguments are forwarded
     * unchanged.
     */
    public int LoadOcfFile(long mj, String szName, int millis, int systemvar, int forceLoad) {
        return callNativeSync(() -> mJNIMethodCall.LoadOcfFile(mj, szName, millis, systemvar, forceLoad));
    }

    /**
     * The Integer result reaches callBack instead of being returned.
     */
    public void LoadAdditionDWG(String strFilePath, NativeCallBack<Integer> callBack) {
        callNativeCallBack(() -> mJNIMethodCall.LoadAdditionDWG(strFilePath), callBack);
    }

    public void CloseDocumented(long aLong) {
        callNativeAsync(() -> mJNIMethodCall.CloseDocumented(aLong));
    }

    public void CloseAdditionalDWG(int index) {
        callNativeAsync(() -> mJNIMethodCall.CloseAdditionalDWG(index));
    }

    /**
     * Sets the static JNIMethodCall.nBackPerform to 2 around the save and resets it to 0 in
     * finally, so the flag is cleared even if the call throws. The reset follows the save only
     * because the call goes through callNativeSync; with callNativeAsync the finally block could
     * run before the lambda did.
     */
    public int JavaSaveDocument(String strFilePath, int version) {
        try {
            JNIMethodCall.nBackPerform = 2;
            return callNativeSync(() -> mJNIMethodCall.JavaSaveDocument(strFilePath, version));
        } finally {
            JNIMethodCall.nBackPerform = 0;
        }
    }

    /**
     * Uses the synchronous path but discards its result, so this returns only after callNativeSync
     * does.
     */
    public void Draw2Device(Object object) {
        callNativeSync(() -> mJNIMethodCall.Draw2Device(object));
    }

    /**
     * isUpdate, hasCommandExecutingNow, is3DDwg and isModelSpace all read native state directly on
     * the caller's thread, not through the bridge.
     */
    public boolean isUpdate() {
        return mJNIMethodCall.isUpdate();
    }

    public boolean hasCommandExecutingNow() {
        return JNIMethodCall.hasCommandExecutingNow();
    }

    public void OnTimer(int time) {
        callNativeAsync(() -> JNIMethodCall.OnTimer(time));
    }

    public boolean is3DDwg() {
        return mJNIMethodCall.is3DDwg();
    }

    public boolean isModelSpace() {
        return mJNIMethodCall.isModelSpace();
    }

    public void SetEditable(boolean canModify) {
        callNativeAsync(() -> mJNIMethodCall.SetEditable(canModify));
    }

    public void SetOpenFileMode(int anInt) {
        callNativeAsync(() -> mJNIMethodCall.SetOpenFileMode(anInt));
    }

    public void SetOpenFileControl(int anInt) {
        callNativeAsync(() -> mJNIMethodCall.SetOpenFileControl(anInt));
    }

    public String GetCompiledTime() {
        return mJNIMethodCall.getCompiledTime();
    }

    /**
     * Forwards to the static JNIMethodCall.setFontPath through the bridge.
     */
    public void SetMcFontPath(String path) {
        callNativeAsync(() -> JNIMethodCall.setFontPath(path));
    }

    /**
     * Unit conversions run directly on the caller's thread. Math.abs drops the sign before
     * conversion, so -12.5 and 12.5 give the same ArchData.
     */
    public ArchData DoubleToArch(double value) {
        return JNIMethodCall.DoubleToArch(Math.abs(value));
    }

    /**
     * Only ft is made non-negative; inch and fraction are forwarded with their signs intact.
     */
    public double ArchToDouble(double ft, double inch, double fraction, int fra) {
        return JNIMethodCall.ArchToDouble(Math.abs(ft), inch, fraction, fra);
    }

    public EngineerData DoubleToEngineer(double value) {
        return JNIMethodCall.DoubleToEngineer(Math.abs(value));
    }

    /**
     * As with ArchToDouble, only ft passes through Math.abs.
     */
    public double EngineerToDouble(double ft, double inch) {
        return JNIMethodCall.EngineerToDouble(Math.abs(ft), inch);
    }

    /**
     * Both angle formatters pass the absolute value, so -30 and 30 yield the same string.
     */
    public String McdbAngleToString(double value, int accuracy, int linearUnits) {
        return JNIMethodCall.McdbAngleToString(Math.abs(value), accuracy, linearUnits);
    }

    public String McdbAngleToStringEx(double value, int accuracy, int linearUnits, int zero) {
        return JNIMethodCall.McdbAngleToStringEx(Math.abs(value), accuracy, linearUnits, zero);
    }

    /**
     * Unlike the angle formatters, the value keeps its sign here.
     */
    public String McdbDoubleToString(double value, int accuracy, int linearUnits) {
        return JNIMethodCall.McdbDoubleToString(value, accuracy, linearUnits);
    }

    /**
     * Reads directly on the caller's thread while the matching setter is submitted through the
     * bridge, so this class does not order a read after a preceding SetSysVarInt.
     */
    public int GetSysVarInt(String key) {
        return JNIMethodCall.GetSysVarInt(key);
    }

    /**
     * Writes the variable and then calls OnSaveState in the same runnable, so every change is
     * followed by a save request in that order.
     */
    public void SetSysVarInt(String key, int value) {
        callNativeAsync(() -> {
            JNIMethodCall.SetSysVarInt(key, value);
            JNIMethodCall.OnSaveState();
        });
    }

    public double GetSysVarDouble(String key) {
        return JNIMethodCall.GetSysVarDouble(key);
    }

    /**
     * Same write-then-save pairing as SetSysVarInt, for double variables.
     */
    public void SetSysVarDouble(String key, double value) {
        callNativeAsync(() -> {
            JNIMethodCall.SetSysVarDouble(key, value);
            JNIMethodCall.OnSaveState();
        });
    }

    /**
     * Direct call on the caller's thread, not through the bridge.
     */
    public int GetLastErrorCode() {
        return JNIMethodCall.GetLastErrorCode();
    }

    public void OnFind(String text, int replace, int match, int nativeId) {
        callNativeAsync(() -> JNIMethodCall.OnFind(text, replace, match, nativeId));
    }

    public void OnMeasureTotalLength(int nOption) {
        callNativeAsync(() -> JNIMethodCall.OnMeasureTotalLength(nOption));
    }

    public void OnReplace(String replace, int nativeId) {
        callNativeAsync(() -> JNIMethodCall.OnReplace(replace, nativeId));
    }

    public void SetFindIndex(int index) {
        callNativeAsync(() -> JNIMethodCall.SetFindIndex(index));
    }

    /**
     * The edit, dimension and count-block parameter setters below are fire-and-forget submissions,
     * and none of them returns a status.
     */
    public void SetEditCmdMode(int mode) {
        callNativeAsync(() -> JNIMethodCall.SetEditCmdMode(mode));
    }

    public void SetEditCmdSelect() {
        callNativeAsync(JNIMethodCall::SetEditCmdSelect);
    }

    public void SetOffsetCmdDist(double dOffsetDist) {
        callNativeAsync(() -> JNIMethodCall.SetOffsetCmdDist(dOffsetDist));
    }

    public void SetOffsetCmdOptions(int bThrough, int nErase) {
        callNativeAsync(() -> JNIMethodCall.SetOffsetCmdOptions(bThrough, nErase));
    }

    public void SetChamferCmdParam(int nMethodId, double dDist1, double dDist2) {
        callNativeAsync(() -> JNIMethodCall.SetChamferCmdParam(nMethodId, dDist1, dDist2));
    }

    public void SetFilletCmdParam(double dRadius) {
        callNativeAsync(() -> JNIMethodCall.SetFilletCmdParam(dRadius));
    }

    public void SetChamferOptions(int nOpt_1, int nOpt_2, int nMultMethod) {
        callNativeAsync(() -> JNIMethodCall.SetChamferOptions(nOpt_1, nOpt_2, nMultMethod));
    }

    public void SetDimCoordCmdCoordinateSystem(int nCoordSys) {
        callNativeAsync(() -> JNIMethodCall.SetDimCoordCmdCoordinateSystem(nCoordSys));
    }

    public void SetDimCoordCmdNorthAngle(double dAngle) {
        callNativeAsync(() -> JNIMethodCall.SetDimCoordCmdNorthAngle(dAngle));
    }

    public void OnDimCoordCmdNorthDirection() {
        callNativeAsync(JNIMethodCall::OnDimCoordCmdNorthDirection);
    }

    public void SetDimCoordCmdAssignPoint(double px, double py) {
        callNativeAsync(() -> JNIMethodCall.SetDimCoordCmdAssignPoint(px, py));
    }

    public void SetDimCoordCmdSwapXY(boolean bSwap) {
        callNativeAsync(() -> JNIMethodCall.SetDimCoordCmdSwapXY(bSwap));
    }

    public void SetDimCoordCmdSetLuprec(int nLuprec) {
        callNativeAsync(() -> JNIMethodCall.SetDimCoordCmdSetLuprec(nLuprec));
    }

    public void SetCountBlockCmdCountByLayer(boolean bMultiLayer) {
        callNativeAsync(() -> JNIMethodCall.SetCountBlockCmdCountByLayer(bMultiLayer));
    }

    public void SetCountBlockCmdIgnoreSamePosition(boolean bSamePosition) {
        callNativeAsync(() -> JNIMethodCall.SetCountBlockCmdIgnoreSamePosition(bSamePosition));
    }

    public void SetCountBlockCmdIgnoreScale(boolean bIgnore, double dWidth) {
        callNativeAsync(() -> JNIMethodCall.SetCountBlockCmdIgnoreScale(bIgnore, dWidth));
    }

    public void SetCountBlockCmdCountByBoundray(int nCountByBoundray) {
        callNativeAsync(() -> JNIMethodCall.SetCountBlockCmdCountByBoundray(nCountByBoundray));
    }

    public void CountBlockCmdSelectBlock() {
        callNativeAsync(JNIMethodCall::CountBlockCmdSelectBlock);
    }

    public void SetMeasureCoordCmdCoordinateSystem(int nCoordSys) {
        callNativeAsync(() -> JNIMethodCall.SetMeasureCoordCmdCoordinateSystem(nCoordSys));
    }

    /**
     * Colour and linetype lookups are direct calls and return their data objects on the caller's
     * thread.
     */
    public ColorData getColor(int index) {
        return JNIMethodCall.getColor(index);
    }

    public LinetypeData[] GetDatabaseLinetype() {
        return JNIMethodCall.GetDatabaseLinetype();
    }

    public LinetypeData[] GetFileLinetype(String path) {
        return JNIMethodCall.GetFileLinetype(path);
    }

    public void SetDimVarInt(String name, int nValue) {
        callNativeAsync(() -> JNIMethodCall.SetDimVarInt(name, nValue));
    }

    public void SetDimVarDouble(String name, double dvale) {
        callNativeAsync(() -> JNIMethodCall.SetDimVarDouble(name, dvale));
    }

    /**
     * Direct call that maps native version codes 0 to 5 to fixed release labels in ascending
     * order, so 3 gives the fourth label. Any other code, negative ones included, falls through to
     * the default label.
     */
    public String GetCurDocumentVersion() {
        String strVersion;
        switch (JNIMethodCall.GetCurDocumentVersion()) {
            case 0:
                strVersion = "AutoCAD 2000";
                break;
            case 1:
                strVersion = "AutoCAD 2004";
                break;
            case 2:
                strVersion = "AutoCAD 2007";
                break;
            case 3:
                strVersion = "AutoCAD 2010";
                break;
            case 4:
                strVersion = "AutoCAD 2013";
                break;
            case 5:
                strVersion = "AutoCAD 2018";
                break;
            default:
                strVersion = "未知";
                break;
        }
        return strVersion;
    }

    public String GetCurrentLayerName() {
        return JNIMethodCall.GetCurrentLayerName();
    }

    /**
     * The Integer result of setting the layer is delivered to callBack.
     */
    public void SetCurrentLayerName(String layerName, NativeCallBack<Integer> callBack) {
        callNativeCallBack(() -> JNIMethodCall.SetCurrentLayerName(layerName), callBack);
    }

    public void DimEditCmdTextHeightMatch() {
        callNativeAsync(JNIMethodCall::DimEditCmdTextHeightMatch);
    }

    public void GetViewTagCmdViewData() {
        callNativeAsync(JNIMethodCall::GetViewTagCmdViewData);
    }

    public void SetViewTagCmdViewData(String judge, double minX, double minY, double maxZ) {
        callNativeAsync(() -> JNIMethodCall.SetViewTagCmdViewData(judge, minX, minY, maxZ));
    }

    public void SetViewTagCmdLockView(boolean lock) {
        callNativeAsync(() -> JNIMethodCall.SetViewTagCmdLockView(lock));
    }

    public void SetNoteValue(int key, int nValue) {
        callNativeAsync(() -> JNIMethodCall.SetNoteValue(key, nValue));
    }

    public void SetNoteViocePath(String path, double dAngle) {
        callNativeAsync(() -> JNIMethodCall.SetNoteViocePath(path, dAngle));
    }

    public void SetNotePicturePath(String path, int index) {
        callNativeAsync(() -> JNIMethodCall.SetNotePicturePath(path, index));
    }

    public void SetNotePictureComment(String path, String comment) {
        callNativeAsync(() -> JNIMethodCall.SetNotePictureComment(path, comment));
    }

    public void RomeveNotePicturePath(String path) {
        callNativeAsync(() -> JNIMethodCall.RomeveNotePicturePath(path));
    }

    public void SetNoteVideoPath(String path, int index) {
        callNativeAsync(() -> JNIMethodCall.SetNoteVideoPath(path, index));
    }

    public void SetDimVarStr(String name, String value) {
        callNativeAsync(() -> JNIMethodCall.SetDimVarStr(name, value));
    }

    public void SetNoteVideoComment(String path, String comment) {
        callNativeAsync(() -> JNIMethodCall.SetNoteVideoComment(path, comment));
    }

    public void RomeveNoteVideoPath(String path) {
        callNativeAsync(() -> JNIMethodCall.RemoveNoteVideoPath(path));
    }

    public void SetNoteVisibility(boolean bVisible) {
        callNativeAsync(() -> JNIMethodCall.SetNoteVisibility(bVisible));
    }

    /**
     * The note state queries here and below are direct calls, not routed through the bridge.
     */
    public int GetNoteGripState() {
        return JNIMethodCall.GetNoteGripState();
    }

    public boolean IsNoteFileModify() {
        return JNIMethodCall.IsNoteFileModify();
    }

    public void PlayCurrentVoiceNote() {
        callNativeAsync(JNIMethodCall::PlayCurrentVoiceNote);
    }

    public boolean IsDwgViewNormal() {
        return JNIMethodCall.IsDwgViewNormal();
    }

    public void RefreshNote() {
        callNativeAsync(JNIMethodCall::RefreshNote);
    }

    public void SetMeasureConvetMode(int convertMode) {
        callNativeAsync(() -> JNIMethodCall.SetMeasureConvetMode(convertMode));
    }

    public void SetFullScreen(boolean full) {
        callNativeAsync(() -> JNIMethodCall.SetFullScreen(full));
    }

    public void PushSynchronizeMsg(String msg) {
        callNativeAsync(() -> JNIMethodCall.PushSynchronizeMsg(msg));
    }

    public void SetSynchronizeLaserPenVisibility(boolean visible) {
        callNativeAsync(() -> JNIMethodCall.SetSynchronizeLaserPenVisibility(visible));
    }

    public void SetSynchronizeManage(boolean manage) {
        callNativeAsync(() -> JNIMethodCall.SetSynchronizeManage(manage));
    }

    public void SetSynchronizeOperator(boolean manage) {
        callNativeAsync(() -> JNIMethodCall.SetSynchronizeOperator(manage));
    }

    /**
     * Allocates a fresh five-slot array per request and gives it to native code to fill. The same
     * array is then handed to callBack, and any slot left unset stays null.
     */
    public void GetSynchronizeCurrentInfo(NativeCallBack<String[]> callBack) {
        callNativeCallBack(() -> {
            String[] sss = new String[5];
            JNIMethodCall.GetSynchronizeCurrentInfo(sss);
            return sss;
        }, callBack);
    }

    public void SetCurrentUserId(long userId) {
        callNativeAsync(() -> JNIMethodCall.SetCurrentUserId(userId));
    }

    public void SetCanModifyOthersNote(boolean can) {
        callNativeAsync(() -> JNIMethodCall.SetCanModifyOthersNote(can));
    }

    public boolean IsMeasureResultVisibility() {
        return JNIMethodCall.IsMeasureResultVisibility();
    }

    public void SetMeasureResultVisibility(boolean visibility) {
        callNativeAsync(() -> JNIMethodCall.SetMeasureResultVisibility(visibility));
    }

    /**
     * The colors array is captured by reference into the runnable, not copied.
     */
    public void StatisticMeasureResultColor(int[] colors, int size) {
        callNativeAsync(() -> JNIMethodCall.StatisticMeasureResultColor(colors, size));
    }

    public void SetMeasureResultSelected(int colorIndex, int state) {
        callNativeAsync(() -> JNIMethodCall.SetMeasureResultSelected(colorIndex, state));
    }

    public void SetMeasureResultNameSelected(int nameIndex, int state) {
        callNativeAsync(() -> JNIMethodCall.SetMeasureResultNameSelected(nameIndex, state));
    }

    /**
     * The archive helpers are direct calls on the caller's thread and return their native results
     * unchanged.
     */
    public FileListItem McP7ZipList(String path) {
        return JNIMethodCall.McP7ZipList(path);
    }

    public int McP7ZipExtract(String path, String folder, String password) {
        return JNIMethodCall.McP7ZipExtract(path, folder, password);
    }

    public boolean McP7ZipHasPassword(String path) {
        return JNIMethodCall.McP7ZipHasPassword(path);
    }

    public int McP7ZipExtractItem(String path, String folder, String[] items, String password) {
        return JNIMethodCall.McP7ZipExtractItem(path, folder, items, password);
    }

    public int McP7ZipAddFileToZip(String zipPath, String[] file) {
        return JNIMethodCall.McP7ZipAddFileToZip(zipPath, file);
    }

    /**
     * The block names produced by the static JNIMethodCall.GetBlockNames arrive through back, not
     * as a return value.
     */
    public void GetBlockNames(NativeCallBack<String[]> back) {
        callNativeCallBack(JNIMethodCall::GetBlockNames, back);
    }

    public void GetBlockThumnailBitmapByName(String[] names, int width, int height, NativeCallBack<BlockItem[]> back) {
        callNativeCallBack(() -> JNIMethodCall.GetBlockThumnailBitmapByName(names, width, height), back);
    }

    public void AttachBlockByName(String name) {
        callNativeAsync(() -> JNIMethodCall.AttachBlockByName(name));
    }

    public void AttachBlockByPath(String path, double dScale, boolean bExplode) {
        callNativeAsync(() -> JNIMethodCall.AttachBlockByPath(path, dScale, bExplode));
    }

    public void ExportBlockToDwg(String name, String path) {
        callNativeAsync(() -> JNIMethodCall.ExportBlockToDwg(name, path));
    }

    public void SetBlockAttribute(String[] attribute) {
        callNativeAsync(() -> JNIMethodCall.SetBlockAttribute(attribute));
    }

    public void SetTextIncreaseIndex(int index, int nType) {
        callNativeAsync(() -> JNIMethodCall.SetTextIncreaseIndex(index, nType));
    }

    /**
     * The result array is captured by reference into the runnable, and this method returns nothing
     * itself.
     */
    public void OnNoteFind(int act, long curId, long subIndex, String text, long[] result) {
        callNativeAsync(() -> JNIMethodCall.OnNoteFind(act, curId, subIndex, text, result));
    }

    public void SetNoteFindCurrentId(String noteID) {
        callNativeAsync(() -> JNIMethodCall.SetNoteFindCurrentId(noteID));
    }

    public void StartMatchTextHeight(int isAll) {
        callNativeAsync(() -> JNIMethodCall.StartMatchTextHeight(isAll));
    }

    public void DialogButtonDown(int nButton) {
        callNativeAsync(() -> JNIMethodCall.DialogButtonDown(nButton));
    }

    public void SetSelectionPickFirst(int b) {
        callNativeAsync(() -> JNIMethodCall.SetSelectionPickFirst(b));
    }

    public void AddLinetypeFromFile(String filePath, String[] linetypeNames) {
        callNativeAsync(() -> JNIMethodCall.AddLinetypeFromFile(filePath, linetypeNames));
    }

    public void SetCurrentLinetype(String linetypeName) {
        callNativeAsync(() -> JNIMethodCall.SetCurrentLinetype(linetypeName));
    }

    public void GetXrefInfo(NativeCallBack<XrefItem[]> callBack) {
        callNativeCallBack(JNIMethodCall::GetXrefInfo, callBack);
    }

    public void OnCountPatternFind() {
        callNativeAsync(JNIMethodCall::OnCountPatternFind);
    }

    public void SetCountPatternCurrentIndex(int index) {
        callNativeAsync(() -> JNIMethodCall.SetCountPatternCurrentIndex(index));
    }

    public void SetCreateBlockName(String name) {
        callNativeAsync(() -> JNIMethodCall.SetCreateBlockName(name));
    }

    public void SetDivideNum(int n) {
        callNativeAsync(() -> JNIMethodCall.SetDivideNum(n));
    }

    public void SetEntityLayer(String layerName) {
        callNativeAsync(() -> JNIMethodCall.SetEntityLayer(layerName));
    }

    /**
     * Direct call on the caller's thread, returning the native int unchanged.
     */
    public int GetSymbolNameIsVaild(int table_type, String name) {
        return JNIMethodCall.GetSymbolNameIsVaild(table_type, name);
    }

    /**
     * Returns 0 without a native call when the library failed to load; otherwise it blocks for the
     * native type.
     */
    public int GetCommandStatisticType(String cmdName) {
        return JniHandlerThread.boolSuccessLoad_SO ? callNativeSync(() -> JNIMethodCall.GetCommandStatisticType(cmdName)) : 0;
    }

    /**
     * Called directly with the shared instance's mHandle field rather than through the bridge.
     */
    public void onMeterCancel() {
        mJNIMethodCall.OnMeterCancel(mJNIMethodCall.mHandle);
    }

    /**
     * Plain read of the width field on the shared JNIMethodCall, with no native call.
     */
    public int getBufferWith() {
        return mJNIMethodCall.width;
    }

    /**
     * Height counterpart of getBufferWith, also a plain field read.
     */
    public int getBufferHeight() {
        return mJNIMethodCall.height;
    }

}
