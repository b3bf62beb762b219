/*
 * A SurfaceView that shows what the JNIMethodCall engine draws and turns finger input into engine
 * touch messages. Surface callbacks create and release an EGL display, context and window surface,
 * and onSizeChanged passes screen density and view size to the engine. Touches reach onTouchEvent,
 * which keeps per-gesture state (mode, anchor points, timers and flags) across events to choose
 * between single-finger, simulated two-finger and real two-finger messages. onDraw either scales
 * the shared draw buffer into a dirty rectangle or asks the engine to Draw2Device. Drawing, sizing
 * and touch handling return early while JNIMethodCall.isBackPerform is set or the host
 * CADFilesActivity reports isloadOk false.
 */
package com.rensabex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.debugTools.debugTool;
import com.rensabex.cmd.OCS_MSG;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCDeviceUtils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class MyCADView extends SurfaceView implements
		android.view.SurfaceHolder.Callback {

	private static final String TAG = "GcadMc.View";
	private final GestureHandler mGestureHandler; // 用于触摸事件的处理。

	/**
	 * EGL handles created together in initEGL and released together in destroyEGL, which uses
	 * eglSurface to decide whether there is anything to tear down.
	 */
	private EGL10 egl;
	private EGLDisplay eglDisplay;
	private EGLSurface eglSurface;
	private EGLContext eglContext;

	/**
	 * Time of the last down or pointer-up, used in ACTION_MOVE to get elapsed milliseconds for the
	 * speed test.
	 */
	private Long currentTime = 0L;
	/**
	 * Set when the first move of a drag is sent as a simulated two-finger down; while set, moves
	 * go out as OM_TOUCH2MOVE and ACTION_UP closes with OM_TOUCH2UP.
	 */
	private boolean hh = false;
	/**
	 * Set by a second finger going down and cleared on ACTION_UP or by the first drag move after
	 * the second finger lifts.
	 */
	private boolean isTwos = false;
	boolean bNeedUiRedraw = false;
	private final static int NONE = 0;
	private final static int DRAG = 1;
	private final static int ZOOM = 2;
	private int mode = NONE;// 根据双点确定是否是缩放
	/**
	 * Zero until the first move of a drag has been classified; ACTION_UP resets it so each gesture
	 * is classified once.
	 */
	private int control;
	/**
	 * Position of pointer 0 recorded when the second finger lifts, replayed by the next drag move.
	 */
	private int dFirstx;
	private int dFirsty;
	private boolean isSingleMove = false;
	private boolean isDowmPoint;
	private boolean isfirstDown = true;
	private boolean isPointSelected; // 选中点 or 选中矩形
	public boolean mReady = false;
	public boolean use3dView = false;
	public boolean bFullScreen = false; // 是否全屏 ，
	private boolean isReturnFromMove = false; // 判断是否有单指移动，如果有就变为单指按下，进行选择，而不是单指移动
	private boolean mbCallInit = false;
	public Bitmap m_Bitmap;
	/**
	 * Anchor of the current drag, taken from the down, from pointer 1 on pointer-up, or from the
	 * first move after a two-finger gesture.
	 */
	private int startX;
	private int starY;
	public Matrix m_Matrix;

	/**
	 * Only touch routing is set up here; holder callbacks and m_Matrix are set only in the
	 * CADFilesActivity constructor.
	 */
	public MyCADView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setLongClickable(true);

		mGestureHandler = new GestureHandler(context);
		// Per Android view dispatch, onTouchEvent below runs only when this listener's
		// GestureHandler call returns false.
		super.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureHandler.onTouchEvent(event);
			}
		});
		debugTool.i(TAG, "MyCADView2");
	}

	public MyCADView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		super.setLongClickable(true);

		mGestureHandler = new GestureHandler(context);
		super.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureHandler.onTouchEvent(event);
			}
		});
		debugTool.i(TAG, "MyCADView3");
	}

	/**
	 * Registers this view as the holder callback so surfaceCreated and surfaceDestroyed drive EGL
	 * setup and teardown.
	 */
	public MyCADView(CADFilesActivity context) {
		super(context);
		debugTool.i(TAG, "MyCADView");
		use3dView = false;// 默认是2d模式。
		m_Matrix = new Matrix();
		SurfaceHolder holder = this.getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGBA_8888);

		mReady = false;

		super.setLongClickable(true);

		mGestureHandler = new GestureHandler(context);
		super.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureHandler.onTouchEvent(event);
			}
		});
		debugTool.i(TAG, "MyCADView1");
	}

	/**
	 * The context is unbound before the context and surface are destroyed; nulling every field
	 * makes a second call do nothing.
	 */
	private void destroyEGL() {
		debugTool.i(TAG, "destroyEGL");
		if (eglSurface != null) {
			egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			egl.eglDestroyContext(eglDisplay, eglContext);
			egl.eglDestroySurface(eglDisplay, eglSurface);
			eglDisplay = null;
			eglSurface = null;
			eglContext = null;
			egl = null;
		}
		debugTool.i(TAG, "destroyEGL1");
	}

	/**
	 * 是否需要重绘
	 * 
	 * @param redrawRect
	 */
	private boolean immediatelyRedraw(RedrawRect redrawRect) {
		debugTool.i(TAG, "ACTION_MOVE");
		if (JNIMethodCall.isBackPerform) {
			return false;
		}

		if (!isLoadOk()) {
			return false;
		}
		if (ApplicationStone.getInstance().getJNIMethodCall().IsDrawImmediately() == 1
				&& JNIMethodCall.bRedraw) {
			redrawRect.pntLeftTop.x = JNIMethodCall.x1;
			redrawRect.pntLeftTop.y = JNIMethodCall.y1;
			redrawRect.pntRightBottom.x = JNIMethodCall.x2;
			redrawRect.pntRightBottom.y = JNIMethodCall.y2;
			// Clearing the flag consumes the rectangle, so one engine request gives one immediate
			// redraw.
			JNIMethodCall.bRedraw = false;
			debugTool.i(TAG, "ACTION_MOVE1");
			return true;
		}
		debugTool.i(TAG, "ACTION_MOVE2");
		return false;
	}

	/**
	 * Each failing step tears down what exists and returns false; on success the surface is
	 * created but no context is made current here.
	 */
	private boolean initEGL() {
		debugTool.i(TAG, "initEGL");
		egl = (EGL10) EGLContext.getEGL();
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		if (EGL10.EGL_NO_DISPLAY == eglDisplay) {
			debugTool.i(TAG, "eglGetDisplay() failed");
			destroyEGL();
			return false;
		}

		int[] version = new int[2];
		if (!egl.eglInitialize(eglDisplay, version)) {
			debugTool.i(TAG, "eglInitialize() failed");
			destroyEGL();
			return false;
		}
		debugTool.i(TAG, "EGL version = " + version[0] + "." + version[1]);

		// Asks for a window-capable config with 8-bit red, green and blue and a 16-bit depth
		// buffer; only the first match is requested.
		int[] configAttr = { EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
				EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
				EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfigs = new int[1];
		if (!egl.eglChooseConfig(eglDisplay, configAttr, configs, 1, numConfigs)
				|| numConfigs[0] <= 0) {
			debugTool.i(TAG, "eglChooseConfig() failed");
			destroyEGL();
			return false;
		}

		EGLConfig config = configs[0];
		eglContext = egl.eglCreateContext(eglDisplay, config,
				EGL10.EGL_NO_CONTEXT, null);

		if (EGL10.EGL_NO_CONTEXT == eglContext) {
			debugTool.i(TAG, "eglCreateContext() failed");
			destroyEGL();
			return false;
		}

		eglSurface = egl.eglCreateWindowSurface(eglDisplay, config,
				this.getHolder(), null);
		if (EGL10.EGL_NO_SURFACE == eglSurface) {
			debugTool.i(TAG, "eglCreateWindowSurface() failed");
			destroyEGL();
			return false;
		}
		debugTool.i(TAG, "initEGL2");

		return true;
	}

	/**
	 * Gates drawing, sizing and touch on the host activity's isloadOk flag.
	 */
	private boolean isLoadOk() {
		debugTool.i(TAG, "isLoadOk");
		if (getContext() == null) {
			return false;
		}

		CADFilesActivity activity = (CADFilesActivity) getContext();
		if (activity != null) {
			debugTool.i(TAG, "isLoadOk2");
			return activity.isloadOk;
		}
		debugTool.i(TAG, "isLoadOk3");
		return false;

	}

	/**
	 * 判断单个点能不能移动
	 */
	public boolean IsCanSingleMove() {
		debugTool.i(TAG, "IsCanSingleMove");
		if (use3dView) {
			return false;
		}
		if (bFullScreen) {
			return true;
		} else {
			String temp = JNIMethodCall.getCurCommandName();
			if (temp.isEmpty() || temp.equals("CMD_PAN")
					|| temp.equals("CMD_ZOOM")) {
				if (isSingleMove) {
					return true;
				} else {
					debugTool.i(TAG, "IsCanSingleMove1");
					return false;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public void destroyDrawingCache() {
		super.destroyDrawingCache();
		debugTool.i(TAG, "destroyDrawingCache");
	}

	/**
	 * Reports whether the engine has a command executing, not the isDowmPoint field.
	 */
	public boolean isDowmPoint() {
		ApplicationStone.getInstance().getJNIInstance();
		return JNIMethodCall.hasCommandExecutingNow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		debugTool.i(TAG, "onDraw1");
		if (JNIMethodCall.isBackPerform) {
			return;
		}

		if (!isLoadOk()) {
			return;
		}
		RedrawRect redrawRect = new RedrawRect(false, 0, 0, 0, 0);
		if (immediatelyRedraw(redrawRect)) { // 判断是否直接刷新。

			try {
				int sw = redrawRect.pntLeftTop.x;
				int sh = redrawRect.pntLeftTop.y;
				int ew = redrawRect.pntRightBottom.x;
				int eh = redrawRect.pntRightBottom.y;
				int w = ApplicationStone.getInstance().getJNIInstance().width;
				int h = ApplicationStone.getInstance().getJNIInstance().height;

				// The bitmap is built from drawbuffer at the engine's width by height in RGB_565
				// and reused until recycled.
				if (m_Bitmap == null || m_Bitmap.isRecycled()) {
					debugTool.i(TAG, "createBitmap start");
					m_Bitmap = Bitmap.createBitmap(JNIMethodCall.drawbuffer, w,
							h, Bitmap.Config.RGB_565);
					debugTool.i(TAG, "createBitmap stop");
					if (m_Bitmap == null) {
						debugTool.i(TAG, "createBitmap failed");
					}
				}

				// The whole buffer is scaled into the dirty rectangle; with w=1080, h=1920 and
				// rectangle (0,0,540,960) it is drawn at half size.
				Rect mdst = new Rect(sw, sh, ew, eh);
				Rect mrcSrc = new Rect(0, 0, w, h);

				canvas.drawBitmap(m_Bitmap, mrcSrc, mdst, null);
			} catch (Exception e) {
				// Recycling on failure forces the next immediate redraw to build the bitmap again.
				e.printStackTrace();
				if (m_Bitmap != null) {
					if (m_Bitmap.isRecycled() == false) {
						m_Bitmap.recycle();
						m_Bitmap = null;
					}
				}
			}

		} else {
			// Outside immediate mode the cached bitmap is dropped, so the next immediate redraw
			// rebuilds it from the current drawbuffer.
			if (m_Bitmap != null) {
				if (m_Bitmap.isRecycled() == false) {
					m_Bitmap.recycle();
					m_Bitmap = null;
				}
			}

			if (use3dView) {
				ApplicationStone.getInstance().getJNIMethodCall().Draw2Device(canvas);
			} else {
				ApplicationStone.getInstance().getJNIMethodCall().Draw2Device(canvas);
			}
		}

		debugTool.i(TAG, "onDraw2");

	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		debugTool.i(TAG, "onSizeChanged");

		if (!isLoadOk()) {
			return;
		}
		if ((width != oldWidth) || (height != oldHeight) || (!mbCallInit)) {
			if (JNIMethodCall.isBackPerform) {
				return;
			}
			float ScreenDensity = GCDeviceUtils.getScreenDensity(getContext());
			ApplicationStone.getInstance().getJNIMethodCall().SetScreenDensity(ScreenDensity);
			ApplicationStone.getInstance().getJNIMethodCall().FireViewSizeChanged(0, width,
					height);
			mbCallInit = true;
		}

		debugTool.i(TAG, "onSizeChanged1");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		debugTool.i(TAG, "onTouchEvent");

		// Returning true consumes the event while the engine is busy.
		if (JNIMethodCall.isBackPerform) {
			return true;
		}

		if (!isLoadOk()) {
			return false;
		}

		if (TextUtils.isEmpty(AppSharedPreferences.getInstance()
				.getTipsMessageValue())) {
			isDowmPoint = false;
		}

		// The toolbar is hidden at the start of every gesture.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			CADFilesActivity.m_instance.hideToolbar();

		}

		// Masking removes the pointer index, so pointer-down and pointer-up match for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:// 单个手指

			debugTool.i(TAG, "ACTION_DOWN");
			startX = (int) event.getX();
			starY = (int) event.getY();
			currentTime = System.currentTimeMillis();
			mode = DRAG;
			// When single-finger movement is not allowed, the down goes to the engine at once, and
			// clearing isfirstDown stops ACTION_UP from sending a second down for tap selection.
			if (isDowmPoint || (!IsCanSingleMove())) {
				isfirstDown = false;
				int actionType3 = OCS_MSG.OM_TOUCH_DOWN.toInt();
				ApplicationStone.getInstance().getJNIMethodCall().OnTouchMessage(actionType3,
						(int) event.getX(), (int) event.getY(), 1);
			}
			debugTool.i(TAG, "ACTION_DOWN1");
			break;
		case MotionEvent.ACTION_UP:// 单个手指
			debugTool.i(TAG, "ACTION_UP");
			isTwos = false;
			control = 0;
			// A tap with no move and no second finger sends its deferred down here, before the up.
			if (IsCanSingleMove() && (!isPointSelected) && !isDowmPoint
					&& isfirstDown) {// 单点选择放到此处，当选中点和选中矩形不成立时需要
				isPointSelected = false;
				int actionType2 = OCS_MSG.OM_TOUCH_DOWN.toInt();
				ApplicationStone.getInstance().getJNIMethodCall().OnTouchMessage(actionType2,
						(int) (event.getX()), (int) event.getY(), 1);
			}

			// A drag sent as simulated two-finger input is closed with the same 10-pixel offset
			// pair it was opened with, then a single move at the lift point.
			if (hh && !isDowmPoint && IsCanSingleMove()) {
				hh = false;

				int actionType2 = OCS_MSG.OM_TOUCH_MOVE.toInt();
				ApplicationStone.getInstance().getJNIMethodCall().OnTouch2Message(
						OCS_MSG.OM_TOUCH2UP.toInt(),
						(int) (event.getX(0) - 10),
						(int) (event.getY(0) - 10), (int) (event.getX(0)),
						(int) (event.getY(0)));
				ApplicationStone.getInstance().getJNIMethodCall().OnTouchMessage(actionType2,
						(int) event.getX(0), (int) event.getY(0), 1);

			} else {
				// A first move that was tiny and quick marked the gesture as a tap, so a down is
				// sent before the up.
				if (isReturnFromMove) {
					int downActionType = OCS_MSG.OM_TOUCH_DOWN.toInt();
					ApplicationStone.getInstance().getJNIMethodCall().OnTouchMessage(
							downActionType, (int) (event.getX()),
							(int) event.getY(), 1);
				}

				int actionType2 = OCS_MSG.OM_TOUCH_UP.toInt();
				ApplicationStone.getInstance().getJNIMethodCall().OnTouchMessage(actionType2,
						(int) event.getX(), (int) event.getY(), 1);

			}
			// Per-gesture flags are reset so the next gesture starts clean.
			isPointSelected = false;
			isfirstDown = true;
			isReturnFromMove = false;

			debugTool.i(TAG, "ACTION_UP1");
			break;
		case MotionEvent.ACTION_POINTER_DOWN:// 双个手指
			// A second finger switches to ZOOM and sets isPointSelected so releasing does not
			// trigger tap selection.
			if (event.getPointerCount() > 1) {
				debugTool.i(TAG, "ACTION_POINTER_DOWN");
				isPointSelected = true;
				isTwos = true;
				mode = ZOOM;
				int actionType4 = OCS_MSG.OM_TOUCH2DOWN.toInt();
				if (event.getPointerCount() > 1) {
					ApplicationStone.getInstance().getJNIMethodCall().OnTouch2Message(
							actionType4, (int) event.getX(0),
							(int) event.getY(0), (int) event.getX(1),
							(int) event.getY(1));
				}
				debugTool.i(TAG, "ACTION_POINTER_DOWN1");
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:// 双个手指
			// Going back to one finger: pointer 0 is stored in dFirstx/dFirsty, pointer 1 becomes
			// the anchor and the timer restarts, then a single move and an OM_TOUCH2UP close the
			// two-finger state.
			if (event.getPointerCount() > 1) {
				debugTool.i(TAG, "ACTION_POINTER_UP");
				currentTime = System.currentTimeMillis();
				if (event.getPointerCount() > 1) {
					startX = (int) event.getX(1);
					starY = (int) event.getY(1);
				}
				dFirstx = (int) event.getX(0);
				dFirsty = (int) event.getY(0);
				mode = DRAG;
				int actionType6 = OCS_MSG.OM_TOUCH_MOVE.toInt();
				ApplicationStone.getInstance().getJNIMethodCall().OnTouchMessage(actionType6,
						(int) event.getX(0), (int) event.getY(0), 1);
				if (event.getPointerCount() > 1) {
					ApplicationStone.getInstance().getJNIMethodCall().OnTouch2Message(
							OCS_MSG.OM_TOUCH2UP.toInt(),
							(int) event.getX(0), (int) event.getY(0),
							(int) event.getX(1), (int) event.getY(1));
				}
				debugTool.i(TAG, "ACTION_POINTER_UP1");
			}
			break;

		case MotionEvent.ACTION_MOVE:// 共用

			try {
				debugTool.i(TAG, "ACTION_MOVE");
				isPointSelected = true;
				// The first drag move after a two-finger gesture sends another two-finger up from
				// the stored point to the current one, plus a single move at the stored point.
				if (!isDowmPoint && IsCanSingleMove() && isTwos
						&& mode == DRAG) {
					startX = (int) event.getX(0);
					starY = (int) event.getY(0);
					int actionType1 = OCS_MSG.OM_TOUCH_MOVE.toInt();
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnTouch2Message(
									OCS_MSG.OM_TOUCH2UP.toInt(),
									dFirstx,
									dFirsty,
									startX,
									starY);
					ApplicationStone.getInstance().getJNIMethodCall().OnTouchMessage(actionType1,
							dFirstx, dFirsty, 1);
					isTwos = false;
					currentTime = System.currentTimeMillis();
				}

				if (mode == DRAG) {
					// Points at or beyond the engine's width or height are consumed without
					// sending anything.
					if ((int) event.getX() >= ApplicationStone.getInstance().getJNIInstance().width
							|| event.getY() >= ApplicationStone.getInstance().getJNIInstance().height) {
						return true;
					}
					if ((!isDowmPoint && IsCanSingleMove())) {
						long currantTime2 = System.currentTimeMillis()
								- currentTime;
						// The first move is classified by distance and elapsed time. 1.5 px in 120
						// ms sets isReturnFromMove and leaves control at 0, so the next move is
						// classified again. 5 px after 300 ms gives 0.0167 px/ms, below the
						// threshold, so outside full screen a down is sent at the anchor. Anything
						// faster opens a simulated two-finger down at (startX-10, starY-10) and
						// (startX, starY).
						if (control == 0) {
							double distance = Math.sqrt(Math.pow(
									event.getX(0) - startX, 2)
									+ Math.pow(event.getY(0) - starY, 2));
							double speed = distance / currantTime2; // pixel/毫秒
							if (distance < 2 && currantTime2 < 200) {
								debugTool.i(TAG, "ACTION_MOVE1");
								isReturnFromMove = true;
								return true;
							}
							if (currantTime2 > 200 && speed < 0.03683671024828522
									&& !bFullScreen) {
								int downActionType = OCS_MSG.OM_TOUCH_DOWN
										.toInt();
								ApplicationStone.getInstance().getJNIMethodCall()
										.OnTouchMessage(downActionType, startX,
												starY, 1);
								hh = false;
							} else {

								int actionType1 = OCS_MSG.OM_TOUCH2DOWN.toInt();
								ApplicationStone.getInstance().getJNIMethodCall()
										.OnTouch2Message(actionType1,
												startX - 10, starY - 10,
												startX, starY);
								hh = true;
							}
							isReturnFromMove = false;
							control++;
						}
					}
					// Later moves follow the classification: a simulated two-finger move with the
					// same offset, or a plain single move.
					if (hh && !isDowmPoint) {
						int actionType1 = OCS_MSG.OM_TOUCH2MOVE.toInt();
						ApplicationStone.getInstance().getJNIMethodCall().OnTouch2Message(
								actionType1, (int) event.getX(0) - 10,
								(int) event.getY(0) - 10,
								(int) event.getX(0), (int) event.getY(0));
					} else {
						int actionType2 = OCS_MSG.OM_TOUCH_MOVE.toInt();
						ApplicationStone.getInstance().getJNIMethodCall().OnTouchMessage(
								actionType2, (int) event.getX(),
								(int) event.getY(), 1);
					}
				} else if (mode == ZOOM) {
					// In ZOOM both pointers are sent on every move.
					if (event.getPointerCount() > 1) {
						int actionType3 = OCS_MSG.OM_TOUCH2MOVE.toInt();
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnTouch2Message(
										actionType3,
										(int) event.getX(0),
										(int) event.getY(0),
										(int) event.getX(1),
										(int) event.getY(1));
					}
				}
				// Only in immediate mode is a redraw requested, so onDraw picks up the engine's
				// dirty rectangle.
				if (ApplicationStone.getInstance().getJNIMethodCall().IsDrawImmediately() == 1)
				{
					invalidate();
				}
				debugTool.i(TAG, "ACTION_MOVE2");
			} catch (Exception e) {

				e.printStackTrace();
			}
			break;
		}

		return true;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		debugTool.i(TAG, "onWindowVisibilityChanged");
	}

	/**
	 * Clears the shared static drawbuffer and the matrix, and recycles the cached bitmap so onDraw
	 * must rebuild it.
	 */
	public void releaseAll() {
		debugTool.i(TAG, "releaseAll");

		JNIMethodCall.drawbuffer = null;
		m_Matrix = null;

		if (m_Bitmap != null) {
			if (m_Bitmap.isRecycled() == false) {
				debugTool.i(TAG, "itmap Recycled start");
				m_Bitmap.recycle();
				m_Bitmap = null;
				debugTool.i(TAG, "Bitmap Recycled stop");
			}
		}

		debugTool.i(TAG, "releaseAll1");
	}


	public void setDowmPoint(boolean isDowmPoint) {

	}

	/**
	 * Feeds the isSingleMove check inside IsCanSingleMove.
	 */
	public void setSingleMove(boolean bCanSingle) {
		isSingleMove = bCanSingle;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		debugTool.i(TAG, "surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		debugTool.i(TAG, "surfaceCreated");

		try {
			initEGL();
		} catch (Exception e) {
		}
		debugTool.i(TAG, "initEGL : " + "true");
		mReady = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		debugTool.i(TAG, "surfaceDestroyed");
		destroyEGL();
		debugTool.i(TAG, "surfaceDestroyed1");
	}

}
