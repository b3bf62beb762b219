/*
 * Runs the CAD drawing screen: it builds the toolbars, opens a drawing through the native engine
 * wrapper, and turns button, key and mouse input into engine commands. onCreate reads the file
 * path and flags from the intent and wires every listener in initControl. showOpenMode then either
 * asks for edit or view mode or applies the stored one; openFileByOpenMode sets the toolbars and
 * calls getCADFilePath, which leads to loadFile and, inside packageCall, to openOCFFile. Static
 * fields (instance, the accurate-input views, the export size strings) let static methods reach
 * the latest screen. Save, exit and mode switching meet in handlerMain and onActivityResult
 * through the flags boolExit_Save_Yes and boolOpenModeChange, and the export popups hand XML
 * option strings to the engine with onText before the execute command runs.
 */
package com.brivato.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.enumcmd.cn.MC_PANEL_INPUT_TYPE;
import com.enumcmd.cn.OCS_CMD;
import com.enumcmd.cn.OCS_COLOR;
import com.enumcmd.cn.OCS_RESTULT;
import com.brivato.ApplicationStone;
import com.brivato.sharedpreferences.AppSharedPreferences;
import com.brivato.widget.MarqueeTextView;
import com.brivato.widget.RoundProgressView;
import com.brivato.widget.TitlePopup;
import com.brivato.widget.TitlePopupItem;
import com.caltedex.android.R;
import com.rensabex.CADJniWrap;
import com.rensabex.JNIMethodCall;
import com.rensabex.MyCADView;
import com.stone.tools.DeviceUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.ViewUtils;
import com.stone.ui.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Static helpers such as AccurateInputShow, setButtonScreenShow and the list-view getters reach
 * views through the static instance field, so they must only be called after onCreate has assigned
 * it.
 */
public class CADFilesActivity extends BaseActivity {
	/** 用于区分Actitiy返回的值 移动文件 */
	private static final int MOVE_OR_COPY_FILE = 111;
	/** 用于区分Actitiy返回的值 导出PDF */
	private static final int EXPORT_PDF_FILEPATH = 222;
	/** 用于区分Actitiy返回的值 导出图片 */
	private static final int EXPORT_IMAGE_FILEPATH = 333;
	/** 用于区分Actitiy返回的值 配置文件 */
	private static final int SETTING_CHANGE = 444;
	/**
	 * Assigned in onCreate, so each new screen overwrites it and static callers reach the most
	 * recently created one. Listeners and helpers look views up through it instead of through
	 * this.
	 */
	public static CADFilesActivity instance = null;
	/**
	 * The prompt's command buttons; setCommandButton rebuilds its children and the checked-change
	 * listener from initControl runs the command id stored in the tapped button's tag.
	 */
	public static RadioGroup radioGroupCommand = null;
	/** 是否是二维图纸 true 允许3D操作 false 禁用3D操作 */
	public static boolean control3d = true;
	/**
	 * Newline-separated list of lost font names; showFontsLosts turns it into a deduplicated,
	 * lower-cased message, and it is reset to empty when the dialog is acknowledged or when the
	 * drawing is a sample file.
	 */
	public static String strFontsLostsShow = "";
	/**
	 * Prompt history: setTipsMessageValue appends each non-empty prompt, separated by a newline,
	 * and showHistory reads it. The exit and reopen dialogs reset it to empty together with
	 * mHistoryBuffer.
	 */
	public static String strTipsMessageValue = "";
	private Button buttonBack, buttonSave;
	private EditText editTextValueNew; // 导出PDF比例输入框
	private Button buttonHelp, buttonHistory;
	public Button buttonFitScreen, buttonFullScreen, buttonExitScreen;
	private Context mContext;
	public MyCADView m_MyCADView;
	private TitlePopup m_titlePopup;
	/**
	 * Path of the drawing being worked on. It starts as the fileName extra, may be replaced by the
	 * outside path in getCADFilePath or showDialogForOutOpen, and by the new path after save-as in
	 * onActivityResult.
	 */
	public String openFilePath = "";
	/**
	 * Path from the intent data when a drawing is opened from outside; it is compared with
	 * openFilePath ignoring case to decide between loading at once and asking first.
	 */
	public String outOpenFilePath = "";
	/**
	 * True when the caller inside the app passed isAppInOrOut; exit then returns a result instead
	 * of ending the app. getCADFilePath sets it false when it takes the outside-open branch.
	 */
	public boolean isAppInOrOut = false;
	/**
	 * From the isNewFile extra; a new file skips the mode dialog and is always opened in edit mode
	 * (0) by showOpenMode.
	 */
	public boolean isNewFile = false;
	public String mTestAction = null; // 内外网测试用

	/**
	 * Help and history popups; both are built anew each time they are shown, and
	 * onConfigurationChanged checks the history one to rebuild it after rotation.
	 */
	private PopupWindow popupWindowHelp = null, popupWindowHistory = null;
	/**
	 * URL the help popup loads. Every command button sets it together with currentHtmlFilePath,
	 * and showIndexHelpHtml resets both to the 2D or 3D index page.
	 */
	private String htmlFilePath = "";
	private String currentHtmlFilePath = "";// 记录最后一个命令的值
	/**
	 * Set false only by fullscreenDone and true again when full screen ends; most click handlers,
	 * hideToolbar, backDone and helpDone do nothing while it is false.
	 */
	public boolean control = true;// 是否可以点击
	/**
	 * Becomes 1 in loadFileDelay when the path is not a saved file, and is passed as the isnew
	 * argument of openOCFFile.
	 */
	private int isNewFlag = 0;//当前图纸是否是新保存图纸
	private WebView webviewHelp;
	/**
	 * Document handle returned by WillLoadDocument; 0 means no document was created and the app is
	 * ended. It is passed to LoadOcfFile and CloseDocumented and reset to 0 in onDestroy.
	 */
	private int m_iHelp = 0;
	public int colorCount = 0xFF;
	/**
	 * Lower-cased extension of the loaded file, taken in openOCFFile from the text after the last
	 * dot.
	 */
	public String sFileType = "dwg";

	/**
	 * Set when the user chose save-and-exit in showDialogBackTo; handlerMain and onActivityResult
	 * exit after a successful save, and the cancel paths and any non-OK result clear it.
	 */
	public boolean boolExit_Save_Yes = false;
	public boolean boolFileStatusEdit = false;//文件内容是否被修改，退出时判断需要返回到打开的文件列表时刷新
	/**
	 * Set only by the save button of changeOpenModeByEdit; after a successful save, handlerMain or
	 * onActivityResult switch to view mode (1) and clear it.
	 */
	public boolean boolOpenModeChange = false;// 更改打开模式操作

	/**
	 * True once a load attempt has ended, also when it failed and the screen exits; fit screen,
	 * full screen, the back key and onDestroy's cancel wait for it.
	 */
	public boolean isloadOk = false;
	private StringBuffer mFontsLostsBuffer = null;
	private StringBuffer mHistoryBuffer = null;
	/**
	 * Orientation cached by showHistoryPopWindow to pick the tablet popup size in
	 * getWidthOrHeight.
	 */
	private boolean isLand = false;
	/**
	 * Whether the view is in 3D; showIndexHelpHtml uses it to pick the 3D or 2D index page. Set by
	 * the 2D/3D view buttons and, after a load, by the engine's is3DDwg check.
	 */
	private boolean is3dOk = false;

	private TextView textViewTipsMessageValue = null;// 信息窗口

	/**
	 * Progress dialog parts built once in initProgressView and kept public so other code can drive
	 * them.
	 */
	public View layoutProgressBar = null;// 转圈layout
	public RoundProgressView mRoundProgressBar = null;// 转圈控件
	public ImageView mainPromptProgressLeft = null;
	public ImageView mainPromptProgressRight = null;
	public Button progressBarClose = null;
	public Dialog progressDialog = null;
	/**
	 * Set true after a successful load and false after a failed one; getCADFilePath checks it so
	 * an internal open is not loaded a second time on a later mode switch.
	 */
	public boolean nowLoading = false;
	/**
	 * 当前打开文件的对应模式，默认编辑模式
	 */
	public int boolCurrentOpenMode = 0;

