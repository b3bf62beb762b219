/*
 * Serves as the process-wide hub that other code reaches through the static getInstance, which is
 * set at the start of onCreate. onCreate registers lifecycle callbacks that keep AppManager's
 * activity stack current, tries to load the native engine library and starts the engine thread
 * only when that succeeds, then starts the third-party SDKs if the agreement is accepted. Folder
 * getters build paths under one root and create each folder on every call. Recent files,
 * favourites and activity messages are stored as fastjson arrays in one private SharedPreferences
 * file; each change reads the whole list, edits it and writes it back. Drawing-view settings are
 * forwarded to AppCacheCAD.
 */
package com.stone.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.JNIMethodCall;
import com.rensabex.framework.JniHandlerThread;
import com.rensabex.framework.JniMethodWrapper;
import com.stone.app.chat.LTManager;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppCacheCAD;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;

import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The app's Application: the one place for the app's folders, the supported file types, the
 * recent and favourite files, the activity messages and the entry to the CAD engine
 * (JNIMethodCall, run on the CADJniLoopWrap thread). Settings of the drawing view are kept by
 * AppCacheCAD and read through here.
 */
public class ApplicationStone extends Application {

    public static boolean DEBUG = false;

    /** Name of the native CAD engine library. */
    public static final String NATIVE_LIBRARY_NAME = "gstarcadvisualize";

    /** Whether the native CAD engine library could be loaded. */
    public static boolean boolNativeLibraryLoaded = false;

    /**
     * Cap on stored recent files; addRecent drops the oldest entries beyond it after inserting the
     * newest at the front.
     */
    public static final int RECENT_FILE_COUNT = 50;

    /**
     * Extensions are lower case with their dot, because endsWithAny lowercases the name and
     * matches it against these as suffixes.
     */
    public static final String[] arrayFileType_Dwg = new String[]{".dwg", ".dxf", ".dwt", ".dws", ".dwf", ".dwfx", ".ocf"};
    /**
     * A subset of arrayFileType_Dwg, so a name matching it also passes isSupportFileType_Dwg.
     */
    public static final String[] arrayFileType_Read = new String[]{".dwf", ".dwfx"};
    public static final String[] arrayFileType_3D = new String[]{".obj", ".stl", ".stp", ".step", ".igs", ".iges", ".x_t", ".x_b",
            ".sldprt", ".sldasm", ".prt", ".asm", ".catpart", ".catproduct", ".3dm", ".skp", ".ifc", ".rvt", ".fbx", ".3ds",
            ".dae", ".jt", ".3mf", ".ply", ".gltf", ".glb"};
    public static final String[] arrayFileType_ZIP = new String[]{".zip", ".rar", ".7z"};
    public static final String[] arrayFileType_Font = new String[]{".shx", ".ttf", ".ttc"};
    public static final String[] arrayFileType_PDF = new String[]{".pdf"};
    /**
     * Union of the Dwg, PDF, 3D and ZIP lists; font types are not in it and are added only by
     * isSupportFileType_All_Open. It stays the union only if a type added to one of those lists is
     * added here too.
     */
    public static final String[] arrayFileType_All = new String[]{".dwg", ".dxf", ".dwt", ".dws", ".dwf", ".dwfx", ".ocf", ".pdf",
            ".obj", ".stl", ".stp", ".step", ".igs", ".iges", ".x_t", ".x_b", ".sldprt", ".sldasm", ".prt", ".asm", ".catpart",
            ".catproduct", ".3dm", ".skp", ".ifc", ".rvt", ".fbx", ".3ds", ".dae", ".jt", ".3mf", ".ply", ".gltf", ".glb",
            ".zip", ".rar", ".7z"};

    /**
     * Name of the folder under the app's files directory that getAppRootPath creates; the
     * folder-moving method below looks for a folder of the same name on shared storage.
     */
    private static final String ROOT_FOLDER_NAME = "BrivatoCAD";
    /**
     * Every key below is stored in this one private preferences file, read and written through
     * getPrefs.
     */
    private static final String PREFS_NAME = "ApplicationStone";
    private static final String KEY_RECENT_OPEN_FILES = "RecentOpenFiles";
    private static final String KEY_FAVORITE_FILES = "FavoriteFiles";
    private static final String KEY_ACTIVITY_MESSAGE = "ActivityMessage";
    private static final String KEY_LOCAL_FILE_PATH_LAST = "LocalFilePathLast";
    private static final String KEY_APP_FONTS_PATH = "AppFontsPath";
    private static final String KEY_OUT_OPEN_FILE_MODIFY = "OutOpenFileIsModify";

    /**
     * Set as the first step of onCreate; getInstance returns null before that.
     */
    private static ApplicationStone mInstance = null;

    // drop-box, baidu and other drives: names of their preference files and cache keys
    public String NETDISK_DROPBOX_NAME = "Dropbox";
    public String NETDISK_BAIDU_NAME = "Baidu";
    public String NETDISK_ONEDRIVE_NAME = "OneDrive";
    public String NETDISK_GOOGLEDRIVE_NAME = "GoogleDrive";
    public String ACCOUNT_PREFS_NAME_DROPBOX = "prefs_Dropbox";
    public String ACCESS_KEY_NAME_DROPBOX = "ACCESS_KEY_Dropbox";
    public String ACCESS_SECRET_NAME_DROPBOX = "ACCESS_SECRET_Dropbox";
    public String CACHE_KEY_DROPBOX_DATA = "CacheKeyDropboxData";
    public String CACHE_KEY_DROPBOX_LOCAL = "CacheKeyDropboxLocal";
    public String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu";
    public String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_Baidu";
    public String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData";
    public String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal";

