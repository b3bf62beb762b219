package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.MyCADView_3D;
import com.rensabex.MySurfaceView3D;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.FileModel;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

/**
 * Viewer for a 3D model file. It checks the file's cloud state, triggers or shows its transform,
 * and lays a translucent surface over the native 3D view.
 */
public class CADFiles3D_NativeActivity extends BaseActivity {
	/**
	 * Set in onCreate and not cleared in onDestroy, so it can point at a finished instance.
	 */
	public static CADFiles3D_NativeActivity m_instance = null;

	private Configuration oldConfig;
	private Context mContext;

	private ProgressBar progressBar3D;
    private FrameLayout viewCADView_3D_Container;

    private MyCADView_3D myCADView_3D;
    private MySurfaceView3D mySurfaceView3D;

    private View viewMeasuret3DPanelShow_Smart;

    private String str3DFilePath = "";	//本地3D文件 绝对路径
    private String str3DFileId = "";	//云端3D文件ID
    private String str3DFolderID = "";	//云端3D文件夹ID

    /**
     * Kept for later when the 3D view function point is unavailable and no transform is started.
     * The flag stays false in that case.
     */
    private String m_strTransformFilePath_Current = "";
    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;

	//原生广告
    private com.google.android.gms.ads.nativead.NativeAd mGoogleUnifiedNativeAd = null;
	private com.tradplus.ads.mgr.nativead.TPCustomNativeAd mTpCustomNativeAd = null;
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;

    private boolean mIsExit = false;