	/** 移动端 新增布局 */
	public static View layoutMenusNew, viewNewBackgroundShow;
	/**
	 * Handles the simplified toolbar shown in view mode. Layer and layout toggle their panels:
	 * opening one hides the rest, records its help page and starts the engine command, while a
	 * second tap closes it and cancels. Area and length cancel any running command and enable
	 * point picking before starting. Each branch except the background toggle ends by hiding the
	 * background chooser.
	 */
	private View.OnClickListener myClickMenusNew = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.imageButtonCmd_new_layer) {
				// A tap on the panel that is already open closes it, returns to the index help
				// page, turns point picking off and cancels the engine command instead of starting
				// it again.
				if (cmdTableLayer.getVisibility() == View.VISIBLE) {
					showIndexHelpHtml();// 显示帮助文档主界面

					cmdTableLayer.setVisibility(View.GONE);
					m_MyCADView.setDowmPoint(false);
					runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
				} else {
					// hideToolbar hides every sub-panel, this one included, so the panel must be
					// made visible after that call and not before.
					hideToolbar(view);
					int iCmdID = OCS_CMD.CMD_LAYER.toInt();

					cmdTableLayer.setVisibility(View.VISIBLE);
					htmlFilePath = getResources().getString(R.string.LAYERHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnClickCommand(iCmdID);

				}
				viewNewBackgroundShow.setVisibility(View.GONE);
			} else if (view.getId() == R.id.imageButtonCmd_new_layout) {
				if (cmdTableLayoutItem.getVisibility() == View.VISIBLE) {
					showIndexHelpHtml();// 显示帮助文档主界面

					cmdTableLayoutItem.setVisibility(View.GONE);
					m_MyCADView.setDowmPoint(false);
					runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
				} else {
					hideToolbar(view);
					int iCmdID = OCS_CMD.CMD_LAYOUT.toInt();

					cmdTableLayoutItem.setVisibility(View.VISIBLE);

					htmlFilePath = getResources().getString(R.string.LAYOUTHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnClickCommand(iCmdID);
				}
				viewNewBackgroundShow.setVisibility(View.GONE);
			} else if (view.getId() == R.id.imageButtonCmd_new_area) {
				// Whatever command is running is cancelled before point picking is enabled, so the
				// area command starts from an idle engine.
				runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
				m_MyCADView.setDowmPoint(true);

				int iCmdID = OCS_CMD.CMD_AREA.toInt();

				hideToolbar(view);
				htmlFilePath = getResources().getString(R.string.AREAHTML);// 记录当前帮助html
				currentHtmlFilePath = htmlFilePath;
				ApplicationStone.getInstance().getJNIMethodCall()
						.OnClickCommand(iCmdID);
				viewNewBackgroundShow.setVisibility(View.GONE);
			} else if (view.getId() == R.id.imageButtonCmd_new_length) {
				runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
				m_MyCADView.setDowmPoint(true);

				int iCmdID = OCS_CMD.CMD_MEASURE.toInt();

				hideToolbar(view);
				htmlFilePath = getResources().getString(R.string.MEASUREHTML);// 记录当前帮助html
				currentHtmlFilePath = htmlFilePath;
				ApplicationStone.getInstance().getJNIMethodCall()
						.OnClickCommand(iCmdID);
				viewNewBackgroundShow.setVisibility(View.GONE);
			} else if (view.getId() == R.id.imageButtonCmd_new_background) {
				// The background button cancels the current command and then toggles the chooser
				// with the three background colors.
				runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
				if (viewNewBackgroundShow.getVisibility() == View.VISIBLE) {
					viewNewBackgroundShow.setVisibility(View.GONE);
				} else {
					hideToolbar(view);
					viewNewBackgroundShow.setVisibility(View.VISIBLE);
				}
			} else if (view.getId() == R.id.imageButtonCmd_new_export) {
				showDialogForExport();
				viewNewBackgroundShow.setVisibility(View.GONE);
			} else if (view.getId() == R.id.imageButtonCmd_new_background_Black) {
				changeBackgroundColor(0);
				LinearLayout linearLayoutDrawings = (LinearLayout) instance
						.findViewById(R.id.linearLayoutDrawings);
				linearLayoutDrawings.invalidate();
				viewNewBackgroundShow.setVisibility(View.GONE);
			} else if (view.getId() == R.id.imageButtonCmd_new_background_White) {
				changeBackgroundColor(1);
				LinearLayout linearLayoutDrawings = (LinearLayout) instance
						.findViewById(R.id.linearLayoutDrawings);
				linearLayoutDrawings.invalidate();
				viewNewBackgroundShow.setVisibility(View.GONE);
			} else if (view.getId() == R.id.imageButtonCmd_new_background_Beige) {
				changeBackgroundColor(2);
				LinearLayout linearLayoutDrawings = (LinearLayout) instance
						.findViewById(R.id.linearLayoutDrawings);
				linearLayoutDrawings.invalidate();
				viewNewBackgroundShow.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Accurate-input panel state, static so AccurateInputShow can be called without a screen
	 * reference. AccurateInputType and AccurateInputValue keep the type and text last given by the
	 * engine; submit sends the type back with the edited text.
	 */
	public static EditText editTextValueShow;
	public static int AccurateInputType;
	public static String AccurateInputValue;
	public static LinearLayout layoutAccurateInput;
	/**
	 * The four keypad rows, always shown or hidden together by showAccurateInput.
	 */
	private static TableRow TableRow2, TableRow3, TableRow4, TableRow5;

	/**
	 * True while the first-run mode dialog is up; onConfigurationChanged shows the dialog again
	 * when it is set, and both mode buttons clear it.
	 */
	private boolean boolOpenModeShowNow = false;
	private CustomDialog openModeShowDialog = null;

	private View cmdTableMainMenus = null;// 大的导航条
	/**
	 * Static so getcmdTableEditItem can hand out the edit panel; all panels are looked up once in
	 * initBottomToolsBar.
	 */
	private static View cmdTableDrawItem = null;// 导航直接切换
	private static View cmdTableEditItem = null;
	private View cmdTableLayer = null;
	private View cmdTableMeasure = null;
	private View cmdTableColorItem = null;
	private View cmdTableView = null;
	private View cmdTableView3D = null;
	private View cmdTableLayoutItem = null;

	/**
	 * Dispatches the top bar buttons by view id. Any exception from a branch is caught and printed
	 * here so it does not leave the click handler.
	 */
	private View.OnClickListener TopBarClick = new View.OnClickListener() {
		public void onClick(View view) {
			try {
				int id = view.getId();
				if (id == R.id.buttonBack) {// 返回
					backDone();
				} else if (id == R.id.buttonHelp) {// 帮助
					helpDone(htmlFilePath);
				} else if (id == R.id.buttonHistory) {// 历史
					showHistory(false);
				} else if (id == R.id.buttonSave) {// 保存
					layoutAccurateInput.setVisibility(View.GONE);
					saveDialog();
				} else if (id == R.id.buttonFitScreen) {// 适屏
					fitscreenDone();
				} else if (id == R.id.buttonFullScreen) {// 全屏
					fullscreenDone();
				} else if (id == R.id.buttonExitScreen) {// 退出全屏
					// Leaving full screen restores input: control becomes true and the engine is
					// editable only in edit mode (0), matching openFileByOpenMode.
					control = true;
					if (boolCurrentOpenMode == 0) {
						ApplicationStone.getInstance().getJNIMethodCall()
								.SetEditable(true);
					} else {
						ApplicationStone.getInstance().getJNIMethodCall()
								.SetEditable(false);
					}
					if (m_MyCADView != null) {
						m_MyCADView.bFullScreen = false;
					}
					((LinearLayout) findViewById(R.id.linearLayoutTopToolsBarRightToFullScreen))
							.setVisibility(View.GONE);
					((LinearLayout) findViewById(R.id.linearLayoutParentToolsBar))
							.setVisibility(View.VISIBLE);
					// fullscreenDone hid the simplified toolbar, so view mode shows it again; edit
					// mode gets its toolbars back through linearLayoutParentToolsBar.
					if (boolCurrentOpenMode == 1) {
						layoutMenusNew.setVisibility(View.VISIBLE);
					}
				} else if (id == R.id.buttonOpenModeChoose) {// 点击切换打开方式
					// From view mode the switch to edit needs no save. From edit mode the running
					// command is cancelled first, then engine changes (isUpdate) lead to the
					// save-or-discard dialog, and no changes to the plain confirm dialog.
					hideToolbar();
					if (boolCurrentOpenMode == 1) {// 当前模式为查看模式，点击则切换到编辑模式
						changeOpenMode();
					} else {
						runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
						boolean isEdite = goutType();
						if (isEdite) {
							changeOpenModeByEdit();
						} else {
							changeOpenMode();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Handles the main edit-mode toolbar. Most buttons act only while control is true and toggle
	 * their sub-panel: a second tap returns to the index help page and cancels, otherwise
	 * hideToolbar closes all panels and this one opens. Layer and layout also start their engine
	 * command at once; undo and redo run immediately and end on the index help page.
	 */
	private View.OnClickListener myClickNavigate = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.imageButtonCmd_draw) {
				if (control) {
					if (cmdTableDrawItem.getVisibility() == View.VISIBLE) {
						showIndexHelpHtml();// 显示帮助文档主界面
						cmdTableDrawItem.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
					} else {
						hideToolbar(view);// 先隐藏所有的二级菜单
						cmdTableDrawItem.setVisibility(View.VISIBLE);
					}
				}
			} else if (view.getId() == R.id.imageButtonCmd_layer) {
				if (control) {
					if (cmdTableLayer.getVisibility() == View.VISIBLE) {
						showIndexHelpHtml();// 显示帮助文档主界面
						cmdTableLayer.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());

					} else {
						hideToolbar(view);

						int iCmdID = OCS_CMD.CMD_LAYER.toInt();

						cmdTableLayer.setVisibility(View.VISIBLE);
						htmlFilePath = getResources().getString(
								R.string.LAYERHTML);// 记录当前帮助html
						currentHtmlFilePath = htmlFilePath;
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnClickCommand(iCmdID);
					}
				}
			} else if (view.getId() == R.id.imageButtonCmd_measure) {
				if (control) {
					if (cmdTableMeasure.getVisibility() == View.VISIBLE) {
						showIndexHelpHtml();// 显示帮助文档主界面
						cmdTableMeasure.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
					} else {
						hideToolbar(view);
						cmdTableMeasure.setVisibility(View.VISIBLE);
						htmlFilePath = getResources().getString(
								R.string.MEASUREHTML);// 记录当前帮助html
						currentHtmlFilePath = htmlFilePath;
					}
				}
			} else if (view.getId() == R.id.imageButtonCmd_color) {
				if (control) {
					if (cmdTableColorItem.getVisibility() == View.VISIBLE) {
						showIndexHelpHtml();// 显示帮助文档主界面
						cmdTableColorItem.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
					} else {
						hideToolbar(view);
						cmdTableColorItem.setVisibility(View.VISIBLE);
						htmlFilePath = getResources().getString(
								R.string.COLORHTML);// 记录当前帮助html
						currentHtmlFilePath = htmlFilePath;
					}
				}
			} else if (view.getId() == R.id.imageButtonCmd_view) {
				// The 2D/3D view panel opens only while control3d allows it; when control3d is
				// false a message dialog is shown instead, whether or not control is true.
				if (control && control3d) {
					if (cmdTableView.getVisibility() == View.VISIBLE) {
						showIndexHelpHtml();// 显示帮助文档主界面
						cmdTableView.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
					} else {
						hideToolbar(view);
						cmdTableView.setVisibility(View.VISIBLE);
						htmlFilePath = getResources().getString(
								R.string.CMDVIEWMODE);// 记录当前帮助html
						currentHtmlFilePath = htmlFilePath;

					}
				} else if (!control3d) {
					// The dialog is built on instance, the latest screen, and only closes itself.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							instance);
					builder.setMessage(mContext.getResources().getString(
							R.string.cad_modelchanage_error));
					builder.setPositiveButton(
							mContext.getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}
			} else if (view.getId() == R.id.imageButtonCmd_view3d) {
				if (control) {
					if (cmdTableView3D.getVisibility() == View.VISIBLE) {
						showIndexHelpHtml();// 显示帮助文档主界面
						cmdTableView3D.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
					} else {
						hideToolbar(view);
						cmdTableView3D.setVisibility(View.VISIBLE);
					}
				}
			} else if (view.getId() == R.id.imageButtonCmd_layout) {
				if (control) {
					if (cmdTableLayoutItem.getVisibility() == View.VISIBLE) {
						showIndexHelpHtml();// 显示帮助文档主界面
						cmdTableLayoutItem.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
					} else {
						hideToolbar(view);
						int iCmdID = OCS_CMD.CMD_LAYOUT.toInt();

						cmdTableLayoutItem.setVisibility(View.VISIBLE);

						htmlFilePath = getResources().getString(
								R.string.LAYOUTHTML);// 记录当前帮助html
						currentHtmlFilePath = htmlFilePath;
						ApplicationStone.getInstance().getJNIMethodCall()
								.OnClickCommand(iCmdID);
					}
				}
			} else if (view.getId() == R.id.imageButtonCmd_undo) {
				// Undo and redo record their help page, hide the panels, run at once on the
				// engine, and then set the help page back to the index page since no command stays
				// open.
				if (control) {
					htmlFilePath = getResources().getString(R.string.UNDOHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					int iCmdID = OCS_CMD.CMD_UNDO.toInt();

					hideToolbar(view);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
					showIndexHelpHtml();// 显示帮助文档主界面
				}
			} else if (view.getId() == R.id.imageButtonCmd_redo) {
				if (control) {
					htmlFilePath = getResources().getString(R.string.REDOHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					int iCmdID = OCS_CMD.CMD_REDO.toInt();

					hideToolbar(view);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
					showIndexHelpHtml();// 显示帮助文档主界面
				}
			} else if (view.getId() == R.id.imageButtonCmd_exportNew) {
				showDialogForExport();
			} else if (view.getId() == R.id.imageButtonCmd_setting) {
				Intent intent = new Intent(mContext,CADFilesSettingActivity.class);
				startActivityForResult(intent, SETTING_CHANGE);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	};
	/**
	 * Edit commands all follow one pattern: clickCanvas hides the panels, the help page is
	 * recorded, then the engine command starts. Text edit also sets tk to true on the engine
	 * instance before anything else.
	 */
	private View.OnClickListener myClickEdit = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.buttonCmd_erase) {// 删除
				if (control) {
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.ERASEHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnClickCommand(OCS_CMD.CMD_ERASE.toInt());
				}
			} else if (view.getId() == R.id.buttonCmd_copy) {// 复制
				if (control) {
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.COPYHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COPY.toInt());
				}
			} else if (view.getId() == R.id.buttonCmd_move) {// 移动
				if (control) {
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.MOVEHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnClickCommand(OCS_CMD.CMD_MOVE.toInt());
				}
			} else if (view.getId() == R.id.buttonCmd_rotate) {// 旋转
				if (control) {
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.ROTATEHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_ROTATE.toInt());
				}
			} else if (view.getId() == R.id.buttonCmd_scale) {
				if (control) {
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.SCALEHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall()		.OnClickCommand(OCS_CMD.CMD_SCALE.toInt());
				}
			} else if (view.getId() == R.id.buttonCmd_textedit) {
				if (control) {
					ApplicationStone.getInstance().getJNIInstance().tk = true;
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.TEXTHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall()	.OnClickCommand(OCS_CMD.CMD_UPDATE_TEXT.toInt());
				}
			}
		}
	};
	/**
	 * Draw commands take the command id, hide the panels through clickCanvas, record their help
	 * page and then start the command on the engine; text and comment also set tk to true first.
	 */
	private View.OnClickListener myClickDraw = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.buttonCmd_line) {// 直线
				if (control) {
					int iCmdID = OCS_CMD.CMD_LINE.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.linehtml);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_pline) {// 多段线
				if (control) {
					int iCmdID = OCS_CMD.CMD_PLINE.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.plinehtml);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_circ) {// 园
				if (control) {
					int iCmdID = OCS_CMD.CMD_CIRCLE.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.circlehtml);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_arc) {// 圆弧
				if (control) {
					int iCmdID = OCS_CMD.CMD_ARC.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.archtml);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_rect) {// 矩形
				if (control) {
					int iCmdID = OCS_CMD.CMD_RECTANGLE.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.RECTANGLEHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_cloud) {// 云线
				if (control) {
					int iCmdID = OCS_CMD.CMD_CLOUD.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.CLOUDHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_sketch) {// 徒手签名
				if (control) {
					int iCmdID = OCS_CMD.CMD_SKETCH.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.SIGNATUREHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_smartpen) {// 智能画笔
				if (control) {
					int iCmdID = OCS_CMD.CMD_SMARTPEN.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.SMARTPENHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_text) {// 文字
				if (control) {
					ApplicationStone.getInstance().getJNIInstance().tk = true;
					int iCmdID = OCS_CMD.CMD_TEXT.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.TEXTHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_comment) {// 批注
				if (control) {
					ApplicationStone.getInstance().getJNIInstance().tk = true;
					int iCmdID = OCS_CMD.CMD_COMMENT.toInt();
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.COMMENDHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnClickCommand(iCmdID);
				}
			}
		}
	};
	/**
	 * Measure commands hide the panels directly through hideToolbar and record their help page
	 * before the engine starts the length or area command.
	 */
	private View.OnClickListener myClickMeasure = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.buttonCmd_lenth) {// 测量长度
				if (control) {
					int iCmdID = OCS_CMD.CMD_MEASURE.toInt();
					hideToolbar(view);

					htmlFilePath = getResources().getString(R.string.MEASUREHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnClickCommand(iCmdID);
				}
			} else if (view.getId() == R.id.buttonCmd_area) {// 测量面积
				if (control) {
					int iCmdID = OCS_CMD.CMD_AREA.toInt();
					hideToolbar(view);

					htmlFilePath = getResources().getString(R.string.AREAHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnClickCommand(iCmdID);
				}
			}
		}
	};
	/**
	 * Each color button starts the color command and only then passes the chosen color to
	 * onSetColor, so the order of the two engine calls is kept the same for every color.
	 */
	private View.OnClickListener myClickColor = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.buttonColor_red) {// 颜色
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORRED.toInt());
				}
			} else if (view.getId() == R.id.buttonColor_yellow) {// 颜色
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall()	.OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORYELLOW.toInt());
				}
			} else if (view.getId() == R.id.buttonColor_green) {// 颜色
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORGREEN.toInt());
				}
			} else if (view.getId() == R.id.buttonColor_cyan) {// 颜色
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORCYAN.toInt());
				}
			} else if (view.getId() == R.id.buttonColor_blue) {// 颜色
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORBLUE.toInt());
				}
			} else if (view.getId() == R.id.buttonColor_purple) {// 颜色
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORPURPLE.toInt());
				}
			} else if (view.getId() == R.id.buttonColor_white) {// 颜色
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORWHILE.toInt());
				}
			} else if (view.getId() == R.id.buttonColor_black) {// 颜色
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORBLACK.toInt());
				}
			}
		}
	};
	/**
	 * The 2D, 3D wireframe, shaded and hide modes update is3dOk and swap the toolbar set through
	 * showViewType before the engine receives the view string; the fixed-direction buttons only
	 * send their view string.
	 */
	private View.OnClickListener myClickView3D = new View.OnClickListener() {
		public void onClick(View view) {
			if (view.getId() == R.id.buttonView_2D) {// 二维
				if (control) {
					is3dOk = false;
					showViewType(false);
					clickCanvas(view);

					htmlFilePath = getResources().getString(R.string.MEASUREHTML);// 记录当前帮助html
					currentHtmlFilePath = htmlFilePath;

					// The view strings are passed to OnExecuteCommand exactly as written; the
					// engine, not this code, interprets them.
					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnExecuteCommand("$$2DOPTIMIZED$$");
				}
			} else if (view.getId() == R.id.buttonView_3D) {// 三维
				if (control) {
					is3dOk = true;
					showViewType(true);
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$3DWIREFRAME$$");
				}
			} else if (view.getId() == R.id.buttonView_3DReal) {// 真实
				if (control) {
					is3dOk = true;
					showViewType(true);
					clickCanvas(view);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$GOURAUDSHADED$$");
				}
			} else if (view.getId() == R.id.buttonView_3DHide) {// 隐藏
				if (control) {
					is3dOk = true;
					showViewType(true);
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$HIDE$$");
				}
			} else if (view.getId() == R.id.buttonView3D_back) {// 后
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$BACKVIEW$$");
				}
			} else if (view.getId() == R.id.buttonView3D_up) {// 上
				if (control) {
					clickCanvas(view);

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnExecuteCommand("$$UPVIEW$$");
				}
			} else if (view.getId() == R.id.buttonView3D_down) {// 下
				if (control) {
					clickCanvas(view);

					ApplicationStone	.getInstance()	.getJNIMethodCall()	.OnExecuteCommand("$$DOWNVIEW$$");
				}
			} else if (view.getId() == R.id.buttonView3D_front) {// 前
				if (control) {
					clickCanvas(view);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$FRONTVIEW$$");
				}
			} else if (view.getId() == R.id.buttonView3D_left) {// 左
				if (control) {
					clickCanvas(view);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$LEFTVIEW$$");
				}
			} else if (view.getId() == R.id.buttonView3D_right) {// 右
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$RIGHTVIEW$$");
				}
			} else if (view.getId() == R.id.buttonView3D_es) {// 东南西北
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$ESVIEW$$");
				}
			} else if (view.getId() == R.id.buttonView3D_ws) {
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$WSVIEW$$");
				}
			} else if (view.getId() == R.id.buttonView3D_en) {
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$ENVIEW$$");
				}
			} else if (view.getId() == R.id.buttonView3D_wn) {
				if (control) {
					clickCanvas(view);

					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$WNVIEW$$");
				}
			}
		}
	};

	/** 保存文件任务 */
	private Handler handlerMain = new Handler() {
		// Receives the save result: 200 and 201 are the success and failure codes handled here,
		// and this handler is what saveDo passes to the save task. It runs on the looper of the
		// thread that built the activity.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:// 保存成功
				try {
					if (mSaveDialog != null) {
						mSaveDialog.dismiss();
					}
					ApplicationStone.getInstance().showToastPublic(
							getString(R.string.toast_savesuccess));
					// After a successful save a pending mode switch is handled first, then
					// save-and-exit; only when neither flag is set is reloading an outside file
					// considered.
					if (boolOpenModeChange) {// 打开模式切换
						boolOpenModeChange = false;
						// 保存成功后切换到查看模式
						openFileByOpenMode(1);
					} else if (boolExit_Save_Yes) {// 保存且退出
						exit();
					} else {// 单纯保存，需要根据情况看是否需要重新打开桌面有没有更新的图纸
						// When the screen was opened from outside with a different file waiting
						// and the intent action has already been cleared, the saved drawing is
						// replaced: the modify flag goes back to 0 and loadFile opens
						// outOpenFilePath.
						if (!isAppInOrOut
								&& !TextUtils.isEmpty(openFilePath)
								&& !openFilePath
										.equalsIgnoreCase(outOpenFilePath)) {
							Intent mIntent = instance.getIntent();
							if (mIntent != null) {
								String action = mIntent.getAction();
								if (TextUtils.isEmpty(action)) {
									ApplicationStone.getInstance()
											.setOutOpenFileIsModify(0);
									openFilePath = outOpenFilePath;
									loadFile();
								}
							}
						}

					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
			// A failed save only closes the dialog and shows a toast; boolExit_Save_Yes and
			// boolOpenModeChange keep their values.
			case 201:// 保存失败
				try {
					if (mSaveDialog != null) {
						mSaveDialog.dismiss();
					}
					ApplicationStone.getInstance().showToastPublic(
							getString(R.string.toast_savefailed));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
			default:
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window flags are set before setContentView, and instance and mContext are assigned
		// before initControl because the listeners and the CAD view are built on instance.
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cadmain);
		instance = this;
		mContext = this;

		Intent intent = getIntent();
		// An outside open has no fileName extra, so openFilePath is null here until getCADFilePath
		// reads the intent data.
		openFilePath = intent.getStringExtra("fileName");
		isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
		isNewFile = intent.getBooleanExtra("isNewFile", false);
		mTestAction = getIntent().getStringExtra("TestAction"); // 取内外网参数

		boolFileStatusEdit = false;
		initControl();

		// Loading starts from here: showOpenMode either shows the mode dialog or calls
		// openFileByOpenMode directly.
		showOpenMode();
	}

	private void showOpenMode() {
		// The dialog appears only when the stored checkbox preference is false, no load has
		// finished and the file is not new. A new file forces edit mode (0); otherwise the stored
		// mode is used.
		try {
			if (!AppSharedPreferences.getInstance().getOpenFileModeDialog()
					&& !isloadOk && !isNewFile) {
				// 还未开始加载，显示打开模式选择
				showDialogOpenFileMode();
			} else {
				if (isNewFile) {
					openFileByOpenMode(0);
				} else {
					openFileByOpenMode(AppSharedPreferences.getInstance()
							.getOpenFileMode());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 初始化移动端操作按钮
	 */
	private void initOpenModeNew() {
		// Wires every button of the simplified toolbar to myClickMenusNew and starts it hidden;
		// openFileByOpenMode shows it for view mode and hides it for edit mode.
		try {
			// 图层
			layoutMenusNew = (View) findViewById(R.id.layoutMenusNew);
			viewNewBackgroundShow = layoutMenusNew
					.findViewById(R.id.viewNewBackgroundShow);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_layout)
					.setOnClickListener(myClickMenusNew);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_layer)
					.setOnClickListener(myClickMenusNew);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_area)
					.setOnClickListener(myClickMenusNew);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_length)
					.setOnClickListener(myClickMenusNew);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_export)
					.setOnClickListener(myClickMenusNew);
			layoutMenusNew.findViewById(R.id.imageButtonCmd_new_background)
					.setOnClickListener(myClickMenusNew);
			layoutMenusNew
					.findViewById(R.id.imageButtonCmd_new_background_Black)
					.setOnClickListener(myClickMenusNew);
			layoutMenusNew
					.findViewById(R.id.imageButtonCmd_new_background_White)
					.setOnClickListener(myClickMenusNew);
			layoutMenusNew
					.findViewById(R.id.imageButtonCmd_new_background_Beige)
					.setOnClickListener(myClickMenusNew);

			layoutMenusNew.setVisibility(View.GONE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void changeBackgroundColor(int intBackground) {
		// Background 0 hides the black color button and shows the white one, and 1 and 2 do the
		// reverse, so the color that matches the pressed background icon is not offered. The
		// pressed icon and the exit-full-screen button style change to match.
		try {
			ApplicationStone.getInstance().setBackGroundColor(intBackground);
			switch (intBackground) {
			case 0:
				instance.findViewById(R.id.buttonColor_black).setVisibility(
						View.GONE);
				instance.findViewById(R.id.buttonColor_black_padding)
						.setVisibility(View.GONE);
				instance.findViewById(R.id.buttonColor_white).setVisibility(
						View.VISIBLE);
				instance.findViewById(R.id.buttonColor_white_padding)
						.setVisibility(View.VISIBLE);

				((ImageButton) instance
						.findViewById(R.id.imageButtonCmd_new_background_Black))
						.setImageResource(R.drawable.new_background_black_down);
				((ImageButton) instance
						.findViewById(R.id.imageButtonCmd_new_background_White))
						.setImageResource(R.drawable.new_background_white);
				((ImageButton) instance
						.findViewById(R.id.imageButtonCmd_new_background_Beige))
						.setImageResource(R.drawable.new_background_beige);
				//修改退出全屏按钮背景
				instance.buttonExitScreen.setBackgroundResource(R.drawable.selector_button_top_exitfullscreen_black);
				break;
			case 1:
				instance.findViewById(R.id.buttonColor_black).setVisibility(
						View.VISIBLE);
				instance.findViewById(R.id.buttonColor_black_padding)
						.setVisibility(View.VISIBLE);
				instance.findViewById(R.id.buttonColor_white).setVisibility(
						View.GONE);
				instance.findViewById(R.id.buttonColor_white_padding)
						.setVisibility(View.GONE);

				((ImageButton) instance
						.findViewById(R.id.imageButtonCmd_new_background_Black))
						.setImageResource(R.drawable.new_background_black);
				((ImageButton) instance
						.findViewById(R.id.imageButtonCmd_new_background_White))
						.setImageResource(R.drawable.new_background_white_down);
				((ImageButton) instance
						.findViewById(R.id.imageButtonCmd_new_background_Beige))
						.setImageResource(R.drawable.new_background_beige);
				//修改退出全屏按钮背景
				instance.buttonExitScreen.setBackgroundResource(R.drawable.selector_button_top_exitfullscreen_white);
				break;
			case 2:
				instance.findViewById(R.id.buttonColor_black).setVisibility(
						View.VISIBLE);
				instance.findViewById(R.id.buttonColor_black_padding)
						.setVisibility(View.VISIBLE);
				instance.findViewById(R.id.buttonColor_white).setVisibility(
						View.GONE);
				instance.findViewById(R.id.buttonColor_white_padding)
						.setVisibility(View.GONE);

				((ImageButton) instance
						.findViewById(R.id.imageButtonCmd_new_background_Black))
						.setImageResource(R.drawable.new_background_black);
				((ImageButton) instance
						.findViewById(R.id.imageButtonCmd_new_background_White))
						.setImageResource(R.drawable.new_background_white);
				((ImageButton) instance
						.findViewById(R.id.imageButtonCmd_new_background_Beige))
						.setImageResource(R.drawable.new_background_beige_down);
				//修改退出全屏按钮背景
				instance.buttonExitScreen.setBackgroundResource(R.drawable.selector_button_top_exitfullscreen_white);
				break;
			default:
				break;
			}
			// The engine is told the choice first and then asked for the resulting color, which
			// the CAD view uses for its own background. Values other than 0 to 2 skip the button
			// changes but still reach the engine.
			ApplicationStone.getInstance().getJNIMethodCall()
					.SetBgColor(intBackground);
			// 由底层取得当前背景颜色
			int backcolor = (int) ApplicationStone.getInstance().getJNIMethodCall()
					.GetBackColor();

			if (m_MyCADView != null) {
				m_MyCADView.setBackgroundColor(backcolor);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 友盟统计
	@Override
	protected void onResume() {
		super.onResume();
		// The keep-screen-on setting is read on every resume, so a change made in the settings
		// screen applies on return; the help page is also reset to the index page.
		try {
			MobclickAgent.onResume(this);
			if (ApplicationStone.getInstance().getKeepScreenOn() == 1) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			showIndexHelpHtml();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the analytics onResume call above.
		MobclickAgent.onPause(this);
	}

	/**
	 * 显示打开模式选择框（仅用于第一次选择）
	 */
	private void showDialogOpenFileMode() {
		// Any earlier dialog is dismissed before a new one is built, which lets
		// onConfigurationChanged call this again. Cancel exits the screen; each mode button stores
		// the checkbox state and the chosen mode, then opens the file in that mode. Touch outside
		// and back are disabled so one choice must be made.
		try {
			// 当前正在显示打开启动模式的dialog
			boolOpenModeShowNow = true;
			if (openModeShowDialog != null) {
				openModeShowDialog.dismiss();
			}
			openModeShowDialog = new CustomDialog(mContext, R.style.MyDialog);
			openModeShowDialog.setTitle(mContext
					.getString(R.string.open_mode_default));

			View contentViewOpenMode = (View) View.inflate(mContext,
					R.layout.popupwindow_open_mode, null);
			openModeShowDialog.setContentView(contentViewOpenMode);

			// 取消操作
			contentViewOpenMode.findViewById(R.id.imageViewOpenModeCancel)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openModeShowDialog.dismiss();
							// 取消后退出程序
							exit();
						}
					});
			// 以编辑模式打开
			contentViewOpenMode.findViewById(R.id.buttonOpenMode0)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openModeShowDialog.dismiss();
							boolOpenModeShowNow = false;

							boolean showStatus = ((CheckBox) contentViewOpenMode
									.findViewById(R.id.checkBoxShowAgain))
									.isChecked();
							// The checkbox state becomes the preference that showOpenMode reads;
							// when it is true the dialog is skipped and the stored mode is used
							// next time.
							AppSharedPreferences.getInstance()
									.setOpenFileModeDialog(showStatus);
							AppSharedPreferences.getInstance()
									.setOpenFileMode(0);
							openFileByOpenMode(0);
						}
					});
			// 以查看模式打开
			contentViewOpenMode.findViewById(R.id.buttonOpenMode1)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openModeShowDialog.dismiss();
							boolOpenModeShowNow = false;
							boolean showStatus = ((CheckBox) contentViewOpenMode
									.findViewById(R.id.checkBoxShowAgain))
									.isChecked();
							AppSharedPreferences.getInstance()
									.setOpenFileModeDialog(showStatus);
							AppSharedPreferences.getInstance()
									.setOpenFileMode(1);
							openFileByOpenMode(1);
						}
					});
			// 禁止外面点击
			openModeShowDialog.setCanceledOnTouchOutside(false);
			// 禁止点击返回
			openModeShowDialog.setCancelable(false);
			CustomDialog.setDialogWidth(openModeShowDialog, 0.8f);
			openModeShowDialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 根据不同的打开模式执行不同的操作
	 * 
	 * @param intOpenMode
	 *            0编辑 1查看
	 */
	private void openFileByOpenMode(int intOpenMode) {
		try {
			// Mode 0 shows the full editing toolbar and the save, history and help buttons; mode 1
			// shows the simplified toolbar and hides them. The mode button shows the icon of the
			// other mode. Any other value changes nothing but still reaches getCADFilePath.
			runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());

			// 编辑模式
			if (intOpenMode == 0) {
				boolCurrentOpenMode = 0;
				instance.findViewById(R.id.buttonOpenModeChoose)
						.setBackgroundResource(
								R.drawable.selector_button_top_modelook);
				ApplicationStone.getInstance().getJNIMethodCall()
						.SetEditable(true);
				layoutMenusNew.setVisibility(View.INVISIBLE);
				cmdTableMainMenus.setVisibility(View.VISIBLE);
				cmdTableMainMenus.bringToFront();

				buttonSave.setVisibility(View.VISIBLE);
				buttonHistory.setVisibility(View.VISIBLE);
				buttonHelp.setVisibility(View.VISIBLE);
			}
			// 查看模式
			if (intOpenMode == 1) {
				boolCurrentOpenMode = 1;
				instance.findViewById(R.id.buttonOpenModeChoose)
						.setBackgroundResource(
								R.drawable.selector_button_top_modeedit);
				ApplicationStone.getInstance().getJNIMethodCall()
						.SetEditable(false);
				cmdTableMainMenus.setVisibility(View.INVISIBLE);
				layoutMenusNew.setVisibility(View.VISIBLE);
				layoutMenusNew.bringToFront();

				buttonSave.setVisibility(View.GONE);
				buttonHistory.setVisibility(View.GONE);
				buttonHelp.setVisibility(View.GONE);
			}

			// Called on every mode switch; after a load, getCADFilePath finds nowLoading true,
			// equal paths or no intent and does not reload.
			getCADFilePath();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 获取CAD文件路径
	 */
	private void getCADFilePath() {
		// Two routes: an internal open rereads the extras and loads unless a load already
		// succeeded; anything else, ACTION_VIEW included, takes the path from the intent data. A
		// content URI is resolved through FileUtils, a file URI by its path.
		Intent intent = getIntent();
		if (intent != null) {
			String action = intent.getAction();
			if (isAppInOrOut && !Intent.ACTION_VIEW.equals(action)) {
				try {
					openFilePath = intent.getStringExtra("fileName");
					isAppInOrOut = intent.getBooleanExtra("isAppInOrOut",false);
					isNewFile = intent.getBooleanExtra("isNewFile", false);
					if (!nowLoading) {
						JNIMethodCall.DataAnalysis("OPEN_INSIDE_DRAWING", 0, 1);
						loadFile();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Uri uri = intent.getData();
				if (null != uri) {
					if ("content".equals(uri.getScheme())) {
						outOpenFilePath = FileUtils.getGamiFilePath(mContext,uri);
					} else {
						outOpenFilePath = uri.getPath();
					}
				}
				try {
					JNIMethodCall.DataAnalysis("OPEN_OUTSIDE_DRAWING", 0, 1);
					isAppInOrOut = false;

					// With a drawing already loaded and a different outside path, the user is
					// asked first, while equal paths do nothing. Otherwise the outside path, if
					// any, becomes the file and loadFile runs; with neither path set, loadFile
					// rejects the empty path and exits.
					if (!TextUtils.isEmpty(openFilePath) && !TextUtils.isEmpty(outOpenFilePath)) {
						if (!openFilePath.equalsIgnoreCase(outOpenFilePath)) {
							showDialogForOutOpen();
						}
					} else {
						if (!TextUtils.isEmpty(outOpenFilePath)) {
							openFilePath = outOpenFilePath;
						}
						loadFile();
					}
					
					// Clearing the action marks the intent as handled; handlerMain checks for an
					// empty action before swapping in the outside file.
					intent.setAction(null);
					setIntent(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 退出当前Activity
	 */
	public void exit() {
		// The saved outside-open data is restored first. An outside open ends the whole app; an
		// inside open returns RESULT_OK with EditStatus so the caller can refresh its file list.
		try {
			// 结束当前图纸，恢复最初的状态（用于接收外部图纸打开后，恢复到打开前）
			ApplicationStone.getInstance().restoreSaveOutOpenFileData();

			if (!isAppInOrOut) {
				ApplicationStone.getInstance().exit();
			} else {
				Intent intent2 = new Intent();
				// 通知调用方刷新当前列表
				intent2.putExtra("EditStatus", boolFileStatusEdit);
				instance.setResult(RESULT_OK, intent2);
				ApplicationStone.getInstance().finishActivity();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断图纸信息是否被修改
	 */
	public boolean goutType() {
		// Returns false when the engine call throws, so a failed check is treated as no changes.
		boolean isEdit = false;
		try {
			isEdit = ApplicationStone.getInstance().getJNIMethodCall()
					.isUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEdit;
	}

	/**
	 * 初始化控件
	 */
	private void initControl() {
		// Looks up and wires every button; the order at the end matters because the panels and
		// accurate-input views must exist before hideToolbar or openFileByOpenMode use them.
		try {
			buttonBack = (Button) findViewById(R.id.buttonBack);
			buttonSave = (Button) findViewById(R.id.buttonSave);
			buttonHelp = (Button) findViewById(R.id.buttonHelp);
			buttonHistory = (Button) findViewById(R.id.buttonHistory);
			buttonFitScreen = (Button) findViewById(R.id.buttonFitScreen);
			buttonFullScreen = (Button) findViewById(R.id.buttonFullScreen);
			buttonExitScreen = (Button) findViewById(R.id.buttonExitScreen);
			buttonBack.setOnClickListener(TopBarClick);
			buttonHelp.setOnClickListener(TopBarClick);
			buttonHistory.setOnClickListener(TopBarClick);
			buttonSave.setOnClickListener(TopBarClick);
			buttonFitScreen.setOnClickListener(TopBarClick);
			buttonFullScreen.setOnClickListener(TopBarClick);
			buttonExitScreen.setOnClickListener(TopBarClick);

			// 打开模式按钮
			findViewById(R.id.buttonOpenModeChoose).setOnClickListener(
					TopBarClick);

			// 历史指令
			textViewTipsMessageValue = (TextView) findViewById(R.id.textViewTipsMessageValue);

			radioGroupCommand = (RadioGroup) findViewById(R.id.radioGroupCommand);

			// The more-commands popup is created on phones only; setCommandButton's phone branch
			// uses it without a null check.
			if (!isTablet) {
				// 仅在手机上去实例化
				if (m_titlePopup == null) {
					m_titlePopup = new TitlePopup(mContext);
				}
			}
			// 点击指令
			radioGroupCommand
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// clearCheck at the end fires this listener again with -1, which the
							// guard ignores; clearing lets the same button be tapped again.
							if (checkedId > -1) {
								RadioButton rb = (RadioButton) group
										.findViewById(checkedId);
								// Tags are stored as Integer in setCommandButton and parsed back
								// here; a tag that is not a number becomes a cancel.
								String key = rb.getTag().toString();
								if (key != null) {
									int iKWValue = OCS_CMD.CMD_CANCEL.toInt();
									try {
										iKWValue = Integer.parseInt(key);
									} catch (NumberFormatException e) {
										iKWValue = OCS_CMD.CMD_CANCEL.toInt();
									}
									if (!isTablet) {
										// 手机端
										if (iKWValue == 1000) {
											if (m_titlePopup != null) {
												m_titlePopup.showMenu(rb);
											}
										} else {
											runCommandKeyWord(iKWValue);
										}
									} else {
										runCommandKeyWord(iKWValue);
									}
									comdEndDo();
								}
								group.clearCheck();
							}
						}
					});

			// 导航(画)
			((ImageButton) findViewById(R.id.imageButtonCmd_draw))
					.setOnClickListener(myClickNavigate);
			// 改变图层
			((ImageButton) findViewById(R.id.imageButtonCmd_layer))
					.setOnClickListener(myClickNavigate);
			// 测量
			((ImageButton) findViewById(R.id.imageButtonCmd_measure))
					.setOnClickListener(myClickNavigate);
			// 修改颜色
			((ImageButton) findViewById(R.id.imageButtonCmd_color))
					.setOnClickListener(myClickNavigate);
			// 打印
			((ImageButton) findViewById(R.id.imageButtonCmd_layout))
					.setOnClickListener(myClickNavigate);
			// 撤销
			((ImageButton) findViewById(R.id.imageButtonCmd_undo))
					.setOnClickListener(myClickNavigate);
			// 重做
			((ImageButton) findViewById(R.id.imageButtonCmd_redo))
					.setOnClickListener(myClickNavigate);
			// 3D
			((ImageButton) findViewById(R.id.imageButtonCmd_view3d))
					.setOnClickListener(myClickNavigate);
			// 视图显示 2D3D
			((ImageButton) findViewById(R.id.imageButtonCmd_view))
					.setOnClickListener(myClickNavigate);
			// 导出
			((ImageButton) findViewById(R.id.imageButtonCmd_exportNew))
					.setOnClickListener(myClickNavigate);
			// 配置文件
			((ImageButton) findViewById(R.id.imageButtonCmd_setting))
					.setOnClickListener(myClickNavigate);

			// /// 画
			// 直线
			((Button) findViewById(R.id.buttonCmd_line))
					.setOnClickListener(myClickDraw);
			// 多段线
			((Button) findViewById(R.id.buttonCmd_pline))
					.setOnClickListener(myClickDraw);
			// 园
			((Button) findViewById(R.id.buttonCmd_circ))
					.setOnClickListener(myClickDraw);
			// 圆弧
			((Button) findViewById(R.id.buttonCmd_arc))
					.setOnClickListener(myClickDraw);
			// 矩形
			((Button) findViewById(R.id.buttonCmd_rect))
					.setOnClickListener(myClickDraw);
			// 云线
			((Button) findViewById(R.id.buttonCmd_cloud))
					.setOnClickListener(myClickDraw);
			// 徒手签名
			((Button) findViewById(R.id.buttonCmd_sketch))
					.setOnClickListener(myClickDraw);
			// 智能画笔
			((Button) findViewById(R.id.buttonCmd_smartpen))
					.setOnClickListener(myClickDraw);
			// 文字
			((Button) findViewById(R.id.buttonCmd_text))
					.setOnClickListener(myClickDraw);
			// 批注
			((Button) findViewById(R.id.buttonCmd_comment))
					.setOnClickListener(myClickDraw);
			// 长度
			((Button) findViewById(R.id.buttonCmd_lenth))
					.setOnClickListener(myClickMeasure);
			// 面积
			((Button) findViewById(R.id.buttonCmd_area))
					.setOnClickListener(myClickMeasure);
			// / 颜色
			((Button) findViewById(R.id.buttonColor_red))
					.setOnClickListener(myClickColor);
			((Button) findViewById(R.id.buttonColor_yellow))
					.setOnClickListener(myClickColor);
			((Button) findViewById(R.id.buttonColor_green))
					.setOnClickListener(myClickColor);
			((Button) findViewById(R.id.buttonColor_cyan))
					.setOnClickListener(myClickColor);
			((Button) findViewById(R.id.buttonColor_blue))
					.setOnClickListener(myClickColor);
			((Button) findViewById(R.id.buttonColor_purple))
					.setOnClickListener(myClickColor);
			((Button) findViewById(R.id.buttonColor_white))
					.setOnClickListener(myClickColor);
			((Button) findViewById(R.id.buttonColor_black))
					.setOnClickListener(myClickColor);
			// 视图2d/3d
			Button buttonView_2D = (Button) findViewById(R.id.buttonView_2D);
			buttonView_2D.setOnClickListener(myClickView3D);
			Button buttonView_3D = (Button) findViewById(R.id.buttonView_3D);
			buttonView_3D.setOnClickListener(myClickView3D);
			Button buttonView_3DReal = (Button) findViewById(R.id.buttonView_3DReal);
			buttonView_3DReal.setOnClickListener(myClickView3D);
			Button buttonView_3DHide = (Button) findViewById(R.id.buttonView_3DHide);
			buttonView_3DHide.setOnClickListener(myClickView3D);

			// 3D视图（后 左 前 下 右 上 东北 西北 西南 东南）
			((Button) findViewById(R.id.buttonView3D_back))
					.setOnClickListener(myClickView3D);
			((Button) findViewById(R.id.buttonView3D_down))
					.setOnClickListener(myClickView3D);
			((Button) findViewById(R.id.buttonView3D_en))
					.setOnClickListener(myClickView3D);
			((Button) findViewById(R.id.buttonView3D_es))
					.setOnClickListener(myClickView3D);
			((Button) findViewById(R.id.buttonView3D_front))
					.setOnClickListener(myClickView3D);
			((Button) findViewById(R.id.buttonView3D_left))
					.setOnClickListener(myClickView3D);
			((Button) findViewById(R.id.buttonView3D_right))
					.setOnClickListener(myClickView3D);
			((Button) findViewById(R.id.buttonView3D_up))
					.setOnClickListener(myClickView3D);
			((Button) findViewById(R.id.buttonView3D_wn))
					.setOnClickListener(myClickView3D);
			((Button) findViewById(R.id.buttonView3D_ws))
					.setOnClickListener(myClickView3D);

			// 删除
			((Button) findViewById(R.id.buttonCmd_erase))
					.setOnClickListener(myClickEdit);
			// 复制
			((Button) findViewById(R.id.buttonCmd_copy))
					.setOnClickListener(myClickEdit);
			// 移动
			((Button) findViewById(R.id.buttonCmd_move))
					.setOnClickListener(myClickEdit);
			// 旋转
			((Button) findViewById(R.id.buttonCmd_rotate))
					.setOnClickListener(myClickEdit);
			// 缩放
			((Button) findViewById(R.id.buttonCmd_scale))
					.setOnClickListener(myClickEdit);
			// 修改文字
			((Button) findViewById(R.id.buttonCmd_textedit))
					.setOnClickListener(myClickEdit);

			// Panels and the accurate-input views are looked up before the CAD view is created and
			// added; later code assumes m_MyCADView is non-null until onDestroy.
			initBottomToolsBar();// 初始化底部二级菜单工具条
			initAccurateInput();
			initOpenModeNew();

			m_MyCADView = new MyCADView(instance);
			LinearLayout linearLayoutDrawings = (LinearLayout) instance
					.findViewById(R.id.linearLayoutDrawings);
			linearLayoutDrawings.addView(m_MyCADView);
			linearLayoutDrawings.invalidate();

			initProgressView();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化进度条控件
	 */
	private void initProgressView() {
		try {
			// The loading layout and dialog are built once; the dialog can be cancelled with back.
			layoutProgressBar = View.inflate(mContext, R.layout.loading, null);
			progressDialog = new Dialog(instance, R.style.ProgressDialog);
			progressDialog.setContentView(layoutProgressBar);
			progressDialog.setCancelable(true);

			mRoundProgressBar = (RoundProgressView) layoutProgressBar
					.findViewById(R.id.roundProgressBarView);
			progressBarClose = (Button) layoutProgressBar
					.findViewById(R.id.progressBarClose);
			mainPromptProgressLeft = (ImageView) layoutProgressBar
					.findViewById(R.id.main_prompt_progress0);
			mainPromptProgressRight = (ImageView) layoutProgressBar
					.findViewById(R.id.main_prompt_progress1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化底部二级菜单工具条
	 */
	private void initBottomToolsBar() {
		try {
			// ////////////// 初始化主Bar表格
			cmdTableMainMenus = (View) instance
					.findViewById(R.id.cmdTableMainMenus);
			// ////////////// 初始化子Bar表格
			cmdTableDrawItem = (View) instance
					.findViewById(R.id.cmdTableDrawItem);// 基础绘制
			cmdTableEditItem = (View) instance
					.findViewById(R.id.cmdTableEditItem);// 基础编辑
			cmdTableLayer = (View) instance.findViewById(R.id.cmdTableLayerItem);// 图层
			cmdTableMeasure = (View) instance
					.findViewById(R.id.cmdTableMeasureItem);// 测量
			cmdTableColorItem = (View) instance
					.findViewById(R.id.cmdTableColorItem);// 修改颜色
			cmdTableView = (View) instance.findViewById(R.id.cmdTableView);// 2d/3d显示
			cmdTableView3D = (View) instance.findViewById(R.id.cmdTableView3D);// 3d视角
			cmdTableLayoutItem = (View) instance.findViewById(R.id.cmdTableLayoutItem);// 打印
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化精确输入Bar表格
	 */
	private void initAccurateInput() {
		try {
			// The value field is passed to hiddenSoftInputMode; digits reach it through the keypad
			// handled in AccurateInputClick.
			layoutAccurateInput = (LinearLayout) findViewById(R.id.layoutAccurateInput);
			TableRow2 = (TableRow) layoutAccurateInput.findViewById(R.id.TableRow2);
			TableRow3 = (TableRow) layoutAccurateInput.findViewById(R.id.TableRow3);
			TableRow4 = (TableRow) layoutAccurateInput.findViewById(R.id.TableRow4);
			TableRow5 = (TableRow) layoutAccurateInput.findViewById(R.id.TableRow5);
			editTextValueShow = (EditText) layoutAccurateInput .findViewById(R.id.editTextValueShow);
			
			hiddenSoftInputMode(this, editTextValueShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void showAccurateInput(boolean isShow) {
		// Shows or hides the four keypad rows together; each row is changed only when its
		// visibility differs from the target.
		try {
			if (isShow) {
				if (TableRow2.getVisibility() != View.VISIBLE) {
					TableRow2.setVisibility(View.VISIBLE);
				}
				if (TableRow3.getVisibility() != View.VISIBLE) {
					TableRow3.setVisibility(View.VISIBLE);
				}
				if (TableRow4.getVisibility() != View.VISIBLE) {
					TableRow4.setVisibility(View.VISIBLE);
				}
				if (TableRow5.getVisibility() != View.VISIBLE) {
					TableRow5.setVisibility(View.VISIBLE);
				}
			} else {
				if (TableRow2.getVisibility() == View.VISIBLE) {
					TableRow2.setVisibility(View.GONE);
				}
				if (TableRow3.getVisibility() == View.VISIBLE) {
					TableRow3.setVisibility(View.GONE);
				}
				if (TableRow4.getVisibility() == View.VISIBLE) {
					TableRow4.setVisibility(View.GONE);
				}
				if (TableRow5.getVisibility() == View.VISIBLE) {
					TableRow5.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void AccurateInputShow(int type, String sName) {
		// Entry point for the engine's panel requests: the none type hides the keypad and panel;
		// any other type stores type and text, fills the field and brings the panel to the front.
		// Needs initAccurateInput to have run.
		try {
			if (type == MC_PANEL_INPUT_TYPE.e_PANEL_INPUT_NONE.toInt()) {
				showAccurateInput(false);
				layoutAccurateInput.setVisibility(View.GONE);
			} else {
				AccurateInputType = type;
				AccurateInputValue = sName;
				editTextValueShow.setText(sName);
				layoutAccurateInput.setVisibility(View.VISIBLE);
				layoutAccurateInput.bringToFront();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 精确输入
	 * 
	 * @param v
	 */
	public void AccurateInputClick(View v) {
		// Bound from the layout by view id. Tapping the field opens the keypad; submit sends the
		// stored type with the current text; close hides the panel and cancels; the other keys
		// insert a character at the cursor, delete before it, open input help or hide the keypad,
		// each with a click animation.
		int id = v.getId();
		switch (id) {
		case R.id.editTextValueShow:
			editTextValueShow.setFocusableInTouchMode(true);
			showAccurateInput(true);
			break;
		case R.id.imageViewInputSubmit:
			// Only the text is refreshed here; the type is whatever AccurateInputShow stored last.
			AccurateInputValue = editTextValueShow.getText().toString();
			ApplicationStone.getInstance().getJNIMethodCall()
					.onPanelInput(AccurateInputType, AccurateInputValue);
			break;
		case R.id.imageViewInputClose:
			// Closing cancels the engine command and, when none is left running, returns to the
			// index help page.
			layoutAccurateInput.setVisibility(View.GONE);
			runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
			comdEndDo();
			break;
		case R.id.imageViewInput1:
			insertText("1");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput2:
			insertText("2");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput3:
			insertText("3");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputLeft:
			insertText("<");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputBack:
			deleteText();
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput4:
			insertText("4");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput5:
			insertText("5");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput6:
			insertText("6");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputSign:
			insertText("-");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputAt:
			insertText("@");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput7:
			insertText("7");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput8:
			insertText("8");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput9:
			insertText("9");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput0:
			insertText("0");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputSeparator:
			insertText(",");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputHelp:
			helpDone(mContext.getResources().getString(R.string.INPUT));
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputPoint:
			insertText(".");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputSpace:
			insertText(" ");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputHide:
			showAccurateInput(false);
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		default:
			break;
		}
	}

	private int getEditTextCursorIndex() {
		int index = 0;
		try {
			// Returns 0 if reading the selection throws.
			index = editTextValueShow.getSelectionStart();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return index;
	}

	private void insertText(String mText) {
		// Inserts at the selection start: with '12,3' and the cursor after '12', typing '5' gives
		// '125,3'.
		try {
			Editable edit = editTextValueShow.getText();
			edit.insert(getEditTextCursorIndex(), mText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void deleteText() {
		// Removes the one character before the cursor: with '125' and the cursor at the end,
		// positions 2 to 3 go and '12' remains. An empty field is left alone and any other
		// exception is caught.
		try {
			if (!TextUtils.isEmpty(editTextValueShow.getText().toString())) {
				editTextValueShow.getText().delete(getEditTextCursorIndex() - 1,
						getEditTextCursorIndex());
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	private void showHistory(boolean isOpen) {
		// isOpen true is the rotation redraw: it rebuilds the popup and stays silent when there is
		// no history. A user tap with no history shows a toast instead.
		if (strTipsMessageValue != null && !"".equals(strTipsMessageValue)) {
			historyDone(strTipsMessageValue, isOpen);
		} else {
			if (!isOpen) {
				ApplicationStone
						.getInstance()
						.showToastPublic(
								mContext.getResources().getString(
										R.string.cad_history_nothing));
			}
		}
	}

	public void clickCanvas(View view) {
		// Only hides the panels while control is true; the command handlers start their engine
		// command in either case.
		if (control)
			hideToolbar(view);
	}

	public void hideToolbar(View view) {
		// The view argument is not used; it only forwards to hideToolbar().
		hideToolbar();
	}

	/**
	 * 隐藏二级toolbar
	 */
	public void hideToolbar() {
		try {
			// Only while control is true. If the engine still runs a command, the help page goes
			// back to that command's page and the outside-file modify flag is set to 1; otherwise
			// the index page is chosen. Open layer or layout panels keep an engine command
			// running, so it is cancelled before every panel is hidden.
			if (control) {
				boolean hasComd = ApplicationStone.getInstance()
						.getJNIMethodCall().hasCommandExecutingNow();
				if (hasComd) {
					if (currentHtmlFilePath != null) {// 历史记录有上一个值
						htmlFilePath = currentHtmlFilePath;
					}
					// showDialogForOutOpen reads this flag to decide whether to offer the
					// save-or-discard choices.
					ApplicationStone.getInstance().setOutOpenFileIsModify(1);
				} else {
					showIndexHelpHtml();// 显示帮助文档主界面
				}
				
				if (cmdTableLayer.getVisibility() == View.VISIBLE 
						|| cmdTableLayoutItem.getVisibility() == View.VISIBLE) {
					m_MyCADView.setDowmPoint(false);
					runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
				}
				cmdTableDrawItem.setVisibility(View.GONE);
				cmdTableLayer.setVisibility(View.GONE);
				cmdTableMeasure.setVisibility(View.GONE);
				cmdTableColorItem.setVisibility(View.GONE);
				cmdTableView.setVisibility(View.GONE);
				cmdTableView3D.setVisibility(View.GONE);
				cmdTableLayoutItem.setVisibility(View.GONE);
				cmdTableEditItem.setVisibility(View.GONE);
				viewNewBackgroundShow.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示主帮助页面
	 */
	private void showIndexHelpHtml() {
		// Picks the 3D or 2D index help page from is3dOk and stores it as both the current and
		// last help page.
		if (is3dOk) {
			htmlFilePath = getResources().getString(R.string.CMDVIEWMODE3D);
			currentHtmlFilePath = htmlFilePath;
		} else {
			htmlFilePath = getResources().getString(R.string.CMDVIEWMODE2D);
			currentHtmlFilePath = htmlFilePath;
		}
	}

	/**
	 * 显示导出PDF和图片对话框
	 */
	private void showDialogForExport() {
		try {
			// Both buttons start the engine's export command; the popups themselves are opened
			// through ShowExportPDFFileView and ShowExportImageFileView.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(
					R.string.cad_export_title));
			builder.setNegativeButton(mContext.getResources().getString(
					R.string.cad_export_pdf),
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								final int id) {
							dialog.dismiss();

							int iCmdId = OCS_CMD.CMD_EXPORTPDF.toInt();
							ApplicationStone.getInstance().getJNIMethodCall()
									.OnClickCommand(iCmdId);
						}
					});

			builder.setNeutralButton(mContext.getResources().getString(
					R.string.cad_export_image),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							int iCmdId = OCS_CMD.CMD_EXPORTIMAGE.toInt();
							ApplicationStone.getInstance().getJNIMethodCall()
									.OnClickCommand(iCmdId);
						}
					});

			builder.setCancelable(true);
			builder.create().show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 是否显示编辑文字命令
	 * 
	 * @param boolShow
	 */
	public void setTextEditShow(boolean boolShow) {
		try {
			// Shows or hides the text-edit button together with its padding view so the layout
			// spacing follows the button.
			if (boolShow) {
				instance.findViewById(R.id.buttonCmd_textedit).setVisibility(
						View.VISIBLE);
				instance.findViewById(R.id.buttonCmd_textedit_padding)
						.setVisibility(View.VISIBLE);
			} else {
				instance.findViewById(R.id.buttonCmd_textedit).setVisibility(
						View.GONE);
				instance.findViewById(R.id.buttonCmd_textedit_padding)
						.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据2D3D显示不同的toolbar
	 * 
	 * @param bool3D
	 *            是否显示3D的toolbar
	 */
	private void showViewType(boolean bool3D) {
		try {
			// 3D hides the draw, measure, color, undo and redo buttons and turns off single-finger
			// move; 2D shows them and restores single move from the app setting. The view and
			// 3D-view buttons are hidden in both cases, and use3dView tells the CAD view which
			// mode applies.
			if (bool3D) {
				m_MyCADView.setSingleMove(false);
				((ImageButton) findViewById(R.id.imageButtonCmd_draw))
						.setVisibility(View.GONE);

				((ImageButton) findViewById(R.id.imageButtonCmd_measure))
						.setVisibility(View.GONE);
				((ImageButton) findViewById(R.id.imageButtonCmd_color))
						.setVisibility(View.GONE);
				((ImageButton) findViewById(R.id.imageButtonCmd_undo))
						.setVisibility(View.GONE);
				((ImageButton) findViewById(R.id.imageButtonCmd_redo))
						.setVisibility(View.GONE);

				((ImageButton) findViewById(R.id.imageButtonCmd_view3d))
						.setVisibility(View.GONE);
				((ImageButton) findViewById(R.id.imageButtonCmd_view))
						.setVisibility(View.GONE);
				m_MyCADView.use3dView = true;
			} else {
				if (ApplicationStone.getInstance().getSingleMove() == 1) {
					m_MyCADView.setSingleMove(true);
				} else {
					m_MyCADView.setSingleMove(false);
				}
				((ImageButton) findViewById(R.id.imageButtonCmd_draw))
						.setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.imageButtonCmd_measure))
						.setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.imageButtonCmd_color))
						.setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.imageButtonCmd_undo))
						.setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.imageButtonCmd_redo))
						.setVisibility(View.VISIBLE);

				((ImageButton) findViewById(R.id.imageButtonCmd_view3d))
						.setVisibility(View.GONE);
				((ImageButton) findViewById(R.id.imageButtonCmd_view))
						.setVisibility(View.GONE);
				m_MyCADView.use3dView = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 保存 */
	private void saveDialog() {
		try {
			// A path that is already a saved file gets the save-or-save-as dialog; anything else,
			// a new file for example, goes straight to save-as.
			boolean isExists = ApplicationStone.getInstance()
					.isFileSaveOrSaveAs(openFilePath);
			if (isExists) {
				showDialogSaveTo();
			} else {
				showDialogSaveAs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示提示返回画板页面框
	 */
	private void showDialogBackTo() {
		try {
			// Resets boolExit_Save_Yes first. In view mode the changes check is forced false, so
			// only exit and cancel are offered. Each exit path clears the prompt history before
			// leaving, and save-and-exit sets the flag that handlerMain and onActivityResult use
			// to exit after saving.
			boolExit_Save_Yes = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.exit));
			boolean isEdite = goutType();
			if (boolCurrentOpenMode == 1) {
				isEdite = false;
			}
			if (isEdite) {
				builder.setNegativeButton(
						getResources().getString(R.string.exit_save_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								// The history is cleared only when it is not empty, and
								// mHistoryBuffer with it.
								if (!"".equals(strTipsMessageValue)) {
									strTipsMessageValue = "";
									mHistoryBuffer = null;
								}
								boolExit_Save_Yes = true;
								saveDialog();
							}
						});
				builder.setNeutralButton(
						getResources().getString(R.string.exit_save_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								if (!"".equals(strTipsMessageValue)) {
									strTipsMessageValue = "";
									mHistoryBuffer = null;
								}
								exit();
							}
						});
			} else {
				builder.setNegativeButton(
						getResources().getString(R.string.exit),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								if (!"".equals(strTipsMessageValue)) {
									strTipsMessageValue = "";
									mHistoryBuffer = null;
								}
								exit();
							}
						});
			}
			builder.setPositiveButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							boolExit_Save_Yes = false;
						}
					});

			builder.setCancelable(false);
			builder.create().show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 切换打开模式
	 */
	private void changeOpenMode() {
		// Confirms a switch to the other mode; the message names the target, edit when in view
		// mode and view otherwise. OK flips 0 and 1 through openFileByOpenMode.
		try {
			String modeCurrentName = "";
			if (boolCurrentOpenMode == 1) {
				modeCurrentName = mContext.getString(R.string.open_mode_edit);
			} else {
				modeCurrentName = mContext.getString(R.string.open_mode_look);
			}
			String strShow = String.format(Locale.getDefault(),
					mContext.getString(R.string.open_mode_choose_tips),
					modeCurrentName);

			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(mContext.getResources().getString(R.string.app_name));
			builder.setMessage(strShow);
			builder.setNegativeButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (boolCurrentOpenMode == 1) {
								openFileByOpenMode(0);
							} else {
								openFileByOpenMode(1);
							}
						}
					});
			builder.setNeutralButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});

			// 禁止点击返回
			builder.setCancelable(false);
			builder.create().show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 修改打开模式后确认保存
	 */
	private void changeOpenModeByEdit() {
		try {
			// Used when the drawing has changes. The flag is cleared first; save sets it again so
			// the save result switches to view mode, don't-save flips the mode at once, and cancel
			// leaves everything as it is.
			boolOpenModeChange = false;
			
			String modeCurrentName = "";
			if (boolCurrentOpenMode == 1) {
				modeCurrentName = mContext.getString(R.string.open_mode_edit);
			} else {
				modeCurrentName = mContext.getString(R.string.open_mode_look);
			}
			String strShow = String.format(Locale.getDefault(),
					mContext.getString(R.string.open_mode_choose_tips_edit),
					modeCurrentName);

			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage(strShow);
			builder.setNegativeButton(
					getResources().getString(R.string.cad_open_mode_save_yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							// 保存后打开
							boolOpenModeChange = true;
							saveDialog();
						}
					});
			builder.setNeutralButton(
					getResources().getString(R.string.cad_open_mode_save_no),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							// 不保存打开，把当前模式与修改后的模式对比打开
							if (boolCurrentOpenMode == 1) {
								openFileByOpenMode(0);
							} else {
								openFileByOpenMode(1);
							}
						}
					});
			builder.setPositiveButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});

			// 禁止点击返回
			builder.setCancelable(false);
			builder.create().show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 保存到
	 */
	private void showDialogSaveTo() {
		try {
			// The whole dialog is skipped unless the app is marked purchased. Save writes to
			// openFilePath through saveDo, save-as opens the folder picker, and cancel clears both
			// pending flags.
			boolean isPurchased = ApplicationStone.getInstance()
					.getAppPurchased();
			if (isPurchased) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle(getResources().getString(R.string.filesavedlg));

				builder.setNeutralButton(
						getResources().getString(R.string.save),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								saveDo(true, openFilePath);
							}
						});
				builder.setPositiveButton(
						getResources().getString(R.string.saveas),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								showDialogSaveAs();
							}
						});
				builder.setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								boolExit_Save_Yes = false;
								boolOpenModeChange = false;
							}
						});

				builder.setCancelable(false);
				builder.create().show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 保存操作 */
	private void saveDo(boolean isShowPro, String pOpenFilePath) {
		// Marks the file as edited for the caller before the save task starts; handlerMain handles
		// the task's 200 and 201 results.
		boolFileStatusEdit = true;
		String mStr = getResources().getString(R.string.save) + "...";
		new SaveFileAsyncTask(mContext, mStr, handlerMain, isShowPro)	.execute(pOpenFilePath);
	}

	/** 另存为 */
	private void showDialogSaveAs() {
		try {
			// Skipped unless the app is marked purchased. Opens MoveOrCopyActivity in save mode
			// with the current file and the local folder; the new path comes back in
			// onActivityResult under MOVE_OR_COPY_FILE.
			boolean isPurchased = ApplicationStone.getInstance().getAppPurchased();
			if (isPurchased) {
				String[] files = { openFilePath };
				String mPath = ApplicationStone.getInstance().getLocalFilePath();				
				Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
				intent.putExtra("fileOperateType", "save");
				intent.putExtra("filePathArray", files);
				intent.putExtra("folderPath", mPath);
				startActivityForResult(intent, MOVE_OR_COPY_FILE);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// SETTING_CHANGE is handled before the result check, so new settings are pushed to the
		// engine and the view even when the settings screen returns without RESULT_OK. Any non-OK
		// result clears the pending exit and mode-switch flags.
		try {
			// 设置修改后的配置文件生效
			if (SETTING_CHANGE == requestCode) {
				ApplicationStone.getInstance().getConfigInfo();
				ApplicationStone.getInstance().getJNIMethodCall().SetBgColor(ApplicationStone.getInstance().getBackgroundColor());
				ApplicationStone.getInstance().getJNIMethodCall().SetSsCount(ApplicationStone.getInstance().getMaxEntityNum());
				ApplicationStone.getInstance().getJNIMethodCall().SetMagPos(ApplicationStone.getInstance().getMagnifierPosition());
				ApplicationStone.getInstance().getJNIMethodCall().SetMagSize(ApplicationStone.getInstance().getMagnifierSize());
				changeBackgroundColor(ApplicationStone.getInstance().getBackgroundColor());
				if (ApplicationStone.getInstance().getSingleMove() == 1) {
					m_MyCADView.setSingleMove(true);
				} else {
					m_MyCADView.setSingleMove(false);
				}
			}
			if (resultCode != RESULT_OK) { // 此处的 RESULT_OK 是系统自定义得一个常量
				boolExit_Save_Yes = false;
				boolOpenModeChange = false;
			} else {
				switch (requestCode) {
				case MOVE_OR_COPY_FILE: // 移动文件
					// After save-as the screen works on the new path. Save-and-exit finishes at
					// once; otherwise setIntent(null) makes the next getCADFilePath skip
					// reloading, and a pending mode switch opens view mode.
					openFilePath = data.getExtras().getString("NewSaveFilePath");
					boolFileStatusEdit = true;
					if (boolExit_Save_Yes) {// 保存且退出
						ApplicationStone.getInstance().finishActivity();
					} else {// 仅保存，收到回调后打开图纸
						setIntent(null);
						// 打开模式切换
						if (boolOpenModeChange) {
							boolOpenModeChange = false;
							openFileByOpenMode(1);
						}
					}
					break;
				case EXPORT_PDF_FILEPATH:
					// Folder picks for the export popups fill the path text, which exists only
					// once the matching popup has been built.
					textViewPDF_FilePath.setText(data.getExtras().getString("FolderPathNew"));
					break;
				case EXPORT_IMAGE_FILEPATH:
					textViewImage_FilePath.setText(data.getExtras().getString("FolderPathNew"));
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行命令
	 * 
	 * @param cmdKeyWord
	 * @return false, no result
	 */
	private boolean runCommandKeyWord(int cmdKeyWord) {
		// Returns the engine's result, or false if the call throws; the export handlers use it to
		// decide whether to report success.
		boolean result = false;
		try {
			result = ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(cmdKeyWord);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 退出点击事件处理
	 */
	private void backDone() {
		// Only while control is true: the running command is cancelled and, if none remains, the
		// index help and point state are restored before the exit dialog appears.
		try {
			if (control) {
				runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
				comdEndDo();

				showDialogBackTo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示帮助页面
	 * 
	 * @param url
	 */
	private void helpDone(String url) {
		// Toggles: a showing help popup is dismissed; otherwise a new full-size popup is built,
		// anchored below the help button, and loads the URL in a WebView prepared by
		// initSetWebView.
		try {
			if (control) {
				if (popupWindowHelp != null && popupWindowHelp.isShowing()) {
					popupWindowHelp.dismiss();
				} else {
					View popupWindow_view = (View) View.inflate(mContext, R.layout.help_activity, null);
					popupWindowHelp = new PopupWindow(popupWindow_view);
					popupWindowHelp.setWidth(LayoutParams.MATCH_PARENT);
					popupWindowHelp.setHeight(LayoutParams.MATCH_PARENT);

					popupWindowHelp.setFocusable(true);
					popupWindowHelp.setTouchable(true);
					popupWindowHelp.setOutsideTouchable(false);
					popupWindowHelp.setBackgroundDrawable(new BitmapDrawable());
					popupWindowHelp.setAnimationStyle(android.R.style.Animation_Toast);
					// 监听退出事件
					popupWindowHelp.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {

						}
					});
					WebView webview = (WebView) popupWindow_view.findViewById(R.id.web);
					webviewHelp = initSetWebView(webview, false);
					popupWindowHelp.showAsDropDown(buttonHelp);
					webviewHelp.loadUrl(url);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 适屏按钮事件
	 */
	private void fitscreenDone() {
		try {
			// Ignored until a load attempt has ended, so the engine is not asked to fit an empty
			// view.
			if (isloadOk)
				ApplicationStone.getInstance().getJNIMethodCall().FullView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 全屏按钮事件
	 */
	private void fullscreenDone() {
		try {
			// Only after a load. Full screen makes the engine read-only, sets control false so the
			// toolbars ignore taps, and shows only the exit bar; TopBarClick and the back key
			// reverse these steps.
			if (isloadOk) {
				ApplicationStone.getInstance().getJNIMethodCall().SetEditable(false);
				if (m_MyCADView != null) {
					m_MyCADView.bFullScreen = true;
				}
				control = false;
				((LinearLayout) findViewById(R.id.linearLayoutParentToolsBar)).setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.layoutAccurateInput)).setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.linearLayoutTopToolsBarRightToFullScreen)).setVisibility(View.VISIBLE);
				layoutMenusNew.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void notifyViewNeedRedraw() {
		// Called from outside the UI flow to request a redraw of the CAD view; m_MyCADView must
		// not be cleared yet.
		m_MyCADView.invalidate();
	}

	/**
	 * 加载OCF文件
	 * 
	 * @param filePathandname
	 * @return
	 */
	public boolean openOCFFile(String filePathandname, int isnew, int isread) {
		// Order: report the screen size, create the document handle, push the config to the
		// engine, then load. A zero handle ends the app. The load counts as a success when it
		// equals the ordinal of OCS_OK, and success records the recent file. When mTestAction is
		// set, broadcasts report start, progress and outcome, and the app exits afterwards.
		try {
			if (TextUtils.isEmpty(filePathandname))
				return false;
			ApplicationStone.getInstance().getJNIMethodCall().FireViewSizeChanged(0, DeviceUtils.getScreenWidth(mContext),
					DeviceUtils.getScreenHeight(mContext));

			m_iHelp = ApplicationStone.getInstance().getJNIMethodCall().WillLoadDocument(
					ApplicationStone.getInstance().getJNIInstance(),
					ApplicationStone.getInstance().getJNIInstance(),
					ApplicationStone.getInstance().getJNIInstance(),
					ApplicationStone.getInstance().getJNIInstance(),
					ApplicationStone.getInstance().getJNIInstance());

			// 读取配置文件。设置背景颜色、实体细分段、预览颜色。
			ApplicationStone.getInstance().getConfigInfo();
			ApplicationStone.getInstance().getJNIMethodCall().SetBgColor(ApplicationStone.getInstance().getBackgroundColor());
			ApplicationStone.getInstance().getJNIMethodCall().SetSsCount(ApplicationStone.getInstance().getMaxEntityNum());
			ApplicationStone.getInstance().getJNIMethodCall().SetMagPos(ApplicationStone.getInstance().getMagnifierPosition());
			ApplicationStone.getInstance().getJNIMethodCall().SetMagSize(ApplicationStone.getInstance().getMagnifierSize());
			changeBackgroundColor(ApplicationStone.getInstance().getBackgroundColor());

			int rt = 0;
			if (m_iHelp == 0) {
				// A zero handle means no document was created; the app is ended and the method
				// falls through to return false.
				ApplicationStone.getInstance().exit();
			} else {
				// rt is the ordinal of OCS_OK, the value LoadOcfFile's result is compared with.
				rt = (int) OCS_RESTULT.OCS_OK.ordinal();

				if (filePathandname.length() > 0) {
					// The extension is the text after the last dot, trimmed and lower-cased:
					// 'Plan.DWG' gives 'dwg'. With no dot lastIndexOf is -1, so substring(0) keeps
					// the whole name.
					int dian = filePathandname.lastIndexOf(".");
					String houzhui = filePathandname.substring(dian + 1,
							filePathandname.length());
					sFileType = houzhui.trim().toLowerCase();
				}

				long tm = 0, mm = 0;

				// 测试模式下每秒广播一次，提示打开仍未完成
				class NotifyThread extends Thread {
					// volatile修饰的成员变量在每次被线程访问时，都强迫从共享内存中重读该成员变量的值。而且，当成员变量发生变化时，
					// 强迫线程将变化值回写到共享内存。这样在任何时刻，两个不同的线程总是看到某个成员变量的同一个值
					private volatile boolean mRun = true;
					/**
					 * Monitor used by close to wait until run has left its loop.
					 */
					private Object mWait = new Object();

					public NotifyThread() {
					}

					@Override
					public void run() {
						// Sends an action -2 broadcast about once a second for as long as the load
						// runs.
						while (mRun) {
							Intent intent = new Intent();
							intent.setAction(mTestAction);
							intent.putExtra("action", -2);
							sendBroadcast(intent);
							try {
								sleep(1000);
							} catch (Exception e) {
							}
						}
						synchronized (mWait) {
							mWait.notify();
						}
					}

					/**
					 * Sets mRun false and waits on mWait until run leaves its loop and notifies;
					 * this can block for up to about a second while the thread sleeps.
					 */
					public void close() {
						synchronized (mWait) {
							mRun = false;
							try {
								mWait.wait();
							} catch (Exception e) {
							}
						}
					}
				}

				NotifyThread nt = null;
				// The start time and native heap size are taken before the action -1 broadcast, so
				// the later differences cover the whole load.
				if (mTestAction != null) {
					tm = System.currentTimeMillis();
					mm = Debug.getNativeHeapAllocatedSize();
					Intent intent = new Intent();
					intent.setAction(mTestAction);
					intent.putExtra("action", -1);
					sendBroadcast(intent);

					nt = new NotifyThread();
					nt.start();
				}

				// The engine load itself; the handle, path, new-file flag and read permission are
				// passed through unchanged.
				int mOcs = ApplicationStone.getInstance().getJNIMethodCall().LoadOcfFile(m_iHelp, filePathandname.toString(), isnew, isread);

				// In test mode the outcome goes out as action -3 with result 0 plus the time in ms
				// and native-heap growth in bytes, or result 1; the app then exits and true is
				// returned whatever the result.
				if (mTestAction != null) {
					nt.close();
					Intent intent = new Intent();
					intent.setAction(mTestAction);
					intent.putExtra("action", -3);
					if (mOcs == rt) {
						intent.putExtra("result", 0);
						tm = System.currentTimeMillis() - tm;
						intent.putExtra("time", tm);
						mm = Debug.getNativeHeapAllocatedSize() - mm;
						intent.putExtra("memory", mm);
					} else {
						intent.putExtra("result", 1);
					}
					sendBroadcast(intent);
					ApplicationStone.getInstance().exit();
					return true;
				}
				if (mOcs == rt) {
					ApplicationStone.getInstance().setRecentFile(openFilePath);
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 设置历史指令值
	 * 
	 * @param strValue
	 */
	public void setTipsMessageValue(String strValue) {
		try {
			// Empty input only hides the prompt view. Otherwise the text is shown and appended to
			// the history: with history 'A' and input 'B' it becomes 'A\nB'.
			if (TextUtils.isEmpty(strValue)) {
				textViewTipsMessageValue.setVisibility(View.GONE);
			} else {
				textViewTipsMessageValue.setVisibility(View.VISIBLE);
				// 指令信息框
				textViewTipsMessageValue.setText(strValue);
				// 指令信息框点击记录历史指令
				if (TextUtils.isEmpty(strTipsMessageValue)) {
					strTipsMessageValue += strValue;
				} else {
					strTipsMessageValue += "\n" + strValue;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取指令框信息，用于显示过滤提示
	 * 
	 * @return
	 */
	public String getTipsMessageValue() {
		// Returns the prompt text as currently shown, even when the view is hidden.
		return textViewTipsMessageValue.getText().toString();
	}

	/**
	 * 设置顶部按钮是否显示（保存、适屏、全屏） 主界面显示，其他界面隐藏
	 * 
	 * @param isBoolShow
	 */
	public static void setButtonScreenShow(boolean isBoolShow) {
		try {
			// Static, so it works on the screen in instance; shows or hides back, save, fit and
			// full screen together.
			if (isBoolShow) {
				instance.findViewById(R.id.buttonBack).setVisibility(View.VISIBLE);
				instance.findViewById(R.id.buttonSave).setVisibility(View.VISIBLE);
				instance.findViewById(R.id.buttonFitScreen).setVisibility(View.VISIBLE);
				instance.findViewById(R.id.buttonFullScreen).setVisibility(View.VISIBLE);
			} else {
				instance.findViewById(R.id.buttonBack).setVisibility(View.GONE);
				instance.findViewById(R.id.buttonSave).setVisibility(View.GONE);
				instance.findViewById(R.id.buttonFitScreen).setVisibility(View.GONE);
				instance.findViewById(R.id.buttonFullScreen).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据传来的指令显示指令
	 * 
	 * @param boolShow
	 *            是否显示命令按钮
	 * @param listCmdKeys
	 *            命名按钮显示的值
	 * @param listCmdValues
	 *            命令按钮显示的值对应的命令ID
	 */
	public void setCommandButton(boolean boolShow,
			ArrayList<String> listCmdKeys, ArrayList<Integer> listCmdValues) {
		// Rebuilds the prompt's command choices. Every child except the first template button is
		// removed and the first entry fills that template. Phones with more than two entries get a
		// More button tagged 1000 and the rest go into the title popup; tablets get one button per
		// entry. While buttons are shown, the mode, fit and full-screen buttons are hidden.
		try {
			if (radioGroupCommand == null) {
				instance.findViewById(R.id.buttonOpenModeChoose).setVisibility(View.VISIBLE);
				instance.findViewById(R.id.buttonFitScreen).setVisibility(View.VISIBLE);
				instance.findViewById(R.id.buttonFullScreen).setVisibility(View.VISIBLE);
			} else {
				if (boolShow && listCmdKeys != null && listCmdValues != null) {
					int mSize = listCmdKeys.size();
					if (mSize < 1) { // 默认显示打开模式切换和适屏全屏按钮
						instance.findViewById(R.id.buttonOpenModeChoose).setVisibility(View.VISIBLE);
						instance.findViewById(R.id.buttonFitScreen).setVisibility(View.VISIBLE);
						instance.findViewById(R.id.buttonFullScreen).setVisibility(View.VISIBLE);
						radioGroupCommand.setVisibility(View.GONE);
					} else {
						instance.findViewById(R.id.buttonOpenModeChoose).setVisibility(View.GONE);
						instance.findViewById(R.id.buttonFitScreen).setVisibility(View.GONE);
						instance.findViewById(R.id.buttonFullScreen).setVisibility(View.GONE);
						radioGroupCommand.setVisibility(View.VISIBLE);
					}
					int intCount = radioGroupCommand.getChildCount();
					// 清空
					for (int i = intCount - 1; i > 0; i--) {
						radioGroupCommand.removeViewAt(i);
					}
					int intIndex = 0;
					if (!isTablet) {
						// 手机端
						RadioButton rb0 = (RadioButton) radioGroupCommand.getChildAt(0);
						intIndex = 0;
						m_titlePopup.cleanAction();
						// Phone example with keys A, B, C: A fills the template, B creates the
						// More button and goes into the popup like C. With only A and B, B gets
						// its own button. Empty keys are skipped.
						for (int i = 0; i < mSize; i++) {
							String cmdKey = listCmdKeys.get(i);
							int cmdValue = listCmdValues.get(i);
							if (!TextUtils.isEmpty(cmdKey)) {
								if (intIndex == 0) {
									rb0.setText(cmdKey);
									rb0.setTag(cmdValue);
									intIndex++;
								} else if (mSize > 2) {
									if (intIndex == 1) {
										// 根据主模板去实例化按钮
										RadioButton rb = (RadioButton) View.inflate(mContext, R.layout.cadmain_radio, null);
										rb.setLayoutParams(rb0.getLayoutParams());
										rb.setText(mContext.getResources()	.getString(R.string.more));
										rb.setTag(1000);
										radioGroupCommand.addView(rb);
										intIndex++;
									}
									// 添加到弹窗里面
									m_titlePopup.addAction(new TitlePopupItem(this,cmdKey, cmdValue,0));
								} else {
									RadioButton rb = (RadioButton) View.inflate(mContext, R.layout.cadmain_radio, null);
									rb.setLayoutParams(rb0	.getLayoutParams());
									rb.setText(cmdKey);
									rb.setTag(cmdValue);
									radioGroupCommand.addView(rb);
								}
							}
						}
					} else {
						// 平板端
						RadioButton rb0 = (RadioButton) radioGroupCommand.getChildAt(0);
						intIndex = 0;
						for (int i = 0; i < mSize; i++) {
							String cmdKey = listCmdKeys.get(i);
							int cmdValue = listCmdValues.get(i);
							// Tablet: the first entry fills the template even when its key is
							// empty; later empty keys are skipped.
							if (intIndex == 0) {
								rb0.setText(cmdKey);
								rb0.setTag(cmdValue);
								intIndex++;
							} else {
								if (!TextUtils.isEmpty(cmdKey)) {
									RadioButton rb = (RadioButton) View.inflate(mContext, R.layout.cadmain_radio, null);
									rb.setLayoutParams(rb0	.getLayoutParams());
									rb.setText(cmdKey);
									rb.setTag(cmdValue);
									radioGroupCommand.addView(rb);
								}
							}
						}
					}
				} else {
					instance.findViewById(R.id.buttonOpenModeChoose).setVisibility(View.VISIBLE);
					instance.findViewById(R.id.buttonFitScreen).setVisibility(View.VISIBLE);
					instance.findViewById(R.id.buttonFullScreen).setVisibility(View.VISIBLE);
					radioGroupCommand.setVisibility(View.GONE);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static ListView getCmdLayoutListView() {
		// Static, so it returns the layout list from the screen in instance; the layout panel
		// lists are looked up by id each time.
		ListView CmdListView = (ListView) instance.findViewById(R.id.listViewLayout);
		return CmdListView;
	}

	public static ListView getCmdLayerListView() {
		ListView CmdListView = (ListView) instance.findViewById(R.id.gridViewLayer);
		return CmdListView;
	}

	public static View getcmdTableEditItem() {
		return cmdTableEditItem;
	}

	public static void setControl3d(boolean control3d) {
		// Sets the static flag read by the 2D/3D view button in myClickNavigate.
		CADFilesActivity.control3d = control3d;
	}

	@Override
	protected void onDestroy() {
		// A running command is cancelled only if a load finished; then the engine document is
		// closed by handle, the shared draw buffer dropped and the view's resources released
		// before the fields are cleared.
		try {
			if (isloadOk) {
				m_MyCADView.setDowmPoint(false);
				runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
			}
			ApplicationStone.getInstance().getJNIMethodCall().CloseDocumented(m_iHelp);
			JNIMethodCall.drawbuffer = null;
			m_MyCADView.releaseAll();
			m_MyCADView = null;
			m_iHelp = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * 手机back 按钮触发
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu is swallowed in full screen. Back in edit mode shows the main menu, is ignored
		// while isBackPerform is set or before loading ends, leaves full screen if on, and
		// otherwise goes through backDone. Back in view mode cancels and asks about exit. Volume
		// keys zoom about the screen centre.
		try {
			if (!control && keyCode == KeyEvent.KEYCODE_MENU) {
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// The branch follows the current open mode, boolCurrentOpenMode.
				if (boolCurrentOpenMode == 0) {
					cmdTableMainMenus.setVisibility(View.VISIBLE);
					if (JNIMethodCall.isBackPerform) {
						// 数据回显中，禁止操作返回（异步流程）
						return true;
					}

					if (!isloadOk) {
						return true;
					}
					runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
					boolean unDoEnd = JNIMethodCall.hasCommandExecutingNow();
					if (unDoEnd) {
						showIndexHelpHtml();// 显示帮助文档主界面
					}
					if (!control) {
						control = true;
						ApplicationStone.getInstance().getJNIMethodCall()
								.SetEditable(true);
						if (m_MyCADView != null) {
							m_MyCADView.bFullScreen = false;
						}
						((LinearLayout) findViewById(R.id.linearLayoutParentToolsBar))
								.setVisibility(View.VISIBLE);
						((LinearLayout) findViewById(R.id.linearLayoutTopToolsBarRightToFullScreen))
								.setVisibility(View.GONE);
						return true;
					} else {
						backDone();
					}
				} else {
					m_MyCADView.setDowmPoint(false);
					runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());

					showDialogBackTo();
					boolean unDoEnd = JNIMethodCall.hasCommandExecutingNow();
					if (unDoEnd) {
						showIndexHelpHtml();// 显示帮助文档主界面
					}
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				// The centre of a 1080×2340 screen is (540, 1170); the factors 1.25 and 0.8
				// multiply to 1.0, so one step in and one out return to the same scale.
				int x = DeviceUtils.getScreenWidth(mContext) / 2;
				int y = DeviceUtils.getScreenHeight(mContext) / 2;
				ApplicationStone.getInstance().getJNIMethodCall()
						.OnTouchZoomMessage(x, y, 1.25f);
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				int x = DeviceUtils.getScreenWidth(mContext) / 2;
				int y = DeviceUtils.getScreenHeight(mContext) / 2;
				ApplicationStone.getInstance().getJNIMethodCall()
						.OnTouchZoomMessage(x, y, 0.8f);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 监听鼠标滚轮上下
	 */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		// Only pointer sources are handled; a negative vertical scroll zooms out by 0.8 and any
		// other value, zero included, zooms in by 1.25, both about the screen centre.
		if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_SCROLL:
				if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
					// 缩小
					int x = DeviceUtils.getScreenWidth(mContext) / 2;
					int y = DeviceUtils.getScreenHeight(mContext) / 2;
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnTouchZoomMessage(x, y, 0.8f);
				} else {
					// 放大
					int x = DeviceUtils.getScreenWidth(mContext) / 2;
					int y = DeviceUtils.getScreenHeight(mContext) / 2;
					ApplicationStone.getInstance().getJNIMethodCall()
							.OnTouchZoomMessage(x, y, 1.25f);
				}
				return true;
			}
		}
		return super.onGenericMotionEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// On a configuration change an open tablet history popup is rebuilt for the new size, the
		// phone command popup is dismissed, and the first-run mode dialog is shown again if it was
		// up.
		super.onConfigurationChanged(newConfig);
		try {
			if (isTablet && popupWindowHistory != null && popupWindowHistory.isShowing()) {
				showHistory(true);
			}
			if (m_titlePopup != null) {
				m_titlePopup.dismiss();
			}
			// 界面切换时，若打开模式选择框正在显示，则重新显示
			if (boolOpenModeShowNow) {
				showDialogOpenFileMode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载文件
	 */
	private void loadFile() {
		// Unsupported types end the screen at once. Otherwise the load runs inside packageCall on
		// the engine wrapper, created through the looper wrapper if missing. Success hands the 3D
		// flag to the main looper, where toolbars, help page and load flags are set and the view
		// redrawn; failure shows a toast and exits.
		try {
			if (!ApplicationStone.getInstance().isSupportFileType_Dwg(openFilePath)) {
				ApplicationStone	.getInstance()	.showToastPublic(mContext.getResources()	.getString(R.string.cad_filetype_error));
				isloadOk = true;
				exit();
			} else {
				ApplicationStone stone = ApplicationStone.getInstance();
				CADJniWrap jniWrap = stone.getJNIMethodCall();
				if (jniWrap == null) {
					stone.m_LoopWrap.onLooperPrepared();
					jniWrap = stone.getJNIMethodCall();
				}
				jniWrap.packageCall(new Runnable() {

					@Override
					public void run() {
						boolean isOk = loadFileDelay();
						if (isOk) {
							boolean is3d = ApplicationStone.getInstance().getJNIMethodCall().is3DDwg();
							// The UI work is posted to a Handler on the main looper with the 3D
							// flag boxed in msg.obj.
							Handler handle = new Handler(Looper.getMainLooper()) {

								@Override
								public void handleMessage(Message msg) {

									is3dOk = (boolean) msg.obj;
									// 设置按钮
									if (is3dOk) {
										showViewType(true);
									} else {
										showViewType(false);
									}
									showIndexHelpHtml();
									isloadOk = true;
									nowLoading = true;
									m_MyCADView.postInvalidate();

									String mSamplePath = ApplicationStone.getInstance().getAppSamplePath();
									String mFileName = FileUtils.getFileName(openFilePath);
									// A drawing whose name exists in the sample folder gets no
									// lost-font warning, and the list is cleared.
									boolean isExist = FileUtils.isFileExist(mSamplePath + File.separator + mFileName);
									if (!isExist) {
										showFontsLosts();
									} else {
										strFontsLostsShow = "";
									}
								}
							};
							Message message = new Message();
							message.obj = is3d;
							handle.sendMessage(message);
						} else {
							nowLoading = false;
							ApplicationStone.getInstance().showToastPublic(mContext.getResources().getString(R.string.cad_openfile_error));
							isloadOk = true;
							exit();
						}
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing file shows a toast and returns false, which makes loadFile exit. A path that is
	 * not a saved file is loaded with isnew 1, and the permission from FileUtils goes in as
	 * isread.
	 */
	private boolean loadFileDelay() {
		boolean isOk = false;
		try {
			boolean dochuida = FileUtils.isFileExist(openFilePath);
			if (!dochuida) {
				ApplicationStone.getInstance().showToastPublic(
						getString(R.string.tudangbucunzai) + ":" + openFilePath);
				isloadOk = true;
			} else {
				ApplicationStone.getInstance().setRecentFile(openFilePath);

				if (!ApplicationStone.getInstance().isFileSaveOrSaveAs(
						openFilePath)) {
					isNewFlag = 1;
				}
				isOk = openOCFFile(openFilePath, isNewFlag,
						FileUtils.getFilePermission(openFilePath));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	/**
	 * 提示字体丢失
	 */
	private void showFontsLosts() {
		// Entries are lower-cased into a TreeSet, which drops duplicates and sorts them, and only
		// entries containing a dot are kept: 'Arial.ttf\narial.ttf\nx' becomes 'arial.ttf\n'. The
		// dialog shows only when the fonts-show setting is 1.
		if (strFontsLostsShow != null && !"".equals(strFontsLostsShow)) {
			mFontsLostsBuffer = new StringBuffer();
			final Set<String> set = new TreeSet<String>();
			String[] mS = strFontsLostsShow.split("\n");
			for (String s : mS) {
				set.add(s.toLowerCase());
			}
			Iterator<String> it = set.iterator();
			while (it.hasNext()) {
				String s = it.next();
				if (s.contains(".")) {
					mFontsLostsBuffer.append(s + "\n");
				}
			}
			String mBuffer = mFontsLostsBuffer.toString();
			int value = ApplicationStone.getInstance().getFontsShow();
			if (value == 1 && !TextUtils.isEmpty(mBuffer)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setTitle(mContext.getResources().getString(R.string.fonts_lost));
				builder.setMessage(mBuffer);
				builder.setPositiveButton(mContext.getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								strFontsLostsShow = "";
								mFontsLostsBuffer = null;
								set.clear();
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	}

	/**
	 * 显示指令信息
	 * 
	 * @param pText
	 *            待显示的文字
	 */
	private void historyDone(String pText, boolean isConfigChanged) {
		// Skips empty lines and cuts the last character of any line containing a colon: 'Point:'
		// becomes 'Point' and 'a:b' becomes 'a:'. With isConfigChanged the old popup is dismissed
		// before the new one is shown.
		try {
			mHistoryBuffer = new StringBuffer();
			String[] mS = pText.split("\n");
			for (String s : mS) {
				if (s != null && !"".equals(s)) {
					if (s.contains(":")) {
						String mM = s.subSequence(0, s.length() - 1) + "\n";
						mHistoryBuffer.append(mM);
					} else {
						mHistoryBuffer.append(s + "\n");
					}
				}
			}
			String mBuffer = mHistoryBuffer.toString();

			if (isConfigChanged) {
				popupWindowHistory.dismiss();
				showHistoryPopWindow(mBuffer);
			} else {
				showHistoryPopWindow(mBuffer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built anew on each call; tablets size it by orientation through getWidthOrHeight, phones
	 * fill the screen. It is placed 20 px from the left and 10 px below the history button's
	 * height.
	 */
	private void showHistoryPopWindow(String mBuffer) {
		try {
			// 判断当前屏幕状态，进行重绘
			isLand = isScreenChange();

			View popupWindow_view = (View) View.inflate(mContext,
					R.layout.history_activity, null);
			TextView textView = (TextView) popupWindow_view
					.findViewById(R.id.history_text);
			textView.setMovementMethod(ScrollingMovementMethod.getInstance());
			if (isTablet) {
				textView.setTextSize(20);
			} else {
				textView.setTextSize(16);
			}
			textView.setPadding(20, 15, 20, 15);
			textView.setText(mBuffer);

			popupWindowHistory = new PopupWindow(popupWindow_view);

			// 平板和手机的宽高设置
			if (isTablet) {
				// 判断当前屏幕状态，进行平板的重绘
				if (isLand) {
					getWidthOrHeight(true);
				} else {
					getWidthOrHeight(false);
				}
			} else {
				popupWindowHistory.setWidth(LayoutParams.MATCH_PARENT);
				popupWindowHistory.setHeight(LayoutParams.MATCH_PARENT);
			}
			popupWindowHistory.setFocusable(true);
			popupWindowHistory.setTouchable(true);
			popupWindowHistory.setOutsideTouchable(false);
			popupWindowHistory.setBackgroundDrawable(new BitmapDrawable());
			popupWindowHistory.setAnimationStyle(android.R.style.Animation_Toast);
			// 监听退出事件
			popupWindowHistory.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {

				}
			});
			int h = buttonHistory.getHeight();
			popupWindowHistory.showAtLocation(buttonHistory, Gravity.NO_GRAVITY,
					20, h + 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 平板根据横竖屏动态获取pop 的宽高
	 */
	private void getWidthOrHeight(boolean mSelect) {
		// Integer math: landscape 2560×1600 gives 2560/5*3 = 1536 wide and 800 high. Portrait
		// swaps the roles, so 1600×2560 also gives 1536 by 800. The division happens before
		// rounding, so 1081/5*3 is 648.
		try {
			DisplayMetrics metric = getResources().getDisplayMetrics();
			int screenWidth = metric.widthPixels;
			int screenHeight = metric.heightPixels;
			if (mSelect) {
				int width = Math.round(screenWidth / 5 * 3);
				int height = Math.round(screenHeight / 2);
				popupWindowHistory.setWidth(width);
				popupWindowHistory.setHeight(height);
			} else {
				int width = Math.round(screenHeight / 5 * 3);
				int height = Math.round(screenWidth / 2);
				popupWindowHistory.setWidth(width);
				popupWindowHistory.setHeight(height);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setHtmlFilePath(String pFilePath) {
		// Sets the help page from outside and records it as the last command's page, the one
		// hideToolbar restores.
		htmlFilePath = pFilePath;
		currentHtmlFilePath = htmlFilePath;
	}

	/**
	 * 显示外部打开时，是否需要打开
	 */
	private void showDialogForOutOpen() {
		// With the outside-file modify flag at 1, set when hideToolbar saw a running command, the
		// user can save first or discard; with any other value only open and cancel are offered.
		// Saving goes through saveDialog, after which handlerMain swaps in the outside file.
		// Cancel clears the intent so it is not handled again.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage(mContext.getResources().getString(
					R.string.cad_open_newfile_title));
			if (ApplicationStone.getInstance().getOutOpenFileIsModify() == 1) {
				builder.setPositiveButton(
						mContext.getResources().getString(
								R.string.cad_open_newfile_save_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								if (!"".equals(strTipsMessageValue)) {
									strTipsMessageValue = "";
									mHistoryBuffer = null;
								}
								saveDialog();
							}
						});
				builder.setNeutralButton(
						mContext.getResources().getString(
								R.string.cad_open_newfile_save_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								if (!"".equals(strTipsMessageValue)) {
									strTipsMessageValue = "";
									mHistoryBuffer = null;
								}
								openFilePath = outOpenFilePath;
								loadFile();
							}
						});
			} else {
				builder.setNeutralButton(
						getResources().getString(R.string.open),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								openFilePath = outOpenFilePath;
								loadFile();
							}
						});
			}
			builder.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							setIntent(null);
						}
					});

			builder.setCancelable(false);
			builder.create().show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only stores the intent; the next getCADFilePath call, for example on a mode switch,
		// reads it.
		super.onNewIntent(intent);
		setIntent(intent);
	}

	/**
	 * 指令结束后处理
	 */
	public void comdEndDo() {
		// When no command is left running, the help page returns to the index and point picking is
		// turned off.
		try {
			boolean hasComd = ApplicationStone.getInstance().getJNIMethodCall()
					.hasCommandExecutingNow();
			if (!hasComd) {
				showIndexHelpHtml();// 显示帮助文档主界面
				m_MyCADView.setDowmPoint(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 导出PDF */
	private PopupWindow popupWindowExportPDF = null;// 导出PDF框
	private View contentViewExportPDF = null;// 导出PDF框对应的布局
	private EditText editTextPDF_FileName;// 导出PDF弹窗中的文件名
	private MarqueeTextView textViewPDF_FilePath; // 导出PDF弹窗中的文件路径
	private String pdf_paperSize = "A4";// 生成PDF的纸张大小
	private String pdf_portrait = "true";// PDF的页面方向
															// true:竖放
															// false:横放
	private String pdf_colorMode = "0";// PDF的颜色
															// 0:彩色
															// 1:灰色
															// 2:单色
	private String pdf_selectType = "0";// PDF的选择类型
															// 0:view 范围
															// 1:full 范围
															// 2:overall
															// win选择范围
	private String pdf_scale = "1";// PDF的比例
															// PDF的比例计算当前使用的单位
	private int intUnit = 0;// 单位初始为0(0:mm
														// 1:in 1英寸等于25.4毫米)
	private boolean boolSelectWindow = false;

	/** 导出图片 */
	private PopupWindow popupWindowExportImage = null;// 导出图片弹框
	private View contentViewExportImage = null;// 导出图片对应的布局
	private String colorDepth = "0";// 图片质量
															// 0:高彩(32位)
															// 1:中彩(24位)
															// 2:低彩(16位)
	private String strFormat_Image = "png";// 图片后缀名
	private EditText editTextImage_FileName;// 导出图片保存名称
	private MarqueeTextView textViewImage_FilePath;// 导出图片对应的路径

	/** 根据当前图纸的尺寸，调用jni取ou文件的信息获取view full win尺寸,单位毫米 */
	private static String view = "0,0", full = "0,0", win = "0,0";// 当前图纸view
																															// full
																															// win
																															// 所占用的范围单位毫米

	public void ShowExportPDFFileView(boolean bShow, String defualtfilename,
			String sizeXml, boolean bInit) {
		// Shows the PDF popup for the given size XML, anchored to the full-screen button but
		// centred on screen, or dismisses it.
		try {
			if (bShow) {
				showPopWindowExportPDF(buttonFullScreen, sizeXml);

			} else {
				if (popupWindowExportPDF != null) {
					popupWindowExportPDF.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows or dismisses the image export popup, centred on screen.
	 */
	public void ShowExportImageFileView(boolean bShow, String defualtfilename) {
		try {
			if (bShow) {
				showPopWindowExportImage(buttonFullScreen);
			} else {
				if (popupWindowExportImage != null) {
					popupWindowExportImage.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 导出PDF
	 * 
	 * @param view
	 * @param sizeXml
	 *            view full win
	 */
	private void showPopWindowExportPDF(View view, String sizeXml) {
		// getSizeXML runs first so the view, full and win sizes are current before any scale is
		// computed. The popup is built once; its controls are set up unless a window selection is
		// in progress, which keeps the user's choices when it returns.
		try {
			getSizeXML(sizeXml);
			if (popupWindowExportPDF == null) {
				contentViewExportPDF = (View) View.inflate(mContext,
						R.layout.popupwindow_export_pdf, null);
				popupWindowExportPDF = new PopupWindow(mContext);
				popupWindowExportPDF.setContentView(contentViewExportPDF);
				popupWindowExportPDF.setWidth(LayoutParams.MATCH_PARENT);
				popupWindowExportPDF.setHeight(LayoutParams.MATCH_PARENT);
				popupWindowExportPDF.setFocusable(true);
				popupWindowExportPDF.setTouchable(true);
				popupWindowExportPDF.setOutsideTouchable(true);
				popupWindowExportPDF.setAnimationStyle(android.R.style.Animation_Toast);
				popupWindowExportPDF.setBackgroundDrawable(new BitmapDrawable());

				popupWindowExportPDF
						.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindowExportPDF
						.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			// boolSelectWindow is true when the popup was closed to pick a window; skipping the
			// setup keeps the name, path and spinner choices.
			if (!boolSelectWindow) {
				editTextPDF_FileName = (EditText) contentViewExportPDF
						.findViewById(R.id.editTextPDF_FileName);
				textViewPDF_FilePath = (MarqueeTextView) contentViewExportPDF
						.findViewById(R.id.textViewPDF_FilePath);
				editTextValueNew = (EditText) contentViewExportPDF
						.findViewById(R.id.editTextValueNew);
				editTextValueNew.setEnabled(false);
				ViewUtils.setViewAlpha(editTextValueNew, 0.7f);

				// 设置默认导出文件名称
				String fileNameExport = FileUtils
						.getFileNameNoExtension(openFilePath);
				// 源文件带.new的只替换名称啊
				fileNameExport = fileNameExport.replace(".new", "new");
				editTextPDF_FileName.setText(fileNameExport);
				// 设置默认导出保存路径
				textViewPDF_FilePath.setText(FileUtils
						.getFilePathOfParent(openFilePath));
				ViewUtils.setEditTextCursorToLast(editTextPDF_FileName);
				// 选择路径
				contentViewExportPDF.findViewById(R.id.buttonSelectFilePath)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent(mContext,
										MoveOrCopyActivity.class);
								intent.putExtra("fileOperateType", "select");
								intent.putExtra("folderPath",
										textViewPDF_FilePath.getText()
												.toString());
								startActivityForResult(intent,
										EXPORT_PDF_FILEPATH);
								overridePendingTransition(R.anim.in_from_right,
										R.anim.out_to_left);
							}
						});

				// pdf纸的大小
				final String[] arrayPageSize = { "A4", "A3", "A2", "A1", "A0" };
				Spinner spinnerPaperSize = (Spinner) contentViewExportPDF
						.findViewById(R.id.spinnerPaperSize);
				ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_dropdown_item,
						arrayPageSize);
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerPaperSize.setAdapter(adapter1);
				spinnerPaperSize.setSelection(0);
				spinnerPaperSize
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								// Each spinner or radio change recomputes the scale shown in the
								// field from the current paper size, orientation, range and unit.
								pdf_paperSize = arrayPageSize[arg2];
								editTextValueNew.setText(getScale(
										pdf_paperSize, pdf_portrait,
										pdf_selectType, intUnit));
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

				final String[] arrayPageRange = {
						mContext.getResources().getString(
								R.string.cad_export_pdf_range_view),
						mContext.getResources().getString(
								R.string.cad_export_pdf_range_full),
						mContext.getResources().getString(
								R.string.cad_export_pdf_range_window) };
				final View buttonEditWindow = contentViewExportPDF
						.findViewById(R.id.buttonEditWindow);
				// 导出PDF类型 0. view 1.full 窗口 2.win(用户选择的打印窗口)
				Spinner spinnerPaperWindow = (Spinner) contentViewExportPDF
						.findViewById(R.id.spinnerPaperWindow);
				ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
						R.layout.simple_spinner_item, arrayPageRange);
				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerPaperWindow.setAdapter(adapter2);
				spinnerPaperWindow.setSelection(0);
				spinnerPaperWindow
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								// Choosing the window range (2) starts the engine's selection
								// command; boolSelectWindow then keeps the dismiss listener from
								// cancelling it.
								boolSelectWindow = false;
								switch (position) {
								case 0:
									pdf_selectType = "0";
									buttonEditWindow.setVisibility(View.GONE);
									break;
								case 1:
									buttonEditWindow.setVisibility(View.GONE);
									pdf_selectType = "1";
									break;
								case 2:
									buttonEditWindow
											.setVisibility(View.VISIBLE);
									pdf_selectType = "2";
									boolSelectWindow = true;
									runCommandKeyWord(OCS_CMD.CMD_EXPORT_SELECT.toInt());
									break;
								default:
									break;
								}
								editTextValueNew.setText(getScale(
										pdf_paperSize, pdf_portrait,
										pdf_selectType, intUnit));
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});
				// 选择窗口
				buttonEditWindow
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								runCommandKeyWord(OCS_CMD.CMD_EXPORT_SELECT
										.toInt());
							}
						});

				// pdf图纸的单位
				final String[] arrayPageUnit = {
						mContext.getResources().getString(
								R.string.cad_export_pdf_unit_mm),
						mContext.getResources().getString(
								R.string.cad_export_pdf_unit_in) };
				Spinner spinnerPaperUnit = (Spinner) contentViewExportPDF
						.findViewById(R.id.spinnerPaperUnit);
				ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
						R.layout.simple_spinner_item, arrayPageUnit);
				adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerPaperUnit.setAdapter(adapter3);
				spinnerPaperUnit
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								// The spinner position is the unit: 0 for millimetres, 1 for
								// inches.
								intUnit = arg2;
								editTextValueNew.setText(getScale(
										pdf_paperSize, pdf_portrait,
										pdf_selectType, intUnit));
							}

							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

				// 纸张的方向
				RadioGroup radioGroupPortrait = (RadioGroup) contentViewExportPDF
						.findViewById(R.id.radioGroupPortrait);
				radioGroupPortrait
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								switch (checkedId) {
								case R.id.radioButton0:
									pdf_portrait = "true";
									break;
								case R.id.radioButton1:
									pdf_portrait = "false";
									break;
								default:
									break;
								}
								editTextValueNew
										.setText(getScale(pdf_paperSize,
												pdf_portrait, pdf_selectType,
												intUnit));
							}
						});

				// pdf采用的颜色
				RadioGroup radioGroupColor = (RadioGroup) contentViewExportPDF
						.findViewById(R.id.radioGroupColor);
				radioGroupColor
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								switch (checkedId) {
								case R.id.radioButton0:
									pdf_colorMode = "0";
									break;
								case R.id.radioButton1:
									pdf_colorMode = "1";
									break;
								case R.id.radioButton2:
									pdf_colorMode = "2";
									break;
								default:
									break;
								}
							}
						});
				// 输入框的可编辑
				RadioGroup radioGroupFullScreen = (RadioGroup) contentViewExportPDF
						.findViewById(R.id.radioGroupFullScreen);
				radioGroupFullScreen
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								// The first choice locks the scale field at 70% opacity with the
								// computed value; the second lets the user type a scale.
								switch (checkedId) {
								case R.id.radioButton0:
									editTextValueNew.setEnabled(false);
									ViewUtils.setViewAlpha(editTextValueNew,
											0.7f);
									break;
								case R.id.radioButton1:
									editTextValueNew.setEnabled(true);
									ViewUtils.setViewAlpha(editTextValueNew,
											1.0f);
									break;
								default:
									break;
								}
							}
						});

				// 取消
				contentViewExportPDF.findViewById(R.id.buttonBackPDF)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								boolSelectWindow = false;
								popupWindowExportPDF.dismiss();
							}
						});
				// 保存
				contentViewExportPDF.findViewById(R.id.buttonSavePDF)
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Rejects an empty name and an existing file. The scale is taken
								// as typed and written into the XML with the other options, handed
								// to the engine, and the export command runs; a true result
								// cancels the command and shows success. The popup closes whether
								// or not the export succeeded.
								boolSelectWindow = false;
								String fileName = editTextPDF_FileName.getText()
										.toString();
								String filePath = textViewPDF_FilePath
										.getText().toString();
								if (TextUtils.isEmpty(fileName)) {
									ApplicationStone
											.getInstance()
											.showToastPublic(
													getString(R.string.toast_fileinput));
								} else {
									// 判断文件是否已经存在，存在则不保存
									String saveFilePath = filePath
											+ File.separator + fileName + ".pdf";
									boolean isFileExist = FileUtils
											.isFileExist(saveFilePath);
									if (isFileExist) {
										ApplicationStone
												.getInstance()
												.showToastPublic(
														getString(R.string.toast_fileexist));
									} else {
										pdf_scale = editTextValueNew.getText()
												.toString();// 导出PDF的比例
										if (!TextUtils.isEmpty(fileName)
												&& !TextUtils.isEmpty(filePath)) {
											fileName = filePath + File.separator
													+ fileName + ".pdf";
											String xml = CADFilesActivity.xmlPDF(
													fileName, pdf_paperSize,
													pdf_portrait, pdf_colorMode,
													pdf_selectType, pdf_scale);
											ApplicationStone
													.getInstance()
													.getJNIMethodCall()
													.onText(xml);
											boolean rt = runCommandKeyWord(OCS_CMD.CMD_EXPORT_EXECUTE
													.toInt());
											if (rt) {
												runCommandKeyWord(OCS_CMD.CMD_CANCEL
														.toInt());
												ApplicationStone
														.getInstance()
														.showToastPublic(
																mContext.getResources()
																		.getString(
																				R.string.cad_export_success));
											}
										}
										popupWindowExportPDF.dismiss();
									}
								}
							}
						});
			}

			// Runs on every show, so the field reflects the sizes just parsed.
			editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait,
					pdf_selectType, intUnit));
			popupWindowExportPDF
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// Closing cancels the export command unless the popup closed for
							// window selection.
							if (!boolSelectWindow) {
								runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
							}
						}
					});
			popupWindowExportPDF.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获得生成PDF的比例
	 * 
	 * @param paperSize
	 *            纸张大小
	 * @param portrait
	 *            方向 true 竖放 false 横放
	 * @param selectType
	 *            范围 0 view的范围 1 full范围 2 选择的窗口范围
	 * @param unit
	 *            单位 0 mm 1 in(1英寸等于25.4毫米)
	 * @return PDF的比例
	 */
	private String getScale(String paperSize, String portrait,
			String selectType, int unit) {
		// Paper sizes are in mm, swapped for landscape. The scale is the smaller paper-to-extent
		// ratio so the whole range fits: A4 portrait 210×297 over a 420×297 extent gives min(0.5,
		// 1.0) = 0.5, shown as '0.5000'; inches divide by 25.4, giving '0.0197'.
		try {
			double picSizeWidth = 0.0;
			double picSizeHeight = 0.0;
			if (portrait.equalsIgnoreCase("false")) {// 横放
				if (paperSize.equalsIgnoreCase("A0")) {
					picSizeWidth = 1188;
					picSizeHeight = 840;
				} else if (paperSize.equalsIgnoreCase("A1")) {
					picSizeWidth = 840;
					picSizeHeight = 594;
				} else if (paperSize.equalsIgnoreCase("A2")) {
					picSizeWidth = 594;
					picSizeHeight = 420;
				} else if (paperSize.equalsIgnoreCase("A3")) {
					picSizeWidth = 420;
					picSizeHeight = 297;
				} else if (paperSize.equalsIgnoreCase("A4")) {
					picSizeWidth = 297;
					picSizeHeight = 210;
				}
			} else {// 竖放
				if (paperSize.equalsIgnoreCase("A0")) {
					picSizeWidth = 840;
					picSizeHeight = 1188;
				} else if (paperSize.equalsIgnoreCase("A1")) {
					picSizeWidth = 594;
					picSizeHeight = 840;
				} else if (paperSize.equalsIgnoreCase("A2")) {
					picSizeWidth = 420;
					picSizeHeight = 594;
				} else if (paperSize.equalsIgnoreCase("A3")) {
					picSizeWidth = 297;
					picSizeHeight = 420;
				} else if (paperSize.equalsIgnoreCase("A4")) {
					picSizeWidth = 210;
					picSizeHeight = 297;
				}
			}
			// 根据图纸的选择范围类型，得到生成选择范围单位毫米
			String selectSize = view;
			if (selectType.equalsIgnoreCase("0")) {
				selectSize = view;
			} else if (selectType.equalsIgnoreCase("1")) {
				selectSize = full;
			} else if (selectType.equalsIgnoreCase("2")) {
				selectSize = win;
			}
			// 选择范围单位毫米
			double scopeTypeWidth = Double.parseDouble(selectSize.split(",")[0]);
			double scopeTypeHeight = Double.parseDouble(selectSize.split(",")[1]);

			double scale;
			if ((picSizeWidth / scopeTypeWidth) > (picSizeHeight / scopeTypeHeight)) {
				scale = picSizeHeight / scopeTypeHeight;
			} else {
				scale = picSizeWidth / scopeTypeWidth;
			}
			// 判断当前比例单位
			if (unit == 1) {// in
				scale = scale / 25.4;
			}

			String strScale = String.format(Locale.ENGLISH, "%.4f", scale);
			return strScale;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "1";
		}
	}

	/**
	 * Copies each size element's view, full and win attributes, each a 'width,height' string, into
	 * the static fields getScale reads. The result appends ':view:full:win' per element: view
	 * '100,50', full '200,100', win '0,0' gives ':100,50:200,100:0,0'. A parse error returns an
	 * empty string, but fields already read keep their values.
	 */
	public static String getSizeXML(String sizeXml) {
		String name = "";
		try {
			InputStream is;
			is = new ByteArrayInputStream(sizeXml.getBytes());
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int event = parser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("size".equals(tagName)) {
						view = parser.getAttributeValue(null, "view");
						full = parser.getAttributeValue(null, "full");
						win = parser.getAttributeValue(null, "win");
						String strReturn = name + ":" + view;
						strReturn = strReturn + ":" + full;
						strReturn = strReturn + ":" + win;
						name = strReturn;
					}
					break;
				default:
					break;
				}
				try {
					event = parser.next();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (XmlPullParserException e2) {
			name = "";
			e2.printStackTrace();
		}
		return name;
	}

	/**
	 * Writes one data element with the six export options as attributes after a UTF-8 declaration;
	 * returns an empty string if writing fails.
	 */
	public static String xmlPDF(String fileName, String paperSize,
			String portrait, String colorMode, String selectType, String scale) {
		try {
			XmlSerializer sz = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			sz.setOutput(writer);// 设置输出位置
			sz.startDocument("UTF-8", null);

			sz.startTag("", "data");
			sz.attribute("", "fileName", fileName);
			sz.attribute("", "paperSize", paperSize);
			sz.attribute("", "portrait", portrait);
			sz.attribute("", "colorMode", colorMode);
			sz.attribute("", "selectType", selectType);
			sz.attribute("", "scale", scale);
			sz.endTag("", "data");

			sz.endDocument();

			return writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Same shape as xmlPDF with file name, color depth and pixel width and height as attributes.
	 */
	public static String xmlImage(String fileName, String colorDepth,
			String width, String height) {
		try {
			XmlSerializer sz = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			sz.setOutput(writer);// 设置输出位置
			sz.startDocument("UTF-8", null);

			sz.startTag("", "data");
			sz.attribute("", "fileName", fileName);
			sz.attribute("", "colorDepth", colorDepth);
			sz.attribute("", "width", width);
			sz.attribute("", "height", height);
			sz.endTag("", "data");

			sz.endDocument();

			return writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Pixel size of the CAD view, read each time the image popup opens and sent as the export
	 * width and height.
	 */
	private int imageWidth = 0;
	private int imageHeight = 0;

	/**
	 * 导出图片
	 * 
	 * @param view
	 */
	private void showPopWindowExportImage(View view) {
		// Unlike the PDF popup, the fields and listeners are set on every show, so name and path
		// reset to the current drawing each time. Choosing jpg (index 1) relabels the three
		// choices as quality levels, bmp and png show bit depths 32, 24 and 16; either way the
		// choice stores colorDepth 0, 1 or 2.
		try {
			if (popupWindowExportImage == null) {
				contentViewExportImage = (View) View.inflate(mContext, R.layout.popupwindow_export_image, null);
				popupWindowExportImage = new PopupWindow(mContext);
				popupWindowExportImage.setContentView(contentViewExportImage);
				popupWindowExportImage.setWidth(LayoutParams.MATCH_PARENT);
				popupWindowExportImage.setHeight(LayoutParams.MATCH_PARENT);
				popupWindowExportImage.setFocusable(true);
				popupWindowExportImage.setTouchable(true);
				popupWindowExportImage.setOutsideTouchable(false);
				popupWindowExportImage
						.setAnimationStyle(android.R.style.Animation_Toast);
				popupWindowExportImage.setBackgroundDrawable(new BitmapDrawable());

				popupWindowExportImage
						.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindowExportImage
						.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			editTextImage_FileName = (EditText) contentViewExportImage
					.findViewById(R.id.editTextImage_FileName);
			textViewImage_FilePath = (MarqueeTextView) contentViewExportImage
					.findViewById(R.id.textViewImage_FilePath);
			// 设置默认导出文件名称
			String fileNameExport = FileUtils
					.getFileNameNoExtension(openFilePath);
			// 源文件带.new的只替换名称啊
			fileNameExport = fileNameExport.replace(".new", "new");
			editTextImage_FileName.setText(fileNameExport);
			// 设置默认导出保存路径
			textViewImage_FilePath.setText(FileUtils
					.getFilePathOfParent(openFilePath));
			ViewUtils.setEditTextCursorToLast(editTextImage_FileName);
			// 选择路径
			contentViewExportImage.findViewById(R.id.buttonSelectFilePath)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
							intent.putExtra("fileOperateType", "select");
							intent.putExtra("folderPath", textViewImage_FilePath
									.getText().toString());
							startActivityForResult(intent,
									EXPORT_IMAGE_FILEPATH);
							overridePendingTransition(R.anim.in_from_right,
									R.anim.out_to_left);
						}
					});

			// 导出图片格式
			final String[] arrayImageFormat = { "bmp", "jpg", "png" };
			Spinner spinnerFormat = (Spinner) contentViewExportImage
					.findViewById(R.id.spinnerFormat);
			ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
					R.layout.simple_spinner_item, arrayImageFormat);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerFormat.setAdapter(adapter2);
			spinnerFormat.setSelection(0);
			spinnerFormat
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							strFormat_Image = arrayImageFormat[position];
							if (position == 1) {
								((TextView) contentViewExportImage
										.findViewById(R.id.textViewParamsName))
										.setText(mContext
												.getResources()
												.getString(
														R.string.cad_export_imagequality));
								((RadioButton) contentViewExportImage
										.findViewById(R.id.radioButton0))
										.setText(mContext
												.getResources()
												.getString(
														R.string.cad_export_image_gao));
								((RadioButton) contentViewExportImage
										.findViewById(R.id.radioButton1))
										.setText(mContext
												.getResources()
												.getString(
														R.string.cad_export_image_zhong));
								((RadioButton) contentViewExportImage
										.findViewById(R.id.radioButton2))
										.setText(mContext
												.getResources()
												.getString(
														R.string.cad_export_image_di));
							} else {
								((TextView) contentViewExportImage
										.findViewById(R.id.textViewParamsName))
										.setText(mContext
												.getResources()
												.getString(
														R.string.cad_export_imagedepth));
								((RadioButton) contentViewExportImage
										.findViewById(R.id.radioButton0))
										.setText("32");
								((RadioButton) contentViewExportImage
										.findViewById(R.id.radioButton1))
										.setText("24");
								((RadioButton) contentViewExportImage
										.findViewById(R.id.radioButton2))
										.setText("16");
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});

			RadioGroup radioGroupQuality = (RadioGroup) contentViewExportImage
					.findViewById(R.id.radioGroupQuality);
			radioGroupQuality
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							case R.id.radioButton0:
								colorDepth = "0";
								break;
							case R.id.radioButton1:
								colorDepth = "1";
								break;
							case R.id.radioButton2:
								colorDepth = "2";
								break;
							default:
								break;
							}
						}
					});

			imageWidth = m_MyCADView.getWidth();
			imageHeight = m_MyCADView.getHeight();

			// 取消
			contentViewExportImage.findViewById(R.id.buttonBackImage)
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							popupWindowExportImage.dismiss();
						}
					});
			// 保存
			contentViewExportImage.findViewById(R.id.buttonSaveImage)
					.setOnClickListener(new View.OnClickListener() {
						// Rejects an empty name and an existing file, then builds the full path
						// with the chosen format, hands the XML to the engine and runs the export;
						// a true result cancels the command and shows success. The popup closes in
						// either case.
						public void onClick(View v) {
							String fileName = editTextImage_FileName.getText().toString();
							String filePath = textViewImage_FilePath.getText().toString();
							if (TextUtils.isEmpty(fileName)) {
								ApplicationStone.getInstance()
										.showToastPublic(getString(R.string.toast_fileinput));
							} else {
								// 判断文件是否已经存在，存在则不保存
								String saveFilePath = filePath + File.separator	+ fileName + "." + strFormat_Image;
								boolean isFileExist = FileUtils.isFileExist(saveFilePath);
								if (isFileExist) {
									ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_fileexist));
								} else {
									if (!TextUtils.isEmpty(fileName)
											&& !TextUtils.isEmpty(filePath)) {
										fileName = filePath + File.separator + fileName
												+ "." + strFormat_Image;
										String xml = CADFilesActivity.xmlImage(	
														fileName,
														colorDepth,
														String.valueOf(imageWidth),
														String.valueOf(imageHeight));
										ApplicationStone.getInstance().getJNIMethodCall() .onText(xml);
										boolean rt = runCommandKeyWord(OCS_CMD.CMD_EXPORT_EXECUTE.toInt());
										if (rt) {
											runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
											ApplicationStone								.getInstance()
													.showToastPublic(																mContext.getResources().getString(R.string.cad_export_success));
										}
									}
									popupWindowExportImage.dismiss();
								}
							}
						}
					});

			popupWindowExportImage
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// Every dismissal, including the one after saving, cancels the
							// engine's export command.
							runCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
						}
					});
			popupWindowExportImage.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}
}
