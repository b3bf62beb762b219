/*
 * Provides a HandlerThread that owns an offscreen EGL context for native code. When its looper is
 * ready, onLooperPrepared builds a display, a context and a pbuffer surface, makes them current,
 * and then starts the native library through JniMethodWrapper. A non-OK native result ends the
 * process. Later, resize_surface replaces the pbuffer with one of the requested size while keeping
 * the display and context. Because eglMakeCurrent binds a context to the calling thread, the
 * context set up in onLooperPrepared is current only on this thread.
 */
package com.rensabex.framework;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.rensabex.cmd.OCS_RESTULT;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class JniHandlerThread extends HandlerThread {
    private static final String TAG = "JniHandlerThread";
    private static final String NATIVE_THREAD_NAME =  "cadJni";
    /**
     * Becomes true only in onLooperPrepared, after native init reports OCS_OK. Nothing in this
     * class resets it.
     */
    public static boolean boolSuccessLoad_SO = false;//表示是否成功加载so
    //gl环境相关的变量
    private EGL10 egl;
    /**
     * These stay null until initEGL runs. The egl field also works as the initialised flag:
     * resize_surface calls initEGL only while egl is null. destroyEGL clears egl, the surface and
     * the context, but leaves eglDisplay set.
     */
    private EGLDisplay eglDisplay = null;
    private EGLSurface eglSurface = null;
    private EGLContext eglContext = null;

    private final JniMethodWrapper mJniMethodWrapper;

    public JniHandlerThread(Context context) {
        super(NATIVE_THREAD_NAME);
        mJniMethodWrapper = new JniMethodWrapper(this, context);
    }

    /**
     * Each step checks its result. On failure it calls destroyEGL, logs a numbered failure tag
     * that identifies the step, and returns false.
     */
    private boolean initEGL() {
        Log.i(TAG, "initEGL start");
        egl = (EGL10) EGLContext.getEGL();
        Log.i(TAG, "JniHandlerThread getEGLok");
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        Log.i(TAG, "JniHandlerThread eglGetDisplayok");
        if (EGL10.EGL_NO_DISPLAY == eglDisplay) {
            Log.i(TAG, "initEGL failed1");
            destroyEGL();
            return false;
        }
        int[] version = new int[2];
        if (!egl.eglInitialize(eglDisplay, version)) {
            destroyEGL();
            Log.i(TAG, "initEGL failed2");
            return false;
        }
        Log.i(TAG, "EGL version = " + version[0] + "." + version[1]);
        // Asks for a single config with 8-bit red, green and blue and a 16-bit depth buffer. The
        // first match is used.
        int[] attribs = new int[]{
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!egl.eglChooseConfig(eglDisplay, attribs, configs, 1, numConfigs)
                || numConfigs[0] <= 0) {
            destroyEGL();
            Log.i(TAG, "initEGL failed3");
            return false;
        }
        EGLConfig eglConfig = configs[0];
        Log.i(TAG, "initEGL eglConfigok");
        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, null);
        Log.i(TAG, "initEGL eglCreateContextok");
        if (EGL10.EGL_NO_CONTEXT == eglContext) {
            destroyEGL();
            Log.i(TAG, "initEGL failed4");
            return false;
        }
        // With EGL_LARGEST_PBUFFER, EGL returns the largest pbuffer it can allocate when 512x512
        // is not available, instead of failing.
        int[] surface_attribs = new int[]{
                EGL10.EGL_WIDTH, 512,
                EGL10.EGL_HEIGHT, 512,
                EGL10.EGL_LARGEST_PBUFFER, 1,
                EGL10.EGL_NONE
        };
        eglSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig, surface_attribs);
        if (EGL10.EGL_NO_SURFACE == eglSurface) {
            destroyEGL();
            Log.i(TAG, "initEGL failed5");
            return false;
        }
        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            destroyEGL();
            Log.i(TAG, "initEGL failed6");
            return false;
        }
        Log.i(TAG, "initEGL stop");
        return true;
    }

    /**
     * Does nothing unless egl is non-null. When it acts, it unbinds first so the context
     * and surface are not current while they are destroyed. Clearing egl makes the next
     * resize_surface call run initEGL again.
     */
    private void destroyEGL() {
        if (egl != null) {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (eglContext != null)
                egl.eglDestroyContext(eglDisplay, eglContext);
            if (eglSurface != null)
                egl.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = null;
            eglContext = null;
            egl = null;
        }
    }

    /**
     * Refuses to run on the main thread. It then sets up EGL if needed, unbinds the current
     * surface, chooses a config again, and swaps the old pbuffer for one sized to the request
     * before binding it again.
     */
    boolean resize_surface(int width, int height) {
        Log.i(TAG, "surface start");
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Log.i(TAG, "surface failed1");
            return false;
        }
        if (egl == null)
            initEGL();
        if (egl != null) {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            int[] attribs = new int[]{
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_NONE
            };
            EGLConfig[] Configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            if (!egl.eglChooseConfig(eglDisplay, attribs, Configs, 1, numConfig)
                    || (numConfig[0] <= 0)) {
                destroyEGL();
                Log.i(TAG, "surface failed2");
                return false;
            }
            EGLConfig Config = Configs[0];
            // Sizes below 1 are clamped to 1. For example, width 0 and height 300 give a 1x300
            // pbuffer.
            int[] surface_attribs = new int[]{
                    EGL10.EGL_WIDTH, width < 1 ? 1 : width,
                    EGL10.EGL_HEIGHT, height < 1 ? 1 : height,
                    EGL10.EGL_LARGEST_PBUFFER, 1,
                    EGL10.EGL_NONE
            };
            // The old surface is destroyed before the new one is created. If creation fails,
            // eglSurface holds EGL_NO_SURFACE, which is non-null, so destroyEGL still tears down
            // the context.
            egl.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = egl.eglCreatePbufferSurface(eglDisplay, Config, surface_attribs);
            if (EGL10.EGL_NO_SURFACE == eglSurface) {
                destroyEGL();
                Log.i(TAG, "surface failed3");
                return false;
            }
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                destroyEGL();
                Log.i(TAG, "surface failed4");
                return false;
            }
            Log.i(TAG, "surface stop");
            return true;
        }
        return false;
    }

    /**
     * Runs on this thread before the looper starts handling messages, so the EGL context is
     * current before native init and before any queued call. Exceptions from initEGL are
     * swallowed, so native init goes ahead even without EGL. The native result is compared against
     * OCS_RESTULT's ordinal, and any other value exits the process with -1.
     */
    @Override
    public void onLooperPrepared() {
        try {
            initEGL();
        } catch (Exception ignored) {}
        mJniMethodWrapper.InitAndoidApplication();
        int init = mJniMethodWrapper.InitS1_c();
        if (init != OCS_RESTULT.OCS_OK.ordinal()) {
            System.exit(-1);
        } else {
            boolSuccessLoad_SO = true;
        }
    }


    public JniMethodWrapper getJniMethodWrapper() {
        return mJniMethodWrapper;
    }
}
