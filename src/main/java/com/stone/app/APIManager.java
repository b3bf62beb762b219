/*
 * Wraps each network request made through NewBaseAPI so that callers get a simple callback instead
 * of the library's success and error pair. Every method builds an anonymous xUtilsCallBackCommon
 * or xUtilsCallBackProgress, logs the outcome, and passes it on to the caller's DataCallBack or
 * FileUploadCallBack. The Callback.Cancelable from NewBaseAPI is returned unchanged, so the caller
 * can cancel the request. On error the exception is logged and not rethrown. The caller instead
 * gets a placeholder result: a new PublicResponseJSON, or an empty string with a false flag. The
 * class holds no state apart from its single eagerly created instance.
 */
package com.stone.app;

import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.PublicResponseJSON;
import com.stone.tools.GCLogUtils;

import java.util.List;

import org.xutils.common.Callback;

/**
 * API接口请求管理器
 */
public class APIManager {

    /**
     * Log tag used by every wrapper except downloadNoteInfo, which calls the single-argument
     * GCLogUtils.d.
     */
    public static final String TAG = "APIManager";

    /**
     * Created when the class loads. The private constructor below makes this the only instance,
     * and getInstance always returns it.
     */
    private static final APIManager ourInstance = new APIManager();

    public static APIManager getInstance() {
        return ourInstance;
    }

    private APIManager() {
    }

    /**
     * Result-only callback. On the error path it gets a newly constructed PublicResponseJSON
     * rather than the exception, so the caller cannot tell a failure apart from a response whose
     * fields are unset.
     */
    public interface DataCallBack<T> {
        void onCall(T result);
    }

    /**
     * Callback for uploads and submits. Subclasses must implement onCall; overriding onLoading is
     * optional.
     */
    public abstract static class FileUploadCallBack<T> {

        /**
         * @param result    返回的数据
         * @param isSuccess 是否请求成功
         */
        protected abstract void onCall(T result, boolean isSuccess);

        /**
         * Does nothing by default. Only wrappers built on xUtilsCallBackProgress forward progress
         * here, so uploadFileByOSS_New never calls it.
         */
        public void onLoading(long total, long current, boolean isDownloading) {

        }
    }

