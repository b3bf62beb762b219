/*
 * Replacement for xUtils3 (org.xutils:xutils): database exception (thrown by the download
 * module's store).
 */
package org.xutils.ex;

public class DbException extends BaseException {
    public DbException() {
    }

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
