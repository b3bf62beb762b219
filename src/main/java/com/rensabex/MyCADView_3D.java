/*
 * Hosts a GLSurfaceView whose renderer drives a native 3D view through JNIVisualize, and polls the
 * native side from a background HandlerThread while a file is open. readFile loads the first
 * section file and then starts the poller. Every 16 ms the poller either appends the partition
 * file the native side asks for, or requests a render and marks loading complete once progress
 * reaches 100. Rendering happens on demand, so frames appear only after requestRender calls from
 * readFile, onViewResume and the poller, or after surface changes. State shared between the UI, GL
 * and poller threads sits in volatile flags, and onViewPause, onViewResume and onViewDestroy stop,
 * restart and tear down the poller.
 */
package com.rensabex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressLint("ViewConstructor")
public class MyCADView_3D extends GLSurfaceView {
    /**
     * Set true on the GL thread in onSurfaceCreated once native init has run; volatile so other
     * threads read the latest value.
     */
    public volatile boolean boolInitSuccess = false;
    /**
     * The what code of the poller's only message; handleMessage ignores any other code.
     */
    private static final int MSG_UPDATE_INFO = 256;
    /**
     * Points at this view; onSurfaceCreated reads its width and height for DeviceInit.
     */
    private MyCADView_3D mInstance;
    private HandlerThread mHandlderThread;
    private Handler mUIHandler;
    private VisualizeGestureHandler mGestureHandler;
    /**
     * Lets loadData_Split hold back the first completion notice while such a command runs;
     * loadData_Split clears it once progress goes past 100.
     */
    private volatile boolean isRunningCommand_Special = false;//是否有在运行的命令,命令比如拾取
    public volatile boolean isSuccessed = false; //是否打开了文件
    /**
     * Written by callers of sendMessageToHandleThread and read on the poller thread. While it is
     * true, each handled message posts the next one; setting it false ends the chain after the
     * current message.
     */
    private volatile boolean isUpdate; // handleThread更新数据
    public volatile boolean isFileLoadingComplete = false; //是否加载成功
    private int m_width;
    private int m_height;
    /**
     * Partition file names are built from this path, so it keeps the first file's path even after
     * parts are appended.
     */
    private String m_FilePath = ""; //当前文件的地址
    private JNIVisualize m_JNIVisualize;
    /**
     * Set on the GL thread after a resize and cleared on the main thread after DeviceResizeBmp, so
     * the bitmap rebuild runs once per size change.
     */
    private boolean m_bSurfaceChange;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * GLSurfaceView calls these on its own GL thread: creation sets up the native device, size
     * changes resize it, and each frame calls DeviceUpdate.
     */
    class Renderer3D implements GLSurfaceView.Renderer {

