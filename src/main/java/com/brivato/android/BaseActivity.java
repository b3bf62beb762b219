/*
 * Base activity for the app's screens: it registers each instance with the application object,
 * decides phone versus tablet, builds image display options, and offers helpers for dialogs, the
 * keyboard, network checks, WebView setup and cache clearing. Saving runs through
 * SaveFileAsyncTask, which calls doSave on a worker thread; doSave saves through the native
 * wrapper, drops the file's thumbnail from the image caches, records the recent file, and the task
 * posts 200 or 201 to the caller's handler. onStop and onResume share isActive, so that coming
 * back from the background starts one pass of clearAppBackupFiles, which deletes backup files
 * older than fourteen days.
 */
package com.brivato.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.debugTools.debugTool;
import com.brivato.AppThreadManager;
import com.brivato.ApplicationStone;
import com.caltedex.android.R;
import com.rensabex.CADJniWrap;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.NetworkUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class BaseActivity extends Activity {
    /**
     * Tag for the debugTool log lines written by clearWebViewCacheAll.
     */
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Refers to the most recently created instance, because every onCreate overwrites it. It is
     * cleared when that instance is destroyed.
     */
    public static BaseActivity baseinstance = null;

    // ImageLoaderConfiguration
    protected static ImageLoader imageLoader = null;
    /**
     * Both image fields are static, so each subclass onCreate replaces them for every live
     * instance.
     */
    protected static DisplayImageOptions options_default = null;
    // <files dir>/gstarcadcache
    private String APP_CACAHE_DIRNAME = "/gstarcadcache";
    // <cache dir>/webviewCacheChromium
    private String WEBVIEW_CACAHE_DIRNAME = "/webviewCacheChromium";
    private String WEBVIEW_CACAHE_DIRNAME2 = "/webviewCacheChromiumStaging";

    /**
     * True only when the screen is large or bigger and the device reports no phone radio; it is
     * decided once in onCreate.
     */
    protected boolean isTablet = false;
    // Current language: Chinese or English, etc .
    protected String mLanguage = Locale.getDefault().getLanguage();
    // Save file/Exit Dialog
    protected ProgressDialog mSaveDialog = null;

    /**
     * openOrClose does nothing while this is 0, and in this class only the initializer assigns it.
     */
    private int beforeFlag = 0;
    protected DisplayImageOptions options_dwg = null;

    /**
     * Cleared by onStop only when the whole app has left the foreground, so the next onResume
     * knows to run backup cleanup once.
     */
    private boolean isActive = true;
    /**
     * clearAppBackupFiles deletes a file when its last-modified time is earlier than now minus
     * this span.
     */
    private long longTimeInterval = 1209600000L;  // 14*24*3600*1000ms

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with finishActivity in onDestroy, so the application's list
        // tracks the live activities.
        ApplicationStone.getInstance().addActivity(this);
        baseinstance = this;

        // init your the variables
        if (isTabletDeviceOne(this) && !isTabletDeviceTwo(this)) {
            isTablet = true;
        }
        // The loader is a process-wide singleton; storing it again on each create is harmless.
        imageLoader = ImageLoader.getInstance();

        // DWG, DWGX File icon.
        options_dwg = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.file_icon_dwg)
                .showImageForEmptyUri(R.drawable.file_icon_dwg)
                .showImageOnFail(R.drawable.file_icon_dwg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        // Unlike options_dwg, this has no placeholder images, so nothing is shown while loading,
        // on empty URI or on failure.
        options_default = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps an older activity being destroyed from clearing the reference to a newer
        // one.
        if (baseinstance == this) {
            baseinstance = null;
        }
        ApplicationStone.getInstance().finishActivity(this);
    }

    // 是否为平板.
    public boolean isTabletDeviceOne(Context context) {
        // Masks out the size bits; SIZE_LARGE (3) and SIZE_XLARGE (4) pass, while NORMAL (2) and
        // SMALL (1) do not.
        int deviceCode = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (deviceCode >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        } else {
            return false;
        }
    }

    // Whether the device has telephony (phone type is not NONE).
    public boolean isTabletDeviceTwo(Context context) {
        TelephonyManager telephony = (TelephonyManager)
                context.getSystemService(TELEPHONY_SERVICE);
        // Any phone type other than NONE, such as GSM or CDMA, counts as telephony, so onCreate
        // treats only large screens without a radio as tablets.
        int type = telephony.getPhoneType();
        return type != TelephonyManager.PHONE_TYPE_NONE;
    }

    public ProgressDialog getProgressDialog(Context pContext, String title, String message) {
        ProgressDialog progressDialog = new ProgressDialog(pContext);
        progressDialog.setMessage(message);
        // Because the dialog is not cancelable, Back would be ignored; the key listener below
        // dismisses it on Back and returns true to consume the key.
        progressDialog.setCancelable(false);  //不可取消.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        return progressDialog;
    }

    // 隐藏键盘.(可能不兼容有些手机/平板)
    public void hiddenSoftInputMode(Context pContext, EditText pView) {
        // HONEYCOMB is API 11; at or below it the input type is set to none, while newer versions
        // keep the input type and only suppress the keyboard.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            pView.setInputType(InputType.TYPE_NULL);
        } else {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                // setShowSoftInputOnFocus is called by reflection.
                Class<EditText> editTextClass = EditText.class;
                // If the lookup or the call fails, the exception is printed and only the window
                // flag set above stays in effect.
                Method setShowSoftInputOnFocus = editTextClass.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(pView, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //  关闭键盘.
    public void closeInputMethod() {
        try {
            // Without a focused view there is no window token to hide the keyboard from, so
            // nothing is done.
            if (this.getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);  // 退出键盘 .
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断网络情况.
    public boolean showNetworkState() {
        // A false result also shows the network toast, so callers get user feedback as a side
        // effect.
        boolean flag = true;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_network));
            flag = false;
        }
        return flag;
    }

    // 初始化WebView.
    public WebView initSetWebView(WebView mWebView, boolean isLoadFromNet) {
        // Enable Javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The cache mode set next comes from isLoadFromNet and the network check: LOAD_DEFAULT
        // only when loading from the net with a network available, otherwise
        // LOAD_CACHE_ELSE_NETWORK.
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级

        // Use WebView cache.
        if (isLoadFromNet) {
            // Has the net.
            if (showNetworkState()) {
                // 根据cache-control获取数据
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                // 没网，则从本地获取，即离线加载
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        } else {
            // 不从网络获取数据
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //dom storage
        mWebView.getSettings().setDomStorageEnabled(true);// 如果不设置WebSettings的该属性，H5就无法使用DOM Storage这个功能。
        // 设置缓存目录为/files/gstarcadcache
        mWebView.getSettings().setDatabaseEnabled(true);
        // The database and app cache share this directory under the files dir, and
        // clearWebViewCacheAll deletes it.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        mWebView.getSettings().setDatabasePath(cacheDirPath);

        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAppCacheEnabled(true);

        //Begin :webView不自动弹开浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true stops the system
                // from handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                //加载本地缓存
                try {
                    // Only URLs with a fragment are retried. It loads the part before the first
                    // '#', then goes back 400 ms later without blocking the callback thread.
                    if (failingUrl.contains("#")) {
                        // Example: "a.html#/x#y" splits into ["a.html", "/x", "y"], and only
                        // "a.html" is reloaded.
                        String[] arrayUrls = failingUrl.split("#");
                        final WebView failedView = view;

                        view.loadUrl(arrayUrls[0]);
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                failedView.goBack();
                            }
                        }, 400);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        //End :webView不自动弹开浏览器

        //添加滚动条
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The same WebView is returned so that calls can be chained.
        return mWebView;
    }

    // 清除Cookies .
    public static void clearWebViewCookies(Context context) {
        // The sync manager is created before the cookie manager is used; removeAllCookie then
        // drops every cookie of the app's WebViews.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    public void clearWebViewCacheAll() {
        try {
            // 删除webView缓存
            ApplicationStone.getInstance().deleteDatabase("webview.db");
            ApplicationStone.getInstance().deleteDatabase("webviewCache.db");

            // 清除Cookies .
            clearWebViewCookies(ApplicationStone.getInstance());
            deleteDatabase("webviewCookiesChromium.db");
            deleteDatabase("webviewCookiesChromiumPrivate.db");
            File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
            debugTool.d(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());
            File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + WEBVIEW_CACAHE_DIRNAME);
            debugTool.d(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());
            File webviewCacheDir2 = new File(getCacheDir().getAbsolutePath() + WEBVIEW_CACAHE_DIRNAME2);
            debugTool.d(TAG, "webviewCacheDir2 path=" + webviewCacheDir2.getAbsolutePath());
            // Each directory is deleted only if it exists; an exception at any step skips the
            // remaining steps and is logged.
            if (webviewCacheDir.exists()) {
                FileUtils.deleteDirOrFile(webviewCacheDir);
            }
            if (webviewCacheDir2.exists()) {
                FileUtils.deleteDirOrFile(webviewCacheDir2);
            }
            if (appCacheDir.exists()) {
                FileUtils.deleteDirOrFile(appCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
            debugTool.d(TAG, "clearWebViewCache failed");
        }
    }

    /**
     * Only landscape gives true; portrait and any other orientation value give false.
     */
    public boolean isScreenChange() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return false;
    }

    /**
     * Runs on the AsyncTask worker thread. The native save reports success as 0, and any other
     * code gives false without touching the caches or the recent list.
     */
    private boolean doSave(String pFilePath) {
        // To call method SaveDocument.
        boolean isSuccess = false;
        ApplicationStone stone = ApplicationStone.getInstance();
        CADJniWrap jniWrap = stone.getJNIMethodCall();
        int mVer = ApplicationStone.getInstance().getVersions();
        int mSaveResult = jniWrap.JavaSaveDocument(pFilePath, mVer);
        // On success, the thumbnail entries are dropped so they can be reloaded, and the result
        // becomes whatever setRecentFile returns.
        if (0 == mSaveResult) {
            // Delete current file's screenshot Pic.
            clearThumbnailPic(pFilePath);

            isSuccess = ApplicationStone.getInstance().setRecentFile(pFilePath);
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Reads the system accelerometer_rotation setting, defaulting to 0. If pFlag differs, it
     * writes pFlag; if they are equal and both 1, it writes beforeFlag. Example: with a current
     * value of 0, pFlag 1 writes 1, and pFlag 0 writes nothing.
     */
    public void openOrClose(int pFlag) {
        if (beforeFlag != 0) {
            int flag = android.provider.Settings.System.getInt(this
                    .getContentResolver(), "accelerometer_rotation", 0);
            if (pFlag != flag) {
                android.provider.Settings.System.putInt(this
                                .getContentResolver(),
                        android.provider.Settings.System.ACCELEROMETER_ROTATION,
                        pFlag);
            } else if (pFlag == 1) {
                android.provider.Settings.System.putInt(this
                                .getContentResolver(),
                        android.provider.Settings.System.ACCELEROMETER_ROTATION,
                        beforeFlag);
            }
        }
    }

    /**
     * Returns a new MemoryInfo filled by the system with its current memory figures.
     */
    public ActivityManager.MemoryInfo displayBriefMemory() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info;
    }

    /**
     * An inner class that uses the outer mSaveDialog and doSave; execute it with the file path as
     * the first argument.
     */
    class SaveFileAsyncTask extends AsyncTask<String, Void, Boolean> {
        private Context mContext = null;
        private String mMessage = null;
        private android.os.Handler mHandlerMain = null;

        public SaveFileAsyncTask(Context pContext, String pMessage, android.os.Handler pHandlerMain, boolean isShowProgress) {
            this.mContext = pContext;
            this.mMessage = pMessage;
            this.mHandlerMain = pHandlerMain;
            // initDialog replaces the activity's mSaveDialog, so that field refers to the dialog
            // of the last task built.
            initDialog();
            if (isShowProgress)
                mSaveDialog.show();
        }

        private void initDialog() {
            mSaveDialog = new ProgressDialog(mContext);
            mSaveDialog.setMessage(mMessage);
            mSaveDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Only the first argument is used, as the path to save.
            return doSave(params[0]);
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // what is 200 on success and 201 on failure; it is delivered to the handler given to
            // the constructor.
            Message message = new Message();
            if (result == true) {
                message.what = 200;
            } else {
                message.what = 201;
            }
            mHandlerMain.sendMessage(message);
        }
    }

    // Clear the Screen fresh Bitmap from Image-cache.
    public void clearThumbnailPic(String mOpenFilePath) {
        ApplicationStone stone = ApplicationStone.getInstance();
        CADJniWrap jniWrap = stone.getJNIMethodCall();
        String fileIcon = jniWrap.PreReadThumbnailPic(mOpenFilePath);

        if (FileUtils.isFileExist(fileIcon)) {
            String mKey = "file://" + fileIcon;
            MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
            MemoryCacheUtils.removeFromCache(mKey, memoryCache);
            DiskCache mDiskCache = ImageLoader.getInstance().getDiskCache();
            DiskCacheUtils.removeFromCache(mKey, mDiskCache);
        } else {
            // ImageLoader clear cache.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Moving between this app's own activities leaves the app in the foreground, so isActive
        // stays true then.
        if (!isAppOnForeground()) {
            isActive = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set back before cleanup, so the cleanup runs once per return from the
        // background.
        if (!isActive) {
            isActive = true;

            // To clear the old or invalid files, that is Draw.dwg + Context.db files.
            clearAppBackupFiles();
        }
    }

    public boolean isAppOnForeground() {
        // Returns true if the Application is in the foreground, otherwise it returns false.
        boolean isAppForeground = false;
        try {
            ActivityManager activityManager = (ActivityManager) getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = getApplicationContext().getPackageName();

            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // A null process list is treated as not being in the foreground.
            if (appProcesses == null) return isAppForeground;

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that this object is associated with.
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isAppForeground = true;
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure leaves the result false.
            e.printStackTrace();
        }
        return isAppForeground;
    }

    // To clear the old or invalid files, that is Draw.dwg + Context.db files.
    public void clearAppBackupFiles() {
        // The directory scan and the deletes run on the thread manager, off the UI thread.
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                String backupFilePath = ApplicationStone.getInstance().getAppBackupPathRoot();
                File fileBackup = new File(backupFilePath);
                File[] files = fileBackup.listFiles();
                // listFiles returns null when the path is missing or is not a directory; both that
                // case and an empty directory return early.
                if (files == null || files.length <= 0) return;

                long lastModifiedTime = 0L;
                for (File file : files) {
                    lastModifiedTime = file.lastModified();  // Gets the "last modified" time of this object.
                    // Example: at now = 2,000,000,000 ms the cutoff is 790,400,000, so a file
                    // modified at 700,000,000 is deleted. Only top-level entries are checked, and
                    // File.delete returns false for a non-empty directory.
                    if (System.currentTimeMillis() - longTimeInterval > lastModifiedTime) {
                        file.delete();
                    }
                }
            }
        });
    }
}
