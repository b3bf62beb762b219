/*
 * Runs work on the JNI handler thread's looper and, for callbacks, hands results back to the main
 * looper. Each entry point first checks whether the caller already is that thread and, if so, runs
 * the work inline instead of queuing it.
 */
package com.rensabex.framework;

import android.os.Handler;
import android.os.Looper;

import com.stone.tools.GCLogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class JniBridge {
    private final JniHandlerThread mJniHandlerThread;
    private final Handler mMainHandler;
    private Handler mNativeHandler;

    public JniBridge(JniHandlerThread jniHandlerThread) {
        mJniHandlerThread = jniHandlerThread;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Created on first use, so the bridge can be built before the thread starts.
     * HandlerThread.getLooper() waits for a started thread's looper and returns null if the thread
     * is not alive.
     */
    private Handler nativeHandler() {
        if (mNativeHandler == null) {
            mNativeHandler = new Handler(mJniHandlerThread.getLooper());
        }
        return mNativeHandler;
    }

    /**
     * Blocks the caller until the task has run on the JNI thread. An exception from the task or an
     * interrupted wait yields null, which callers cannot tell apart from a null result.
     */
    public <T> T callNativeSync(Callable<T> nativeTask) {
        if (Thread.currentThread() == mJniHandlerThread) {
            try {
                return nativeTask.call();
            } catch (Exception e) {
                GCLogUtils.e("callNativeSync: " + e.getMessage());
                // Posting to our own looper and waiting on it would block forever
                return null;
            }
        }

        // FutureTask stores the task's result or exception, and get() rethrows a failure wrapped
        // in ExecutionException.
        FutureTask<T> sync = new FutureTask<>(nativeTask);
        nativeHandler().post(sync);
        try {
            return sync.get();
        } catch (InterruptedException | ExecutionException e) {
            GCLogUtils.e("callNativeSync: " + e.getMessage());
        }

        return null;
    }

    public interface NativeTask<T>  {
        T run();
    }

    public interface NativeCallBack<T> {
        void onNativeCallBack(T result);
    }

    /**
     * The callback always runs on the main looper, even when the caller is the JNI thread itself.
     */
    public <T> void callNativeCallBack(NativeTask<T> task, NativeCallBack<T> callBack) {
        if (Thread.currentThread() == mJniHandlerThread) {
            T result = task.run();
            mMainHandler.post(()->callBack.onNativeCallBack(result));
        } else {
            nativeHandler().post(()-> {
                T nativeResult = task.run();
                mMainHandler.post(()-> callBack.onNativeCallBack(nativeResult));
            });
        }
    }

    public void callNativeAsync(Runnable runnable) {
        if (Thread.currentThread() == mJniHandlerThread) {
            runnable.run();
        } else {
            nativeHandler().post(runnable);
        }
    }
}
