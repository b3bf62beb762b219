package com.stone.app.ui.activity;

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

public class CADFiles3D_HoopsActivity extends BaseActivity {
	private AppX5WebView appX5WebViewOpen3D;
	private EditText editTextURL;
	private ImageView imageViewLoading_Hoops3D;
	private boolean isAdTurn;
	private JSONArray jsonArrayBrepData;
	private Context mContext;
	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	private CustomDialogProgressLoading mProgressLoading_Self;
	private CustomDialogProgressTask mProgressTask_Self;
	private BasePopupView mXPopup_Public_Current;
	private MikyouCommonDialog m_MikyouCommonDialog_Current;
	private ArrayList<String> m_vsfHashCodeList;
	private ArrayList<String> m_vsfUrlSplitList;
	private MikyouCommonDialog showADDrawing;
	private TextView textView;
	private View viewLoading_Hoops3D;
	private String strFileName = "";
	private String FOLDER_DOWNLOAD_PATH_3D = "";
	private FileTransferInfo_3D m_FileTransferInfo_3D = null;
	private String get3DFileTransferInfo_BizData = "";
	private String strFile3D_PathPrimary = "";
	private String strURL = "";
	private int open3DFrom = 0;
	private String str3DFilePath = "";
	private String str3DFileId = "";
	private String fileId_Share = "";
	private boolean isAppInOrOut = false;
	private String str3DFolderID = "";
	private boolean isSuccessOpenFile = false;
	private boolean initPageViewALL_Success = false;
	private boolean isNeedOpenMainActivity = true;
	private boolean boolFirst = true;
	private PopupWindow popupWindowTopMenus = null;
	/**
	 * Runs on the main looper, so every case below may touch views and the web view directly.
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
					// Delayed poll messages are ignored once the loop flag is cleared.
					// boolFirstCheck is passed as false, so status 0 keeps polling instead of
					// leaving.
					if (bool_checkTaskStatus3D_888801_Loop && msg.getData() != null) {
						Bundle b = msg.getData();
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
						Intent intent = new Intent(mContext, AccountProductShowActivity.class);
						intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
						intent.putExtra("isUpgrade", false);
						intent.putExtra("url", NewBaseAPI.getProductPay(mContext, ""));
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Request code 170 identifies the return from the product page in the
						// result callback.
						startActivityForResult(intent, 170);
					}
					break;
				case 996:
					{
						JSONObject clientInfoJson = NewBaseAPI.getClientInfoJson();
						clientInfoJson.put("utoken", AppSharedPreferences.getInstance().getUserToken());
						clientInfoJson.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
						clientInfoJson.put("uid", AppSharedPreferences.getInstance().getUserId());
						// Passes the user and customer tokens and the user id to the page as the
						// "hoops-userInfo" event.
						AppX5WebView.callH5_Method(appX5WebViewOpen3D, AppX5WebView.getCallH5_Method_String("onAppEvent", "hoops-userInfo", clientInfoJson.toJSONString()));
						GCLogUtils.d("CADFiles3D_HoopsActivity returnMethod JS hoops-userInfo sent");
					}
					break;
				case 997:
					// Sends the stored transfer info to the page unchanged. It is empty until the
					// info has been fetched.
					AppX5WebView.callH5_Method(appX5WebViewOpen3D, AppX5WebView.getCallH5_Method_String("onAppEvent", "hoops-fileInfo", get3DFileTransferInfo_BizData));
					GCLogUtils.d("CADFiles3D_HoopsActivity returnMethod JS hoops-fileInfo=" + get3DFileTransferInfo_BizData);
					break;
				case 998:
					open3DFile_H5(str3DFileId);
					break;
				case 999:
					{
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
	 * Controls the 888801 polling loop. Clearing it stops both scheduling and handling of further
	 * polls.
	 */
	private boolean bool_checkTaskStatus3D_888801_Loop = false;
	private volatile boolean boolGoToLoginReturnStatus = true;
	private boolean boolCancelLoading = false;
	private String m_strTransformFilePath_Current = "";
	private String m_strTransformFileId_Current = "";
	private boolean m_boolTransformStatus = false;
	/**
	 * -1 means no piece has been started yet.
	 */
	private int intTaskIndex = -1;
	private int intTaskCount = 0;
	private long download_StartTime = 0L;
	private int m_MeasureSupported = -1;
	private int intTaskIndex_Brep = -1;
	private int intTaskCount_Brep = 0;
	private NativeAd mGoogleUnifiedNativeAd = null;
	private TPCustomNativeAd mTpCustomNativeAd = null;
	private com.anythink.nativead.api.NativeAd mTopNativeAd = null;
	private boolean mIsExit = false;
	private boolean boolAD_Vertical = true;
	private boolean boolAD_ShowNow = false;

