/*
 * Holds process-wide application state and persistent settings for a drawing viewer. onCreate
 * stores the instance in a static field, builds the native JNIMethodCall bridge and starts the
 * push library. Numeric settings live in the "config" SharedPreferences file and are mirrored in
 * fields: getConfigInfo fills the fields, and each setter writes the preference and then the
 * field. Separate preference files hold the recent-file list (newest first, capped at
 * RENCENT_FILE_COUNT), push messages and per-account cloud caches. loadAppFiles reads the config,
 * creates the workspace directories and copies bundled assets into the sample and system
 * directories, on external storage when it is mounted and under the internal files directory
 * otherwise.
 */
package com.caltedex.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.brivato.android.util.StoneFileUtil;
import com.brivato.android.util.StoneJSONDataUtil;
import com.rensabex.JNIMethodCall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * onCreate publishes the single instance through mInstance, so the static helpers and the toast
 * code have a Context to use.
 */
public class ApplicationBrivato extends Application {

    /**
     * Upper bound that setRecentFile enforces on recentFileArrayList; adding a sixth distinct path
     * trims the oldest entry.
     */
    public static final int RENCENT_FILE_COUNT = 5;

    // dafeult work space
    private String defaultWorkSpace = "/BrivatoCadWorkSpace/";
    /**
     * Directory names carry leading and trailing slashes so they can be appended directly to a
     * root path; isFileSaveOrSaveAs also looks for this exact name, case-insensitively, inside
     * full paths.
     */
    private String defaultSampleSpace = "/BrivatoCadSampleSpace/";
    private String defaultSystemSpace = "/BrivatoCadSysSpace/";
    private String defaultDownloadSpace = "/BrivatoDownloadSpace/";
    private String defaultDropboxSpace = "/BrivatoDropboxSpace/";
    private String defaultBaiduSpace = "/BrivatoBaiduSpace/";
    /**
     * The temp space is the only one rooted under StoneFileUtil.getSystemFilesPath rather than
     * getAvailableFilesPath.
     */
    private String defaultTempSpace = "/BrivatoCadTempSpace/";

    // system configuration property
    private String localFilePath;
    /**
     * These fields mirror "config" preference values. They hold Java defaults (0) until
     * getConfigInfo runs, and each setter keeps field and preference in step.
     */
    private int backGroundColor;
    private int maxEntityNum;
    private int magnifierPosition;
    private int magnifierSize;
    private int Versions;
    private int singleMove = 0;

    /**
     * Entries are lowercase, and isSupportFileType lowercases its input, so matching ignores case.
     */
    private String[] arrayFileType = new String[] {".ocf", ".dwg", ".dxf"};

    /**
     * Newest entry first. getRecentFile loads the list lazily from the "rencentFiles" preference
     * when it is empty. It is public, so direct edits bypass the persistence that setRecentFile
     * performs.
     */
    public List<String> recentFileArrayList = new ArrayList<String>();
    /**
     * Updated by setAppPurchased together with the password.txt marker written through
     * StoneFileUtil.
     */
    public boolean mIsPurchased = false;

    // single instance of application
    private static ApplicationBrivato mInstance = null;

    // list of activity for complete exit
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * Native bridge, built in onCreate with this application as its argument.
     */
    public JNIMethodCall m_JNIMethodCall;

    // drop-box account prefs name
    public String ACCOUNT_PREFS_NAME_DROPBOX = "prefs_Dropbox";
    public String CACHE_KEY_DROPBOX_DATA = "CacheKeyDropboxData";
    public String CACHE_KEY_DROPBOX_LOCAL = "CacheKeyDropboxLocal";

    // baidu account prefs name
    public String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu";
    public String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData";
    public String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal";

    public String currentFile111;

    @Override
    public void onCreate() {
        // mInstance is assigned right after super.onCreate, so everything below and any later
        // static access sees this object.
        super.onCreate();
        mInstance = this;

        Log.d("App", "onCreate start");

        m_JNIMethodCall = new JNIMethodCall((ApplicationBrivato) mInstance);

        // Initialises the cn.jpush push service with the application context.
        JPushInterface.init(ApplicationBrivato.this);

        Log.d("App", "onCreate End");
    }

    @Override
    public void onTerminate() {
        // Cancels the shared toast and clears the static reference before the framework callback
        // completes.
        cancelToastPublic();

        mInstance = null;

        super.onTerminate();
    }

    /**
     * These are static so one Toast and its TextView are reused across calls. cancelToastPublic
     * nulls both, so the next showToastPublic rebuilds them.
     */
    private static Toast toastPublic = null;
    private static TextView textViewToast = null;

