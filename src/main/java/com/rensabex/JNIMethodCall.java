/*
 * Connects the Android UI to the native CAD library in both directions. The native methods send
 * commands, touches, gestures and layer, note, measurement and zip requests inward. The public
 * Java methods are callbacks the native side calls for drawing, file access, prompts, progress,
 * timers and result notifications. Drawing callbacks composite into the static ARGB drawbuffer
 * sized by CreateDeviceContext, and EndPaint copies it onto a Canvas. Lists such as command
 * keywords, layers, layouts and find results are filled in three steps: a count call clears the
 * list, value calls fill it by index, and a show or notify call displays it. UI work is posted to
 * the main looper or sent as EventBusData, mostly through CADFilesActivity.m_instance.
 */
package com.rensabex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.debugTools.debugTool;
import com.caltedex.android.R;
import com.rensabex.cmd.McEditType;
import com.rensabex.cmd.OCS_CMD_PANEL;
import com.rensabex.cmd.OCS_IMAGETYPE;
import com.rensabex.cmd.OCS_RESTULT;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.GraphPointModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.view.CustomDialogCADEdit;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.GCXrefManager;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlPullParser;

/**
 * There are two ways to build an instance. The two-argument constructor initialises the native
 * application and keeps a loop wrapper for RunModelLoop; the one-argument constructor does
 * neither. Static members such as drawbuffer, bRedraw and the analytics helpers are shared by
 * every instance, while width, height and the list state belong to each instance.
 */
public class JNIMethodCall {

	/**
	 * Render-mode command names, grouped under the MC_RENDER_ prefix; each constant holds the
	 * literal command string.
	 */
	public static final String MC_RENDER_2DOptimized="CMD_VIEW_2DOPTIMIZED";

	public static final String MC_RENDER_3dWireframe="CMD_VIEW_WIREFRAME";

	public static final String MC_RENDER_GouraudShaded="CMD_VIEW_GOURAUDSHADED";

	public static final String MC_RENDER_GouraudShadedWithWireframe="CMD_VIEW_GOURAUDSHADEDWITHWIREFRAME";

	public static final String MC_RENDER_HIDE="CMD_VIEW_HIDDENLINE";

	/**
	 * View-direction command names, grouped under the MC_VIEWCMD_ prefix; each constant holds the
	 * literal command string.
	 */
	public static final String MC_VIEWCMD_BACK_VIEW="CMD_VIEW_BACK";

	public static final String MC_VIEWCMD_DOWN_VIEW="CMD_VIEW_DOWN";

	public static final String MC_VIEWCMD_EN_VIEW="CMD_VIEW_EN";

	public static final String MC_VIEWCMD_ES_VIEW="CMD_VIEW_ES";

	public static final String MC_VIEWCMD_FRONT_VIEW="CMD_VIEW_FRONT";

	public static final String MC_VIEWCMD_LEFT_VIEW="CMD_VIEW_LEFT";

	public static final String MC_VIEWCMD_RIGHT_VIEW="CMD_VIEW_RIGHT";

	public static final String MC_VIEWCMD_UP_VIEW="CMD_VIEW_UP";

	public static final String MC_VIEWCMD_WN_VIEW="CMD_VIEW_WN";

	public static final String MC_VIEWCMD_WS_VIEW="CMD_VIEW_WS";

	// 获取渠道ID
	public static int GetChannelID() {
		// Returns the constant 0 for every call.
		return 0;
	}

	/**
	 * 设置打印的log保存到的文件
	 *
	 * @param fileName 文件名
	 */
	public static native void setSaveLogFile(String fileName);

	public static native void SetCurrentUserId(long name);

	/**
	 * 设置文字批注的输入内容
	 */
	public static native void SetNoteTextContent(String content);

	/**
	 * 设置当前语音批注录制的内容和时长
	 */
	public static native void SetNoteViocePath(String voicePath, double duration);

	/**
	 * 设置当前图片批注的内容
	 */
	public static native void SetNotePicturePath(String picturePath, int index);

	/**
	 * 删除图片批注中的图片
	 */
	public static native void RomeveNotePicturePath(String picturePath);

	public static native void RefreshNote();

	/**
	 * 设置批注的int参数
	 */
	public static native void SetNoteValue(int type, int value);

	/**
	 * 设置当前线型
	 *
	 * @param linetypeName 线型名称
	 */
	public static native boolean SetCurrentLinetype(String linetypeName);

	/**
	 * 获取图形系统变量(Int类型)
	 *
	 * @param systemVarName String 系统变量名
	 * @return int 系统变量值（Int类型）
	 */
	public static native int GetSysVarInt(String systemVarName);

	/**
	 * 获取图形系统变量(double类型)
	 *
	 * @param systemVarName String 系统变量名
	 * @return double 系统变量值（double类型）
	 */
	public static native double GetSysVarDouble(String systemVarName);

	public static native void OnSaveState();

	public native boolean OnClickCommandKeyWord(int nIndex);

	public native boolean onTextSize(double p1);

	public native boolean onText(String QEvent);

	public native boolean onSetColor(int p1);

	/**
	 * 命令执行栏中点了对应的命令按钮
	 *
	 * @param nIndex 执行命令按钮索引
	 */
	public native boolean OnClickCommand(int nIndex);

	public native boolean OnExecuteCommand(String QEvent);

	/**
	 * 结束当前正在执行的命令
	 */
	public native boolean OnFinishKeyWord();

	/**
	 * 取消当前命令
	 */
	public native boolean OnCancelKeyWord();

	/**
	 * The layer list adapters call this with each flag flattened to 1 or 0 and the layer's stored
	 * color. All four values are always sent together, even when only one of them changed.
	 */
	public native boolean onLayer(String layerName, int open, int lock, int frozen, int color);

	public native boolean onLayerCreate(String layerName, int isGlobal);