	/**
	 * Picks the drawing ad to cache. When type "8" is in the ad list, the fetched drawing ad is
	 * preferred and the stored one is the fallback. Otherwise the order is reversed. The fallback
	 * is used only when isAdTurn is set, and null may reach setCacheImageFile. Any exception is
	 * swallowed.
	 */
	private void cacheAdDrawingData() {
		try {
			AppSetting_Ad appAd = AppSharedPreferences.getInstance().getAdSetting();
			if (appAd != null) {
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
	 * On confirm, an already running home page is told through the event bus to show the folder
	 * and file; otherwise the main page is started with them. This activity finishes either way.
	 * Cancel only closes the dialog.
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
     * Returns the index of the first split-list entry that occurs inside Url, or -1 when none does
     * or the count is 0. The list must hold at least intTaskCount entries. Matching is by
     * substring, so order matters: with entries "part1" and "part10", a Url containing "part10"
     * returns 0.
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
	 * Asks the server for the 3D transform status of fileId. With no network, or on a request
	 * error, the page goes back. Status handling is delegated to checkTaskStatus3D_Show.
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
					ApplicationStone.getInstance().removeRecentOpenFiles(fileId);
					goBackForResult();
				} else {
					// Goes back only when the account handler reports it handled the result.
					// Otherwise the page stays open.
					if (AppException.handleAccountException(mContext, result)) {
						goBackForResult();
					}
				}
			}
		});
	}

	/**
	 * 2 closes the waiting state and shows the error. 1 closes it and fetches the transfer info. 3
	 * starts a transform only when the "mcv_3D_models_view" function point is available. Any other
	 * value except 0 shows an error and goes back.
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
				// On the first check, a status of 0 leaves the page. On later checks, it polls
				// again after 3 * 1000 = 3000 ms, but only while the loop flag is still set.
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
					transformBatch3D(fileId, !boolOpen3D);
				} else {
					// 需要升级
					m_strTransformFileId_Current = fileId;
					// Without the function point, the file id and the inverted open flag are
					// stored so the transform can be started later.
					m_boolTransformStatus = !boolOpen3D;
				}
				break;
			default:
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				goBackForResult();
				break;
		}
	}

	private void displayGoogleUnifiedNativeAd(NativeAdView adView, NativeAd nativeAd) {
		ImageView adIconView = (ImageView) adView.findViewById(R.id.imageViewAdIcon);
		// Only the first image is used as the icon. With no images, the icon view is left
		// untouched.
		if (!nativeAd.getImages().isEmpty()) {
			int padding = GCDeviceUtils.dip2px(5.0f);
			GlideUtils.displayWithRound(mContext, adIconView, nativeAd.getImages().get(0).getUri().toString(), padding, GlideRoundTransformation.CornerType.ALL);
		}
		adView.setNativeAd(nativeAd);
		adView.setBodyView(adView);
	}

	/**
	 * Reuses any existing file at strLocalPath as is. Both success and failure advance to the next
	 * piece through startDownloadBrepFile(), so one failed download does not halt the sequence.
	 */
	private void download_3D_Brep(String strUrl, String strLocalPath, String FileMD5) {
		final String strFilePath = strLocalPath;
		if (GCFileUtils.isFileExist(strLocalPath)) {
			GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Brep MD5一样可以使用缓存=" + strFilePath);
			startDownloadBrepFile();
		} else {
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
	 * Fetches one split piece to strLocalPath, then always moves on through
	 * startDownloadSplitFile(). A failed piece does not stop the chain. strFile3D_PathPrimary is
	 * set only once, by the first piece that ends up on disk, so later pieces never replace it.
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
				final String strFileNameReal = GCFileUtils.getFileName(strLocalPath);
				// Download under a temporary name: the current time in milliseconds is prefixed to
				// the real file name in the same folder (e.g. "1234model.vsf" for "model.vsf"). It
				// is renamed to the real name only on success. This local strFileName shadows the
				// field, which stays unchanged.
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
		} else {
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
}
