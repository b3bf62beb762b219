/*
 * Replacement for xUtils3 (org.xutils:xutils): a task whose doBackground runs on a worker
 * thread and whose onSuccess/onError/onCancelled/onFinished run on the main thread.
 */
package org.xutils.common.task;

import android.os.Handler;

import org.xutils.common.Callback;

import java.util.concurrent.Executor;

public abstract class AbsTask<ResultType> implements Callback.Cancelable {

    private volatile boolean cancelled;
    private volatile boolean finished;

    protected abstract ResultType doBackground() throws Throwable;

    protected abstract void onSuccess(ResultType result);

    protected abstract void onError(Throwable ex, boolean isCallbackError);

    protected void onWaiting() {
    }

    protected void onStarted() {
    }

    protected void onCancelled(Callback.CancelledException cex) {
    }

    protected void onFinished() {
    }

    @Override
    public final synchronized void cancel() {
        cancelled = true;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    public final boolean isFinished() {
        return finished;
    }

    /** Called by TaskController.start. */
    public final void execute(Executor executor, final Handler main) {
        main.post(this::onWaiting);
        executor.execute(() -> {
            main.post(() -> {
                if (!cancelled) {
                    onStarted();
                }
            });
            ResultType result = null;
            Throwable error = null;
            try {
                if (!cancelled) {
                    result = doBackground();
                }
            } catch (Throwable ex) {
                error = ex;
            }
            final ResultType r = result;
            final Throwable e = error;
            main.post(() -> {
                try {
                    if (cancelled) {
                        onCancelled(new Callback.CancelledException("cancelled by user"));
                    } else if (e != null) {
                        onError(e, false);
                    } else {
                        try {
                            onSuccess(r);
                        } catch (Throwable ex) {
                            onError(ex, true);
                        }
                    }
                } finally {
                    finished = true;
                    onFinished();
                }
            });
        });
    }
}