	/**
	 * Builds a main-looper Handler and posts one empty message to it, so invalidate() runs on the
	 * main thread even when the caller is the animation Timer thread started by
	 * NotifyViewNeedAnimate.
	 */
	public static void NotifyViewNeedRedraw() {
		new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Both the activity and its view may already be gone when the message runs; in
				// that case the redraw request is simply dropped.
				if (CADFilesActivity.m_instance != null && CADFilesActivity.m_instance.m_MyCADView != null) {
					CADFilesActivity.m_instance.m_MyCADView.invalidate();
				}
			}
		}.sendMessage(Message.obtain());
	}

	public static native void CountBlockCmdSelectBlock();

	public static native boolean onPanelInputDouble(int mode, double[] buf, int len);

	/**
	 * showTextEdit passes null here when the user confirms an empty or whitespace-only text.
	 */
	public static native void onPanelInputString(String value);

	/**
	 * Only CMD_ICON_ROTATE, CMD_ICON_MOVE and CMD_ICON_SCALE are checked, case-insensitively, so
	 * "cmd_icon_move" also matches. For these, if the activity shows the matching function point,
	 * permission equals that point's availability; if the point is hidden, the command is allowed.
	 * Every other command name returns true. CADFilesActivity.m_instance must be set before this
	 * is called for the three icon names.
	 */
	public boolean GetCommandPermission(String cmdName) {
		if ("CMD_ICON_ROTATE".equalsIgnoreCase(cmdName)) {
			if (CADFilesActivity.m_instance.checkFunctionPointShow("mcv_drawing_modify_rotate_icon")) {
				return CADFilesActivity.m_instance.checkFunctionPointAvailable("mcv_drawing_modify_rotate_icon");
			} else {
				return true;
			}
		} else if ("CMD_ICON_MOVE".equalsIgnoreCase(cmdName)) {
			if (CADFilesActivity.m_instance.checkFunctionPointShow("mcv_drawing_modify_move_icon")) {
				return CADFilesActivity.m_instance.checkFunctionPointAvailable("mcv_drawing_modify_move_icon");
			} else {
				return true;
			}
		} else if ("CMD_ICON_SCALE".equalsIgnoreCase(cmdName)) {
			if (CADFilesActivity.m_instance.checkFunctionPointShow("mcv_drawing_modify_scale_icon")) {
				return CADFilesActivity.m_instance.checkFunctionPointAvailable("mcv_drawing_modify_scale_icon");
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Returns 1 for every command name; cmdName is not examined.
	 */
	public int GetCommandCharge(String cmdName) {
		return 1;
	}

	/**
	 * 块属性修改完成
	 */
	public static native void SetBlockAttribute(String[] values);

	/**
	 * 插入块
	 *
	 * @param blockName 块名
	 */
	public static native void AttachBlockByName(String blockName);

	/**
	 * 导出块为DWG
	 *
	 * @param blockName 块名
	 * @param dwgPath   dwg文件名
	 */
	public static native void ExportBlockToDwg(String blockName, String dwgPath);

	/**
	 * 统计块命令-是否忽略相同位置块
	 */
	public static native void SetCountBlockCmdIgnoreSamePosition(boolean ignore);

	/**
	 * 统计块命令-是否根据图层统计
	 */
	public static native void SetCountBlockCmdCountByLayer(boolean byLayer);

	/**
	 * 标注坐标命令－坐标系统类型
	 */
	public static native void SetDimCoordCmdCoordinateSystem(int nType);

	/**
	 * 弹出窗口提示
	 *
	 * @param strMsg 要显示的字符串
	 */
	public int AlertDialog(String strMsg, int flag) {
		return 0;
	}

	/**
	 * 获取屏幕的dpi
	 */
	public int GetScreenDPI() {
		// Reads densityDpi from the activity's resources, so CADFilesActivity.m_instance must
		// exist. The value is logged before it is returned.
		final DisplayMetrics dm = CADFilesActivity.m_instance.getResources().getDisplayMetrics();

		int densityDpi = dm.densityDpi;
		debugTool.i("GetScreenDPI", densityDpi + "");
		return densityDpi;
	}

	/**
	 * 显示提示
	 *
	 * @param strPrompt 要显示的提示字符串
	 */
	public int writePrompt(final String strPrompt) {
		// The prompt travels as Message.obj to a main-looper handler, which re-sends it as event
		// 16711937. strPrompt must be non-null, because the handler calls toString() on it.
		new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				GCEventBusUtils.sendEvent(new EventBusData<Object>(16711937, msg.obj.toString()));
			}
		}.sendMessage(Message.obtain(null, 0, strPrompt));
		// Returns 0 at once, before the queued handler has delivered the prompt.
		return 0;
	}

	/**
	 * 清除提示
	 */
	public int clearPrompt() {
		// Sends the same event code as writePrompt with an empty string. Unlike writePrompt, it
		// sends directly on the calling thread.
		GCEventBusUtils.sendEvent(new EventBusData<Object>(16711937, ""));
		return 0;
	}

	/**
	 * Returns the constant 1 whatever the locale.
	 */
	public int GetLanguageCodepageId() {
		return 1;
	}

	/**
	 * 获取当前使用语言的名称
	 */
	public String GetLocalLanguageName() {
		// Builds "language-COUNTRY" from the application's configuration locale. Locale can report
		// the legacy codes in, iw and ji, and these are rewritten to id, he and yi. For example,
		// an Indonesian locale for Indonesia yields "id-ID". A locale without a country yields a
		// trailing dash, as in "fr-".
		ApplicationStone m_oApplication = ApplicationStone.getInstance();
		Locale locale = m_oApplication.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.equalsIgnoreCase("in"))
			language = "id";
		if (language.equalsIgnoreCase("iw"))
			language = "he";
		if (language.equalsIgnoreCase("ji"))
			language = "yi";
		String strLanguage = language + "-" + locale.getCountry();

		return strLanguage;
	}

	/**
	 * 获取当前使用语言的ID，未列出的语言按英语(9)处理
	 */
	public int GetLocalLanguageId() {
		ApplicationStone m_oApplication = ApplicationStone.getInstance();
		Locale locale = m_oApplication.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		int nLanguageID = 9;

		// Chinese splits on GCDeviceUtils.checkLanguageChinese(): true gives 4 and false gives
		// 31748. For example, "de" gives 7, while "nl", which is not in the chain, keeps the
		// starting value.
		if (language.equalsIgnoreCase("zh")) {
			if (GCDeviceUtils.checkLanguageChinese()) {
				nLanguageID = 4;
			} else {
				nLanguageID = 31748;
			}

		} else {
			if (language.equalsIgnoreCase("en")) {
				nLanguageID = 9;
			} else if (language.equalsIgnoreCase("cs")) {
				nLanguageID = 5;
			} else if (language.equalsIgnoreCase("de")) {
				nLanguageID = 7;
			} else if (language.equalsIgnoreCase("es")) {
				nLanguageID = 10;
			} else if (language.equalsIgnoreCase("fr")) {
				nLanguageID = 12;
			} else if (language.equalsIgnoreCase("hu")) {
				nLanguageID = 14;
			} else if (language.equalsIgnoreCase("it")) {
				nLanguageID = 16;
			} else if (language.equalsIgnoreCase("ja")) {
				nLanguageID = 17;
			} else if (language.equalsIgnoreCase("ko")) {
				nLanguageID = 18;
			} else if (language.equalsIgnoreCase("pl")) {
				nLanguageID = 21;
			} else if (language.equalsIgnoreCase("pt")) {
				nLanguageID = 22;
			} else if (language.equalsIgnoreCase("ru")) {
				nLanguageID = 25;
			} else if (language.equalsIgnoreCase("sk")) {
				nLanguageID = 27;
			} else if (language.equalsIgnoreCase("tr")) {
				nLanguageID = 31;
			}
		}
		return nLanguageID;
	}

	public native void LoopCanEnd();

	/**
	 * Returns true for every call; obj is not touched.
	 */
	public boolean BeginPaint(Object obj) {
		return true;
	}

	/**
	 * 把缓冲区绘制到画布上
	 */
	public boolean EndPaint(Object obj) {

		// Copies drawbuffer row by row, with a stride of width, onto the Canvas passed in obj. obj
		// must be a Canvas. hasAlpha is false, so each pixel's alpha byte is ignored. With no
		// buffer yet, nothing is drawn, but the method still reports true.
		if (drawbuffer != null) {
			Canvas inmCanvas = (Canvas) obj;
			inmCanvas.drawBitmap(drawbuffer, 0, width, 0, 0, width, height, false, null);
		}
		return true;
	}

	/**
	 * 绘图缓冲区
	 */
	public static int[] drawbuffer;
	/**
	 * Dimensions of drawbuffer set by CreateDeviceContext. Unlike the buffer, they are per
	 * instance, and every Draw* method and GetThumbnail relies on width * height matching the
	 * buffer length.
	 */
	public int width;
	public int height;

	/**
	 * Records the size and allocates the shared buffer only when the pixel count changes. A resize
	 * from 100x200 to 200x100 keeps the same 20000-int array and its old contents. flag is not
	 * used.
	 */
	public boolean CreateDeviceContext(int w, int h, int flag) {

		width = w;
		height = h;
		try {
			// The catch covers only Exception subclasses, for example NegativeArraySizeException
			// when w * h is negative. An OutOfMemoryError propagates to the caller.
			if (drawbuffer == null || drawbuffer.length != w * h) {
				drawbuffer = new int[w * h];
			}
			return true;
		} catch (Exception e) {

			return false;
		}

	}

	/**
	 * Image state shared between calls: the new*Info methods set it, DrawImage, DrawClipImage2 and
	 * setPolygonPnt read it, and the release* methods drop it.
	 */
	public ImageInfo myimageInfo = null;
	public ImageClipParam myClipParaminfo = null;

	/**
	 * Packs the image origin and its U and V edge vectors into an ImageInfo. The result is the
	 * object's own bAllocMemoOk flag, so false can mean either a failed buffer allocation or an
	 * exception during construction.
	 */
	public boolean newImageInfo(int typevalue, int imageDatasize, int pxlWidth, int pxlHeight, float origx,
	                            float origy, float origz, float uX, float uY, float uZ, float vX, float vY, float vZ) {
		GePnt3d pimageOrig = new GePnt3d(origx, origy, origz);
		GeVector3d pimageU = new GeVector3d(uX, uY, uZ);
		GeVector3d pimageV = new GeVector3d(vX, vY, vZ);
		try {
			myimageInfo = new ImageInfo(typevalue, imageDatasize, pxlWidth, pxlHeight, pimageOrig, pimageU, pimageV);
			return myimageInfo.bAllocMemoOk;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Wraps the data buffer handle, image type, integer destination point and polygon counts in an
	 * ImageClipParam. The individual polygon points are supplied afterwards, one call at a time,
	 * through setPolygonPnt.
	 */
	public boolean newClipImageInfo(int ImgdatabufHandle, int ImgdatabufferSize, int disImgType, int destPntX,
	                                int destPntY, int polygonCount, int totalPntCount) {
		try {
			GePnt2d pimageDestPnt = new GePnt2d(destPntX, destPntY);
			myClipParaminfo = new ImageClipParam(ImgdatabufHandle, ImgdatabufferSize, disImgType, pimageDestPnt,
					polygonCount, totalPntCount);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Only drops the reference, so DrawClipImage2 must not run after this until newClipImageInfo
	 * is called again.
	 */
	public void releaseClipImageInfo() {
		myClipParaminfo = null;
	}

	public void releaseImageInfo() {
		myimageInfo = null;
	}

	/**
	 * Composites a decoded image into drawbuffer through an affine map from the unit square. The
	 * matrix sends a point (s, t) to Orig + s*U + t*V. For example, with U=(100,0), V=(0,50) and
	 * Orig=(10,20), the unit rectangle lands on x 10..110, y 20..70. With no pending ImageInfo the
	 * method returns at once.
	 */
	public void DrawImage() {

		if (this.myimageInfo == null) {
			return;
		}
		if (this.myimageInfo.m_imageFormat != OCS_IMAGETYPE.eBmp.toInt()) {
			if (this.myimageInfo.m_imageFormat == OCS_IMAGETYPE.eJPg.toInt()) {
			} else {

			}
		}
		Matrix m = new Matrix();

		// Matrix.setValues reads row-major order: scaleX, skewX, transX, skewY, scaleY, transY,
		// then the three perspective terms. U and V are therefore the matrix columns, and the
		// origin is the translation.
		float[] buf = new float[9];

		buf[0] = (float) this.myimageInfo.m_imageU.x;
		buf[1] = (float) this.myimageInfo.m_imageV.x;
		buf[2] = (float) this.myimageInfo.m_imageOrig.x;
		buf[3] = (float) this.myimageInfo.m_imageU.y;
		buf[4] = (float) this.myimageInfo.m_imageV.y;
		buf[5] = (float) this.myimageInfo.m_imageOrig.y;
		buf[6] = 0;
		buf[7] = 0;
		buf[8] = 1;

		m.setValues(buf);

		debugTool.i("JNIMethodCall DrawImage():", "drawimage bmp size=" + this.myimageInfo.m_dataSize);

		// Decodes the first m_dataSize bytes of imgDrawBufer as a compressed image with
		// BitmapFactory. m_imageFormat does not change how the bytes are decoded.
		Bitmap bmp = BitmapFactory.decodeByteArray(this.myimageInfo.imgDrawBufer, 0, this.myimageInfo.m_dataSize);
		// A fresh bitmap is seeded with the current buffer, so the image is drawn over what is
		// already rendered instead of replacing it.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas inmCanvas = new Canvas(b);

		inmCanvas.drawBitmap(drawbuffer, 0, width, 0, 0, width, height, false, null);

		// 翻转图片
		Matrix a = new Matrix();
		// Mirrors unit-square coordinates about y = 0.5, sending (s, t) to (s, 1 - t). In the
		// earlier example, the bitmap's top row ends at y = 70 instead of y = 20.
		a.setScale(1, -1, 0.0f, 0.5f);
		// preConcat applies the flip to image coordinates before the U/V mapping. Using postConcat
		// would instead flip the final screen result.
		m.preConcat(a);

		inmCanvas.setMatrix(m);

		// 图片绘制到单位矩形上，由矩阵变换到实际位置
		int imgWidth = 1;
		// Because the destination is the 1x1 unit rectangle, the whole bitmap is scaled into it
		// and the matrix alone decides its final size and position.
		int imgHeight = 1;
		Rect dst = new Rect(0, 0, imgWidth, imgHeight);
		Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());

		inmCanvas.drawBitmap(bmp, src, dst, null);

		// 读取像素值
		int[] buffer = drawbuffer;
		// getPixels writes back into the same array object as drawbuffer, because buffer is only
		// an alias. This is how the composite becomes visible to EndPaint.
		b.getPixels(buffer, 0, width, 0, 0, width, height);

	}

	/**
	 * Draws with the state stored by newClipImageInfo and setPolygonPnt, so those calls must come
	 * first.
	 */
	public void DrawClipImage2() {
		DrawClipImage(this.myClipParaminfo);
	}

	/**
	 * Draws an uncompressed ARGB image at its destination point without scaling, keeping only the
	 * parts inside the union of the clip polygons. Polygons with fewer than two points are
	 * skipped. If every polygon is skipped, the path stays empty, nothing survives the clip, and
	 * the buffer is written back unchanged.
	 */
	public void DrawClipImage(ImageClipParam clipParaminfo) {
		Matrix m = new Matrix();

		Bitmap bmp = Bitmap.createBitmap(clipParaminfo.m_imgDrawBufer, clipParaminfo.m_srctWidth,
				clipParaminfo.m_srcHeight, Bitmap.Config.ARGB_8888);
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas inmCanvas = new Canvas(b);

		inmCanvas.drawBitmap(drawbuffer, 0, width, 0, 0, width, height, false, null);

		// 由各个多边形组成剪裁路径
		Path path = new Path();
		for (int m1 = 0; m1 < clipParaminfo.m_PolygonCount; m1++) {
			if (clipParaminfo.m_PolyonPointCount[m1] >= 2) {
				Path pathT = new Path();
				// Each polygon starts with moveTo at point 0 and adds lineTo for points 1 to n-1.
				// close() then joins the last point back to the first. For example, four corners
				// of a square give one closed square.
				pathT.moveTo(clipParaminfo.getPolygonPnt(m1, 0).x, clipParaminfo.getPolygonPnt(m1, 0).y);
				for (int k = 1; k < clipParaminfo.m_PolyonPointCount[m1]; k++) {
					GePnt2d pntT = clipParaminfo.getPolygonPnt(m1, k);
					pathT.lineTo(pntT.x, pntT.y);
				}
				pathT.close();
				// The combined path uses Path's default non-zero winding fill, so whether a nested
				// polygon cuts a hole depends on the order of its points.
				path.addPath(pathT);
			}

		}

		inmCanvas.clipPath(path);
		// The source bitmap is placed with its top-left corner at the destination point in buffer
		// pixels; no matrix is applied here.
		inmCanvas.drawBitmap(bmp, clipParaminfo.m_imageDestPnt.x, clipParaminfo.m_imageDestPnt.y, null);

		// 读取像素值
		int[] buffer = drawbuffer;
		b.getPixels(buffer, 0, width, 0, 0, width, height);

	}

	/**
	 * 文字显示
	 */
	public void DrawMCText(float left, float top, String text, double angle, double fontSize, int isshx, int flag) {
		Paint paint = new Paint();
		int itemp = (int) fontSize;
		paint.setTextSize(itemp);
		if (1 == flag) {
			paint.setColor(0xff7f7f7f);
		} else {
			paint.setColor((int) ApplicationStone.getInstance().getJNIMethodCall().getCurrentColor());
		}

		paint.setAntiAlias(true);
		// A bold sans typeface is created on every call and kept in the font field, so
		// GetTextWidth measures with the same face.
		font = Typeface.create("sans", Typeface.BOLD);
		paint.setTypeface(font);

		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas inmCanvas = new Canvas(b);
		inmCanvas.drawBitmap(drawbuffer, 0, width, 0, 0, width, height, false, null);

		inmCanvas.save();
		// Converts radians to degrees and rotates around the text origin. An angle of pi/2 becomes
		// 90 degrees, which on a y-down canvas turns the text clockwise.
		inmCanvas.rotate((float) (180.0 * angle / Math.PI), left, top);
		inmCanvas.drawText(text, left, top, paint);
		// restore() undoes the rotation. It happens before the pixels are read back, so only the
		// glyphs are rotated, not the copy-back.
		inmCanvas.restore();
		int[] buffer = drawbuffer;
		b.getPixels(buffer, 0, width, 0, 0, width, height);

	}

	/**
	 * Shared by DrawMCText, which overwrites it, and GetTextWidth, which creates it only when it
	 * is still null.
	 */
	private Typeface font;

	public native long GetBackColor();

	public int GetPromptBarHeight() {
		return 0;
	}

	/**
	 * 计算文字宽度
	 */
	public float GetTextWidth(String pStrText, float lfTextHeight) {
		Paint paint = new Paint();
		paint.setTextSize(lfTextHeight);
		if (font == null) {
			font = Typeface.create("sans", Typeface.BOLD);
		}
		paint.setTypeface(font);

		Rect bound = new Rect();

		paint.getTextBounds(pStrText, 0, pStrText.length(), bound);

		return bound.width();

	}

	public String FileDialog(String startPath, String filter, String title, int flags) {
		return null;

	}

	/**
	 * 判断文件在某种访问模式下是否可用
	 *
	 * @param szPath 文件路径
	 * @param mode   访问模式 4 文件存在 6 文件存在且可写
	 * @return 检查结果
	 */
	public boolean access(String szPath, int mode) {
		// Only the low byte of mode is used; for example, 0x104 is treated as 4.
		mode = mode & 0xff;
		switch (mode) {
			// 文件存在
			case 4:
				// Mode 4 checks only that the path exists, so directories also pass. Mode 6 also
				// requires write permission. Every other mode, such as 2, returns false whatever
				// the file's state.
				return new File(szPath).exists();
			case 6:
				final File file = new File(szPath);
				if (file.exists() && file.canWrite()) {
					return true;
				} else {
					return false;
				}
			default:
				break;
		}
		return false;
	}

	/**
	 * 复制文件
	 *
	 * @param szSourcePath 源路径
	 * @param szDestPath   目标路径
	 * @return 是否复制
	 */
	public boolean copyfile(String szSourcePath, String szDestPath) {
		final File fileSource = new File(szSourcePath);
		final File fileDest = new File(szDestPath);
		if (fileSource.isDirectory() || fileDest.isDirectory()) {
			return false;
		}
		try (final InputStream is = new FileInputStream(fileSource);
				final OutputStream os = new FileOutputStream(fileDest)) {
			final byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
			os.flush();
			os.close();
			is.close();
			return true;
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Reports success for every input without creating anything.
	 */
	public boolean makepath(String szPath, String szNamePart, String szMainExtra, String szSubExtra) {
		return true;
	}

	/**
	 * 移动文件
	 */
	public boolean movefile(String szSourcePath, String szDestPath) {
		final File fileSource = new File(szSourcePath);
		final File fileDest = new File(szDestPath);
		if (fileSource.isDirectory() || fileDest.isDirectory()) {
			return false;
		}
		try (final InputStream is = new FileInputStream(fileSource);
				final OutputStream os = new FileOutputStream(fileDest)) {
			final byte[] buffer = new byte[1024];
			int length;
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
			os.flush();
			os.close();
			is.close();
			// 删除源文件
			fileSource.delete();
			return true;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取可执行文件路径
	 */
	public String GetExecutePath() {
		// The executable path and the system path both resolve to the same application system
		// directory.
		return ApplicationStone.getInstance().getAppSystemPath();
	}

	/**
	 * 获取系统路径
	 */
	public String GetSysPath() {
		return ApplicationStone.getInstance().getAppSystemPath();
	}

	/**
	 * 获取工作路径
	 */
	public String GetWorkPath() {
		return ApplicationStone.getInstance().getAppWorkPath();
	}

	/**
	 * 获取TEMP路径
	 */
	public String GetTempPath() {
		return ApplicationStone.getInstance().getAppTempPath();
	}

	public void NotifyShowEditBar() {
	}

	/**
	 * 是否显示编辑菜单
	 *
	 * @param bShow 是否显示
	 * @param nType 低8位为选择实体的编辑类型，另带editFlagExplode标志
	 */
	public void NotifyShowEditBar(boolean bShow, int nType) {
		final Handler handlerTable = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(final Message msg) {
				final int type = msg.arg1 & 0xff;
				final int focus = msg.arg2;
				boolean canUser;
				if (focus != 0) {
					canUser = true;

				} else {
					canUser = false;
				}
				if (CADFilesActivity.m_instance != null) {
					if (canUser) {
						// When the bar is shown, the toolbar is always hidden first. The table
						// edit menus are forced visible only when the activity's open mode is
						// non-zero.
						CADFilesActivity.m_instance.hideToolbar();

						if (CADFilesActivity.m_instance.intCurrentOpenModeValue != 0) {
							CADFilesActivity.m_instance.showTableEditMenus(true);
						}

						// An edit type that matches none of these branches leaves the previously
						// chosen menu layout in place.
						if (type == McEditType.editNone.toInt()) {
							CADFilesActivity.m_instance.setTableEditMenusTypeShow(0,
									(msg.arg1 & McEditType.editFlagExplode.toInt()) > 0 ? true : false);
						} else if ((type == McEditType.editText.toInt()) || (type == McEditType.editMText.toInt())) {
							CADFilesActivity.m_instance.setTableEditMenusTypeShow(1,
									(msg.arg1 & McEditType.editFlagExplode.toInt()) > 0 ? true : false);
						} else if (type == McEditType.editOnlyErase.toInt()) {
							CADFilesActivity.m_instance.setTableEditMenusTypeShow(2,
									(msg.arg1 & McEditType.editFlagExplode.toInt()) > 0 ? true : false);
						} else if (type == McEditType.editModifyHeight.toInt()) {
							CADFilesActivity.m_instance.setTableEditMenusTypeShow(3,
									(msg.arg1 & McEditType.editFlagExplode.toInt()) > 0 ? true : false);
						} else if (type == McEditType.editBlockHasAttribute.toInt()) {
							CADFilesActivity.m_instance.setTableEditMenusTypeShow(4, (msg.arg1
									& McEditType.editFlagExplode.toInt()) > 0 ? true : false);
						}
					} else {
						// A false bShow only hides the table edit menus; the toolbar hidden by an
						// earlier show call is not restored here.
						CADFilesActivity.m_instance.showTableEditMenus(false);
					}
				}
			}
		};
		final Message msg = new Message();

		msg.arg1 = nType;

		msg.arg2 = bShow ? 1 : 0;
		handlerTable.sendMessage(msg);
	}

	public native boolean onPanelInput(int mode, String value);

	public void EndViewMessage(long flags) {

	}

	public native String GetFileName();

	public native void SetOpenFileMode(int filePara);

	public native void SetOpenFileControl(int spark);

	public native void SetScreenDensity(float density);

	public native boolean isModelSpace();

	public native long WillLoadDocument(Object imgbuff, Object filename, Object filelen, Object password,
	                                    Object envertion);

	public native void InitAndoidApplication();

	public native int InitS1_c();

	public native int LoadAdditionDWG(String FileName);

	public native int CloseAdditionalDWG(int AdditionDWGID);

	public native int JavaTest(int AddtionalDWGID, int SelectItemID, int Color);

	public native int JavaSaveDocument(String FileName, int version);

	public static native int GetCurDocumentVersion();

	public native String getCompiledTime();

	public static native String getCurCommandName();

	public native static boolean hasCommandExecutingNow();

	public native void UpdateViewStyleData();

	public native int LoadOcfFile(long handle, String filename, int x, int y, int z);

	public native void OnMeterCancel(long flag);

	public native int IsDrawImmediately();

	public native void SetSsCount(int flag);

	public native static int setFontPath(String path);

	public native static String getLocalStringFromChineseKey(String ChineseKey);

	public native static String getLocalStringFromEnglish(String englishKey, String strDefault);

	public native void SetBgColor(int color);

	public native long getCurrentColor();

	public native void SetFileName(String name);

	public native void SetEditable(boolean bView);

	public native void SetMagSize(int size);

	public native void SetMagPos(int pos);

	public native void ZoomExtend();

	public native void FullView();

	public native int CloseDocumented(long flags);

	public native boolean OnTouch2Message(int x1, int y1, int x2, int y2, int flag);

	public native void OnCancelSelect();

	public native void OnClearSelection();

	public native boolean OnTouchMessage(int a, int b, int c, int d);

	public native boolean OnTouchZoomMessage(int a, int b, float c);

	public native int OnLayout(int a);

	public native int isAppExist();

	public native boolean is3DDwg();

	public native boolean isNewDoc();

	public native boolean isUpdate();

	public native boolean Draw2Device(Object device);

	public native String PreReadThumbnailPic(String filePath);

	public native String PreReadThumbnailPic(String filePath, String thumbnailName);

	public native void exeLisp(String expression);

	/**
	 * 初始化加载进度界面
	 */
	public void InitView(int isNewObject, long mRuntime) {
		try {
			mHandle = mRuntime;
			layoutProgressBar = CADFilesActivity.m_instance.layoutProgressBar;
			progressDialog = CADFilesActivity.m_instance.progressDialog;
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// 回退键取消加载
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						CADFilesActivity.m_instance.isloadCancel = true;
						OnMeterCancel(mHandle);
						return true;
					}
					return false;
				}
			});
			textViewCADLoading_Number = CADFilesActivity.m_instance.textViewCADLoading_Number;
			buttonCADLoading_Close = CADFilesActivity.m_instance.buttonCADLoading_Close;
			buttonCADLoading_Close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					CADFilesActivity.m_instance.isloadCancel = true;
					OnMeterCancel(mHandle);
				}
			});
			// Stays true from here until RunModelLoop returns, which marks the loading phase for
			// the rest of the app.
			isBackPerform = true;

			Handler handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case 1:
							if (buttonCADLoading_Close != null)
								buttonCADLoading_Close.setVisibility(View.GONE);
							break;
						case 2:
							if (buttonCADLoading_Close != null)
								buttonCADLoading_Close.setVisibility(View.VISIBLE);
							break;
					}
				}
			};
			// The close button's visibility is changed on the main thread. It is hidden when
			// isNewObject is 0 and shown otherwise.
			if (isNewObject == 0) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the progress dialog and polling, then blocks inside mJniLoop.RunUILoop() until
	 * hideProgressBar calls QuitUILoop. Only instances built with the two-argument constructor
	 * have a loop wrapper, so only they can run this.
	 */
	public void RunModelLoop(long handle) {

		showProgressBar();
		mJniLoop.RunUILoop();
		isBackPerform = false;

	}

	/**
	 * Runtime handle received by InitView. It is passed to OnMeterCancel and getProgressStatus,
	 * and returned by getHandle.
	 */
	public long mHandle;

	/** 编辑框输入对话框 **/
	private CustomDialogCADEdit mCustomDialogCADEdit;

	/** 内核层定时器 **/
	private final Map<Integer, Timer> mtimerMap = new HashMap<Integer, Timer>();

	/** 动画重绘标志 **/
	private boolean redrawForAnimation;

	/**
	 * Context used for adapters, string resources and screen-size queries in the layout and find
	 * views.
	 */
	private final Context mContext;

	/**
	 * Null for instances built by the one-argument constructor.
	 */
	private final CADJniLoopWrap mJniLoop;

	/** 命令个数 **/
	private int mapCmdKeyCount = 0;
	/** 布局个数 **/
	private int layoutCount = 0;

	/** 图层个数 **/
	private int layerCount = 0;

	/** 命令的Key值 **/
	private final ArrayList<String> listCmdKeys = new ArrayList<String>();

	/** 命令的Value值 **/
	private final ArrayList<Integer> listCmdValues = new ArrayList<Integer>();

	/** 布局的Key值 **/
	private final Map<Integer, String> mapLayoutKey = new HashMap<Integer, String>();

	/** 布局的List值 **/
	private final List<Map<String, Object>> listLayoutKey = new ArrayList<Map<String, Object>>();

	/** 布局的ListView **/
	private ListView mListViewLayout;

	/** 布局的Adapter值 **/
	private QuickAdapter<Map<String, Object>> mQuickAdapter;

	/** 图层的List值 **/
	private final List<LayerModel> m_ListLayerData = new ArrayList<LayerModel>();

	/** 查找的Count值 **/
	private int intFindResultCount = 0;

	/** 查找的Index值 **/
	private int intFindResultIndex = -1;

	/** 查找的List值 **/
	private final List<FindResultModel> m_ListFindResultModels = new ArrayList<FindResultModel>();

	/** 查找结果的View **/
	private View layoutFindResultView;

	/** 查找的ListView值 **/
	private ListView mListViewFindResult;

	/** 查找的Adapter值 **/
	private FindResultListViewAdapter mFindResultListViewAdapter;

	/** 布局临时选择索引 **/
	private int tempLayoutSelected = 0;

	// 帮助名称与帮助URL
	public Map<String, String> mapHelpUrl = new HashMap<String, String>();

	public static boolean bRedraw;

	public static int x1;
	public static int y1;
	public static int x2;
	public static int y2;

	// 加载过程中标志
	public static boolean isBackPerform;

	/** Set to 2 while JniMethodWrapper saves the document, 0 otherwise. **/
	public static int nBackPerform;

	private final boolean boolCancel = false;
	private View layoutProgressBar;
	private TextView textViewCADLoading_Number;
	private Button buttonCADLoading_Close;

	/**
	 * Non-null only while the animation timer runs; NotifyViewNeedAnimate uses it as the running
	 * flag.
	 */
	private Timer timerForAnimation;

	/**
	 * Borrowed from the activity in InitView. hideProgressBar sets it to null after dismissal, so
	 * getDialog then returns null.
	 */
	private Dialog progressDialog;

	/**
	 * For the engine thread of com.rensabex.framework: JniHandlerThread initialises the engine on
	 * its own thread, so nothing is initialised here and there is no UI loop.
	 */
	public JNIMethodCall(Context mContext) {
		// No native initialisation happens in this constructor and mJniLoop stays null, so
		// RunModelLoop cannot be used on such an instance.
		this.mContext = mContext;
		this.mJniLoop = null;
	}

	public JNIMethodCall(Context mContext, CADJniLoopWrap mJniLoop) {
		this.mContext = mContext;
		this.mJniLoop = mJniLoop;
		// The native application must be initialised before InitS1_c runs.
		InitAndoidApplication();
		int okValue = OCS_RESTULT.OCS_OK.ordinal();
		// The result is compared with the ordinal of OCS_OK. Any other value terminates the whole
		// process with exit status -1, not just the activity.
		if (InitS1_c() != okValue) {
			System.exit(-1);
		}
	}

	public static void setUmengDataAnalysis(String key) {
		// The MobclickAgent event is sent first and is not guarded. The Firebase analytics call
		// that follows is wrapped, so a failure there is only printed.
		MobclickAgent.onEvent(ApplicationStone.getInstance(), key);
		try {
			ApplicationStone.getInstance().getFirebaseAnalytics().logEvent(key, null);
		}catch (Exception e){
			e.printStackTrace();
		}


	}

	public static void setUmengDataAnalysis(String key, int value) {
		// MobclickAgent gets an empty attribute map with the numeric value. Firebase gets the same
		// number under the bundle key int_value.
		MobclickAgent.onEventValue(ApplicationStone.getInstance(), key, new HashMap<String, String>(), value);
		try {
			Bundle params = new Bundle();
			params.putInt( "int_value", value);
			ApplicationStone.getInstance().getFirebaseAnalytics().logEvent(key, params);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setUmengDataAnalysis(String key, String keyButton) {
		// Logs the pair, then sends the button name as the single attribute of key through
		// setUmengDataAnalysisParamsMore.
		GCLogUtils.d("Umeng", key + "=" + keyButton);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Gstarcad_Key_ButtonName", keyButton);
		setUmengDataAnalysisParamsMore(key, map);
	}

	/**
	 * Sends one attribute pair to MobclickAgent and the same pair as a string bundle entry to
	 * Firebase.
	 */
	public static void setUmengDataAnalysisParams(String key, String keys, String values) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(keys, values);
		MobclickAgent.onEvent(ApplicationStone.getInstance(), key, map);
		try {
			Bundle params = new Bundle();
			params.putString(keys, values);
			ApplicationStone.getInstance().getFirebaseAnalytics().logEvent(key, params);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * keys and values are paired by index, so values must be at least as long as keys. A repeated
	 * key keeps its last value. This variant reports only to MobclickAgent.
	 */
	public static void setUmengDataAnalysisParamsArray(String key, String[] keys, String[] values) {
		int objCount = keys.length;
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < keys.length; i++) {
			map.put(keys[i], values[i]);
		}
		MobclickAgent.onEvent(ApplicationStone.getInstance(), key, map);
	}

	/**
	 * Every map entry is copied into the Firebase bundle as a string, under the same event name
	 * used for MobclickAgent.
	 */
	public static void setUmengDataAnalysisParamsMore(String key, HashMap<String, String> map) {
		MobclickAgent.onEvent(ApplicationStone.getInstance(), key, map);
		try {
			Bundle params = new Bundle();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				params.putString(entry.getKey(), entry.getValue());
			}
			ApplicationStone.getInstance().getFirebaseAnalytics().logEvent(key, params);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setUmengDataAnalysisParamsMore(String key, HashMap<String, String> map, int value) {
		MobclickAgent.onEventValue(ApplicationStone.getInstance(), key, map, value);

		try {
			Bundle params = new Bundle();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				params.putString(entry.getKey(), entry.getValue());
			}
			// putInt comes after the string entries and Bundle keys share one namespace, so a map
			// entry named int_value is replaced by the number.
			params.putInt( "int_value", value);
			ApplicationStone.getInstance().getFirebaseAnalytics().logEvent(key, params);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setUmengDataAnalysisToRegister(String source) {
		String buttonName;
		// Maps the stored register business source 1 to 10 to a fixed escaped button label; any
		// other value sends an empty label.
		switch (AppSharedPreferences.getInstance().getRegister_BusinessSource()) {
			case 1:
				buttonName = "\u4f18\u60e0\u5238\u9886\u53d6";
				break;
			case 2:
				buttonName = "\u5f15\u5bfc\u9875\u6ce8\u518c";
				break;
			case 3:
				buttonName = "\u5de6\u4fa7\u83dc\u5355\u6ce8\u518c";
				break;
			case 4:
				buttonName = "\u4e91\u56fe\u767b\u5f55";
				break;
			case 5:
				buttonName = "\u534f\u4f5c\u767b\u5f55";
				break;
			case 6:
				buttonName = "\u4ed8\u8d39\u529f\u80fd\u5f39\u6846";
				break;
			case 7:
				buttonName = "\u56fe\u7eb8\u9875\u534f\u4f5c\u5165\u53e3";
				break;
			case 8:
				buttonName = "\u6587\u4ef6\u8be6\u60c5\u9875\u804a\u56fe";
				break;
			case 9:
				buttonName = "\u4f01\u4e1a\u8d26\u6237";
				break;
			case 10:
				buttonName = "\u5206\u4eab\u56fe\u7eb8\u548c\u6279\u6ce8";
				break;
			default:
				buttonName = "";
				break;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Gstarcad_Key_ButtonName", buttonName);
		// The source attribute is added only when it is non-empty, so callers may pass null.
		if (!TextUtils.isEmpty(source)) {
			map.put("Gstarcad_Key_Source", source);
		}
		setUmengDataAnalysisParamsMore("Gstarcad_Statistics_ToRegister", map);
	}

	/**
	 * Hands the layer name to the activity's main handler under LAYER_CLOSE_CURRENT;
	 * CADFilesActivity.m_instance must exist.
	 */
	public void NotifyOffCurrentLayer(String strCurrentLayerName) {
		Message msg = new Message();
		msg.obj = strCurrentLayerName;
		msg.what = JNIHandleCode.LAYER_CLOSE_CURRENT;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	/**
	 * 显示帮助View
	 */
	private void showHelpView(String contents, final int index) {
		CADFilesActivity.m_instance.showHelpHtmlBySO(getHelpURL(contents));
	}

	/**
	 * Daemon timer that polls load progress every 200 ms. It is created by showProgressBar and
	 * cancelled by hideProgressBar.
	 */
	private Timer progressTimer;

	/**
	 * What codes for messages sent to CADFilesActivity.m_instance.handlerMain. Each notify method
	 * below pairs one code with a fixed payload in obj, arg1 or the message data.
	 */
	public static final class JNIHandleCode {

		/**
		 * Sent by NotifyCountBlockLayer (obj is the layer name), NotifyCountBlockName (obj is the
		 * block name) and NotifyCountBlockCount (arg1 is the count).
		 */
		public static final int BLOCK_COUNT_LAYER = 16729156;
		public static final int BLOCK_COUNT_NAME = 16724787;
		public static final int BLOCK_COUNT_RESULT = 16733525;

		/**
		 * ANGLE carries a boxed Double, COORD_CURRENT an index in arg1, COORD_LIST the live
		 * coordinate-name list, and POINT an "x@y" string.
		 */
		public static final int DIM_COORD_ANGLE = 16720418;
		public static final int DIM_COORD_COORD_CURRENT = 16357785;
		public static final int DIM_COORD_COORD_LIST = 16287880;
		public static final int DIM_COORD_POINT = 16716049;

		/**
		 * Sent by NotifyEditCmdSelectPrompt (prompt and arg1), NotifyOutputPrompt (text) and
		 * NotifyEditCmdDistChange (boxed Double).
		 */
		public static final int EDIT_VIP_CALLBACK = 16148070;
		public static final int EDIT_VIP_ERROR_SHOW = 16774758;
		public static final int EDIT_VIP_OFFSET_DISTANCE = 16217975;

		/**
		 * COUNT is sent by setFindResultsCnt with arg1 set to the count. LIST is sent by
		 * NotifyFindResults with the live result list.
		 */
		public static final int FIND_RRSULT_COUNT = 16008260;
		public static final int FIND_RRSULT_LIST = 16078165;

		public static final int LAYER_CLOSE_CURRENT = 16737894;

		/**
		 * Sent when a layout row is tapped; obj is the layout's display name.
		 */
		public static final int LAYOUT_CHANGE = 15798545;

		/**
		 * Sent by RecordCannotLoadXref with the xref name in obj and the error code in arg1.
		 */
		public static final int LOAD_XREF_ERROR = 15938355;

		/**
		 * Measure-coordinate counterparts of the DIM_COORD current-index and list codes.
		 */
		public static final int MEASURE_COORD_COORD_CURRENT = 16746632;
		public static final int MEASURE_COORD_COORD_LIST = 16742263;

		/**
		 * The payload is a Serializable CADMeasureRecord stored under "MeasureRecord" in the
		 * message data.
		 */
		public static final int MEASURE_RECORD = 15868450;

	}

	/**
	 * 标注坐标命令－坐标系列表
	 */
	private final List<String> mListDimCoordCoords = new ArrayList<String>();
	/**
	 * Count given to setDimCoordUCSListCnt. The list itself is filled by setDimCoordUCSListValue's
	 * indexes, not limited by this number.
	 */
	private int intCoordCounts = 0;
	/**
	 * 测量坐标命令－坐标系列表
	 */
	private final List<String> mListMeasureCoordCoords = new ArrayList<String>();
	/**
	 * Count given to setMeasureCoordUCSListCnt, stored in the same way as intCoordCounts.
	 */
	private int intMeasureCoordCounts = 0;

	private int textColor;

	public void setEntColor(int color) {
		textColor = color;
	}

	public static native void GetViewTagCmdViewData();

	/**
	 * 设置视图标签数据
	 */
	public static native void SetViewTagCmdViewData(String viewdata, double TWPointX, double TWPointY, double dZoomRate);

	/**
	 * 设置视图标签锁定
	 */
	public static native void SetViewTagCmdLockView(boolean flage);

	/**
	 * 标注坐标命令-北方向
	 */
	public static native void OnDimCoordCmdNorthDirection();

	/**
	 * Returns an empty string, never null.
	 */
	public static String GetCorporateFontPath() {
		String strFont = "";
		return strFont;
	}

	/**
	 * 设置新建块的块名
	 */
	public static native void SetCreateBlockName(String blockName);

	public static native void SetSelectionPickFirst(int pickFirst);

	/**
	 * 设置是否进入批注选择状态
	 */
	public static native void SetNoteSelectMode(boolean selectMode);

	/**
	 * 返回当前批注是否被修改
	 */
	public static native boolean IsNoteFileModify();

	/**
	 * 批注隐藏与显示
	 */
	public static native void SetNoteVisibility(boolean bVisibility);

	/**
	 * 获取批注编辑状态
	 */
	public static native int GetNoteGripState();

	/**
	 * 批注当前是否显示
	 */
	public static native boolean GetNoteVisibility();

	/**
	 * 按路径插入块
	 */
	public static native void AttachBlockByPath(String blockPath, double dScale, boolean bExplode);

	/**
	 * 获取图块缩略图
	 */
	public static native BlockItem[] GetBlockThumnailBitmapByName(String[] strPaths, int bitmapWidth, int bitmapHeight);

	/**
	 * 获取参照信息
	 */
	public static native XrefItem[] GetXrefInfo();

	/**
	 * 获取图块信息
	 */
	public static native BlockItem[] GetBlockInfos();

	public static native String[] GetBlockNames();

	/**
	 * 角度转字符串
	 */
	public static native String AngleToString(double angle);

	/**
	 * 英尺、英寸转换为double值
	 */
	public static native double EngineerToDouble(double feet, double inch);

	/**
	 * double值转换为英尺英寸形式
	 */
	public static native EngineerData DoubleToEngineer(double value);

	/**
	 * 建筑形式转换为double值
	 */
	public static native double ArchToDouble(double feet, double numerator, double denominator, int mode);

	/**
	 * double值转换为建筑形式
	 */
	public static native ArchData DoubleToArch(double value);

	/**
	 * 获取目标文件线型
	 */
	public static native LinetypeData[] GetFileLinetype(String filePath);

	/**
	 * 从文件添加线型
	 */
	public static native void AddLinetypeFromFile(String filePath, String[] linetypeNames);

	/**
	 * 获取当前图纸中的线型
	 */
	public static native LinetypeData[] GetDatabaseLinetype();

	/**
	 * 得到当前层名称
	 */
	public static native String GetCurrentLayerName();

	/**
	 * 设置当前层
	 */
	public static native int SetCurrentLayerName(String layerName);

	/**
	 * 检查名称是否有效
	 */
	public static native int GetSymbolNameIsVaild(int symbolType, String name);

	/**
	 * 获取同步信息
	 */
	public static native int GetSynchronizeCurrentInfo(String[] infos);

	public static native void SetSynchronizeManage(boolean manage);

	public static native void SetSynchronizeOperator(boolean operator);

	/**
	 * 设置激光笔是否可见
	 */
	public static native void SetSynchronizeLaserPenVisibility(boolean visible);

	public static native void PushSynchronizeMsg(String msg);

	public static native void StatisticMeasureResultColor(int[] nColors, int nType);

	public static native void SetCountPatternCurrentIndex(int nIndex);

	public static native void SetMeasureCoordCmdCoordinateSystem(int nType);

	public static native void OnCountPatternFind();

	public static native void StartMatchTextHeight(int nIndex);

	public static native void DimEditCmdTextHeightMatch();

	/**
	 * Most recent parsed progress records. The polling timer thread writes them; the main thread
	 * clears them when the dialog is dismissed.
	 */
	private List<Envelope> envelopes = null;

	/**
	 * 设置标注变量的int值
	 */
	public static native void SetDimVarInt(String varName, int value);

	/**
	 * 设置标注变量的str值
	 */
	public static native void SetDimVarStr(String varName, String value);

	/**
	 * 设置标注变量的double值
	 */
	public static native void SetDimVarDouble(String varName, double value);

	/**
	 * 设置圆角命令半径
	 */
	public static native void SetFilletCmdParam(double distance);

	/**
	 * 设置圆角命令选项
	 */
	public static native void SetFilletOptions(int option1, int option2, int option3);

	/**
	 * 设置倒角命令参数
	 */
	public static native void SetChamferCmdParam(int mode, double value1, double value2);

	/**
	 * 设置倒角命令选项
	 */
	public static native void SetChamferOptions(int option1, int option2, int option3);

	public static native void SetDimCoordCmdSetLuprec(int luprec);

	public static native void SetDimCoordCmdAssignPoint(double dOrgX, double dOrgY);

	public static native void SetDimCoordCmdNorthAngle(double dDegree);

	public static native void SetDimCoordCmdSwapXY(boolean bSwapXY);

	/**
	 * 统计事件
	 */
	public static void DataAnalysis(final String Key, final int nType, final int nValue) {
		if (nType == 0) {
			MobclickAgent.onEvent(ApplicationStone.getInstance(), Key);
		} else {
			MobclickAgent.onEventValue(ApplicationStone.getInstance(), Key, new HashMap<String, String>(), nValue);
		}
	}

	public static native void SetCanModifyOthersNote(boolean canModify);

	public static native void SetTextIncreaseIndex(int index);

	public static native void SetTextIncreaseIndex(int index, int nType);

	public static native void OnMeasureTotalLength(int nOption);

	public static native void SetNoteVideoPath(String videoPath, int index);

	public static native void SetNoteVideoComment(String videoPath, String comment);

	public static native void RemoveNoteVideoPath(String videoPath);

	public static native void SetEntityLayer(String layerName);

	public static native int GetCommandStatisticType(String cmdName);

	/**
	 * 设置当前批注
	 */
	public static native void SetNoteFindCurrentId(String id);

	/**
	 * 批注查找
	 */
	public static native void OnNoteFind(int type, long startTime, long endTime, String creator, long[] areaDate);

	public static native void SetSimulatedMousePosMode(int posMode);

	public static native void SetDivideNum(int segments);

	public static native void SetCountBlockCmdCountByBoundray(int boundary);

	public static native void SetMeasureResultSelected(int arrIndex, int nSelected);

	public static native void SetMeasureResultNameSelected(int arrIndex, int nSelected);

	public static native void SetMeasureResultVisibility(boolean visible);

	public static native boolean IsMeasureResultVisibility();

	public static native void SetMeasureConvetMode(int mode);

	public static native void SetEditCmdSelect();

	public static native void SetEditCmdMode(int mode);

	public static native void SetOffsetCmdDist(double distTH);

	public static native void SetOffsetCmdOptions(int erase, int curLayer);

	public static native void SetSysVarInt(String name, int value);

	public static native void SetSysVarDouble(String name, double value);

	public static native void SetCountBlockCmdIgnoreScale(boolean ignore, double scaleTH);

	public static native void DialogButtonDown(int buttonIndex);

	public static native void OnTimer(int nTimerID);

	public static native void SetFullScreen(boolean fullScreen);

	public static native void SetFindIndex(int index);

	public static native void OnFind(String text, int range, int type, int flags);

	public static native void OnReplace(String text, int index);

	public static native void SetNotePictureComment(String picturePath, String comment);

	public static native void PlayCurrentVoiceNote();

	public static native String FindLocalXrefPath(String xrefPath, String filePath);

	public static native int GetLastErrorCode();

	public static native boolean IsDwgViewNormal();

	public static native ColorData getColor(int index);

	public static native int McP7ZipAddFileToZip(String zipPath, String[] filePaths);

	public static native int McP7ZipExtract(String zipPath, String outputPath, String password);

	public static native int McP7ZipExtractItem(String zipPath, String outputPath, String[] items, String password);

	public static native boolean McP7ZipHasPassword(String zipPath);

	public static native FileListItem McP7ZipList(String zipPath);

	public static native String McdbAngleToString(double angle, int unit, int precision);

	public static native String McdbAngleToStringEx(double angle, int unit, int precision, int flags);

	public static native String McdbDoubleToString(double value, int unit, int precision);

	public static native void OnGestureDoubleTap(int x, int y);

	public static native void OnGesturePanBegin(int x, int y);

	public static native void OnGesturePanChange(int x, int y);

	public static native void OnGesturePanEnd(int x, int y);

	public static native void OnGesturePinchBegin(int x1, int y1, int x2, int y2);

	public static native void OnGesturePinchChange(int x1, int y1, int x2, int y2);

	public static native void OnGesturePinchEnd();

	public static native void OnGesturePressBegin(int x, int y);

	public static native void OnGesturePressChange(int x, int y);

	public static native void OnGesturePressEnd(int x, int y);

	public static native void OnGestureTap(int x, int y);

	/**
	 * Sends event 15728658 with true; no other data is attached.
	 */
	public void NotifyCopyClipSuccess() {
		GCEventBusUtils.sendEvent(new EventBusData<>(15728658, Boolean.valueOf(true)));
	}

	/**
	 * 显示图层列表
	 */
	private void showLaOperUi() {
		ListView listView = CADFilesActivity.getCmdLayerListView();
		LayerListView layerListView = new LayerListView(mContext, m_ListLayerData);
		listView.setAdapter(layerListView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long idTH) {
				// The adapter is taken from the tapped row's parent ListView instead of the local
				// variable.
				LayerListView adapter = (LayerListView) ((ListView) view.getParent()).getAdapter();
				// Taps beyond the model list, such as on footer rows, are ignored.
				if (position < adapter.m_List.size()) {
					LayerModel model = adapter.m_List.get(position);

					// A row tap toggles only the open flag; locking is handled by the row's own
					// lock button in LayerListView.
					boolean bTemp = !model.isbOpen();
					model.setbOpen(bTemp);
					adapter.notifyDataSetChanged();
					// 把图层状态传给内核
					String strCurrentLayerName = model.getsName();
					int isOpen = model.isbOpen() ? 1 : 0, isLock = model.isbLock() ? 1 : 0, isFrozen = model.isbFrozen()
							? 1 : 0;
					int color = model.getColor();

					ApplicationStone.getInstance().getJNIMethodCall().onLayer(strCurrentLayerName, isOpen, isLock,
							isFrozen, color);

					setUmengDataAnalysisParams("Gstarcad_Statistics_Layer", "Gstarcad_Key_ButtonName",
							"图层列表中点击图层条目的次数");

				}
			}
		});
	}

	/**
	 * 显示命令关键字条
	 *
	 * @param bShow 是否显示
	 */
	public int showDynBar(boolean bShow) {
		final Handler handlerBottomBar = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(final Message msg) {
				final boolean isShow = msg.arg1 != 0;
				if (CADFilesActivity.m_instance != null) {
					CADFilesActivity.m_instance.setCommandButton(isShow, listCmdKeys, listCmdValues);
				}
			}
		};
		final Message msg = new Message();
		msg.arg1 = bShow ? 1 : 0;
		handlerBottomBar.sendMessage(msg);
		return 0;
	}

	/**
	 * Starts a new keyword set: the count is recorded and both lists are cleared. Callers then
	 * call setKWValue for each index and finish with showDynBar.
	 */
	public int setKWCount(int nCount) {
		mapCmdKeyCount = nCount;
		listCmdKeys.clear();
		listCmdValues.clear();
		return mapCmdKeyCount;
	}

	/**
	 * An index is accepted only when it is below the announced count: with a count of 3, indexes 0
	 * to 2 return 0 and 3 returns -1. Accepted entries are appended in call order, so nIndex does
	 * not choose the position.
	 */
	public int setKWValue(final int nIndex, final int nValue, final String strCmdLine) {
		if (mapCmdKeyCount >= nIndex + 1) {
			listCmdKeys.add(strCmdLine);
			listCmdValues.add(nValue);
			return 0;
		}
		return -1;
	}

	/**
	 * Same count guard as setKWValue, using the count from setSelectLayerCnt. bCloser is stored as
	 * the lock flag.
	 */
	public int setLayerValue(final String szName, final boolean bOn, final boolean bCloser, final boolean bFreeze,
	                         final int nColor, final int nIndex) {
		if (layerCount > nIndex) {
			LayerModel model = new LayerModel();
			model.setsName(szName);
			model.setbOpen(bOn);
			model.setbLock(bCloser);
			model.setbFrozen(bFreeze);
			model.setColor(nColor);
			m_ListLayerData.add(model);
			return 0;
		}
		return -1;

	}

	/**
	 * 设置查找结果个数
	 */
	public void setFindResultsCnt(int nCount) {
		intFindResultCount = nCount;

		if (intFindResultIndex < 0 || intFindResultIndex >= intFindResultCount) {
			intFindResultIndex = 0;
		}
		if (CADFilesActivity.m_instance.boolStartFindResult) {
			intFindResultIndex = 0;
		}
		m_ListFindResultModels.clear();
		Message msg = new Message();
		msg.what = JNIHandleCode.FIND_RRSULT_COUNT;
		msg.arg1 = nCount;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);

	}

	/**
	 * 设置查找结果
	 */
	public int setFindResultValue(final String szContents, final int nRange, final int nType, final int nColor,
	                              final boolean bReplaced, final int nIndex) {
		// Accepted results keep their own nIndex, so list order is call order while item clicks
		// use the stored index.
		if (intFindResultCount > nIndex) {

			FindResultModel model = new FindResultModel();
			model.setStrContents(szContents);
			model.setnRange(nRange);
			model.setnType(nType);
			model.setColor(nColor);
			model.setnIndex(nIndex);
			model.setbReplaced(bReplaced);

			m_ListFindResultModels.add(model);
			return 0;
		}

		return -1;
	}

	/**
	 * Runs on the main thread through showSelectLayoutBar. The first call builds the list view and
	 * adapter; later calls only refresh the adapter from listLayoutKey. setSelectLayoutCnt sets
	 * both to null, so the next call rebuilds them.
	 */
	private void selectLayoutBar(int nIndex) {

		tempLayoutSelected = nIndex;
		// 如果已经创建过View了,则刷新界面
		if (mQuickAdapter != null && mListViewLayout != null) {
			mQuickAdapter.replaceAll(listLayoutKey);
			mQuickAdapter.notifyDataSetChanged();
		} else {
			mListViewLayout = CADFilesActivity.getCmdLayoutListView();
			ViewGroup.LayoutParams layoutParams = mListViewLayout.getLayoutParams();
			// The list takes a quarter of the screen height in integer pixels; for example, 2340
			// pixels give 585.
			layoutParams.height = Math
					.round(CADFilesActivity.m_instance.getResources().getDisplayMetrics().heightPixels / 4);
			mListViewLayout.setLayoutParams(layoutParams);
			mListViewLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A tap switches the layout first, then lets the activity handle the canvas
					// click, then reports the new layout name through LAYOUT_CHANGE.
					tempLayoutSelected = position;
					dealWithLayout(tempLayoutSelected);
					CADFilesActivity.m_instance.clickCanvas(view);
					// 布局名称，格式为 "cmdKey":0 "cmdValue":"Model"
					String text = listLayoutKey.get(position).get("cmdValue").toString();
					Message msgTime = new Message();
					msgTime.obj = text;
					msgTime.what = JNIHandleCode.LAYOUT_CHANGE;
					CADFilesActivity.m_instance.handlerMain.sendMessage(msgTime);
					if (mQuickAdapter != null) {
						mQuickAdapter.notifyDataSetChanged();
					}

				}
			});
			// Each row shows the layout name. Only the row whose position equals
			// tempLayoutSelected is checked, so exactly one row appears selected when the index is
			// valid.
			mQuickAdapter = new QuickAdapter<Map<String, Object>>(mContext, R.layout.cadmain_layout_items,
					listLayoutKey) {
				@Override
				protected void convert(BaseAdapterHelper helper, Map<String, Object> item) {
					helper.setText(R.id.textViewLayoutName, item.get("cmdValue").toString());
					helper.setChecked(R.id.checkBoxSelect, helper.getPosition() == tempLayoutSelected);

				}
			};
			mListViewLayout.setAdapter(mQuickAdapter);
		}

		// Only a valid index updates model-space state and the view size. An out-of-range index
		// still refreshes the list but changes nothing else.
		if (listLayoutKey != null && listLayoutKey.size() >= 0 && tempLayoutSelected >= 0
				&& listLayoutKey.size() > tempLayoutSelected) {
			// 布局名称，格式为 "cmdKey":0 "cmdValue":"Model"
			String text = listLayoutKey.get(tempLayoutSelected).get("cmdValue").toString();
			CADFilesActivity.m_instance.setModelSpace(("Model").equalsIgnoreCase(text));
			// Passes the full screen size as the new view size, with type 0, after the space
			// change.
			ApplicationStone.getInstance().getJNIMethodCall().FireViewSizeChanged(0,
					GCDeviceUtils.getScreenSizeWidth(mContext), GCDeviceUtils.getScreenSizeHeight(mContext));
		}
	}

	/**
	 * 切换布局
	 */
	private void dealWithLayout(int tempSelectedIndex) {

		if (listLayoutKey == null || listLayoutKey.size() < 0 || tempSelectedIndex < 0
				|| listLayoutKey.size() <= tempSelectedIndex) {
			return;
		}
		Map<String, Object> mapItem = listLayoutKey.get(tempSelectedIndex);
		// 布局名称，格式为 "cmdKey":0 "cmdValue":"Model"
		String replace = listLayoutKey.get(tempSelectedIndex).get("cmdValue").toString();
		// 传入布局索引
		String szCmdKey = mapItem.get("cmdKey").toString();
		int nLayoutIndex = Integer.valueOf(szCmdKey);
		ApplicationStone.getInstance().getJNIMethodCall().OnLayout(nLayoutIndex);

		CADFilesActivity.m_instance.setModelSpace(("Model").equalsIgnoreCase(replace));
		ApplicationStone.getInstance().getJNIMethodCall().FireViewSizeChanged(0,
				GCDeviceUtils.getScreenSizeWidth(mContext), GCDeviceUtils.getScreenSizeHeight(mContext));
	}

	/**
	 * 设置布局
	 */
	public int setSelectLayoutValue(final int nIndex, String szLayoutName) {
		if (layoutCount >= nIndex + 1) {
			mapLayoutKey.put(nIndex, szLayoutName);
			Map<String, Object> temp = new HashMap<String, Object>();
			temp.put("cmdKey", nIndex);
			temp.put("cmdValue", szLayoutName);
			listLayoutKey.add(temp);
			return 0;
		}
		return -1;
	}

	/**
	 * One progress record parsed by getEnvelopes. showProgress reads only the first record's
	 * status and meter values.
	 */
	class Envelope {
		private int metermin;
		private int metermax;
		private int metercurrent;
		private String status;
		private String prompt;

		public int getMetermin() {
			return metermin;
		}

		public void setMetermin(int metermin) {
			this.metermin = metermin;
		}

		public int getMetermax() {
			return metermax;
		}

		public void setMetermax(int metermax) {
			this.metermax = metermax;
		}

		public int getMetercurrent() {
			return metercurrent;
		}

		public void setMetercurrent(int metercurrent) {
			this.metercurrent = metercurrent;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getPrompt() {
			return prompt;
		}

		public void setPrompt(String prompt) {
			this.prompt = prompt;
		}

	}

	/**
	 * Does nothing unless InitView stored the progress views. It shows the dialog on the main
	 * thread only while the activity is alive, then polls the native progress XML every 200 ms
	 * after a 200 ms delay. A failure in one poll is printed and the next poll still runs.
	 */
	private void showProgressBar() {
		try {
			if (layoutProgressBar == null) {
				return;
			}
			// 显示进度条
			new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					try {
						if ((CADFilesActivity.m_instance != null) && (!CADFilesActivity.m_instance.isFinishing())
								&& (progressDialog != null)) {
							if (!progressDialog.isShowing()) {
								progressDialog.show();
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.sendMessage(Message.obtain());

			// A daemon Timer does not keep the process alive by itself.
			progressTimer = new Timer(true);
			progressTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					try {
						String str = getProgressStatus(mHandle);
						envelopes = getEnvelopes(string2InputStream(str));
						showProgress(envelopes);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}, 200, 200);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The poller is cancelled first so no further polls are queued. This is allowed even from
	 * inside its own task, as happens when showProgress calls this method. The dialog is dismissed
	 * on the main thread, and QuitUILoop is called straight away, which lets RunModelLoop return.
	 */
	private void hideProgressBar() {
		try {
			if (progressTimer != null) {
				progressTimer.cancel();
				progressTimer = null;
			}
			new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					try {
						if ((CADFilesActivity.m_instance != null) && (!CADFilesActivity.m_instance.isFinishing())
								&& (progressDialog != null)) {
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
								progressDialog = null;
								envelopes = null;
							}
						}
						// The borrowed views are released even when the dialog was not showing, so
						// InitView must run again before the next load shows progress.
						progressDialog = null;
						layoutProgressBar = null;

						textViewCADLoading_Number = null;
						buttonCADLoading_Close = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.sendMessage(Message.obtain());
			ApplicationStone.getInstance().m_LoopWrap.QuitUILoop();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A first record with status "meter" updates the percentage; any other status, including a
	 * missing status, ends the loading UI. An empty or null list throws, and the polling task
	 * catches and prints the exception.
	 */
	public void showProgress(List<Envelope> envelopes) {
		if ("meter".equals(envelopes.get(0).getStatus())) {
			Message msg = new Message();
			msg.obj = envelopes;
			new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (msg.obj != null) {
						try {
							@SuppressWarnings("unchecked")
							List<Envelope> envelopes = (List<Envelope>) msg.obj;
							int metercurrent = envelopes.get(0).getMetercurrent();
							int metermax = envelopes.get(0).getMetermax();
							int metermin = envelopes.get(0).getMetermin();
							int differences = metermax - metermin;
							int NumerOfPoints = metercurrent - metermin;
							// Integer arithmetic: min 0, max 400 and current 150 give 15000 / 400
							// = 37. A zero range is skipped to avoid division by zero, and zero
							// progress is skipped too, leaving the previous text.
							if (differences != 0 && NumerOfPoints != 0) {
								int percent_int = Math.round((NumerOfPoints * 100) / differences);
								if (textViewCADLoading_Number != null)
									textViewCADLoading_Number.setText(percent_int + "%");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}.sendMessage(msg);
		} else {
			hideProgressBar();
		}

	}

	/**
	 * Walks the XML with a pull parser. The list is created at START_DOCUMENT and filled each time
	 * an envelope element closes. Child tags are read only inside an open envelope. Numeric tags
	 * go through Integer.parseInt, so non-numeric text throws out of this method.
	 */
	public List<Envelope> getEnvelopes(InputStream inputSteam) throws Exception {
		XmlPullParser pullParser = Xml.newPullParser();
		// UTF-8 matches the bytes produced by string2InputStream.
		pullParser.setInput(inputSteam, "UTF-8");
		int eventType = pullParser.getEventType();
		List<Envelope> envelopes = null;
		Envelope myEnvelopes = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					envelopes = new ArrayList<Envelope>();
					break;
				case XmlPullParser.START_TAG:
					if ("envelope".equals(pullParser.getName())) {
						myEnvelopes = new Envelope();
					}
					if (myEnvelopes != null) {
						if ("status".equals(pullParser.getName())) {
							myEnvelopes.setStatus(pullParser.nextText());
						} else if ("metermin".equals(pullParser.getName())) {
							myEnvelopes.setMetermin(Integer.parseInt(pullParser.nextText()));
						} else if ("metermax".equals(pullParser.getName())) {
							myEnvelopes.setMetermax(Integer.parseInt(pullParser.nextText()));
						} else if ("metercurrent".equals(pullParser.getName())) {
							myEnvelopes.setMetercurrent(Integer.parseInt(pullParser.nextText()));
						} else if ("prompt".equals(pullParser.getName())) {
							myEnvelopes.setPrompt(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("envelope".equals(pullParser.getName())) {
						envelopes.add(myEnvelopes);
						myEnvelopes = null;
					}
					break;
			}
			eventType = pullParser.next();
		}
		return envelopes;
	}

	public Dialog getDialog() {
		return progressDialog;
	}

	/**
	 * Encodes the string as UTF-8 bytes for the parser.
	 */
	public static InputStream string2InputStream(String str) throws Exception {
		return new ByteArrayInputStream(str.getBytes(StandardCharsets.UTF_8));
	}

	public native String getProgressStatus(long Refer);

	public native void FireViewSizeChanged(int type, int viewWidth, int viewHeight);

	/**
	 * isCreate chooses the note path helper for a newly created drawing; otherwise the DWG-based
	 * path is used.
	 */
	public static String GetNotePath(String filePath, boolean isCreate) {
		if (isCreate) {
			return CADNoteInfoUtils.getCADNoteInfoSavePath_Create(filePath);
		}
		return CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(filePath);
	}

	public static String GetXrefPath(String xrefPath, String filePath) {
		// Files opened from "cloud" or "chat", compared case-insensitively, look up the xref in
		// the cloud cache. Any other source, including a null openFileFromKey, uses the native
		// local lookup.
		if (!"cloud".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)
				&& !"chat".equalsIgnoreCase(CADFilesActivity.m_instance.openFileFromKey)) {
			return FindLocalXrefPath(xrefPath, filePath);
		}
		return GCXrefManager.getInstance().findMyCloudCacheXrefPath(xrefPath, filePath);
	}

	public static void RecordCannotLoadXref(String xrefName, int errorCode) {
		Message message = new Message();
		message.obj = xrefName;
		message.arg1 = errorCode;
		message.what = JNIHandleCode.LOAD_XREF_ERROR;
		CADFilesActivity.m_instance.handlerMain.sendMessage(message);
	}

	/**
	 * 缺失字体时记录字体名并返回替代字体
	 */
	public static String substituteFont(String fontName, int fontType) {
		debugTool.i("font", "font:" + fontName + ",type:" + fontType);
		if (TextUtils.isEmpty(CADFilesActivity.m_instance.strFontsLostsShow)) {
			CADFilesActivity activity = CADFilesActivity.m_instance;
			activity.strFontsLostsShow = activity.strFontsLostsShow + "<" + fontName + ">";
		} else {
			CADFilesActivity activity = CADFilesActivity.m_instance;
			activity.strFontsLostsShow = activity.strFontsLostsShow + "\n<" + fontName + ">";
		}
		if (GCDeviceUtils.checkLanguageChinese()) {
			if (fontType == 4) {
				return "AllInOneBig.shx";
			}
			return "AllInOneUni.shx";
		}
		return "arialuni.ttf";
	}

	/**
	 * Null or empty content and title become empty strings. The request is published as event
	 * 16777206 and does not open a dialog here.
	 */
	private void showEditView(String content, String title, boolean withHeight) {
		String strContent = TextUtils.isEmpty(content) ? "" : content;
		String strTitle = TextUtils.isEmpty(title) ? "" : title;
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setParmString1(strContent);
		model.setParmString2(strTitle);
		model.setParmBoolean1(withHeight);
		GCEventBusUtils.sendEvent(new EventBusData<>(16777206, model));
	}

	/**
	 * Runs on the main thread through NotifyChangeFindIndex. It always moves the activity's list
	 * position, then checks and scrolls the row to 10 px from the top, stores the index and
	 * updates the arrows. Results of one or fewer disable both arrows; the first index disables
	 * left; the last disables right. Disabled arrows are drawn at half alpha.
	 */
	private void showFindIndex(int index) {
		CADFilesActivity.setFindResultListViewPostion(index);
		if (mListViewFindResult != null && m_ListFindResultModels.size() > 0) {
			mListViewFindResult.setItemChecked(index, true);
			if (mFindResultListViewAdapter != null) {
				mFindResultListViewAdapter.notifyDataSetInvalidated();
				mFindResultListViewAdapter.notifyDataSetChanged();
			}
			mListViewFindResult.setSelectionFromTop(index, 10);
			intFindResultIndex = index;
			if (intFindResultCount <= 1) {
				layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
				layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5F);
				layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
				layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5F);
			} else if (index <= 0) {
				layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
				layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5F);
				layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
				layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1.0F);
			} else if (index >= intFindResultCount - 1) {
				layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
				layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1.0F);
				layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
				layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5F);
			} else {
				layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
				layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1.0F);
				layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
				layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1.0F);
			}
		}
	}

	/**
	 * Wires the arrow buttons and the result list, sets the initial arrow state, and sends the
	 * current index to the native side only when the move bar is visible. The adapter wraps
	 * m_ListFindResultModels itself, so later result updates reach the list after the adapter is
	 * notified.
	 */
	private void showFindResultsViewUI() {
		layoutFindResultView = CADFilesActivity.getLayoutFindResultView();
		layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The index moves first and the arrows are judged on the moved value; only then is
				// it clamped. For example, with 3 results at index 0, left gives -1, which
				// disables left, then it is reset to 0 and SetFindIndex(0) is sent. With no
				// results the index becomes -1 and nothing is sent.
				intFindResultIndex -= 1;
				if (intFindResultCount <= 1) {
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5F);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5F);
				} else if (intFindResultIndex <= 0) {
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5F);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1.0F);
				} else {
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1.0F);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1.0F);
				}
				if (intFindResultIndex >= 0 && intFindResultIndex < intFindResultCount) {
					ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
				} else if (intFindResultCount > 0) {
					intFindResultIndex = 0;
					ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
				} else {
					intFindResultIndex = -1;
				}
			}
		});
		layoutFindResultView.findViewById(R.id.imageViewMoveRight).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With 3 results at index 2, right gives 3, which disables right, then it is
				// clamped back to 2 and sent.
				intFindResultIndex += 1;
				if (intFindResultCount <= 1) {
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5F);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5F);
				} else if (intFindResultIndex >= intFindResultCount - 1) {
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1.0F);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5F);
				} else {
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
					layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1.0F);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
					layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1.0F);
				}
				if (intFindResultIndex >= 0 && intFindResultIndex < intFindResultCount) {
					ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
				} else if (intFindResultCount > 0) {
					intFindResultIndex = intFindResultCount - 1;
					ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
				} else {
					intFindResultIndex = -1;
				}
			}
		});
		mListViewFindResult = CADFilesActivity.getFindResultListView();
		mFindResultListViewAdapter = new FindResultListViewAdapter(mContext, m_ListFindResultModels);
		mListViewFindResult.setAdapter(mFindResultListViewAdapter);
		mListViewFindResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JNIMethodCall.setUmengDataAnalysis("CMD_FINDTEXT_RESULT_ITEM");
				CADFilesActivity.boolKeyboardShown = false;
				GCInputKeyBoardUtils.hideSoftInput(mContext,
						layoutFindResultView.findViewById(R.id.editTextFindInputValue));
				// The native side receives the stored result index, which may differ from the row
				// position.
				int resultIndex = m_ListFindResultModels.get(position).getnIndex();
				ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(resultIndex);
				CADFilesActivity.setFindResultListViewPostion(resultIndex);
				layoutFindResultView.findViewById(R.id.viewMoveBar).setVisibility(View.VISIBLE);
			}
		});
		if (intFindResultCount <= 1) {
			layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
			layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5F);
			layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(false);
			layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(0.5F);
		} else if (intFindResultIndex <= 0) {
			layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(false);
			layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(0.5F);
			layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
			layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1.0F);
		} else {
			layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setEnabled(true);
			layoutFindResultView.findViewById(R.id.imageViewMoveLeft).setAlpha(1.0F);
			layoutFindResultView.findViewById(R.id.imageViewMoveRight).setEnabled(true);
			layoutFindResultView.findViewById(R.id.imageViewMoveRight).setAlpha(1.0F);
		}
		// The current index is resent only when the move bar is already visible; a row tap makes
		// it visible.
		if (layoutFindResultView.findViewById(R.id.viewMoveBar).getVisibility() == View.VISIBLE) {
			ApplicationStone.getInstance().getJNIMethodCall().SetFindIndex(intFindResultIndex);
		}
		CADFilesActivity.setFindResultSucces();
	}

	/**
	 * With no title, the edit-text string is chosen for existing content and the new-text string
	 * for empty content. OK sends the trimmed input, or null after clearing the prompt when it is
	 * empty. Cancel cancels the keyword. Any exception while building the dialog is printed and no
	 * dialog appears.
	 */
	private void showTextEdit(String content, String title) {
		try {
			if (TextUtils.isEmpty(content)) {
				content = "";
			}
			if (TextUtils.isEmpty(title)) {
				if (!TextUtils.isEmpty(content)) {
					title = CADFilesActivity.m_instance.getResources().getString(R.string.cad_edit_textedit);
				} else {
					title = CADFilesActivity.m_instance.getResources().getString(R.string.cad_edit_text);
				}
			}
			final CustomDialogCADEdit.Builder builder = new CustomDialogCADEdit.Builder(CADFilesActivity.m_instance);
			mCustomDialogCADEdit = builder.setTitle(title)
					.setPositiveButton(CADFilesActivity.m_instance.getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									String inputText = builder.getEditText().getText().toString().trim();
									if (TextUtils.isEmpty(inputText)) {
										GCEventBusUtils.sendEvent(new EventBusData<>(16711937, ""));
										CADFilesActivity.m_instance.m_MyCADView.setDowmPoint(false);
										ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString(null);
									} else {
										ApplicationStone.getInstance().getJNIMethodCall().onPanelInputString(inputText);
									}
									GCInputKeyBoardUtils.hideSoftInput(CADFilesActivity.m_instance, builder.getEditText());
									dialog.dismiss();
								}
							})
					.setNegativeButton(CADFilesActivity.m_instance.getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									GCEventBusUtils.sendEvent(new EventBusData<>(16711937, ""));
									CADFilesActivity.m_instance.m_MyCADView.setDowmPoint(false);
									ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
									GCInputKeyBoardUtils.hideSoftInput(CADFilesActivity.m_instance, builder.getEditText());
									dialog.dismiss();
								}
							})
					.create();
			// The existing text is placed in the field with the cursor at its end, so editing
			// continues after the old content.
			builder.getEditText().setHint(mContext.getString(R.string.cad_text_input_hint));
			builder.getEditText().setText(content);
			GCViewUtils.setEditTextCursorToLastAll(builder.getEditText());
			// Whenever the dialog is dismissed, this listener repeats Cancel's steps: it clears
			// the prompt, resets the down point, cancels the keyword and hides the keyboard.
			mCustomDialogCADEdit.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					GCEventBusUtils.sendEvent(new EventBusData<>(16711937, ""));
					CADFilesActivity.m_instance.m_MyCADView.setDowmPoint(false);
					ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
					GCInputKeyBoardUtils.hideSoftInput(CADFilesActivity.m_instance, builder.getEditText());
				}
			});
			mCustomDialogCADEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String GetFontPath() {
		return ApplicationStone.getInstance().getAppFontsPath();
	}

	/**
	 * fileName is appended directly to the note path with no separator added.
	 */
	public String GetNoteCommentPath(String filePath, String fileName) {
		return CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(filePath) + fileName;
	}

	/**
	 * 把当前绘图缓冲区缩放后保存为PNG缩略图
	 */
	public void GetThumbnail(String savePath, float thumbWidth, float thumbHeight) {
		Bitmap bitmap = Bitmap.createBitmap(drawbuffer, width, height, Bitmap.Config.ARGB_8888);
		Matrix matrix = new Matrix();
		matrix.postScale(thumbWidth / bitmap.getWidth(), thumbHeight / bitmap.getHeight());
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		try (FileOutputStream stream = new FileOutputStream(savePath)) {
			if (scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
				stream.flush();
				stream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the flag set by each animation tick and returns true whatever its previous value was.
	 */
	public boolean IsRedrawForAnimation() {
		redrawForAnimation = false;
		return true;
	}

	/**
	 * Publishes the attach result and value together as event 16777045.
	 */
	public void NotifyAttachSuccess(boolean success, int value) {
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setParmBoolean1(success);
		model.setParmInt1(value);
		GCEventBusUtils.sendEvent(new EventBusData<>(16777045, model));
	}

	public void NotifyAttachTextSmall() {
		GCEventBusUtils.sendEvent(new EventBusData<>(16777113));
	}

	/**
	 * Moves showFindIndex onto the main thread, with the index carried in arg1.
	 */
	public void NotifyChangeFindIndex(int index) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				showFindIndex(msg.arg1);
			}
		};
		Message msg = new Message();
		msg.arg1 = index;
		handler.sendMessage(msg);
	}

	public void NotifyClearInput() {
	}

	/**
	 * Publishes the command name and both parameters as event 16777028.
	 */
	public void NotifyCmdParam(String cmdName, int param1, int param2) {
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setParmString1(cmdName);
		model.setParmInt1(param1);
		model.setParmInt2(param2);
		GCEventBusUtils.sendEvent(new EventBusData<>(16777028, model));
	}

	/**
	 * This and the NotifyCountBlock layer and name methods post to the activity's main handler
	 * under the BLOCK_COUNT codes, so CADFilesActivity.m_instance must exist.
	 */
	public void NotifyCountBlockCount(int count) {
		Message msg = new Message();
		msg.arg1 = count;
		msg.what = JNIHandleCode.BLOCK_COUNT_RESULT;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	/**
	 * The two NotifyCountBlock view events carry the index, or an empty string, as event data.
	 */
	public void NotifyCountBlockCurrentViewNeedChange(int index) {
		GCEventBusUtils.sendEvent(new EventBusData<>(16776981, Integer.valueOf(index)));
	}

	public void NotifyCountBlockInViewport() {
		GCEventBusUtils.sendEvent(new EventBusData<>(16776980, ""));
	}

	public void NotifyCountBlockLayer(String layerName) {
		Message msg = new Message();
		msg.obj = layerName;
		msg.what = JNIHandleCode.BLOCK_COUNT_LAYER;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	public void NotifyCountBlockName(String blockName) {
		Message msg = new Message();
		msg.obj = blockName;
		msg.what = JNIHandleCode.BLOCK_COUNT_NAME;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	public void NotifyCountPatternCurrentIndex(int index) {
		GCEventBusUtils.sendEvent(new EventBusData<>(15728643, Integer.valueOf(index)));
	}

	/**
	 * Concatenating arrays logs their type and identity, not their values. Each x and y is
	 * formatted with McdbDoubleToString using -1 for unit and precision; zValues is only logged.
	 * yValues must be at least as long as xValues. Null x or y arrays still send an empty list.
	 */
	public void NotifyCountPatternResults(double[] xValues, double[] yValues, double[] zValues) {
		GCLogUtils.d("NotifyCountPatternResults x=" + xValues + " y=" + yValues + " z=" + zValues);
		List<GraphPointModel> list = new ArrayList<>();
		if (xValues != null && yValues != null) {
			for (int i = 0; i < xValues.length; i++) {
				String strX = McdbDoubleToString(xValues[i], -1, -1);
				String strY = McdbDoubleToString(yValues[i], -1, -1);
				list.add(new GraphPointModel(strX, strY, ""));
			}
		}
		GCEventBusUtils.sendEvent(new EventBusData<>(15728642, list));
	}

	/**
	 * Publishes the layer name and value as event 16774758.
	 */
	public void NotifyCreatelayer(String layerName, int value) {
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setParmString1(layerName);
		model.setParmInt1(value);
		GCEventBusUtils.sendEvent(new EventBusData<>(16774758, model));
	}

	public void NotifyCurrentDivideSelected() {
		GCEventBusUtils.sendEvent(new EventBusData<>(15728645, Boolean.valueOf(true)));
	}

	public void NotifyCurrentLayerOff() {
		GCEventBusUtils.sendEvent(new EventBusData<>(16773939));
	}

	/**
	 * The index travels in arg1 under DIM_COORD_COORD_CURRENT.
	 */
	public void NotifyDimCoordCurUCSIndex(int index) {
		Message msg = new Message();
		msg.arg1 = index;
		msg.what = JNIHandleCode.DIM_COORD_COORD_CURRENT;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	public void NotifyDimCoordNorthAngle(double angle) {
		Message msg = new Message();
		msg.obj = angle;
		msg.what = JNIHandleCode.DIM_COORD_ANGLE;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	/**
	 * Sends the live list object, which the next setDimCoordUCSListCnt clears.
	 */
	public void NotifyDimCoordUCSList() {
		Message msg = new Message();
		msg.obj = mListDimCoordCoords;
		msg.what = JNIHandleCode.DIM_COORD_COORD_LIST;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	public void NotifyDimCoordValue(double x, double y) {
		Message msg = new Message();
		msg.obj = x + "@" + y;
		msg.what = JNIHandleCode.DIM_COORD_POINT;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	/**
	 * The three NotifyDimVar methods send the same model shape with different event codes for
	 * double, int and string values. Null or empty names and values become empty strings.
	 */
	public void NotifyDimVarDoubleValue(int flags, String varName, double value) {
		String strName = TextUtils.isEmpty(varName) ? "" : varName;
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setFlags(flags);
		model.setVarName(strName);
		model.setValueDouble(value);
		GCEventBusUtils.sendEvent(new EventBusData<>(16720418, model));
	}

	public void NotifyDimVarIntValue(int flags, String varName, int value) {
		String strName = TextUtils.isEmpty(varName) ? "" : varName;
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setFlags(flags);
		model.setVarName(strName);
		model.setValueInt(value);
		GCEventBusUtils.sendEvent(new EventBusData<>(16716049, model));
	}

	public void NotifyDimVarStrValue(int flags, String varName, String value) {
		String strName = TextUtils.isEmpty(varName) ? "" : varName;
		String strValue = TextUtils.isEmpty(value) ? "" : value;
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setFlags(flags);
		model.setVarName(strName);
		model.setValueString(strValue);
		GCEventBusUtils.sendEvent(new EventBusData<>(16724787, model));
	}

	/**
	 * The distance is boxed into a Double in obj.
	 */
	public void NotifyEditCmdDistChange(double distance) {
		Message msg = new Message();
		msg.obj = distance;
		msg.what = JNIHandleCode.EDIT_VIP_OFFSET_DISTANCE;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	public void NotifyEditCmdSelectPrompt(String prompt, int value) {
		Message msg = new Message();
		msg.obj = prompt;
		msg.arg1 = value;
		msg.what = JNIHandleCode.EDIT_VIP_CALLBACK;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	public void NotifyEditCurrentDist(double distance) {
		GCEventBusUtils.sendEvent(new EventBusData<>(15728646, Double.valueOf(distance)));
	}

	/**
	 * The view setup is queued on a main-looper handler first, then the live result list is posted
	 * to the activity's handler under FIND_RRSULT_LIST.
	 */
	public void NotifyFindResults() {
		new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				showFindResultsViewUI();
			}
		}.sendMessage(Message.obtain());
		Message msg = new Message();
		msg.what = JNIHandleCode.FIND_RRSULT_LIST;
		msg.obj = m_ListFindResultModels;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	/**
	 * Publishes the block name and value as event 16777201.
	 */
	public void NotifyInsertDWGHasSameBlock(String blockName, int value) {
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setParmString1(blockName);
		model.setParmInt1(value);
		GCEventBusUtils.sendEvent(new EventBusData<>(16777201, model));
	}

	/**
	 * The bundle keys panelType, status, dSize and panelFlag are what the receiver of event
	 * 16777096 reads.
	 */
	public void NotifyMatchTextSize(int panelType, double size, int status, int panelFlag) {
		Bundle bundle = new Bundle();
		bundle.putInt("panelType", panelType);
		bundle.putInt("status", status);
		bundle.putDouble("dSize", size);
		bundle.putInt("panelFlag", panelFlag);
		GCEventBusUtils.sendEvent(new EventBusData<>(16777096, bundle));
	}

	/**
	 * The loop length comes from colors, so names, areas and perimeters must be at least that
	 * long. The two totals are not forwarded.
	 */
	public void NotifyMeasureAreaResults(int[] colors, String[] areas, String[] perimeters, String[] names,
	                                     double totalArea, double totalPerimeter) {
		List<CADMeasureRecord> list = new ArrayList<>();
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			CADMeasureRecord record = new CADMeasureRecord();
			record.setName(names[i]);
			record.setColor(colors[i]);
			record.setArea(areas[i]);
			record.setPerimeter(perimeters[i]);
			list.add(record);
		}
		GCEventBusUtils.sendEvent(new EventBusData<>(16776977, list));
	}

	public void NotifyMeasureCoordCurUCSIndex(int index) {
		Message msg = new Message();
		msg.arg1 = index;
		msg.what = JNIHandleCode.MEASURE_COORD_COORD_CURRENT;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	public void NotifyMeasureCoordUCSList() {
		Message msg = new Message();
		msg.obj = mListMeasureCoordCoords;
		msg.what = JNIHandleCode.MEASURE_COORD_COORD_LIST;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	/**
	 * Only the color and length of each record are set. The total length is not forwarded.
	 */
	public void NotifyMeasureDistResults(int[] colors, String[] lengths, double totalLength) {
		List<CADMeasureRecord> list = new ArrayList<>();
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			CADMeasureRecord record = new CADMeasureRecord();
			record.setColor(colors[i]);
			record.setLenth(lengths[i]);
			list.add(record);
		}
		GCEventBusUtils.sendEvent(new EventBusData<>(16775577, list));
	}

	/**
	 * Builds the same records as NotifyMeasureAreaResults, but publishes them under event
	 * 16776994.
	 */
	public void NotifyMeasureLateralareaResults(int[] colors, String[] areas, String[] perimeters, String[] names,
	                                            double totalArea, double totalPerimeter) {
		List<CADMeasureRecord> list = new ArrayList<>();
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			CADMeasureRecord record = new CADMeasureRecord();
			record.setName(names[i]);
			record.setColor(colors[i]);
			record.setArea(areas[i]);
			record.setPerimeter(perimeters[i]);
			list.add(record);
		}
		GCEventBusUtils.sendEvent(new EventBusData<>(16776994, list));
	}

	public void NotifyMeasurePendingPointHelp() {
		GCEventBusUtils.sendEvent(new EventBusData<>(15728648, Boolean.valueOf(true)));
	}

	/**
	 * The record travels as a Serializable in the message data under "MeasureRecord", with the
	 * MEASURE_RECORD what code.
	 */
	public void NotifyMeasureResult(String name, String resultSimple, String resultDetail, double scale,
	                                String layout) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		CADMeasureRecord record = new CADMeasureRecord();
		record.setName(name);
		record.setResultSimple(resultSimple);
		record.setResultDetail(resultDetail);
		record.setScale(scale);
		record.setLayout(layout);
		bundle.putSerializable("MeasureRecord", record);
		msg.setData(bundle);
		msg.what = JNIHandleCode.MEASURE_RECORD;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	/**
	 * Only the color array is published; type is not forwarded.
	 */
	public void NotifyMeasureResultsColor(int[] colors, int type) {
		GCEventBusUtils.sendEvent(new EventBusData<>(16775304, colors));
	}

	public void NotifyMenuChange() {
	}

	public void NotifyNodeNeedUpdate() {
		GCEventBusUtils.sendEvent(new EventBusData<>(16774485));
	}

	public void NotifyNoteFindCurrentId(String id) {
		GCEventBusUtils.sendEvent(new EventBusData<>(15728644, id));
	}

	/**
	 * Builds one CADNoteInfo per entry of types, so ids, creators, localTimes and contents must be
	 * at least that long. Types are single-bit values from 1 to 512, each mapped to a localized
	 * name. Only 64 and 128 also copy contents[i]. For example, type 64 yields the text-note name
	 * plus its content, and an unlisted value yields empty strings.
	 */
	public void NotifyNoteFindResults(int[] types, long[] localTimes, long[] creators, String[] ids,
	                                  String[] contents) {
		List<CADNoteInfo> list = new ArrayList<>();
		int length = types.length;
		for (int i = 0; i < length; i++) {
			CADNoteInfo info = new CADNoteInfo();
			info.setLocalId(ids[i]);
			info.setIntNoteType(types[i]);
			info.setCreator(creators[i]);
			info.setLocalTime(localTimes[i]);
			int noteType = types[i];
			String typeName = "";
			String typeValue = "";
			// 文字与引线批注带有内容
			switch (noteType) {
				case 1:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_line);
					break;
				case 2:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_arrow);
					break;
				case 4:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_rect);
					break;
				case 8:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_ellipse);
					break;
				case 16:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_handdrawline);
					break;
				case 32:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_cloud);
					break;
				case 64:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_text);
					typeValue = contents[i];
					break;
				case 128:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_leader);
					typeValue = contents[i];
					break;
				case 256:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_picture);
					break;
				case 512:
					typeName = ApplicationStone.getInstance().getString(R.string.cad_cmd_note_voice);
					break;
				default:
					break;
			}
			info.setNoteType(typeName);
			info.setNoteTypeValue(typeValue);
			list.add(info);
		}
		GCEventBusUtils.sendEvent(new EventBusData<>(16777205, list));
	}

	public void NotifyNoteIsUpgraded(int value) {
		GCEventBusUtils.sendEvent(new EventBusData<>(16773666, Integer.valueOf(value)));
	}

	/**
	 * Path and comment are normalized to empty strings; noteId and editStatus are passed
	 * unchanged.
	 */
	public void NotifyNotePictureClick(String picturePath, String comment, String noteId, int editStatus) {
		String strPath = TextUtils.isEmpty(picturePath) ? "" : picturePath;
		String strComment = TextUtils.isEmpty(comment) ? "" : comment;
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setParmString1(strPath);
		model.setParmString2(strComment);
		model.setParmString3(noteId);
		model.setNoteImageEditStatus(editStatus);
		GCEventBusUtils.sendEvent(new EventBusData<>(16746632, model));
	}

	/**
	 * Null or empty path and duration become empty strings before being published as event
	 * 16742263.
	 */
	public void NotifyNoteVoiceClick(String voicePath, String duration) {
		String strPath = TextUtils.isEmpty(voicePath) ? "" : voicePath;
		String strDuration = TextUtils.isEmpty(duration) ? "" : duration;
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setParmString1(strPath);
		model.setParmString2(strDuration);
		GCEventBusUtils.sendEvent(new EventBusData<>(16742263, model));
	}

	/**
	 * The prompt text travels under EDIT_VIP_ERROR_SHOW to the activity's main handler.
	 */
	public void NotifyOutputPrompt(String prompt) {
		Message msg = new Message();
		msg.obj = prompt;
		msg.what = JNIHandleCode.EDIT_VIP_ERROR_SHOW;
		CADFilesActivity.m_instance.handlerMain.sendMessage(msg);
	}

	public void NotifyPostSynchronizeMsg(String msg) {
		GCEventBusUtils.sendEvent(new EventBusData<>(16774212, msg));
	}

	/**
	 * Both text callbacks use the plain editor without the height option; single-line text always
	 * gets an empty title.
	 */
	public void NotifyReceiveMText(String content, String title) {
		showEditView(content, title, false);
	}

	public void NotifyReceiveText(String content) {
		showEditView(content, "", false);
	}

	public void NotifyReplaceAllSucces(int value1, int value2, int value3, int value4) {
		CADFilesActivity.setFindResultReplaceAllSucces(value1, value2, value3, value4);
	}

	public void NotifyReplaceSucces(int value) {
		CADFilesActivity.setFindResultReplaceSucces(value);
	}

	public void NotifySelectionPrompt(int value) {
		GCEventBusUtils.sendEvent(new EventBusData<>(16777208, Integer.valueOf(value)));
	}

	/**
	 * Builds one BlockItem per tag, each carrying the same block name and focus value. prompts,
	 * values and flags must be at least as long as tags.
	 */
	public void NotifySetBlockAttribute(String mName, String[] tags, String[] prompts, String[] values, int[] flags,
	                                    int focus) {
		List<BlockItem> list = new ArrayList<>();
		int length = tags.length;
		for (int i = 0; i < length; i++) {
			BlockItem item = new BlockItem();
			item.mName = mName;
			item.strTag = tags[i];
			item.strPrompt = prompts[i];
			item.strValue = values[i];
			item.flag = flags[i];
			item.focus = focus;
			list.add(item);
		}
		GCEventBusUtils.sendEvent(new EventBusData<>(16777202, list));
	}

	/**
	 * Publishes the normalized name and value with the flags as event 16733525.
	 */
	public void NotifySetNoteValue(int flags, String varName, String value) {
		String strName = TextUtils.isEmpty(varName) ? "" : varName;
		String strValue = TextUtils.isEmpty(value) ? "" : value;
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setFlags(flags);
		model.setVarName(strName);
		model.setValueString(strValue);
		GCEventBusUtils.sendEvent(new EventBusData<>(16733525, model));
	}

	/**
	 * Packs the arguments into a Bundle and posts them to the main thread. It returns true at
	 * once, before the activity shows or hides anything.
	 */
	public boolean NotifyShowExportImageFileView(boolean show, String defaultFileName) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				boolean isShow = msg.getData().getBoolean("show");
				String fileName = msg.getData().getString("defaultFN");
				CADFilesActivity.m_instance.ShowExportImageFileView(isShow, fileName);
			}
		};
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putBoolean("show", show);
		bundle.putString("defaultFN", defaultFileName);
		msg.setData(bundle);
		handler.sendMessage(msg);
		return true;
	}

	/**
	 * Same pattern as the image export: four values go through a Bundle to the main thread, and
	 * true is returned at once.
	 */
	public boolean NotifyShowExportPDFFileView(boolean show, String defaultFileName, String size, boolean init) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				boolean isShow = msg.getData().getBoolean("show");
				String fileName = msg.getData().getString("defaultFN");
				String paperSize = msg.getData().getString("size");
				boolean isInit = msg.getData().getBoolean("init");
				CADFilesActivity.m_instance.ShowExportPDFFileView(isShow, fileName, paperSize, isInit);
			}
		};
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putBoolean("show", show);
		bundle.putString("defaultFN", defaultFileName);
		bundle.putString("size", size);
		bundle.putBoolean("init", init);
		msg.setData(bundle);
		handler.sendMessage(msg);
		return true;
	}

	public void NotifyShowHelpWindow(String contents, int index) {
		showHelpView(contents, index);
	}

	/**
	 * Moves layer list setup onto the main thread.
	 */
	public void NotifyShowLaOperUi() {
		new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				showLaOperUi();
			}
		}.sendMessage(Message.obtain());
	}

	/**
	 * Title, message and button labels are published; flags is not forwarded.
	 */
	public void NotifyShowMessageDialog(String title, String message, String[] buttons, int flags) {
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setParmString1(title);
		model.setParmString2(message);
		model.setArrayString1(buttons);
		GCEventBusUtils.sendEvent(new EventBusData<>(16777207, model));
	}

	public void NotifyShowNoteEditBar(int flags, int param1, int param2, int param3) {
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setFlags(flags);
		model.setParmInt1(param1);
		model.setParmInt2(param2);
		model.setParmInt3(param3);
		GCEventBusUtils.sendEvent(new EventBusData<>(16737894, model));
	}

	public void NotifySingleChoose(String[] items, int index, String title) {
	}

	public void NotifyTextIncreaseDialog(String title, String[] items, int[] values) {
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setParmString1(title);
		model.setArrayString1(items);
		model.setArrayInt1(values);
		GCEventBusUtils.sendEvent(new EventBusData<>(16777204, model));
	}

	/**
	 * 开启或停止动画重绘定时器
	 *
	 * @param animate   是否需要动画
	 * @param frameRate 每秒重绘次数
	 */
	public void NotifyViewNeedAnimate(boolean animate, int frameRate) {
		if (!animate) {
			if (timerForAnimation != null) {
				timerForAnimation.cancel();
				timerForAnimation = null;
			}
		} else {
			if (timerForAnimation != null) {
				return;
			}
			// The field is assigned in the same statement as the local, which is what marks the
			// animation as running.
			Timer timer = timerForAnimation = new Timer(true);
			redrawForAnimation = false;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Each tick, starting immediately, sets the flag and posts a redraw to the
					// main thread.
					redrawForAnimation = true;
					NotifyViewNeedRedraw();
				}
			}, 0L, 1000 / frameRate);
		}
	}

	/**
	 * Publishes the space name, offsets and scale as event 16729156.
	 */
	public void NotifyViewTagCmdViewData(String space, double offsetX, double offsetY, double scale) {
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setStrSpace(space);
		model.setdOffsetX(offsetX);
		model.setdOffsetY(offsetY);
		model.setdScale(scale);
		GCEventBusUtils.sendEvent(new EventBusData<>(16729156, model));
	}

	/**
	 * Publishes the scale text and value as event 16777203.
	 */
	public void NotifyWBlockScaleChanged(String value, double scale) {
		JNINotifyParamsModel model = new JNINotifyParamsModel();
		model.setValueString(value);
		model.setValueDouble(scale);
		GCEventBusUtils.sendEvent(new EventBusData<>(16777203, model));
	}

	public void OPM_NotifyPropertyChanged() {
	}

	public void OPM_updatePropertyXML(String xml, int flags) {
	}

	/**
	 * The command-ended and will-execute callbacks publish the command name as events 16777079 and
	 * 16777062 and log it.
	 */
	public void OnCommandEnded(String cmdName) {
		GCEventBusUtils.sendEvent(new EventBusData<>(16777079, cmdName));
		GCLogUtils.d("OnCommandEnded =", cmdName);
	}

	public void OnCommandWillExcute(String cmdName) {
		GCEventBusUtils.sendEvent(new EventBusData<>(16777062, cmdName));
		GCLogUtils.d("OnCommandWillExcute =", cmdName);
	}

	public void OnShowSelectPicture(String picturePath, String comment) {
	}

	/**
	 * arr is captured by reference, so the main-thread handler reads its contents when the message
	 * runs, not at call time. The panel is updated only while the activity and its view exist.
	 */
	public void SetPanelDoubleArrayValue(final int flags, final double[] arr, final int len) {
		GCLogUtils.d("", "InputPanel JNI=" + flags);
		new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (CADFilesActivity.m_instance != null && CADFilesActivity.m_instance.m_MyCADView != null) {
					CADFilesActivity.m_instance.showInputPanelStatus(flags, arr, len);
				}
			}
		}.sendMessage(new Message());
	}

	/**
	 * Same as the double variant, for string arrays.
	 */
	public void SetPanelStringArrayValue(final int flags, final String[] arr, final int len) {
		GCLogUtils.d("", "InputPanel JNI=" + flags);
		new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (CADFilesActivity.m_instance != null && CADFilesActivity.m_instance.m_MyCADView != null) {
					CADFilesActivity.m_instance.showInputPanelStatus(flags, arr, len);
				}
			}
		}.sendMessage(new Message());
	}

	/**
	 * Only kPanelMTextWithHeightSet requests the editor with the height option; every other panel
	 * type gets the plain editor.
	 */
	public void SetPanelStringValue(int panelType, String content, String title) {
		if (OCS_CMD_PANEL.kPanelMTextWithHeightSet.toInt() == panelType) {
			showEditView(content, title, true);
		} else {
			showEditView(content, title, false);
		}
	}

	/**
	 * Runs cat /proc/cpuinfo and returns the trimmed text after the first colon of the first line
	 * containing "Serial"; for example, "Serial : 1234" gives "1234". End of output, an I/O error
	 * or no match gives the default string of sixteen zeros.
	 */
	public String getCPUSerial() {
		String serial = "0000000000000000";
		Process process = null;
		LineNumberReader lineReader = null;
		try {
			process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader reader = new InputStreamReader(process.getInputStream());
			lineReader = new LineNumberReader(reader);
			// The loop stops after 99 lines, so a serial line further down is not found.
			for (int i = 1; i < 100; i++) {
				String line = lineReader.readLine();
				if (line == null) {
					return serial;
				}
				if (line.indexOf("Serial") > -1) {
					return line.substring(line.indexOf(":") + 1).trim();
				}
			}
			return serial;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (lineReader != null) {
				try {
					lineReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
		return serial;
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 * The map is filled on first use when neither "Help" nor "Line" is present. Lookups are exact
	 * and case-sensitive: "Trim" gives the trim page, while "trim" falls back to the "Help" entry.
	 */
	public String getHelpURL(String name) {
		if (mapHelpUrl == null) {
			mapHelpUrl = new HashMap<>();
		}
		if (!mapHelpUrl.containsKey("Help") && !mapHelpUrl.containsKey("Line")) {
			mapHelpUrl.put("Help", ApplicationStone.getInstance().getString(R.string.CAD_Help_Help));
			mapHelpUrl.put("Line", ApplicationStone.getInstance().getString(R.string.CAD_Help_Line));
			mapHelpUrl.put("Polyline", ApplicationStone.getInstance().getString(R.string.CAD_Help_Polyline));
			mapHelpUrl.put("Rectangle", ApplicationStone.getInstance().getString(R.string.CAD_Help_Rectangle));
			mapHelpUrl.put("Revcloud", ApplicationStone.getInstance().getString(R.string.CAD_Help_Revcloud));
			mapHelpUrl.put("Text", ApplicationStone.getInstance().getString(R.string.CAD_Help_Text));
			mapHelpUrl.put("Arc", ApplicationStone.getInstance().getString(R.string.CAD_Help_Arc));
			mapHelpUrl.put("Circle", ApplicationStone.getInstance().getString(R.string.CAD_Help_Circle));
			mapHelpUrl.put("Notation", ApplicationStone.getInstance().getString(R.string.CAD_Help_Notation));
			mapHelpUrl.put("Sketch", ApplicationStone.getInstance().getString(R.string.CAD_Help_Sketch));
			mapHelpUrl.put("Smart Pen", ApplicationStone.getInstance().getString(R.string.CAD_Help_SmartPen));
			mapHelpUrl.put("Copy", ApplicationStone.getInstance().getString(R.string.CAD_Help_Copy));
			mapHelpUrl.put("Move", ApplicationStone.getInstance().getString(R.string.CAD_Help_Move));
			mapHelpUrl.put("Rotate", ApplicationStone.getInstance().getString(R.string.CAD_Help_Rotate));
			mapHelpUrl.put("Mirror", ApplicationStone.getInstance().getString(R.string.CAD_Help_Mirror));
			mapHelpUrl.put("Color", ApplicationStone.getInstance().getString(R.string.CAD_Help_Color));
			mapHelpUrl.put("Edit Color", ApplicationStone.getInstance().getString(R.string.CAD_Help_EditColor));
			mapHelpUrl.put("Layout", ApplicationStone.getInstance().getString(R.string.CAD_Help_Layout));
			mapHelpUrl.put("Layer", ApplicationStone.getInstance().getString(R.string.CAD_Help_Layer));
			mapHelpUrl.put("Visual Style", ApplicationStone.getInstance().getString(R.string.CAD_Help_VisualStyle));
			mapHelpUrl.put("Export", ApplicationStone.getInstance().getString(R.string.CAD_Help_Export));
			mapHelpUrl.put("Area", ApplicationStone.getInstance().getString(R.string.CAD_Help_MEASURE_Area));
			mapHelpUrl.put("Lateral Area",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_MEASURE_Lateral_Area));
			mapHelpUrl.put("Distance", ApplicationStone.getInstance().getString(R.string.CAD_Help_MEASURE_Distance));
			mapHelpUrl.put("ID", ApplicationStone.getInstance().getString(R.string.CAD_Help_MEASURE_ID));
			mapHelpUrl.put("Arc length", ApplicationStone.getInstance().getString(R.string.CAD_Help_MEASURE_ARC));
			mapHelpUrl.put("Entity", ApplicationStone.getInstance().getString(R.string.CAD_Help_MEASURE_ENTITY));
			mapHelpUrl.put("Scale", ApplicationStone.getInstance().getString(R.string.CAD_Help_Help));
			mapHelpUrl.put("Delete", ApplicationStone.getInstance().getString(R.string.CAD_Help_Delete));
			mapHelpUrl.put("Edit Text", ApplicationStone.getInstance().getString(R.string.CAD_Help_EditText));
			mapHelpUrl.put("ClearSelction", ApplicationStone.getInstance().getString(R.string.CAD_Help_Help));
			mapHelpUrl.put("Trim", ApplicationStone.getInstance().getString(R.string.CAD_Help_Trim));
			mapHelpUrl.put("Extend", ApplicationStone.getInstance().getString(R.string.CAD_Help_Extend));
			mapHelpUrl.put("Offset", ApplicationStone.getInstance().getString(R.string.CAD_Help_Offset));
			mapHelpUrl.put("Fillet", ApplicationStone.getInstance().getString(R.string.CAD_Help_Fillet));
			mapHelpUrl.put("Chamfer", ApplicationStone.getInstance().getString(R.string.CAD_Help_Chamfer));
			mapHelpUrl.put("Label Coordinate", ApplicationStone.getInstance().getString(R.string.CAD_Help_Coord));
			mapHelpUrl.put("Count Block", ApplicationStone.getInstance().getString(R.string.CAD_Help_Block));
			mapHelpUrl.put("Angle", ApplicationStone.getInstance().getString(R.string.CAD_Help_Angle));
			mapHelpUrl.put("Layer List", ApplicationStone.getInstance().getString(R.string.CAD_Help_Layer_List));
			mapHelpUrl.put("Layer Off", ApplicationStone.getInstance().getString(R.string.CAD_Help_Layer_Off));
			mapHelpUrl.put("Layer Previous", ApplicationStone.getInstance().getString(R.string.CAD_Help_Layer_Previous));
			mapHelpUrl.put("Make Layer Current",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Layer_Make_Current));
			mapHelpUrl.put("Off Other layers",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Layer_Off_Other));
			mapHelpUrl.put("Turn All Layers On",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Layer_On_All));
			mapHelpUrl.put("Dimaligned", ApplicationStone.getInstance().getString(R.string.CAD_Help_Dimaligned));
			mapHelpUrl.put("Dimangular", ApplicationStone.getInstance().getString(R.string.CAD_Help_Dimangular));
			mapHelpUrl.put("Dimradius", ApplicationStone.getInstance().getString(R.string.CAD_Help_Dimradius));
			mapHelpUrl.put("Dimdiameter", ApplicationStone.getInstance().getString(R.string.CAD_Help_Dimdiameter));
			mapHelpUrl.put("Dimarc", ApplicationStone.getInstance().getString(R.string.CAD_Help_Dimarc));
			mapHelpUrl.put("Dimlinear", ApplicationStone.getInstance().getString(R.string.CAD_Help_Dimlinear));
			mapHelpUrl.put("Bookmark", ApplicationStone.getInstance().getString(R.string.CAD_Help_Bookmark));
			mapHelpUrl.put("Annotation", ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation));
			mapHelpUrl.put("Annotation_arrow",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_arrow));
			mapHelpUrl.put("Annotation_ellipse",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_ellipse));
			mapHelpUrl.put("Annotation_image",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_image));
			mapHelpUrl.put("Annotation_leader",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_leader));
			mapHelpUrl.put("Annotation_line",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_line));
			mapHelpUrl.put("Annotation_recording",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_recording));
			mapHelpUrl.put("Annotation_rectangle",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_rectangle));
			mapHelpUrl.put("Annotation_revcloud",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_revcloud));
			mapHelpUrl.put("Annotation_sketch",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_sketch));
			mapHelpUrl.put("Annotation_text",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_text));
			mapHelpUrl.put("Split View", ApplicationStone.getInstance().getString(R.string.CAD_Help_SplitView));
			mapHelpUrl.put("DwgSynchronize", ApplicationStone.getInstance().getString(R.string.CAD_Help_DwgSynchronize));
			mapHelpUrl.put("AddOthers", ApplicationStone.getInstance().getString(R.string.CAD_Help_AddOthers));
			mapHelpUrl.put("VoiceCalls", ApplicationStone.getInstance().getString(R.string.CAD_Help_VoiceCalls));
			mapHelpUrl.put("Statistic_Result",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Statistic_Result));
			mapHelpUrl.put("Ellipse", ApplicationStone.getInstance().getString(R.string.CAD_Help_Ellipse));
			mapHelpUrl.put("Scale_base_point",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Scale_base_point));
			mapHelpUrl.put("Insert Block", ApplicationStone.getInstance().getString(R.string.CAD_Help_Insert_Block));
			mapHelpUrl.put("Useful Words", ApplicationStone.getInstance().getString(R.string.CAD_Help_Useful_Words));
			mapHelpUrl.put("Dimension_Settings",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Dimension_Settings));
			mapHelpUrl.put("Distance_Continuous",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Distance_Continuous));
			mapHelpUrl.put("Incremental_Copy",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Incremental_Copy));
			mapHelpUrl.put("Find", ApplicationStone.getInstance().getString(R.string.CAD_Help_Find));
			mapHelpUrl.put("Text_height", ApplicationStone.getInstance().getString(R.string.CAD_Help_Text_height));
			mapHelpUrl.put("Annotation_find",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Annotation_find));
			mapHelpUrl.put("Edit Block Attribute",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Edit_Block_Attribute));
			mapHelpUrl.put("Explode", ApplicationStone.getInstance().getString(R.string.CAD_Help_Explode));
			mapHelpUrl.put("Linetype", ApplicationStone.getInstance().getString(R.string.CAD_Help_Linetype));
			mapHelpUrl.put("Modify Linetype",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Modify_Linetype));
			mapHelpUrl.put("HistoryVersion", ApplicationStone.getInstance().getString(R.string.CAD_Help_HistoryVersion));
			mapHelpUrl.put("UploadVersion", ApplicationStone.getInstance().getString(R.string.CAD_Help_UploadVersion));
			mapHelpUrl.put("View 3D models", ApplicationStone.getInstance().getString(R.string.CAD_Help_View_3D_models));
			mapHelpUrl.put("CountPattern", ApplicationStone.getInstance().getString(R.string.CAD_Help_Find_Graphic));
			mapHelpUrl.put("Divide", ApplicationStone.getInstance().getString(R.string.CAD_Help_Divide));
			mapHelpUrl.put("New_block", ApplicationStone.getInstance().getString(R.string.CAD_Help_New_block));
			mapHelpUrl.put("Linetype_settings",
					ApplicationStone.getInstance().getString(R.string.CAD_Help_Linetype_settings));
			// This second put replaces the earlier "Scale" entry, so Scale maps to CAD_Help_Scale.
			mapHelpUrl.put("Scale", ApplicationStone.getInstance().getString(R.string.CAD_Help_Scale));
			mapHelpUrl.put("Copy_C", ApplicationStone.getInstance().getString(R.string.CAD_Help_Copy_C));
			mapHelpUrl.put("Paste_C", ApplicationStone.getInstance().getString(R.string.CAD_Help_Paste_C));
		}
		if (mapHelpUrl.containsKey(name)) {
			return mapHelpUrl.get(name);
		}
		return mapHelpUrl.get("Help");
	}

	/**
	 * Chooses a fixed ARGB int from index % 10. Java's remainder keeps the sign, so -3 gives -3
	 * and, like 0, falls to the default rgb(125, 0, 200). For example, 13 gives case 3 and
	 * -12303292.
	 */
	public int getLayerColor(int index) {
		int color;
		switch (index % 10) {
			case 1:
				color = -16776961;
				break;
			case 2:
				color = -16711681;
				break;
			case 3:
				color = -12303292;
				break;
			case 4:
				color = -7829368;
				break;
			case 5:
				color = -16711936;
				break;
			case 6:
				color = -3355444;
				break;
			case 7:
				color = -65281;
				break;
			case 8:
				color = -65536;
				break;
			case 9:
				color = -256;
				break;
			default:
				color = Color.rgb(125, 0, 200);
				break;
		}
		return color;
	}

	/**
	 * Dismisses the editor dialog created by showTextEdit, if one was ever built.
	 */
	public void hideEditView() {
		if (mCustomDialogCADEdit != null) {
			mCustomDialogCADEdit.dismiss();
		}
	}

	/**
	 * Returns 0 without showing a dialog.
	 */
	public int popSetColorDialog(boolean show, int color) {
		return 0;
	}

	/**
	 * Clears the coordinate-name list and records the count before the value calls arrive.
	 */
	public void setDimCoordUCSListCnt(int count) {
		intCoordCounts = count;
		mListDimCoordCoords.clear();
	}

	/**
	 * List.add(index, ...) inserts, so each index must be no greater than the current size.
	 * Indexes 0, 1, 2 in order work, while index 1 on an empty list throws
	 * IndexOutOfBoundsException.
	 */
	public void setDimCoordUCSListValue(String name, int index) {
		mListDimCoordCoords.add(index, name);
	}

	public void setMeasureCoordUCSListCnt(int count) {
		intMeasureCoordCounts = count;
		mListMeasureCoordCoords.clear();
	}

	/**
	 * Same insertion rule as the dimension-coordinate list.
	 */
	public void setMeasureCoordUCSListValue(String name, int index) {
		mListMeasureCoordCoords.add(index, name);
	}

	/**
	 * Writes one clip point into the pending clip parameters, so newClipImageInfo must come first.
	 */
	public void setPolygonPnt(int index, float x, float y) {
		myClipParaminfo.setPolygonPnt(index, x, y);
	}

	/**
	 * Starts a new layer set: the count guards setLayerValue and the previous layers are cleared.
	 */
	public void setSelectLayerCnt(int count) {
		layerCount = count;
		m_ListLayerData.clear();
	}

	/**
	 * Besides clearing the layout data, drops the list view and adapter references so the next
	 * selectLayoutBar rebuilds its listener and adapter.
	 */
	public void setSelectLayoutCnt(int count) {
		layoutCount = count;
		mapLayoutKey.clear();
		listLayoutKey.clear();
		mListViewLayout = null;
		mQuickAdapter = null;
	}

	/**
	 * 启动或停止内核定时器
	 *
	 * @param elapse 间隔毫秒，0 为停止
	 * @param mkey   定时器ID
	 */
	public void setTimmer(int elapse, final int mkey) {
		debugTool.i("setTimmer", "elapse:" + elapse + ",key:" + mkey);
		if (mkey == 8293) {
			if (elapse == 0) {
				GCEventBusUtils.sendEvent(new EventBusData<>(673720575, Boolean.valueOf(true)));
			} else {
				GCEventBusUtils.sendEvent(new EventBusData<>(673720575, Boolean.valueOf(false)));
			}
		}
		// An elapse of 0 cancels and forgets the timer for this key; an unknown key is ignored.
		if (elapse == 0) {
			Timer timer = mtimerMap.get(mkey);
			if (timer != null) {
				mtimerMap.remove(Integer.valueOf(mkey));
				timer.cancel();
			}
		} else {
			// A new timer replaces any earlier one with the same key, and the earlier one is
			// cancelled. It fires first after elapse ms and then every elapse ms with fixed delay.
			// Each tick posts OnTimer(mkey) to the main thread. A negative elapse is rejected by
			// Timer.schedule.
			Timer timer = new Timer(true);
			Timer oldTimer = mtimerMap.put(mkey, timer);
			if (oldTimer != null) {
				oldTimer.cancel();
			}
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					try {
						new Handler(Looper.getMainLooper()) {
							@Override
							public void handleMessage(Message msg) {
								ApplicationStone.getInstance().getJNIMethodCall().OnTimer(mkey);
							}
						}.sendMessage(Message.obtain());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			long period = elapse;
			timer.schedule(task, period, period);
		}
	}

	/**
	 * Moves layout selection onto the main thread, with the index carried in arg1.
	 */
	public void showSelectLayoutBar(int index) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				selectLayoutBar(msg.arg1);
			}
		};
		Message msg = new Message();
		msg.arg1 = index;
		handler.sendMessage(msg);
	}

	/**
	 * Wraps the caller's list directly when it is non-null, so row toggles change the shared layer
	 * data. getItem returns the position, not the model.
	 */
	public class LayerListView extends BaseAdapter {
		public List<LayerModel> m_List = new ArrayList<>();
		public Context context;

		public LayerListView(Context context, List<LayerModel> m_List) {
			this.context = context;
			if (m_List != null) {
				this.m_List = m_List;
			} else {
				this.m_List = new ArrayList<>();
			}
		}

		@Override
		public int getCount() {
			return m_List.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through the ViewHolder, so every listener is set again on each bind to
		 * capture the current item.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View itemView;
			if (convertView == null) {
				holder = new ViewHolder();
				itemView = View.inflate(context, R.layout.cadmain_layer_items, null);
				holder.layerColor = (ImageButton) itemView.findViewById(R.id.layerColor);
				holder.layerSelected = (ImageButton) itemView.findViewById(R.id.layerSelected);
				holder.layerOn = (ImageButton) itemView.findViewById(R.id.layerOn);
				holder.layerLock = (ImageButton) itemView.findViewById(R.id.layerLock);
				holder.layerName = (TextView) itemView.findViewById(R.id.layerName);
				itemView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				itemView = convertView;
			}
			final LayerModel itemData = m_List.get(position);
			int color = itemData.getColor();
			// 白色或黑色按背景色显示
			if (color == -1 || color == -16777216) {
				if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
					color = -1;
				} else {
					color = -16777216;
				}
			}
			holder.layerColor.setBackgroundColor(color);
			// The current-layer icon matches the activity's current layer name case-insensitively.
			if (itemData.getsName().equalsIgnoreCase(CADFilesActivity.m_instance.strCurrentLayerName)) {
				holder.layerSelected.setImageResource(R.drawable.cad_layer_select_on);
			} else {
				holder.layerSelected.setImageResource(R.drawable.cad_layer_select_off);
			}
			// Open layers get name color -1, closed ones -7829368.
			if (itemData.isbOpen()) {
				holder.layerName.setTextColor(-1);
				holder.layerOn.setImageResource(R.drawable.cad_layer_on);
			} else {
				holder.layerName.setTextColor(-7829368);
				holder.layerOn.setImageResource(R.drawable.cad_layer_off);
			}
			if (itemData.isbLock()) {
				holder.layerLock.setImageResource(R.drawable.cad_layer_lock);
			} else {
				holder.layerLock.setImageResource(R.drawable.cad_layer_unlock);
			}
			holder.layerName.setText(itemData.getsName());
			// Tapping the select button on the current layer does nothing; on any other layer it
			// publishes that layer's model as event 16775031.
			holder.layerSelected.setOnClickListener(view -> {
				if (itemData.getsName().equalsIgnoreCase(CADFilesActivity.m_instance.strCurrentLayerName)) {
					return;
				}
				GCEventBusUtils.sendEvent(new EventBusData<>(16775031, itemData));
			});
			// Every bind of row 1, including rebinds during scrolling, republishes that row's
			// select button as event 842150655.
			if (position == 1) {
				GCEventBusUtils.sendEvent(new EventBusData<>(842150655, holder.layerSelected));
			}
			// Flips the lock flag, refreshes the list, and sends all four flags to onLayer. The
			// analytics label is chosen from the new lock state.
			holder.layerLock.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					itemData.setbLock(!itemData.isbLock());
					LayerListView.this.notifyDataSetChanged();
					int isOpen = itemData.isbOpen() ? 1 : 0;
					int isLock = itemData.isbLock() ? 1 : 0;
					int isFrozen = itemData.isbFrozen() ? 1 : 0;
					ApplicationStone.getInstance().getJNIMethodCall()
							.onLayer(itemData.getsName(), isOpen, isLock, isFrozen, itemData.getColor());
					JNIMethodCall.setUmengDataAnalysisParams("Gstarcad_Statistics_Layer", "Gstarcad_Key_ButtonName",
							isLock == 1
									? "\u56fe\u5c42\u5217\u8868\u4e2d\u70b9\u51fb\u9501\u5b9a\u56fe\u5c42\u6b21\u6570"
									: "\u56fe\u5c42\u5217\u8868\u4e2d\u70b9\u51fb\u89e3\u9501\u56fe\u5c42\u6b21\u6570");
				}
			});
			return itemView;
		}

		public class ViewHolder {
			ImageButton layerColor;
			ImageButton layerLock;
			TextView layerName;
			ImageButton layerOn;
			ImageButton layerSelected;
		}
	}

	/**
	 * Wraps the find result list directly, like LayerListView. Replaced results use the blue text
	 * color and all others the white text color. Black or white result colors are adjusted to the
	 * background color in the same way as the layer swatches.
	 */
	public class FindResultListViewAdapter extends BaseAdapter {
		public List<FindResultModel> m_List = new ArrayList<>();
		public Context context;

		public FindResultListViewAdapter(Context context, List<FindResultModel> m_List) {
			this.context = context;
			if (m_List != null) {
				this.m_List = m_List;
			} else {
				this.m_List = new ArrayList<>();
			}
		}

		@Override
		public int getCount() {
			return m_List.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View itemView;
			if (convertView == null) {
				holder = new ViewHolder();
				itemView = View.inflate(context, R.layout.cadmain_find_result_items, null);
				holder.imageViewFindResultColor = (ImageButton) itemView.findViewById(R.id.imageViewFindResultColor);
				holder.textViewFindResultContent = (TextView) itemView.findViewById(R.id.textViewFindResultContent);
				holder.textViewFindResultType = (TextView) itemView.findViewById(R.id.textViewFindResultType);
				itemView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				itemView = convertView;
			}
			FindResultModel model = m_List.get(position);
			int color = model.getColor();
			// 白色或黑色按背景色显示
			if (color == -1 || color == -16777216) {
				if (ApplicationStone.getInstance().getBackgroundColor() == 0) {
					color = -1;
				} else {
					color = -16777216;
				}
			}
			if (model.isbReplaced()) {
				holder.textViewFindResultContent.setTextColor(ContextCompat.getColor(mContext,
						R.color.brivato_bg_color_blue));
			} else {
				holder.textViewFindResultContent.setTextColor(ContextCompat.getColor(mContext,
						R.color.brivato_text_color_white));
			}
			holder.imageViewFindResultColor.setBackgroundColor(color);
			holder.textViewFindResultContent.setText(model.getStrContents());
			holder.textViewFindResultType.setText(model.getnTypeString());
			return itemView;
		}

		public class ViewHolder {
			ImageButton imageViewFindResultColor;
			TextView textViewFindResultContent;
			TextView textViewFindResultType;
		}
	}

}