    //查询本地3D文件在云端的状态 并按转换状态继续处理
    public void checkStatus() {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        if (!GCFileUtils.isFileExist(str3DFilePath)) {
            return;
        }
        showProgressLoading_Self();
        NewBaseAPI.checkStatus(str3DFilePath, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("checkStatus 请求失败=", ex.getMessage());
                hideProgressLoading_Self();
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideProgressLoading_Self();
                GCLogUtils.d("checkStatus 请求成功=" + result);
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getData());
                    if (jsonObject != null) {
                        // A missing fileStatus counts as 0, meaning the file is not in the cloud
                        // yet.
                        int fileStatus = jsonObject.containsKey("fileStatus") ? jsonObject.getIntValue("fileStatus") : 0;
                        if (fileStatus == 0) {
                            //云端不存在该文件
                            if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                                uploadFileCheck(str3DFilePath);
                            } else {
                                m_strTransformFilePath_Current = str3DFilePath;
                                m_strTransformFileId_Current = "";
                                m_boolTransformStatus = false;
                            }
                        } else {
                            // A missing transformStatus counts as 3, so the transform path is
                            // taken.
                            int transformStatus = jsonObject.containsKey("transformStatus") ? jsonObject.getIntValue("transformStatus") : 3;
                            // A missing fileInfo is parsed as "{}", which gives an object with
                            // unset fields rather than null.
                            MyCloudFile cloudFile = JSON.parseObject(jsonObject.containsKey("fileInfo") ? jsonObject.getString("fileInfo") : "{}", MyCloudFile.class);
                            if (cloudFile != null) {
                                str3DFileId = cloudFile.getFileId();
                                FileModel fileModel = new FileModel();
                                fileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                                fileModel.setFileContent("open3DFrom_Cloud");
                                fileModel.setFileId(cloudFile.getId());
                                fileModel.setFileName(cloudFile.getName());
                                fileModel.setFileIcon(cloudFile.getThumbkey());
                                fileModel.setFilePath(cloudFile.getId());
                                fileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(cloudFile.getModifyTimestamp()));
                                fileModel.setFileSize(cloudFile.getSize());
                                fileModel.setFileSizeShow(GCFileUtils.formatFileSize(cloudFile.getSize()));
                                fileModel.setFileFrom("3d");
                                ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModel);
                            }
                            // 0 shows a toast and leaves, 1 fetches the transfer info, 2 shows the
                            // error and 3 starts a transform. Any other value does nothing, and
                            // the loading view is already hidden.
                            switch (transformStatus) {
                                case 0:
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.open_3d_share_transformStatus0_0));
                                    goBackForResult();
                                    break;
                                case 1:
                                    getFileTransferInfo_3D(str3DFileId);
                                    break;
                                case 2:
                                    transformBatch3D_Error_Show();
                                    break;
                                case 3:
                                    if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                                        transformBatch3D(str3DFileId, false);
                                    } else {
                                        m_strTransformFileId_Current = str3DFileId;
                                        m_boolTransformStatus = false;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        goBackForResult();
                    }
                } else if (result.isReLogin()) {
                    gotoLoginPage();
                } else if (AppException.handleAccountException(mContext, result)) {
                    goBackForResult();
                }
            }
        });
    }

    //关闭所有工具菜单 恢复顶部和底部工具栏
    public void finishAllCommand() {
        showToolsMenus_ViewStyle(false);
        showToolsMenus_ViewDirection(false);
        showToolsMenus_BackgroundColor(false);
        showToolsMenus_Measure3D(false);
        showMeasurePanelView(null);
        viewMeasuret3DPanelShow_Smart.setVisibility(View.GONE);
        findViewById(R.id.viewToolsBar_Top).setVisibility(View.VISIBLE);
        findViewById(R.id.viewToolsBar_Bottom).setVisibility(View.VISIBLE);
    }

    //获取云端3D文件夹ID 并跳转到云端
    public void getFolderId() {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        showProgressLoading_Self();
        NewBaseAPI.getFolderId(13, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Self();
                GCLogUtils.e("getFolderId 请求失败=", ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Self();
                GCLogUtils.d("getFolderId 请求成功=", result);
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON.isSuccess()) {
                    // The business data is passed through getResponseDataForAES before it is
                    // parsed.
                    JSONObject jsonObject = JSON.parseObject(NewBaseAPI.getResponseDataForAES(responseJSON.getBizData()));
                    // A folderId of "0" is treated as no folder, so there is no navigation.
                    if (jsonObject != null && jsonObject.containsKey("folderId") && !"0".equalsIgnoreCase(jsonObject.getString("folderId"))) {
                        str3DFolderID = jsonObject.getString("folderId");
                        gotoCloud(str3DFolderID, str3DFileId);
                    }
                }
            }
        });
    }

	@Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕方向跟随系统
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onCreate=");

        setContentLayout(R.layout.activity_open_files_3d_native);	//设置内容视图
        m_instance = this;
        mContext = this;

        progressBar3D = (ProgressBar) findViewById(R.id.progressBar3D);
        progressBar3D.setProgress(0);
        viewCADView_3D_Container = (FrameLayout) findViewById(R.id.viewCADView_3D_Container);
        // The container is cleared so that only the two views added here are in it. The surface
        // view is added last, so it sits above the CAD view.
        viewCADView_3D_Container.removeAllViews();
        myCADView_3D = new MyCADView_3D(mContext);
		myCADView_3D.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewCADView_3D_Container.addView(myCADView_3D);
        mySurfaceView3D = new MySurfaceView3D(mContext);
        mySurfaceView3D.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewCADView_3D_Container.addView(mySurfaceView3D);

		//让SurfaceView也透明
        mySurfaceView3D.setZOrderOnTop(true);
        mySurfaceView3D.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mySurfaceView3D.setZOrderMediaOverlay(true);

        initViews();


        //外部打开文件时 检查是否处于聊天文件模式
        String intentAction = getIntent().getAction();
    	// Only for files opened from outside while the chat screen is in chat file mode.
    	if(Intent.ACTION_VIEW.equals(intentAction) && AppManager.getInstance().isActivityExist(CADFilesActivity.class) && CADFilesActivity.m_instance.mIsChatFileMode){
    		//是聊天通信 然后 跳转到另一个打开文件的界面后 需要提示 是否跳转后结束会话并关闭聊天
    		MikyouCommonDialog commonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.chat_tips), mContext.getResources().getString(R.string.chat_out_open_file_tips), getResources().getString(R.string.chat_out_open_file), getResources().getString(R.string.chat_go_on), false);
    		commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						dialog.dismiss();
						//返回聊天界面 并 关闭自己
						CADFilesActivity.m_instance.exit();
					}

					@Override
					public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
						dialog.dismiss();
						// Closes only this viewer, and the chat session stays as it is.
						AppManager.getInstance().finishActivity(CADFiles3D_NativeActivity.this);
					}
				});
    		commonDialog.showDialog();
    	}

        //弹框提示
        checkShow_ThanksForUserToUseCAD(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onPause=");
        //取消保持屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (myCADView_3D != null) {
            myCADView_3D.onViewPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onDestroy=Start");

        // Set to null so that later onPause or onConfigurationChanged calls skip the released
        // view.
        if (myCADView_3D != null) {
            myCADView_3D.setVisibility(View.GONE);
            myCADView_3D.onViewDestroy();
            myCADView_3D = null;
        }

        if (mGoogleUnifiedNativeAd != null) {
            mGoogleUnifiedNativeAd.destroy();
        }
        if (mTpCustomNativeAd != null) {
            mTpCustomNativeAd.onDestroy();
        }
        if (mTopNativeAd != null) {
            mTopNativeAd.destory();
        }
        // Marks the screen as gone for callbacks that may still arrive after destruction.
        mIsExit = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The native view is paused before the new configuration is applied.
        if (myCADView_3D != null)
            myCADView_3D.onViewPause();
        super.onConfigurationChanged(newConfig);

        int new_w = newConfig.screenWidthDp;
        // On the first change there is no saved config, so the old width equals the new one.
        int old_w = new_w;
        if (oldConfig != null) {
            old_w = oldConfig.screenWidthDp;
        }

        GCLogUtils.d("CADFiles3D_NativeActivity onConfigurationChanged Old_W==" + old_w);
        GCLogUtils.d("CADFiles3D_NativeActivity onConfigurationChanged New_W=" + new_w);

        // Saved so that the next change can compare widths. The change itself is only logged.
        oldConfig = getResources().getConfiguration(); // 获取新的横竖屏状态

        //判断 当前屏幕是否旋转
        int iOrientation = newConfig.orientation;
        if (iOrientation == Configuration.ORIENTATION_LANDSCAPE) {// 当前为横屏
            GCLogUtils.d("CADFiles3D_NativeActivity onConfigurationChanged 当前横屏模式=横屏");
        } else {
            GCLogUtils.d("CADFiles3D_NativeActivity onConfigurationChanged 当前横屏模式=竖屏");
        }
    }

    
	 @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_NativeActivity onNewIntent=");
        // Closes activities stacked above this one before the new file is handled.
        AppManager.getInstance().finishActivityTopOther(CADFiles3D_NativeActivity.class);
        try {
			// Replaced first so that showDialogForOutOpen reads the new intent. Any failure is
			// swallowed.
			setIntent(intent);
			showDialogForOutOpen();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    //音量调节
  	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
          // Volume keys are only intercepted once the app agreement has been accepted.
          if(AppSharedPreferences.getInstance().getAppAgreementAllowStatus()){
        	  try{
        		 if(keyCode == KeyEvent.KEYCODE_VOLUME_UP){
					View viewToolBar = findViewById(R.id.viewToolsBar_Bottom);
					// The bar is made visible just above the check, so the check always holds and
					// volume up is consumed.
					viewToolBar.setVisibility(View.VISIBLE);
					boolean isBottomHide = viewToolBar.getVisibility() == View.VISIBLE;
					if(isBottomHide){
						//底部菜单显示时 按键被消费
						int iScreenWidth = GCDeviceUtils.getScreenSizeWidth(mContext);
						int iScreenHeight = GCDeviceUtils.getScreenSizeHeight(mContext);
						int centerX = iScreenWidth / 2;
						int centerY = iScreenHeight / 2;

						GCLogUtils.d("CADFiles3D_NativeActivity 放大图纸0.2倍");
						return true;
					}else{
						//底部菜单隐藏，点击音量加调整声音
						GCLogUtils.d("CADFiles3D_NativeActivity 放大音量");
						return super.onKeyDown(keyCode, event);	//对于不是自定义的按键，还是要执行默认的处理
					}
      	        }
      	        else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
					// Volume down is consumed only while the bottom bar is shown. Otherwise it
					// falls through to normal volume handling.
					if(findViewById(R.id.viewToolsBar_Bottom).getVisibility() == View.VISIBLE){
						//底部菜单显示时 按键被消费
						int iScreenWidth = GCDeviceUtils.getScreenSizeWidth(mContext);
						int iScreenHeight = GCDeviceUtils.getScreenSizeHeight(mContext);
						int centerX = iScreenWidth / 2;
						int centerY = iScreenHeight / 2;

						GCLogUtils.d("CADFiles3D_NativeActivity 缩小图纸0.2倍");
						return true;
					}else{
						//底部菜单隐藏，点击音量减调整声音
						GCLogUtils.d("CADFiles3D_NativeActivity 缩小音量");
						return super.onKeyDown(keyCode, event);	//对于不是自定义的按键，还是要执行默认的处理
					}
      	        }
        	  }catch (Exception e){
        		  e.printStackTrace();
			  }
          }
          return super.onKeyDown(keyCode, event);	//其它情况 执行默认的处理
      }

	@Override
	public void onBackPressed() {
		// super is not called, so the back key never closes the screen directly and always goes
		// through this dialog.
		showDialogBackToEdit_No();
	}
}
