/*
 * Runs the app's main screen, which has three tabs (home, support, settings) toggled by radio
 * buttons that show one of three layouts and hide the other two. On creation it starts an update
 * check and, while the application's init flag is 0 and no load is running, checks storage and
 * memory and then loads app files on a worker thread whose handler sets the flag. Every onResume
 * rebuilds all controls, reading settings from the ApplicationStone singleton into radio groups
 * whose listeners write the chosen index back. Moving the storage root takes several steps: the
 * select dialog launches LocalRootDirActivity, onActivityResult records the picked folder and sets
 * isBack, and the dialog's OK button copies the files on a thread before storing the new root.
 * Network disk rows come from a cached "&&"-separated string in which each entry is a type digit
 * followed by a name.
 */
package com.caltedex.android;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.stone.util.StoneFileUtil;
import com.stone.util.StoneFunctions;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StartActivity extends BaseActivity {

	private static final String TAG = "StartActivity";

	/**
	 * Request code for the folder picker; only a result carrying this code and
	 * LocalRootDirActivity.RESULTCODENUM is taken as a picked folder.
	 */
	private static int REQUESTCODENUM = 100;
	/**
	 * Request code for the help screen; any return with it sets isHelpBack so that onResume
	 * reopens the support tab.
	 */
	private static int REQUESTHELPER = 101;

	/**
	 * Container that getNetworkDiskListShow rebuilds; it stays null until initHome finds it, and
	 * getNetworkDiskListShow does nothing while it is null.
	 */
	private LinearLayout linearLayoutNetworkDiskList;

	private Context mContext;

	private TextView textViewAppVersion;

	// double click to exit
	private long waitTime = 2000;
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always show the toast, because the current time minus 0 is far above waitTime.
	 */
	private long touchTime = 0;

	private RadioButton radioButtonHomePage = null;
	private RadioButton radioButtonSupportPage = null;
	private RadioButton radioButtonSettingPage = null;

	private LinearLayout linearLayoutHomeView = null;
	private LinearLayout linearLayoutSupportView = null;
	private LinearLayout linearLayoutSettingView = null;

	private TextView textViewHomeTitle = null;
	private ImageView imageViewLogo = null;

	// select root save dir
	private TextView settingRoot = null;
	private Button settingrootSelect;
	private EditText editText = null;

	/**
	 * Full current app folder, the stored root plus the fixed folder suffix, recomputed by
	 * initSetting on each resume and used as the copy source when moving.
	 */
	private String rootDir = "";// current Root
	/**
	 * Folder returned by the picker, without the suffix; it becomes the stored root only after a
	 * successful copy.
	 */
	private String rootDirNew = "";// new select
	private UpdateManager mUpdateManager = null;
	private String[] paths = null;
	/**
	 * True once the picker has returned a folder; the OK button requires it, and OK, Cancel and
	 * the next successful pick are the only places that change it.
	 */
	private boolean isBack = false;
	private WebView webviewMobile = null;
	/**
	 * Set when the help screen returns, consumed and cleared once in onResume.
	 */
	private boolean isHelpBack = false;

	/**
	 * Most recent root-select dialog built by initSelectDialog.
	 */
	AlertDialog mDialog = null;

	/**
	 * Copy destination, rootDirNew plus the folder suffix, used both by the copy thread and by the
	 * label update after success.
	 */
	String rootNew = null;

	// true while the initial file load thread is running
	private static volatile boolean sInitLoading = false;
	/**
	 * Load progress dialog kept so onDestroy can dismiss it if the activity goes away while
	 * loading; sInitLoading is static so a recreated activity still sees a load in progress.
	 */
	private ProgressDialog mInitDialog = null;

	// ------------------- init load app files
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		debugTool.i(TAG, "onCreate start");
		setContentView(R.layout.start_activity);
		mContext = this;

		debugTool.i(TAG, "onCreate Update start");
		// The update manager is created before the init check, so the update lookup and error-log
		// upload run on every creation, including those that return early below.
		mUpdateManager = new UpdateManager(mContext);
		mUpdateManager.getUpdateInfo(true);
		mUpdateManager.check2UploadErrorLog();
		debugTool.i(TAG, "onCreate Update end");

		// 0 means files have not been loaded in this run; initAppFiles sets it to 1 on success,
		// and a double back press resets it to 0 before exit.
		int isInitLoad = ApplicationStone.getInstance().getInitLoad();

		// The storage check and the file load run only while the init flag is 0 and no load is
		// already running. Success in
		// initAppFiles sets it to 1, so later creations skip this block until the flag is reset.
		if (isInitLoad == 0 && !sInitLoading) {

			debugTool.i(TAG, "onCreate compare sdSize and  lowMemory start");
			String rootDirCurrent = ApplicationStone.getInstance().getRootDir();
			// The total-size string is computed for the current root directory, and compareSize on
			// it decides whether the app may continue.
			String sdcardCapacity = StoneFileUtil.getInOrOutSDTotalSize(this, rootDirCurrent);
			boolean isOK = StoneFileUtil.compareSize(sdcardCapacity);
			ActivityManager.MemoryInfo info = displayBriefMemory();
			debugTool.i(TAG, "onCreate compare sdSize and  lowMemory end");

            if (!isOK) {
                debugTool.i(TAG, "sdSize is not free");
				StoneFunctions.showErrorDialog(mContext, ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("抱歉,本手机SD存储容量不足或内存不足,退出后请自行释放空间后重新运行软件"),
						ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("确定"), true);

				// Returning here skips initAppFiles and leaves the flag at 0, so the next creation
				// repeats the check; the error dialog is shown instead of the load.
				return;
			}

			// internal memory is not ok
			if (info.lowMemory) {
				// Low memory only produces a toast; unlike the storage failure it does not stop
				// the file load.
				debugTool.i(TAG, "app is lowMemory");
				ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("手机内存不足"));
			}

			// init files to sdcard
			initAppFiles();
		}

		debugTool.i(TAG, "onCreate end");
	}

	/**
	 * Shows a progress dialog, marks a load in progress, and runs loadAppFiles on a new thread;
	 * the result comes back as message 1 or -1 to a handler created on the calling thread, so this
	 * must be called from the UI thread.
	 */
	private void initAppFiles() {

		// show process dialog
        ProgressDialog mDialog = getProgressDialog(this, null, ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("数据初始化中..."));
        mDialog.show();
        // Stored in the field so onDestroy can reach it; the handler below dismisses the local
        // reference, which is the same dialog.
        mInitDialog = mDialog;

		// handler
		@SuppressLint("HandlerLeak")
		Handler handlerAppFiles = new Handler() {
			// Both outcomes clear sInitLoading and dismiss the dialog; they differ only in the
			// flag value, 1 for success and 0 for failure.
			public void handleMessage(Message msg) {

				switch (msg.what) {

				case 1:
					debugTool.i(TAG, "initAppFiles ok2");
					// first load
					sInitLoading = false;
					if (mDialog.isShowing()) mDialog.dismiss();
					// Flag 1 makes later onCreate calls skip the storage check and load for the
					// rest of the run.
					ApplicationStone.getInstance().setInitLoad(1);
					this.removeMessages(msg.what);

					break;

				case -1:
					debugTool.i(TAG, "initAppFiles failed2");
					// load error
					sInitLoading = false;
					if (mDialog.isShowing()) mDialog.dismiss();
					// Flag 0 lets the next creation retry the check and the load.
					ApplicationStone.getInstance().setInitLoad(0);
					this.removeMessages(msg.what);

					break;

				default:
					break;

				}
			}
		};

		// Set before the thread starts, so an onCreate during the load sees true and does not
		// start a second load.
		sInitLoading = true;
		new Thread() {

			public void run() {

				Message msg;
				try {
					// An Exception thrown here sends -1 instead of 1; a message is sent on either
					// path so the dialog gets dismissed.
					ApplicationStone.getInstance().loadAppFiles();

					msg = handlerAppFiles.obtainMessage();
					msg.what = 1;
					handlerAppFiles.sendMessage(msg);

					debugTool.i(TAG, "initAppFiles ok1");
				} catch (Exception e) {
					e.printStackTrace();

					msg = handlerAppFiles.obtainMessage();
					msg.what = -1;
					handlerAppFiles.sendMessage(msg);

					debugTool.i(TAG, "initAppFiles failed1");
				}

			}
		}.start();
	}

	@Override
	protected void onStart() {
		super.onStart();

		debugTool.i(TAG, "onStart start");
		EasyTracker.getInstance(this).activityStart(this);
		debugTool.i(TAG, "onStart end");
	}

	@Override
	protected void onResume() {
		// Each resume re-finds all views and re-installs their listeners through initControl,
		// which already fills the disk list once through initHome, then fills it again after the
		// Umeng resume call.
		super.onResume();

		debugTool.i(TAG, "onResume start");

		initControl();

		debugTool.i(TAG, "onResume getNetworkDiskListShow start");
		MobclickAgent.onResume(this);
		getNetworkDiskListShow();
		debugTool.i(TAG, "onResume getNetworkDiskListShow end");

		debugTool.i(TAG, "onResume isBack start");
		// isBack is not cleared here because the root dialog's OK button still needs it; it only
		// restores the settings tab after returning from the picker.
		if (isBack) {
			debugTool.i(TAG, "showSettingPage");
			showSettingPage();
			radioButtonSettingPage.setChecked(true);
		}
		debugTool.i(TAG, "onResume isBack end");

		debugTool.i(TAG, "onResume isHelpBack start");
		// Reopens the support tab after the help screen, which was started from that tab, and
		// clears the flag so later resumes stay on whatever tab the layout shows.
		if (isHelpBack) {
			showSupportPage();
			radioButtonSupportPage.setChecked(true);
			isHelpBack = false;
		}
		debugTool.i(TAG, "onResume isHelpBack end");
		debugTool.i(TAG, "onResume end");
	}

	@Override
	protected void onPause() {
		super.onPause();

		debugTool.i(TAG, "onPause start");

		MobclickAgent.onPause(this);

		debugTool.i(TAG, "onPause end");
	}

	@Override
	protected void onStop() {
		super.onStop();

		debugTool.i(TAG, "onStop start");
		EasyTracker.getInstance(this).activityStop(this);
		debugTool.i(TAG, "oonStop end");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		debugTool.i(TAG, "onDestroy start");
		// Dismissing here keeps the dialog from outliving the window; the load thread keeps
		// running and its handler still sets the flags when it finishes.
		if (mInitDialog != null && mInitDialog.isShowing()) {
			mInitDialog.dismiss();
		}

		debugTool.i(TAG, "onDestroy end");
	}

	// --^-^--------<- back to exit ->--------
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Exit needs two back presses within waitTime: a press at 5000 ms shows the toast and
		// records 5000; a press at 6500 ms (1500 < 2000) exits; a press at 7500 ms instead (2500
		// >= 2000) shows the toast again and records 7500.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				debugTool.i(TAG, "back to exit start");
				long currentTime = System.currentTimeMillis();
				if ((currentTime - touchTime) >= waitTime) {
					Toast.makeText(this, getResources().getString(R.string.clickagain), Toast.LENGTH_SHORT).show();
					touchTime = currentTime;
				} else {

					// Resetting the flag before exit makes the next launch run the storage check
					// and file load again.
					ApplicationStone.getInstance().setInitLoad(0);

					ApplicationStone.getInstance().exit();
				}
				debugTool.i(TAG, "back to exit end");
				return true;
			} else {
				// Keys other than back fall through to the default handling.
				return super.onKeyDown(keyCode, event);
			}
		}

		// Key events that are not ACTION_DOWN also get default handling.
		return super.onKeyDown(keyCode, event);
	}

	// init control
	private void initControl() {

		// home
		initHome();

		// support
		initSupport();

		// setting
		initSetting();

	}

	/**
	 * Must run before showSupportPage or showSettingPage can be used, because it finds the tab
	 * buttons, title views and tab layouts they change; all five home rows share the HomePageClick
	 * listener.
	 */
	private void initHome() {

		debugTool.i(TAG, "initHome start");
		// tab home title
		radioButtonHomePage = (RadioButton) findViewById(R.id.radioButtonHomePage);
		radioButtonSupportPage = (RadioButton) findViewById(R.id.radioButtonSupportPage);
		radioButtonSettingPage = (RadioButton) findViewById(R.id.radioButtonSettingPage);

		radioButtonHomePage.setOnClickListener(MainToolBarClick);
		radioButtonSupportPage.setOnClickListener(MainToolBarClick);
		radioButtonSettingPage.setOnClickListener(MainToolBarClick);

		linearLayoutHomeView = (LinearLayout) findViewById(R.id.linearLayoutHomeView);
		linearLayoutSupportView = (LinearLayout) findViewById(R.id.linearLayoutSupportView);
		linearLayoutSettingView = (LinearLayout) findViewById(R.id.linearLayoutSettingView);

		// tab home title
		textViewHomeTitle = (TextView) findViewById(R.id.textViewHomeTitle);
		imageViewLogo = (ImageView) findViewById(R.id.imageViewLogo);

		// tab home local files
		((LinearLayout) findViewById(R.id.linearLayoutLocalFiles)).setOnClickListener(HomePageClick);

		// tab home sample files
		((LinearLayout) findViewById(R.id.linearLayoutSampleFiles)).setOnClickListener(HomePageClick);

		// tab home recent files
		((LinearLayout) findViewById(R.id.linearLayoutRecentFiles)).setOnClickListener(HomePageClick);

		// tab home font manager
		((LinearLayout) findViewById(R.id.linearLayoutFontsManager)).setOnClickListener(HomePageClick);
		((TextView) findViewById(R.id.fontsManagerTitle)).setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("字体文件夹"));

		// tab home network disk
		((LinearLayout) findViewById(R.id.linearLayoutNetworkDisk)).setOnClickListener(HomePageClick);

		// ---------dynamic networkdisk
		// ---------dynamic add networkdisk
		linearLayoutNetworkDiskList = (LinearLayout) findViewById(R.id.linearLayoutNetworkDiskList);
		// Fills the disk list as soon as the container is found.
		getNetworkDiskListShow();

		debugTool.i(TAG, "initHome end");
	}

	/**
	 * Hooks every support row to SupportPageClick, hides one of the two language-specific
	 * sections, and fills in localized labels and the version line.
	 */
	private void initSupport() {

		debugTool.i(TAG, "initSupport start");

		// tab support feedback
		((LinearLayout) findViewById(R.id.linearLayoutSendEmail)).setOnClickListener(SupportPageClick);

		// tab support version update
		((LinearLayout) findViewById(R.id.linearLayoutVersionUpdate)).setOnClickListener(SupportPageClick);

		// tab support user guide
		((LinearLayout) findViewById(R.id.linearLayoutHelperShow)).setOnClickListener(SupportPageClick);

		// for zh and nozh
		LinearLayout mLayoutForzh = (LinearLayout) findViewById(R.id.linearLayoutForzh);
		LinearLayout mLayoutForNozh = (LinearLayout) findViewById(R.id.linearLayoutForNozh);

		// Exactly one of the two sections stays visible: the zh section when mLanguage is "zh" in
		// any case, otherwise the other one.
		if ("zh".equalsIgnoreCase(mLanguage)) {
			debugTool.i(TAG, "tozh");
			mLayoutForNozh.setVisibility(View.GONE);
		} else {
			debugTool.i(TAG, "toNozh");
			mLayoutForzh.setVisibility(View.GONE);
		}

		// tab support CAD博客
		LinearLayout mLayoutMobileWeb = (LinearLayout) findViewById(R.id.linearLayoutMobileWeb);
		mLayoutMobileWeb.setOnClickListener(SupportPageClick);

		// tab support 推荐
		LinearLayout mLayoutRecommend = (LinearLayout) findViewById(R.id.linearLayoutRecommend);
		mLayoutRecommend.setOnClickListener(SupportPageClick);

		// tab support OurSite
		LinearLayout mLayoutOurSite = (LinearLayout) findViewById(R.id.linearLayoutOurSite);
		mLayoutOurSite.setOnClickListener(SupportPageClick);

		// CAD博客
		((TextView) findViewById(R.id.tvMobileWeb)).setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("CAD博客"));

		// 每月推荐
		((TextView) findViewById(R.id.tvRecommend)).setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("每月推荐"));

		// 兄弟，CAD看图网页版来了!
		((TextView) findViewById(R.id.tvRecommendTitle)).setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("兄弟，CAD看图网页版来了!"));

		// Our Site
		((TextView) findViewById(R.id.tvOurSite)).setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("Our Site"));

		// version
		textViewAppVersion = (TextView) findViewById(R.id.textViewAppVersion);
		// Formats as "(" + the version label + the app name + " " + the version name + ")": with
		// resources "A" and "B" and version name "C" the text is "(AB C)".
		String strVersion = String.format("(%s%s %s)", getResources().getString(R.string.UMCurrentVersion), getResources().getString(R.string.app_name),
				StoneFileUtil.getAppVersionName(mContext));
		textViewAppVersion.setText(strVersion);

		debugTool.i(TAG, "initSupport end");
	}

	// 背景颜色
	private void initSetting() {
		// Each radio group is preselected by child index equal to the stored setting before its
		// listener is attached, so the preselection does not write back; the stored values must
		// therefore be valid child indexes of their groups.
		debugTool.i(TAG, "initSetting start");

		// 初始化Color
		int color = ApplicationStone.getInstance().getBackgroundColor();
		debugTool.i(TAG, "init color");

		RadioGroup radioGroupBackgroundColor = (RadioGroup) findViewById(R.id.radioGroupBackgroundColor);

		// A stored color of 1 checks the second child, so the layout's child order must match the
		// values the listener writes.
		radioGroupBackgroundColor.check(radioGroupBackgroundColor.getChildAt(color).getId());
		radioGroupBackgroundColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				// The listener maps each button id back to the same index; ids not listed are
				// ignored and leave the setting unchanged.
				case R.id.radioButtonBgColor0:
					ApplicationStone.getInstance().setBackGroundColor(0);
					debugTool.i(TAG, "black color");
					break;
				case R.id.radioButtonBgColor1:
					ApplicationStone.getInstance().setBackGroundColor(1);
					debugTool.i(TAG, "white color");
					break;

				}

			}
		});

		// 实体选择数量
		int entity = ApplicationStone.getInstance().getMaxEntityNum();
		debugTool.i(TAG, "init entity");

		RadioGroup radioGroupMaxModel = (RadioGroup) findViewById(R.id.radioGroupMaxModel);

		// Same index rule: the stored value 0, 1 or 2 picks the first, second or third child.
		radioGroupMaxModel.check(radioGroupMaxModel.getChildAt(entity).getId());
		radioGroupMaxModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.radioButtonMaxModel0:
					ApplicationStone.getInstance().setMaxEntityNum(0);
					debugTool.i(TAG, "entity30");
					break;
				case R.id.radioButtonMaxModel1:
					ApplicationStone.getInstance().setMaxEntityNum(1);
					debugTool.i(TAG, "entity50");
					break;
				case R.id.radioButtonMaxModel2:
					ApplicationStone.getInstance().setMaxEntityNum(2);
					debugTool.i(TAG, "entity100");
					break;

				}

			}
		});

		// 放大镜位置
		int position = ApplicationStone.getInstance().getMagnifierPosition();
		debugTool.i(TAG, "position");

		RadioGroup radioGroupZoomPosition = (RadioGroup) findViewById(R.id.radioGroupZoomPosition);

		// Four positions, stored as 0 to 3, map to the group's first four children in order.
		radioGroupZoomPosition.check(radioGroupZoomPosition.getChildAt(position).getId());
		radioGroupZoomPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.radioButtonZoomPos0:
					ApplicationStone.getInstance().setMagnifierPosition(0);
					debugTool.i(TAG, "position0");
					break;
				case R.id.radioButtonZoomPos1:
					ApplicationStone.getInstance().setMagnifierPosition(1);
					debugTool.i(TAG, "position1");
					break;
				case R.id.radioButtonZoomPos2:
					ApplicationStone.getInstance().setMagnifierPosition(2);
					debugTool.i(TAG, "position2");
					break;
				case R.id.radioButtonZoomPos3:
					ApplicationStone.getInstance().setMagnifierPosition(3);
					debugTool.i(TAG, "position3");
					break;

				}

			}
		});

		// 放大镜大小
		int size = ApplicationStone.getInstance().getMagnifierSize();
		debugTool.i(TAG, "size");

		RadioGroup radioGroupZoomSize = (RadioGroup) findViewById(R.id.radioGroupZoomSize);

		// Three sizes, stored as 0 to 2, map to children in order.
		radioGroupZoomSize.check(radioGroupZoomSize.getChildAt(size).getId());
		radioGroupZoomSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.radioButtonZoomSize0:
					ApplicationStone.getInstance().setMagnifierSize(0);
					debugTool.i(TAG, "size0");
					break;
				case R.id.radioButtonZoomSize1:
					ApplicationStone.getInstance().setMagnifierSize(1);
					debugTool.i(TAG, "size1");
					break;
				case R.id.radioButtonZoomSize2:
					ApplicationStone.getInstance().setMagnifierSize(2);
					debugTool.i(TAG, "size2");
					break;

				}

			}
		});

		// Dwg保存版本
		int version = ApplicationStone.getInstance().getVersions();
		debugTool.i(TAG, "version");

		RadioGroup radioGroupDwgVersion = (RadioGroup) findViewById(R.id.radioGroupDwgVersion);

		// Five save versions, stored as 0 to 4, map to children in order.
		radioGroupDwgVersion.check(radioGroupDwgVersion.getChildAt(version).getId());
		radioGroupDwgVersion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.radioButtonDwgVersion0:
					ApplicationStone.getInstance().setVersions(0);
					debugTool.i(TAG, "version0");
					break;
				case R.id.radioButtonDwgVersion1:
					ApplicationStone.getInstance().setVersions(1);
					debugTool.i(TAG, "version1");
					break;
				case R.id.radioButtonDwgVersion2:
					ApplicationStone.getInstance().setVersions(2);
					debugTool.i(TAG, "version2");
					break;
				case R.id.radioButtonDwgVersion3:
					ApplicationStone.getInstance().setVersions(3);
					debugTool.i(TAG, "version3");
					break;
				case R.id.radioButtonDwgVersion4:
					ApplicationStone.getInstance().setVersions(4);
					debugTool.i(TAG, "version4");
					break;

				}

			}
		});

		// 单指移动
		int move = ApplicationStone.getInstance().getSingleMove();
		debugTool.i(TAG, "move");

		RadioGroup radioGroupSingleMove = (RadioGroup) findViewById(R.id.radioGroupSingleMove);

		// Two choices, stored as 0 or 1.
		radioGroupSingleMove.check(radioGroupSingleMove.getChildAt(move).getId());
		radioGroupSingleMove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.radioButtonSingleMove0:
					ApplicationStone.getInstance().setSingleMove(0);
					debugTool.i(TAG, "move0");
					break;
				case R.id.radioButtonSingleMove1:
					ApplicationStone.getInstance().setSingleMove(1);
					debugTool.i(TAG, "move1");
					break;

				}

			}

		});

		// 是否加载字体
		int fonts = ApplicationStone.getInstance().getFontsShow();
		debugTool.i(TAG, "fonts");

		RadioGroup radioGroupFontsShow = (RadioGroup) findViewById(R.id.radioGroupFontsShow);

		// Two choices, stored as 0 or 1, like the color group.
		radioGroupFontsShow.check(radioGroupFontsShow.getChildAt(fonts).getId());
		radioGroupFontsShow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.radioButtonFontsShow0:
					ApplicationStone.getInstance().setFontsShow(0);
					debugTool.i(TAG, "fonts0");
					break;
				case R.id.radioButtonFontsShow1:
					ApplicationStone.getInstance().setFontsShow(1);
					debugTool.i(TAG, "fonts1");
					break;

				}
			}

		});

		// 存储根路径
		// --^-^- 选择目录 --------------------------
		// 首先获取存在的值
		debugTool.i(TAG, "settingrootSelect1");
		// rootDir is the full app folder, the stored root plus "BrivatoCAD/": "/sdcard/" gives
		// "/sdcard/BrivatoCAD/". It is the copy source when the root is moved.
		rootDir = ApplicationStone.getInstance().getRootDir() + "BrivatoCAD/";

		((TextView) findViewById(R.id.settingroot_textExplain)).setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("应用存储路径"));
		// The label shows rootDir; initSelectDialog reads this text back as the dialog's starting
		// value.
		settingRoot = (TextView) findViewById(R.id.settingroot_text);
		settingRoot.setText(rootDir);

		// 选择按钮出现弹出框
		settingrootSelect = (Button) findViewById(R.id.settingroot_select);
		settingrootSelect.setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("选择"));

		debugTool.i(TAG, "settingrootSelect2");
		// Each press builds and shows a new select dialog.
		settingrootSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 新建dialog
				initSelectDialog();

			}
		});

		debugTool.i(TAG, "initSetting end");
	}

	/**
	 * Builds a fresh root-select dialog each call: an edit box prefilled with the current folder,
	 * a browse button that opens the picker, and OK and Cancel buttons whose behavior depends on
	 * isBack.
	 */
	private void initSelectDialog() {
		debugTool.i(TAG, "initSelectDialog1");
		String mStr = (String) settingRoot.getText();

		// An empty label falls back to the stored root plus the folder suffix, the same value
		// initSetting would show.
		if ("".equals(mStr) || mStr == null) {
			mStr = ApplicationStone.getInstance().getRootDir() + "BrivatoCAD/";
		}

		View rootdirSelect = LayoutInflater.from(this).inflate(R.layout.rootdir_select_dialog, null);
		// Kept in a field so onActivityResult can put the picked folder into this dialog's edit
		// box while it is open.
		editText = (EditText) rootdirSelect.findViewById(R.id.rootdir_select_editText);
		editText.setHint(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("请选择"));
		editText.setText(mStr);

		// 选择button
		Button go = (Button) rootdirSelect.findViewById(R.id.rootdir_select_go);
		go.setText(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("浏览"));
		// The browse button opens LocalRootDirActivity through RootdirSelectListener.
		go.setOnClickListener(RootdirSelectListener);

		debugTool.i(TAG, "initSelectDialog2");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(rootdirSelect);
		builder.setTitle(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("请选择"));
		builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Without a pick since the last OK or Cancel, OK shows a toast and reopens this
				// dialog, so the copy only starts after a folder has been picked.
				if (!isBack) {
					ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("请选择另外的盘符"));
					dialog.dismiss();

					initSelectDialog();
				} else {
					dialog.dismiss();

					// Cleared before the copy starts, so another move needs a new pick.
					isBack = false;

					// show process dialog
					ProgressDialog mDialog = getProgressDialog(StartActivity.this, null, ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("文件移动中..."));
					mDialog.show();

					// The destination folder gets the same "BrivatoCAD/" suffix as the current one,
					// so files go from rootDir to rootNew.
					rootNew = rootDirNew + "BrivatoCAD/";

					// handler
					@SuppressLint("HandlerLeak")
					Handler handle = new Handler(Looper.getMainLooper()) {

						// Bound to the main looper, so the toast and label changes run on the UI
						// thread whichever thread sends the message.
						@Override
						public void handleMessage(Message msg) {

							int result = msg.what;

							// 0 means the copy failed and the stored root is unchanged; 1 means
							// success.
							if (result == 0) {

								debugTool.i(TAG, "move File failed");
								ApplicationStone.getInstance().showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("文件移动失败"));

							} else if (result == 1) {

								if (!"".equals(rootDirNew)) {
									debugTool.i(TAG, "move File ok");

									// The stored root is saved without the suffix and the label
									// shows it with the suffix, matching how initSetting derives
									// rootDir: a pick of "/mnt/ext/" stores "/mnt/ext/" and shows
									// "/mnt/ext/" plus the suffix.
									ApplicationStone.getInstance().setRootDir(rootDirNew);

									settingRoot.setText(rootNew);
								}
							}

							// Runs for both outcomes, so the progress dialog always closes.
							mDialog.dismiss();

						}

					};

					new Thread() {
						public void run() {
							super.run();

							debugTool.i(TAG, "copyFilesTo1");
							// Copies from rootDir to rootNew; rootDir itself keeps the old path
							// until the next onResume recomputes it through initSetting.
							boolean isCopyOK = StoneFileUtil.copyFilesTo(mContext, rootDir, rootNew);
							debugTool.i(TAG, "copyFilesTo2");

							if (isCopyOK) {
								Message message = Message.obtain();
								message.what = 1;
								handle.sendMessage(message);
							} else {
								Message message = Message.obtain();
								message.what = 0;
								handle.sendMessage(message);
							}

						};
					}.start();
				}

			}
		});
		builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Clearing isBack keeps a pick from this dialog from enabling OK in a later one.
				isBack = false;
			}
		});
		// Not cancelable, so touches outside do not close it; the key listener below handles back
		// instead.
		builder.setCancelable(false);
		mDialog = builder.create();

		// keylistener
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean keyDispatched = false;
				// The back key dismisses the dialog and is consumed, but unlike Cancel it leaves
				// isBack as it was.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					keyDispatched = true;

					dialog.dismiss();
				}
				return keyDispatched;
			}
		});

		mDialog.show();

	}

	// ----select button -------------------------
	private View.OnClickListener RootdirSelectListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Only the browse button's id starts the picker; other views using this listener do
			// nothing.
			int id = v.getId();

			if (id == R.id.rootdir_select_go) {
				debugTool.i(TAG, "rootdir_select_go");
				Intent intent = new Intent(mContext, LocalRootDirActivity.class);
				intent.putExtra("sdcardPath", paths);
				// The result comes back in onActivityResult under REQUESTCODENUM.
				startActivityForResult(intent, REQUESTCODENUM);

				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and the picker's own result code must match; any other result,
		// such as leaving the picker without a choice, leaves isBack and rootDirNew unchanged.
		if (requestCode == REQUESTCODENUM && resultCode == LocalRootDirActivity.RESULTCODENUM) {

			debugTool.i(TAG, "RESULTCODENUM");

			rootDirNew = data.getExtras().getString("rootDir");

			// Enables the OK button of the select dialog and makes onResume reopen the settings
			// tab.
			isBack = true;

			if (editText != null) {

				// Shows the full destination, the picked folder plus the suffix, in the dialog's
				// edit box if one was built.
				editText.setText(rootDirNew + "BrivatoCAD/");

			}

		}
		// Any result code from the help screen counts, including a plain back out of it.
		if (requestCode == REQUESTHELPER) {
			isHelpBack = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// ------------------显示网盘列表 -----------------------

	@SuppressLint("InflateParams")
	private void getNetworkDiskListShow() {
		// Rebuilds the disk rows from the cached list: entries are split on "&&", empty pieces are
		// skipped, the first character is the type and the rest the name, so "&&0A&&1B" gives rows
		// "A" and "B". A cached empty string leaves the container visible and empty, while a
		// string of separators only, such as "&&&&", splits to zero pieces and hides it.
		debugTool.i(TAG, "getNetworkDiskListShow1");
		if (linearLayoutNetworkDiskList != null) {
			linearLayoutNetworkDiskList.removeAllViews();
			linearLayoutNetworkDiskList.setVisibility(View.VISIBLE);
			// 缓存中取值并解析
			String NetworkDiskList = ApplicationStone.getInstance().getCacheNetworkDisk("NetworkDiskList");

			debugTool.i(TAG, "getNetworkDiskListShow2");
			if (!"".equals(NetworkDiskList)) {
				debugTool.i(TAG, "NetworkDiskList is not Empty");
				// 解析字符串 不为空时显示
				String[] arrayNetdiskList = NetworkDiskList.split("&&");

				// 有值
				if (arrayNetdiskList != null && arrayNetdiskList.length > 0) {
					for (String str : arrayNetdiskList) {
						if (!TextUtils.isEmpty(str)) {
							// Drops the type digit; a one-character entry gives an empty name.
							String strName = str.substring(1);
							// Entries named "Baidu" (in any case) are shown only when mLanguage is
							// "zh".
							if ("zh".equalsIgnoreCase(mLanguage) || !"Baidu".equalsIgnoreCase(strName)) {
								debugTool.i(TAG, "getNetworkDiskListShow3");
								View viewNetworkDisk = View.inflate(mContext, R.layout.networkdisk_view, null);

								// The whole entry, type digit included, is kept as the tag so the
								// click and delete handlers can recover both type and name.
								viewNetworkDisk.setTag(str);

								((TextView) viewNetworkDisk.findViewById(R.id.textViewNetworkDiskName)).setText(strName);

								viewNetworkDisk.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
								viewNetworkDisk.setOnClickListener(onNetworkDiskListShow);
								viewNetworkDisk.setOnLongClickListener(onNetworkDiskListDelete);
								// The delete button shares the row's click listener and carries
								// the same tag; onNetworkDiskListShow tells them apart by view id.
								viewNetworkDisk.findViewById(R.id.buttonDelete).setOnClickListener(onNetworkDiskListShow);
								viewNetworkDisk.findViewById(R.id.buttonDelete).setTag(str);
								debugTool.i(TAG, "NetworkDiskList add view");
								linearLayoutNetworkDiskList.addView(viewNetworkDisk);

							}
						}
					}
				} else {
					linearLayoutNetworkDiskList.setVisibility(View.GONE);
				}
			}
		}
	}

	// --点击触发事件--------------------------

	private View.OnClickListener onNetworkDiskListShow = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The delete button leads to the confirmation dialog; a row click parses its type
			// digit and opens the matching disk activity with the name, type 0 and 1 each opening
			// their own activity and other digits doing nothing.
			String ss = v.getTag().toString();

			if (v.getId() == R.id.buttonDelete) {
				debugTool.i(TAG, "buttonDelete");
				showDialogDelete(ss);

				return;
			}

			int intType = Integer.parseInt(ss.substring(0, 1));
			String strNetworkDiskName = ss.substring(1);

			switch (intType) {
			case 0:
				debugTool.i(TAG, "NetworkDiskDropboxActivity");
				Intent intent0 = new Intent(mContext, NetworkDiskDropboxActivity.class);
				intent0.putExtra("strNetworkDiskName", strNetworkDiskName);
				startActivity(intent0);

				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;

			case 1:
				debugTool.i(TAG, "NetworkDiskBaiduActivity");
				Intent intent1 = new Intent(mContext, NetworkDiskBaiduActivity.class);
				intent1.putExtra("strNetworkDiskName", strNetworkDiskName);
				startActivity(intent1);

				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			}
		}
	};

	// -长按事件------------------------------
	private View.OnLongClickListener onNetworkDiskListDelete = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {

			// Long press also opens the delete confirmation; returning true marks the event as
			// handled.
			String ss = v.getTag().toString();

			showDialogDelete(ss);

			return true;
		}
	};

	/**
	 * On OK it rewrites the cached list without every entry equal to the tag ignoring case, so
	 * duplicates all go; each kept entry is prefixed with "&&", so deleting "0A" from "&&0A&&1B"
	 * gives "&&1B", the same leading-separator form the list reader skips.
	 */
	private void showDialogDelete(final String strNetworkDiskName) {

		debugTool.i(TAG, "showDialogDelete1");
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(getResources().getString(R.string.delete));
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 获取网盘列表并删除本项
				String networkDiskList = ApplicationStone.getInstance().getCacheNetworkDisk("NetworkDiskList");

				debugTool.i(TAG, "showDialogDelete2");
				// 逻辑上这里不会为空
				if (!"".equals(networkDiskList)) {

					String[] arrayNetdiskList = networkDiskList.split("&&");

					debugTool.i(TAG, "showDialogDelete3");
					// Rebuilt from scratch; if nothing is kept the cache becomes the empty string.
					networkDiskList = "";

					if (arrayNetdiskList != null && arrayNetdiskList.length > 0) {

						for (String s : arrayNetdiskList) {

							if (!TextUtils.isEmpty(s) && !strNetworkDiskName.equalsIgnoreCase(s)) {

								debugTool.i(TAG, "showDialogDelete4");
								networkDiskList = networkDiskList + "&&" + s;
							}
						}
					}
					// Saved before the refresh so the rebuilt rows leave out the deleted entry.
					ApplicationStone.getInstance().setCacheNetworkDisk("NetworkDiskList", networkDiskList);

					getNetworkDiskListShow();

					debugTool.i(TAG, "showDialogDelete5");
					// Type 0 entries go to loginOut with 0; any other first character goes with 1,
					// and both pass the name without the digit.
					if (strNetworkDiskName.startsWith("0")) {
						// exit dropbox
						loginOut(0, strNetworkDiskName.substring(1));

					} else {
						// exit baidu
						loginOut(1, strNetworkDiskName.substring(1));

					}
					debugTool.i(TAG, "showDialogDelete6");
				}

				dialog.dismiss();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// Only the two buttons close the confirmation.
		builder.setCancelable(false);
		builder.create().show();
	}

	// show toolbar tab
	private View.OnClickListener MainToolBarClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The home branch is done inline: it shows the logo, hides the title, and makes the
			// home layout the only visible tab.
			int id = v.getId();

			if (id == R.id.radioButtonHomePage) {
				debugTool.i(TAG, "radioButtonHomePage");
				imageViewLogo.setVisibility(View.VISIBLE);
				textViewHomeTitle.setVisibility(View.GONE);
				textViewHomeTitle.setText(getString(R.string.home_drawing));

				linearLayoutHomeView.setVisibility(View.VISIBLE);
				linearLayoutSupportView.setVisibility(View.GONE);
				linearLayoutSettingView.setVisibility(View.GONE);

			} else if (id == R.id.radioButtonSupportPage) {
				showSupportPage();
			} else if (id == R.id.radioButtonSettingPage) {
				showSettingPage();
			}

		}
	};

	/**
	 * Shows the title and only the support layout; in a "zh" default locale it also scrolls the
	 * main scroll view to the top 200 ms later through a Handler on the current thread's looper.
	 */
	private void showSupportPage() {

		debugTool.i(TAG, "showSupportPage1");
		imageViewLogo.setVisibility(View.GONE);
		textViewHomeTitle.setVisibility(View.VISIBLE);
		textViewHomeTitle.setText(getString(R.string.home_support));

		linearLayoutHomeView.setVisibility(View.GONE);
		linearLayoutSupportView.setVisibility(View.VISIBLE);
		linearLayoutSettingView.setVisibility(View.GONE);

		// for zh
		if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					debugTool.i(TAG, "showSupportPage2");
					ScrollView scrollViewMain = (ScrollView) findViewById(R.id.scrollViewMain);
					scrollViewMain.scrollTo(0, 0);
				}
			}, 200);
		}

	}

	/**
	 * Same pattern as showSupportPage, with only the settings layout visible and no scroll reset.
	 */
	private void showSettingPage() {
		debugTool.i(TAG, "showSettingPage1");
		imageViewLogo.setVisibility(View.GONE);
		textViewHomeTitle.setVisibility(View.VISIBLE);
		textViewHomeTitle.setText(getString(R.string.home_setting));

		linearLayoutHomeView.setVisibility(View.GONE);
		linearLayoutSupportView.setVisibility(View.GONE);
		linearLayoutSettingView.setVisibility(View.VISIBLE);
		debugTool.i(TAG, "showSettingPage2");
	}

	// show support tab
	private View.OnClickListener SupportPageClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int id = v.getId();

			if (id == R.id.linearLayoutSendEmail) {
				debugTool.i(TAG, "linearLayoutSendEmail");
				// Opens a mail chooser addressed to the support address resource, with a subject
				// built from the app name.
				Uri uri = Uri.parse("mailto:" + getResources().getString(R.string.brivato_supportemail));
				Intent intentEmail = new Intent(Intent.ACTION_SENDTO, uri);
				intentEmail.putExtra(android.content.Intent.EXTRA_SUBJECT, "Send from " + getResources().getString(R.string.app_name) + "(Android)");
				intentEmail.putExtra(android.content.Intent.EXTRA_TEXT, "Feedback");
				startActivity(Intent.createChooser(intentEmail, ""));

				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

			} else if (id == R.id.linearLayoutVersionUpdate) {
				debugTool.i(TAG, "linearLayoutVersionUpdate");
				// Passes false where onCreate passes true.
				mUpdateManager.getUpdateInfo(false);

			} else if (id == R.id.linearLayoutHelperShow) {
				debugTool.i(TAG, "linearLayoutHelperShow");
				Intent intent = new Intent(mContext, HelpActivity.class);
				intent.putExtra("htmlpath", getResources().getString(R.string.helphtml));
				// Started for a result so that coming back reopens the support tab through
				// isHelpBack.
				startActivityForResult(intent, REQUESTHELPER);

			} else if (id == R.id.linearLayoutMobileWeb) {
				// Each web entry acts only when showNetworkState returns true; it hides the
				// support layout behind the popup, and the popup's dismiss listener shows it
				// again.
				if (showNetworkState()) {
					debugTool.i(TAG, "CAD博客");
					showSupportPage();
					linearLayoutSupportView.setVisibility(View.GONE);
					mobileWebDone("http://blog.sina.com.cn/exampleblog");

				}
			} else if (id == R.id.linearLayoutRecommend) {
				if (showNetworkState()) {
					debugTool.i(TAG, "linearLayoutRecommend");
					showSupportPage();
					linearLayoutSupportView.setVisibility(View.GONE);
					mobileWebDone("http://wap.vendor.example/cloud/mc-android");
				}
			} else if (id == R.id.linearLayoutOurSite) {
				if (showNetworkState()) {
					debugTool.i(TAG, "our site");
					showSupportPage();
					linearLayoutSupportView.setVisibility(View.GONE);

					mobileWebDone("http://www.vendor.example/mc-android.html");
				}
			}

		}
	};

	// ------------------- webview -------------------
	private void mobileWebDone(String url) {
		// Shows a full-screen focusable popup from the help layout, anchored below the title view,
		// loads the url into its web view, and on dismiss restores the support layout and clears
		// the web view cache.
		debugTool.i(TAG, "mobileWebDone start");
		View popupWindow_view = View.inflate(mContext, R.layout.help_activity, null);

		PopupWindow popupWindow = new PopupWindow(popupWindow_view);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(android.R.style.Animation_Toast);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				// 在这里添加退出动作
				debugTool.i(TAG, "mobileWebDone close");
				linearLayoutSupportView.setVisibility(View.VISIBLE);
				clearWebViewCache();
			}
		});

		// ------------ web---------------
		WebView webview = (WebView) popupWindow_view.findViewById(R.id.web);
		// The configured web view is kept in a field and is the one that loads the url below.
		webviewMobile = initSetWebView(webview, true);

		// ----- show and load url -----------------
		popupWindow.showAsDropDown(textViewHomeTitle);
		debugTool.i(TAG, "mobileWebDone end");
		webviewMobile.loadUrl(url);

	}

	/**
	 * Grid adapter that shows each item's "icon" drawable in square image views sized from the
	 * screen dimensions passed in.
	 */
	public class ImageAdapter extends BaseAdapter {

		private List<Map<String, Object>> list;
		private int intItemSize = 0;

		public ImageAdapter(List<Map<String, Object>> listData, Context context, int w, int h) {
			list = listData;

			// Width is a sixth of w less 10 and height half of h less 10, and the smaller one
			// wins: w=720, h=400 gives 110 and 190, so items are 110 square; w=1200, h=300 gives
			// 190 and 140, so 140.
			int width = w / 6 - 10;
			int height = h / 2 - 10;

			if (width <= height) {
				height = width;
			}

			intItemSize = height;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		public View getView(int position, View convertView, ViewGroup parent) {

			ImageView imageViewAdvertisment;

			if (convertView == null) {
				imageViewAdvertisment = new ImageView(mContext);

				// When the computed size is 0 or less, new image views keep default layout
				// parameters and scale type.
				if (intItemSize > 0) {
					imageViewAdvertisment.setLayoutParams(new AbsListView.LayoutParams(intItemSize, intItemSize));
					imageViewAdvertisment.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			} else {
				// Recycled views are reused as they are, keeping the size set when they were
				// created.
				imageViewAdvertisment = (ImageView) convertView;
			}

			// Every map in the list needs an "icon" entry holding a BitmapDrawable for this cast
			// to succeed.
			imageViewAdvertisment.setImageDrawable((BitmapDrawable) list.get(position).get("icon"));

			return imageViewAdvertisment;
		}
	}
}
