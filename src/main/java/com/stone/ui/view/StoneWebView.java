/*
 * Hosts a web app in a WebView subclass that is set up at construction with JavaScript, DOM
 * storage, a database and an app cache, and that exposes a bridge object to page scripts under the
 * name lk. Pages call bridge methods with a JSON string, and each method either reloads the stored
 * index URL on the view's thread or forwards the string to an optional OnPageChangeListener. That
 * listener also gets page start and finish events from the WebViewClient. The index URL set by
 * loadNewURL is the shared state the reload paths read, so loadNewURL should run before any bridge
 * call that reopens it. Link navigation inside the page is not followed, so page changes go
 * through the bridge or through loadNewURL.
 */
package com.stone.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StoneWebView extends WebView {
	private static final String TAG = "StoneWebView";
	private OnPageChangeListener mPageChangeListener;
	private StoneJavaScriptRun mJavaScriptRun;
	/**
	 * Last index URL passed to either loadNewURL; OpenRegisterPage, OpenLoginPage and
	 * OpenTokenErrorPage reload it, and it stays empty until loadNewURL runs.
	 */
	private String m_strIndexURL = "";
	/**
	 * URL-encoded return address spliced into the index URL's rt parameter; it keeps its earlier
	 * value when loadNewURL gets an empty return URL.
	 */
	private String m_strReturnURL = "";
	private Context mContext;
	
	public StoneWebView(Context context) {
		super(context);
		mContext = context;
		// mContext must be set before this call because initWebview reads it for the bridge object
		// and for the cache and database directories.
		initWebview();
	}

	public StoneWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initWebview();
	}
	
	public StoneWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initWebview();
	}
	
	public void loadNewURL(String strIndexURL,String strReturnURL) {
		m_strIndexURL = strIndexURL;
		// A null strReturnURL throws here; an empty one leaves the earlier encoded value in place
		// and that value is still spliced.
		if (!strReturnURL.equalsIgnoreCase(""))
			m_strReturnURL = URLEncoder.encode(strReturnURL);
		
		if (m_strIndexURL.contains("rt=&"))
			m_strIndexURL = m_strIndexURL.replace("rt=", "rt="+m_strReturnURL);
			
		loadUrl(m_strIndexURL);
	}
	
	public void loadNewURL(String strIndexURL) {
		// Records the URL without any return-URL splicing so the bridge reload paths reopen this
		// same page.
		m_strIndexURL = strIndexURL;
		loadUrl(strIndexURL);
	}
	
	//==================================Webview Cookie Cache======================================
	public int clearCacheFolder(final File dir, final long numDays) {
		int deletedFiles = 0;
		// Walks the tree depth first and returns how many files and directories were deleted
		// across all levels; a null or non-directory argument returns 0 without touching cookies.
		if (dir!= null && dir.isDirectory()) {
			try {
				// Cookies are cleared again on every recursive call, once for each directory
				// visited.
				CookieManager cm = CookieManager.getInstance();
				cm.removeAllCookie();
				cm.removeExpiredCookie();
				cm.removeSessionCookie();
				// If listFiles returns null the loop throws, the exception is printed, and the
				// count so far is still logged and returned.
				for (File child:dir.listFiles()) {
					// Children are handled before the directory itself is tried, because
					// File.delete on a directory succeeds only once it is empty.
					if (child.isDirectory()) {
						deletedFiles += clearCacheFolder(child, numDays);
					}
					// Anything last modified before the cutoff is deleted. Example: numDays 7
					// gives a cutoff of now minus 604,800,000 ms; numDays 0 removes everything
					// modified before this moment.
					if (child.lastModified() < System.currentTimeMillis() - numDays * DateUtils.DAY_IN_MILLIS) {
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			}
			catch(Exception e) {
		       	e.printStackTrace(); 
		    } 
			Log.i(TAG, "clearCacheFolder is Success! FileCount = "  + deletedFiles);
		}
		return deletedFiles;
 	}
	
	/**
	 * Clears all cookies and deletes the two named WebView databases from the app's database
	 * directory; unlike the overload it deletes no cache files and returns nothing.
	 */
	public void clearCacheFolder() {
		try {
			CookieManager cm = CookieManager.getInstance();
			cm.removeAllCookie();
			cm.removeExpiredCookie();
			cm.removeSessionCookie();
			mContext.deleteDatabase("webview.db");
			mContext.deleteDatabase("webviewCache.db");
		}
		catch(Exception e) {
		       	e.printStackTrace(); 
		}  
	}
	//--------------------------------Webview Cookie Cache--------------------------------------
	
	
	private void initWebview() {
		// Any exception stops the remaining settings and the client and bridge setup, and is only
		// logged.
		try {
			//Add JavaScript
			mJavaScriptRun = new StoneJavaScriptRun(mContext,this);
			this.requestFocus(View.FOCUS_DOWN);
			this.requestFocusFromTouch();
			
			this.getSettings().setAppCacheEnabled(true);
			// getDir creates the directory in the app's private data area if it is absent, so the
			// path is valid before the cache is used.
			String AppCachePath = mContext.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
			this.getSettings().setAppCachePath(AppCachePath);
			this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		    // 8 * 1024 * 1024 = 8,388,608 bytes of app cache.
		    this.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
		    this.getSettings().setJavaScriptEnabled(true);
		    this.getSettings().setSavePassword(true);
		    this.getSettings().setSaveFormData(true);
		    this.getSettings().setAllowFileAccess(true);
		    this.getSettings().setDomStorageEnabled(true);
		    this.getSettings().setGeolocationEnabled(true);
		    this.getSettings().setNeedInitialFocus(true);
		    this.getSettings().setDatabaseEnabled(true);
		    String DatabasePath = mContext.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		    this.getSettings().setDatabasePath(DatabasePath);
		  
		    this.setWebViewClient(new StoneWebViewClient());
		    // Page scripts reach the bridge as window.lk, for example lk.login(json), so the
		    // bridge name must match what the pages call.
		    this.addJavascriptInterface(mJavaScriptRun, "lk");
		    this.setWebChromeClient(new StoneWebChromeClient());
		}
		catch(Exception ex) {
			ex.printStackTrace();  
	    	Log.e(TAG, "initWebview is Error! errorCode = "  + ex.getMessage());
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mPageChangeListener = listener;
	}

	/**
	 * Only http and https schemes pass; null, relative URLs with no scheme, and file or javascript
	 * URLs return false.
	 */
	private static boolean isWebUrl(String url) {
		if (url == null)
			return false;
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
	private String getURLChangeMessage(String strURL,int intType) {
		String returnURL = "";
		try {
			HashMap<String,Object> mHashMapURL = getAuthInfoMessage(strURL, 0);
			if ((mHashMapURL != null) && !mHashMapURL.isEmpty()) {
				switch (intType) {
					case 1:{
						mHashMapURL.get("uid").toString();
						mHashMapURL.get("token").toString();
						mHashMapURL.get("ctoken").toString();
						break;
					}
					case 2:{
						mHashMapURL.get("uid").toString();
						mHashMapURL.get("token").toString();
						mHashMapURL.get("ctoken").toString();
						break;
					}
					case 3:{
						CookieManager.getInstance().removeAllCookie();
						break;
					}
				}
				// The rt value is URL-decoded before it is returned; the result is empty when the
				// map is empty, rt is absent or anything throws.
				if (mHashMapURL.containsKey("rt")) {
					returnURL = mHashMapURL.get("rt").toString();
					returnURL = URLDecoder.decode(returnURL);
				}
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();  
	    	Log.e(TAG, "getURLChangeMessage is Error! errorCode = "  + ex.getMessage());
		}
		return returnURL;
	}
	
	private HashMap<String,Object> getAuthInfoMessage(String strURL,int intType) {
		HashMap<String, Object> mHashMapInfo = new HashMap<String, Object>();
		try {
			String cookie = "";
			String[] url = null;
			String[] userStr = null;
			
			// Type 0 parses strURL as a query string split on &; any other type reads the cookie
			// string stored for strURL and splits it on ;.
			if (intType == 0) {
				String regex = "&";
				url = Pattern.compile(regex).split(strURL);
			}
			else {
				cookie = CookieManager.getInstance().getCookie(strURL);
				String regex = ";";
				url = Pattern.compile(regex).split(cookie);
			}
			
			for (int i = 0; i < url.length; i++) {
				// Each piece splits on =, so uid=5&rt=x yields {uid=5, rt=x}. A piece with no =
				// throws and the map keeps only the pairs parsed before it, and a value containing
				// = keeps only its text before the second =.
				userStr = url[i].split("=");
				mHashMapInfo.put(userStr[0].toString().trim(), userStr[1].toString().trim());
			}
			Log.i(TAG,mHashMapInfo.toString());
		}
		catch(Exception ex) {
			ex.printStackTrace();  
	    	Log.e(TAG, "getAuthInfoMessage is Error! errorCode = "  + ex.getMessage());
		}
		return mHashMapInfo;
	}
	
	public void OpenRegisterPage() {
		try {
			// Bridge calls arrive off the view's thread, so the reload is posted rather than run
			// directly.
			loadUrlOnUiThread(m_strIndexURL);
		} 
		catch (Exception ex) {
			ex.printStackTrace();  
	    	Log.e(TAG, "OpenRegisterPage is error ! ErrorCode = " + ex.getMessage());
	    }
	}
	public void OpenLoginPage() {
		try {
			loadUrlOnUiThread(m_strIndexURL);
		} 
		catch (Exception ex) {
			ex.printStackTrace();  
	    	Log.e(TAG, "OpenLoginPage is error ! ErrorCode = " + ex.getMessage());
	    }
	}
		
	public void OpenTokenErrorPage() {
	    try {
	    	// ReLogin as shown returns false, so the index page is reloaded every time.
	    	if (!ReLogin()) {
	    		loadUrlOnUiThread(m_strIndexURL);
	    	}
	    }
	    catch (Exception ex) {
			ex.printStackTrace();  
	    	Log.e(TAG, "OpenTokenErrorPage is error ! ErrorCode = " + ex.getMessage());
	    }
	}
	
	public boolean ReLogin() {
		return false;
	}
	
	// The page's script calls run on the bridge thread; the view is loaded on its own thread
	private void loadUrlOnUiThread(final String url) {
		post(new Runnable() {
			@Override
			public void run() {
				loadUrl(url);
			}
		});
	}
	
	//=====================================JavaScript Run======================================
	public class StoneJavaScriptRun {
		private Context runContext;
		private WebView runWebView;
		/**
		 * Leaves both fields null; the view itself builds the bridge with the two-argument
		 * constructor.
		 */
		public StoneJavaScriptRun() {
			
		}
		public StoneJavaScriptRun(Context context, WebView webview) {
			runContext = context;
			runWebView = webview;
		}
		
		//********************Page(webview) and android activity or android page change*********************
		@JavascriptInterface
		public void skipActivity(String strWebJson) {
			// A null payload is ignored; any other value, even an empty one, reloads the index
			// page, and its content is only logged.
			if (strWebJson != null) {
				Log.i(TAG, "************************JavaScript Code  skipActivity = " + strWebJson);
				OpenRegisterPage();
			}
		}
		
	 	/**
	 	 * Same effect as skipActivity: the payload is logged and the index page is reloaded.
	 	 */
	 	@JavascriptInterface
	 	public void register(String strWebJson) throws JSONException {
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  register = " + strWebJson);
				OpenRegisterPage();
			}
		}
	  	
	  	/**
	  	 * Reloads the same index page as register; the payload is only logged.
	  	 */
	  	@JavascriptInterface
	  	public void login(String strWebJson) throws JSONException {
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  login = " + strWebJson);
				OpenLoginPage();
			}
		}
	  	
	  	/**
	  	 * Only logs the payload; no cookie or page change happens here.
	  	 */
	  	@JavascriptInterface
	  	public void logout(String strWebJson) throws JSONException {
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  logout = " + strWebJson);
			}
		}
	  	
	  	/**
	  	 * Routes to OpenTokenErrorPage, which falls back to reloading the index page.
	  	 */
	  	@JavascriptInterface
	  	public void tokenerror(String strWebJson) throws JSONException {
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  tokenerror = " + strWebJson);
				OpenTokenErrorPage();
			}
		}
	  	
	  	@JavascriptInterface
	  	public void member(String strWebJson) throws JSONException {
			// Listener callbacks run on the bridge thread, so a listener that touches views has to
			// move that work to the UI thread.
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  member = " + strWebJson);
				if (mPageChangeListener != null)
					mPageChangeListener.onMemberListPage(strWebJson);
			}
		}
	  	
	  	@JavascriptInterface
	  	public void changepage(String strWebJson) throws JSONException {
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  changePage = " + strWebJson);
				// A listener takes precedence; only without one does this view parse the payload
				// and navigate itself.
				if (mPageChangeListener != null)
					mPageChangeListener.onChangePage(strWebJson);
				else {
					// No listener: load the page's "url" field in this view
					try {
						if (strWebJson != "" && !strWebJson.equalsIgnoreCase("")) {
							JSONObject jObjGroup = new JSONObject(strWebJson.toString());
							String url = jObjGroup.getString("url");
							url = URLDecoder.decode(url);
							
							// The scheme check keeps non-web URLs from being loaded into this view
							// through the bridge.
							if (isWebUrl(url))
								loadUrlOnUiThread(url);
							else
								Log.w(TAG, "changepage url not loaded = " + url);
							Log.i(TAG, "changepage strWebJson = " + strWebJson);
						}
					}
					catch (Exception ex) {
						ex.printStackTrace();  
				    	Log.e(TAG, "changepage is error ! ErrorCode = " + ex.getMessage());
				    }
				}
			}
		}
	  	
	  	@JavascriptInterface
	  	public void changecover(String strWebJson) {
			// Forwarded to the listener untouched; with no listener the call only logs.
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  changecover = " + strWebJson);
				if (mPageChangeListener != null)
					mPageChangeListener.onChangeCoverPage(strWebJson);
			}
		}
	  	
	  	@JavascriptInterface
	  	public void set_user_icon(String strWebJson) {
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  set_user_icon = " + strWebJson);
				if (mPageChangeListener != null)
					mPageChangeListener.onChangeIconPage(strWebJson);
			}
		}
	  	
	  	@JavascriptInterface
	  	public void viewimage(String strWebJson) {
			// Payload passes through unparsed, so its format is set by the page and the listener.
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  viewimage = " + strWebJson);
				if (mPageChangeListener != null)
					mPageChangeListener.onViewImagePage(strWebJson);
			}
		}
	  	
	  	@JavascriptInterface
	  	public void go_back(String strWebJson) {
			// Exit is left to the listener; the view does not go back in its own history.
			if (strWebJson != null) {
				Log.i(TAG, "**********JavaScript Code  go_back = " + strWebJson);
				if (mPageChangeListener != null)
					mPageChangeListener.onExitPage(strWebJson);
			}
		}
	  	//-------------------Page(webview) and android activity or android page change-----------------
	}
	//-------------------------------------JavaScript Run------------------------------------------
	
	
	//=====================================WebViewClient(web.setWebViewClient())======================================
	public class StoneWebViewClient extends WebViewClient {
		/**
		 * Returning true also stops page-initiated redirects and links, while loadUrl calls from
		 * Java do not pass through this method, so Java-side loads still work.
		 */
		@Override   
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG, "**********shouldOverrideUrlLoading = " + url);
			URLDecoder.decode(url);
			// The view does not follow link navigation itself
			return true;  
        }   
		
		@Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	// Null URLs are skipped before the listener is told, so listeners never receive a null
	    	// url.
	    	if (url != null) {
	    		Log.i(TAG, "**********onPageStarted = " + url);
	    		if (mPageChangeListener != null)
	    			mPageChangeListener.onPageStarted(view,url,favicon);
	    	}
	    }
		 
		@Override
	    public void onPageFinished(WebView view,String url) {
	    	if (url != null) {
	    		Log.i(TAG, "**********onPageFinished = " + url);
	    		if (mPageChangeListener != null)
	    			mPageChangeListener.onPageFinished(view, url);
	    	}
	    }
		
		@Override   
		public void onReceivedError(WebView view,int errorCode, String description, String failingUrl) {   
	      	Log.e(TAG, "**********onReceivedError errorCode = " + errorCode 
	      			+ ", description = " + description 
	      			+ ", failingUrl = " + failingUrl);
	      	// The default handling adds nothing beyond the log line above.
	      	super.onReceivedError(view, errorCode, description, failingUrl);
		} 
		
		@Override	
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {   
	      	Log.e(TAG, "**********onReceivedSslError SslErrorHandler = " + handler
	      			+ ", SslError = " + error);
	      	// The default WebViewClient handling cancels the load on a certificate error, so such
	      	// pages do not display.
	      	super.onReceivedSslError(view, handler, error);
		} 
  	}
	//--------------------------WebViewClient(web.setWebViewClient())-----------------------------
	
	
	//=====================================ChromeClient(web.setWebChromeClient())======================================
	public class StoneWebChromeClient extends WebChromeClient {
		/**
		 * When true, alert, confirm and prompt use WebChromeClient's default handling; when false,
		 * each returns true to mark the dialog as handled, so none is shown.
		 */
		boolean boolShowAlter = true;
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			if (boolShowAlter)
				return super.onJsAlert(view, url, message, result);
			
			return true;
		}

		@Override
		public boolean onJsConfirm (WebView view, String url, String message, JsResult result) {
			if (boolShowAlter)
				return super.onJsConfirm(view, url, message, result);
			
			return true;
		}
		
		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			if (boolShowAlter) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}
			
			return true;
		}
		
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Mirrors page console output into logcat at debug level, then defers to the default
			// handling.
			Log.d(TAG, "WebApp Logcat = " + consoleMessage.message() + " -- From line "
					+ consoleMessage.lineNumber() + " of "
					+ consoleMessage.sourceId());
			return super.onConsoleMessage(consoleMessage);
		}
		
		@Override
		public void onConsoleMessage(String message, int lineNumber, String sourceID) {
			// Older callback form with the same logging, kept so either callback produces the log
			// line.
			Log.d(TAG, "WebApp Logcat = " + message + " -- From line "
					+ lineNumber + " of "
					+ sourceID);
			super.onConsoleMessage(message, lineNumber, sourceID);
		}
	}
	//-------------------------------ChromeClient(web.setWebChromeClient())-----------------------------
	
	public static class OnPageChangeListener {
		public boolean ttt = false;
		
		/**
		 * Every callback has an empty body, so a listener overrides only the ones it needs; this
		 * view calls the member, page, cover, icon, image, exit, start and finish callbacks.
		 */
		public void onRegisterSuccess(String strWebJson) {}
		
		public void onLoginSuccess(String strWebJson) {}
		
		public void onLogoutSuccess(String strWebJson) {}
		
		public void onProfileSuccess(String strWebJson) {}
		
		public void onMemberListPage(String strWebJson) {}

		public void onChangePage(String strWebJson) {}
		
		public void onChangeCoverPage(String strWebJSon) {}
		
		public void onChangeIconPage(String strWebJson) {}
		
		public void onViewImagePage(String strWebJSon) {}
		
		public void onExitPage(String strWebJson) {}
		
		public void onPageStarted(WebView view, String url,Bitmap favicon) {}

		public void onPageFinished(WebView view,String url) {}
	}
}
