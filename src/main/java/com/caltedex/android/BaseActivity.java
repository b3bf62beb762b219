/*
 * Provides shared helpers for the app's activities. It registers each instance with
 * ApplicationStone and decides once in onCreate whether the device counts as a tablet. It also
 * configures WebViews, clears their caches, hides the soft keyboard and checks the network. It
 * signs out of a cloud account using a token stored per network name, and saves the open drawing
 * on a background task. Several fields are written by one method and read by another: loginOut
 * stores mSort and mNetWorkName for getCacheAccessToken and the logout callback, and
 * SaveFileAsyncTask keeps its dialog in mSaveDialog.
 */
package com.caltedex.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.baidu.oauth.BaiduOAuth;
import com.debugTools.debugTool;
import com.brivato.ApplicationStone;
import com.stone.util.StoneFileUtil;
import com.stone.util.StoneFunctions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Locale;

/**
 * Each method works on the instance it is called on, apart from the static baseinstance pointer,
 * which all subclasses share.
 */
public class BaseActivity extends Activity                                                  
{
	private static final String TAG = "BaseActivity";                                                             
    /**
     * Appended to getFilesDir(); initSetWebView and clearWebViewCache must use the same name so
     * the cleanup hits the folder the WebView writes to.
     */
    private String APP_CACAHE_DIRNAME = "/gstarcadcache";                                                   //缓存目录名                
    /**
     * Appended to getCacheDir(), not getFilesDir(), when clearWebViewCache deletes it.
     */
    private String WEBVIEW_CACAHE_DIRNAME = "/webviewCacheChromium";                              //缓存目录名                      
    private String WEBVIEW_CACAHE_DIRNAME2 = "/webviewCacheChromiumStaging";                      //缓存目录名  
	public static BaseActivity baseinstance = null;                                                         //功能：报存实例指针
	/**
	 * Set only in onCreate, and only when the screen is large and the device has no phone radio.
	 */
	protected boolean isTablet = false;                                                                          //是否为平板
	protected String mLanguage = Locale.getDefault().getLanguage();                                   //获取手机默认语言
    protected ProgressDialog mSaveDialog = null;                                                               //保存对话框  
    /**
     * openOrClose does nothing while this stays 0.
     */
    private int beforeFlag = 0;
    /**
     * Copied from loginOut's arguments so the anonymous logout listener can read them after
     * loginOut has returned.
     */
    private int mSort = 0;                                                                                
    private String mNetWorkName = null;                                                                      
	private String mToken = null;                                                                           
    /**
     * Rebuilt by getCacheAccessToken from the current mNetWorkName before each lookup.
     */
    private String ACCOUNT_PREFS_NAME_BAIDU = null;                                                          
    private String ACCESS_KEY_NAME = "ACCESS_KEY";                                                          
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    // Paired with finishActivity in onDestroy, so the application object tracks each live
	    // activity.
	    ApplicationStone.getInstance().addActivity(BaseActivity.this);
		// Every subclass instance created overwrites this, so it holds the last one created, which
		// need not be the visible one. onDestroy clears it when that instance goes.
		baseinstance = this;
		// Both checks must agree. A large-screen device with a GSM radio gets true from
		// isTabletDeviceTwo and keeps isTablet false.
		if (this.isTabletDeviceOne(this) && !this.isTabletDeviceTwo(this))
		{
			isTablet = true;
		}
		
	}
	
	@Override
    protected void onDestroy() 
	{
        super.onDestroy();
        // Clears the pointer only if it still refers to this instance, so a newer activity's
        // pointer survives an older one being destroyed.
        if (baseinstance == this)
        {
        	baseinstance = null;
        }
        ApplicationStone.getInstance().finishActivity(this);
    }

	/**
     * 判断是否为平板设备
     * @param context BaseActivity
     * @return true 为平板设备 and false 为手机设备
     */
    public boolean isTabletDeviceOne(Context context)
    {
        // The mask keeps only the size bits, so LARGE and XLARGE pass while SMALL and NORMAL fail.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
        		Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    
    /**
     * 判断设备是否具有通话功能
     * @param context BaseActivity
     * @return true 有通话功能(手机设备) and false 无通话功能
     */
    public boolean isTabletDeviceTwo(Context context)
    {
    	TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // GSM, CDMA and SIP types all give true; only a device reporting no phone type gives
        // false.
        int type = telephony.getPhoneType();
        return type != TelephonyManager.PHONE_TYPE_NONE;
    }
    
    
    
    /**
     * 获取通用等待框
     * @param pContext Context
     * @param message String message info
     * @return ProgressDialog::new
     */
    public ProgressDialog getProgressDialog(Context pContext, String title, String message)
    {
		final ProgressDialog progressDialog = new ProgressDialog(pContext);
        progressDialog.setMessage(message);
        // Turning off cancel stops the default back-key dismissal; the key listener below puts
        // back dismissal for the back key only.
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
        	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        	{
        		if (keyCode == KeyEvent.KEYCODE_BACK)
        		{
        			dialog.dismiss();
        			// Returning true consumes the back key so the activity does not also handle
        			// it.
        			return true;
        		}
        		else
        		{
        			return false;
        		}
        	}
        });
        return progressDialog;
    }


	    
	/**
	 *                                                   
	 * @method name : hiddenSoftInputMode 
	 * @description : 隐藏软键盘
	 * @param pContext
	 * @param pView    
	 * @see
	 */
	@SuppressLint("NewApi")
	public void hiddenSoftInputMode(Context pContext, EditText pView)
	{
		// Up to Honeycomb, setting the input type to TYPE_NULL keeps the keyboard from opening.
		// Later versions instead hide the keyboard at window level and disable show-on-focus on
		// the view.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB)
		{                                                                    
			pView.setInputType(InputType.TYPE_NULL);
		}
		else
		{
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  
			try
			{
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus;
				// getMethod finds only public methods; where this one is not public the exception
				// is caught and only the window-level hiding applies.
				setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(pView, false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
	public void closeInputMethod()
	{
	
		try
		{
			// With no focused view there is no window token to hide from, so nothing is done.
			if (getCurrentFocus() != null)
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
        
    /**                                           
	* @method name : showNetworkState 
	 * @description : 网络是否可用
	 * @return boolean 
	 * @see
	 */
    public boolean showNetworkState()
    {
    	if (!StoneFunctions.isNetworkAvailable(BaseActivity.this))
    	{
    		// Shows a toast as a side effect, so every caller, including initSetWebView, warns the
    		// user when offline.
    		ApplicationStone.getInstance().showToastPublic(this.getString(R.string.toast_network));
            return false;
    	}
    	return true;
    }
    
	public WebView initSetWebView(WebView mWebView, boolean isLoadFromNet)
	{
		// 获取webview设置
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 设置渲染优先级
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 设置缓存
		if (isLoadFromNet)
		{
			// Online loads use the normal cache rules; offline or local loads prefer cached copies
			// and go to the network only on a cache miss.
			if (this.showNetworkState())
			{
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			}
			else
			{
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}
		} else
		{
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);
		// The same path that clearWebViewCache deletes, so database and app-cache files are
		// removed together.
		String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
		mWebView.getSettings().setDatabasePath(cacheDirPath);
		mWebView.getSettings().setAppCachePath(cacheDirPath);
		mWebView.getSettings().setAppCacheEnabled(true);

		mWebView.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Keeps every link inside this WebView; returning true tells the WebView the load
				// was handled here.
				view.loadUrl(url);
				// 更新视图
				return true;
			}

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				try
				{
					// Only failing URLs with a fragment are retried. It loads the part before the
					// first '#', then steps back in history 400 ms later without blocking.
					if (failingUrl.contains("#"))
					{
						final WebView failedView = view;
						// For example, "page.html#sec" reloads "page.html". split keeps only the
						// text before the first '#'.
						view.loadUrl(failingUrl.split("#")[0]);
						view.postDelayed(new Runnable()
						{
							public void run()
							{
								failedView.goBack();
							}
						}, 400);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

		});

		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);// 滚动条在WebView外侧

		return mWebView;

	}

	/**                                           
	* @method name : clearWebViewCache 
	 * @description : 清除WEBView保存的缓存
	 * @return  
	 * @see
	 */
	public void clearWebViewCache()
	{
		try
		{
			// WebView 缓存文件
			deleteDatabase("webview.db");
			// deleteDatabase returns false for a missing database rather than throwing, so absent
			// files are simply skipped.
			deleteDatabase("webviewCache.db");
			deleteDatabase("webviewCookiesChromium.db");
			deleteDatabase("webviewCookiesChromiumPrivate.db");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			debugTool.d(TAG, "clearWebViewCache failed");
		}

		File appCacheDir = new File(this.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
		debugTool.d(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

		File webviewCacheDir = new File(this.getCacheDir().getAbsolutePath() + WEBVIEW_CACAHE_DIRNAME);
		debugTool.d(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());
		
		File webviewCacheDir2 = new File(this.getCacheDir().getAbsolutePath() + WEBVIEW_CACAHE_DIRNAME2);
		debugTool.d(TAG, "webviewCacheDir2 path=" + webviewCacheDir2.getAbsolutePath());
		// 删除webview 缓存目录
		if (webviewCacheDir.exists())
		{
			StoneFileUtil.deleteDirOrFile(webviewCacheDir);
		}
		// 删除webview 缓存目录
		if (webviewCacheDir2.exists())
		{
			StoneFileUtil.deleteDirOrFile(webviewCacheDir2);
		}
		// 删除webview 缓存 缓存目录
		if (appCacheDir.exists())
		{
			StoneFileUtil.deleteDirOrFile(appCacheDir);
		}
	}

	/**                                           
	* @method name : isScreenChange 
	 * @description : 获得当前屏幕的方向
	 * @return  
	 * @see
	 */
	public boolean isScreenChange()
	{
		Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
		int ori = mConfiguration.orientation; // 获取屏幕方向
		// Only landscape gives true; portrait and any other orientation value give false.
		if (ori == Configuration.ORIENTATION_LANDSCAPE)
		{
			return true;
		} 
		else if (ori == Configuration.ORIENTATION_PORTRAIT)
		{
			return false;
		}
		return false;
	}

	/**
	 * Runs on the AsyncTask worker thread. The native save gets the version from ApplicationStone,
	 * and 0 means success. Only then is the cached thumbnail dropped and the file stamped as
	 * recent; the final result comes from setRecentFile.
	 */
	private boolean doSave(String pFilePath)
	{
		ApplicationStone stone = ApplicationStone.getInstance();
		CADJniWrap jniWrap = stone.getJNIMethodCall();

		int mVer = ApplicationStone.getInstance().getVersions();
		int mSaveResult = jniWrap.JavaSaveDocument(pFilePath, mVer);
		if (mSaveResult == 0)
		{
			// Goes through the static pointer of ListViewBaseActivity, so that activity must have
			// set its instance before a save finishes.
			ListViewBaseActivity.viewBaseInstance.clearThumbnailPic(pFilePath);
			String formatDate = StoneFunctions.getDateToStringEN(new Date());
			return ApplicationStone.getInstance().setRecentFile(pFilePath, formatDate);
		}
		else
		{
			return false;
		}
	}

	
	public void openOrClose(int pFlag)
	{
		// When the rotation setting differs from pFlag, pFlag is written. When it already equals
		// 1, the saved beforeFlag is written back instead.
		if (beforeFlag != 0)
		{
			int flag = Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
			if (pFlag != flag)
			{
				Settings.System.putInt(this.getContentResolver(), 
					Settings.System.ACCELEROMETER_ROTATION, pFlag);
			}
			else if (pFlag == 1)
			{
				Settings.System.putInt(this.getContentResolver(), 
					Settings.System.ACCELEROMETER_ROTATION, this.beforeFlag);
			}
		}
	}

    
    public String[] getSDUserdPathArray()
    {
		try
		{
			Process proc = Runtime.getRuntime().exec("mount");
			InputStream is = proc.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			StringBuffer mount = new StringBuffer();
			BufferedReader br = new BufferedReader(isr);
			String line;
			// Reads the output of the mount command one line at a time; the checks lower-case each
			// line, so case does not matter.
			while ((line = br.readLine()) != null)
			{
				// 跳过加密挂载点
				if (line.toLowerCase().contains("secure") || line.toLowerCase().contains("asec"))
				{

				}
				else
				{
					// "fat" also matches lines naming vfat. For a line "dev /mnt/sdcard vfat rw",
					// split on single spaces gives columns[1] = "/mnt/sdcard", stored as
					// "/mnt/sdcard/".
					if (line.toLowerCase().contains("fat"))
					{
						String[] columns = line.split(" ");
						if (columns != null && columns.length > 1)
						{
							mount = mount.append(columns[1].trim() + "/" + "\n");
						}
					}
					else if (line.toLowerCase().contains("fuse"))
					{
						String[] columns = line.split(" ");
						if (columns != null && columns.length > 1)
						{
							mount = mount.append(columns[1].trim() + "/" + "\n");
						}
					}
				}
			}
			// Each kept mount point ends with a newline, so splitting on newline gives one path
			// per element.
			String[] mPaths = mount.toString().split("\n");
			return mPaths;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached only when reading the command output fails, so callers must handle null.
		return null;
    	
    }

	public ActivityManager.MemoryInfo displayBriefMemory()
	{
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// Fills info with available and total memory, the low-memory threshold and whether the
		// system is low on memory.
		activityManager.getMemoryInfo(info);
		
		return info;
	}

	  public boolean loginOut(int pSort, String pNetWorkName)
	    {
	    	// 0 ：Dropbox   1:Baidu
	    	mSort = pSort;
	    	mNetWorkName = pNetWorkName;
	    	// Must follow the assignment to mNetWorkName, because getCacheAccessToken builds its
	    	// preference names from it.
	    	mToken = this.getCacheAccessToken();
	    	boolean result = false;
	    	BaiduOAuth oauthClient = new BaiduOAuth();
	    	// With no stored token, no logout request is made and false is returned.
	    	if (!"".equals(mToken))
	    	{
	    		result = oauthClient.logout(mToken, new BaiduOAuth.ILogoutListener()
	    		{
		    		@Override
					public void onResult(boolean success)
					{
		    			if (success)
		    			{
			    			// Success clears the Dropbox entry for sort 0 and the Baidu entry for
			    			// sort 1; any other sort clears nothing.
			    			if ( mSort == 0 )
			    			{
			    				ApplicationStone.getInstance().clearDropbox(mNetWorkName);
			    				
			    			}
			    			else if (mSort == 1)
			    			{
			    				ApplicationStone.getInstance().clearBaidu(mNetWorkName);
			    			}
		    			}
					}
	    		});
	    	}
	    	// This is the value the logout call returns at once; clearing the account happens
	    	// later in the callback.
	    	return result;
	    }
	    
		private String getCacheAccessToken()
		{
			String token = "";
			// For a network named "work", the token is read from the preferences file ending
			// "_work" under the key "ACCESS_KEY_work".
			ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + "_" + mNetWorkName;
			ACCESS_KEY_NAME =  "ACCESS_KEY" + "_" + mNetWorkName;
			SharedPreferences shp_rencentFiles = getSharedPreferences(ACCOUNT_PREFS_NAME_BAIDU,
					Context.MODE_APPEND);
			// Returns an empty string when no token is stored, which loginOut treats as signed
			// out.
			token = shp_rencentFiles.getString(ACCESS_KEY_NAME, "");
			return token;
		}
	    

	 /**
	  * An inner class, so it uses the enclosing activity's mSaveDialog and doSave.
	  */
	 class SaveFileAsyncTask extends AsyncTask<String, Void, Boolean>
	    {
	    	private Context mContext = null;
	    	private String mMessage = null;
	        private Handler mHandlerMain = null;
	        
	    	public SaveFileAsyncTask(Context pContext, String pMessage, Handler pHandlerMain, boolean isShowProgress)
	        {
	    		mContext = pContext;
	    		mMessage = pMessage;
	    		mHandlerMain = pHandlerMain;
	        	// The dialog is created in the constructor, so the task must be built on a thread
	        	// that can create views. The dialog is stored in the outer field, so a later task
	        	// replaces it.
	        	initDialog();
	        	if (isShowProgress)
	        	{
	        		mSaveDialog.show();
	        	}
	        }
	        
			//初始化等待的显示框
			private void initDialog()
			{
				mSaveDialog = new ProgressDialog(mContext);
				mSaveDialog.setMessage(mMessage);
		        mSaveDialog.setCancelable(false);
			}
			
	        @Override
	        protected void onPreExecute()
	        {
	            super.onPreExecute();
	        }

	        @Override
	        protected Boolean doInBackground(String... params)
	        {
	        	// Saves only the first path passed to execute; any more are ignored.
	        	return doSave(params[0]);
	        }

	        @Override
	        protected void onProgressUpdate(Void... values)
	        {
	        }

	        @Override
	        protected void onPostExecute(Boolean pResult)
	        {
	        	// The result goes to the handler as 200 for success or 201 for failure, so the
	        	// code that receives it runs on that handler's thread.
	        	Message message = Message.obtain();
	        	if (pResult)
	        	{
	        		message.what = 200;
	        	}
	        	else
	        	{
	        		message.what = 201;
	        	}
	        	mHandlerMain.sendMessage(message);
	        }
	    }


}
