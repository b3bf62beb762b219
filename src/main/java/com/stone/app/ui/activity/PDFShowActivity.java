/*
 * Shows a local PDF in a zoomable PDFView and adds three things around it: a storage-permission
 * flow, a PDF-to-CAD upload path and an exit dialog that may carry an ad. Loading goes through
 * getFileData_PDF, which reads the current Intent, resolves the path and calls loadPDFFile. It is
 * reached from the agreement handler, from onResume after a splash or settings visit, from a
 * permission grant and from some events. Back presses go through showDialogBackToEdit_No, which
 * picks a dialog from stored ad settings and from a rotating polling index that loadAds also reads
 * to preload the same network. All dialogs share one field, closed before each replacement, and
 * late ad callbacks check mIsExit.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.shockwave.pdfium.PdfDocument;
import com.stone.ad.GoogleAdSDKManager;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TopOnSelfRenderViewUtil;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;

/**
 * PDF 显示页面
 * 
 */
public class PDFShowActivity extends BaseActivity implements
		OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, OnErrorListener {
	
	/**
	 * Values stored under the PDF_TO_CAD_TIPS_STATUS preference. A first successful conversion
	 * submit moves 0 to 1, and dismissing the tips dialog moves 1 to 2. Only state 1 shows the red
	 * badge and sends header-button taps to the tips dialog instead of the task list.
	 */
	private final static int PDF_TO_CAD_STATUS_NO_CLICK=0;/**尚未提交过转换任务**/
	private final static int PDF_TO_CAD_STATUS_FIRST_CLICK=1;/**已提交转换任务，显示红点和提示**/
	private final static int PDF_TO_CAD_STATUS_TIPS_CLOSE=2;/**提示已关闭****/

	/** 上下文对象 **/
	private Context mContext;

	/**
	 * Intent extra keys read by getFileData_PDF. TITLE fills strTitle, which the page counter
	 * title uses, and URL gives the file path that is tried before the Intent data URI.
	 */
	public final static String TITLE = "title";
	public final static String URL = "url";

	/** 上个页面传过来的标题 **/
	private String strTitle = "";
	/** url **/
	private String strPDF_FilePath = "";
	/**
	 * Source tag passed with the path to setRecentOpenFile; it comes from the PDFFileFrom extra,
	 * or is "other" when that extra is absent.
	 */
	public String strPDFFileFromKey = "";

	private PDFView pdfViewShow;
	/**
	 * Read from the isAppInOrOut extra. When true, the data URI is resolved only for ACTION_VIEW
	 * intents and checkShowSplashPage never starts the splash page.
	 */
	public boolean isAppInOrOut = false;
	/**
	 * Preloaded native ads, one field per network, filled by the load methods and reused by the
	 * matching exit dialog; each non-null one is released in onDestroy.
	 */
	private NativeAd mGoogleUnifiedNativeAd = null;
	private com.anythink.nativead.api.NativeAd mTopNativeAd=null;//自渲染，不使用控件渲染
	/**
	 * Badge on the header right button; each showPdfToCadRedPoint call replaces it, and
	 * hidePdfToCadRedPoint clears it.
	 */
	private BadgeView pdfToCadBadgeView;
	private TPCustomNativeAd mTpCustomNativeAd=null;

	@Override
	protected boolean isRegisterEventBus() {
			// Opting in makes the base class deliver events to onReceiveEvent, which drives the
			// agreement setup, login refresh, ad caching and reload paths below.
			return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_pdf_files);
		
		// Starts with the jump-to-payment flag off; the remove-ads buttons set it before sending a
		// logged-out user to login, and the login event handler reads it and then clears it.
		AppSharedPreferences.getInstance().setSkipToPay(false);

		mContext = this;
		// 重置权限设置页面标记
		AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting",
				false);
		// Cleared together with boolPermissionSetting so onResume does not act on a flag value
		// left over from before this page opened.
		AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll",
				false);

		// ACTION_VIEW intents come from outside the app; the two branches differ only in the
		// analytics event recorded.
		if(Intent.ACTION_VIEW.equals(getIntent().getAction())){
			setUmengDataAnalysis( "OPEN_OUTSIDE_FILE_PDF");
		}else {
			setUmengDataAnalysis("OPEN_INSIDE_FILE_PDF");
		}

		// initView runs before any Intent extra is read, so strTitle is still empty here and the
		// header title is filled later by getFileData_PDF.
		initView();
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // A file opened from outside while CADFilesActivity is alive in chat-file mode asks
            // the user to choose: the positive button exits that activity, and the negative one
            // finishes this page instead.
            if (AppManager.getInstance().isActivityExist(CADFilesActivity.class) && CADFilesActivity.m_instance.mIsChatFileMode) {
    			closeMikyouCommonDialog_Public_Current();
    			m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(
    					mContext,
    					mContext.getResources().getString(R.string.chat_tips),
    					mContext.getResources().getString(
    							R.string.chat_out_open_file_tips),
    					getResources().getString(R.string.chat_out_open_file),
    					getResources().getString(R.string.chat_go_on),
    					false);
    			m_MikyouCommonDialog_Public_Current
    					.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

    						@Override
    						public void dialogPositiveListener(View dialogView,
    								DialogInterface innerDialog, int whichButton) {
    							// Closes the prompt before CADFilesActivity.m_instance.exit() so
    							// no dialog is left attached to this page.
    							closeMikyouCommonDialog_Public_Current();
    							CADFilesActivity.m_instance.exit();
    						}

    						@Override
    						public void dialogNegativeListener(View dialogView,
    								DialogInterface innerDialog, int whichButton) {
    							AppManager.getInstance().finishActivity(
    									PDFShowActivity.this);	
    						}
    					});
    			m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
            }
		}

		/** 欢迎信息 **/
		checkShow_ThanksForUserToUseCAD(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting",
				false);
		AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll",
				false);
		AppManager.getInstance().finishActivityTopOther(PDFShowActivity.class);
		try {
			// setIntent must come before the dialog: its positive button calls getFileData_PDF,
			// which reads getIntent() to get the new path and title.
			setIntent(intent);
			showDialogForOutOpen();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks whether to open the newly received file. Cancelling keeps the current document on
	 * screen while the new Intent stays stored, so a later getFileData_PDF call would open the new
	 * file.
	 */
	private void showDialogForOutOpen() {
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(
				mContext,
				mContext.getString(R.string.public_prompt),
				mContext.getString(R.string.cad_open_newfile_title),
				mContext.getString(R.string.open),
				mContext.getString(R.string.cancel),
				false, true);
		m_MikyouCommonDialog_Public_Current
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View dialogView,
							DialogInterface innerDialog, int whichButton) {
						closeMikyouCommonDialog_Public_Current();
						getFileData_PDF();
					}

					@Override
					public void dialogNegativeListener(View dialogView,
							DialogInterface innerDialog, int whichButton) {
						closeMikyouCommonDialog_Public_Current();
					}
				});
		m_MikyouCommonDialog_Public_Current.showDialog();
	}

	/**
	 * 初始化值
	 */
	private void initView() {
		showBaseHeader();
		if (!TextUtils.isEmpty(strTitle)) {
			getHeaderTextViewTitle().setText(strTitle);
		}

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialogBackToEdit_No();
			}
		});

		hideHeaderButtonRight(false);
		getHeaderButtonRight().setText(null);
		getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_pdf_to_cad_cn, 0);
		getHeaderButtonRight().setPadding(0, 0, 20, 0);
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_PDF_To_CAD_List", "右上角转换列表");
				// While the state is 1, the click shows the tips dialog and returns; that dialog
				// stores state 2 and opens the task list itself.
				if (AppSharedPreferences.getInstance().getIntValue("PDF_TO_CAD_TIPS_STATUS",0)==PDF_TO_CAD_STATUS_FIRST_CLICK){
					showPDF2DWGTips();
					return;
				}
				// With no pending tips, the header button opens the conversion task list directly.
				startActivity(new Intent(mContext,TaskShowActivity.class));
			}
		});
		// The badge reflects the stored state when the view is built; later changes update it
		// directly in the upload success and tips handlers.
		int status = AppSharedPreferences.getInstance().getIntValue("PDF_TO_CAD_TIPS_STATUS", 0);
		if (status == PDF_TO_CAD_STATUS_FIRST_CLICK) {
			showPdfToCadRedPoint();
		}else {
			hidePdfToCadRedPoint();
		}

		findViewById(R.id.linearLayoutPDF2CAD).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns early when GCFastClickUtils reports a rapid repeat, so a double tap does
				// not start two upload checks.
				if (!GCFastClickUtils.isNotFastClick()) { return; }

				setUmengDataAnalysis("Gstarcad_Statistics_PDF_To_CAD_Convert");
				// Conversion needs both the function point and a logged-in user. A logged-out user
				// is sent to login, and nothing here restarts the upload afterwards, so the bar
				// must be tapped again.
				if (checkFunctionPointAvailable("mcv_pdf_to_cad")) {
					//PDF转CAD文件，需要先登录，登录后，再提交任务
					if (checkUserLogin()) {
						uploadFileCheck(strPDF_FilePath);
					}else{
						gotoLoginPage();
					}
				}
			}
		});
		
		pdfViewShow = findViewById(R.id.pdfViewShow);
		// Zoom runs from 1x to 16x. The PDFView library's double tap steps from the minimum to the
		// mid zoom (8x), then to the maximum, then back to the minimum.
		pdfViewShow.setMinZoom(1F);
		pdfViewShow.setMidZoom(8F);
		pdfViewShow.setMaxZoom(16F);

		// Also called after a login event, so the bar and its VIP mark follow the current
		// account's function points.
		showFunctionPoint_Pay();
	}

	private CustomDialogProgressLoading mCustomDialogLoading;
	/**
	 * Set by the loading dialog's cancel button. uploadFileCheck's success callback checks it and
	 * drops the response, and each later upload step resets it to false.
	 */
	private boolean boolCancelLoading = false;// 是否点击了取消

	/** 显示对话框，数据加载提示 **/
	private void showDataLoadingProgress() {
		// Builds the non-cancelable loading dialog once and reuses it. Its own cancel button only
		// hides both progress dialogs and sets boolCancelLoading; the request already in flight
		// keeps running, and its result is discarded when it arrives.
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(
						mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								hideDataLoadingProgress();
								hideProgressTask();
								boolCancelLoading = true;
							}
						});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 加载完成，关闭对话框 **/
	private void hideDataLoadingProgress() {

		// Does nothing when the dialog was never built; dismiss exceptions are printed and
		// swallowed.
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取传递过来的PDF文件地址
	 */
	private void getFileData_PDF() {
		// Full load: reads the Intent, checks that the file exists, records it as recent and
		// starts rendering.
		getFileData_PDF(false);
	}

	/**
	 * 读取传递过来的PDF文件地址
	 */
	private void getFileData_PDF(boolean boolParamsOnly) {
		// Re-reads every extra on each call, so a new Intent stored by onNewIntent replaces the
		// previous path and title. With boolParamsOnly it stops once strPDF_FilePath is resolved,
		// which receiveAllowUserAgreement_After needs for its permission checks before any
		// rendering.
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra(TITLE)) {
				strTitle = intent.getStringExtra(TITLE);
			}
			if (intent.hasExtra(URL)) {
				strPDF_FilePath = intent.getStringExtra(URL);
			}
			if (intent.hasExtra("PDFFileFrom")) {
				strPDFFileFromKey = intent.getStringExtra("PDFFileFrom");
			} else {
				strPDFFileFromKey = "other";
			}

			isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
			// When the URL extra is missing or names no existing file, the path comes from the
			// Intent data URI instead. An in-app open falls back only for ACTION_VIEW; any other
			// open always tries the URI.
			if (!GCFileUtils.isFileExist(strPDF_FilePath)){
				if (isAppInOrOut){
					if ((Intent.ACTION_VIEW.equals(intent.getAction()))){
						Uri uri = intent.getData();
						strPDF_FilePath =GCContentUriUtil.getRealPathFromUri(mContext, uri);
					}
				}else{
					Uri uri = intent.getData();
					strPDF_FilePath =GCContentUriUtil.getRealPathFromUri(mContext, uri);
				}
			}
		}
		if (boolParamsOnly) {
			return;
		}
		
		// A path that still does not exist ends the page with a toast. An existing path is
		// recorded as a recent file with its source tag, and its file name becomes the header
		// title.
		if (!GCFileUtils.isFileExist(strPDF_FilePath)) {
			GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
			AppManager.getInstance().finishActivity(this);
			return;
		} else {
			ApplicationStone.getInstance().setRecentOpenFile(strPDF_FilePath,strPDFFileFromKey);
			// This local strTitle shadows the field, so the header shows the file name while
			// onPageChanged still builds the counter from the TITLE extra.
			String strTitle = GCFileUtils.getFileName(strPDF_FilePath);
			getHeaderTextViewTitle().setText(strTitle);
		}
	
		loadPDFFile(strPDF_FilePath);
	}
	
	/**
	 * Shows the shared loading indicator, which is hidden on first render, in onError or in the
	 * catch below. defaultPage uses pageNumber, so loading again reopens at the last reported page
	 * index.
	 */
	private void loadPDFFile(String filePath) {
		showProgressLoading_Public();
		try {
			// 加载PDF
			pdfViewShow.fromFile(new File(filePath))
				.swipeHorizontal(false)// 是否水平滚动
				.defaultPage(pageNumber)// 默认显示的页
				.onPageChange(this)
				.enableAnnotationRendering(true)//
				.onLoad(this)//
				.onRender(new OnRenderListener() {
					@Override
					public void onInitiallyRendered(int nbPages) {
						GCLogUtils.d("PDF onInitiallyRendered=" + nbPages);
		    			// The first render is what clears the loading indicator on the normal
		    			// path.
		    			hideProgressLoading_Public();
					}
				}).onTap(new OnTapListener() {
			
					@Override
					public boolean onTap(MotionEvent e) {
						GCLogUtils.d("PDF 当前缩放倍数="+pdfViewShow.getZoom()+",最大缩放倍数="+pdfViewShow.getMaxZoom());
						// Returning false lets the PDFView continue its own tap handling after
						// this zoom log.
						return false;
					}
				}).linkHandler(new StoneLinkHandler(pdfViewShow))//
				.scrollHandle(new DefaultScrollHandle(this))// 下方的页码分页
				.spacing(0) // 每页间距
				.autoSpacing(true) // 自动调整页间距
				.pageFitPolicy(FitPolicy.WIDTH) // 首页适合的方式
				.fitEachPage(true) // fit each page to the view, else smaller pages are scaled relative to largest page.
				.pageSnap(true) // 设置页面是否将自动对齐，以便在视图中显示页面
				.pageFling(true) // 滑动一次翻一页
				.onPageError(this)//
				.onError(this)
				.nightMode(false) // 设置暗模式
				.load(); // 加载
		} catch (Exception e) {
			e.printStackTrace();
			hideProgressLoading_Public();
		}
	}

	/**
	 * Zero-based page last reported by onPageChanged; loadPDFFile uses it as the default page.
	 */
	private int pageNumber = 0;

	@Override
	public void onPageChanged(int page, int pageCount) {
		pageNumber = page;
		// Sets the activity title, not the header view. Example: with strTitle "Plan", page 0 of
		// 12 gives "Plan 1 / 12"; Locale.ENGLISH keeps the number format the same on every device
		// locale.
		setTitle(String.format(Locale.ENGLISH, "%s %s / %s", strTitle, page + 1, pageCount));
		GCLogUtils.d("PDF onPageChanged="+page);
	}

	@Override
	public void loadComplete(int nbPages) {
		// Only logs the document metadata and the outline tree; nothing here changes the UI.
		PdfDocument.Meta meta = pdfViewShow.getDocumentMeta();
		GCLogUtils.d("PDF title = " + meta.getTitle());
		GCLogUtils.d("PDF author = " + meta.getAuthor());
		GCLogUtils.d("PDF keywords = " + meta.getKeywords());
		GCLogUtils.d("PDF creator = " + meta.getCreator());
		GCLogUtils.d("PDF creationDate = " + meta.getCreationDate());

		printBookmarksTree(pdfViewShow.getTableOfContents(), "-");
		GCLogUtils.d("PDF loadComplete="+nbPages);
	}

	@Override
	public void onPageError(int page, Throwable t) {
		GCLogUtils.d("PDF onPageError="+page);
		// Raises one toast for each page that fails to render.
		GCToastUtils.showToastPublic(mContext.getString(R.string.cad_openfile_error));
	}
	
	/**
	 * Depth-first walk of the outline. Each level adds one dash, so a top entry logs as "- Intro,
	 * p 0" and its child as "-- Scope, p 1".
	 */
	public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
		for (PdfDocument.Bookmark b : tree) {
			GCLogUtils.d("PDF " + String.format(Locale.ENGLISH, "%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

			if (b.hasChildren()) {
				printBookmarksTree(b.getChildren(), sep + "-");
			}
		}
	}
	
	/**
	 * Link handler passed to the PDFView. A tap acts only when the link has no URI and names a
	 * destination page, which is then shown with jumpTo; any other link tap takes no action in
	 * handleLinkEvent.
	 */
	public class StoneLinkHandler implements LinkHandler {

		private PDFView pdfView;

		public StoneLinkHandler(PDFView pdfView) {
			this.pdfView = pdfView;
		}

		@Override
		public void handleLinkEvent(LinkTapEvent event) {
			String uri = event.getLink().getUri();
			Integer page = event.getLink().getDestPageIdx();
			if ((uri == null || uri.isEmpty()) && page != null) {
				handlePage(page);
				return;
			}
		}

		private void handlePage(int page) {
			pdfView.jumpTo(page);
		}

		private void handleUri(String uri) {
			Uri parsedUri = Uri.parse(uri);
			Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
			Context context = pdfView.getContext();
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				context.startActivity(intent);
			} else {
				Log.w(TAG, "No activity found for URI: " + uri);
			}
		}
	}
	
	/**
	 * 按返回键触发
	 */
	@Override
	public void onBackPressed() {
		// The back key does not call super. The page closes only from buttons in the dialog chosen
		// by showDialogBackToEdit_No, and when no ad setting is stored no dialog opens at all.
		showDialogBackToEdit_No();
	}

	
	/**
	 * 返回时显示退出广告对话框
	 */
	private boolean isAdTurn;
	private void showDialogBackToEdit_No() {
		boolean boolShowAD = true;
		int type;//0 横屏且广告图片纵向，其它为1
		// type is 0 only in landscape with a portrait ad image (boolAD_Vertical comes from
		// cacheAdDrawingData). The orientation is also sent as an analytics value: 0 for portrait,
		// 1 for landscape.
		boolean screenOrientationPortrait = GCDeviceUtils.isScreenOriatationPortrait(mContext);
		if(screenOrientationPortrait){//当前屏幕是竖版
			JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION",0);
			type=1;
		}else{//当前屏幕是横版
			JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION",1);
			if (boolAD_Vertical){//图片纵向
				type=0;
			}else{//图片横向
				type=1;
			}
		}

		// 默认是用户需要的广告对象
		AppSetting_Ad mAppSettingAd = AppSharedPreferences.getInstance().getAdSetting();
		if (mAppSettingAd != null) {
			isAdTurn = mAppSettingAd.getAd_setting_drawing().isIs_turn();//读取当前返回编辑页面的广告是否开启
			AppAdDetail mAppToAdDetail = null;
			// There are two sources. When key "8" is set to own ads, the first configured own ad
			// is used. Otherwise, when ad data for "8" may show and its status is on, the SDK
			// networks rotate through the polling style.
			if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
				if (AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
					mAppToAdDetail=getDrawingAds(mAppSettingAd);//获取看广告的配置
					// The stored drawing ad is used only when no own entry is configured, the turn
					// switch is on and the user lacks the mcv_ad_close point. A non-null own entry
					// also reaches the else branch, so boolShowAD becomes false while
					// mAppToAdDetail still holds that entry.
					if (mAppToAdDetail==null && isAdTurn && !AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close")) {//看广告的情况没有配置，使用独顶广告
						mAppToAdDetail = AppSharedPreferences.getInstance().getAdData_Drawing();
					} else {
						boolShowAD = false;
					}
				} else {//无状态
					boolShowAD = false;
				}
			}else if (AppSharedPreferences.getInstance().checkAdDataShow("8")
					&& AppSharedPreferences.getInstance().checkAdSettingStatus("8")){
				//广告轮询，
				String ps_StyleAll = mAppSettingAd.getAd_setting_drawing().getAd_source().getPolling_style();
				if (!TextUtils.isEmpty(ps_StyleAll)){
					String[] psArrys = ps_StyleAll.split(",");
					if (psArrys.length>0){
						int ps_Index = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10,4);
						if (ps_Index>psArrys.length-1){
							ps_Index = 0;
						}
						String ps_Style = psArrys[ps_Index];
						AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(10,4,ps_Index+1);
						// An entry longer than one letter, or a letter other than the three
						// handled, falls through to the own-ad dialog with a null detail, which
						// shows the title-only layout.
						if (!TextUtils.isEmpty(ps_Style) && ps_Style.length() == 1){
							if ("Z".equalsIgnoreCase(ps_Style)){//谷歌广告
								showDialogBackToEdit_No_ShowGoogleAD();//展示谷歌广告
								return;
							}else if ("T".equalsIgnoreCase(ps_Style)){//TradPlus 广告
								showDialogBackToEdit_No_ShowTradPlusAD();//展示TradPlus广告
								return;
							}else if ("S".equalsIgnoreCase(ps_Style)){//TopOn 广告
								showDialogBackToEdit_No_ShowTopOnAD();//展示TopOn广告
								return;
							}
						}
					}
				}
			}else{
				boolShowAD = false;
			}

			if ((type!=0) && mAppToAdDetail!=null && mAppToAdDetail.getApi() != null
					&& mAppToAdDetail.getApi().size() > 0
					&& !TextUtils.isEmpty(mAppToAdDetail.getApi().get(0))
					&& GlideUtils.hasCacheImageFile(mContext,mAppToAdDetail.getApi().get(0))) {//有图片
				showDialogBackToEdit_No_ShowAD(mAppToAdDetail,boolShowAD);
			}else if ((type!=0) && (mAppToAdDetail!=null) && !TextUtils.isEmpty(mAppToAdDetail.getHtml())) {
				showDialogBackToEdit_No_ShowAD(mAppToAdDetail,boolShowAD);
			}else{
				showDialogBackToEdit_No_ShowAD(mAppToAdDetail,boolShowAD);
			}
		}
	}

	/** 获取看广告的配置 **/
	private AppAdDetail getDrawingAds(AppSetting_Ad mAppSettingAd) {
		// Turns the first own-ad entry of the drawing setting into an AppAdDetail. It copies the
		// target URL, open type and tag flag, marks click and show as true, and uses the icon as
		// the only image. Returns null for a null setting or a missing or empty list; later
		// entries are ignored.
		if (mAppSettingAd != null) {
			List<AppSetting_Ad_Public_Our> adsList = mAppSettingAd.getAd_setting_drawing().getAds();
			if (adsList != null && !adsList.isEmpty()) {
				AppSetting_Ad_Public_Our mAdOur = adsList.get(0);
				AppAdDetail mAppAdDetail = new AppAdDetail();
				mAppAdDetail.setAl(mAdOur.getTarget_url());
				mAppAdDetail.setOpen_type(mAdOur.getOpen_type());
				mAppAdDetail.setIsTagAdd(mAdOur.getIsTagAdd());
				mAppAdDetail.setStatusClick(true);
				mAppAdDetail.setStatusShow(true);
				List<String> apiList = new ArrayList<>();
				apiList.add(mAdOur.getAd_icon());
				mAppAdDetail.setApi(apiList);
				return mAppAdDetail;
			}
		}
		return null;
	}

	/**
	 * Builds the own-ad exit dialog on dialog_custom_cad_ad. The shared listener is empty because
	 * every button is wired directly on the inflated views. With a null detail, or once the daily
	 * limit is reached, the ad area is hidden and the title row is shown instead.
	 */
	private void showDialogBackToEdit_No_ShowAD(AppAdDetail mAppToAdDetail,boolean isAdTurn) {
		// boolAD_ShowNow stays false while the dialog is built and becomes true only after
		// showDialogForWidth.
		boolAD_ShowNow=false;
		JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this,
				R.layout.dialog_custom_cad_ad, "", false);
		m_MikyouCommonDialog_Public_Current
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View dialogView,
													   DialogInterface innerDialog, int whichButton) {
					}

					@Override
					public void dialogNegativeListener(View dialogView,
													   DialogInterface innerDialog, int whichButton) {
					}
				});

		m_MikyouCommonDialog_Public_Current.setTransparent(true);
		// 去掉边框
		m_MikyouCommonDialog_Public_Current.setStokeWidth(0f);

		// 设置控件
		View view = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewDrawingAD);
		FrameLayout viewSDKAD_FrameLayout =m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewADLayout);
		LinearLayout remove_ads_layout =m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.remove_ads_layout);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Height is based on the smaller screen side at 70% width. For 1080 px, a portrait image
		// gets 1080*0.7/2*3 = 1134 px (2:3) and a landscape one gets 1080*0.7/3*2 = 504 px (3:2).
		int screenWidth = GCDeviceUtils.getScreenSizeMin(mContext);
		if (boolAD_Vertical) {//竖屏窄图
			params.height = (int) ((screenWidth * 0.7 / 2.0) * 3.0);
		} else {//横屏宽图
			params.height = (int) ((screenWidth * 0.7 / 3.0) * 2.0);
		}
		view.setLayoutParams(params);
		ImageView imageViewDrawingAD = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageViewDrawingAD);
		Button buttonDrawingAD_Cancel = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
		LinearLayout linearLayoutTitle = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.linearLayoutTitle);
		//初始化控件显示
		imageViewDrawingAD.setVisibility(View.VISIBLE);
		viewSDKAD_FrameLayout.setVisibility(View.GONE);
		// Opens the VIP product page with CLEAR_TOP, then finishes this page through exit() so the
		// caller gets RESULT_OK.
		buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
				// 购买VIP
				Intent intent = new Intent(mContext, AccountProductShowActivity.class);
				intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
				intent.putExtra("url", NewBaseAPI.getProductPay(mContext,"adDefaultAccountCode"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空
				startActivity(intent);
				exit();
			}
		});

		// Tapping the image closes the dialog, records whether the ad was an own ad or the stored
		// drawing ad, then opens the ad target.
		imageViewDrawingAD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				
				if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
					JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_INTERNAL");
				}else{
					JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_CHAODING");
				}
				
				// 看广告的情况需要在这里拼接设备标识
				if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
					//自有广告才需要判断是否拼接
					if (mAppToAdDetail != null && mAppToAdDetail.getIsTagAdd() == 1) {
						String adLink = mAppToAdDetail.getAl();
						// The link carries an MD5 of the device UUID, not the raw value.
						String midM5D = GCStringUtils.getMD5String(GCDeviceUtils.getUUID_Self(mContext));
						if (adLink.startsWith("http")){//不是http开头的，为其它应用地址，不进行地址拼接
							if (!adLink.contains("?")){
								adLink = adLink+"?device_id="+midM5D;
							}else{
								if (adLink.endsWith("?")){
									adLink = adLink+"device_id="+midM5D;
								}else{
									adLink = adLink+"&device_id="+midM5D;
								}
							}
						}
						mAppToAdDetail.setAl(adLink);
					}
				}

				// Open type 2 tries a deep link, falls back to the system web view, and then
				// always exits. Other types exit only when gotoAdDetailNew reports success;
				// otherwise the page stays open with the dialog already closed.
				if (mAppToAdDetail!=null && mAppToAdDetail.getOpen_type() == 2) {
					// 浏览器
					if(!GCFileUtils.openActivityByDeepLink(PDFShowActivity.this, mAppToAdDetail.getAl())){
						GCDeviceUtils.gotoSystemWebView(mContext,mAppToAdDetail.getAl());
					}
					exit();
				} else {
					if (GCFileUtils.gotoAdDetailNew(PDFShowActivity.this,mAppToAdDetail)) {
						exit();
					}
				}
			}
		});

		if (mAppToAdDetail != null){
			// The daily limit lives under "exit_cad_" plus today's date, and yesterday's key is
			// removed on each check. Example: with show_nums 3, a stored count of 3 hides the ad,
			// while a count of 2 shows it and raises the count to 3.
			String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
			// Yesterday is computed as now minus 86,400,000 ms and formatted the same way as
			// today, so the two keys match the stored format.
			String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)));
			GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
			AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
			int adCount = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+today,0);

			AppSetting_Ad mAppSettingAd = AppSharedPreferences.getInstance().getAdSetting();//读取广告信息

			if(mAppSettingAd == null || mAppSettingAd.getAd_setting_drawing() == null || adCount >= mAppSettingAd.getAd_setting_drawing().getShow_nums()){
				remove_ads_layout.setVisibility(View.GONE);
				linearLayoutTitle.setVisibility(View.VISIBLE);
				view.setVisibility(View.GONE);
				imageViewDrawingAD.setVisibility(View.GONE);
			}else{
				// The count rises when the ad area is set up to show, before the image has loaded.
				incrementAdShowNumber();
				// 竖屏广告
				imageViewDrawingAD.setVisibility(View.VISIBLE);
				view.setVisibility(View.VISIBLE);
				linearLayoutTitle.setVisibility(View.GONE);
				remove_ads_layout.setVisibility(View.GONE);

				if (mAppToAdDetail.getApi() != null && mAppToAdDetail.getApi().size() > 0) {
					GlideUtils.displayWithRound(mContext, imageViewDrawingAD, mAppToAdDetail.getApi().get(0),
							GCDeviceUtils.dip2px(10), GlideRoundTransformation.CornerType.TOP);
				}
			}
		} else  {
			remove_ads_layout.setVisibility(View.GONE);
			linearLayoutTitle.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
			imageViewDrawingAD.setVisibility(View.GONE);
		}

		// The text ad view is hidden in this own-ad variant.
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.text_ad_view).setVisibility(View.GONE);
		// 退出按钮
		View buttonCancel = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogExit);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				exit();
			}
		});
		
		// Closes the dialog and keeps the page open; only the exit button and the ad paths finish
		// it.
		View buttonNoVIP = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogCancel);
		buttonNoVIP.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				boolAD_ShowNow=false;
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.7f);
		boolAD_ShowNow = true;
	}
	
	/** 退出 **/
	private boolean mIsExit = false;

	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		switch (eventBusData.getCode()) {
			// Both of these codes run the same one-time setup, but only while this page is the top
			// activity, so events sent while another page is in front are ignored.
			case 69904:
				if (AppManager.checkActivityRunningTop(mContext, PDFShowActivity.class)) {
					receiveAllowUserAgreement_After();
				}
				break;
			case 74256:
				if (AppManager.checkActivityRunningTop(mContext, PDFShowActivity.class)) {
					receiveAllowUserAgreement_After();
				}
				break;
			case 2236975:
				/** 登录成功后 **/
				if ((boolean) eventBusData.getData()) {
					if (AppSharedPreferences.getInstance().isSkipToPay()&&(!checkUserVIP_Pay())) {
						Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
						intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空
						startActivityForResult(intent, 170);
					}
				}
				AppSharedPreferences.getInstance().setSkipToPay(false);
                //刷新用户服务器端数据
                if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
					// Server-side user data is refreshed only when the home activity is not
					// running; showFunctionPoint_Pay then updates the bar for the new account.
					startTaskAppAdSetting(true);
					startTaskUserPermission();//更新用户权限
					startTaskAppParams();
                }
				showFunctionPoint_Pay();
			break;
		case 2237183:
			// When ad data for key "8" arrives, the ad image is cached so its orientation is
			// known, and an SDK ad is preloaded for the next exit.
			if (eventBusData.getData().toString().equalsIgnoreCase("8")){
				GCLogUtils.d("ADDrawing",eventBusData.getData());
				cacheAdDrawingData();
                loadAds();
			}

            break;
		case 5592561:
			// Events aimed at one page carry its simple class name. This page reloads the file for
			// the first code and leaves through goBackForResult for the second.
			if (getClass().getSimpleName().equalsIgnoreCase(eventBusData.getData().toString())) {
            	getFileData_PDF();
            }
			break;
		case 5592562:
			if (getClass().getSimpleName().equalsIgnoreCase(eventBusData.getData().toString())) {
				goBackForResult();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Skips the permission rechecks on the first onResume, which follows onCreate rather than a
	 * return from system settings.
	 */
	private boolean isLoadFirst = true;
	@Override
	protected void onResume() {
		super.onResume();

		// A splash page started by checkShowSplashPage delays loading until the user comes back
		// here; the flag makes this happen once.
		if(boolShowSplash){//显示了启动广告，再打开文件
			boolShowSplash = false;
			getFileData_PDF();
		}
		if (isLoadFirst) {
			isLoadFirst = false;
		} else if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)){
			if (AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting",false)) {
				AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting",false);
				// For each flag the outcome is the same: permission plus a readable path loads the
				// file, permission without access to this path shows a toast and stays, and no
				// permission leaves the page.
				if (GCPermissionUtils.hasPermissionStorage(mContext)) {
					if (GCPermissionUtils.hasPermissionStorage_FilePath(mContext,strPDF_FilePath)){
						getFileData_PDF();
					}else{
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) +
								getString(R.string.file_permission_read_tip1));
					}
				} else {
					goBackForResult();
				}
			}
		}else{
			/** android 11 版本需要加上的代码 **/
			if (GCDeviceUtils.isAndroid11_Above() && AppSharedPreferences.getInstance().getBooleanValue("boolAndroid11PermissionAll",false)) {
				AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll",false);
				if (GCPermissionUtils.hasPermissionStorage_All(mContext)) {
					if (GCPermissionUtils.hasPermissionStorage_FilePath(mContext,strPDF_FilePath)){
						getFileData_PDF();
					}else{
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) +
								getString(R.string.file_permission_read_tip1));
					}
				} else {
					goBackForResult();
				}
			}

			// On these builds the boolPermissionSetting flag set by refusePermissions is checked
			// with the Android 11 storage test instead of the plain one.
			if (AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting",false)) {
				AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting",false);
				if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
					if (GCPermissionUtils.hasPermissionStorage_FilePath(mContext,strPDF_FilePath)){
						getFileData_PDF();
					}else{
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) +
								getString(R.string.file_permission_read_tip1));
					}
				} else {
					goBackForResult();
				}
			}
		}
		GCLogUtils.d("Third Open ZipFileActivity onResume From="+(isAppInOrOut ? "内部" : "外部"));
	}

	/**
	 * Starts the home activity when it is not running, then finishes this page. Unlike exit(), it
	 * sets no result and does not set mIsExit.
	 */
	private void goBackForResult(){
		/** 首页未运行时先打开首页 **/
		if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
			Intent intent = new Intent(mContext, MainActivityHome.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		AppManager.getInstance().finishActivity(this);
	}

	/** 记录开始初始化，避免在onresume中多次初始化 **/
	private boolean initPageViewALL_Success = false;
	/** 用户同意用户协议，所有的事件先调用 **/
	private void receiveAllowUserAgreement_After()
	{
		// Runs once per page instance, and only after the third-party SDKs have loaded. It may
		// start the splash page, requests the ad list for "8", resolves the path without loading,
		// and then either loads or starts one of the permission flows.
		if (ApplicationStone
				.getInstance().boolAppThirdSDKLoad_Success && !initPageViewALL_Success) {

			checkShowSplashPage();

			//获取广告,
			startTaskAppAdList("8",0);

			// Parameters only: strPDF_FilePath must be filled before the permission checks below,
			// which test that exact path.
			getFileData_PDF(true);
			if(GCDeviceUtils.isAppUmengChannel_GooglePlay(this)){

				// A readable path, or one for which isAndroidDataFilesPath holds, loads at once
				// without any permission prompt.
				if(GCPermissionUtils.hasPermissionStorage_FilePath(mContext,strPDF_FilePath) || GCFileUtils.isAndroidDataFilesPath(strPDF_FilePath)){
					getFileData_PDF();
				}else if (!GCPermissionUtils.hasPermissionStorage(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused(
						Manifest.permission.READ_EXTERNAL_STORAGE)) {
					beforPermissionsShow();
				} else {
					requestPermissionsForApp();
				}
			}else{
				/** android 11 版本需要加上的代码 **/
				if (GCDeviceUtils.isAndroid11_Above() && !GCPermissionUtils.hasPermissionStorage_All(mContext)
					&& !GCFileUtils.isAndroidDataFilesPath(strPDF_FilePath)) {
					requestPermissionsForApp_Storage_All(this);
				}else if (GCFileUtils.isAndroidDataFilesPath(strPDF_FilePath) || GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
					if(GCPermissionUtils.hasPermissionStorage_FilePath(mContext,strPDF_FilePath)){
						getFileData_PDF();
					}else{
						GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) +
								getString(R.string.file_permission_read_tip1));
					}
				} else if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
						&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(
								Manifest.permission.READ_EXTERNAL_STORAGE)) {
					beforePermissionsShow_Storage(this);
				} else {
					requestPermissionsForApp_Storage(this);
				}
			}
			
			// Set even while a permission flow is still pending, so later events with the same
			// codes do nothing; loading then continues from onResume or from the permission
			// callbacks.
			initPageViewALL_Success = true;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the PDF renderer and any preloaded native ad; the view reference is set to null
		// after recycle so later callbacks find no view.
		GCLogUtils.d("Third Open ZipFileActivity onDestroy From="+(isAppInOrOut ? "内部" : "外部"));
		super.onDestroy();

		if (pdfViewShow != null) {
			pdfViewShow.recycle();
			pdfViewShow = null;
		}

		if(mGoogleUnifiedNativeAd!=null)
			mGoogleUnifiedNativeAd.destroy();

		if (mTpCustomNativeAd!=null)
			mTpCustomNativeAd.onDestroy();

		if (mTopNativeAd!=null)
			mTopNativeAd.destory();
	}

	@Override
	public void onError(Throwable t) {
		GCLogUtils.d("PDF onError"+ strPDF_FilePath);
		hideProgressLoading_Public();

		closeMikyouCommonDialog_Public_Current();
		String strLeft = "";
		String strRight = "";
		String strContent = "";

		if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX())) {
			// 无客服群信息，个人客服信息就不能显示
			strLeft = "";
			strRight = getResources().getString(R.string.guide_view_tips_close);
			strContent = getResources().getString(R.string.cad_openfile_error);
		} else {
			strLeft = getResources().getString(R.string.contact_customer_service);
			strRight = getResources().getString(R.string.ok);
			strContent = getResources().getString(R.string.cad_openfile_error);
		}

		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(
				mContext,
				getResources().getString(R.string.public_prompt),
				strContent,
				strLeft,
				strRight,
				false, false);
		// The negative listener leaves through goBackForResult. The positive one opens customer
		// service, using openWX_CustomerService with the stored contact when checkChinaPoint()
		// holds and openIntelligentContact otherwise.
		m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogNegativeListener(View dialogView,DialogInterface innerDialog, int whichButton) {
				goBackForResult();
			}

			@Override
			public void dialogPositiveListener(View dialogView, DialogInterface innerDialog, int whichButton) {
				if (BaseActivity.checkChinaPoint()) {
					JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
					GCDeviceUtils.openWX_CustomerService(mContext,AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {}
					});
				}else{
					BaseActivity.openIntelligentContact(PDFShowActivity.this);
				}
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}
	
	/**
	 * Defaults to portrait. It is set to true for html ads and to height > width once Glide
	 * delivers the cached image: 600x900 gives true, 1200x800 gives false. It drives the ad height
	 * and the landscape type check in showDialogBackToEdit_No.
	 */
	private boolean boolAD_Vertical = true;// 广告图片是否是竖向的

	/** 保存广告数据 **/
	private void cacheAdDrawingData() {
		// Prefetches the exit ad image so its orientation is known before the dialog opens. For
		// own ads, the first configured entry is used, or the stored drawing ad when none exists
		// and the turn switch is on. Otherwise the stored drawing ad is used, or the own entry
		// when no drawing ad exists and the switch is on. Failures are printed and ignored.
		try {
			AppSetting_Ad AppSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
			if (AppSetting_Ad != null) {
				isAdTurn=AppSetting_Ad.getAd_setting_drawing().isIs_turn();//读取当前返回编辑页面的广告是否开启
				if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
					AppAdDetail mAppAdDetail_One=getDrawingAds(AppSetting_Ad);//获取看广告的配置
					if (mAppAdDetail_One==null && isAdTurn) {//看广告的情况没有配置，使用独顶广告
						AppAdDetail mAppAdDetail=AppSharedPreferences.getInstance().getAdData_Drawing();
						setCacheImageFile(mAppAdDetail);
					}else{
						setCacheImageFile(mAppAdDetail_One);
					}
				}else{
					AppAdDetail mAppAdDetail=AppSharedPreferences.getInstance().getAdData_Drawing();
					if (mAppAdDetail==null && isAdTurn) {//独顶广告没有数据，使用看广告的配置
						mAppAdDetail=getDrawingAds(AppSetting_Ad); 
						setCacheImageFile(mAppAdDetail);
					}else{
						setCacheImageFile(mAppAdDetail);
					}
				}
			} else {
				setCacheImageFile(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 设置缓存图片文件 **/
	private void setCacheImageFile(AppAdDetail mAppAdDetail) {
		// Html ads count as portrait without loading anything. Image ads are fetched into Glide's
		// cache, and only the first URL is used. A null detail does nothing, and a failed load
		// leaves boolAD_Vertical unchanged.
		GCLogUtils.d("ADDrawing","8");
		if (mAppAdDetail!=null) {
			GCLogUtils.d("ADDrawing","9");
			if (!TextUtils.isEmpty(mAppAdDetail.getHtml())) {
				GCLogUtils.d("ADDrawing","Html");
				boolAD_Vertical = true;
			} else {
				if (mAppAdDetail.getApi() != null && mAppAdDetail.getApi().size() > 0
						&& !TextUtils.isEmpty(mAppAdDetail.getApi().get(0))) {
					GCLogUtils.d("ADDrawing","Image");
					GlideUtils.setCacheImageFile(mContext,
							mAppAdDetail.getApi().get(0),
							new RequestListener<Drawable>() {

								@Override
								public boolean onLoadFailed(GlideException e, Object model,
										Target<Drawable> target, boolean isFirstResource) {
									GCLogUtils.d("ADDrawing","Image Error");
									return false;
								}

								@Override
								public boolean onResourceReady(Drawable resource, Object model,
										Target<Drawable> target, DataSource dataSource,
										boolean isFirstResource) {
									GCLogUtils.d("ADDrawing","Image OK start");
									try {
										if (mContext != null) {
											// Uses the decoded drawable's intrinsic size; equal
											// sides count as landscape.
											boolAD_Vertical = (resource.getIntrinsicHeight() > resource.getIntrinsicWidth());
											GCLogUtils.d("ADDrawing","Image OK h="+resource.getIntrinsicHeight()+",w="+resource.getIntrinsicWidth());
										}

									} catch (Exception e) {
										e.printStackTrace();
									}
									GCLogUtils.d("ADDrawing","Image OK end");
									return false;
								}
							});
				}
			}
		}
	}
	
	/**
	 * 预加载SDK广告
	 **/
	private void loadAds() {
		// 默认是用户需要的广告对象
		final AppSetting_Ad mAppSettingAd = AppSharedPreferences.getInstance().getAdSetting();
		// Preloads only for SDK rotation: it returns when no setting is stored, own ads are set
		// for key "8", or the ad may not show. It reads the polling index without advancing it, so
		// the preloaded network is the one the next back press picks, because
		// showDialogBackToEdit_No stores the advance.
		if (mAppSettingAd == null || AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
			return;
		}
		// 广告是否可以显示
		if (!AppSharedPreferences.getInstance().checkAdDataShow("8")) {
			return;
		}

		//广告轮询，
		String ps_StyleAll = mAppSettingAd.getAd_setting_drawing().getAd_source().getPolling_style();
		if (!TextUtils.isEmpty(ps_StyleAll)){
			String[] psArrys = ps_StyleAll.split(",");
			if (psArrys.length>0){
				int ps_Index = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10,4);
				if (ps_Index>psArrys.length-1){
					ps_Index = 0;
				}
				String ps_Style = psArrys[ps_Index];
				if (!TextUtils.isEmpty(ps_Style) && ps_Style.length() == 1){
					if ("Z".equalsIgnoreCase(ps_Style)){//谷歌广告
						loadGoogleAds();
					}else if ("T".equalsIgnoreCase(ps_Style)){//TradPlus 广告
						loadTradPlusAds();
					}else if ("S".equalsIgnoreCase(ps_Style)){//TopOn 广告
						loadTopOnAds();
					}
				}
			}
		}
	}

	/**
	 * Applies the same daily-limit gate as the dialogs, then keeps the loaded ad in
	 * mTpCustomNativeAd for the exit dialog; only the success callback is handled, so a failure
	 * leaves the field as it was.
	 */
	private void loadTradPlusAds() {
		/** 每日广告展示次数 **/
		String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)));
		GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
		AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
		int adCount = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

		final AppSetting_Ad mAppSettingAd = AppSharedPreferences.getInstance().getAdSetting();
		if (mAppSettingAd == null || mAppSettingAd.getAd_setting_drawing() == null || adCount >= mAppSettingAd.getAd_setting_drawing().getShow_nums()) {
			return;
		}

		TradPlusAdManager.getInstance().loadCADExitNativeAd(this, true, new SDKADAdapter<TPCustomNativeAd>() {

			@Override
			public void onADLoadSuccess(TPCustomNativeAd mTPCustomNativeAd) {
				mTpCustomNativeAd = mTPCustomNativeAd;
			}
		});
	}

	/**
	 * Same gate as loadTradPlusAds; the TopOn result goes to mTopNativeAd, which the TopOn dialog
	 * renders and destroys.
	 */
	private void loadTopOnAds() {
		/** 每日广告展示次数 **/
		String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)));
		GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
		AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
		int adCount = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

		final AppSetting_Ad mAppSettingAd = AppSharedPreferences.getInstance().getAdSetting();
		if (mAppSettingAd == null || mAppSettingAd.getAd_setting_drawing() == null || adCount >= mAppSettingAd.getAd_setting_drawing().getShow_nums()) {
			return;
		}

		TopOnAdManager.getInstance().loadCADPagerNativeAd(this,true, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {

			@Override
			public void onADLoadSuccess(final com.anythink.nativead.api.NativeAd ad) {
				mTopNativeAd = ad;
			}
		});
	}

	/**
	 * Same gate again; the Google result goes to mGoogleUnifiedNativeAd, which loadGoogleADs uses
	 * at once when the dialog opens.
	 */
	private void loadGoogleAds() {
		/** 每日广告展示次数 **/
		String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)));
		GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
		AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
		int adCount = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

		final AppSetting_Ad mAppSettingAd = AppSharedPreferences.getInstance().getAdSetting();
		if (mAppSettingAd == null || mAppSettingAd.getAd_setting_drawing() == null || adCount >= mAppSettingAd.getAd_setting_drawing().getShow_nums()) {
			return;
		}

		GoogleAdSDKManager.getInstance().loadDWGExitAds(this, new SDKADAdapter<NativeAd>() {

			@Override
			public void onADLoadSuccess(NativeAd ad) {
				mGoogleUnifiedNativeAd = ad;
			}
		});
	}

	/** 显示谷歌广告，没有预加载的广告时重新加载 **/
	private void loadGoogleADs(final FrameLayout viewSDKAD_FrameLayout) {
		// Uses the preloaded ad immediately. Otherwise it loads one and, only if the exit dialog
		// is still showing, stores it and adds its view, so a result that arrives after dismissal
		// is neither stored nor attached.
		if (mGoogleUnifiedNativeAd != null) {
			NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.dialog_google_ad, null);
			displayGoogleUnifiedNativeAd(adView, mGoogleUnifiedNativeAd);
			viewSDKAD_FrameLayout.removeAllViews();
			viewSDKAD_FrameLayout.addView(adView);
		} else {
			GoogleAdSDKManager.getInstance().loadDWGExitAds(this, new SDKADAdapter<NativeAd>() {

				@Override
				public void onADLoadSuccess(NativeAd ad) {
					// 对话框还在显示才添加广告
					if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
						mGoogleUnifiedNativeAd = ad;
						NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.dialog_google_ad, null);
						displayGoogleUnifiedNativeAd(adView, ad);
						viewSDKAD_FrameLayout.removeAllViews();
						viewSDKAD_FrameLayout.addView(adView);
					}
				}
			});
		}
	}

	/**
	 * Google variant of the exit dialog: the own-ad image is hidden and the SDK container and its
	 * progress bar are shown. The ad is attached only while under the daily limit, and the daily
	 * count rises when the ad area is set up, even if no ad arrives.
	 */
	private void showDialogBackToEdit_No_ShowGoogleAD() {
		boolAD_ShowNow=false;
		JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
		closeMikyouCommonDialog_Public_Current();

		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this,
				R.layout.dialog_custom_cad_ad, "", false);
		m_MikyouCommonDialog_Public_Current
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View dialogView,
													   DialogInterface innerDialog, int whichButton) {
					}

					@Override
					public void dialogNegativeListener(View dialogView,
													   DialogInterface innerDialog, int whichButton) {
					}
				});

		m_MikyouCommonDialog_Public_Current.setTransparent(true);
		// 去掉边框
		m_MikyouCommonDialog_Public_Current.setStokeWidth(0f);
		m_MikyouCommonDialog_Public_Current.isShowRadius(false);
		// 设置控件
		View view = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewDrawingAD);
		FrameLayout viewSDKAD_FrameLayout =m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewADLayout);
		LinearLayout remove_ads_layout =m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.remove_ads_layout);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int screenWidth = GCDeviceUtils.getScreenSizeMin(mContext);
		if (boolAD_Vertical) {//竖屏窄图
			params.height = (int) ((screenWidth * 0.7 / 2.0) * 3.0);
		} else {//横屏宽图
			params.height = (int) ((screenWidth * 0.7 / 3.0) * 2.0);
		}
		view.setLayoutParams(params);

		ImageView imageViewDrawingAD = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageViewDrawingAD);
		Button buttonDrawingAD_Cancel = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
		//初始化控件显示，显示加载中的状态
		imageViewDrawingAD.setVisibility(View.GONE);
		viewSDKAD_FrameLayout.setVisibility(View.VISIBLE);
		final LinearLayout linearLayoutTitle = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.linearLayoutTitle);
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
		final TextView shapeView = (TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.shape_view);
		shapeView.setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_google_bg));

		/** 每日广告展示次数 **/
		String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)));
		GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
		AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
		int adCount = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

		final AppSetting_Ad mAppSettingAd = AppSharedPreferences.getInstance().getAdSetting();
		if (mAppSettingAd == null || mAppSettingAd.getAd_setting_drawing() == null || adCount >= mAppSettingAd.getAd_setting_drawing().getShow_nums()) {

			remove_ads_layout.setVisibility(View.GONE);
			linearLayoutTitle.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
		}else{
			linearLayoutTitle.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);
			incrementAdShowNumber();
			remove_ads_layout.setVisibility(View.VISIBLE);
			// Fills the container now from the preloaded ad, or later when a fresh ad arrives.
			loadGoogleADs(viewSDKAD_FrameLayout);
		}

		// Remove-ads path: drops the used ad and preloads another. It then sends a logged-out user
		// to login with skip-to-pay set, or a logged-in user to the payment page, and finishes
		// through exit().
		remove_ads_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");
				closeMikyouCommonDialog_Public_Current();
				boolAD_ShowNow = false;
				mGoogleUnifiedNativeAd = null;//去除广告，重新加载广告
				loadAds();

				 AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
				if (!checkUserLogin()) {
					AppSharedPreferences.getInstance().setSkipToPay(true);
					gotoLoginPage();
				} else {
					Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
					intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空
					startActivityForResult(intent,170);
				}
				exit();
			}
		});

        // Same VIP product route as the own-ad dialog, ending in exit().
        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMikyouCommonDialog_Public_Current();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
                // 购买VIP
                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext,"adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空
                startActivity(intent);
                exit();
            }
        });

		// 退出按钮
		View buttonDialogExit = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogExit);
		buttonDialogExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				exit();
			}
		});

		View buttonDialogCancel = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogCancel);
		buttonDialogCancel.setOnClickListener(new View.OnClickListener() {

			// Staying on the page drops the ad object just shown and preloads a fresh one, so the
			// next back press does not show the same object again.
			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				boolAD_ShowNow = false;
				mGoogleUnifiedNativeAd = null;//去除广告，重新加载广告
				loadAds();
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.7f);
		boolAD_ShowNow = true;
	}

	/**
	 * TopOn variant: same layout and daily gate as the Google one. The ad is rendered into
	 * dialog_topon_ad through TopOnSelfRenderViewUtil, and both the preloaded and the late-loaded
	 * paths skip rendering once mIsExit is set.
	 */
	private void showDialogBackToEdit_No_ShowTopOnAD() {
		boolAD_ShowNow=false;
		JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
		closeMikyouCommonDialog_Public_Current();

		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this,
				R.layout.dialog_custom_cad_ad, "", false);
		m_MikyouCommonDialog_Public_Current
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View dialogView,
													   DialogInterface innerDialog, int whichButton) {
					}

					@Override
					public void dialogNegativeListener(View dialogView,
													   DialogInterface innerDialog, int whichButton) {
					}
				});

		m_MikyouCommonDialog_Public_Current.setTransparent(true);
		// 去掉边框
		m_MikyouCommonDialog_Public_Current.setStokeWidth(0f);
		m_MikyouCommonDialog_Public_Current.isShowRadius(false);
		// 设置控件
		final View view = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewDrawingAD);
		final FrameLayout viewSDKAD_FrameLayout =m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewADLayout);
		final LinearLayout remove_ads_layout =m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.remove_ads_layout);

		ImageView imageViewDrawingAD = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageViewDrawingAD);
		Button buttonDrawingAD_Cancel = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
		//初始化控件显示，显示加载中的状态
		imageViewDrawingAD.setVisibility(View.GONE);
		viewSDKAD_FrameLayout.setVisibility(View.VISIBLE);
		final LinearLayout linearLayoutTitle = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.linearLayoutTitle);
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
		final TextView shapeView = (TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.shape_view);
		shapeView.setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_topon_bg));

		/** 每日广告展示次数 **/
		String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)));
		GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
		AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
		int adCount = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

		final AppSetting_Ad mAppSettingAd = AppSharedPreferences.getInstance().getAdSetting();
		if (mAppSettingAd == null || mAppSettingAd.getAd_setting_drawing() == null || adCount >= mAppSettingAd.getAd_setting_drawing().getShow_nums()) {

			remove_ads_layout.setVisibility(View.GONE);
			linearLayoutTitle.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
		}else{
			view.setVisibility(View.VISIBLE);
			linearLayoutTitle.setVisibility(View.GONE);
			incrementAdShowNumber();
			remove_ads_layout.setVisibility(View.VISIBLE);

			// A preloaded ad is rendered at once; otherwise one is loaded, and the same render
			// runs when it arrives, guarded by mIsExit because the page may have exited in the
			// meantime.
			if (mTopNativeAd != null){
                if (!mIsExit) {//显示广告
                    /** 渲染广告 **/
                    View adView = LayoutInflater.from(PDFShowActivity.this).inflate(R.layout.dialog_topon_ad, null);
                    ATNativeView atNativeView = adView.findViewById(R.id.atnativeView);
                    View native_outer_view = adView.findViewById(com.tp.adx.R.id.native_outer_view);
                    TopOnSelfRenderViewUtil.renderView(PDFShowActivity.this, mTopNativeAd,atNativeView,native_outer_view);

                    /** 把组件添加到页面 **/
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
					// Clears any earlier ad view so the container holds exactly one ad.
					viewSDKAD_FrameLayout.removeAllViews();
					viewSDKAD_FrameLayout.addView(adView);
                }
            }else{
                TopOnAdManager.getInstance().loadCADPagerNativeAd(PDFShowActivity.this,true, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {

                    @Override
                    public void onADLoadSuccess(com.anythink.nativead.api.NativeAd ad) {
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTopNativeAd = ad;
                            /** 渲染广告 **/
                            View adView = LayoutInflater.from(PDFShowActivity.this).inflate(R.layout.dialog_topon_ad, null);
                            ATNativeView atNativeView = adView.findViewById(R.id.atnativeView);
                            View native_outer_view = adView.findViewById(com.tp.adx.R.id.native_outer_view);
                            TopOnSelfRenderViewUtil.renderView(PDFShowActivity.this, mTopNativeAd,atNativeView,native_outer_view);

                            /** 把组件添加到页面 **/
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
							viewSDKAD_FrameLayout.removeAllViews();
							viewSDKAD_FrameLayout.addView(adView);
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
		}

		buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
				// 购买VIP
				Intent intent = new Intent(mContext, AccountProductShowActivity.class);
				intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
				intent.putExtra("url", NewBaseAPI.getProductPay(mContext,"adDefaultAccountCode"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空
				startActivity(intent);
				exit();
			}
		});

		remove_ads_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setUmengDataAnalysis("AD_DRAWING_BLOCKING");
				closeMikyouCommonDialog_Public_Current();
				boolAD_ShowNow = false;
				// 释放数据
				if (mTopNativeAd != null){
					// Unlike the Google path, the TopOn ad is destroyed before its reference is
					// dropped, and loadAds then preloads a new one.
					mTopNativeAd.destory();
				}
				mTopNativeAd = null;//去除广告，重新加载广告
				loadAds();

				AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
				
				if (!checkUserLogin()) {
					AppSharedPreferences.getInstance().setSkipToPay(true);
					gotoLoginPage();
				} else {
					Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
					intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空
					startActivityForResult(intent,170);
				}
				exit();
			}
		});

		// 退出按钮
		View buttonDialogExit = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogExit);
		buttonDialogExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				exit();
			}
		});

		View buttonDialogCancel = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogCancel);
		buttonDialogCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				boolAD_ShowNow = false;
				// 释放数据
				if (mTopNativeAd != null){
					mTopNativeAd.destory();
				}
				mTopNativeAd = null;
				loadAds();
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.7f);
		boolAD_ShowNow = true;
	}

	/**
	 * TradPlus variant: same layout and daily gate. The SDK draws the ad into the container itself
	 * through showAd with dialog_tradplus_ad, instead of this page inflating a view.
	 */
	private void showDialogBackToEdit_No_ShowTradPlusAD() {
		boolAD_ShowNow=false;
		JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
		closeMikyouCommonDialog_Public_Current();

		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(this,
				R.layout.dialog_custom_cad_ad, "", false);
		m_MikyouCommonDialog_Public_Current
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View dialogView,
													   DialogInterface innerDialog, int whichButton) {
					}

					@Override
					public void dialogNegativeListener(View dialogView,
													   DialogInterface innerDialog, int whichButton) {
					}
				});

		m_MikyouCommonDialog_Public_Current.setTransparent(true);
		// 去掉边框
		m_MikyouCommonDialog_Public_Current.setStokeWidth(0f);
		m_MikyouCommonDialog_Public_Current.isShowRadius(false);
		// 设置控件
		final View view = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewDrawingAD);
		final FrameLayout viewSDKAD_FrameLayout =m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.viewADLayout);
		final LinearLayout remove_ads_layout =m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.remove_ads_layout);

		ImageView imageViewDrawingAD = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageViewDrawingAD);
		Button buttonDrawingAD_Cancel = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
		//初始化控件显示，显示加载中的状态
		imageViewDrawingAD.setVisibility(View.GONE);
		viewSDKAD_FrameLayout.setVisibility(View.VISIBLE);
		final LinearLayout linearLayoutTitle = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.linearLayoutTitle);
		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
		final TextView shapeView = (TextView) m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.shape_view);
		shapeView.setBackground(ContextCompat.getDrawable(this, R.drawable.ad_exit_tradplus_bg));

		/** 每日广告展示次数 **/
		String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24)));
		GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
		AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
		int adCount = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);

		final AppSetting_Ad mAppSettingAd = AppSharedPreferences.getInstance().getAdSetting();
		if (mAppSettingAd == null || mAppSettingAd.getAd_setting_drawing() == null || adCount >= mAppSettingAd.getAd_setting_drawing().getShow_nums()) {

			remove_ads_layout.setVisibility(View.GONE);
			linearLayoutTitle.setVisibility(View.VISIBLE);
			view.setVisibility(View.GONE);
		}else{
			view.setVisibility(View.VISIBLE);
			linearLayoutTitle.setVisibility(View.GONE);
			incrementAdShowNumber();
			remove_ads_layout.setVisibility(View.VISIBLE);

            // A preloaded ad is shown at once unless the page has exited; otherwise a new load is
            // started, and its result is shown only if mIsExit is still false.
            if (mTpCustomNativeAd != null) {
            if (!mIsExit) {//显示广告
                 /** 渲染广告 **/
                mTpCustomNativeAd.showAd(viewSDKAD_FrameLayout,R.layout.dialog_tradplus_ad,"");
            }
        }else{
                TradPlusAdManager.getInstance().loadCADExitNativeAd(this, true, new SDKADAdapter<TPCustomNativeAd>() {

                    @Override
                    public void onADLoadSuccess(TPCustomNativeAd ad) {
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTpCustomNativeAd = ad;
                            /** 渲染广告 **/
                            if (mTpCustomNativeAd != null) {
                                mTpCustomNativeAd.showAd(viewSDKAD_FrameLayout,R.layout.dialog_tradplus_ad,"");
                            }
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }

		}

		buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
				// 购买VIP
				Intent intent = new Intent(mContext, AccountProductShowActivity.class);
				intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
				intent.putExtra("url", NewBaseAPI.getProductPay(mContext,"adDefaultAccountCode"));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空
				startActivity(intent);
				exit();
			}
		});

		remove_ads_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setUmengDataAnalysis("AD_DRAWING_BLOCKING");
				closeMikyouCommonDialog_Public_Current();
				boolAD_ShowNow = false;
				// 释放数据
				mTpCustomNativeAd = null;
				loadAds();

				AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
				
				if (!checkUserLogin()) {
					AppSharedPreferences.getInstance().setSkipToPay(true);
					gotoLoginPage();
				} else {
					Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
					intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空
					startActivityForResult(intent,170);
				}
				exit();
			}
		});

		// 退出按钮
		View buttonDialogExit = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogExit);
		buttonDialogExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				exit();
			}
		});

		View buttonDialogCancel = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogCancel);
		buttonDialogCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeMikyouCommonDialog_Public_Current();
				boolAD_ShowNow = false;
				// 释放数据
				mTpCustomNativeAd = null;
				loadAds();
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.7f);
		boolAD_ShowNow = true;
	}


	/**
	 * Adds one to today's exit_cad_ counter, which every dialog compares with show_nums; for
	 * example, a stored 2 becomes 3. Yesterday's key is removed by the readers, not here.
	 */
	private void incrementAdShowNumber() {
		String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		int adCount = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+today,0);
		AppSharedPreferences.getInstance().setIntValue("exit_cad_"+today,adCount+1);
	}

	/**
	 * 退出页面
	 */
	private void exit() {
		/** 标记页面已退出 **/
		mIsExit = true;

		// mIsExit is set first so ad callbacks that arrive after finishing skip their views; the
		// RESULT_OK result reaches a caller that started this page for a result.
		setResult(Activity.RESULT_OK,new Intent());
		AppManager.getInstance().finishActivity(this);
	}	
	
	/**
	 * 显示谷歌广告
	 **/
	private void displayGoogleUnifiedNativeAd(
			NativeAdView adView, NativeAd nativeAd) {

		// Shows the first ad image, if there is one, in the icon view with 5 dp rounded corners,
		// then binds the ad. Registering the whole adView as the body view makes any tap inside it
		// count as an ad click.
		ImageView imageViewAdIcon = adView.findViewById(R.id.imageViewAdIcon);

		if (!nativeAd.getImages().isEmpty()) {
			GlideUtils.displayWithRound(mContext, imageViewAdIcon,
					nativeAd.getImages().get(0).getUri().toString(),
					GCDeviceUtils.dip2px(5), GlideRoundTransformation.CornerType.ALL);
		}

		adView.setNativeAd(nativeAd);

		// Register the view used for each individual asset.
		adView.setBodyView(adView);
	}

	/**
	 * Explains storage access before the system prompt. Declining records both refused and
	 * do-not-ask, so the next requestPermissionsForApp call goes straight to the settings guide in
	 * refusePermissions.
	 */
	public void beforPermissionsShow() {
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(
				mContext,
				mContext.getString(R.string.account_user_permission_storage_title),
				mContext.getString(R.string.account_user_permission_storage_content),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel),
				false, false);
		m_MikyouCommonDialog_Public_Current
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View dialogView,
							DialogInterface innerDialog, int whichButton) {
						closeMikyouCommonDialog_Public_Current();
						requestPermissionsForApp();
					}

					@Override
					public void dialogNegativeListener(View dialogView,
							DialogInterface innerDialog, int whichButton) {
						AppSharedPreferences.getInstance().setAppPermissionsRefused(
								Manifest.permission.READ_EXTERNAL_STORAGE,
								true);
						AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(
								Manifest.permission.READ_EXTERNAL_STORAGE,
								true);
					}
				});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}

	/** 权限被拒绝后，引导用户打开权限 **/
	private void refusePermissions(final boolean boolFirst) {
		// Guide shown after a refusal. If do-not-ask is recorded, it sets boolPermissionSetting
		// and opens system settings, so onResume rechecks on return. Otherwise it clears the
		// refusal so requestPermissionsForApp shows the system prompt. Cancel leaves the page.
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(
				mContext,
				mContext.getString(R.string.public_prompt),
				mContext.getString(R.string.account_user_permission_storage),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel),
				false, false);
		m_MikyouCommonDialog_Public_Current
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View dialogView,
							DialogInterface innerDialog, int whichButton) {
						closeMikyouCommonDialog_Public_Current();
						
						if (AppSharedPreferences.getInstance()
								.getAppPermissionsRefused_NotAsk(
										Manifest.permission.READ_EXTERNAL_STORAGE)) {
							// 记录打开了设置页面，返回后在onResume中检查权限
							AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting",
									true);
							PermissionsUtil.gotoSetting(mContext);
						} else {
							AppSharedPreferences.getInstance().setAppPermissionsRefused(
									Manifest.permission.READ_EXTERNAL_STORAGE,
									false);
							requestPermissionsForApp();
						}
					}

					@Override
					public void dialogNegativeListener(View dialogView,
							DialogInterface innerDialog, int whichButton) {
						goBackForResult();
					}
				});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}

	/**
	 * 请求权限
	 */
	private void requestPermissionsForApp() {
		// A recorded refusal without current permission shows the guide instead of the system
		// prompt. A grant loads the file at once.
		if (!GCPermissionUtils.hasPermissionStorage(mContext)
				&& AppSharedPreferences.getInstance().getAppPermissionsRefused(
						Manifest.permission.READ_EXTERNAL_STORAGE)) {
			// 第二次和后面，显示自定义对话框引导用户
			refusePermissions(false);
			return;
		}

		GCPermissionUtils.requestPermission(this, new GCPermissionUtils.PermissionCallback() {
			@Override
			public void onDenied(String[] deniedPermissions, boolean neverAskAgain) {
				// Every denial records the refusal; do-not-ask is added only when the system will
				// not ask again, which later routes the guide to system settings.
				if (neverAskAgain) {
					AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
				}else{
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
                } 
			}
			
			@Override
			public void onGranted(String[] grantedPermissions) {
				GCLogUtils.d("用户允许了访问:存储设备读取和写入");
				getFileData_PDF();
			}
		}, Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}	

	/** 显示PDF转CAD 的功能点 **/
	private void showFunctionPoint_Pay(){
		// Shows the PDF-to-CAD bar with its VIP mark when the function point is visible; a free
		// point replaces the mark with vip_mark_null. A hidden point hides the whole bar.
		if (checkFunctionPointShow("mcv_pdf_to_cad")) {
			findViewById(R.id.linearLayoutPDF2CAD).setVisibility(View.VISIBLE);
			findViewById(R.id.imageViewVIPPDF2CAD).setVisibility(View.VISIBLE);
			if (checkFunctionPointShowFree("mcv_pdf_to_cad")){
				((ImageView)findViewById(R.id.imageViewVIPPDF2CAD)).setImageResource(R.drawable.vip_mark_null);
			}
		}else{
			findViewById(R.id.linearLayoutPDF2CAD).setVisibility(View.GONE);
		}
	}
	/**
	 * 获取PDF2DWG 上传任务检查
	 */
	private void uploadFileCheck(final String filePath) {
		// First step of a conversion: the server check says whether the file itself must be
		// uploaded. The success branch returns without hiding the loading dialog, leaving that to
		// the next step's callbacks. Error codes log the user out, show the size-limit offer,
		// refresh the API key or go to the generic handler.
		showDataLoadingProgress();

		NewBaseAPI.uploadFileCheck(filePath,
				2,
				new xUtilsCallBackCommon<PublicResponseJSON>() {

					@Override
					public void onSuccess(PublicResponseJSON publicResponseJSON) {
						if (boolCancelLoading) {
							hideDataLoadingProgress();
							hideProgressTask();
							return;
						}
						// The data field is parsed as AppOSSConfig. isUploadFile chooses between
						// uploading to the returned URL first and submitting the serial id alone.
						if (publicResponseJSON.isSuccess()) {
							// 上传
							AppOSSConfig mAppOSSConfig = JSON.parseObject(
									publicResponseJSON.getData(),
									AppOSSConfig.class);
							if (mAppOSSConfig.isUploadFile()) {
								uploadFileTo_OSS_Server(filePath, true,
										mAppOSSConfig
												.getUploadUrl(),mAppOSSConfig
												.getFileUploadSerialId());
							} else {
								uploadFileStart_Special_OSS_Submit(filePath, false,mAppOSSConfig
												.getFileUploadSerialId());
							}
							return;
						} else {
							//登录过期或异地登录，需要退出登录
							if (publicResponseJSON.isReLogin(publicResponseJSON.getRtnCode())) {
								clearLoginInfo();
							} else if (publicResponseJSON.isCode_0202001()) {
								// 显示购买提示
								showFileSizeOverLimitMessage(PDFShowActivity.this, publicResponseJSON.getMsg());
							} else if (publicResponseJSON.isCode_1000009()) {
								//API地址错误
								GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
								startTaskAPI_V5_RSA_KEY();
							} else {
								AppException.handleAccountException(PDFShowActivity.this, publicResponseJSON);
							}
						}
						// Every failure code closes both progress dialogs; the user can retry by
						// tapping the bar again.
						hideDataLoadingProgress();
						hideProgressTask();
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						// A network failure closes both dialogs and shows a generic error toast.
						hideDataLoadingProgress();
						hideProgressTask();
						GCLogUtils.e("getDrawingUploadCheck_PDF2CAD",ex.getMessage());
						GCToastUtils.showToastPublic(PDFShowActivity.this.mContext.getResources().getString(
								R.string.toast_error));
					}
				});
	}

	/**
	 * Final step that registers the task with the server; formOssServer says whether the file went
	 * through object storage first. Its cancelable is kept in mHttpCancelable so the progress
	 * dialog's cancel can abort it.
	 */
	private void uploadFileStart_Special_OSS_Submit(final String filePath,final boolean formOssServer,final String fileUploadSerialId) {
		boolCancelLoading = false;
		mHttpCancelable = NewBaseAPI.uploadFileStart_Special_OSS_Submit(
				filePath,
				2,
				formOssServer,
				fileUploadSerialId,
				new xUtilsCallBackProgress<PublicResponseJSON>() {

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						GCLogUtils.e("getDrawingUpload_PDF2CAD",ex.getMessage());
						GCToastUtils.showToastPublic(PDFShowActivity.this.mContext.getResources()
								.getString(R.string.toast_error));
						hideDataLoadingProgress();
						hideProgressTask();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isDownloading) {
						GCLogUtils.d("getDrawingUpload_PDF2CAD......","============="+current+"/"+total);
						// Null check because the direct path from uploadFileCheck reaches this
						// step without showProgressTask having created the dialog.
						if (mCustomDialogProgressTask != null) {
							 mCustomDialogProgressTask.setProgress(total, current);
						}
					}

					@Override
					public void onSuccess(PublicResponseJSON publicResponseJSON) {
						boolean boolSuccess = false;
						if (publicResponseJSON.isSuccess()) {
							boolSuccess = true;
						} else {
							//登录过期或异地登录，需要退出登录
							if (publicResponseJSON.isReLogin(publicResponseJSON.getRtnCode())) {
								clearLoginInfo();
							} else if (publicResponseJSON.isCode_0202001()) {
								// 显示购买提示
								showFileSizeOverLimitMessage(PDFShowActivity.this, publicResponseJSON.getMsg());
							} else {
								AppException.handleAccountException(PDFShowActivity.this,
										publicResponseJSON);
							}
						}
						hideDataLoadingProgress();
						hideProgressTask();

						if (boolSuccess) {
							//显示提示
							if(AppSharedPreferences.getInstance().getBooleanValue("PDF2CADUploadSuccessTips",false)){
								GCToastUtils.showToastPublic(getString(R.string.pdf_show_to_dwg_tips7));
							}else {
								closeMikyouCommonDialog_Public_Current();
								m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(
										mContext,
										R.layout.dialog_custom_pdf2cad_upload,
										getResources().getString(R.string.public_prompt),
										false);
								m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonPDF2CADUploadOk).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										AppSharedPreferences.getInstance().setBooleanValue("PDF2CADUploadSuccessTips",
												((AppCompatCheckBox)m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.checkBoxPDF2CADUploadSuccess)).isChecked());
										closeMikyouCommonDialog_Public_Current();
									}
								});
								m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
							}
							// Only the first success moves the status from 0 to 1 and shows the
							// badge; states 1 and 2 are left alone.
							if (AppSharedPreferences.getInstance().getIntValue("PDF_TO_CAD_TIPS_STATUS",0)==PDF_TO_CAD_STATUS_NO_CLICK){
								showPdfToCadRedPoint();
								AppSharedPreferences.getInstance().setIntValue("PDF_TO_CAD_TIPS_STATUS", PDF_TO_CAD_STATUS_FIRST_CLICK);
							}
						}
					}
				});

	}

	/**
	 * 使用OSS上传文件
	 * 
	 * @param filePath
	 * @param isUploadFile
	 */

	private void uploadFileTo_OSS_Server(String filePath,boolean isUploadFile,String filePaths, String fileUploadSerialIds) {
		// Uploads the local file to the URL from the check (passed as filePaths) with a progress
		// dialog, then chains to the submit with formOssServer set to true.
		showProgressTask(
				mContext.getResources().getString(R.string.pdf_show_to_dwg_tips3),
				GCFileUtils.getFileName(filePath), filePath);

		boolCancelLoading = false;

		mHttpCancelable = NewBaseAPI.uploadFileTo_OSS_Server(
				filePaths, filePath,
				new xUtilsCallBackProgress<String>() {

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						GCLogUtils.e("uploadFileTo_OSS_Server onError = "+ ex.getMessage());
						GCToastUtils.showToastPublic(PDFShowActivity.this.mContext.getResources()
								.getString(R.string.toast_error));
						hideDataLoadingProgress();
						hideProgressTask();
					}

					/**
					 * total 文件总长度
					 */
					@Override
					public void onLoading(long total, long current,
							boolean isDownloading) {
						GCLogUtils.d("uploadFileTo_OSS_Server onLoading=============" + current+ "/" + total);
						mCustomDialogProgressTask.setProgress(total, current);
					}

					@Override
					public void onSuccess(String responseInfo) {
						GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = "+ responseInfo);
						// The check's serial id is passed to the submit unchanged.
						uploadFileStart_Special_OSS_Submit(filePath, true,
								fileUploadSerialIds);
					}
				});
	}
	
	/**
	 * Created lazily by showProgressTask and reused for every later upload on this page.
	 */
	private CustomDialogProgressTask mCustomDialogProgressTask;
	
	/**
	 * Latest cancelable upload request, replaced by each upload step; the progress dialog's cancel
	 * button cancels it.
	 */
	private Callback.Cancelable mHttpCancelable;

	/** 显示对话框，数据加载提示 **/
	private void showProgressTask(String title, String strInfo,
			String strFilePath) {
		// Builds the horizontal progress dialog once. Each call sets the title, file name and
		// icon, resets progress to 0 of 0, and shows the dialog if it is hidden.
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				// 设置ProgressDialog 样式
				mCustomDialogProgressTask
						.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mCustomDialogProgressTask
						.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {

							@Override
							public void onClick(View v, String mCurrentFilePath) {
								hideProgressTask();
								hideDataLoadingProgress();
								if (mHttpCancelable != null) {
									mHttpCancelable.cancel();
								}
							}
						});
			}
			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(strInfo);
			mCustomDialogProgressTask.setFileIcon(strFilePath);
			mCustomDialogProgressTask.setProgress(0, 0);
			if (mCustomDialogProgressTask != null) {
				if (!mCustomDialogProgressTask.isShowing()) {
					mCustomDialogProgressTask.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressTaskValue(long total, long current) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(total, current);
		}
	}


	/** 取消任务的进度条ProgressDialog **/
	private void hideProgressTask() {
		// Does nothing before the first upload has created the dialog.
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/** PDF TO CAD 显示小红点 **/
	private void showPdfToCadRedPoint(){
		// Attaches a new 30x30 badge to the header right button on each call; the field keeps only
		// the latest one, which is the one hidePdfToCadRedPoint removes.
		pdfToCadBadgeView = new BadgeView(mContext, getHeaderButtonRight());
		pdfToCadBadgeView.setHeight(30);
		pdfToCadBadgeView.setWidth(30);
		pdfToCadBadgeView.setBadgePosition(2);
		pdfToCadBadgeView.setBackgroundResource(R.drawable.oval_background_red_frame_white);
		pdfToCadBadgeView.show();
	}

	/** PDF TO CAD 隐藏小红点 **/
	private void hidePdfToCadRedPoint(){
		// Hides only a badge that is currently shown, then forgets it.
		if (pdfToCadBadgeView != null && pdfToCadBadgeView.isShown()){
			pdfToCadBadgeView.hide();
			pdfToCadBadgeView = null;
		}
	}

	/**
	 * 显示PDF转CAD提示弹框
	 */
	private void showPDF2DWGTips() {
		// Shows a tips image chosen by checkLanguageChinese(). Acknowledging hides the badge,
		// stores state 2 so later header taps go straight to the task list, and opens that list.
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(
				mContext,
				R.layout.dialog_pdf_back_guide,
				"", false);
		AppCompatImageView imageViewMutiShow = m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.imageViewMutiShow);
		imageViewMutiShow.setImageResource(checkLanguageChinese() ? R.drawable.pdf_to_cad_tips : R.drawable.pdf_to_cad_tips_en);

		m_MikyouCommonDialog_Public_Current.getDialogView().findViewById(R.id.buttonDialogKnow)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						m_MikyouCommonDialog_Public_Current.dismissDialog();
						hidePdfToCadRedPoint();
						AppSharedPreferences.getInstance().setIntValue("PDF_TO_CAD_TIPS_STATUS",PDF_TO_CAD_STATUS_TIPS_CLOSE);
						startActivity(new Intent(mContext,TaskShowActivity.class));
					}
				});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}


	/** 启动页广告 */
	private boolean boolShowSplash=false;
	/**
	 * 检测显示启动页
	 */
	private void checkShowSplashPage() {
		// Starts the splash page only when the page was not opened from inside the app, the app
		// has just started, ad key "2" may show and the network is available; boolShowSplash then
		// makes onResume load the file once the user returns.
		if (!isAppInOrOut && ApplicationStone
				.getInstance().boolStartFirst
				&& AppSharedPreferences.getInstance().checkAdDataShow("2")
				&& checkNetworkAvailable(false) ) {
			boolShowSplash = true;
			Intent itLanuch = new Intent(mContext, AppSplashActivity.class);
			itLanuch.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			itLanuch.putExtra("isBackToFore", true);
			startActivity(itLanuch);
		}
	}

	/**
	 * 退出广告对话框是否正在显示
	 */
	private boolean boolAD_ShowNow=false;
}