        @Override
        public void onDrawFrame(GL10 gl) {
            JNIVisualize.DeviceUpdate();
            GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D=" + "onDrawFrame  m_width=" + m_width + "    m_height=" + m_height);
            // 在主线程中处理尺寸变化后的位图重建
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A runnable is posted on every frame, but only the first one to run after a
                    // resize finds the flag set.
                    if (m_bSurfaceChange) {
                        JNIVisualize.DeviceResizeBmp();
                        m_bSurfaceChange = false;
                        GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D=" + "onDrawFrame-SurfaceChange  m_width=" + m_width + "    m_height=" + m_height);
                    }
                }
            });
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            m_width = width;
            m_height = height;
            JNIVisualize.DeviceResize(width, height);
            // Restarts the poller and requests a render if a file is already open; with no file
            // loaded it only logs.
            onViewResume();
            DisplayMetrics dm = MyCADView_3D.this.getContext().getResources().getDisplayMetrics();
            m_JNIVisualize.Set3DScreenDensity(dm.density);
            // 标记尺寸已变化，在下一次onDrawFrame中处理
            m_bSurfaceChange = true;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            JNIVisualize.McVisualizeInit();
            // Uses the view's current width and height; the actual surface size follows in
            // onSurfaceChanged.
            JNIVisualize.DeviceInit(mInstance.getWidth(), mInstance.getHeight());
            DisplayMetrics dm = MyCADView_3D.this.getContext().getResources().getDisplayMetrics();
            m_JNIVisualize.Set3DScreenDensity(dm.density);
            setBoolInitSuccess(true);
            // Cleared so a resize flag left from an earlier surface does not trigger
            // DeviceResizeBmp before the first onSurfaceChanged.
            m_bSurfaceChange = false;
            GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D=" + "onSurfaceCreated");
        }
    }

    private Renderer3D m_Renderer3D;

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context, AttributeSet attrs) {
        mInstance = this;
        // In a layout editor nothing native or GL related is set up; mInstance is still assigned.
        if (isInEditMode()) {
            return;
        }
        // Native setup runs in this order: the singleton, its profile folder, then the 3D
        // application init. All of it happens before the renderer is attached.
        m_JNIVisualize = JNIVisualize.getInstance();
        JNIVisualize.SetProfileFolder(ApplicationStone.getInstance().getAppSystemPath());
        m_JNIVisualize.Init3DAndoidApplication();
        // 8-bit RGBA with a 24-bit depth buffer and no stencil, on an OpenGL ES 2.0 context;
        // GLSurfaceView requires both settings before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 24, 0);
        setEGLContextClientVersion(2);

        m_Renderer3D = new Renderer3D();
        setRenderer(m_Renderer3D);
        // Frames are drawn only on requestRender or surface changes, which is why the poller calls
        // requestRender whenever NeedUpdate reports true.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setPreserveEGLContextOnPause(true); // When activity resumes contexts do not need to be recreated.
        MyCADView_3D.super.setLongClickable(true);
        mGestureHandler = new VisualizeGestureHandler(context);
        // Every touch goes to VisualizeGestureHandler, and its return value decides whether the
        // event counts as consumed.
        MyCADView_3D.super.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent event) {
                return mGestureHandler.onTouchEvent(event);
            }
        });
    }

    public MyCADView_3D(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCADView_3D(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Creates a fresh poller thread and a handler bound to its looper. readFile quits any earlier
     * thread before calling this.
     */
    private void initHandleThread() {
        mHandlderThread = new HandlerThread("MyCADView3DHandlerThread");
        mHandlderThread.start();
        mUIHandler = new Handler(mHandlderThread.getLooper()) {
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_UPDATE_INFO:
                        loadData_Split();
                        if (isUpdate) {
                            // Reposts itself every 1000 / 60 = 16 ms (integer division) for as
                            // long as isUpdate stays true.
                            mUIHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 1000 / 60);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 判断是否需要分片，需要时通知上层并追加分片文件
     */
    private void loadData_Split() {
        // Does nothing until a file has opened. A positive index from NeedPartionFile means that
        // partition should be appended; zero or less means checking for redraws and load
        // completion instead.
        if (isSuccessed) {
            int partitionIndex = JNIVisualize.NeedPartionFile();
            if (partitionIndex > 0) {
                startLoadData_Split();
                // Loading is marked incomplete again so that the completion notice can fire once
                // more after this part.
                setFileLoadingComplete(false);
                String m_FilePath2 = m_FilePath;
                String replaceFileName = String.format(Locale.ENGLISH, "%d.ocf3", partitionIndex);
                // Example: m_FilePath /data/model_0.ocf3 with index 2 drops the last 6 characters
                // (one index digit plus .ocf3) to get /data/model_, then appends 2.ocf3 to give
                // /data/model_2.ocf3.
                String fileName = m_FilePath2.substring(0, m_FilePath2.length() - 6); //去除末尾的序号和.ocf3
                fileName += replaceFileName; //加上需要更改的字符
                // A missing partition file is skipped silently, and the next poll calls
                // NeedPartionFile again.
                if (GCFileUtils.isFileExist(fileName)) {
                    GCLogUtils.d("CADFiles3D_Debug", "TestStone MyCADView_3D" + " 分片=" + GCFileUtils.getFileSize(fileName,false));
                    GCLogUtils.d("CADFiles3D_Debug", "TestStone MyCADView_3D" + " 分片=" + "readFile=" + fileName);
                    JNIVisualize.AppendSubFile(fileName);
                }
            } else {
                // 判断是否更新(onDrawFrame)
                boolean isNeedUpdate = JNIVisualize.NeedUpdate();
                if (isNeedUpdate) {
                    requestRender();
                }
                // The first branch notifies once per load, because the flag it sets blocks repeats
                // until a new part or file resets it. The second branch fires only while a special
                // command runs, and it also ends that command.
                if (JNIVisualize.GetLoadProgress() >= 100 && !isFileLoadingComplete() && !isRunningCommand_Special()) {
                    setFileLoadingComplete(true);
                    JNIVisualize.NotifyFileLoadingComplete();
                    GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D" + " = NotifyFileLoadingComplete001");
                } else if (JNIVisualize.GetLoadProgress() > 100 && isRunningCommand_Special()) {
                    setRunningCommand_Special(false);
                    setFileLoadingComplete(true);
                    JNIVisualize.NotifyFileLoadingComplete();
                }
            }
        }
    }

    /**
     * Stopping only clears the flag, which lets one in-flight message finish. Starting posts one
     * message, which needs mUIHandler to exist from initHandleThread.
     */
    private void sendMessageToHandleThread(boolean isUpdate) {
        this.isUpdate = isUpdate;
        if (isUpdate) {
            mUIHandler.sendEmptyMessageDelayed(MSG_UPDATE_INFO, 1000 / 60);
        }
    }

    public boolean isBoolInitSuccess() {
        return boolInitSuccess;
    }

    public boolean isFileLoadingComplete() {
        return isFileLoadingComplete;
    }

    public boolean isRunningCommand_Special() {
        return isRunningCommand_Special;
    }

    /**
     * activity销毁
     */
    public void onViewDestroy() {
        GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D" + "=running onViewDestroy001");
        // Order matters: stop the repost chain, quit and join the poller, drop any queued
        // messages, and only then close the native file, so no poll runs against a closed file.
        setFileLoadingComplete(false);
        sendMessageToHandleThread(false);
        quitHandleThread();
        if (null != mUIHandler) {
            mUIHandler.removeCallbacksAndMessages(null);
        }
        GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D" + "=running onViewDestroy002");
        // Closes only when a file was opened; m_JNIVisualize is dropped afterwards.
        if (isSuccessed) {
            isSuccessed = false;
            JNIVisualize.CloseCurrentCadFile();
            m_JNIVisualize = null;
            GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D" + "=running onViewDestroy00333333333333333333333333333333333333333333333333333333");
        }
        GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D" + "=running onViewDestroy004");
    }

    /**
     * Stops the polling thread and waits until it has ended.
     */
    private void quitHandleThread() {
        // quit discards pending messages, and join blocks the caller until the looper thread ends.
        // If interrupted, the interrupt flag is restored and the method returns without waiting
        // further.
        if (null != mHandlderThread) {
            mHandlderThread.quit();
            try {
                mHandlderThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * activity暂停
     */
    public void onViewPause() {
        // Only ends the polling chain; the thread and the open file stay in place for
        // onViewResume.
        sendMessageToHandleThread(false);
        GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D" + "=onViewPause");
    }

    /**
     * activity 显示
     */
    public void onViewResume() {
        GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D" + "=onViewResume-000");
        // Without an open file nothing happens here. Otherwise polling restarts, and
        // OnGlViewResume and requestRender make the native view redraw.
        if (isSuccessed) {
            sendMessageToHandleThread(true);
            JNIVisualize.OnGlViewResume();
            GCLogUtils.d("CADFiles3D_Debug", "MyCADView_3D" + "=onViewResume-111");
            requestRender();
        }
    }

    public boolean readFile(String filePath) {
        // Cleared first so a completion state from the previous file does not carry over.
        setFileLoadingComplete(false);
        m_FilePath = filePath;
        m_JNIVisualize.WillLoad3DDocument(m_JNIVisualize, m_JNIVisualize, m_JNIVisualize, m_JNIVisualize, m_JNIVisualize);
        // isSuccessed gates all later polling and resume work.
        isSuccessed = JNIVisualize.Load3DSectionFile(m_FilePath);
        GCLogUtils.d("CADFiles3D_Debug", "TestStone MyCADView_3D" + "=" + "readFile=" + isSuccessed);
        GCLogUtils.d("CADFiles3D_Debug", "TestStone MyCADView_3D" + "=" + "readFile=" + GCFileUtils.getFileSize(m_FilePath,false));
        GCLogUtils.d("CADFiles3D_Debug", "TestStone MyCADView_3D" + "=" + "readFile=" + m_FilePath);
        // On success it draws once, tells listeners that loading started, replaces the poller
        // thread with a fresh one and starts polling at 16 ms.
        if (isSuccessed) {
            requestRender();
            startLoadData_Split();
            quitHandleThread();
            initHandleThread();
            sendMessageToHandleThread(true);
        }
        return isSuccessed;
    }

    public void setBoolInitSuccess(boolean boolInitSuccess) {
        this.boolInitSuccess = boolInitSuccess;
    }

    public void setFileLoadingComplete(boolean fileLoadingComplete) {
        isFileLoadingComplete = fileLoadingComplete;
    }

    public void setRunningCommand_Special(boolean runningCommand_Special) {
        isRunningCommand_Special = runningCommand_Special;
    }

    /**
     * 通知上层开始加载分片数据
     */
    public void startLoadData_Split() {
        // Posts an EventBusData with this event code and true through GCEventBusUtils. This runs
        // on readFile success and before each partition append.
        GCEventBusUtils.sendEvent(new EventBusData<>(15728657, true));
    }


}