    // TODO : SHOW PUBLIC TOAST
    public void showToastPublic(String strMessage)
    {
        // The views are built lazily with mInstance as their Context, so this must run after
        // onCreate. Later calls reuse the same Toast object and only swap its text.
        if (toastPublic == null)
        {
            textViewToast = new TextView(mInstance);
            textViewToast.setBackgroundResource(R.drawable.roundcorner_background);
            // The same 30-pixel inset is applied on all four sides.
            int intSet = 30;
            textViewToast.setPadding(intSet, intSet, intSet, intSet);
            textViewToast.layout(intSet, intSet, intSet, intSet);
            textViewToast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            textViewToast.setTextSize(18);
            textViewToast.setTextColor(Color.WHITE);
            textViewToast.setLineSpacing(1.5f, 1.5f);

            toastPublic = new Toast(mInstance);
            toastPublic.setView(textViewToast);
            // Centres the toast on screen with no x or y offset.
            toastPublic.setGravity(Gravity.CENTER, 0, 0);
        }
        textViewToast.setText(strMessage);
        toastPublic.setDuration(Toast.LENGTH_SHORT);
        toastPublic.show();
    }

    public static void cancelToastPublic()
    {
        // With no toast built, only the reset runs. Either way both statics end up null, so the
        // next show creates fresh views.
        if (toastPublic != null)
            toastPublic.cancel();
        toastPublic = null;
        textViewToast = null;
    }

    // TODO : GET APP PURCHASED STATUS
    public boolean getAppPurchased()
    {
        return true;
    }

    // TODO : SET APP PURCHASED STATUS
    public void setAppPurchased(boolean isPurchased)
    {
        // Writes a "succeed" or "failed" marker into password.txt through StoneFileUtil before
        // updating the in-memory flag.
        if (isPurchased == true)
            StoneFileUtil.writeSystemFile(mInstance, "password.txt", "succeed");
        else
            StoneFileUtil.writeSystemFile(mInstance, "password.txt", "failed");
        mIsPurchased = isPurchased;
    }

    // TODO : GET LOCAL DEFAULT FILE PATH
    public String getLocalFilePath()
    {
        // The fallback runs when the path is null or empty (null is the value before getConfigInfo
        // runs) or no longer a directory. It goes through setLocalFilePath, which stores only real
        // directories, so if the fallback is not a directory the previous value is returned.
        if (TextUtils.isEmpty(localFilePath) || !new File(localFilePath).isDirectory())
        {
            setLocalFilePath(StoneFileUtil.getAvailableFilesPath());
        }
        return localFilePath;
    }

    // TODO : SET LOCAL DEFAULT FILE PATH
    public void setLocalFilePath(String strFilePath)
    {
        // A path that is not a directory is ignored silently; neither the preference nor the field
        // changes.
        if (new File(strFilePath).isDirectory())
        {
            // This is the same "config" file and "localFilePath" key that getConfigInfo reads back
            // at load time.
            SharedPreferences shp = getSharedPreferences("config", Context.MODE_APPEND);
            SharedPreferences.Editor edtor = shp.edit();
            edtor.putString("localFilePath", strFilePath);
            edtor.commit();

            localFilePath = strFilePath;
        }
    }

    // TODO : GTE RECENT OPENED FILES LIST
    public List<String> getRecentFile()
    {
        // The list is reloaded from preferences only while the in-memory copy is null or empty.
        // Once populated, memory stays authoritative for the life of the process.
        if (recentFileArrayList == null || recentFileArrayList.size() < 1)
        {
            SharedPreferences shp_rencentFiles = getSharedPreferences("rencentFiles", Context.MODE_APPEND);
            String rencentFiles = shp_rencentFiles.getString("rencentFiles", "{}");
            // This is an unchecked double cast. Element types are not verified here, only when
            // each one is read as a String in the loop below.
            recentFileArrayList = (List<String>) (List) StoneJSONDataUtil.getJsonString2ListObjectALL(rencentFiles);
        }
        // Replaces a null or empty parse result with a fresh mutable list, so callers never
        // receive null.
        if (recentFileArrayList == null || recentFileArrayList.size() < 1)
            recentFileArrayList = new ArrayList<String>();
        // drop entries whose file no longer exists
        Iterator<String> iterator = recentFileArrayList.iterator();
        while (iterator.hasNext())
        {
            if (!new File(iterator.next()).exists())
            {
                iterator.remove();
            }
        }

        return recentFileArrayList;
    }

