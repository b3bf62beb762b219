/*
 * Collects diagnostic data into a zip in the app temp folder, uploads it to a URL from an
 * upload-config request, then tells the backend the uploaded key. The data is a pre-existing app
 * function-point file, the user's stored function points, the stored user info, and device info. A
 * submit click runs createEquityFile, which writes and zips the files on a background task,
 * requests the config, and hands off to uploadFileByOSS_New, which then calls dataReporting. The
 * five file paths are passed down this chain as parameters; no state is shared in fields except
 * the view binding. Each failure path hides the progress indicator and shows an error toast.
 */
package com.stone.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.caltedex.android.databinding.ActivityAppEquityDiagnosisBinding;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCFileZipUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.util.List;

import org.xutils.x;

/**
 * Screen with a back button and one submit button; all work starts from that button's click.
 */
public class AppEquityDiagnosisActivity extends BaseActivity {

    /**
     * Inflated in onCreate; used only to reach the submit button.
     */
    private ActivityAppEquityDiagnosisBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityAppEquityDiagnosisBinding.inflate(getLayoutInflater());
        setContentLayout(mBinding.getRoot());

        initView();
        setListener();
    }

    /**
     * 生成设备信息的JSON
     */
    private String createDevicesInfo() {
        // Starts from the shared client-info JSON and adds the stored DeviceToken, or an empty
        // string when none has been saved.
        JSONObject result = NewBaseAPI.getClientInfoJson();
        //DeviceToken
        result.put("DeviceToken", AppSharedPreferences.getInstance().getStringValue("DeviceToken", ""));

        return result.toJSONString();
    }

    /**
     * Entry point of the submit flow; it does nothing at all when the network check fails, not
     * even show the progress indicator.
     */
    private void createEquityFile() {

        if (checkNetworkAvailable(true)) {
            showProgressLoading_Public(getResources().getString(R.string.networkdisk_uploadfile));

            String tempPath = ApplicationStone.getInstance().getAppTempPath();
            // The zip name includes the current time, so submissions at different times get
            // different names; the same file name later forms the tail of the upload key.
            final String zipEquityFilePath = tempPath + "equity_" + GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(System.currentTimeMillis()) + ".zip";
            // This file is never written here; it is only zipped if something else has already
            // created it.
            final String appFunctionPointFilePath = tempPath + "appFunctionPoint.txt";

            final String userFunctionPointFilePath = tempPath + "userFunctionPoint.txt";
            final String userInfoFilePath = tempPath + "userInfo.txt";
            final String deviceInfoFilePath = tempPath + "deviceInfo.txt";

            // File writing and zipping run as an xUtils background task so the UI thread is not
            // blocked while the files are built.
            x.task().run(new Runnable() {
                @Override
                public void run() {
                    // A missing app function-point file is not an error; the zip simply goes
                    // without it.
                    if (GCFileUtils.checkFileExists(appFunctionPointFilePath)) {
                        //软件功能点
                        GCFileZipUtils.zipFile(appFunctionPointFilePath, zipEquityFilePath);
                    }

                    //用户功能点
                    String userFunctionPointStr = JSON.toJSONString(AppSharedPreferences.getInstance().getUserFunctionPoint());
                    if (!TextUtils.isEmpty(userFunctionPointStr)) {
                        GCFileUtils.writeFileFromString(userFunctionPointFilePath, userFunctionPointStr);
                    }
                    if (GCFileUtils.checkFileExists(userFunctionPointFilePath)) {
                        GCFileZipUtils.zipFile(userFunctionPointFilePath, zipEquityFilePath);
                    }
                    //用户信息
                    NewUserInfoAllModel userInfoAllForShow = AppSharedPreferences.getInstance().getUserInfoAll();
                    // A null stored user info leaves the string empty, so no user-info file is
                    // written or zipped.
                    String userInfoAllStr = "";
                    if (userInfoAllForShow != null) {
                        userInfoAllStr = userInfoAllForShow.toString();
                    }

                    if (!TextUtils.isEmpty(userInfoAllStr)) {
                        GCFileUtils.writeFileFromString(userInfoFilePath, userInfoAllStr);
                    }
                    if (GCFileUtils.checkFileExists(userInfoFilePath)) {
                        GCFileZipUtils.zipFile(userInfoFilePath, zipEquityFilePath);
                    }

                    //设备信息
                    String devicesStr = createDevicesInfo();
                    if (!TextUtils.isEmpty(devicesStr)) {
                        GCFileUtils.writeFileFromString(deviceInfoFilePath, devicesStr);
                    }
                    if (GCFileUtils.checkFileExists(deviceInfoFilePath)) {
                        GCFileZipUtils.zipFile(deviceInfoFilePath, zipEquityFilePath);
                    }

                    //获取阿里云OSS配置
                    NewBaseAPI.getOSSConfigUpload("datareport", GCFileUtils.getFileName(zipEquityFilePath), new xUtilsCallBackCommon<PublicResponseJSON>() {
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Config request failed, so nothing will be uploaded; all temporary
                            // files are removed before telling the user.
                            hideProgressLoading_Public();
                            deleteAllFile(zipEquityFilePath, appFunctionPointFilePath, userFunctionPointFilePath, userInfoFilePath, deviceInfoFilePath);
                            GCLogUtils.e("getOSSConfigUpload Error = " + ex.getMessage());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }

                        @Override
                        public void onSuccess(PublicResponseJSON result) {
                            // The flow continues only when the response reports success and also
                            // carries non-empty data to parse.
                            if (result.isSuccess()) {
                                GCLogUtils.d("getOSSConfigUpload Success = " + result.getData());

                                if (!TextUtils.isEmpty(result.getData())) {
                                    // The parsed config supplies both the upload directory used
                                    // for the key and the upload URL list.
                                    AppOSSConfig ossConfigTemp = JSON.parseObject(result.getData(), AppOSSConfig.class);
                                    uploadFileByOSS_New(zipEquityFilePath, appFunctionPointFilePath, userFunctionPointFilePath, userInfoFilePath, deviceInfoFilePath, ossConfigTemp);
                                } else {
                                    hideProgressLoading_Public();
                                    deleteAllFile(zipEquityFilePath, appFunctionPointFilePath, userFunctionPointFilePath, userInfoFilePath, deviceInfoFilePath);
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                                }
                            } else {
                                hideProgressLoading_Public();
                                deleteAllFile(zipEquityFilePath, appFunctionPointFilePath, userFunctionPointFilePath, userInfoFilePath, deviceInfoFilePath);
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                            }

                        }
                    });

                }
            });

        }
    }

    /**
     * 通知后台，有文件已上传到阿里云OSS
     */
    private void dataReporting(String strUploadFileKey) {
        // An empty key means there is nothing to report, so the flow ends with the error toast.
        if (TextUtils.isEmpty(strUploadFileKey)) {
            hideProgressLoading_Public();
            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            return;
        }

        NewBaseAPI.dataReporting(strUploadFileKey, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("dataReporting onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                // The indicator is hidden before the result is inspected, so it closes whatever
                // the outcome.
                hideProgressLoading_Public();
                GCLogUtils.d("dataReporting onSuccess = " + result);

                // Any exception while checking the result still ends in the error toast, not a
                // crash.
                try {
                    if (result != null && result.isSuccess()) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.commit_feedback_success));
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    GCLogUtils.e("dataReporting exception = " + e.getMessage());
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }

            }
        });
    }

    /**
     * 删除压缩包和文件
     */
    private void deleteAllFile(String zipEquityFilePath, String appFunctionPointFilePath, String userFunctionPointFilePath, String userInfoFilePath, String deviceInfoFilePath) {
        // Each path is checked on its own, so files that were never created are skipped. The list
        // includes the app function-point file, which this class only reads and never creates.
        if (GCFileUtils.checkFileExists(zipEquityFilePath)) {
            GCFileUtils.deleteFile(zipEquityFilePath);
        }
        if (GCFileUtils.checkFileExists(appFunctionPointFilePath)) {
            GCFileUtils.deleteFile(appFunctionPointFilePath);
        }
        if (GCFileUtils.checkFileExists(userFunctionPointFilePath)) {
            GCFileUtils.deleteFile(userFunctionPointFilePath);
        }
        if (GCFileUtils.checkFileExists(userInfoFilePath)) {
            GCFileUtils.deleteFile(userInfoFilePath);
        }
        if (GCFileUtils.checkFileExists(deviceInfoFilePath)) {
            GCFileUtils.deleteFile(deviceInfoFilePath);
        }
    }

    private void initView() {
        showBaseHeader();
        setHeaderTextViewTitle(getResources().getString(R.string.settings_equity_diagnosis));
        // The right header button plays no part on this screen.
        hideHeaderButtonRight(true);
    }

    private void setListener() {
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing goes through AppManager rather than finish(), keeping its activity
                // stack in step.
                AppManager.getInstance().finishActivity(AppEquityDiagnosisActivity.this);
            }
        });

        mBinding.buttonCommitFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops rapid repeat taps from starting several parallel zip and upload runs.
                if (GCFastClickUtils.isNotFastClick()) {
                    createEquityFile();
                }
            }
        });
    }

    /**
     * Uploads the zip if one was produced and, on success, reports its key. The temporary files
     * are removed on both upload success and upload failure.
     */
    private void uploadFileByOSS_New(String zipEquityFilePath, String appFunctionPointFilePath, String userFunctionPointFilePath, String userInfoFilePath, String deviceInfoFilePath, AppOSSConfig ossConfigTemp) {

        //文件路径
        if (GCFileUtils.checkFileExists(zipEquityFilePath)) {
            //最终文件存放的Key
            String filePathKey = GCFileUtils.getFileName(zipEquityFilePath);
            // The key is the upload directory joined directly to the file name. For example,
            // "reports/" and "equity_A.zip" give "reports/equity_A.zip"; no separator is added.
            final String strUploadFileKey = ossConfigTemp.getUploadDir() + filePathKey;

            //上传文件
            final List<AppOSSConfig.UploadUrlModel> tempUploadUrls = ossConfigTemp.getTempUploadUrls();
            // Only the first upload URL is used; if the list is null or empty, an empty URL is
            // passed on to the upload call.
            String tempUploadUrl = "";
            if (tempUploadUrls != null && !tempUploadUrls.isEmpty()) {
                tempUploadUrl = tempUploadUrls.get(0).getUploadUrl();
            }

            //上传文件到阿里云OSS
            NewBaseAPI.uploadFileByOSS_New(zipEquityFilePath, tempUploadUrl, new xUtilsCallBackCommon<String>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hideProgressLoading_Public();
                    GCLogUtils.e("uploadFileToOss onError = " + ex.getMessage());

                    //删除压缩包和文件
                    deleteAllFile(zipEquityFilePath, appFunctionPointFilePath, userFunctionPointFilePath, userInfoFilePath, deviceInfoFilePath);

                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }

                @Override
                public void onSuccess(String result) {
                    // The local files are deleted before reporting because the report needs only
                    // the key, not the files.
                    GCLogUtils.d("uploadFileToOss onSuccess = " + result);

                    //删除压缩包和文件
                    deleteAllFile(zipEquityFilePath, appFunctionPointFilePath, userFunctionPointFilePath, userInfoFilePath, deviceInfoFilePath);

                    //通知后台，有文件已上传到阿里云OSS
                    dataReporting(strUploadFileKey);
                }
            });

        } else {
            // No zip exists, either because no input file was present or because zipping failed,
            // so there is nothing to upload.
            hideProgressLoading_Public();

            //删除压缩包和文件
            deleteAllFile(zipEquityFilePath, appFunctionPointFilePath, userFunctionPointFilePath, userInfoFilePath, deviceInfoFilePath);

            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));

        }
    }

}
