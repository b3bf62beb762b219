/*
 * Shows a 3D model in a web view. It takes a file id from a device file, a cloud file or a share,
 * makes sure the server has converted it, fetches the list of pieces and loads a viewer page whose
 * piece requests are answered from a local cache. Device files go through a login check, a status
 * query, an optional upload and a conversion request, with a 3-second re-check loop until
 * conversion ends. Page script calls a bridge that posts codes to handlerMain. Leaving goes
 * through an exit dialog that may carry an own or SDK ad, capped per day by a counter in shared
 * preferences.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.lxj.xpopup.core.BasePopupView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.FileTransferInfo_3D;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import java.io.File;
import java.util.ArrayList;
import android.net.Uri;
import android.view.View.OnClickListener;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.rensabex.JNIMethodCall;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCDateUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.stone.ad.GoogleAdSDKManager;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.http.NewBaseURL;
import com.stone.app.model.ShareInfo;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import com.stone.tools.GCStringUtils;
import android.view.LayoutInflater;
import com.anythink.nativead.api.ATNativeView;
import com.stone.ad.TopOnSelfRenderViewUtil;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import com.rensabex.JNIVisualize;
import com.stone.tools.GCShareUtils;
import androidx.appcompat.widget.AppCompatImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.APIManager;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.MyCloudFile;
import org.xutils.common.Callback;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import com.stone.app.ui.view.CustomDialog;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URISyntaxException;

public class CADFiles3D_HoopsActivity extends BaseActivity {
	private MikyouCommonDialog m_MikyouCommonDialog_Current;
	private String fileId_Share = "";
	/**
	 * Main-looper handler that turns bridge and internal codes into UI work: 99 exit dialog, 100
	 * hide the loading overlay, 404 local error page, 800 login, 888801 conversion re-check, 995
	 * upgrade flow, 996 and 997 send user or file info to the page, 998 browser fallback dialog,
	 * 999 tokens for the page.
	 */
	private final Handler handlerMain = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 99:
					showDialogBackToEdit_No();
					break;
				case 100:
					viewLoading_Hoops3D.setVisibility(View.GONE);
					break;
				case 404:
					CADFiles3D_HoopsActivity.this.handlerMain.sendEmptyMessage(1);
					AppX5WebView.loadLocalErrorPage(mContext, getHeaderButtonLeft(), appX5WebViewOpen3D, strURL);
					break;
				case 800:
					gotoLoginPage();
					break;
				case 888801:
					// Acts only while the polling flag is still set. A re-check already queued
					// when the user closes the waiting popup, or moves the conversion to the
					// background, is dropped instead of run.
					if (bool_checkTaskStatus3D_888801_Loop && msg.getData() != null) {
						Bundle b = msg.getData();
						// boolFirstCheck is false here, so a status of 0 queues another check
						// instead of leaving the screen.
						checkTaskStatus3D(b.getString("fileId", ""), b.getBoolean("boolOpen3D", false), false);
					}
					break;
				case 995:
					{
						// VIP users who can still upgrade get the upgrade dialog, others the product page
						if (AppSharedPreferences.getInstance().getUserLoginStatus() && checkUserVIP_Pay() && AppSharedPreferences.getInstance().getUserInfoAll().getVipInfo().isCanUpgrade()) {
							showUpgrade2SuperDialog();
							break;
						}
						// Everyone else gets the product page with an empty account code. It is
						// started for a result with request code 170, and CLEAR_TOP removes any
						// activities above an existing copy of that page.
						Intent intent = new Intent(mContext, AccountProductShowActivity.class);
						intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
						intent.putExtra("isUpgrade", false);
						intent.putExtra("url", NewBaseAPI.getProductPay(mContext, ""));
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(intent, 170);
					}
					break;
				case 996:
					{
						// The client info JSON gets the user token, customer token and user id. It
						// is then sent to the page as an onAppEvent hoops-userInfo call, which
						// answers the page's hoops-userInfo bridge request and follows a
						// successful login for shares.
						JSONObject clientInfoJson = NewBaseAPI.getClientInfoJson();
						clientInfoJson.put("utoken", AppSharedPreferences.getInstance().getUserToken());
						clientInfoJson.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
						clientInfoJson.put("uid", AppSharedPreferences.getInstance().getUserId());
						AppX5WebView.callH5_Method(appX5WebViewOpen3D, AppX5WebView.getCallH5_Method_String("onAppEvent", "hoops-userInfo", clientInfoJson.toJSONString()));
						GCLogUtils.d("CADFiles3D_HoopsActivity returnMethod JS hoops-userInfo sent");
					}
					break;
				case 997:
					// Sends the raw data string saved by get3DFileTransferInfo. Until that request
					// succeeds the field still holds its initial empty value.
					AppX5WebView.callH5_Method(appX5WebViewOpen3D, AppX5WebView.getCallH5_Method_String("onAppEvent", "hoops-fileInfo", get3DFileTransferInfo_BizData));
					GCLogUtils.d("CADFiles3D_HoopsActivity returnMethod JS hoops-fileInfo=" + get3DFileTransferInfo_BizData);
					break;
				case 998:
					// Offers the browser fallback for the current str3DFileId.
					open3DFile_H5(str3DFileId);
					break;
				case 999:
					{
						// Only the two tokens go to the page, through sendWebviewData with the 3d
						// tag. This answers a webview3d bridge call whose value is not
						// openBrowser.
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("utoken", AppSharedPreferences.getInstance().getUserToken());
						jsonObject.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
						String strMethod = AppX5WebView.getCallH5_Method_String("sendWebviewData", "3d", jsonObject.toString());
						AppX5WebView.callH5_Method(appX5WebViewOpen3D, strMethod);
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Start time of the current piece or geometry download run, read only by the elapsed-time log
	 * lines.
	 */
	private long download_StartTime = 0L;

	/**
	 * Picks the exit-dialog ad to pre-cache. When key "8" is the own-ad type, the first configured
	 * drawing ad wins and the stored drawing ad is the fallback; otherwise the stored ad wins and
	 * the configured one is the fallback. A fallback is taken only when is_turn is set.
	 * setCacheImageFile then sets boolAD_Vertical from the chosen ad. With no ad setting it gets
	 * null, which leaves boolAD_Vertical as it was.
	 */
	private void cacheAdDrawingData() {
		try {
			AppSetting_Ad appAd = AppSharedPreferences.getInstance().getAdSetting();
			if (appAd != null) {
				// is_turn gates the fallbacks below and is read again when the exit dialog is
				// built.
				isAdTurn = appAd.getAd_setting_drawing().isIs_turn();
				if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
					AppAdDetail ad = getDrawingAds(appAd);
					if (ad == null && isAdTurn) {
						ad = AppSharedPreferences.getInstance().getAdData_Drawing();
						setCacheImageFile(ad);
					} else {
						setCacheImageFile(ad);
					}
				} else {
					AppAdDetail ad = AppSharedPreferences.getInstance().getAdData_Drawing();
					if (ad == null && isAdTurn){
						ad = getDrawingAds(appAd);
						setCacheImageFile(ad);
					}else{
						setCacheImageFile(ad);
					}
				}
			} else {
				setCacheImageFile(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks whether to jump to the cloud folder that now holds the file. On OK, a running home
	 * screen gets event 892679679 with the folder and file ids; otherwise the home screen is
	 * started with them as extras. Either way this activity finishes. Cancel only closes the
	 * dialog and the viewer stays open.
	 */
	private void checkCADFileOpened(final String strFolderId, final String strFileId) {
		m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.file_unpack_success_goto_check), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				//显示文件夹和前一个文件
				if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
					FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
					fileModel.setParentId(strFolderId);
					fileModel.setFileId(strFileId);
					GCEventBusUtils.sendEvent(new EventBusData<>(892679679, fileModel));
				} else {
					gotoMainPage(strFolderId, strFileId);
				}
				AppManager.getInstance().finishActivity(CADFiles3D_HoopsActivity.this);
			}

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        });
		m_MikyouCommonDialog_Current.showDialog();
	}

    /**
     * Returns the index of the first piece URL contained in Url, or -1. Containment rather than
     * equality lets a request with extra query text still match: with pieces [m/p0, m/p1], a
     * request for m/p1?x=1 gives 1. It reads intTaskCount, so it matches nothing while
     * get3DFileTransferInfo has the count reset to 0.
     */
    private int checkHoopsUrl_Same(String Url) {
        if (this.intTaskCount > 0) {
            for (int i = 0; i < this.intTaskCount; i++) {
                if (Url.contains(this.m_vsfUrlSplitList.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

	/**
	 * Asks the server for the conversion status of a cloud file and hands it to
	 * checkTaskStatus3D_Show. With no network, a network error or most error codes the screen is
	 * left. If the data will not parse into a FileModel, only a toast is shown and the screen
	 * stays. Code 0202026 shows an explanatory dialog unless the user turned it off earlier.
	 */
	private void checkTaskStatus3D(final String fileId, final boolean boolOpen3D, final boolean boolFirstCheck) {
		if (!checkNetworkAvailable(true)) {
			goBackForResult();
			return;
		}
		NewBaseAPI.checkTaskStatus3D(fileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideProgressLoading_Self();
				hideProgressTask_Self();
				GCLogUtils.e("checkTaskStatus3D", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
				goBackForResult();
			}

			@Override
			public void onSuccess(PublicResponseJSON result) {
				hideProgressLoading_Self();
				GCLogUtils.d("NewBaseAPI checkTaskStatus3D 请求成功=" + result);
				if (result.isSuccess()) {
					FileModel fileModel = JSON.parseObject(result.getData(), FileModel.class);
					if (fileModel != null) {
						checkTaskStatus3D_Show(fileId, boolOpen3D, fileModel.getTransformStatus(), boolFirstCheck);
					} else {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
					}
				} else if (result.isReLogin(result.getRtnCode())) {
					clearLoginInfo();
				} else if ("0202026".equalsIgnoreCase(result.getRtnCode())) {
					// When the dialog callback reports which == 1, true is stored and later opens
					// only toast. Any other choice stores false. Both then leave.
					boolean boolNotTips = AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips", false);
					if (!boolNotTips) {
						showDialogIKnow_Public_CallBack(mContext, mContext.getResources().getString(R.string.public_prompt), mContext.getResources().getString(R.string.cad_3d_main_open_error), mContext.getString(R.string.guide_view_tips_close), true, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips", which == 1);
								goBackForResult();
							}
						});
					} else {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
						goBackForResult();
					}
				} else if (result.isFileDelete()) {
					GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
					// Removes the deleted file's id from the recent-open list before leaving.
					ApplicationStone.getInstance().removeRecentOpenFiles(fileId);
					goBackForResult();
				} else {
					// handleAccountException decides; the screen is left only when it returns
					// true.
					if (AppException.handleAccountException(mContext, result)) {
						goBackForResult();
					}
				}
			}
		});
	}

	/**
	 * Acts on a transformStatus value. 2 closes the waiting popup and shows the failure dialog. 1
	 * closes it and fetches the piece list. 0 leaves on the first check; on later checks, while
	 * polling is on, it queues code 888801 again after 3000 ms. 3 requests conversion when the 3D
	 * view function point is available, otherwise it parks the id for an event to resume. Any
	 * other value toasts and leaves.
	 */
	private void checkTaskStatus3D_Show(String fileId, boolean boolOpen3D, int transformStatus, boolean boolFirstCheck) {
		switch (transformStatus) {
			case 2:
				{
					GCLogUtils.d("transformBatch3D_Waiting_Close checkTaskStatus3D_Show" + transformStatus);
					transformBatch3D_Waiting_Close();
					transformBatch3D_Error_Show();
				}
				break;
			case 0:
				// Polling is switched on only by transformBatch3D. A status of 0 on the first
				// check from getFileData_3D therefore only toasts and leaves.
				if (boolFirstCheck) {
					GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
					goBackForResult();
				} else if (bool_checkTaskStatus3D_888801_Loop){
					Message msg = handlerMain.obtainMessage();
					Bundle b = new Bundle();
					b.putString("fileId", fileId);
					b.putBoolean("boolOpen3D", boolOpen3D);
					msg.setData(b);
					msg.what = 888801;
					handlerMain.sendMessageDelayed(msg, 3 * 1000);
				}
				break;
			case 1:
				{
					GCLogUtils.d("transformBatch3D_Waiting_Close checkTaskStatus3D_Show" + transformStatus);
					transformBatch3D_Waiting_Close();
					getFileTransferInfo_3D(fileId);
				}
				break;
			case 3:
				if (checkFunctionPointAvailable("mcv_3D_models_view")) {
					// boolOpen3D is true on the first check and in every queued re-check, so this
					// passes isTransForm false and the waiting popup is shown.
					transformBatch3D(fileId, !boolOpen3D);
				} else {
					// 需要升级
					m_strTransformFileId_Current = fileId;
					// m_boolTransformStatus keeps the isTransForm value that events 1118495 and
					// 16777209 pass to transformBatch3D when they resume the parked id.
					m_boolTransformStatus = !boolOpen3D;
				}
				break;
			default:
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				goBackForResult();
				break;
		}
	}

	/**
	 * Fills the inflated ad layout. The first image, if there is one, goes into the icon view with
	 * 5 dp rounded corners on all sides. Then the ad is bound and the whole view is registered as
	 * its body asset.
	 */
	private void displayGoogleUnifiedNativeAd(NativeAdView adView, NativeAd nativeAd) {
		ImageView adIconView = (ImageView) adView.findViewById(R.id.imageViewAdIcon);
		if (!nativeAd.getImages().isEmpty()) {
			int padding = GCDeviceUtils.dip2px(5.0f);
			GlideUtils.displayWithRound(mContext, adIconView, nativeAd.getImages().get(0).getUri().toString(), padding, GlideRoundTransformation.CornerType.ALL);
		}
		adView.setNativeAd(nativeAd);
		adView.setBodyView(adView);
	}

	/**
	 * Fetches one geometry file, then moves on through startDownloadBrepFile whether the download
	 * succeeded or failed. An existing file is reused without a hash check here, because
	 * startDownload_Brep has already deleted files whose MD5 differed from the listed hash.
	 */
	private void download_3D_Brep(String strUrl, String strLocalPath, String FileMD5) {
		final String strFilePath = strLocalPath;
		if (GCFileUtils.isFileExist(strLocalPath)) {
			GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Brep MD5一样可以使用缓存=" + strFilePath);
			startDownloadBrepFile();
		} else {
			// Written straight to its final path, unlike the piece downloads.
			xUtilsAPI.DownloadFile(strUrl, strFilePath, false, new xUtilsCallBackProgress<File>() {
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Brep onError=" + ex.getMessage());
					startDownloadBrepFile();
				}
				@Override
				public void onSuccess(File result) {
					GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Brep onSuccess=" + result.getPath());
					startDownloadBrepFile();
				}
			});
		}
	}

	/**
	 * Fetches one viewer piece, then advances the sequential chain through startDownloadSplitFile.
	 * A cached file is kept when no hash is given or its MD5 matches ignoring case; otherwise it
	 * is deleted and fetched again. The first piece path to complete becomes
	 * strFile3D_PathPrimary.
	 */
	private void download_3D_Split(String strUrl, final String strLocalPath, String FileMD5) {
		final String strFilePath = strLocalPath;
		if (GCFileUtils.isFileExist(strLocalPath)) {
			// MD5一样可以使用缓存
			if (TextUtils.isEmpty(FileMD5) || GCFileUtils.getFileMD5(strLocalPath).equalsIgnoreCase(FileMD5)) {
				GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone download_3D_Split=MD5一样可以使用缓存");
				if (TextUtils.isEmpty(strFile3D_PathPrimary)) {
					strFile3D_PathPrimary = strFilePath;
				}
				startDownloadSplitFile();
			} else {
				GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone download_3D_Split=MD5不一样需要删除重新下载");
				GCFileUtils.deleteFile(strLocalPath);
				// The download goes to a temporary name, the current millis followed by the real
				// name (for example <millis>p0.bin), in the same folder. It is renamed to the real
				// name only in onSuccess. So the real name, which the request interceptor looks
				// for, appears only after a download reports success.
				final String strFileNameReal = GCFileUtils.getFileName(strLocalPath);
				final String strFileName = System.currentTimeMillis() + strFileNameReal;
				final String strTempPath = GCFileUtils.getFilePathOfParent(strLocalPath);
				xUtilsAPI.DownloadFile(strUrl, strTempPath + strFileName, false, new xUtilsCallBackProgress<File>() {
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity download_3D_Split onError=" + ex.getMessage());
						// A failed piece is skipped: the chain still advances, so one bad piece
						// never stalls the rest.
						startDownloadSplitFile();
					}
					@Override
					public void onSuccess(File result) {
						String strRealFile = strTempPath + strFileName;
						GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Split onSuccess=" + strRealFile);
						// renameFile's result is only logged; strFile3D_PathPrimary is set to the
						// intended path regardless.
						GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Split 真实路径=" + GCFileUtils.renameFile(strRealFile, strFileNameReal));
						if (TextUtils.isEmpty(strFile3D_PathPrimary)) {
							strFile3D_PathPrimary = strFilePath;
						}
						startDownloadSplitFile();
					}
				});
			}
		} else {
			// Same temporary-name download as above, for a piece that has no cached copy.
			final String strFileNameReal = GCFileUtils.getFileName(strLocalPath);
			final String strFileName = System.currentTimeMillis() + strFileNameReal;
			final String strTempPath = GCFileUtils.getFilePathOfParent(strLocalPath);

			xUtilsAPI.DownloadFile(strUrl, strTempPath + strFileName, false, new xUtilsCallBackProgress<File>() {
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity download_3D_Split onError=" + ex.getMessage());
					startDownloadSplitFile();
				}
				@Override
				public void onSuccess(File result) {
					String strRealFile = strTempPath + strFileName;
					GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Split onSuccess=" + strRealFile);
					GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Split 真实路径=" + GCFileUtils.renameFile(strRealFile, strFileNameReal));
					if (TextUtils.isEmpty(strFile3D_PathPrimary)) {
						strFile3D_PathPrimary = strFilePath;
					}
					startDownloadSplitFile();
				}
			});
		}
	}

	/**
	 * Loading overlay, shown by getFileData_3D(boolean) and hidden when the page sends
	 * hoops-closeLoading (code 100).
	 */
	private View viewLoading_Hoops3D = null;
	private ImageView imageViewLoading_Hoops3D ;

	private ArrayList<String> m_vsfUrlSplitList;//分割文件地址列表，安装分割文件的顺序下载
	private FileTransferInfo_3D m_FileTransferInfo_3D = null;//云盘文件地址信息
	/**
	 * Raw data string of the last successful transfer-info response, passed to the page unchanged
	 * for hoops-fileInfo.
	 */
	private String get3DFileTransferInfo_BizData = "";//云盘文件地址信息

	/**
	 * Local path of the first piece that finished downloading. It is cleared in
	 * get3DFileTransferInfo and set once per run.
	 */
	private String strFile3D_PathPrimary = "";
	private String str3DFilePath = "";// 打开ResultFilePath, 3D文件路径
	private String str3DFileId = ""; // 打开云盘的fileId

	private TextView textView;
	
	/**
	 * Comes from the isAppInOrOut extra. For a device file whose path does not exist, the content
	 * URI is resolved when this is false or the intent is a view action, and the flag is then
	 * cleared.
	 */
	private boolean isAppInOrOut = false;

	// 返回时是否需要打开主界面
	private boolean isNeedOpenMainActivity = true;

	/**
	 * Fetches the piece list for a converted file and hands off to
	 * startDownloadSplitFile_First_Hoops. Counters, lists and the primary path are reset first, so
	 * checkHoopsUrl_Same matches nothing from an earlier file while the request runs. On success
	 * the raw data is kept for the page and the URL and hash lists replace the empty ones. A
	 * missing URL list toasts and leaves.
	 */
	private void get3DFileTransferInfo(String fileId, boolean isRetry) {
		if (!checkNetworkAvailable(true)) {
			goBackForResult();
			return;
		}

		intTaskIndex = -1;
		intTaskCount = 0;
		strFile3D_PathPrimary = "";
		m_vsfUrlSplitList = new ArrayList<String>();
		m_vsfHashCodeList = new ArrayList<String>();

		// The cache folder is built from the user's cloud 3D path plus str3DFileId and a
		// separator, not from the fileId argument. Callers must therefore set str3DFileId before
		// calling.
		FOLDER_DOWNLOAD_PATH_3D = ApplicationStone.getInstance().getAppMyCloudPath_3D(AppSharedPreferences.getInstance().getUserId()) + str3DFileId + File.separator;

		 NewBaseAPI.get3DFileTransferInfo(fileId, isRetry, new xUtilsCallBackCommon<PublicResponseJSON>() {
			

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideProgressLoading_Self();
				
				GCLogUtils.e("CADFiles3D_HoopsActivity get3DFileTransferInfo onError=" + ex.getMessage());
				transformBatch3D_Waiting_Close();
				
				GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
				
				goBackForResult();
			}

			@Override
			public void onSuccess(PublicResponseJSON response) {
				
				hideProgressLoading_Self();
				
				GCLogUtils.d("NewBaseAPI CADFiles3D_HoopsActivity get3DFileTransferInfo onSuccess=" + response.toString());

				if (response.isSuccess()) {
					get3DFileTransferInfo_BizData = response.getData();
					
					m_FileTransferInfo_3D = JSON.parseObject(response.getData(), FileTransferInfo_3D.class);
					
					GCLogUtils.d("CADFiles3D_HoopsActivity get3DFileTransferInfo onSuccess Data="+m_FileTransferInfo_3D);

					if (m_FileTransferInfo_3D!=null && m_FileTransferInfo_3D.getVsfUrlSplitList() != null) {
						m_vsfUrlSplitList = m_FileTransferInfo_3D.getVsfUrlSplitList();
						// The hash list may be null or shorter than the URL list; readers then use
						// an empty hash for that index.
						m_vsfHashCodeList = m_FileTransferInfo_3D.getVsfHashCodeList();

						// This count drives both the interceptor's URL match and the cache check
						// loop.
						intTaskCount = m_vsfUrlSplitList.size();

						startDownloadSplitFile_First_Hoops();
					} else {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
						
						goBackForResult();
					}
				} else {
					// A re-login code clears login info instead of leaving the screen.
					if (response.isReLogin(response.getRtnCode())) {
						clearLoginInfo();
					} else if (response.isFileDelete()) {
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));

						ApplicationStone.getInstance().removeRecentOpenFiles(fileId);
						
						goBackForResult();
					} else if (AppException.handleAccountException(mContext, response)) {

						goBackForResult();
					}
				}
			}
		});
	}
	
	/**
	 * Builds an ad detail from only the first configured drawing ad: its target URL, open type and
	 * tag flag, a one-item icon list, and click and show status both set. Returns null when the
	 * setting is null or the ad list is null or empty.
	 */
	private AppAdDetail getDrawingAds(AppSetting_Ad adSetting) {
		AppAdDetail ad = null;
		
		if(adSetting!=null) {
			List<AppSetting_Ad_Public_Our> adList = adSetting.getAd_setting_drawing().getAds();
			
			if(adList==null || adList.isEmpty()) {
				return ad;
			}
			
			AppSetting_Ad_Public_Our adItem = adList.get(0);
			
			ad = new AppAdDetail();
			ad.setAl(adItem.getTarget_url());
			ad.setOpen_type(adItem.getOpen_type());
			ad.setIsTagAdd(adItem.getIsTagAdd());
			ad.setStatusClick(true);
			ad.setStatusShow(true);
			
			List<String> listIconUrl = new ArrayList<String>();
			listIconUrl.add(adItem.getAd_icon());
			
			ad.setApi(listIconUrl);
		}
		
		return ad;
	}
	
	/**
	 * Starts loading the file through the tip dialog. Choice 0 loads the file, 1 leaves, and 2
	 * opens the store page for this package without loading anything.
	 */
	private void getFileData_3D() {
		showOpen3DFile_HoopsTipType(mContext, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
					case 0:
						// 重新打开
						getFileData_3D(false);
						break;
					case 1:
						goBackForResult();
						break;
					case 2:
						// 去APP商店好评
						GCDeviceUtils.gotoAppMarketDetailByDefault(mContext, GCDeviceUtils.getAppPackageName(mContext), "");
						
						break;
					}
				}
			});
	}

	/**
	 * Shows the loading overlay, reads the launch extras, then branches on open3DFrom, which is 0
	 * when that extra is absent. A missing name or path extra becomes an empty string; a missing
	 * fileId_Share keeps its earlier value.
	 */
	private void getFileData_3D(boolean isReopen) {
		// 打开图纸，需要获取文件信息
		viewLoading_Hoops3D.setVisibility(View.VISIBLE);
		GlideUtils.display(mContext, imageViewLoading_Hoops3D, R.drawable.cad_loading_3d);

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("fileName_Input")) {
				strFileName = intent.getStringExtra("fileName_Input");
			} else {
				strFileName = "";
			}

			// filePath_Input fills both the local path and the cloud id or share code; open3DFrom
			// decides which meaning is used. Without the extra, str3DFileId keeps its earlier
			// value.
			if (intent.hasExtra("filePath_Input")) {
				str3DFilePath = intent.getStringExtra("filePath_Input");
				str3DFileId = intent.getStringExtra("filePath_Input");
			} else {
				str3DFilePath = "";
			}

			if (intent.hasExtra("fileId_Share")) {
				fileId_Share = intent.getStringExtra("fileId_Share");
			}

			open3DFrom = intent.getIntExtra("open3DFrom", 0);

			isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
		}

		setTitleName(strFileName);
		
		switch (open3DFrom) {
		case 0:// 打开手机里的文件

			// When the path does not exist, a view intent or a launch with isAppInOrOut false is
			// resolved from the intent's content URI to a real path.
			if(!GCFileUtils.isFileExist(str3DFilePath) && (!isAppInOrOut || Intent.ACTION_VIEW.equals(intent.getAction()))){
				isAppInOrOut = false;
				Uri uri = intent.getData();
				
				str3DFilePath = GCContentUriUtil.getRealPathFromUri(mContext, uri);
			}
			
			// The extension is reported before the existence check, so opens that then fail are
			// counted too.
			JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D",GCFileUtils.getFileExtensionPoint(str3DFilePath));
			
			// If the resolved path still does not exist, the activity finishes directly, without
			// the home-screen step of goBackForResult.
			if(!GCFileUtils.isFileExist(str3DFilePath)){
				GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
				AppManager.getInstance().finishActivity(this);
				return;
			}

			strFileName = GCFileUtils.getFileName(str3DFilePath);	
			
			setTitleName(strFileName);
			
			start3DFileProcess();
			
			break;
		case 1:// 打开云盘里的文件
			// First check for a cloud file, so a conversion still in progress only toasts and
			// leaves.
			checkTaskStatus3D(str3DFileId, true, true);
			
			break;
		case 2:// 打开云盘共享文件
			
			// When the path extra equals fileId_Share, ignoring case, the value is already a file
			// id and transfer info is fetched directly. Otherwise it is treated as a share code
			// and resolved through openShare.
			if (!TextUtils.isEmpty(str3DFilePath) && !TextUtils.isEmpty(fileId_Share) && str3DFilePath.equalsIgnoreCase(fileId_Share)) {
				getFileTransferInfo_3D(str3DFileId);
			} else {
				openShare(str3DFileId);
			}
			
			break;
		}
	}

	/**
	 * Shares request with isRetry true; other sources use false.
	 */
	private void getFileTransferInfo_3D(String fileId) {
		get3DFileTransferInfo(fileId, open3DFrom == 2 ? true:false);
	}

	/**
	 * Common exit path. The home screen is started, reordered to front, only when
	 * isNeedOpenMainActivity is still true and the home screen is not running; event 15728641 can
	 * clear that flag first. The activity is then finished through AppManager.
	 */
	private void goBackForResult() {
		
		if(isNeedOpenMainActivity && !AppManager.checkActivityRunning(mContext, MainActivityHome.class)){
			Intent intent = new Intent(mContext, MainActivityHome.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			
			startActivity(intent);
		}
		
		AppManager.getInstance().finishActivity(CADFiles3D_HoopsActivity.this);
	}
	
	/**
	 * Leads to the cloud folder that holds the file. When a loaded CADFilesActivity instance
	 * exists, the choice goes through checkCADFileOpened and this activity stays until OK.
	 * Otherwise a running home screen gets event 892679679, or is started with the ids, and this
	 * activity finishes at once.
	 */
	private void gotoCloud(String folderID_Goto, String fileID_Goto){
		if(CADFilesActivity.m_instance!=null && CADFilesActivity.m_instance.isloadOk){
			checkCADFileOpened(folderID_Goto, fileID_Goto);
		}else{
			// 打开主框架(this with MainActivityHome)，打开云盘界面
			if(AppManager.checkActivityRunning(mContext, MainActivityHome.class)){
				FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
				fileModel_NetworkDisk.setParentId(folderID_Goto);
				fileModel_NetworkDisk.setFileId(fileID_Goto);
				GCEventBusUtils.sendEvent(new EventBusData<FileModel_NetworkDisk>(892679679, fileModel_NetworkDisk));
			}else{
				// 打开MainActivityHome
				gotoMainPage(folderID_Goto, fileID_Goto);
			}
			
			AppManager.getInstance().finishActivity(this);

		}
	}
	
	/**
	 * Starts the home screen with SkipFolderID_Cloud and SkipFileID_Cloud extras. REORDER_TO_FRONT
	 * brings an existing instance forward instead of stacking a new one.
	 */
	private void gotoMainPage(String folderID_Goto, String fileID_Goto){
		Intent intent = new Intent(mContext, MainActivityHome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("SkipFolderID_Cloud", folderID_Goto);
		intent.putExtra("SkipFileID_Cloud", fileID_Goto);
		
		startActivity(intent);
	}

	/**
	 * Dismiss errors are caught and printed, so every network callback can call this whether or
	 * not the dialog was ever shown.
	 */
	private void hideProgressLoading_Self() {
		try {
			if (this.mProgressLoading_Self != null) {
				this.mProgressLoading_Self.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Unlike the loading variant, a dismiss error is not caught here.
	 */
	private void hideProgressTask_Self(){
		if(mProgressTask_Self!=null){
			mProgressTask_Self.dismiss();
		}
	}

	/**
	 * Adds one to today's exit_cad_ counter, keyed by the day's formatted date; the exit dialogs
	 * compare it with show_nums. Example: with 2 stored and show_nums 3, one more show makes 3,
	 * and the next dialog that day shows no ad.
	 */
	private void incrementAdShowNumber() {
		String dateStr = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
		
		int intValue = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + dateStr, 0);
		
		AppSharedPreferences.getInstance().setIntValue("exit_cad_" + dateStr, intValue + 1);
	}

	/**
	 * Sets up the header, the web view, its client classes and the script bridge. It must run
	 * before anything touches appX5WebViewOpen3D, editTextURL or the loading views; onCreate
	 * finishes the activity if it throws.
	 */
	private void initViews() {
		hideBaseHeader();
		hideHeaderButtonLeft(false);
		// The left header button and the first right image button both leave through
		// goBackForResult; the second right image button opens the top menu.
		getHeaderButtonLeft().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});

		getHeaderButtonRight().setVisibility(View.GONE);

		hideHeaderImageButtonRight1(true);
		getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
		getHeaderImageButtonRight1().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		
		hideHeaderImageButtonRight2(false);		
		getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
		getHeaderImageButtonRight2().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showTopMenusPopupWindow(v);
			}
		});
		
		hideHeaderImageButtonRight1(false);
		hideHeaderImageButtonRight2(true);

		viewLoading_Hoops3D = findViewById(R.id.viewLoading_Hoops3D);
		imageViewLoading_Hoops3D = findViewById(R.id.imageViewLoading_Hoops3D);
		
		appX5WebViewOpen3D = AppX5WebView.findWebViewById(this, R.id.appX5WebViewOpen3D);
		
		textView = findViewById(com.alex.max.R.id.textView);
		textView.setVisibility(View.GONE);
		
		appX5WebViewOpen3D.setDownloadListener(new MyWebViewDownLoadListener(mContext));
		appX5WebViewOpen3D.setWebViewClient(new MyWebViewClient());
		appX5WebViewOpen3D.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (100 == newProgress) {
					handlerMain.sendEmptyMessage(1);
				}

				super.onProgressChanged(view, newProgress);
			}
		});
		
		// The bridge is exposed to page script as "Brivato". Every call only posts a message code to
		// handlerMain, so all view work happens in the handler.
		appX5WebViewOpen3D.addJavascriptInterface(new AppX5JavaScriptionMethod() {
			
			@Override
			protected void returnBack(){
				Message msg = handlerMain.obtainMessage();
				msg.what = 99;
				handlerMain.sendMessage(msg);
			}
			
			@Override
			protected void returnMethod(String strMethodType, Object value) {
				GCLogUtils.d("returnMethod JS strMethodType="+strMethodType);
				
				if(strMethodType.equalsIgnoreCase("back")){
					Message msg = handlerMain.obtainMessage();
					msg.what = 99;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("hoops-closeLoading")){
					Message msg = handlerMain.obtainMessage();
					msg.what = 100;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("login")){
					Message msg = handlerMain.obtainMessage();
					msg.what = 800;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("hoops-umeng")){// 友盟事件
					
					// value must be JSON text holding id and calculate. Example:
					// {"id":"e1","calculate":3,"params":{"n":2}} sends event e1 with params
					// {n:"2"} and value 3 through onEventValue; a calculate of 0 would use onEvent
					// instead.
					JSONObject jsonObj = JSON.parseObject(value.toString());
					if(jsonObj!=null){
						if(jsonObj.containsKey("id") && jsonObj.containsKey("calculate")){
							String id = jsonObj.getString("id");
							int calculate = jsonObj.getIntValue("calculate");
							
							JSONObject jsonObj_params = jsonObj.getJSONObject("params");
							HashMap<String, String> params = new HashMap<String, String>();
							
							for(Map.Entry<String,Object> entry:jsonObj_params.entrySet()){
								params.put(entry.getKey(), entry.getValue().toString());
							}
							
							if(calculate<=0){
								// 普通事件，只统计点击次数
								MobclickAgent.onEvent(ApplicationStone.getInstance(), id, params);
							}else{
								// 计算事件，附带数值calculate
								MobclickAgent.onEventValue(ApplicationStone.getInstance(), id, params, calculate);
							}
							
							GCLogUtils.d("returnMethod JS Umeng统计成功="+value);
						}
					}
				}else if(strMethodType.equalsIgnoreCase("hoops-pay")){// 收费功能查看详情弹框提醒
					// 记录收费点，通知界面处理收费功能
					AppSharedPreferences.getInstance().setUmengKeyVipFeatures(value.toString());
					AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("收费功能查看详情弹框提醒");
					
					GCLogUtils.d("returnMethod JS 付费弹框-功能点="+value);
					
					// The page's feature value and a fixed button label are stored in preferences
					// before code 995 starts the upgrade flow.
					Message msg = handlerMain.obtainMessage();
					msg.what = 995;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("hoops-userInfo")){// 获取用户信息
					Message msg = handlerMain.obtainMessage();
					msg.what = 996;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("hoops-fileInfo")){// 获取文件信息
					Message msg = handlerMain.obtainMessage();
					msg.what = 997;
					handlerMain.sendMessage(msg);
				}else if(strMethodType.equalsIgnoreCase("webview3d")){
					// openBrowser posts 998 for the browser fallback dialog; any other value posts
					// 999 to send the tokens.
					if("openBrowser".equalsIgnoreCase(value.toString())){
						Message msg = handlerMain.obtainMessage();
						msg.what = 998;
						handlerMain.sendMessage(msg);
					}else{
						Message msg = handlerMain.obtainMessage();
						msg.what = 999;
						handlerMain.sendMessage(msg);
					}
				}
			}
		}, "Brivato");
		// END Hoops JavascriptMethod

		
		findViewById(R.id.viewURL_Debug).setVisibility(View.VISIBLE);
		// Debug URL bar. GO reloads the page from the typed address when online; offline, it
		// queues the local error page after 700 ms. The bar is hidden again right after setup.
		editTextURL = (EditText)findViewById(R.id.editTextURL);
		editTextURL.setText(strURL);
		findViewById(R.id.buttonURL_GO).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					strURL = editTextURL.getText().toString().trim();
					
					if(checkNetworkAvailable(false)){
						handlerMain.sendEmptyMessage(0);
						
						appX5WebViewOpen3D.loadUrl(strURL);
					}else{
						handlerMain.sendEmptyMessage(1);
						
						handlerMain.sendEmptyMessageDelayed(404,700);
					}
				}
			});
		
		findViewById(R.id.viewURL_Debug).setVisibility(View.GONE);
		
		// Web contents debugging is turned on only when the stored server debug level is above 0.
		if(AppSharedPreferences.getInstance().getAppServerDebug()>0){
			WebView.setWebContentsDebuggingEnabled(true);// enable debug
		}
	}

	/**
	 * Preloads the SDK ad for the exit dialog when key "8" is not the own-ad type and its ad data
	 * may be shown. The polling index is read here without being advanced, so the network
	 * preloaded is the one showDialogBackToEdit_No picks next.
	 */
	private void loadAds() {
		
		AppSetting_Ad adSetting = AppSharedPreferences.getInstance().getAdSetting();
		
		if(adSetting==null) return;
		
		if(!AppSharedPreferences.getInstance().checkAdTypeIsAds("8")){
			
			if(AppSharedPreferences.getInstance().checkAdDataShow("8")){
				String ad_setting_drawing_ad_source_polling_style = adSetting.getAd_setting_drawing().getAd_source().getPolling_style();
				
				if(!TextUtils.isEmpty(ad_setting_drawing_ad_source_polling_style)){
					String[] arrayAd_setting = ad_setting_drawing_ad_source_polling_style.split(",");
					
					if(arrayAd_setting.length>0){
						// Example: with polling_style "Z,T,S", an index of 1 preloads the T
						// network. An index of 5 is past the last entry and wraps to 0, the Z
						// network.
						int index_ad_setting = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10, 4);
						
						if(index_ad_setting>(arrayAd_setting.length-1)){
							index_ad_setting = 0;
						}
						
						String sdk_prefix = arrayAd_setting[index_ad_setting];
						
						// Entries must be exactly one letter; a blank or longer entry stops the
						// preload.
						if(TextUtils.isEmpty(sdk_prefix)) return;
						
						if(sdk_prefix.length()!=1){
							return;
						}
						
						if("Z".equalsIgnoreCase(sdk_prefix)){
							// GOOGLE
							loadGoogleAds();
						}else if("T".equalsIgnoreCase(sdk_prefix)){
							// TRADPLUS
							loadTradPlusAds();
						}else if("S".equalsIgnoreCase(sdk_prefix)){
							// TOPON
							loadTopOnAds();
						}
					}
				}
			}
		}
	}

    /**
     * Copied from the drawing setting's is_turn; allows the fallback between configured and stored
     * own ads.
     */
    private boolean isAdTurn;
    /**
     * The exit dialog built most recently. Async ad callbacks check that it is still showing
     * before filling it.
     */
    private MikyouCommonDialog showADDrawing = null;

    /**
     * Set once the viewer page starts loading. After that, event 1118495 notifies the page instead
     * of loading the file again.
     */
    private boolean isSuccessOpenFile = false;
    private AppX5WebView appX5WebViewOpen3D = null;
    /**
     * Guards receiveAllowUserAgreement_After so the file loads once, even when both startup events
     * arrive.
     */
    private boolean initPageViewALL_Success = false;

    /**
     * Puts a Google native ad into the dialog's frame. A preloaded ad is shown at once. Otherwise
     * a fresh load is attached only if the exit dialog is still showing when it arrives, and it is
     * kept for reuse.
     */
    private void loadGoogleADs(FrameLayout adFrameLayout) {
        if (mGoogleUnifiedNativeAd != null) {
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.dialog_google_ad, null);
            displayGoogleUnifiedNativeAd(adView, mGoogleUnifiedNativeAd);
            adFrameLayout.removeAllViews();
            adFrameLayout.addView(adView);
        } else {
            GoogleAdSDKManager.getInstance().loadDWGExitAds(this, new SDKADAdapter<NativeAd>() {
                @Override
                public void onADLoadSuccess(NativeAd adResult) {
                    if (showADDrawing != null && showADDrawing.isShowingDialog()) {
                        mGoogleUnifiedNativeAd = adResult;
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.dialog_google_ad, null);
                        displayGoogleUnifiedNativeAd(adView, adResult);
                        adFrameLayout.removeAllViews();
                        adFrameLayout.addView(adView);
                    }
                }
            });
        }
    }

    /**
     * Preloads a Google native ad for the exit dialog while today's count is below show_nums.
     * Yesterday's key is found by going back 86,400,000 ms and is removed first, so the previous
     * day's counter does not linger.
     */
    private void loadGoogleAds(){
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24L * 60L * 60L * 1000L));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int show_index = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad mAppSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (mAppSetting_ad != null && mAppSetting_ad.getAd_setting_drawing() != null
                && show_index < mAppSetting_ad.getAd_setting_drawing().getShow_nums()) {
            GoogleAdSDKManager.getInstance().loadDWGExitAds(this, new SDKADAdapter<NativeAd>() {
                @Override
                public void onADLoadSuccess(NativeAd adResult) {
                    mGoogleUnifiedNativeAd = adResult;
                }
            });
        }
    }
    /**
     * Same daily check as loadGoogleAds, preloading a TopOn native ad into mTopNativeAd.
     */
    private void loadTopOnAds(){
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24L * 60L * 60L * 1000L));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int show_index = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad mAppSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (mAppSetting_ad != null && mAppSetting_ad.getAd_setting_drawing() != null
                && show_index < mAppSetting_ad.getAd_setting_drawing().getShow_nums()) {
            TopOnAdManager.getInstance().load3DCADExitNativeAd(this, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {
                @Override
                public void onADLoadSuccess(com.anythink.nativead.api.NativeAd adResult) {
                    mTopNativeAd = adResult;
                }
            });
        }
    }
    /**
     * Same daily check again, preloading a TradPlus native ad into mTpCustomNativeAd.
     */
    private void loadTradPlusAds(){
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24L * 60L * 60L * 1000L));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int show_index = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        AppSetting_Ad mAppSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (mAppSetting_ad != null && mAppSetting_ad.getAd_setting_drawing() != null
                && show_index < mAppSetting_ad.getAd_setting_drawing().getShow_nums()) {
            TradPlusAdManager.getInstance().load3DCADExitNativeAd(this, new SDKADAdapter<TPCustomNativeAd>() {
                @Override
                public void onADLoadSuccess(TPCustomNativeAd adResult) {
                    mTpCustomNativeAd = adResult;
                }
            });
        }
    }

    /**
     * Debug URL field; open3DFile writes each loaded URL into it.
     */
    private EditText editTextURL = null;



    /**
     * Address of the viewer page last loaded. The share and open-in-browser menu items and the
     * local error page also use it.
     */
    private String strURL = "";

    /**
     * Loads the viewer page for the file id, with share flag 1 when open3DFrom is 2 and 0
     * otherwise. Piece requests from the page are served by
     * MyWebViewClient.shouldInterceptRequest.
     */
    private void open3DFile(String strFileId){
        appX5WebViewOpen3D.setVisibility(View.VISIBLE);

        strURL = NewBaseURL.getView3DUrl_Hoops(strFileId, open3DFrom == 2 ? 1 : 0);
        editTextURL.setText(strURL);
        GCLogUtils.d("CADFiles3D_HoopsActivity webview open3DFile URL=" + strURL);

        handlerMain.sendEmptyMessage(0);

        appX5WebViewOpen3D.loadUrl(strURL);

        // Set as soon as loading starts, not when the page finishes.
        isSuccessOpenFile = true;

    }

    /**
     * Resolves a share code. On success str3DFileId becomes the share's file ids, and the share,
     * with the code attached, goes to BaseActivity.openShare_3DFile_Show. Event 15728640, carrying
     * a ShareInfo, continues the open with that share's ids. Errors toast the share-missing text
     * and leave.
     */
    private void openShare(String strShareCode){

        if(!checkNetworkAvailable(true)){
            goBackForResult();
            return;
        }

        NewBaseAPI.openShare(strShareCode, new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();

                GCLogUtils.e("openShare onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON rj) {
                hideProgressLoading_Public();
                GCLogUtils.d("NewBaseAPI openShare onSuccess = "+rj);
                if(rj.isSuccess()){
                    ShareInfo shareInfo = JSON.parseObject(rj.getData(), ShareInfo.class);
                    if(shareInfo != null){
                        // str3DFileId is replaced by the share's file ids, so the viewer and
                        // browser fallback use them from here on.
                        str3DFileId = shareInfo.getFileIds();
                        shareInfo.setShareCode(strShareCode);

                        //3D预览
                        BaseActivity.openShare_3DFile_Show(mContext, shareInfo, true);

                    }else{
                        GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
                        goBackForResult();
                    }

                }else{
                    //检查文件是否已被删除
                    if(rj.isFileDelete()){
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                        // The share code, not a file id, is what gets removed from the recent
                        // list.
                        ApplicationStone.getInstance().removeRecentOpenFiles(strShareCode);
                        goBackForResult();
                    }else{
                        //处理账号异常
                        if(AppException.handleAccountException(ApplicationStone.getInstance(), rj)){
                            goBackForResult();
                        }
                    }
                }
            }

        });

    }

    /**
     * Starts loading only once the third-party SDK load flag is set and the page has not been set
     * up yet. It then requests the ad list for key "8".
     */
    private void receiveAllowUserAgreement_After() {
        if (ApplicationStone.getInstance().boolAppThirdSDKLoad_Success && !initPageViewALL_Success) {
            getFileData_3D();
            initPageViewALL_Success = true;
            startTaskAppAdList("8", 0);
        }
    }

    /**
     * Sets boolAD_Vertical from the chosen ad. An HTML ad counts as vertical. An image ad is
     * fetched into Glide's cache and counts as vertical when it is taller than it is wide: 600x900
     * gives true, 900x600 gives false. Null, or an ad with neither HTML nor an icon URL, changes
     * nothing. Both listener methods return false, so Glide still handles the result normally.
     */
    private void setCacheImageFile(AppAdDetail mAppAdDetail) {
        GCLogUtils.d("ADDrawing", "8");
        if (mAppAdDetail != null) {
            GCLogUtils.d("ADDrawing", "9");
            if (!TextUtils.isEmpty(mAppAdDetail.getHtml())) {
                GCLogUtils.d("ADDrawing", "Html");
                boolAD_Vertical = true;
            } else {
                if (mAppAdDetail.getApi() != null && !mAppAdDetail.getApi().isEmpty() && !TextUtils.isEmpty(mAppAdDetail.getApi().get(0))) {
                    GCLogUtils.d("ADDrawing", "Image");
                    GlideUtils.setCacheImageFile(mContext, mAppAdDetail.getApi().get(0), new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            GCLogUtils.d("ADDrawing", "Image Error");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            GCLogUtils.d("ADDrawing", "Image OK start");
                            try {
                                if (mContext != null) {
                                    boolAD_Vertical = resource.getIntrinsicHeight() > resource.getIntrinsicWidth();
                                    GCLogUtils.d("ADDrawing", "Image OK h=" + resource.getIntrinsicHeight() + ",w=" + resource.getIntrinsicWidth());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            GCLogUtils.d("ADDrawing", "Image OK end");
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * A null or empty title clears the header text.
     */
    private void setTitleName(String title){
        if (!TextUtils.isEmpty(title)) {
            getHeaderTextViewTitle().setText(title);
        } else {
            getHeaderTextViewTitle().setText("");
        }
    }


    /**
     * Builds the exit dialog for the back key or the page's back request. Orientation is logged as
     * 0 for portrait and 1 for landscape. For SDK ad types the polling letter picks the Google,
     * TradPlus or TopOn dialog and the stored index moves on; other cases use the own-ad dialog.
     * With no stored ad setting nothing is shown.
     */
    private void showDialogBackToEdit_No(){
        //竖屏情况 0
        //横屏情况 1
        boolean boolShowAD_Portrait = true;
        if (GCDeviceUtils.isScreenOriatationPortrait(mContext)) {
            setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION", 0);
            boolShowAD_Portrait = true;
        } else {
            setUmengDataAnalysis("AD_DRAWING_EXIT_ORIENTATION", 1);
            // In landscape only a horizontal ad keeps the portrait flag true. The flag is passed
            // on as the Google and TradPlus dialogs' go-ahead to show an ad.
            if (boolAD_Vertical) {
                boolShowAD_Portrait = false;
            } else {
                boolShowAD_Portrait = true;
            }
        }

        AppSetting_Ad mAppSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
        if (mAppSetting_ad != null && mAppSetting_ad.getAd_setting_drawing() != null) {
            isAdTurn = mAppSetting_ad.getAd_setting_drawing().isIs_turn();
        }
        if (mAppSetting_ad != null) {
            boolean boolShowAD = true;
            AppAdDetail appAdDetail = null;
            //true - 广告 , false - 自drawing有的图
            if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")) {
                // The stored drawing ad is taken only when no ad is configured, is_turn is set and
                // mcv_ad_close is not usable. Every other case marks boolShowAD false.
                if (AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
                    appAdDetail = getDrawingAds(mAppSetting_ad);
                    if (appAdDetail == null && isAdTurn && !AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close")) {
                        appAdDetail = AppSharedPreferences.getInstance().getAdData_Drawing();
                    } else {
                        boolShowAD = false;
                    }
                } else {
                    boolShowAD = false;
                }
            } else {
                if (AppSharedPreferences.getInstance().checkAdDataShow("8") && AppSharedPreferences.getInstance().checkAdSettingStatus("8")) {
                    String ad_source = mAppSetting_ad.getAd_setting_drawing().getAd_source().getPolling_style();
                    if (!TextUtils.isEmpty(ad_source)) {
                        String[] ad_source_array = ad_source.split(",");
                        if (ad_source_array.length > 0) {
                            // Same index as loadAds, but stored plus one after reading. Example:
                            // with "Z,T" and an index of 1, T is picked and 2 is stored. If 2 is
                            // read next time, it is past the end, wraps to 0, picks Z and stores
                            // 1.
                            int index = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(10, 4);
                            if (index > (ad_source_array.length - 1)) {
                                index = 0;
                            }
                            String ad_source_index = ad_source_array[index];
                            AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(10, 4, index + 1);
                            // A letter other than Z, T or S, or a blank entry, falls through to
                            // the own-ad dialog with no ad detail, which shows only the title
                            // layout.
                            if (!TextUtils.isEmpty(ad_source_index) && ad_source_index.length() == 1) {
                                if ("Z".equalsIgnoreCase(ad_source_index)) {
                                    //Google
                                    showDialogBackToEdit_No_ShowGoogleAD(boolShowAD_Portrait);
                                    return;
                                } else if ("T".equalsIgnoreCase(ad_source_index)) {
                                    showDialogBackToEdit_No_ShowTradPlusAD(boolShowAD_Portrait);
                                    return;
                                } else if ("S".equalsIgnoreCase(ad_source_index)) {
                                    showDialogBackToEdit_No_ShowTopOnAD();
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    boolShowAD = false;
                }
            }

            if (boolShowAD_Portrait && appAdDetail != null && appAdDetail.getApi() != null && appAdDetail.getApi().size() > 0 && !TextUtils.isEmpty(appAdDetail.getApi().get(0)) && GlideUtils.hasCacheImageFile(mContext, appAdDetail.getApi().get(0))) {
                showDialogBackToEdit_No_ShowAD(appAdDetail, boolShowAD);
            } else if (boolShowAD_Portrait && appAdDetail != null && !TextUtils.isEmpty(appAdDetail.getHtml())) {
                showDialogBackToEdit_No_ShowAD(appAdDetail, boolShowAD);
            } else {
                //显示通用广告
                showDialogBackToEdit_No_ShowAD(appAdDetail, boolShowAD);
            }
        }
    }
    private boolean boolAD_Vertical = true;//广告图纸是否为竖版

    /**
     * 显示带本地广告图片的退出对话框
     */
    private void showDialogBackToEdit_No_ShowAD(AppAdDetail adDetail,boolean boolStartAdNow) {
        // boolAD_ShowNow stops a second dialog while one is up. The Cancel button clears it; Exit
        // leaves the screen.
        if(boolAD_ShowNow){
            return ;
        }else{
            boolAD_ShowNow = false;
        }


        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        // All exit dialogs share dialog_custom_cad_ad. Each variant switches which of its image,
        // SDK frame, title and remove-ads views are visible.
        showADDrawing = new MikyouCommonDialog(CADFiles3D_HoopsActivity.this, R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);

        //广告图纸布局
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adLayout = showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout removeAdsLayout = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ViewGroup.LayoutParams layoutParamsType = viewDrawingAD.getLayoutParams();
        // The ad area height is based on 70% of the narrower screen side, times 3/2 for a vertical
        // ad or 2/3 for a horizontal one. Example: a 1080 px side gives 756 px, so 1134 px tall
        // for vertical and 504 px for horizontal.
        int screenWidth = GCDeviceUtils.getScreenSizeMin(mContext);
        if (boolAD_Vertical)
            layoutParamsType.height = (int) (screenWidth * 0.7 / 2 * 3);
        else
            layoutParamsType.height = (int) (screenWidth * 0.7 / 3 * 2);
        viewDrawingAD.setLayoutParams(layoutParamsType);
        ImageView imageViewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);
       final  LinearLayout llTitle = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);

        imageViewDrawingAD.setVisibility(View.VISIBLE);
        adLayout.setVisibility(View.GONE);
        View view = showADDrawing.getDialogView().findViewById(R.id.text_ad_view);
        //本地广告
        view.setVisibility(View.GONE);

        // The image's cancel button opens the upgrade product page with adDefaultAccountCode, then
        // leaves the viewer.
        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除目标界面之上的界面
                startActivity(intent);
                goBackForResult();
            }
        });
        imageViewDrawingAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                // The analytics event name depends on whether key "8" is the own-ad type.
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")){
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_INTERNAL");
                }else{
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_CHAODING");
                }
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")){
                    // For own ads with isTagAdd 1, the MD5 of the device UUID is added as
                    // device_id. An http URL without '?' gets "?device_id=…", one ending in '?'
                    // gets "device_id=…", and any other gets "&device_id=…". Non-http targets stay
                    // as they are. The result is written back into the ad.
                    if (adDetail != null && adDetail.getIsTagAdd()==1){
                        String url = adDetail.getAl();
                        String deviceIdInfo = GCStringUtils.getMD5String(GCDeviceUtils.getUUID_Self(mContext));
                        if (url.startsWith("http")) {
                            if (!url.contains("?")) {
                                url = url + "?device_id=" + deviceIdInfo;
                            } else {
                                if (url.endsWith("?")) {
                                    url = url + "device_id=" + deviceIdInfo;
                                } else {
                                    url = url + "&device_id=" + deviceIdInfo;
                                }
                            }
                        }
                        adDetail.setAl(url);
                    }

                }
                // Open type 2 asks before leaving the app. Choice 1 tries a deep link and falls
                // back to a web view; whatever the choice, the viewer then leaves.
                if (adDetail != null && adDetail.getOpen_type()==2){
                    showSkipToOtherAppTips(mContext, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                if (!GCFileUtils.openActivityByDeepLink(CADFiles3D_HoopsActivity.this,adDetail.getAl())){
                                    GCDeviceUtils.gotoSystemWebView001(mContext,adDetail.getAl());
                                }
                            }
                            setCacheImageFile(null);
                            goBackForResult();
                        }
                    });
                }else{
                    // Other open types go through gotoAdDetailNew, and the viewer leaves only when
                    // it returns true.
                    if (GCFileUtils.gotoAdDetailNew(CADFiles3D_HoopsActivity.this, adDetail))
                        goBackForResult();
                }
            }
        });

        if (adDetail != null) {


            // Yesterday's key is dropped before today's count is read. At or above show_nums, or
            // with no drawing setting, the dialog shows only the title and buttons.
            String strDateTime = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
            String strYesterdayStartTime = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() -24 * 60 * 60 * 1000));
            GCLogUtils.d("loadExitAppAds today="+strDateTime+" previousDay="+strYesterdayStartTime);
            AppSharedPreferences.getInstance().removeKey("exit_cad_"+ strYesterdayStartTime);
            int intExitCout = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+ strDateTime, 0);

            AppSetting_Ad adSetting = AppSharedPreferences.getInstance().getAdSetting();
            if (adSetting == null || adSetting.getAd_setting_drawing() == null || intExitCout >= adSetting.getAd_setting_drawing().getShow_nums()) {
                removeAdsLayout.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                viewDrawingAD.setVisibility(View.GONE);
                imageViewDrawingAD.setVisibility(View.GONE);
            }else{
                removeAdsLayout.setVisibility(View.GONE);
                // Re-read and store +1, so today's exit_cad_ count
                // rises by one for each local ad shown.
                int intExitCoutNow = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+ strDateTime, 0);
                AppSharedPreferences.getInstance().setIntValue("exit_cad_" + strDateTime, intExitCoutNow + 1);
                imageViewDrawingAD.setVisibility(View.VISIBLE);
                viewDrawingAD.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.GONE);
                // Loaded only when getApi() has at least one image URL. Only the top corners are
                // rounded because the buttons sit below the image.
                if (adDetail.getApi() != null && !adDetail.getApi().isEmpty()) {
                    GlideUtils.displayWithRound(mContext, imageViewDrawingAD, adDetail.getApi().get(0), GCDeviceUtils.dip2px(10), GlideRoundTransformation.CornerType.TOP);
                }

            }
        }else{
            removeAdsLayout.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
            imageViewDrawingAD.setVisibility(View.GONE);
        }

        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });
        // In the title-only layout the exit button reads OK.
        if (llTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }

        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showADDrawing.dismissDialog();
                        boolAD_ShowNow = false;
                    }
                });
        // Shown at 70% width and also stored in the shared public dialog field.
        showADDrawing.showDialogForWidth(0.7f);

        m_MikyouCommonDialog_Public_Current = showADDrawing;
        boolAD_ShowNow = true;
    }
    /**
     * 显示带谷歌广告的退出对话框
     */
    private void showDialogBackToEdit_No_ShowGoogleAD(boolean boolStartAdNow) {
        // Like the own-ad dialog, but fills the SDK frame with a Google native ad. boolStartAdNow
        // false, which comes from a landscape screen with a vertical own ad, forces the title-only
        // layout even when today's count is under the cap.
        if(boolAD_ShowNow){
            return ;
        }else{
            boolAD_ShowNow = false;
        }
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        // A dialog still on screen is left as it is.
        if (showADDrawing != null && showADDrawing.isShowingDialog()){
            return ;
        }
        showADDrawing = new MikyouCommonDialog(CADFiles3D_HoopsActivity.this, R.layout.dialog_custom_cad_ad, "", false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                    }
                });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);

        showADDrawing.isShowRadius(false);
        //广告图纸布局
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.viewDrawingAD);
        FrameLayout adLayout = showADDrawing.getDialogView().findViewById(R.id.viewADLayout);
        LinearLayout removeAdsLayout = showADDrawing.getDialogView().findViewById(R.id.remove_ads_layout);
        ViewGroup.LayoutParams layoutParamsType = viewDrawingAD.getLayoutParams();
        int screenWidth = GCDeviceUtils.getScreenSizeMin(mContext);
        if (boolAD_Vertical)
            layoutParamsType.height = (int) (screenWidth * 0.7 / 2 * 3);
        else
            layoutParamsType.height = (int) (screenWidth * 0.7 / 3 * 2);
        viewDrawingAD.setLayoutParams(layoutParamsType);
        ImageView imageViewDrawingAD = showADDrawing.getDialogView().findViewById(R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(R.id.buttonDrawingAD_Cancel);

        //显示谷歌广告
        imageViewDrawingAD.setVisibility(View.GONE);
        adLayout.setVisibility(View.VISIBLE);
        final LinearLayout llTitle = showADDrawing.getDialogView().findViewById(R.id.linearLayoutTitle);
        {
            showADDrawing.getDialogView().findViewById(R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
            ((TextView) showADDrawing.getDialogView().findViewById(R.id.shape_view)).setBackground(ContextCompat.getDrawable(this,R.drawable.ad_exit_google_bg));
            //通过AdMod 接口加载图纸的广告

            String strDateTime = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
            String strYesterdayStartTime = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() -24 * 60 * 60 * 1000));
            GCLogUtils.d("loadExitAppAds today="+strDateTime+" previousDay="+strYesterdayStartTime);
            AppSharedPreferences.getInstance().removeKey("exit_cad_"+ strYesterdayStartTime);
            int intExitCout = AppSharedPreferences.getInstance().getIntValue("exit_cad_"+ strDateTime, 0);

            AppSetting_Ad adSetting = AppSharedPreferences.getInstance().getAdSetting();
            if (adSetting == null || adSetting.getAd_setting_drawing() == null || intExitCout >= adSetting.getAd_setting_drawing().getShow_nums() || !boolStartAdNow) {
                removeAdsLayout.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                viewDrawingAD.setVisibility(View.GONE);
            }else{
                // The show counts against today's cap as soon as this layout is chosen, before the
                // ad itself has loaded.
                removeAdsLayout.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.GONE);
                viewDrawingAD.setVisibility(View.VISIBLE);
                incrementAdShowNumber();
                loadGoogleADs(adLayout);

            }
        }



        buttonDrawingAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除目标界面之上的界面
                startActivity(intent);
                goBackForResult();
            }
        });
        if (llTitle.getVisibility() == View.VISIBLE) {
            ((Button) showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit)).setText(getResources().getString(R.string.ok));
        }
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                goBackForResult();
            }
        });



        // Remove-ads drops the cached ad and preloads a new one, then stores the button label. A
        // logged-out user goes to login with skip-to-pay set; a logged-in user goes to product ML2
        // with request code 170. The viewer leaves either way.
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showADDrawing.dismissDialog();
                boolAD_ShowNow  =false;
                setUmengDataAnalysis("AD_DRAWING_BLOCKING");

                mGoogleUnifiedNativeAd = null;
                loadAds();

                AppSharedPreferences.getInstance()
                        .setUmengKeyVipPayButtonName("退出图纸位关闭广告");

                if (!checkUserLogin()) {
                    AppSharedPreferences.getInstance().setSkipToPay(true);
                    gotoLoginPage();
                } else {

                    Intent intent = new Intent(mContext, AccountProductPayShowActivity.class);
                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除目标界面之上的界面
                    startActivityForResult(intent,170);
                }
                goBackForResult();

            }
        });
        // Cancel keeps the viewer open and swaps in a freshly preloaded ad for the next dialog.
        showADDrawing.getDialogView().findViewById(R.id.buttonDialogCancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showADDrawing.dismissDialog();
                        boolAD_ShowNow  =false;
                        mGoogleUnifiedNativeAd = null;
                        loadAds();
                    }
                });
        showADDrawing.showDialogForWidth(0.7f);

        boolAD_ShowNow = true;
    }
    /**
     * Created on first use by showProgressLoading_Self and reused after that.
     */
    private CustomDialogProgressLoading mProgressLoading_Self;
    //TradPlus广告
    private TPCustomNativeAd mTpCustomNativeAd = null;
    //TopOn广告
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;

    //是否在销毁中
    private boolean mIsExit = false;

    /**
     * True while an exit dialog from this class is up. Each dialog's cancel or remove-ads button
     * clears it.
     */
    private boolean boolAD_ShowNow = false;

    /**
     * 退出图纸
     */
    private void showDialogBackToEdit_No_ShowTopOnAD() {
        // Builds the exit dialog with a TopOn native ad. Only a dialog already showing stops it.
        boolAD_ShowNow = false;
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        //显示广告
        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }
        showADDrawing = new MikyouCommonDialog(CADFiles3D_HoopsActivity.this, com.caltedex.android.R.layout.dialog_custom_cad_ad, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);
        showADDrawing.isShowRadius(false);
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.viewDrawingAD);
        FrameLayout viewADLayout = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.viewADLayout);
        LinearLayout remove_ads_layout = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.remove_ads_layout);
        ImageView imageButtonDrawingAd = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDrawingAD_Cancel);
        imageButtonDrawingAd.setVisibility(View.GONE);
        viewADLayout.setVisibility(View.VISIBLE);
        LinearLayout mTitleView = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        TextView shape_view = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.shape_view);
        shape_view.setBackground(ContextCompat.getDrawable(CADFiles3D_HoopsActivity.this, com.caltedex.android.R.drawable.ad_exit_topon_bg));
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        //每天弹窗清空前一天的记录
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadExitAppAds today=" + today + " previousDay=" + previousDay);
        //清空上一天的次数
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int intCADAppExitADShowTimesTime = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        //是否有配置
        AppSetting_Ad mSeting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        if (mSeting_Ad == null || mSeting_Ad.getAd_setting_drawing() == null || intCADAppExitADShowTimesTime >= mSeting_Ad.getAd_setting_drawing().getShow_nums()) {
            //没有广告
            remove_ads_layout.setVisibility(View.GONE);
            mTitleView.setVisibility(View.VISIBLE);
            viewDrawingAD.setVisibility(View.GONE);
        } else {
            viewDrawingAD.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.GONE);
            //记录广告次数
            incrementAdShowNumber();
            //显示广告
            remove_ads_layout.setVisibility(View.VISIBLE);
            // A preloaded ad is rendered at once; otherwise one is loaded and rendered when it
            // arrives. Both paths skip rendering once onDestroy has set mIsExit.
            if (mTopNativeAd != null) {
                if (!mIsExit) {
                    View v = LayoutInflater.from(CADFiles3D_HoopsActivity.this).inflate(com.caltedex.android.R.layout.dialog_topon_ad, null);
                    ATNativeView atNativeView = v.findViewById(com.caltedex.android.R.id.atnativeView);
                    View nativeRootView = v.findViewById(com.tp.adx.R.id.native_outer_view);
                    //渲染View
                    TopOnSelfRenderViewUtil.renderView(CADFiles3D_HoopsActivity.this, mTopNativeAd, atNativeView, nativeRootView);
                    // The view is taken off any parent before being added, because a view can have
                    // only one parent.
                    if (v.getParent() != null) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    viewADLayout.removeAllViews();
                    viewADLayout.addView(v);
                }
            } else {
                TopOnAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_HoopsActivity.this, new SDKADAdapter<com.anythink.nativead.api.NativeAd>() {
                    @Override
                    public void onADLoadSuccess(com.anythink.nativead.api.NativeAd loadNativeAd) {
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTopNativeAd = loadNativeAd;
                            View v = LayoutInflater.from(CADFiles3D_HoopsActivity.this).inflate(com.caltedex.android.R.layout.dialog_topon_ad, null);
                            ATNativeView atNativeView = v.findViewById(com.caltedex.android.R.id.atnativeView);
                            View nativeRootView = v.findViewById(com.tp.adx.R.id.native_outer_view);
                            //渲染View
                            TopOnSelfRenderViewUtil.renderView(CADFiles3D_HoopsActivity.this, mTopNativeAd, atNativeView, nativeRootView);
                            if (v.getParent() != null) {
                                ((ViewGroup) v.getParent()).removeView(v);
                            }
                            viewADLayout.removeAllViews();
                            viewADLayout.addView(v);
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        }
        buttonDrawingAD_Cancel.setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            //跳转到付费页面
            JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
            Intent mIntent = new Intent(mContext, AccountProductShowActivity.class);
            mIntent.putExtra("title", mContext.getString(com.caltedex.android.R.string.account_user_upgrade_now));
            mIntent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            goBackForResult();
        });
        //关闭广告，跳转到会员购买
        remove_ads_layout.setOnClickListener(v -> {
            setUmengDataAnalysis("AD_DRAWING_BLOCKING");
            //显示会员介绍选择界面
            showADDrawing.dismissDialog();
            boolAD_ShowNow = false;
            // The current ad is destroyed and cleared before loadAds preloads another.
            if (mTopNativeAd != null) {
                mTopNativeAd.destory();
                mTopNativeAd = null;
            }
            CADFiles3D_HoopsActivity.this.loadAds();
            AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
            if (!checkUserLogin()) {
                //要求登录才能购买
                AppSharedPreferences.getInstance().setSkipToPay(true);
                gotoLoginPage();
            } else {
                Intent mIntent = new Intent(mContext, AccountProductPayShowActivity.class);
                mIntent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(mIntent, 170);
            }
            goBackForResult();
        });

        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogExit).setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            goBackForResult();
        });

        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogCancel).setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            boolAD_ShowNow = false;
            mTopNativeAd = null;
            loadAds();
        });

        showADDrawing.showDialogForWidth(0.7f);
        boolAD_ShowNow = true;
    }

    /**
     * 退出图纸
     */
    private void showDialogBackToEdit_No_ShowTradPlusAD(boolean hasLoaded) {
        // Builds the exit dialog with a TradPlus native ad, shown through showAd with the
        // dialog_tradplus_ad layout. hasLoaded false, which comes from a landscape screen with a
        // vertical own ad, forces the title-only layout.
        if (boolAD_ShowNow) {
            return;
        }
        boolAD_ShowNow = false;
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_CHAODING");
        //显示广告
        if (showADDrawing != null && showADDrawing.isShowingDialog()) {
            return;
        }
        showADDrawing = new MikyouCommonDialog(CADFiles3D_HoopsActivity.this, com.caltedex.android.R.layout.dialog_custom_cad_ad, "", false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        });
        showADDrawing.setTransparent(true);
        showADDrawing.setStokeWidth(0f);
        showADDrawing.isShowRadius(false);
        View viewDrawingAD = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.viewDrawingAD);
        FrameLayout viewADLayout = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.viewADLayout);
        LinearLayout remove_ads_layout = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.remove_ads_layout);
        ImageView imageButtonDrawingAd = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.imageViewDrawingAD);
        Button buttonDrawingAD_Cancel = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDrawingAD_Cancel);
        imageButtonDrawingAd.setVisibility(View.GONE);
        viewADLayout.setVisibility(View.VISIBLE);
        LinearLayout mTitleView = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.linearLayoutTitle);
        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.progressbar_ad_dialog).setVisibility(View.VISIBLE);
        TextView shape_view = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.shape_view);
        shape_view.setBackground(ContextCompat.getDrawable(CADFiles3D_HoopsActivity.this, com.caltedex.android.R.drawable.ad_exit_tradplus_bg));
        String today = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
        //每天弹窗清空前一天的记录
        String previousDay = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
        GCLogUtils.d("loadCADExitAd today=" + today + " previousDay=" + previousDay);
        //清空上一天的次数
        AppSharedPreferences.getInstance().removeKey("exit_cad_" + previousDay);
        int intCADAppExitADShowTimesTime = AppSharedPreferences.getInstance().getIntValue("exit_cad_" + today, 0);
        //是否有配置
        AppSetting_Ad mSeting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        if (mSeting_Ad == null || mSeting_Ad.getAd_setting_drawing() == null || intCADAppExitADShowTimesTime >= mSeting_Ad.getAd_setting_drawing().getShow_nums() || !hasLoaded) {
            //没有广告
            viewDrawingAD.setVisibility(View.GONE);
            remove_ads_layout.setVisibility(View.GONE);
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            // This branch counts the show, then shows a preloaded ad at once, or loads one and
            // shows it only if the activity has not been destroyed in the meantime.
            viewDrawingAD.setVisibility(View.VISIBLE);
            remove_ads_layout.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.GONE);
            //记录广告次数
            incrementAdShowNumber();
            //显示广告
            if (mTpCustomNativeAd != null) {
                if (!mIsExit) {
                    mTpCustomNativeAd.showAd(viewADLayout, com.caltedex.android.R.layout.dialog_tradplus_ad, "");
                }
            } else {
                TradPlusAdManager.getInstance().load3DCADExitNativeAd(CADFiles3D_HoopsActivity.this, new SDKADAdapter<TPCustomNativeAd>() {
                    @Override
                    public void onADLoadSuccess(TPCustomNativeAd loadTPCustomNativeAd) {
                        if (!mIsExit) {
                            GCLogUtils.d("界面未销毁显示广告");
                            mTpCustomNativeAd = loadTPCustomNativeAd;
                            if (mTpCustomNativeAd != null) {
                                mTpCustomNativeAd.showAd(viewADLayout, com.caltedex.android.R.layout.dialog_tradplus_ad, "");
                            }
                        } else {
                            GCLogUtils.d("界面已销毁不显示广告");
                        }
                    }
                });
            }
        }
        buttonDrawingAD_Cancel.setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            //跳转到付费页面
            JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_BLOCKING");
            Intent mIntent = new Intent(mContext, AccountProductShowActivity.class);
            mIntent.putExtra("title", mContext.getString(com.caltedex.android.R.string.account_user_upgrade_now));
            mIntent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            goBackForResult();
        });
        //关闭广告，跳转到会员购买
        remove_ads_layout.setOnClickListener(v -> {
            setUmengDataAnalysis("AD_DRAWING_BLOCKING");
            boolAD_ShowNow = false;
            mTpCustomNativeAd = null;
            showADDrawing.dismissDialog();
            CADFiles3D_HoopsActivity.this.loadAds();
            AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("退出图纸位关闭广告");
            if (!checkUserLogin()) {
                //要求登录才能购买
                AppSharedPreferences.getInstance().setSkipToPay(true);
                gotoLoginPage();
            } else {
                Intent mIntent = new Intent(mContext, AccountProductPayShowActivity.class);
                mIntent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, "ML2");
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(mIntent, 170);
            }
            goBackForResult();
        });
        if (mTitleView.getVisibility() == View.VISIBLE) {
            Button buttonDialogExit = showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogExit);
            buttonDialogExit.setText(getResources().getString(com.caltedex.android.R.string.ok));
        }
        // Exit also clears boolAD_ShowNow before leaving.
        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogExit).setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            boolAD_ShowNow = false;
            goBackForResult();
        });

        showADDrawing.getDialogView().findViewById(com.caltedex.android.R.id.buttonDialogCancel).setOnClickListener(v -> {
            showADDrawing.dismissDialog();
            boolAD_ShowNow = false;
            mTpCustomNativeAd = null;
            loadAds();
        });

        showADDrawing.showDialogForWidth(0.7f);
        boolAD_ShowNow = true;
    }

    /**
     * Passes progress on only if the task dialog has been created.
     */
    private void showProgressTaskValue(long progressCurrent, long progressMax) {
        if (mProgressTask_Self != null) {
            mProgressTask_Self.setProgress(progressCurrent, progressMax);
        }
    }

    /**
     * Creates the non-cancelable loading dialog once, then shows it. Its own cancel button hides
     * both progress dialogs, sets boolCancelLoading so a pending submit result only leaves, and
     * leaves the screen.
     */
    private void showProgressLoading_Self() {
        try {
            boolCancelLoading = false;
            if (mProgressLoading_Self == null) {
                //使用Builder类美化提示框
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                builder.setTitle("");
                builder.setCancelable(false);
                mProgressLoading_Self = builder.create();
                mProgressLoading_Self.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideProgressLoading_Self();
                        hideProgressTask_Self();
                        boolCancelLoading = true;
                        goBackForResult();
                    }
                });
            }
            mProgressLoading_Self.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the pre-open tip according to the hoopsTipType app parameter. Below 1, it calls back
     * with 0 at once. At 1, it shows once a day by storing today's English-format date, and later
     * opens that day call back with 0. Above 1, it uses OK and Cancel texts and a second message.
     * Positive reports 2; negative reports 1 above 1 and 0 otherwise.
     */
    private void showOpen3DFile_HoopsTipType(Context context, final DialogInterface.OnClickListener mOnDiaLogListener) {
        int tipType = AppSharedPreferences.getInstance().getAppParams().getHoopsTipType();
        if (tipType < 1) {
            //完全不提示
            mOnDiaLogListener.onClick(null, 0);
            return;
        } else if (tipType == 1) {
            //每天提示一次
            String today = GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date());
            if (today.equalsIgnoreCase(AppSharedPreferences.getInstance().getStringValue("showOpen3DFile_HoopsTipType_Today", ""))) {
                //当天已经提示过，不提示
                mOnDiaLogListener.onClick(null, 0);
                return;
            } else {
                AppSharedPreferences.getInstance().setStringValue("showOpen3DFile_HoopsTipType_Today", GCDateUtils.getDateToString_YYYY_MM_DD_EN(new Date()));
            }
        }
        String textPositiveButton = context.getResources().getString(com.caltedex.android.R.string.account_user_upgrade);
        String textNegativeButton = context.getResources().getString(com.caltedex.android.R.string.chat_out_open_cad);
        String message = context.getResources().getString(com.caltedex.android.R.string.cad_3d_main_open_error_1);
        if (tipType > 1) {
            textPositiveButton = context.getResources().getString(com.caltedex.android.R.string.ok);
            textNegativeButton = context.getResources().getString(com.caltedex.android.R.string.cancel);
            message = context.getResources().getString(com.caltedex.android.R.string.cad_3d_main_open_error_2);
        }
        MikyouCommonDialog mOpen3DFile_HoopsTipType = new MikyouCommonDialog(context, context.getResources().getString(com.caltedex.android.R.string.public_prompt), message,
                textPositiveButton,
                textNegativeButton, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                //确定
                mOnDiaLogListener.onClick(dialog, 2);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                //取消
                if (tipType > 1) {
                    mOnDiaLogListener.onClick(dialog, 1);
                } else {
                    mOnDiaLogListener.onClick(dialog, 0);
                }
            }
        });
        mOpen3DFile_HoopsTipType.showDialog();
        mOpen3DFile_HoopsTipType.getParentView().findViewById(com.caltedex.android.R.id.checkBoxShowAgain).setVisibility(View.GONE);
    }
    private Context mContext = null;//当前Activity的上下文
    private CustomDialogProgressTask mProgressTask_Self = null;//进度条
    /**
     * Per-user, per-file cache folder for pieces and geometry files, set in get3DFileTransferInfo
     * and empty before that.
     */
    private String FOLDER_DOWNLOAD_PATH_3D = "";
    private PopupWindow popupWindowTopMenus = null;//右上角展开菜单
    private ArrayList<String> m_vsfHashCodeList; //异步下载分片文件的hashCode
    /**
     * Upload request in flight. The task dialog's cancel button cancels it.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    /**
     * False while the login page opened by start3DFileProcess is pending. onResume or the login
     * event sets it back to true and resumes once.
     */
    private volatile boolean boolGoToLoginReturnStatus = true;
    /**
     * Index of the piece being downloaded in the sequential chain. It starts at -1 so the first
     * increment gives 0.
     */
    private int intTaskIndex = -1;
    private int intTaskCount = 0;
    /**
     * Measurement state: -1 until decided, 0 when measurement is reported but there is no usable
     * geometry list, and 1 once the geometry chain has finished.
     */
    private int m_MeasureSupported = -1;
    /**
     * Geometry chain state: index, count and the geoUrls array of objects holding url and hash.
     */
    private int intTaskIndex_Brep = -1;
    private int intTaskCount_Brep = 0;
    private JSONArray jsonArrayBrepData;

    //显示自定义下载进度对话框
    private void showProgressTask_Self(String strTitle, String strMessage, String fileIcon) {
        // Creates the task dialog once, resets it to 0 of 0 and shows it if it is hidden. Its
        // cancel button hides both dialogs; only when an upload is in flight does it cancel that
        // upload and leave the screen.
        try {
            if (mProgressTask_Self == null) {
                mProgressTask_Self = new CustomDialogProgressTask(mContext);
                mProgressTask_Self.setProgressStyle(1);
                mProgressTask_Self.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String buttonText) {
                        //关闭下载执行的异步任务
                        hideProgressTask_Self();//用户执行了取消操作，隐藏进度框
                        hideProgressLoading_Self();//停止当前页面的加载图标

                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();//取消下载执行的异步任务

                            hideProgressLoading_Self();//结束网页载入动画
                            goBackForResult();//往最近调用的Activity执行回传处理
                        }
                    }
                });
            }
            mProgressTask_Self.setTitle(strTitle);
            mProgressTask_Self.setMessage(strMessage);
            mProgressTask_Self.setFileIcon(fileIcon);
            mProgressTask_Self.setProgress(0L, 0L);

            if (mProgressTask_Self != null && !mProgressTask_Self.isShowing()) {
                mProgressTask_Self.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the header menu as a full-screen, transparent popup dropped below the button. The
     * popup is built on first use and reused, so the share item exists only if checkChinaPoint()
     * was true at that time. Share passes strURL and the page title to shareToSystem_WebPage, the
     * other item opens strURL in the system browser, and a tap on the background dismisses the
     * popup.
     */
    private void showTopMenusPopupWindow(View v) {
        try {
            JNIMethodCall.setUmengDataAnalysis("CALL_MORE");

            View popupView = View.inflate(mContext, R.layout.popup_webview_share, null);
            if (popupWindowTopMenus == null) {
                LinearLayout viewShareContent = (LinearLayout) popupView.findViewById(R.id.viewShareContent);

                if (checkChinaPoint()) {
                    TextView buttonShare = new TextView(mContext);
                    int intPadding = GCDeviceUtils.dip2px(10);
                    buttonShare.setPadding(intPadding, intPadding, intPadding, intPadding);
                    buttonShare.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    buttonShare.setGravity(Gravity.CENTER_VERTICAL);
                    buttonShare.setTextSize(16);
                    buttonShare.setTextColor(Color.BLACK);
                    buttonShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share, 0, 0, 0);//显示到左边
                    buttonShare.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
                    buttonShare.setText(mContext.getString(R.string.share));
                    buttonShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindowTopMenus.dismiss();
                            GCShareUtils shareUtils = new GCShareUtils(mContext);
                            shareUtils.shareToSystem_WebPage(CADFiles3D_HoopsActivity.this, strURL, appX5WebViewOpen3D.getTitle());
                        }
                    });//绑定点击事件
                    viewShareContent.addView(buttonShare);
                }

                TextView buttonOpenBySystem = new TextView(mContext);
                int intPadding = GCDeviceUtils.dip2px(10);
                buttonOpenBySystem.setPadding(intPadding, intPadding, intPadding, intPadding);
                buttonOpenBySystem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                buttonOpenBySystem.setGravity(Gravity.CENTER_VERTICAL);
                buttonOpenBySystem.setTextSize(16);
                buttonOpenBySystem.setTextColor(Color.BLACK);
                buttonOpenBySystem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser, 0, 0, 0);//显示到左边
                buttonOpenBySystem.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
                buttonOpenBySystem.setText(mContext.getString(R.string.open_url_by_system));
                buttonOpenBySystem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowTopMenus.dismiss();
                        //唤起系统浏览器
                        GCDeviceUtils.gotoSystemWebView(mContext, strURL);
                    }
                });//绑定点击事件
                viewShareContent.addView(buttonOpenBySystem);

                popupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();
                    }
                });//如果点击空白位置，隐藏PopupWindow

                popupWindowTopMenus = new PopupWindow(popupView);
                popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowTopMenus.setFocusable(true);
                popupWindowTopMenus.setTouchable(true);
                popupWindowTopMenus.setOutsideTouchable(true);
                popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());//设置为透明
                popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);

                popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//防止键盘挡住信息
            }

            popupWindowTopMenus.showAsDropDown(v);//在锚点控件下方弹出
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Downloads an intercepted piece into the cache folder under its URL file name, then calls
     * handleFileDownload on the page with the escaped URL. On the next request for that piece, the
     * interceptor finds the file and serves it from disk. A failed download toasts and leaves the
     * screen.
     */
    private void simulateAsyncDownloadHandling(final WebView view, final String url) {
        // 异步下载文件，下载完毕后通知前端

        xUtilsAPI.DownloadFile(url, FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(url), false, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(final Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest \u62e6\u622a\u4e0b\u8f7d\u5931\u8d25=" + ex.getMessage());

                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));

                goBackForResult();//往最近调用的Activity执行回传处理
            }

            @Override
            public void onSuccess(File result) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest \u62e6\u622a\u4e0b\u8f7d\u6210\u529f=" + result.getPath());

                // Posted to the view so that loadUrl runs on the view's thread.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // 通知前端下载完成
                        view.loadUrl("javascript:handleFileDownload('" + escapeJsString(url) + "')");

                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest \u62e6\u622a\u4e0b\u8f7d\u6210\u529f\uff0c\u62e6\u622a\u5730\u5740\u5237\u65b0=" + url);
                    }
                });
            }
        });
    }

    /**
     * Same as above but saves to the given cache path. On failure it still leaves the screen, and
     * it also sends the page the URL with cacheFile=false, which skips the interceptor's cache
     * branch.
     */
    private void simulateAsyncDownloadHandling(final WebView view, final String url, final String jsCacheFilePath) {
        // 异步下载文件到指定缓存路径，下载完毕后通知前端

        xUtilsAPI.DownloadFile(url, jsCacheFilePath, false, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(final Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile\u62e6\u622a\u4e0b\u8f7d\u5931\u8d25=" + ex.getMessage());

                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));

                goBackForResult();//往最近调用的Activity执行回传处理

                //重新替换拦截地址
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        //静态文件缓存方式，关闭cacheFile的缓存功能
                        String newUrl = url.replace("cacheFile=true", "cacheFile=false");
                        view.loadUrl("javascript:handleFileDownload('" + escapeJsString(newUrl) + "')");

                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile\u62e6\u622a\u4e0b\u8f7d\u6210\u529f\uff0c\u62e6\u622a\u5730\u5740\u5237\u65b0=" + newUrl);
                    }
                });
            }

            @Override
            public void onSuccess(File result) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile\u62e6\u622a\u4e0b\u8f7d\u6210\u529f=" + result.getPath());

                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // 通知前端下载完成
                        view.loadUrl("javascript:handleFileDownload('" + escapeJsString(url) + "')");

                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile\u62e6\u622a\u4e0b\u8f7d\u6210\u529f\uff0c\u62e6\u622a\u5730\u5740\u5237\u65b0=" + url);
                    }
                });
            }
        });
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/:._-?=&,~+#".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Pads short hex to four digits, so 0x7 becomes 0007. A char is 16 bits wide, so
                // the hex never needs more than four digits.
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Device-file path. With network and login it calls checkStatus. Without login it clears the
     * return flag and opens login, and onResume or the login event resumes later. Offline, a
     * dialog explains; its positive button leaves and the other only closes it.
     */
    private void start3DFileProcess() {
        if (checkNetworkAvailable(false)) {
            if (checkUserLogin()) {
                checkStatus();
            } else {
                boolGoToLoginReturnStatus = false;
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity gotoLoginPage=111111111111111111111111111111111111111111111111111111111111111111");
                gotoLoginPage();
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity gotoLoginPage=222222222222222222222222222222222222222222222222222222222222222222");
            }
        } else {
            //自定义对话框显示
            MikyouCommonDialog dialog = new MikyouCommonDialog(
                    mContext,
                    this.getResources().getString(R.string.public_prompt),
                    this.getResources().getString(R.string.open_3d_network_error),
                    this.getResources().getString(R.string.guide_view_tips_close),
                    false,
                    true
            );
            dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int id) {
                    dialog.dismiss();
                }

                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
                    dialog.dismiss();

                    goBackForResult();//往最近调用的Activity执行回传处理
                }
            });
            dialog.showDialog();
        }
    }

    /**
     * Advances the sequential piece chain. It downloads the next piece through download_3D_Split,
     * whose callbacks call back here, and opens the viewer once the index passes the last piece.
     * With 3 pieces, calls run indexes 0, 1 and 2, and the fourth call opens the page.
     */
    private void startDownloadSplitFile() {
        intTaskIndex++;
        if (intTaskCount > 0 && intTaskIndex >= 0 && intTaskIndex < intTaskCount) {
            //创建下载目录
            if (!GCFileUtils.isFileExist(FOLDER_DOWNLOAD_PATH_3D)) {
                File file_folder_version = new File(FOLDER_DOWNLOAD_PATH_3D);
                file_folder_version.mkdirs();
            }

            String localSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(intTaskIndex));
            String hashcode = "";
            // With no hash for this index, the cached piece is trusted without an MD5 check.
            if (m_vsfHashCodeList != null && m_vsfHashCodeList.size() > intTaskIndex) {
                hashcode = m_vsfHashCodeList.get(intTaskIndex);
            }
            download_3D_Split(m_vsfUrlSplitList.get(intTaskIndex), localSavePath, hashcode);
        } else {
            GCLogUtils.d("CADFiles3D_HoopsActivity \u4e0b\u8f7d\u5206\u7247\u5b8c\u6210\uff0c\u5f00\u59cb\u5f00\u56fe");

            //开始打开文件
            open3DFile(str3DFileId);
        }

        // Logged on every step, so each line shows the time so far, not only the total.
        GCLogUtils.d("\u9996\u6b21\u4e0b\u8f7d\u5206\u7247\u603b\u8017\u65f6=" + (System.currentTimeMillis() - download_StartTime));
    }

    /**
     * Variant that downloads every piece before opening. When isMeasure() is true and the geometry
     * list has non-empty geoUrls, the geometry chain starts; otherwise measurement is marked 0.
     * Cached pieces whose MD5 differs from a non-empty hash are deleted, then the piece chain
     * starts. The two chains then run side by side.
     */
    private void startDownloadSplitFile_First() {
        download_StartTime = System.currentTimeMillis();
        if (m_FileTransferInfo_3D != null) {
            //当前是否支持测量功能
            if (m_FileTransferInfo_3D.isMeasure()) {
                if (m_FileTransferInfo_3D.isBrep()) {
                    //服务器支持Brep文件服务
                    if (m_FileTransferInfo_3D.getGeoSplitList().containsKey("geoUrls")) {
                        //Brep数据存在的情况下进行处理
                        if (!m_FileTransferInfo_3D.getGeoSplitList().getJSONArray("geoUrls").isEmpty()) {
                            //使用Brep数据进行测量
                            startDownload_Brep();
                        } else {
                            m_MeasureSupported = 0;
                        }
                    } else {
                        m_MeasureSupported = 0;
                    }
                } else {
                    m_MeasureSupported = 0;
                }
            }
        }

        if (intTaskCount > 0) {
            String localSavePath, hashCode;

            for (int intIndex = 0; intIndex < intTaskCount; intIndex++) {
                //获取分片文件的本地保存路径
                localSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(intIndex));
                hashCode = "";
                if (m_vsfHashCodeList != null && m_vsfHashCodeList.size() > intIndex) {
                    hashCode = m_vsfHashCodeList.get(intIndex);
                }

                if (GCFileUtils.isFileExist(localSavePath)) {
                    //本地文件MD5与hashCode不一致时删除，重新下载
                    if (!TextUtils.isEmpty(hashCode) && !GCFileUtils.getFileMD5(localSavePath).equalsIgnoreCase(hashCode)) {
                        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone download_3D_Split=checkMD5\u4e0d\u4e00\u6837\u9700\u8981\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d=" + GCFileUtils.isFileExist(localSavePath));

                        GCFileUtils.deleteFile(localSavePath);
                    }
                }
            }
        }

        //逐个下载分片文件，完成后打开当前文件
        startDownloadSplitFile();
    }

    /**
     * Path used after transfer info arrives. It only removes cached pieces whose MD5 differs from
     * their hash, then opens the viewer at once; missing pieces are fetched on demand by the
     * request interceptor.
     */
    private void startDownloadSplitFile_First_Hoops() {
        if (intTaskCount > 0) {
            String localSavePath, hashCode;

            for (int intIndex = 0; intIndex < intTaskCount; intIndex++) {
                //获取分片文件的本地保存路径
                localSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(intIndex));
                // As in the other path, a null or shorter hash list gives an empty hash.
                hashCode = "";
                if (m_vsfHashCodeList != null && m_vsfHashCodeList.size() > intIndex) {
                    hashCode = m_vsfHashCodeList.get(intIndex);
                }

                if (GCFileUtils.isFileExist(localSavePath)) {
                    //本地文件MD5与hashCode不一致时删除，重新下载
                    String localMD5 = GCFileUtils.getFileMD5(localSavePath);

                    GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone local MD5=" + localMD5);
                    GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone url MD5=" + hashCode);

                    // The comparison ignores case, so an upper-case hash from the server matches a
                    // lower-case MD5.
                    if (!TextUtils.isEmpty(hashCode) && !localMD5.equalsIgnoreCase(hashCode)) {
                        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone download_3D_Split=checkMD5\u4e0d\u4e00\u6837\u9700\u8981\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d=" + GCFileUtils.isFileExist(localSavePath));

                        GCFileUtils.deleteFile(localSavePath);
                    }
                }
            }
        }

        //开始打开文件
        open3DFile(str3DFileId);
    }

    /**
     * Prepares the geometry chain from geoUrls and deletes cached files whose MD5 differs from a
     * non-empty hash. It then starts downloading the files one by one.
     */
    private void startDownload_Brep() {
        download_StartTime = System.currentTimeMillis();

        jsonArrayBrepData = m_FileTransferInfo_3D.getGeoSplitList().getJSONArray("geoUrls");
        intTaskCount_Brep = jsonArrayBrepData.size();

        if (intTaskCount_Brep > 0) {
            for (int intIndex = 0; intIndex < intTaskCount_Brep; intIndex++) {
                //获取Brep文件的下载地址
                String fileUrl = jsonArrayBrepData.getJSONObject(intIndex).getString("url");
                String fileHash = jsonArrayBrepData.getJSONObject(intIndex).getString("hash");
                String fileLocalSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(fileUrl);

                if (GCFileUtils.isFileExist(fileLocalSavePath)) {
                    //本地文件MD5与hash不一致时删除，重新下载
                    if (!TextUtils.isEmpty(fileHash) && !GCFileUtils.getFileMD5(fileLocalSavePath).equalsIgnoreCase(fileHash)) {
                        GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Brep checkMD5\u4e0d\u4e00\u6837\u9700\u8981\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d=" + GCFileUtils.isFileExist(fileLocalSavePath));

                        GCFileUtils.deleteFile(fileLocalSavePath);
                    }
                }
            }
        }

        //开始逐个下载Brep文件
        startDownloadBrepFile();
    }

    /**
     * Advances the geometry chain. Once past the last entry, each geometry file present on disk is
     * registered with JNIVisualize.SetBrepFile and measurement is marked 1; a file that failed to
     * download is left out.
     */
    private void startDownloadBrepFile() {
        intTaskIndex_Brep++;
        if (intTaskCount_Brep > 0 && intTaskIndex_Brep >= 0 && intTaskIndex_Brep < intTaskCount_Brep) {
            //创建下载目录
            if (!GCFileUtils.isFileExist(FOLDER_DOWNLOAD_PATH_3D)) {
                File file_folder_version = new File(FOLDER_DOWNLOAD_PATH_3D);
                file_folder_version.mkdirs();
            }

            String fileUrl = jsonArrayBrepData.getJSONObject(intTaskIndex_Brep).getString("url");
            String fileHash = jsonArrayBrepData.getJSONObject(intTaskIndex_Brep).getString("hash");

            download_3D_Brep(fileUrl, FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(fileUrl), fileHash);
        } else {
            if (intTaskCount_Brep > 0) {
                for (int intIndex = 0; intIndex < intTaskCount_Brep; intIndex++) {
                    //获取Brep文件的本地保存路径
                    String fileUrl = jsonArrayBrepData.getJSONObject(intIndex).getString("url");
                    String fileLocalSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(fileUrl);

                    if (GCFileUtils.isFileExist(fileLocalSavePath)) {
                        //设置已下载的Brep文件
                        JNIVisualize.SetBrepFile(fileLocalSavePath);
                    }
                }
            }

            m_MeasureSupported = 1;
        }

        GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Brep \u9996\u6b21\u4e0b\u8f7d\u5206\u7247\u603b\u8017\u65f6=" + (System.currentTimeMillis() - download_StartTime));
    }
    /**
     * The conversion waiting popup, closed through transformBatch3D_Waiting_Close.
     */
    private BasePopupView mXPopup_Public_Current;
    /**
     * Source of the file, from the open3DFrom extra. A value of 2 also changes the URL share flag,
     * the retry mode and the login-event handling.
     */
    private int open3DFrom = 0;
    /**
     * Keeps the 3-second conversion re-check going. transformBatch3D sets it on status 0; it is
     * cleared when the waiting popup closes or moves to the background.
     */
    private boolean bool_checkTaskStatus3D_888801_Loop = false;
    /**
     * Set when the user cancels the loading dialog; the submit callback then only leaves.
     */
    private boolean boolCancelLoading = false;
    /**
     * Local path waiting for the 3D view function point before it can be uploaded. Events 1118495
     * and 16777209 resume it.
     */
    private String m_strTransformFilePath_Current = "";

    /**
     * Asks the server whether the device file is already in the cloud. If it is not (fileStatus 0
     * or absent), uploadFileCheck runs when the 3D view function point is available; otherwise the
     * path is parked. An uploaded file is recorded as a recent 3D file, and the code branches on
     * transformStatus, which is 3 when missing.
     */
    public void checkStatus() {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        NewBaseAPI.checkStatus(str3DFilePath, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("checkStatus 请求失败=", e.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideProgressLoading_Public();
                GCLogUtils.d("NewBaseAPI checkStatus 请求成功=" + result);
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getData());
                    if (jsonObject != null) {
                        int fileStatus = 0;
                        if (jsonObject.containsKey("fileStatus")) {
                            fileStatus = jsonObject.getIntValue("fileStatus");
                        }
                        if (fileStatus == 0) {
                            // 文件没有上传至云空间
                            if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                                // 上传至云空间
                                uploadFileCheck(str3DFilePath);
                            } else {
                                m_strTransformFilePath_Current = str3DFilePath;
                                m_strTransformFileId_Current = "";
                                m_boolTransformStatus = false;
                            }
                        } else {
                            // 文件已上传至云空间
                            int transformStatus = 3;
                            if (jsonObject.containsKey("transformStatus")) {
                                transformStatus = jsonObject.getIntValue("transformStatus");
                            }
                            String newFileId = "";
                            String newFileInfo = "{}";
                            if (jsonObject.containsKey("fileInfo")) {
                                newFileInfo = jsonObject.getString("fileInfo");
                            }
                            MyCloudFile myCloudFile = JSON.parseObject(newFileInfo, MyCloudFile.class);
                            if (myCloudFile != null) {
                                // str3DFileId is replaced here, so later conversion, folder and
                                // viewer calls use the cloud id instead of the local path.
                                newFileId = myCloudFile.getFileId();//文件Id
                                str3DFileId = newFileId;
                                FileModel fileModelShow = new FileModel();
                                fileModelShow.setUser_id(AppSharedPreferences.getInstance().getUserId());
                                fileModelShow.setFileContent("open3DFrom_Cloud");
                                // The recent-file entry uses getId() as both file id and path,
                                // while str3DFileId takes getFileId().
                                fileModelShow.setFileId(myCloudFile.getId());
                                fileModelShow.setFileName(myCloudFile.getName());
                                fileModelShow.setFileIcon(myCloudFile.getThumbkey());
                                fileModelShow.setFilePath(myCloudFile.getId());
                                fileModelShow.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(myCloudFile.getModifyTimestamp()));
                                fileModelShow.setFileSize(myCloudFile.getSize());
                                fileModelShow.setFileSizeShow(GCFileUtils.formatFileSize(myCloudFile.getSize()));
                                fileModelShow.setFileFrom("3d");
                                ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModelShow);
                            }
                            // Cases follow checkTaskStatus3D_Show, except that 0 always toasts and
                            // leaves and unknown values do nothing.
                            switch (transformStatus) {
                                case 3:
                                    if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                                        transformBatch3D(str3DFileId, false);
                                    } else {
                                        m_strTransformFileId_Current = str3DFileId;
                                        m_boolTransformStatus = false;
                                    }
                                    break;
                                case 1:
                                    getFileTransferInfo_3D(str3DFileId);
                                    break;
                                case 2:
                                    // 转换出错
                                    transformBatch3D_Error_Show();
                                    break;
                                case 0:
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.open_3d_share_transformStatus0_0));
                                    goBackForResult();
                                    break;
                            }
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        goBackForResult();
                    }
                } else if (result.isReLogin()) {
                    gotoLoginPage();
                } else {
                    if (AppException.handleAccountException(mContext, result)) {
                        goBackForResult();
                    }
                }
            }
        });
    }

    /**
     * Shows a modal waiting popup that the back key and outside taps cannot close. The first press
     * of its first button, while it still shows the background label, stops polling and turns the
     * popup into a notice with a close label; for device files it also reveals the go-to button.
     * The next press closes and leaves. The go-to button closes and looks up the 3D cloud folder.
     */
    private void transformBatch3D_Waiting_Show() {
        mXPopup_Public_Current = new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new CenterPopupView(mContext) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_progress_open3d;
                    }

                    @Override
                    protected PopupAnimator getPopupAnimator() {
                        return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        View progressBarWaiting = findViewById(R.id.progressBarWaiting);
                        TextView textViewWaitingTitle = (TextView) findViewById(R.id.textViewWaitingTitle);
                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));
                        final String strButton1 = mContext.getResources().getString(R.string.open_3d_transform_background);
                        final Button buttonWaitingCancel = (Button) findViewById(R.id.buttonWaitingCancel);
                        buttonWaitingCancel.setText(strButton1);
                        final Button viewLineVertical = (Button) findViewById(R.id.viewLineVertical);
                        final Button buttonWaitingGoTo = (Button) findViewById(R.id.buttonWaitingGoTo);
                        buttonWaitingGoTo.setText(mContext.getResources().getString(R.string.open_3d_transform_status_see));
                        AppCompatImageView imageViewWaitingProgress = (AppCompatImageView) findViewById(R.id.imageViewWaitingProgress);
                        GlideUtils.display(mContext, imageViewWaitingProgress, R.drawable.open3d_progress);
                        buttonWaitingCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bool_checkTaskStatus3D_888801_Loop = false;
                                if (buttonWaitingCancel.getText().toString().equalsIgnoreCase(strButton1)) {
                                    progressBarWaiting.setVisibility(View.GONE);
                                    textViewWaitingTitle.setGravity(Gravity.LEFT);
                                    textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4));
                                    buttonWaitingCancel.setText(mContext.getResources().getString(R.string.guide_view_tips_close));
                                    if (open3DFrom == 0) {
                                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4_1));
                                        viewLineVertical.setVisibility(View.VISIBLE);
                                        buttonWaitingGoTo.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    transformBatch3D_Waiting_Close();
                                    goBackForResult();
                                }
                            }
                        });
                        buttonWaitingGoTo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                transformBatch3D_Waiting_Close();
                                // 直接跳转至文件所在文件夹位置
                                getFolderId();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Closing through here also stops the re-check loop.
     */
    private void transformBatch3D_Waiting_Close() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
        bool_checkTaskStatus3D_888801_Loop = false;
    }

    /**
     * Requests conversion for a cloud file id. With isTransForm false, the waiting popup opens and
     * the reply's status is acted on: 1 fetches the piece list, 0 starts the 3-second re-check
     * loop, 2 shows the failure dialog. With isTransForm true, the reply only toasts. Parked ids
     * are cleared before the request, so an event cannot start the same conversion again.
     */
    private void transformBatch3D(final String fileId, final boolean isTransForm) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        if (!isTransForm) {
            transformBatch3D_Waiting_Show();
        }
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;
        NewBaseAPI.transformBatch3D(fileId, isTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                String errorInfo = e.getMessage();
                GCLogUtils.e("transformBatch3D", errorInfo);
                //Close WaitingView
                GCLogUtils.d("transformBatch3D_Waiting_Close onError");
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d("NewBaseAPI transformBatch3D 请求成功=" + result);
                if (result.isSuccess()) {
                    String strData = result.getData();
                    if (!isTransForm) {
                        FileModel fileModel = JSON.parseObject(strData, FileModel.class);
                        if (fileModel != null) {
                            switch (fileModel.getTransformStatus()) {
                                case 1:
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D" + fileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();
                                    getFileTransferInfo_3D(str3DFileId);
                                    break;
                                case 0:
                                    // 延时后再次查询转换状态
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message message = handlerMain.obtainMessage();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("fileId", fileId);
                                    // Always true inside this branch, matching the boolOpen3D of
                                    // the first check.
                                    bundle.putBoolean("boolOpen3D", !isTransForm);
                                    message.setData(bundle);
                                    message.what = 888801;
                                    handlerMain.sendMessageDelayed(message, 3000);
                                    break;
                                case 2:
                                    //转换失败
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D" + fileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();
                                    transformBatch3D_Error_Show();
                                    break;
                            }
                        } else {
                            //数据解析异常，提示并返回前一页
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            goBackForResult();
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    }
                } else {
                    if (AppException.handleAccountException(mContext, result)) {
                        GCLogUtils.d("transformBatch3D_Waiting_Close handleAccountException");
                        transformBatch3D_Waiting_Close();
                        goBackForResult();
                    }
                }
            }
        });
    }

    /**
     * Failure dialog. With no customer-service id configured, the text adds the phone line and the
     * positive button text is empty. Otherwise the positive button opens customer service and
     * leaves once its callback fires. The close button leaves.
     */
    private void transformBatch3D_Error_Show() {
        String strWeChatNumber = AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX();
        String strDialogContent = "";
        String strDialogButtonOk = "";
        if (TextUtils.isEmpty(strWeChatNumber)) {
            strDialogContent = getResources().getString(R.string.open_3d_share_transformStatus2_1) + "\n" + getResources().getString(R.string.customer_service_phone);
        } else {
            strDialogButtonOk = getResources().getString(R.string.contact_customer_service);
            strDialogContent = getResources().getString(R.string.open_3d_share_transformStatus2_1);
        }
        final MikyouCommonDialog commonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.public_prompt),
                strDialogContent,
                strDialogButtonOk,
                getResources().getString(R.string.guide_view_tips_close),
                false,
                false);
        commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                goBackForResult();
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                GCDeviceUtils.openWX_CustomerService(CADFiles3D_HoopsActivity.this, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goBackForResult();
                    }
                });
            }
        });
        commonDialog.showDialog();
    }

    /**
     * Asks the server how to upload the device file (type 4). If direct upload is allowed, the
     * file first goes to the returned URL; otherwise it goes straight to the submit call. Both
     * paths carry the serial id. The over-limit code, the 0202004 and 0202011 sync codes and
     * re-login each have their own handling.
     */
    private void uploadFileCheck(final String strFilePath) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        APIManager.getInstance().uploadFileCheck2(strFilePath, 4, new APIManager.DataCallBack<PublicResponseJSON>() {
            @Override
            public void onCall(PublicResponseJSON result) {
                hideProgressLoading_Self();
                hideProgressTask_Self();
                if (result.isSuccess()) {
                    AppOSSConfig ossConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);
                    if (ossConfig.isUploadFile()) {
                        // OSS直传服务器
                        uploadFileTo_OSS_Server(strFilePath, true, ossConfig.getUploadUrl(), ossConfig.getFileUploadSerialId());
                    } else {
                        uploadFileStart_Special_OSS_Submit(strFilePath, false, ossConfig.getFileUploadSerialId());
                    }
                } else {
                    if (result.isReLogin(result.getRtnCode())) {
                        clearLoginInfo();
                    } else if (result.isCode_0202001()) {
                        showFileSizeOverLimitMessage(mContext, result.getMsg());
                    } else if (result.isCode_0202004()) {
                        handleSyncResult("0202004");
                    } else if (result.isCode_0202011()) {
                        handleSyncResult("0202011");
                    } else {
                        if (AppException.handleAccountException(mContext, result)) {
                            goBackForResult();
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Uploads the file while the task dialog shows progress from onLoading. Success continues to
     * the submit call with isOssUpload true; failure toasts and leaves. The returned handle lets
     * the dialog's cancel abort the upload.
     */
    private void uploadFileTo_OSS_Server(final String strFilePath, final boolean isOssUpload, String strUploadUrl, final String strUploadSerialId) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        showProgressTask_Self(mContext.getResources().getString(R.string.open_3d_upload_tips), GCFileUtils.getFileName(strFilePath), strFilePath);
        boolCancelLoading = false;
        mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(strUploadUrl, strFilePath, new APIManager.FileUploadCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("uploadFileTo_OSS_Server onLoading=============" + current + "/" + total);
                mProgressTask_Self.setProgress(current, total);
            }

            @Override
            public void onCall(String result, boolean success) {
                if (success) {
                    GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = " + result);
                    uploadFileStart_Special_OSS_Submit(strFilePath, true, strUploadSerialId);
                } else {
                    GCLogUtils.e("uploadFileTo_OSS_Server onError = ");
                    hideProgressLoading_Self();
                    hideProgressTask_Self();
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    goBackForResult();
                }
            }
        });
    }

    /**
     * Registers the upload with the server. On success it records the new cloud file as a recent
     * 3D file and starts conversion with the waiting popup. If the loading dialog was cancelled in
     * the meantime, the result is ignored and the screen is left.
     */
    private void uploadFileStart_Special_OSS_Submit(final String strFilePath, boolean isOssUpload, final String strUploadSerialId) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        boolCancelLoading = false;
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit2(strFilePath, 4, isOssUpload, strUploadSerialId, new APIManager.FileUploadCallBack<PublicResponseJSON>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onCall(PublicResponseJSON result, boolean success) {
                GCLogUtils.d(BaseActivity.TAG, "uploadFileStart_Special_OSS_Submit onSuccess = " + result);
                hideProgressLoading_Self();
                hideProgressTask_Self();
                if (!boolCancelLoading) {
                    if (result.isSuccess()) {
                        MyCloudFile myCloudFile = JSON.parseObject(result.getData(), MyCloudFile.class);
                        if (myCloudFile != null) {
                            String newFileId = myCloudFile.getFileId();//文件Id
                            str3DFileId = newFileId;
                            FileModel fileModelShow = new FileModel();
                            fileModelShow.setUser_id(AppSharedPreferences.getInstance().getUserId());
                            fileModelShow.setFileContent("open3DFrom_Cloud");
                            fileModelShow.setFileId(myCloudFile.getId());
                            fileModelShow.setFileName(myCloudFile.getName());
                            fileModelShow.setFileIcon(myCloudFile.getThumbkey());
                            fileModelShow.setFilePath(myCloudFile.getId());
                            fileModelShow.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(myCloudFile.getModifyTimestamp()));
                            fileModelShow.setFileSize(myCloudFile.getSize());
                            fileModelShow.setFileSizeShow(GCFileUtils.formatFileSize(myCloudFile.getSize()));
                            fileModelShow.setFileFrom("3d");
                            ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModelShow);
                        }
                        // 上传成功，直接转换
                        transformBatch3D(str3DFileId, false);
                    } else {
                        if (result.isReLogin(result.getRtnCode())) {
                            clearLoginInfo();
                        } else if (result.isCode_0202001()) {
                            showFileSizeOverLimitMessage(mContext, result.getMsg());
                        } else {
                            if (AppException.handleAccountException(mContext, result)) {
                                goBackForResult();
                                return;
                            }
                        }
                    }
                } else {
                    goBackForResult();
                }
            }
        });
    }

    /**
     * Header title, from the fileName_Input extra, the local file name or a share's name.
     */
    private String strFileName = "";
    /**
     * Folder id from getFolderId; stays empty until a non-zero id is returned.
     */
    private String str3DFolderID = "";
    /**
     * Lets onResume skip its first call after onCreate.
     */
    private boolean boolFirst = true;
    private String m_strTransformFileId_Current = "";//Convert the file Id to be opened currently
    private boolean m_boolTransformStatus = false;//Transformation status

    /**
     * Preloaded Google ad reused by loadGoogleADs and destroyed in onDestroy.
     */
    private NativeAd mGoogleUnifiedNativeAd = null;

    /**
     * 获取3D云盘目录Id，成功后跳转到云盘
     */
    public void getFolderId() {
        // Looks up folder type 13. The response's bizData is decrypted with getResponseDataForAES
        // before folderId is read. A missing folderId or one equal to "0" does nothing, and the
        // screen stays as it is.
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        NewBaseAPI.getFolderId(13, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("getFolderId 请求失败=", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                GCLogUtils.d("NewBaseAPI getFolderId 请求成功=" + result);
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()));
                    if (null != jsonObject && jsonObject.containsKey("folderId") && !"0".equalsIgnoreCase(jsonObject.getString("folderId"))) {
                        str3DFolderID = jsonObject.getString("folderId");
                        gotoCloud(str3DFolderID, str3DFileId);
                    }
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        //是否注册事件分发
        return true;
    }

    /**
     * Sets up the views; a setup failure toasts and finishes. For a view intent while a
     * CADFilesActivity in chat-file mode exists, it asks whether to leave that mode: the positive
     * button exits that activity and the negative one finishes this one. No file is loaded here;
     * getFileData_3D runs from receiveAllowUserAgreement_After, onNewIntent or event 1118495.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation follows the device, and showDialogBackToEdit_No reads the current
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onCreate=");

        try {
            mContext = CADFiles3D_HoopsActivity.this;
            setContentLayout(R.layout.activity_open_files_3d_webview);
            initViews();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(CADFiles3D_HoopsActivity.this);
        }

        // 判断是否为外部调起
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            if (AppManager.getInstance().isActivityExist(CADFilesActivity.class)) {
                if (CADFilesActivity.m_instance.mIsChatFileMode) {
                    MikyouCommonDialog MikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.chat_tips), mContext.getResources().getString(R.string.chat_out_open_file_tips)
                            , getResources().getString(R.string.chat_out_open_file), getResources().getString(R.string.chat_go_on), false);
                    MikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View positiveView, DialogInterface positiveDialog, int positiveId) {
                            positiveDialog.dismiss();
                            AppManager.getInstance().finishActivity(CADFiles3D_HoopsActivity.this);
                        }

                        @Override
                        public void dialogPositiveListener(View negativeView, DialogInterface negativeDialog, int negativeId) {
                            negativeDialog.dismiss();
                            CADFilesActivity.m_instance.exit();
                        }
                    });
                    MikyouCommonDialog.showDialog();
                }
            }
        }

        checkShow_ThanksForUserToUseCAD(CADFiles3D_HoopsActivity.this);

    }


    /**
     * A new launch calls finishActivityTopOther for this class, takes the new intent and starts
     * loading again through the tip dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onNewIntent=");
        AppManager.getInstance().finishActivityTopOther(CADFiles3D_HoopsActivity.class);
        try {
            setIntent(intent);
            getFileData_3D();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the first resume, a pending login return (flag false) is handled once. A logged-in
     * user gets the permission task when the home screen is not running, and the device-file flow
     * restarts; otherwise the screen is left.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onResume=");
        if (boolFirst) {
            boolFirst = false;
        } else {
            if (!boolGoToLoginReturnStatus) {
                boolGoToLoginReturnStatus = true;

                if (checkUserLogin()) {
                    if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                        startTaskUserPermission();
                    }

                    start3DFileProcess();
                } else {
                    goBackForResult();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onPause=");
    }

    /**
     * The back key does not finish the activity itself; it opens the exit dialog, whose buttons
     * decide.
     */
    @Override
    public void onBackPressed() {
        showDialogBackToEdit_No();
    }


    /**
     * Releases the web view callbacks and destroys any native ads held, then sets mIsExit so ad
     * loads that finish later skip rendering.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onDestroy=");
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewOpen3D);

        if (null != mGoogleUnifiedNativeAd) {
            mGoogleUnifiedNativeAd.destroy();
        }
        if (null != mTpCustomNativeAd) {
            mTpCustomNativeAd.onDestroy();
        }
        if (null != mTopNativeAd) {
            mTopNativeAd.destory();
        }

        mIsExit = true;
    }


    /**
     * EventBus 事件回调
     *
     * @param eventBusData
     */
    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        switch (eventBusData.getCode()) {
            case 2236975://用户登录状态
                GCLogUtils.d("CADFiles3DActivity USER_LOIGN_STATUS=" + checkUserLogin());
                // Setting the flag here stops onResume from repeating this resume. For shares, a
                // successful login only sends user info to the page. A failed login leaves unless
                // the file came from a share.
                boolGoToLoginReturnStatus = true;
                if ((Boolean) eventBusData.getData()) {
                    if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                        startTaskUserPermission();
                    }
                    if (open3DFrom == 2) {
                        Message message = handlerMain.obtainMessage();
                        message.what = 996;
                        handlerMain.sendMessage(message);
                    } else {
                        start3DFileProcess();
                    }
                } else if (open3DFrom != 2) {
                    goBackForResult();
                }
                break;
            case 1118495:
                // Resumes work parked for a missing function point. A parked local path is
                // uploaded; otherwise a parked cloud id is converted; each only if the function
                // point is now available. With nothing parked, an open page is told hoops-pay
                // true, or the file is loaded again.
                if (!TextUtils.isEmpty(m_strTransformFilePath_Current)) {
                    if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                        // The path is cleared only after an upload starts, so an event that
                        // arrives without the function point leaves it parked.
                        uploadFileCheck(str3DFilePath);
                        m_strTransformFilePath_Current = "";
                    }
                } else if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
                    if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                        transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
                    }
                } else {
                    if (isSuccessOpenFile) {
                        AppX5WebView.callH5_Method(appX5WebViewOpen3D, AppX5WebView.getCallH5_Method_String("onAppEvent", "hoops-pay", Boolean.valueOf(true)));
                        GCLogUtils.d("CADFiles3D_HoopsActivity JS hoops-pay=true");
                    } else {
                        getFileData_3D();
                    }
                }
                break;
            case 74256://是否允许用户协议后的操作
                GCLogUtils.d("CADFiles3DActivity APP_USER_AGREEMENT_ALLOW");
                // Only the top activity reacts, so a copy behind another screen does not start
                // loading.
                if (AppManager.checkActivityRunningTop(mContext, CADFiles3D_HoopsActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            case 69904://内部第三方SDK初始化成功
                GCLogUtils.d("CADFiles3DActivity APP_THIRD_SDK_LOAD_SUCCESS");
                if (AppManager.checkActivityRunningTop(mContext, CADFiles3D_HoopsActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            case 15728640:
                try {
                    // A failed cast is caught and printed, and the event is dropped.
                    ShareInfo shareInfo = (ShareInfo) eventBusData.getData();
                    if (null != shareInfo) {
                        strFileName = shareInfo.getFileName();
                        str3DFileId = shareInfo.getFileIds();
                        setTitleName(strFileName);
                        getFileTransferInfo_3D(str3DFileId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15728641:
                // Clears parked work, then takes the event's boolean as whether leaving should
                // open the home screen.
                m_strTransformFileId_Current = "";
                m_boolTransformStatus = false;
                isNeedOpenMainActivity = (boolean) eventBusData.getData();
                goBackForResult();
                break;
            case 16777209:
                // Resumes parked work without checking the function point.
                if (!TextUtils.isEmpty(m_strTransformFilePath_Current)) {
                    uploadFileCheck(str3DFilePath);
                    m_strTransformFilePath_Current = "";
                } else if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
                    transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
                }
                break;
            case 2237183://Advertising click callback
                // Only ad key "8" matters here: the exit ad is cached again and the SDK ad
                // preloaded again.
                if (eventBusData.getData().toString().equalsIgnoreCase("8")) {
                    GCLogUtils.d("ADDrawing", eventBusData.getData());
                    cacheAdDrawingData();
                    loadAds();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 3D文件无法打开时提示，可改用网页打开
     *
     * @param fileId 模型文件Id
     */
    public void open3DFile_H5(final String fileId) {
        // OK opens the H5 viewer URL for the file in the system browser, with the same share flag
        // as open3DFile. The other button shows an error dialog: customer-service contact when an
        // id is configured, otherwise a phone line. That dialog's close button leaves.
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.open_3d_open_error)
                , mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View positiveView, DialogInterface positiveDialog, int positiveId) {
                        String strOk = "";
                        String strContent = "";
                        String strCancel = "";
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX())) {
                            strCancel = getResources().getString(R.string.guide_view_tips_close);
                            strContent = getResources().getString(R.string.cad_openfile_error) + "\n" + getResources().getString(R.string.customer_service_phone);
                            strOk = "";
                        } else {
                            strOk = getResources().getString(R.string.contact_customer_service);
                            strCancel = getResources().getString(R.string.ok);
                            strContent = getResources().getString(R.string.cad_openfile_error);
                        }

                        MikyouCommonDialog MikyouCommonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.public_prompt), strContent
                                , strOk, strCancel, false, false);
                        MikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogNegativeListener(View positiveView, DialogInterface positiveDialog, int positiveId) {
                                goBackForResult();
                            }

                            @Override
                            public void dialogPositiveListener(View negativeView, DialogInterface negativeDialog, int negativeId) {
                                GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX());
                            }
                        });
                        MikyouCommonDialog.showDialog();
                    }

                    @Override
                    public void dialogPositiveListener(View negativeView, DialogInterface negativeDialog, int negativeId) {
                        String strWebPageUrl = NewBaseURL.getView3DUrl_H5(fileId, open3DFrom == 2 ? 1 : 0);
                        GCLogUtils.d(getTAG(), "webview View3DUrl_H5=" + strWebPageUrl);
                        GCDeviceUtils.gotoSystemWebView(mContext, strWebPageUrl);
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();

    }

    /**
     * 下载链接交给系统打开
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private final Context mContext;

        public MyWebViewDownLoadListener(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Every download link is handed to the system as a view intent. If no app can handle
            // it, the exception is printed and nothing else happens.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serves viewer resources from disk, answers certificate errors with a local error page, and
     * hands non-web links to other apps.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Host lookup, connect and timeout errors are only logged; no error page is loaded
            // here.
            super.onReceivedError(view, request, error);
            // 断网或者网络连接超时
            if (error.getErrorCode() == ERROR_HOST_LOOKUP || error.getErrorCode() == ERROR_CONNECT
                    || error.getErrorCode() == ERROR_TIMEOUT) {
                GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
            }
        }

        /**
         * 证书校验失败时不加载页面，显示错误页
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Both buttons do the same thing: cancel the connection and post 404 for the local
            // error page. setCancelable(false) keeps the user in the dialog until one of them is
            // pressed.
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("ReceivedSslError");
            builder.setMessage(error.toString());
            builder.setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    handler.cancel();
                    handlerMain.sendEmptyMessage(404);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    handler.cancel();
                    handlerMain.sendEmptyMessage(404);
                }
            });

            CustomDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         * 已缓存的文件直接从本地返回，未缓存的交给异步下载处理
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {

            // First path: a URL whose cacheFile query is true names a file <md5>_<name> in the app
            // system folder. An existing file is returned as octet-stream. A missing one is
            // downloaded in the background, and null lets the web view fetch the original.
            // Example: cacheFile=true&name=a.bin&md5=ab12 maps to <system path>ab12_a.bin.
            String strUrl = request.getUrl().toString();
            GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest url=" + strUrl);
            boolean jsCacheFile = Uri.parse(strUrl).getBooleanQueryParameter("cacheFile", false);
            String cacheFileName = Uri.parse(strUrl).getQueryParameter("name");
            String cacheFileMD5 = Uri.parse(strUrl).getQueryParameter("md5");
            if (jsCacheFile) {
                String strSystemPath = ApplicationStone.getInstance().getAppSystemPath();
                String strFilePath = strSystemPath + cacheFileMD5 + "_" + cacheFileName;
                // The joined path must resolve inside the system folder. A name such as ../x
                // resolves outside, and the request goes to the default handling.
                if (!isInsideFolder(strSystemPath, strFilePath)) {
                    GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile路径无效=" + strFilePath);
                    return super.shouldInterceptRequest(view, request);
                }

                if (!GCFileUtils.isFileExist(strFilePath)) {
                    GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile未下载=" + strFilePath);
                    simulateAsyncDownloadHandling(view, strUrl, strFilePath);
                    return null;
                } else {
                    try {
                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile已下载=" + strFilePath);
                        FileInputStream open = new FileInputStream(strFilePath);
                        WebResourceResponse response = new WebResourceResponse("application/octet-stream", "UTF-8", open);

                        // The permissive CORS headers let page script read the local response as
                        // though it came from any origin.
                        Map<String, String> header = new HashMap<>();
                        header.put("Access-Control-Allow-Origin", "*");
                        header.put("Access-Control-Allow-Methods", "GET, HEAD, PUT,OPTIONS");
                        header.put("Access-Control-Allow-Headers", "Content-Type");
                        response.setResponseHeaders(header);

                        return response;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Second path: URLs that match a listed piece, unless marked disableIntercept, are
            // served from the cache folder by file name, or fetched in the background when
            // missing. An IOException while opening the file falls back to the default handling.
            if (!strUrl.contains("disableIntercept") && checkHoopsUrl_Same(strUrl) >= 0) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest 拦截url=" + strUrl);
                final String filePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(strUrl);

                if (!GCFileUtils.isFileExist(filePath)) {
                    GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest 拦截文件未下载=" + filePath);
                    simulateAsyncDownloadHandling(view, strUrl);
                    return null;
                } else {
                    try {
                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest 拦截文件已下载=" + filePath);
                        FileInputStream open = new FileInputStream(filePath);
                        WebResourceResponse response = new WebResourceResponse("application/octet-stream", "UTF-8", open);

                        Map<String, String> header = new HashMap<>();
                        header.put("Access-Control-Allow-Origin", "*");
                        header.put("Access-Control-Allow-Methods", "GET, HEAD, PUT,OPTIONS");
                        header.put("Access-Control-Allow-Headers", "Content-Type");
                        response.setResponseHeaders(header);
                        return response;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Compares canonical paths, which resolve .. and symbolic links, and adds a separator to
         * the folder so a sibling with a longer name does not pass. Example: folder /a/sys accepts
         * /a/sys/x but rejects /a/sys/../x (canonical /a/x) and /a/sys2/x. Any IOException counts
         * as outside.
         */
        private boolean isInsideFolder(String strFolderPath, String strFilePath) {
            try {
                String folder = new File(strFolderPath == null ? "" : strFolderPath).getCanonicalPath();
                String path = new File(strFilePath).getCanonicalPath();
                String prefix = folder.endsWith(File.separator) ? folder : folder + File.separator;
                return path.startsWith(prefix);
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Web links load in this same view. Returning true stops the web view from also
            // loading the URL itself.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }

            if (GCFileUtils.openActivityByDeepLink(CADFiles3D_HoopsActivity.this, url)) {
                return true;
            } else if (url.startsWith("intent://")) {
                try {
                    // The parsed intent is limited to browsable activities, with component and
                    // selector removed. It starts only when some activity resolves it, and a
                    // syntax error is ignored.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (mContext.getPackageManager()
                            .queryIntentActivities(intent, 0)
                            .size() > 0) {
                        startActivityIfNeeded(intent, -1);
                    }
                } catch (URISyntaxException e) {
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Launched with NEW_TASK and SINGLE_TOP; any failure to start is ignored.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
            return true;
        }

    }
}