    // TODO : SET RECENT OPENED FILES LIST
    public void setRecentFile(String strFilePath)
    {
        // Paths ending in "new.dwg", the blank template returned by getCreateNewFile, are never
        // recorded.
        if (strFilePath.endsWith("new.dwg"))
        {
        }
        else
        {
            if (recentFileArrayList == null)
            {
                recentFileArrayList = new ArrayList<String>();
            }
            // A path that is already present is moved to the front instead of being duplicated: it
            // is removed here and re-inserted at index 0.
            if (recentFileArrayList.contains(strFilePath))
            {
                recentFileArrayList.remove(strFilePath);
            }
            // Example: with [a,b,c,d,e] stored, opening f gives [f,a,b,c,d,e], size 6.
            recentFileArrayList.add(0, strFilePath);

            int intCountNow = recentFileArrayList.size();
            // Trims from the tail down to index RENCENT_FILE_COUNT. Continuing the example, i=5
            // removes e and leaves [f,a,b,c,d]. Because i is an int, remove(int) is chosen, not
            // remove(Object).
            if (intCountNow > RENCENT_FILE_COUNT)
            {
                for (int i = intCountNow - 1; i >= RENCENT_FILE_COUNT; i--)
                {
                    recentFileArrayList.remove(i);
                }
            }
            // The whole trimmed list is rewritten as one JSON array string, which getRecentFile
            // parses back.
            String rencentFiles = StoneJSONDataUtil.getList2JSONArrayALL(recentFileArrayList).toString();
            SharedPreferences shp_rencentFiles = getSharedPreferences("rencentFiles", Context.MODE_APPEND);
            shp_rencentFiles.edit().putString("rencentFiles", rencentFiles).commit();
        }
    }

    // TODO : CLEAR PUSH MESSAGES
    public void clearPushMessage()
    {
        SharedPreferences shp_rencentFiles = getSharedPreferences("PushMessage", Context.MODE_APPEND);
        // Clears every key in the "PushMessage" file, not only the list entry.
        shp_rencentFiles.edit().clear().commit();
    }

    // TODO : GET PUSH MESSAGES
    public List<String> getPushMessage()
    {
        SharedPreferences shp_rencentFiles = getSharedPreferences("PushMessage", Context.MODE_APPEND);
        // Nothing is cached in memory; every call re-reads and re-parses the stored JSON.
        String strMessageList = shp_rencentFiles.getString("PushMessage", "{}");
        List<String> returnMessageList = (List<String>) (List) StoneJSONDataUtil.getJsonString2ListObjectALL(strMessageList);
        // Returns a fresh mutable list on a null or empty parse, so setPushMessage can insert into
        // it.
        if (returnMessageList == null || returnMessageList.size() < 1)
            returnMessageList = new ArrayList<String>();

        return returnMessageList;
    }

    // TODO : SET PUSH MESSAGES
    public void setPushMessage(String strMessage)
    {
        // Null or empty messages are dropped without touching storage.
        if (!TextUtils.isEmpty(strMessage))
        {
            // Newest message first: the stored list is read, the message is prepended and the full
            // list is written back. The list grows by one per call, and nothing here trims it.
            List<String> returnMessageList = getPushMessage();
            returnMessageList.add(0, strMessage);

            String strMessageList = StoneJSONDataUtil.getList2JSONArrayALL(returnMessageList).toString();
            SharedPreferences shp_rencentFiles = getSharedPreferences("PushMessage", Context.MODE_APPEND);
            shp_rencentFiles.edit().putString("PushMessage", strMessageList).commit();
        }
    }

    // TODO : LOAD APP SYSTEM FILES
    public void loadAppFiles()
    {
        Log.d("App", "run start");

        // Config is read first, so the preference-backed fields hold stored or default values
        // before anything else runs. Each get*SpacePath call here is made only for its side effect
        // of creating the directory; the returned paths are discarded.
        getConfigInfo(); // config property
        getWorkSpacePath(); // create work space path
        getSampleSpacePath(); // create samples space path
        getTempSpacePath(); // create temp space path
        getSystemSpacePath(); // create system space path

        // Both loaders branch on external storage state: they copy to external storage when it is
        // mounted and under getFilesDir() otherwise.
        setSamplesSpaceFiles(); // load samples files
        setSysSpaceFiles(); // load system files

        // These two files always go to the internal system directory, whatever the storage state.
        // They are skipped when already present, because copyFileToSysNoSdk replaces only new.dwg.
        copyFileToSysNoSdk("chinesekey.xml");
        copyFileToSysNoSdk("language.xml");

        Log.d("App", "run end");
    }

    // TODO : Global single application
    public static ApplicationBrivato getInstance()
    {
        if (mInstance == null)
            mInstance = new ApplicationBrivato();

        return mInstance;
    }

    // TODO : ADD ACTIVITY
    public void addActivity(Activity activity)
    {
        // No duplicate check is made; the same activity added twice is finished twice by exit.
        activityList.add(activity);
    }