    /**
     * 上传分块，文件校验
     */
    public Callback.Cancelable uploadFileCheck2(String fileMd5, int ltFile, final APIManager.DataCallBack<PublicResponseJSON> callBack) {
        // Passes the file digest and the ltFile flag straight to NewBaseAPI.uploadFileCheck. The
        // check response, or an empty PublicResponseJSON on error, goes to callBack exactly as
        // received.
        return NewBaseAPI.uploadFileCheck(fileMd5, ltFile, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON className) {
                GCLogUtils.d(TAG, "uploadFileCheck 请求成功=" + className);
                callBack.onCall(className);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The stack trace is printed and the message logged, then the exception is
                // dropped. No caller ever sees it.
                ex.printStackTrace();
                GCLogUtils.e(TAG, "uploadFileCheck onError: " + ex.getMessage());
                callBack.onCall(new PublicResponseJSON());
            }
        });
    }

    /**
     * 小文件上传到OSS
     */
    public Callback.Cancelable uploadFileByOSS_New(String filePath, String userId, final APIManager.FileUploadCallBack<String> callback) {
        // Uses the non-progress callback, so the caller's onLoading is never invoked for this
        // upload.
        return NewBaseAPI.uploadFileByOSS_New(filePath, userId, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "uploadFileByOSS_New 请求成功=" + result);
                // The flag is true for any delivered response, whatever the string holds. Only
                // onError yields false.
                callback.onCall(result, true);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d(TAG, "uploadFileByOSS_New onError: " + ex.getMessage());
                // Failure always arrives as the pair ("", false), so callers should check the flag
                // rather than test the string for emptiness.
                callback.onCall("", false);
            }
        });
    }

    /**
     * 下载批注信息
     */
    public Callback.Cancelable downloadNoteInfo(final String note_id, final String userid, final DataCallBack<PublicResponseJSON> callBack) {

        // Fetches the annotation data for one note and user. An error is turned into an empty
        // PublicResponseJSON, just as in the upload checks.
        return NewBaseAPI.downloadNoteInfo(note_id, userid, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d("downloadNoteInfo success=" + result);
                callBack.onCall(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo onError=" + ex.getMessage());
                callBack.onCall(new PublicResponseJSON());
            }

        });
    }

    /**
     * 上传分块，文件校验
     */
    public Callback.Cancelable uploadFileCheck5(final String fileMd5, final String userId, final String cadId, final int isNoSortFileName, final int type, final APIManager.DataCallBack<PublicResponseJSON> apiCallBack) {
        // Five-argument check overload. It has the same contract as uploadFileCheck2: the server
        // response on success and a new PublicResponseJSON on error.
        return NewBaseAPI.uploadFileCheck(fileMd5, userId, cadId, isNoSortFileName, type, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "uploadFileCheck 请求成功=" + result);
                apiCallBack.onCall(result);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                GCLogUtils.e(TAG, "uploadFileCheck onError: " + ex.getMessage());
                apiCallBack.onCall(new PublicResponseJSON());
            }
        });
    }

    /**
     * 上传分块
     */
    public Callback.Cancelable uploadFileStart7(String userId, String token, String fileName, String fileMd5, String path, final int num, final boolean lastFlag, final FileUploadCallBack<PublicResponseJSON> callback) {

        // Uploads one chunk; num and lastFlag are passed through unchanged. The success flag comes
        // from the response's own isSuccess, so a response that arrives can still be reported as a
        // failure.
        return NewBaseAPI.uploadFileStart(userId, token, fileName, fileMd5, path, num, lastFlag, new xUtilsCallBackProgress<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "uploadFileStart 请求成功=" + result);
                callback.onCall(result, result.isSuccess());
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                GCLogUtils.e(TAG, "uploadFileStart onError: " + ex.getMessage());
                callback.onCall(new PublicResponseJSON(), false);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Each progress tick is logged at error level, then forwarded unchanged to the
                // caller's onLoading.
                GCLogUtils.e(TAG, "uploadFileStart onLoading: total=" + total + " current=" + current + " isDownloading=" + isDownloading);
                callback.onLoading(total, current, isDownloading);
            }
        });
    }

    /**
     * 上传分块
     */
    public Callback.Cancelable uploadFileStart12(String from_userid, String server_path_id, String file_server_path, String md5_code, String suffix, String file_name, String file_server_id, final int size, int server_time, final boolean local_or_net, final int len, final boolean is_cover, final FileUploadCallBack<PublicResponseJSON> callback) {

        // Twelve-argument chunk upload. It keeps the same contract as uploadFileStart7: the
        // success flag comes from result.isSuccess(), an error gives a new PublicResponseJSON with
        // false, and progress is forwarded.
        return NewBaseAPI.uploadFileStart(from_userid, server_path_id, file_server_path, md5_code, suffix, file_name, file_server_id, size, server_time, local_or_net, len, is_cover, new xUtilsCallBackProgress<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "uploadFileStart 请求成功=" + result);
                callback.onCall(result, result.isSuccess());
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                GCLogUtils.e(TAG, "uploadFileStart onError: " + ex.getMessage());
                callback.onCall(new PublicResponseJSON(), false);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.e(TAG, "uploadFileStart onLoading: total=" + total + " current=" + current + " isDownloading=" + isDownloading);
                callback.onLoading(total, current, isDownloading);
            }
        });
    }

    /**
     * 上传文件到OSS服务器，只有一张，直接上传
     */
    public Callback.Cancelable uploadFileTo_OSS_Server(String filePath, String ossAddress, final APIManager.FileUploadCallBack<String> callback) {
        // Sends the file at filePath to ossAddress in a single request. As with
        // uploadFileByOSS_New, any delivered response counts as success, and an error gives ("",
        // false). Unlike that method, progress reaches the caller.
        return NewBaseAPI.uploadFileTo_OSS_Server(filePath, ossAddress, new xUtilsCallBackProgress<String>() {

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "uploadFileTo_OSS_Server 请求成功=" + result);
                callback.onCall(result, true);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d(TAG, "uploadFileTo_OSS_Server onError: " + ex.getMessage());
                callback.onCall("", false);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d(TAG, "uploadFileTo_OSS_Server onLoading = " + current + "/" + total);
                callback.onLoading(total, current, isDownloading);
            }
        });
    }


    /**
     * 小文件上传到OSS完成的回调，完成整个流程
     */
    public Callback.Cancelable uploadFileStart_OSS_Submit13(String userId, String tokenId, String folderId, String folderName, String length, String type, String name, int isNew, int isCancel, boolean isTemp, final int isRecovery, boolean isCover, String cmd, final APIManager.FileUploadCallBack<PublicResponseJSON> callback) {
        // Sends the submit request that completes the upload flow, with all thirteen values passed
        // through. The success flag again comes from the response's isSuccess().
        return NewBaseAPI.uploadFileStart_OSS_Submit(userId, tokenId, folderId, folderName, length, type, name, isNew, isCancel, isTemp, isRecovery, isCover, cmd, new xUtilsCallBackProgress<PublicResponseJSON>() {

            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit 请求成功=" + result);
                callback.onCall(result, result.isSuccess());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit onError: " + ex.getMessage());
                callback.onCall(new PublicResponseJSON(), false);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit onLoading = " + current + "/" + total);
                callback.onLoading(total, current, isDownloading);
            }
        });
    }

    /**
     * 小文件上传到OSS完成的回调
     */
    public Callback.Cancelable uploadFileStart_OSS_Submit2(String filePath, int isRecovery, boolean isTemp, String cmd, final APIManager.FileUploadCallBack<PublicResponseJSON> callback) {
        // Delegates to uploadFileStart_Special_OSS_Submit. It logs under the same
        // "uploadFileStart_OSS_Submit" text as the other submit wrappers, so log lines alone do
        // not show which one ran.
        return NewBaseAPI.uploadFileStart_Special_OSS_Submit(filePath, isRecovery, isTemp, cmd, new xUtilsCallBackProgress<PublicResponseJSON>() {

            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit 请求成功=" + result);
                callback.onCall(result, result.isSuccess());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit onError: " + ex.getMessage());
                callback.onCall(new PublicResponseJSON(), false);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit onLoading = " + current + "/" + total);
                callback.onLoading(total, current, isDownloading);
            }
        });
    }

    /**
     * 上传批注信息
     */
    public Callback.Cancelable uploadNoteInfo(final String userId, final List<CADNoteInfo> noteEntities, final DataCallBack<PublicResponseJSON> callBack) {
        // The note list goes to NewBaseAPI as given. An error is reported as a new
        // PublicResponseJSON, with no separate failure flag.
        return NewBaseAPI.uploadNoteInfo(userId, noteEntities, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "uploadNoteInfo 请求成功=" + result);
                callBack.onCall(result);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d(TAG, "uploadNoteInfo onError: " + ex.getMessage());
                callBack.onCall(new PublicResponseJSON());
            }
        });
    }

    /**
     * 小文件上传到OSS完成的回调
     */
    public Callback.Cancelable uploadFileStart_OSS_Submit8(String userId, String tokenId, String fileFullPath, int isNew, int isCancel, int action, boolean isRecovery, String cmd, final APIManager.FileUploadCallBack<PublicResponseJSON> callback) {
        // Eight-argument submit overload. It calls a different
        // NewBaseAPI.uploadFileStart_OSS_Submit overload from uploadFileStart_OSS_Submit13 but has
        // the same success, error and progress handling.
        return NewBaseAPI.uploadFileStart_OSS_Submit(userId, tokenId, fileFullPath, isNew, isCancel, action, isRecovery, cmd, new xUtilsCallBackProgress<PublicResponseJSON>() {

            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit 请求成功=" + result);
                callback.onCall(result, result.isSuccess());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit onError: " + ex.getMessage());
                callback.onCall(new PublicResponseJSON(), false);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit onLoading = " + current + "/" + total);
                callback.onLoading(total, current, isDownloading);
            }
        });
    }


}