    /** True while a child view of a scrolling list handles a touch. */
    public boolean onChildViewTouchScoll = false;
    /** True until the home screen has been shown once in this run. */
    public boolean boolStartFirst = true;
    /** Set once the third-party SDKs are started. */
    public boolean boolAppThirdSDKLoad_Success = false;

    /** The thread the CAD engine runs on. */
    public CADJniLoopWrap m_LoopWrap;
    /**
     * Made lazily by getJniMethodWrapper under its lock, so a single handler thread is created.
     */
    private JniHandlerThread m_JniHandlerThread;

    /**
     * In-memory copy of the stored flag, loaded in onCreate and kept equal to the stored value by
     * setOutOpenFileIsModify.
     */
    private int intOutOpenFileIsModify = 0;

    /**
     * Made on first call of getFirebaseAnalytics.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Returns the instance stored in onCreate; there is no lazy creation here.
     */
    public static ApplicationStone getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that code run by the later steps can already reach the application
        // through getInstance.
        mInstance = this;

        // Only the created and destroyed events do work: creation pushes the activity onto
        // AppManager's stack and destruction removes it, so the stack follows the living
        // activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }
        });

        // The engine library may be absent (a host without it); the app then starts without it and
        // only the engine calls fail.
        try {
            System.loadLibrary(NATIVE_LIBRARY_NAME);
            boolNativeLibraryLoaded = true;
        } catch (Throwable e) {
            boolNativeLibraryLoaded = false;
            GCLogUtils.e("ApplicationStone", "loadLibrary " + NATIVE_LIBRARY_NAME + " failed: " + e);
        }

        // The wrapper is made even when the library failed, so m_LoopWrap is set either way; only
        // starting its thread depends on the load.
        m_LoopWrap = new CADJniLoopWrap(this);
        if (boolNativeLibraryLoaded) {
            // Started only after a successful load, so the engine thread does not run without its
            // library.
            m_LoopWrap.start();
        }
        // Restores the cached flag from the preferences before any screen asks for it.
        intOutOpenFileIsModify = getPrefs().getInt(KEY_OUT_OPEN_FILE_MODIFY, 0);

        // xUtils is initialised on every start, whatever the agreement state.
        x.Ext.init(this);
        // The third-party SDKs start only once the user agreement is accepted; on a first run
        // BaseActivity.checkShow_ThanksForUserToUseCAD starts them when the user accepts.
        if (isAppAgreementAccepted()) {
            initAppThirdSDK();
        }
    }

    /**
     * Whether the user has accepted the current user agreement and privacy policy: not withdrawn
     * (AppAgreementAllowStatus) and accepted in the version the app parameters name.
     */
    public boolean isAppAgreementAccepted() {
        AppSharedPreferences sp = AppSharedPreferences.getInstance();
        // With no app parameters the required version is 0. Otherwise the submitted version must
        // reach the required one: e.g. required 2.0 and submitted 1.5 gives false even when the
        // allow status is true.
        float version = sp.getAppParams() == null ? 0F : sp.getAppParams().getAgreementVersion();
        return sp.getAppAgreementAllowStatus() && sp.getAppAgreementSubmitVersion() >= version;
    }

    /**
     * Starts the third-party SDKs (the chat SDK; the ad SDKs start themselves on first use) once,
     * then sets boolAppThirdSDKLoad_Success and tells the screens waiting for it (event 69904).
     */
    public synchronized void initAppThirdSDK() {
        // The flag check inside a synchronized method makes the body run at most once per process,
        // even if it is called from several places.
        if (boolAppThirdSDKLoad_Success) {
            return;
        }
        // A failing chat init is only logged; the flag is still set and the event still sent, so
        // screens waiting for the event are not left waiting.
        try {
            LTManager.getInstance().init(this);
        } catch (Throwable e) {
            GCLogUtils.e("ApplicationStone", "initAppThirdSDK " + e);
        }
        boolAppThirdSDKLoad_Success = true;
        // Sent after the flag is set, so a receiver reading boolAppThirdSDKLoad_Success sees true.
        GCEventBusUtils.sendEvent(new EventBusData(69904));
    }

    private SharedPreferences getPrefs() {
        // The system returns the same SharedPreferences object for the same name within the
        // process, so an edit made through one call is seen by later reads.
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ------------------------------------------------------------------ engine

    /** The engine object; made on first use when the engine thread has not made it yet. */
    public JNIMethodCall getJNIMethodCall() {
        // Recreated only if null; onCreate normally sets it, and a wrapper made here is not
        // started.
        if (m_LoopWrap == null)
            m_LoopWrap = new CADJniLoopWrap(this);
        return m_LoopWrap.getCADJniInstance();
    }

    /**
     * Alias of getJNIMethodCall.
     */
    public JNIMethodCall getJNIInstance() {
        return getJNIMethodCall();
    }

    public synchronized JniMethodWrapper getJniMethodWrapper() {
        if (m_JniHandlerThread == null) {
            m_JniHandlerThread = new JniHandlerThread(this);
        }
        return m_JniHandlerThread.getJniMethodWrapper();
    }

    /**
     * Path of the thumbnail of a drawing, made by the engine on first ask; "" when none could be
     * made.
     */
    public String getJNIDWGFileIcon(String strFilePath) {
        try {
            // Null, empty or non-regular-file paths give "" before any folder is touched.
            if (TextUtils.isEmpty(strFilePath) || !new File(strFilePath).isFile())
                return "";
            File file = new File(strFilePath);
            // The cache name is the MD5 of the path plus the last-modified time, so editing the
            // drawing changes its key and a new thumbnail is made, while the older png stays in
            // the folder.
            String strIconPath = getAppThumbnailPath() + GCStringUtils.getMD5String(file.getPath() + file.lastModified()) + ".png";
            // A cached png is returned without calling the engine.
            if (new File(strIconPath).exists())
                return strIconPath;
            // The engine is asked only when its library loaded; it is given the target path, and
            // success is judged only by that file appearing afterwards.
            if (boolNativeLibraryLoaded) {
                getJNIMethodCall().PreReadThumbnailPic(strFilePath, strIconPath);
                if (new File(strIconPath).exists())
                    return strIconPath;
            }
        } catch (Throwable e) {
            // Catching Throwable also covers errors raised from the native call; every failure
            // falls through to "".
            GCLogUtils.e("ApplicationStone", "getJNIDWGFileIcon " + e);
        }
        return "";
    }

    /** Whether the engine's resource files are in the system folder; copies them when missing. */
    public boolean checkCAD_Resource() {
        String strSystemPath = getAppSystemPath();
        // list() gives null when the folder cannot be read and an empty array when it is empty;
        // both cases trigger the copy.
        String[] files = new File(strSystemPath).list();
        if (files == null || files.length < 1) {
            // The copy runs only for an empty folder, so a folder that holds some files but lacks
            // others is not refilled here.
            copyAssetFolder("system", strSystemPath);
            files = new File(strSystemPath).list();
        }
        // True when at least one file is present after the optional copy; which files are present
        // is not checked.
        return files != null && files.length > 0;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        // Made on first use and reused afterwards.
        if (mFirebaseAnalytics == null)
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        return mFirebaseAnalytics;
    }

    /** Analytics event for AppsFlyer, which is not part of this build: only logged. */
    public void AppsFlyer_TrackEvent(String strEvent) {
        // Only logs the event name at debug level.
        GCLogUtils.d("AppsFlyer", strEvent);
    }

    public String getApplicationID() {
        return getPackageName();
    }

    // ------------------------------------------------------------------ file types

    private static boolean endsWithAny(String strName, String[] types) {
        // Null or empty names never match.
        if (TextUtils.isEmpty(strName))
            return false;
        String s = strName.trim().toLowerCase();
        for (String type : types) {
            // Matches either a suffix or the bare extension: " Plan.DWG " trims and lowercases to
            // "plan.dwg", which ends with ".dwg", and "dwg" alone equals ".dwg" without its dot.
            // "mydwg" matches neither test.
            if (s.endsWith(type) || s.equals(type.substring(1)))
                return true;
        }
        return false;
    }

    public boolean isSupportFileType(String strName) {
        // Gives the same result as isSupportFileType_Dwg.
        return isSupportFileType_Dwg(strName);
    }

    /** Drawings the 2D view opens (dwg, dxf, dwt, dws, dwf, dwfx, ocf). */
    public boolean isSupportFileType_Dwg(String strName) {
        return endsWithAny(strName, arrayFileType_Dwg);
    }

    /** Drawings opened read-only. */
    public boolean isSupportFileType_Read(String strName) {
        return endsWithAny(strName, arrayFileType_Read);
    }

    public boolean isSupportFileType_3D(String strName) {
        return endsWithAny(strName, arrayFileType_3D);
    }

    public boolean isSupportFileType_ZIP(String strName) {
        return endsWithAny(strName, arrayFileType_ZIP);
    }

    public boolean isSupportFileType_Font(String strName) {
        return endsWithAny(strName, arrayFileType_Font);
    }

    public boolean isSupportFileType_PDF(String strName) {
        return endsWithAny(strName, arrayFileType_PDF);
    }

    /** Every type the app lists: drawings, pdf, 3D models and archives. */
    public boolean isSupportFileType_All(String strName) {
        return endsWithAny(strName, arrayFileType_All);
    }

    /** Types the app opens itself (fonts included, which it installs). */
    public boolean isSupportFileType_All_Open(String strName) {
        // Adds fonts to the All list; a ".ttf" name passes here but not isSupportFileType_All.
        return isSupportFileType_All(strName) || isSupportFileType_Font(strName);
    }

    // ------------------------------------------------------------------ folders

    private static String ensureDir(String strPath) {
        File file = new File(strPath);
        // mkdirs also creates missing parents; the path string is returned as given, with its
        // trailing separator.
        if (!file.exists())
            file.mkdirs();
        return strPath;
    }

    /** Root of the app's own files: <external files dir>/BrivatoCAD/ (internal files dir when none). */
    public String getAppRootPath() {
        File base = null;
        try {
            // getExternalFilesDir can return null, for example when shared storage is not mounted,
            // and the call is also wrapped in a catch; either case falls back to the internal
            // files folder.
            base = getExternalFilesDir(null);
        } catch (Exception e) {
            base = null;
        }
        if (base == null)
            base = getFilesDir();
        // Every call checks the folder again and creates it if needed, so callers may rely on it
        // existing; the result always ends with a separator.
        return ensureDir(base.getPath() + File.separator + ROOT_FOLDER_NAME + File.separator);
    }

    private String getAppChildPath(String strChild) {
        // Child folders sit directly under the root and end with a separator; e.g. "Work" yields
        // <root>Work/.
        return ensureDir(getAppRootPath() + strChild + File.separator);
    }

    public String getAppWorkPath() {
        return getAppChildPath("Work");
    }

    public String getAppSystemPath() {
        // Dot-prefixed names such as .System, .Temp, .Thumbnail and .Note are hidden in the usual
        // Unix-style folder listings.
        return getAppChildPath(".System");
    }

    public String getAppTempPath() {
        return getAppChildPath(".Temp");
    }

    public String getAppThumbnailPath() {
        return getAppChildPath(".Thumbnail");
    }

    public String getAppSamplePath() {
        return getAppChildPath("Sample");
    }

    public String getAppDownloadPath() {
        return getAppChildPath("Download");
    }

    public String getAppBackupPathRoot() {
        return getAppChildPath("Backup");
    }

    public String getAppExportPath() {
        return getAppChildPath("Export");
    }

    public String getAppImagePath() {
        return getAppChildPath("Image");
    }

    public String getAppCADBlockPath() {
        return getAppChildPath("Block");
    }

    public String getAppNoteInfoPath() {
        return getAppChildPath(".Note");
    }

    public String getAppCrashLogPath() {
        return getAppChildPath("CrashLog");
    }

    public String getAppUnArchivePath() {
        return getAppChildPath("UnArchive");
    }

    public String getAppLispPath() {
        return getAppChildPath("Lisp");
    }

    public String getAppFontsPath() {
        // A folder stored by setAppFontsPath is used only while it is still a directory; otherwise
        // the default Fonts folder under the root is returned.
        String strPath = getPrefs().getString(KEY_APP_FONTS_PATH, "");
        if (TextUtils.isEmpty(strPath) || !new File(strPath).isDirectory())
            return getAppChildPath("Fonts");
        // A stored path may lack the separator, so one is added to match the other getters.
        return strPath.endsWith(File.separator) ? strPath : strPath + File.separator;
    }

    public void setAppFontsPath(String strPath) {
        // Only existing directories are stored; any other value is ignored without error, and the
        // previous setting stays.
        if (!TextUtils.isEmpty(strPath) && new File(strPath).isDirectory())
            getPrefs().edit().putString(KEY_APP_FONTS_PATH, strPath).apply();
    }

    /** The given folder path, made if missing, with a separator at its end. */
    public String getRealPath(String strPath) {
        // Expects a non-null path; e.g. "/a/b" becomes "/a/b/", and the folder is created.
        String strReal = strPath.endsWith(File.separator) ? strPath : strPath + File.separator;
        return ensureDir(strReal);
    }

    /** Folder of the notes of one drawing. */
    public String getCADFileNoteSavePath(String strFilePath) {
        // The folder name is the MD5 of the trimmed, normalised drawing path, so the same drawing
        // always maps to the same notes folder, and a moved drawing maps to a new one. The cleanup
        // below reads a relation.note file inside such folders.
        return getRealPath(getAppNoteInfoPath() + GCStringUtils.getMD5String(new File(strFilePath.trim()).getPath()));
    }

    private String getDrivePath(String strDrive, String strName, String strKind) {
        // An empty account name uses the shared "default" folder; other names pass through
        // GCFileUtils.getFileNameFilter before being used as a folder name.
        String strChild = TextUtils.isEmpty(strName) ? "default" : GCFileUtils.getFileNameFilter(strName);
        // The layout is <root>NetDisk/<drive>/<account>/<kind>/; checkConflictFilePath relies on
        // the NetDisk prefix and on a "Conflict" kind folder.
        return ensureDir(getAppRootPath() + "NetDisk" + File.separator + strDrive + File.separator + strChild + File.separator + strKind + File.separator);
    }

    /**
     * Each drive getter below only fixes the drive folder and the kind passed to getDrivePath.
     */
    public String getAppMyCloudPathDownload(String strUserId) {
        return getDrivePath("MyCloud", strUserId, "Download");
    }

    public String getAppMyCloudPathConflict(String strUserId) {
        return getDrivePath("MyCloud", strUserId, "Conflict");
    }

    public String getAppMyCloudPath_3D(String strUserId) {
        return getDrivePath("MyCloud", strUserId, "3D");
    }

    public String getAppChatFilePathDownload(String strUserId) {
        return getDrivePath("Chat", strUserId, "Download");
    }

    public String getAppDropboxPathDownload(String strName) {
        return getDrivePath("Dropbox", strName, "Download");
    }

    public String getAppDropboxPathConflict(String strName) {
        return getDrivePath("Dropbox", strName, "Conflict");
    }

    public String getAppDropBoxDrivePathDownload(String strName) {
        return getDrivePath("DropBoxDrive", strName, "Download");
    }

    public String getAppDropBoxDrivePathConflict(String strName) {
        return getDrivePath("DropBoxDrive", strName, "Conflict");
    }

    public String getAppBaiduPathDownload(String strName) {
        return getDrivePath("Baidu", strName, "Download");
    }

    public String getAppBaiduPathConflict(String strName) {
        return getDrivePath("Baidu", strName, "Conflict");
    }

    public String getAppGoogleDrivePathDownload(String strName) {
        return getDrivePath("GoogleDrive", strName, "Download");
    }

    public String getAppGoogleDrivePathConflict(String strName) {
        return getDrivePath("GoogleDrive", strName, "Conflict");
    }

    public String getAppOneDrivePathDownload(String strName) {
        return getDrivePath("OneDrive", strName, "Download");
    }

    public String getAppOneDrivePathConflict(String strName) {
        return getDrivePath("OneDrive", strName, "Conflict");
    }

    public String getAppOneDriveBusinessPathDownload(String strName) {
        return getDrivePath("OneDriveBusiness", strName, "Download");
    }

    public String getAppOneDriveBusinessPathConflict(String strName) {
        return getDrivePath("OneDriveBusiness", strName, "Conflict");
    }

    public String getAppBoxDrivePathDownload(String strName) {
        return getDrivePath("BoxDrive", strName, "Download");
    }

    public String getAppBoxDrivePathConflict(String strName) {
        return getDrivePath("BoxDrive", strName, "Conflict");
    }

    public String getAppWebDAVPathDownload(String strName) {
        return getDrivePath("WebDAV", strName, "Download");
    }

    public String getAppWebDAVPathConflict(String strName) {
        return getDrivePath("WebDAV", strName, "Conflict");
    }

    public String getAppHuaweiDriveKitPathDownload(String strName) {
        return getDrivePath("HuaweiDriveKit", strName, "Download");
    }

    public String getAppHuaweiDriveKitPathConflict(String strName) {
        return getDrivePath("HuaweiDriveKit", strName, "Conflict");
    }

    /** Whether the path lies in one of the drives' conflict folders. */
    public boolean checkConflictFilePath(String strFilePath) {
        if (TextUtils.isEmpty(strFilePath))
            return false;
        String strRoot = getAppRootPath() + "NetDisk" + File.separator;
        // Both tests are needed: the prefix keeps out paths outside the drive folders, and the
        // segment test picks the Conflict kind. E.g. <root>NetDisk/Dropbox/default/Conflict/a.dwg
        // is true, and the same path under Download is false.
        return strFilePath.startsWith(strRoot) && strFilePath.contains(File.separator + "Conflict" + File.separator);
    }

    public boolean isSampleFile(String strFilePath) {
        // Compares File paths, which drop the trailing separator, so the separator at the end of
        // getAppSamplePath does not block the prefix match.
        return !TextUtils.isEmpty(strFilePath) && new File(strFilePath).getPath().startsWith(new File(getAppSamplePath()).getPath());
    }

    /** Whether a drawing can be saved where it is: not the new-file template, a sample or a temp file. */
    public boolean isFileSaveOrSaveAs(String strFilePath) {
        if (TextUtils.isEmpty(strFilePath))
            return false;
        // Catches the template made by getCreateNewFile, whose name ".new.dwg" ends with
        // "new.dwg".
        if (strFilePath.endsWith("new.dwg") && strFilePath.startsWith(getAppSystemPath()))
            return false;
        if (isSampleFile(strFilePath))
            return false;
        // Files under the temp folder cannot be saved in place; any other path can.
        return !strFilePath.startsWith(getAppTempPath());
    }

    /** The empty drawing a new file starts from, copied from the assets when missing. */
    public String getCreateNewFile() {
        // The leading dot is part of the file name; setRecentOpenFile compares against this same
        // path to skip the template.
        String strPath = getAppSystemPath() + ".new.dwg";
        if (!new File(strPath).exists()) {
            // A failed copy deletes the partial file, and the path is returned whether or not the
            // copy worked.
            copyAsset("new.dwg", strPath);
        }
        return strPath;
    }

    /** Copies the sample drawings and the engine's system files from the assets (once). */
    public void loadAppFiles() {
        // Samples are copied first, then the system files; files already present in either folder
        // are left as they are.
        copyAssetFolder("sample", getAppSamplePath());
        checkCAD_Resource();
    }

    /** Moves the files of the former shared-storage root into the app's own folder. */
    public void moveBrivatoCAD_TO_AndroidData() {
        try {
            File oldRoot = new File(Environment.getExternalStorageDirectory(), ROOT_FOLDER_NAME);
            // Skips when there is no old folder, or when the old folder is the app root itself,
            // where moving would act on the same files.
            if (oldRoot.isDirectory() && !oldRoot.getPath().equals(new File(getAppRootPath()).getPath())) {
                File[] children = oldRoot.listFiles();
                if (children != null) {
                    for (File child : children) {
                        File target = new File(getAppRootPath(), child.getName());
                        // Children whose name already exists in the app root stay in the old
                        // folder, so nothing in the app root is overwritten.
                        if (!target.exists())
                            child.renameTo(target);
                    }
                }
            }
        } catch (Exception e) {
            GCLogUtils.e("ApplicationStone", "moveBrivatoCAD_TO_AndroidData " + e);
        }
    }

    private boolean copyAsset(String strAssetName, String strTargetPath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = getAssets().open(strAssetName);
            outputStream = new FileOutputStream(strTargetPath);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until a read returns no bytes.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            // Any failure deletes the target, so a half-written file is not left behind to pass
            // the exists() checks of the callers.
            new File(strTargetPath).delete();
            return false;
        } finally {
            // The finally block closes both streams on success and on failure alike.
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void copyAssetFolder(String strAssetFolder, String strTargetFolder) {
        try {
            // Lists the direct entries of the asset folder, and each entry is copied as one file.
            String[] names = getAssets().list(strAssetFolder);
            if (names == null)
                return;
            for (String name : names) {
                File target = new File(strTargetFolder, name);
                // Existing targets are kept, so a sample the user has edited is not overwritten.
                if (!target.exists())
                    copyAsset(strAssetFolder + "/" + name, target.getPath());
            }
        } catch (Exception e) {
            GCLogUtils.e("ApplicationStone", "copyAssetFolder " + e);
        }
    }

    /** Deletes the WebView caches of the app. */
    public void clearWebViewCacheAll() {
        try {
            // Removes the cache folders and then the two WebView databases; an exception stops the
            // remaining steps and is logged.
            GCFileUtils.deleteDir(getCacheDir().getPath() + File.separator + "webviewCache");
            GCFileUtils.deleteDir(getCacheDir().getPath() + File.separator + "WebView");
            GCFileUtils.deleteDir(getDir("webview", Context.MODE_PRIVATE).getPath());
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            GCLogUtils.e("ApplicationStone", "clearWebViewCacheAll " + e);
        }
    }

    /** Deletes note folders whose drawing (named in relation.note) no longer exists. */
    public void clearCADFileNoteRelationNotExists() {
        // listFiles returns null when the notes folder cannot be read, and then nothing happens.
        File[] folders = new File(getAppNoteInfoPath()).listFiles();
        if (folders == null)
            return;
        for (File folder : folders) {
            if (!folder.isDirectory())
                continue;
            File relation = new File(folder, "relation.note");
            // Folders without relation.note are kept, because their drawing cannot be checked.
            if (!relation.exists())
                continue;
            String strDrawing = GCFileUtils.readFileSdcardFile(relation.getPath());
            // The file's content is the drawing path; empty content or a missing drawing deletes
            // the whole folder with its notes.
            if (TextUtils.isEmpty(strDrawing) || !new File(strDrawing.trim()).exists()) {
                GCFileUtils.deleteDirOrFile(folder);
            }
        }
    }

    // ------------------------------------------------------------------ local file browser

    public String getLocalFilePathLast() {
        // Empty string when no folder has been saved yet.
        return getPrefs().getString(KEY_LOCAL_FILE_PATH_LAST, "");
    }

    public void setLocalFilePathLast(String strPath) {
        getPrefs().edit().putString(KEY_LOCAL_FILE_PATH_LAST, strPath).apply();
    }

    // ------------------------------------------------------------------ drawing settings (AppCacheCAD)

    public int getBackgroundColor() {
        // The settings below delegate to AppCacheCAD, which holds the stored values.
        return AppCacheCAD.getInstance().getBackgroundColor();
    }

    public void setBackgroundColor(int color) {
        AppCacheCAD.getInstance().setBackgroundColor(color);
    }

    /**
     * Alias with different capitalisation; both names reach the same setting.
     */
    public void setBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    public int getMagnifierPosition() {
        return AppCacheCAD.getInstance().getMagnifierPosition();
    }

    public void setMagnifierPosition(int position) {
        AppCacheCAD.getInstance().setMagnifierPosition(position);
    }

    public int getMagnifierSize() {
        return AppCacheCAD.getInstance().getMagnifierSize();
    }

    public void setMagnifierSize(int size) {
        AppCacheCAD.getInstance().setMagnifierSize(size);
    }

    public int getVersions() {
        return AppCacheCAD.getInstance().getVersions();
    }

    public void setVersions(int versions) {
        AppCacheCAD.getInstance().setVersions(versions);
    }

    public int getFontsShow() {
        return AppCacheCAD.getInstance().getFontsShow();
    }

    public void setFontsShow(int fontsShow) {
        AppCacheCAD.getInstance().setFontsShow(fontsShow);
    }

    public int getKeepScreenOn() {
        return AppCacheCAD.getInstance().getKeepScreenOn();
    }

    public void setKeepScreenOn(int keepScreenOn) {
        AppCacheCAD.getInstance().setKeepScreenOn(keepScreenOn);
    }

    public boolean getMeasureAutoRecord() {
        return AppCacheCAD.getInstance().getMeasureAutoRecord();
    }

    public void setMeasureAutoRecord(boolean autoRecord) {
        AppCacheCAD.getInstance().setMeasureAutoRecord(autoRecord);
    }

    public CADMeasureScale getMeasureScaleDefault(String strFilePath) {
        return AppCacheCAD.getInstance().getMeasureScaleDefault(strFilePath);
    }

    public void setMeasureScaleDefault(String strFilePath, CADMeasureScale scale) {
        AppCacheCAD.getInstance().setMeasureScaleDefault(strFilePath, scale);
    }

    public List<CADMeasureScale> getMeasureScaleList() {
        return AppCacheCAD.getInstance().getMeasureScaleList();
    }

    public List<CADMeasureScale> getMeasureScaleListDefault() {
        return AppCacheCAD.getInstance().getMeasureScaleListDefault();
    }

    public void setMeasureScaleList(List<CADMeasureScale> list) {
        AppCacheCAD.getInstance().setMeasureScaleList(list);
    }

    public void addMeasureScale(CADMeasureScale scale) {
        AppCacheCAD.getInstance().addMeasureScale(scale);
    }

    public void deleteMeasureScale(int position) {
        AppCacheCAD.getInstance().deleteMeasureScale(position);
    }

    public List<CADMeasureScale> getMeasureScaleListAdd() {
        return AppCacheCAD.getInstance().getMeasureScaleListAdd();
    }

    public void clearMeasureScaleListAdd() {
        AppCacheCAD.getInstance().clearMeasureScaleListAdd();
    }

    public List<CADMeasureScale> getMeasureScaleListDelete() {
        return AppCacheCAD.getInstance().getMeasureScaleListDelete();
    }

    public void clearMeasureScaleListDelete() {
        AppCacheCAD.getInstance().clearMeasureScaleListDelete();
    }

    // ------------------------------------------------------------------ file opened from another app

    public int getOutOpenFileIsModify() {
        // Reads the in-memory copy, not the preferences.
        return intOutOpenFileIsModify;
    }

    public void setOutOpenFileIsModify(int modify) {
        intOutOpenFileIsModify = modify;
        // The field is set first so readers see the new value at once; apply then saves it to disk
        // in the background.
        getPrefs().edit().putInt(KEY_OUT_OPEN_FILE_MODIFY, modify).apply();
    }

    /** Clears the state of a file opened from another app when its drawing closes. */
    public void restoreSaveOutOpenFileData() {
        // Resets the flag to 0 in both the field and the preferences.
        setOutOpenFileIsModify(0);
    }

    // ------------------------------------------------------------------ recent files

    private List<FileModel> readFileModels(String strKey) {
        List<FileModel> list = null;
        try {
            // A missing key defaults to an empty JSON array; malformed JSON is logged and treated
            // as empty.
            list = JSON.parseArray(getPrefs().getString(strKey, "[]"), FileModel.class);
        } catch (Exception e) {
            GCLogUtils.e("ApplicationStone", "readFileModels " + e);
        }
        // Never null, so callers can iterate over and edit the result.
        return list == null ? new ArrayList<FileModel>() : list;
    }

    private void writeFileModels(String strKey, List<FileModel> list) {
        // Replaces the whole stored array, and apply saves it in the background.
        getPrefs().edit().putString(strKey, JSON.toJSONString(list)).apply();
    }

    private static FileModel makeFileModel(String strFilePath, String strFrom) {
        FileModel fileModel = new FileModel();
        File file = new File(strFilePath);
        // File normalises the path; the name is its last segment.
        fileModel.setFilePath(file.getPath());
        fileModel.setFileName(file.getName());
        fileModel.setFileFrom(strFrom == null ? "" : strFrom);
        fileModel.setDir(file.isDirectory());
        fileModel.setFile(!file.isDirectory());
        // The type is the extension without its dot.
        fileModel.setFileType(GCFileUtils.getFileExtensionNoPoint(file.getName()));
        // For a missing path only the path, name, origin, kind and type are set; size and date
        // keep the model's defaults.
        if (file.exists()) {
            // Folders get size 0 and an empty size text.
            fileModel.setFileSize(file.isFile() ? file.length() : 0L);
            fileModel.setFileSizeShow(file.isFile() ? GCFileUtils.formatFileSize(file.length()) : "");
            fileModel.setFileDateShow(GCDateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(new Date(file.lastModified())));
        }
        return fileModel;
    }

    private synchronized void addRecent(FileModel fileModel) {
        // Null models and models with an empty path are ignored.
        if (fileModel == null || TextUtils.isEmpty(fileModel.getFilePath()))
            return;
        List<FileModel> list = readFileModels(KEY_RECENT_OPEN_FILES);
        Iterator<FileModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            FileModel item = iterator.next();
            // An old entry is dropped when its path matches, or when the new model has a non-empty
            // id equal to the entry's id. So a cloud file stored at a new local path replaces its
            // old entry by id.
            if (fileModel.getFilePath().equals(item.getFilePath())
                    || (!TextUtils.isEmpty(fileModel.getFileId()) && fileModel.getFileId().equals(item.getFileId()))) {
                iterator.remove();
            }
        }
        // Newest first: with 50 stored entries, adding an unseen path makes 51, and the loop below
        // removes the last one.
        list.add(0, fileModel);
        while (list.size() > RECENT_FILE_COUNT) {
            list.remove(list.size() - 1);
        }
        writeFileModels(KEY_RECENT_OPEN_FILES, list);
    }

    /** Records a file as opened now; the new-file template is not recorded. */
    public void setRecentOpenFile(String strFilePath, String strFrom) {
        // Skips empty paths and the new-file template from getCreateNewFile.
        if (TextUtils.isEmpty(strFilePath) || strFilePath.equals(getAppSystemPath() + ".new.dwg"))
            return;
        addRecent(makeFileModel(strFilePath, strFrom));
    }

    /** Records a My Cloud file, by its local copy and its cloud id. */
    public void setRecentOpenFile(FileModel_NetworkDisk networkDisk) {
        if (networkDisk == null || TextUtils.isEmpty(networkDisk.getFilePath()))
            return;
        // The origin defaults to "cloud" when the model gives none.
        String strFrom = TextUtils.isEmpty(networkDisk.getFileFrom()) ? "cloud" : networkDisk.getFileFrom();
        FileModel fileModel = makeFileModel(networkDisk.getFilePath(), strFrom);
        fileModel.setFileId(networkDisk.getFileId());
        // The model's name replaces the local file name only when it is present.
        if (!TextUtils.isEmpty(networkDisk.getFileName()))
            fileModel.setFileName(networkDisk.getFileName());
        addRecent(fileModel);
    }

    /** Records a 3D model as opened now. */
    public void setRecentOpenFileFrom3D(FileModel fileModel) {
        // Stored as given, without rebuilding it from the file.
        addRecent(fileModel);
    }

    /** The recent files whose local copy still exists, newest first. */
    public List<FileModel> getRecentOpenFileModels() {
        List<FileModel> list = readFileModels(KEY_RECENT_OPEN_FILES);
        List<FileModel> result = new ArrayList<FileModel>();
        for (FileModel item : list) {
            // Entries whose local file is gone are only left out of the result; the stored list
            // still holds them.
            if (!TextUtils.isEmpty(item.getFilePath()) && new File(item.getFilePath()).exists())
                result.add(item);
        }
        return result;
    }

    public List<FileModel> getRecentOpenFile() {
        return getRecentOpenFileModels();
    }

    /** Removes the entries with that path or cloud id. */
    public synchronized void removeRecentOpenFiles(String strPathOrId) {
        if (TextUtils.isEmpty(strPathOrId))
            return;
        List<FileModel> list = readFileModels(KEY_RECENT_OPEN_FILES);
        Iterator<FileModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            FileModel item = iterator.next();
            // Matches either field, so a cloud id removes every entry of that file.
            if (strPathOrId.equals(item.getFilePath()) || strPathOrId.equals(item.getFileId()))
                iterator.remove();
        }
        writeFileModels(KEY_RECENT_OPEN_FILES, list);
    }

    /** After a rename or move: the entry of the old path takes the new path. */
    public synchronized void updateRecentOpenFiles(String strPathOld, String strPathNew) {
        List<FileModel> list = readFileModels(KEY_RECENT_OPEN_FILES);
        for (FileModel item : list) {
            // Only exact path matches change; a null old path changes nothing, but the list is
            // still written back.
            if (strPathOld != null && strPathOld.equals(item.getFilePath())) {
                item.setFilePath(strPathNew);
                item.setFileName(new File(strPathNew).getName());
            }
        }
        writeFileModels(KEY_RECENT_OPEN_FILES, list);
    }

    public void clearRecentFile() {
        writeFileModels(KEY_RECENT_OPEN_FILES, new ArrayList<FileModel>());
    }

    // ------------------------------------------------------------------ favourites

    public boolean checkFavoriteFile(String strFilePath) {
        if (TextUtils.isEmpty(strFilePath))
            return false;
        // Reads the whole stored list on each call.
        for (FileModel item : readFileModels(KEY_FAVORITE_FILES)) {
            if (strFilePath.equals(item.getFilePath()))
                return true;
        }
        return false;
    }

    public synchronized void setFavoriteFile(String strFilePath, String strFrom) {
        // Adding a path that is already stored does nothing.
        if (TextUtils.isEmpty(strFilePath) || checkFavoriteFile(strFilePath))
            return;
        List<FileModel> list = readFileModels(KEY_FAVORITE_FILES);
        // The newest favourite goes first; unlike the recent list, this list has no size cap.
        list.add(0, makeFileModel(strFilePath, strFrom));
        writeFileModels(KEY_FAVORITE_FILES, list);
    }

    public synchronized void removeFavoriteFile(String strFilePath) {
        List<FileModel> list = readFileModels(KEY_FAVORITE_FILES);
        Iterator<FileModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Exact path match; every matching entry is removed.
            if (iterator.next().getFilePath().equals(strFilePath))
                iterator.remove();
        }
        writeFileModels(KEY_FAVORITE_FILES, list);
    }

    public synchronized void updateFavoriteFile(String strPathOld, String strPathNew) {
        List<FileModel> list = readFileModels(KEY_FAVORITE_FILES);
        for (FileModel item : list) {
            if (strPathOld != null && strPathOld.equals(item.getFilePath())) {
                item.setFilePath(strPathNew);
                item.setFileName(new File(strPathNew).getName());
            }
        }
        writeFileModels(KEY_FAVORITE_FILES, list);
    }

    /** The favourites that still exist, each with its current size and date. */
    public List<FileModel> getFavoriteFile() {
        List<FileModel> result = new ArrayList<FileModel>();
        for (FileModel item : readFileModels(KEY_FAVORITE_FILES)) {
            // Rebuilt by makeFileModel so size and date reflect the file now. Only the path and
            // origin are taken from storage, and files that no longer exist are skipped.
            if (!TextUtils.isEmpty(item.getFilePath()) && new File(item.getFilePath()).exists())
                result.add(makeFileModel(item.getFilePath(), item.getFileFrom()));
        }
        return result;
    }

    // ------------------------------------------------------------------ activity messages

    public List<ActivityMessageModel> getActivityMessage() {
        List<ActivityMessageModel> list = null;
        try {
            // Same storage and fallback scheme as readFileModels, applied to the message list.
            list = JSON.parseArray(getPrefs().getString(KEY_ACTIVITY_MESSAGE, "[]"), ActivityMessageModel.class);
        } catch (Exception e) {
            GCLogUtils.e("ApplicationStone", "getActivityMessage " + e);
        }
        return list == null ? new ArrayList<ActivityMessageModel>() : list;
    }

    /** Stores the list; null clears it. */
    public void setActivityMessage(List<ActivityMessageModel> list) {
        // Removing the key makes getActivityMessage fall back to "[]" and return an empty list.
        if (list == null)
            getPrefs().edit().remove(KEY_ACTIVITY_MESSAGE).apply();
        else
            getPrefs().edit().putString(KEY_ACTIVITY_MESSAGE, JSON.toJSONString(list)).apply();
    }

    /**
     * Stores the messages from the server: one already known keeps its read state, a new one is
     * marked unread (0; read is 1, as the message list shows).
     */
    public void checkActivityMessageStatus(List<ActivityMessageModel> listNew) {
        if (listNew == null)
            return;
        List<ActivityMessageModel> listOld = getActivityMessage();
        for (ActivityMessageModel model : listNew) {
            // A message not found among the stored ones starts at 0, unread.
            int status = 0;
            for (ActivityMessageModel old : listOld) {
                // Matched by non-null id. Stored messages missing from the new list are dropped,
                // because the new list replaces the stored one.
                if (old.getId() != null && old.getId().equals(model.getId())) {
                    status = old.getActivityNewStatus();
                    break;
                }
            }
            model.setActivityNewStatus(status);
        }
        setActivityMessage(listNew);
    }

    /** Marks one message as read; an empty id ("read all") marks every message. */
    public void changeActivityMessageStatus(String strMessageId) {
        List<ActivityMessageModel> list = getActivityMessage();
        for (ActivityMessageModel model : list) {
            // An empty id marks every message; otherwise only messages with that exact id change.
            // E.g. with ids a and b and id "b", only b becomes 1.
            if (TextUtils.isEmpty(strMessageId) || (model.getId() != null && model.getId().equals(strMessageId)))
                model.setActivityNewStatus(1);
        }
        setActivityMessage(list);
    }

    public int getActivityMessageNewCount() {
        int count = 0;
        for (ActivityMessageModel model : getActivityMessage()) {
            // Counts any status below 1, so 0 counts and so would a negative value; e.g. statuses
            // 0, 1, 0 give 2.
            if (model.getActivityNewStatus() < 1)
                count++;
        }
        return count;
    }
}