    // TODO : EXIT ALL ACTIVITY
    public void exit()
    {
        // Calls finish on every registered activity in registration order, then ends the process
        // with status 0.
        for (Activity activity : activityList)
        {
            activity.finish();
        }
        System.exit(0);
    }

    // TODO : CHECK CURRENT OPEN FILE PATH
    public boolean isFileSaveOrSaveAs(String strFilePath)
    {
        // Returns true only for a non-empty path that does not end in "new.dwg" and does not
        // contain the sample directory name. For example, ".../BrivatoCadWorkSpace/a.dwg" gives
        // true and ".../brivatocadsamplespace/a.dwg" gives false.
        if (!TextUtils.isEmpty(strFilePath))
        {
            if (!strFilePath.endsWith("new.dwg"))
            {
                if (!strFilePath.toLowerCase().contains(defaultSampleSpace.toLowerCase()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    // TODO : CHECK CURRENT FILE TYPE SUPPORT STATUS
    public boolean isSupportFileType(String strType)
    {
        boolean bResult = false;

        // Accepts a bare extension or a whole file name. For example, "Plan.DWG" lowercases to
        // "plan.dwg", ends with ".dwg" and matches on the second entry. A null argument throws
        // NullPointerException.
        String s = strType.toLowerCase();
        for (int i = 0; i < arrayFileType.length; i++)
        {
            if (s.equals(arrayFileType[i]) || s.endsWith(arrayFileType[i]))
            {
                bResult = true;
                break;
            }
        }

        return bResult;
    }

    // TODO : GET DEFAULT NEW FILE
    public String getCreateNewFile()
    {
        // The returned path is under the available-files system directory. The copies below target
        // the internal files directory and the external storage system directory.
        String strPath = getSystemSpacePath() + "/" + "new.dwg";
        // When the template is missing at this path, it is recopied to both locations. Both
        // helpers delete an existing new.dwg first, so each copy is fresh from the asset.
        if (!StoneFileUtil.isFileExist(strPath))
        {
            copyFileToSysNoSdk("new.dwg");
            copyAssetToSys("new.dwg");
        }
        return strPath;
    }

    // TODO : GET DEFAULT WORK PATH
    public String getWorkSpacePath()
    {
        // Each *SpacePath getter creates its directory on demand and returns root plus a name that
        // ends in a slash. For example, root "/r" gives "/r/BrivatoCadWorkSpace/".
        String strPath = StoneFileUtil.getAvailableFilesPath() + defaultWorkSpace;
        if (!StoneFileUtil.isFileExist(strPath))
        {
            StoneFileUtil.createDir(strPath);
        }
        return strPath;
    }

    // TODO : GET DEFAULT SAMPLE PATH
    public String getSampleSpacePath()
    {
        String strPath = StoneFileUtil.getAvailableFilesPath() + defaultSampleSpace;
        if (!StoneFileUtil.isFileExist(strPath))
        {
            StoneFileUtil.createDir(strPath);
        }
        return strPath;
    }

    // TODO : GET DEFAULT SYSTEM PATH
    public String getSystemSpacePath()
    {
        String strPath = StoneFileUtil.getAvailableFilesPath() + defaultSystemSpace;
        if (!StoneFileUtil.isFileExist(strPath))
        {
            StoneFileUtil.createDir(strPath);
        }
        return strPath;
    }

    // TODO : GET DEFAULT DOWNLOAD PATH
    public String getDownloadSpacePath()
    {
        // The download, Dropbox and Baidu directories are not touched by loadAppFiles; they are
        // created on the first call to their getter.
        String strPath = StoneFileUtil.getAvailableFilesPath() + defaultDownloadSpace;
        if (!StoneFileUtil.isFileExist(strPath))
        {
            StoneFileUtil.createDir(strPath);
        }
        return strPath;
    }

    // TODO : GET DEFAULT DROP-BOX PATH
    public String getDropboxSpacePath()
    {
        String strPath = StoneFileUtil.getAvailableFilesPath() + defaultDropboxSpace;
        if (!StoneFileUtil.isFileExist(strPath))
        {
            StoneFileUtil.createDir(strPath);
        }
        return strPath;
    }

    // TODO : GET DEFAULT BAIDU PATH
    public String getBaiduSpacePath()
    {
        String strPath = StoneFileUtil.getAvailableFilesPath() + defaultBaiduSpace;
        if (!StoneFileUtil.isFileExist(strPath))
        {
            StoneFileUtil.createDir(strPath);
        }
        return strPath;
    }

    // TODO : GET DEFAULT TEMP PATH
    public String getTempSpacePath()
    {
        // Rooted in getSystemFilesPath(mInstance), so this needs mInstance to be set, that is, it
        // must run after onCreate.
        String strPath = StoneFileUtil.getSystemFilesPath(mInstance) + "/" + defaultTempSpace;
        if (!StoneFileUtil.isFileExist(strPath))
        {
            StoneFileUtil.createDir(strPath);
        }
        return strPath;
    }

    // TODO : GET BACKGROUND COLOR
    public int getBackGroundColor()
    {
        // Returns only the cached field: 0 before getConfigInfo or setBackGroundColor has run.
        return backGroundColor;
    }

    // TODO : SET BACKGROUND COLOR
    public void setBackGroundColor(int intBackGroundColor)
    {
        // The value is stored as a decimal string under "bgcolor", and getConfigInfo parses it
        // back with Integer.parseInt. Negative colour ints such as -16777216 round-trip with their
        // sign.
        setConfigInfo("bgcolor", String.valueOf(intBackGroundColor));
        this.backGroundColor = intBackGroundColor;
    }

    // TODO : GET MAX ENTITY NUMBER
    public int getMaxEntityNum()
    {
        return maxEntityNum;
    }

    // TODO : SET MAX ENTITY NUMBER
    public void setMaxEntityNum(int intMaxEntityNum)
    {
        // Stored under "sscount"; getConfigInfo falls back to 1 when the key is absent.
        setConfigInfo("sscount", String.valueOf(intMaxEntityNum));
        this.maxEntityNum = intMaxEntityNum;
    }

    // TODO : GET MAGNFIER POSITION
    public int getMagnifierPosition()
    {
        return magnifierPosition;
    }

    // TODO : SET MAGNFIER POSITION
    public void setMagnifierPosition(int intMagnifierPosition)
    {
        // Stored under "magpos"; the default on load is 2.
        setConfigInfo("magpos", String.valueOf(intMagnifierPosition));
        this.magnifierPosition = intMagnifierPosition;
    }

    // TODO : GET MAGNFIER SIZE
    public int getMagnifierSize()
    {
        return magnifierSize;
    }

    // TODO : SET MAGNFIER SIZE
    public void setMagnifierSize(int intMagnifierSize)
    {
        // Stored under "magsize"; the default on load is 1.
        setConfigInfo("magsize", String.valueOf(intMagnifierSize));
        this.magnifierSize = intMagnifierSize;
    }

    // TODO : GET EXPORT DWG FILE VERSION
    public int getVersions()
    {
        return Versions;
    }

    // TODO : SET EXPORT DWG FILE VERSION
    public void setVersions(int intVersions)
    {
        // Stored under "dwgver"; the default on load is 3.
        setConfigInfo("dwgver", String.valueOf(intVersions));
        this.Versions = intVersions;
    }

    // TODO : GET CTRL KEY MULTIPLE SELECT
    public int getSingleMove()
    {
        return singleMove;
    }

    // TODO : SET CTRL KEY MULTIPLE SELECT
    public void setSingleMove(int intSingleMove)
    {
        // Stored under "singleMove"; the default on load is 0.
        setConfigInfo("singleMove", String.valueOf(intSingleMove));
        this.singleMove = intSingleMove;
    }

    // TODO : COPY SAMPLE FILE TO SDCARD
    public void setSamplesSpaceFiles()
    {
        String sdStatus = Environment.getExternalStorageState();
        // Mounted storage sends samples to the external sample directory through
        // copyAssetToMyPath; otherwise they go to the internal sample directory through
        // copyFileNoSdk. Both skip files that already exist, so local changes to samples are kept.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED))
        {

            copyAssetToMyPath("CH_GPS_Fire Pump.dwg");
            copyAssetToMyPath("Chinese Tradition Architecture.dwg");
            copyAssetToMyPath("Egyptian_Club Garden.dwg");
            copyAssetToMyPath("English 45mm Contactor.dwg");
            copyAssetToMyPath("English Advanced Construction.dwg");
            copyAssetToMyPath("English BMW Chassis Clamp Assembly.dwg");
            copyAssetToMyPath("Italian notes_villa_residenziale_2.dwg");
            copyAssetToMyPath("Russian notes_Sochi Olympic1.dwg");
        }
        else
        {

            copyFileNoSdk("CH_GPS_Fire Pump.dwg");
            copyFileNoSdk("Chinese Tradition Architecture.dwg");
            copyFileNoSdk("Egyptian_Club Garden.dwg");
            copyFileNoSdk("English 45mm Contactor.dwg");
            copyFileNoSdk("English Advanced Construction.dwg");
            copyFileNoSdk("English BMW Chassis Clamp Assembly.dwg");
            copyFileNoSdk("Italian notes_villa_residenziale_2.dwg");
            copyFileNoSdk("Russian notes_Sochi Olympic1.dwg");
        }
    }

    // TODO : COPY SYSTEM FILE TO SDCARD
    public void setSysSpaceFiles()
    {
        String sdStatus = Environment.getExternalStorageState();
        // This uses the same branching as the samples. Existing files are kept, except new.dwg,
        // which both helpers delete and recopy on every call.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED))
        {

            copyAssetToSys("bigfont.map");
            copyAssetToSys("bigfont.shx");
            copyAssetToSys("chineset.shx");
            copyAssetToSys("codepage.dat");
            copyAssetToSys("extfont2.shx");
            copyAssetToSys("extfont.shx");
            copyAssetToSys("gbcbig.shx");
            copyAssetToSys("HZFS.SHX");
            copyAssetToSys("HZTXT.SHX");
            copyAssetToSys("ST64F.SHX");
            copyAssetToSys("ARCHITXT.SHX");
            copyAssetToSys("SOSA.SHX");
            copyAssetToSys("XARAB.SHX");
            copyAssetToSys("XARB.SHX");
            copyAssetToSys("mingliu.TTF");
            copyAssetToSys("msgothic.TTF");
            copyAssetToSys("simfang.ttf");
            copyAssetToSys("txt.shx");
            copyAssetToSys("visiohg.shx");
            copyAssetToSys("visiojp.shx");
            copyAssetToSys("visiotc.shx");
            copyAssetToSys("new.dwg");
        }
        else
        {

            copyFileToSysNoSdk("bigfont.map");
            copyFileToSysNoSdk("bigfont.shx");
            copyFileToSysNoSdk("chineset.shx");
            copyFileToSysNoSdk("codepage.dat");
            copyFileToSysNoSdk("extfont2.shx");
            copyFileToSysNoSdk("extfont.shx");
            copyFileToSysNoSdk("gbcbig.shx");
            copyFileToSysNoSdk("HZFS.SHX");
            copyFileToSysNoSdk("HZTXT.SHX");
            copyFileToSysNoSdk("ST64F.SHX");
            copyFileToSysNoSdk("ARCHITXT.SHX");
            copyFileToSysNoSdk("SOSA.SHX");
            copyFileToSysNoSdk("XARAB.SHX");
            copyFileToSysNoSdk("XARB.SHX");
            copyFileToSysNoSdk("mingliu.TTF");
            copyFileToSysNoSdk("msgothic.TTF");
            copyFileToSysNoSdk("simfang.ttf");
            copyFileToSysNoSdk("txt.shx");
            copyFileToSysNoSdk("visiohg.shx");
            copyFileToSysNoSdk("visiojp.shx");
            copyFileToSysNoSdk("visiotc.shx");
            copyFileToSysNoSdk("new.dwg");
        }
    }

    // TODO : copy internal storage
    public void copyFileNoSdk(String fileName)
    {
        // This is the internal-storage counterpart of copyAssetToMyPath, writing into the sample
        // directory under getFilesDir(); mkdirs below creates any missing parents.
        String filePath = this.getApplicationContext().getFilesDir().getPath();

        String targetDir = filePath + File.separator + defaultSampleSpace;
        File ff = new File(targetDir);
        if (!ff.exists())
        {
            ff.mkdirs();
        }

        String targetPath = targetDir + File.separator + fileName;
        File targetFile = new File(targetPath);
        // An existing target is left untouched, so each sample is copied at most once unless it is
        // deleted.
        if (!targetFile.exists())
        {
            // asset input stream
            InputStream inputStream = null;
            // target file output stream
            FileOutputStream outputStream = null;

            try
            {
                // open throws IOException when no asset has this name, which lands in the catch
                // below.
                inputStream = getAssets().open(fileName);
                outputStream = new FileOutputStream(targetPath);
                // copy the asset in 1 KB blocks
                byte[] buffer = new byte[1024];
                int len = 0;

                // read returns -1 at end of stream, so the > 0 test ends the loop there.
                while ((len = inputStream.read(buffer)) > 0)
                {
                    outputStream.write(buffer, 0, len);
                }
            } catch (IOException e)
            {
                e.printStackTrace();
                // Deletes a partly written file so that the exists() check on a later call does
                // not accept a truncated copy.
                targetFile.delete();
            } finally
            {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output be flushed and closed.
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null)
                {
                    try
                    {
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // TODO : copy internal storage
    public void copyFileToSysNoSdk(String fileName)
    {
        // Mirrors copyFileNoSdk but targets the internal system directory.
        String filePath = this.getApplicationContext().getFilesDir().getPath();

        String targetDir = filePath + File.separator + defaultSystemSpace;
        File ff = new File(targetDir);
        if (!ff.exists())
        {
            ff.mkdirs();
        }

        String targetPath = targetDir + File.separator + fileName;
        File targetFile = new File(targetPath);
        // An existing new.dwg is deleted and recopied so it always matches the bundled asset; any
        // other existing file ends the method early.
        if (targetFile.exists())
        {
            if (fileName.endsWith("new.dwg"))
                new File(targetDir + File.separator + fileName).delete();
            else
                return;
        }

        // asset input stream
        InputStream inputStream = null;
        // target file output stream
        FileOutputStream outputStream = null;

        try
        {
            inputStream = getAssets().open(fileName);
            outputStream = new FileOutputStream(targetPath);
            // copy the asset in 1 KB blocks
            byte[] buffer = new byte[1024];
            int len = 0;

            while ((len = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            // Removes the partial file so later existence checks do not treat it as installed.
            targetFile.delete();
        } finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (outputStream != null)
            {
                try
                {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    // TODO : COPY ASSETS FILE TO CUSTOM SDCARD PATH
    public void copyAssetToMyPath(String filename)
    {
        try
        {
            // Lists the top-level asset names and copies only on an exact, case-sensitive match.
            // An unknown name is therefore a silent no-op rather than an exception.
            String[] files = getResources().getAssets().list("");
            for (int i = 0; i < files.length; i++)
            {
                String fileName = files[i].toString();
                if (fileName.equals(filename))
                {
                    // This method does not create the target directory. If it is absent,
                    // FileOutputStream throws IOException, and the outer catch logs it.
                    File outFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + this.defaultSampleSpace, filename);
                    if (!outFile.exists())
                    {
                        InputStream in = this.getAssets().open(filename);
                        OutputStream out = null;
                        try
                        {
                            out = new FileOutputStream(outFile);
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf)) > 0)
                            {
                                out.write(buf, 0, len);
                            }
                        } catch (IOException e)
                        {
                            // Removes the partial file and rethrows. The outer catch only logs, so
                            // the caller never sees the exception.
                            outFile.delete();
                            throw e;
                        } finally
                        {
                            // The nested try/finally closes out even when in.close() throws.
                            try
                            {
                                in.close();
                            } finally
                            {
                                if (out != null)
                                    out.close();
                            }
                        }
                    }
                }
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    // TODO : COPY ASSETS FILE TO DEFAULT SDCARD PATH
    public void copyAssetToSys(String filename)
    {
        try
        {
            String[] files = getResources().getAssets().list("");
            for (int i = 0; i < files.length; i++)
            {
                String fileName = files[i].toString();
                // The lookup is the same as in copyAssetToMyPath, but the target is the external
                // system directory.
                if (fileName.equals(filename))
                {
                    File outFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + this.defaultSystemSpace, filename);
                    if (outFile.exists())
                    {
                        // new.dwg is replaced every time. For any other existing file, continue
                        // moves on to the next asset name without copying.
                        if (fileName.endsWith("new.dwg"))
                            outFile.delete();
                        else
                            continue;
                    }
                    InputStream in = this.getAssets().open(filename);
                    OutputStream out = null;
                    try
                    {
                        out = new FileOutputStream(outFile);
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0)
                        {
                            out.write(buf, 0, len);
                        }
                    } catch (IOException e)
                    {
                        outFile.delete();
                        // Deletes the partial file before the rethrow, which the outer catch turns
                        // into a logged stack trace.
                        throw e;
                    } finally
                    {
                        try
                        {
                            in.close();
                        } finally
                        {
                            if (out != null)
                                out.close();
                        }
                    }
                }
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    // TODO : SET CONFIG INFO VIA KEY VALUE
    public void setConfigInfo(String key, String value)
    {
        // Writes one key to the "config" file. commit() is synchronous, so each setter blocks
        // until its single value is stored.
        SharedPreferences shp = getSharedPreferences("config", Context.MODE_APPEND);
        shp.edit().putString(key, value).commit();
    }

    // TODO : GET CONFIG INFO AFTER LOAD
    public void getConfigInfo()
    {
        // A missing key arrives as "" and selects the default value. Stored values must be decimal
        // integers; otherwise parseInt throws NumberFormatException, and the fields after it are
        // not read.
        SharedPreferences shp = getSharedPreferences("config", Context.MODE_APPEND);

        // back ground color
        String backColor = shp.getString("bgcolor", "");
        if (backColor.equals("")){
            backGroundColor = 0;
        } else{
            backGroundColor = Integer.parseInt(backColor);
        }

        // entity number
        String entitynum = shp.getString("sscount", "");
        if (entitynum.equals("")){
            maxEntityNum = 1;
        } else{
            maxEntityNum = Integer.parseInt(entitynum);
        }

        // magnfier position
        String position = shp.getString("magpos", "");
        if (position.equals("")){
            magnifierPosition = 2;
        } else{
            magnifierPosition = Integer.parseInt(position);
        }

        // magnfier size
        String magnifierSize = shp.getString("magsize", "");
        if (magnifierSize.equals("")){
            this.magnifierSize = 1;
        } else{
            this.magnifierSize = Integer.parseInt(magnifierSize);
        }

        // dwg version
        String dwgv = shp.getString("dwgver", "");
        if (dwgv.equals("")){
            Versions = 3;
        } else{
            Versions = Integer.parseInt(dwgv);
        }

        // single move ctrl
        String single = shp.getString("singleMove", "");
        if (single.equals("")){
            singleMove = 0;
        } else{
            singleMove = Integer.parseInt(single);
        }

        // default local path
        String localFilePathtemp = shp.getString("localFilePath", "");
        // A blank or whitespace-only stored path is normalised to "". getLocalFilePath treats that
        // as unset and substitutes the available files path.
        if (localFilePathtemp.trim().length() == 0){
            localFilePath = "";
        } else{
            localFilePath = localFilePathtemp;
        }
    }

    // TODO : GET PUBLIC NETWORK DISK CACHE
    public String getCacheNetworkDisk(String key)
    {
        SharedPreferences shp_Cache = getSharedPreferences("NetworkDisk", Context.MODE_APPEND);
        // Shared "NetworkDisk" file for all cloud providers; a missing key yields "".
        return shp_Cache.getString(key, "");
    }

    // TODO : SET PUBLIC NETWORK DISK CACHE
    public void setCacheNetworkDisk(String key, String value)
    {
        SharedPreferences shp_Cache = getSharedPreferences("NetworkDisk", Context.MODE_APPEND);
        shp_Cache.edit().putString(key, value).commit();
    }

    // TODO : EMPTY DROPBOX CACHE

    /**
     * empty dropbox cache
     *
     * @param strCacheName
     */
    public void clearDropbox(String strCacheName)
    {
        // Clears the account, data and local preference files for one account name; the three
        // files are independent.
        removeCacheDropboxAccount(strCacheName);
        removeCacheDropboxData(strCacheName);
        removeCacheDropboxLocal(strCacheName);
    }

    /**
     * empty account preference
     *
     * @param strCacheName
     */
    public void removeCacheDropboxAccount(String strCacheName)
    {
        // The file name is the base name concatenated with strCacheName, with no separator.
        SharedPreferences shp_rencentFiles = getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX + strCacheName, Context.MODE_APPEND);
        shp_rencentFiles.edit().clear().commit();
    }

    /**
     * empty network cache
     *
     * @param strCacheName
     */
    public void removeCacheDropboxData(String strCacheName)
    {
        SharedPreferences shp_rencentFiles = getSharedPreferences(CACHE_KEY_DROPBOX_DATA + strCacheName, Context.MODE_APPEND);
        shp_rencentFiles.edit().clear().commit();
    }

    /**
     * empty local cache
     *
     * @param strCacheName
     */
    public void removeCacheDropboxLocal(String strCacheName)
    {
        SharedPreferences shp_rencentFiles = getSharedPreferences(CACHE_KEY_DROPBOX_LOCAL + strCacheName, Context.MODE_APPEND);
        shp_rencentFiles.edit().clear().commit();
    }

    // TODO : EMPTY BAIDU CACHE
    public void clearBaidu(String strCacheName)
    {
        // Clears the account, data and local preference files for one Baidu account name.
        removeCacheBaiduAccount(strCacheName);
        removeCacheBaiduData(strCacheName);
        removeCacheBaiduLocal(strCacheName);
    }

    /**
     * empty account preference
     *
     * @param strCacheName
     */
    public void removeCacheBaiduAccount(String strCacheName)
    {
        // Same concatenation as the Dropbox variant, using the Baidu base names.
        SharedPreferences shp_rencentFiles = getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU + strCacheName, Context.MODE_APPEND);
        shp_rencentFiles.edit().clear().commit();
    }

    /**
     * empty network cache
     *
     * @param strCacheName
     */
    public void removeCacheBaiduData(String strCacheName)
    {
        SharedPreferences shp_rencentFiles = getSharedPreferences(CACHE_KEY_BAIDU_DATA + strCacheName, Context.MODE_APPEND);
        shp_rencentFiles.edit().clear().commit();
    }

    /**
     * empty local cache
     *
     * @param strCacheName
     */
    public void removeCacheBaiduLocal(String strCacheName)
    {
        SharedPreferences shp_rencentFiles = getSharedPreferences(CACHE_KEY_BAIDU_LOCAL + strCacheName, Context.MODE_APPEND);
        shp_rencentFiles.edit().clear().commit();
    }
}
