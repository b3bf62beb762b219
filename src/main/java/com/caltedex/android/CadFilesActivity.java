/*
 * Hosts the drawing editor screen. It opens a drawing through the native engine wrapper that
 * ApplicationStone returns, and it wires the top bar, the bottom command tables, the option radio
 * buttons and the numeric keypad to engine commands. It also runs the save, save-as and exit
 * dialogs. The path to open is read in onStart from the launching intent, either from in-app
 * extras or from a VIEW URI sent by another app; loadFile then runs loadFileDelay and openOCFFile
 * on the engine thread and posts the 3D flag back to the main looper, where the toolbars are set
 * up. Most handlers do nothing while the control flag is false, which is the full-screen state.
 * Static fields let static helpers reach the live screen, and save results come back as message
 * 200 or 201 on handlerMain.
 */
package com.caltedex.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.enumcmd.cn.MC_PANEL_INPUT_TYPE;
import com.enumcmd.cn.OCS_CMD;
import com.enumcmd.cn.OCS_COLOR;
import com.enumcmd.cn.OCS_RESTULT;
import com.google.analytics.tracking.android.EasyTracker;
import com.brivato.ApplicationStone;
import com.brivato.widget.RoundProgressView;
import com.brivato.widget.TitlePopup;
import com.brivato.widget.TitlePopupItem;
import com.rensabex.JNIMethodCall;
import com.rensabex.MyCADView;
import com.stone.util.StoneFileUtil;
import com.stone.util.StoneFunctions;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class CadFilesActivity extends ListViewBaseActivity {

	/**
	 * Tag for logging
	 */
	private static final String TAG = "CadFilesActivity";

	/**
	 * CAD instance
	 */
	public static CadFilesActivity instance = null;
	/**
	 * Context
	 */
	private Context mContext;
	/**
	 * CAD view
	 */
	public MyCADView m_MyCADView;
	/**
	 * the path of open file
	 */
	public String openFilePath = null;

	/**
	 * Path taken from the URI of an external VIEW intent in getCADFilePath. It is compared with
	 * openFilePath to decide whether to ask before replacing the open drawing, and it is copied
	 * into openFilePath when that external file is loaded.
	 */
	public String outOpenFilePath = null;
	/**
	 * the path of save and save as file
	 */
	public String mSaveAsFilePath = null;
	/**
	 * Is Other App
	 */
	public boolean isOtherApp = false;
	/**
	 * The intent of other apps for request
	 */
	private static final int OTHERAPPQUESTCODE = 3;
	/**
	 * The intent of SaveAs move for request
	 */
	private static final int TOMOVEREQUESTCODE = 1;
	/**
	 * The intent of CAD to BaiDuPCS for request
	 */
	public static final int CADTOBAIDUPCSCODE = 2;
	/**
	 * The intent of CAD to Dropbox for request
	 */
	public static final int CADTODROPBOXPCSCODE = 3;
	/**
	 * The Back button
	 */
	private Button buttonBack;
	/**
	 * The fit screen button
	 */
	public Button buttonFitScreen;
	/**
	 * The full screen button
	 */
	public Button buttonFullScreen;
	/**
	 * The exit full screen button
	 */
	public Button buttonExitScreen;
	/**
	 * The Help button
	 */
	private Button buttonHelp;
	/**
	 * The View History button
	 */
	private Button buttonHistory = null;
	/**
	 * The View Save button
	 */
	private Button buttonSave;
	/**
	 * the pop window history control
	 */
	private PopupWindow popupWindowHistory = null;
	/**
	 * the pop window help control
	 */
	private PopupWindow popupWindowHelp = null;
	/**
	 * The page layout of help
	 */
	private WebView webviewHelp;
	/**
	 * The help html path
	 */
	private String htmlFilePath = null;

	/**
	 * The current of html
	 */
	private String currentHtmlFilePath = null;
	/**
	 * The exitscreen and fullscreen onclick is control
	 */
	public boolean control = true;
	/**
	 * The button radio of group of Command
	 */
	public static RadioGroup radioGroupCommand = null;
	/**
	 * The popup of further command options
	 */
	private TitlePopup m_titlePopup;
	/**
	 * The layout of accurate input
	 */
	public static LinearLayout layoutAccurateInput;
	/**
	 * The four keypad rows of the accurate-input panel, shown or hidden together by
	 * showAccurateInput. They are static so that the static AccurateInputShow path can reach them,
	 * and onDestroy clears them together with the other static views.
	 */
	private static TableRow TableRow2;
	private static TableRow TableRow3;
	private static TableRow TableRow4;
	private static TableRow TableRow5;
	/**
	 * The edittext of accurate input value
	 */
	public static EditText editTextValueShow;
	/**
	 * the bottom toolsbar table command view of draw
	 */
	private static TableLayout cmdTableDraw = null;
	/**
	 * the bottom toolsbar table command view of edit
	 */
	private static TableLayout cmdTableEdit = null;
	/**
	 * the bottom toolsbar table command view of layer
	 */
	private TableLayout cmdTableLayer = null;
	/**
	 * the bottom toolsbar table command view of measure
	 */
	private TableLayout cmdTableMeasure = null;
	/**
	 * the bottom toolsbar table command view of color
	 */
	private TableLayout cmdTableColor = null;
	/**
	 * the bottom toolsbar table command view of two-dimensional
	 */
	private TableLayout cmdTableView = null;
	/**
	 * the bottom toolsbar table command view of three-dimensional
	 */
	private TableLayout cmdTableView3D = null;
	/**
	 * the bottom toolsbar table command view of layout
	 */
	private TableLayout cmdTableLayout = null;

	public int colorCount = 255;

	/**
	 * Lower-cased extension of the last opened path, set by openOCFFile. It stays "dwg" until a
	 * file with a non-empty path is opened.
	 */
	public String sFileType = "dwg";

	/**
	 * The file is to exit and save
	 */
	public boolean exit_save_yes = false;
	/**
	 * The file is loaded successfully
	 */
	public boolean isloadOk = false;

	/**
	 * The type of the open file, "new" when a new file is created
	 */
	public String openType = "";
	/**
	 * the value of history record
	 */
	public static String strTipsMessageValue = "";
	/**
	 * the value of fonts losts show
	 */
	public static String strFontsLostsShow = "";
	/**
	 * the buffer of fonts losts
	 */
	private StringBuffer mFontsLostsBuffer = null;
	/**
	 * the buffer of history record
	 */
	private StringBuffer mHistoryBuffer = null;
	/**
	 * Is Land or Port
	 */
	private boolean isLand = false;
	/**
	 * Is 3d or 2d type View
	 */
	private boolean is3dOk = false;
	/**
	 * the flag of file to new or exist
	 */
	private int isNewFlag = 0;
	/**
	 * The drawing file is opened to create a flag of success
	 */
	private int m_iHelp = 0;
	/**
	 * Is there a file operation before opening the file
	 */
	private String fileOperateFrom = null;
	/**
	 * the off handle of modify
	 */
	private boolean modify_yes = false;
	/**
	 * the display of history and tips message
	 */
	private TextView textViewTips = null;

	/**
	 * the view of progress layout
	 */
	public View layoutProgressBar = null;
	/**
	 * the view of progress bar
	 */
	public RoundProgressView mRoundProgressBar = null;
	/**
	 * the image of loading left
	 */
	public ImageView mainPromptProgressLeft = null;
	/**
	 * the image of loading right
	 */
	public ImageView mainPromptProgressRight = null;
	/**
	 * the control for close the loading view
	 */
	public Button progressBarClose = null;
	/**
	 * the dialog of progress control
	 */
	public Dialog progressDialog = null;
	/**
	 * flag of is now loading or no
	 */
	public boolean nowLoading = false;

	/**
	 * the TopToolsBar button click event for visibility
	 */
	private View.OnClickListener TopBarClick = new View.OnClickListener() {

		// Dispatches on the view id. Every branch logs first and then delegates to one helper,
		// except the exit-full-screen branch, which does its work inline.
		public void onClick(View view) {

			int id = view.getId();
			if (id == R.id.buttonBack) {
				debugTool.i(TAG, "buttonBack");
				backDone();
			} else if (id == R.id.buttonHelp) {
				debugTool.i(TAG, "buttonHelp");
				helpDone(htmlFilePath);
			} else if (id == R.id.buttonHistory) {
				debugTool.i(TAG, "buttonHistory");
				showHistory(false);
			} else if (id == R.id.buttonSave) {
				debugTool.i(TAG, "buttonSave");
				// The accurate-input panel is hidden before the save flow starts, so the panel is
				// closed whichever save dialog or screen follows.
				layoutAccurateInput.setVisibility(View.GONE);
				saveDialog();
			} else if (id == R.id.buttonFitScreen) {
				debugTool.i(TAG, "buttonFitScreen");
				fitscreenDone();
			} else if (id == R.id.buttonFullScreen) {
				debugTool.i(TAG, "buttonFullScreen");
				fullscreenDone();
			} else if (id == R.id.buttonExitScreen) {
				// Undoes fullscreenDone step by step: control goes back to true, the engine is
				// made editable again, the view's full-screen flag is cleared, and the small
				// right-hand bar is swapped for the full tool bar. The Back key in onKeyDown
				// repeats the same steps.
				debugTool.i(TAG, "buttonExitScreen1");
				control = true;
				ApplicationStone.getInstance().getJNIMethodCall().SetEditable(true);
				if (m_MyCADView != null)
					m_MyCADView.bFullScreen = false;
				((LinearLayout) findViewById(R.id.linearLayoutTopToolsBarRightToFullScreen))
						.setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.linearLayoutParentToolsBar)).setVisibility(View.VISIBLE);
				debugTool.i(TAG, "buttonExitScreen2");
			}
		}
	};
	/**
	 * the BtmToolsBar button click use for navigate control
	 */
	private View.OnClickListener myClickNavigate = new View.OnClickListener() {
		// Each category button toggles its own command table. A click on a table that is already
		// visible hides it, resets the help page through showIndexHelpHtml, clears the view's down
		// point and sends CMD_CANCEL. A click on a hidden table first runs hideToolbar, which
		// closes every table, and then shows this one. Nothing happens while control is false.
		public void onClick(View v) {

			if (v.getId() == R.id.imageButtonCmd_draw) {
				debugTool.i(TAG, "imageButtonCmd_draw1");
				if (control) {
					debugTool.i(TAG, "imageButtonCmd_draw2");
					if (cmdTableDraw.getVisibility() == View.VISIBLE) {
						debugTool.i(TAG, "imageButtonCmd_draw3");
						showIndexHelpHtml();
						cmdTableDraw.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
					} else {
						debugTool.i(TAG, "imageButtonCmd_draw4");
						hideToolbar(v);
						cmdTableDraw.setVisibility(View.VISIBLE);
					}
				}
				debugTool.i(TAG, "imageButtonCmd_draw5");
			} else if (v.getId() == R.id.imageButtonCmd_layer) {
				debugTool.i(TAG, "imageButtonCmd_layer1");
				if (control) {
					if (cmdTableLayer.getVisibility() == View.VISIBLE) {
						debugTool.i(TAG, "imageButtonCmd_layer2");
						showIndexHelpHtml();
						cmdTableLayer.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
					} else {
						debugTool.i(TAG, "imageButtonCmd_layer3");
						hideToolbar(v);
						// Unlike the draw, measure and color tables, opening the layer table also
						// starts CMD_LAYER in the engine at once. This is why hideToolbar sends a
						// cancel when the layer or layout table was the one left open.
						int iCmdID = OCS_CMD.CMD_LAYER.toInt();
						cmdTableLayer.setVisibility(View.VISIBLE);
						// execute
						htmlFilePath = getResources().getString(R.string.LAYERHTML);
						currentHtmlFilePath = htmlFilePath;
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
					}
				}
				debugTool.i(TAG, "imageButtonCmd_layer4");
			} else if (v.getId() == R.id.imageButtonCmd_measure) {
				debugTool.i(TAG, "imageButtonCmd_measure1");
				if (control) {
					if (cmdTableMeasure.getVisibility() == View.VISIBLE) {
						debugTool.i(TAG, "imageButtonCmd_measure2");
						showIndexHelpHtml();
						cmdTableMeasure.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
					} else {
						debugTool.i(TAG, "imageButtonCmd_measure3");
						hideToolbar(v);
						cmdTableMeasure.setVisibility(View.VISIBLE);
						htmlFilePath = getResources().getString(R.string.MEASUREHTML);
						currentHtmlFilePath = htmlFilePath;
					}
				}
				debugTool.i(TAG, "imageButtonCmd_measure4");
			} else if (v.getId() == R.id.imageButtonCmd_color) {
				debugTool.i(TAG, "imageButtonCmd_color1");
				if (control) {
					if (cmdTableColor.getVisibility() == View.VISIBLE) {
						debugTool.i(TAG, "imageButtonCmd_color2");
						showIndexHelpHtml();
						cmdTableColor.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
					} else {
						debugTool.i(TAG, "imageButtonCmd_color3");
						hideToolbar(v);
						cmdTableColor.setVisibility(View.VISIBLE);
						htmlFilePath = getResources().getString(R.string.COLORHTML);
						currentHtmlFilePath = htmlFilePath;
					}
				}
				debugTool.i(TAG, "imageButtonCmd_color4");
			} else if (v.getId() == R.id.imageButtonCmd_view) {
				debugTool.i(TAG, "imageButtonCmd_view");
				// The view table needs both control and the static control3d flag. The else branch
				// checks only control3d, so when control3d is false the alert is shown even in
				// full-screen mode. When control is false and control3d is true, nothing happens.
				if (control && control3d) {
					debugTool.i(TAG, "imageButtonCmd_view1");
					if (cmdTableView.getVisibility() == View.VISIBLE) {
						debugTool.i(TAG, "imageButtonCmd_view2");
						showIndexHelpHtml();
						cmdTableView.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
					} else {
						debugTool.i(TAG, "imageButtonCmd_view3");
						hideToolbar(v);
						cmdTableView.setVisibility(View.VISIBLE);
						htmlFilePath = getResources().getString(
								R.string.CMDVIEWMODE);
						currentHtmlFilePath = htmlFilePath;
					}
					debugTool.i(TAG, "imageButtonCmd_view4");
				} else if (!control3d) {
					debugTool.i(TAG, "imageButtonCmd_view5");
					// The alert text comes from the engine's localization lookup and is shown with
					// a single OK button that only dismisses it.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							instance);
					builder.setMessage(ApplicationStone.getInstance()
							.getJNIInstance().getLocalStringFromChineseKey("布局模型不能切换到3D场景"));
					builder.setPositiveButton(
							mContext.getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			} else if (v.getId() == R.id.imageButtonCmd_view3d) {
				debugTool.i(TAG, "imageButtonCmd_view3d1");
				if (control) {
					if (cmdTableView3D.getVisibility() == View.VISIBLE) {
						debugTool.i(TAG, "imageButtonCmd_view3d2");
						showIndexHelpHtml();
						cmdTableView3D.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
					} else {
						debugTool.i(TAG, "imageButtonCmd_view3d3");
						hideToolbar(v);
						cmdTableView3D.setVisibility(View.VISIBLE);
					}
				}
				debugTool.i(TAG, "imageButtonCmd_view3d4");
			} else if (v.getId() == R.id.imageButtonCmd_layout) {
				debugTool.i(TAG, "imageButtonCmd_layout");
				if (control) {
					if (cmdTableLayout.getVisibility() == View.VISIBLE) {
						debugTool.i(TAG, "imageButtonCmd_layout1");
						showIndexHelpHtml();
						cmdTableLayout.setVisibility(View.GONE);
						m_MyCADView.setDowmPoint(false);
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
					} else {
						debugTool.i(TAG, "imageButtonCmd_layout2");
						hideToolbar(v);
						// Like the layer table, the layout table starts its engine command,
						// CMD_LAYOUT, as soon as it opens, and sets the layout help page.
						int iCmdID = OCS_CMD.CMD_LAYOUT.toInt();
						cmdTableLayout.setVisibility(View.VISIBLE);
						htmlFilePath = getResources().getString(R.string.LAYOUTHTML);
						currentHtmlFilePath = htmlFilePath;
						ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
					}
				}
				debugTool.i(TAG, "imageButtonCmd_layout3");
			} else if (v.getId() == R.id.imageButtonCmd_undo) {
				debugTool.i(TAG, "imageButtonCmd_undo");
				if (control) {
					debugTool.i(TAG, "imageButtonCmd_undo1");
					htmlFilePath = getResources().getString(R.string.UNDOHTML);
					currentHtmlFilePath = htmlFilePath;
					int iCmdID = OCS_CMD.CMD_UNDO.toInt();
					// Undo and redo have no table of their own. hideToolbar closes any open table,
					// the command is sent, and showIndexHelpHtml then resets the help page to the
					// 2D or 3D index, which replaces the undo or redo page set just above.
					hideToolbar(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
					showIndexHelpHtml();
				}
				debugTool.i(TAG, "imageButtonCmd_undo2");
			} else if (v.getId() == R.id.imageButtonCmd_redo) {
				debugTool.i(TAG, "imageButtonCmd_redo");
				if (control) {
					debugTool.i(TAG, "imageButtonCmd_redo1");
					htmlFilePath = getResources().getString(R.string.REDOHTML);
					currentHtmlFilePath = htmlFilePath;
					int iCmdID = OCS_CMD.CMD_REDO.toInt();
					hideToolbar(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
					showIndexHelpHtml();
				}
				debugTool.i(TAG, "imageButtonCmd_redo2");
			}
		}
	};
	/**
	 * the ListBar button click use for edit control
	 */
	private View.OnClickListener myClickEdit = new View.OnClickListener() {
		// Every edit command follows the same order. clickCanvas closes the tables, which can send
		// CMD_CANCEL if the layer or layout table was open, then the help path is pointed at the
		// command's page, and only then is the command sent. Any cancel caused by closing a table
		// therefore reaches the engine before the new command starts.
		public void onClick(View v) {

			if (v.getId() == R.id.buttonCmd_erase) {
				debugTool.i(TAG, "buttonCmd_erase");
				if (control) {
					debugTool.i(TAG, "buttonCmd_erase2");
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.ERASEHTML);
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_ERASE.toInt());
				}
				debugTool.i(TAG, "buttonCmd_erase3");
			} else if (v.getId() == R.id.buttonCmd_copy) {
				debugTool.i(TAG, "buttonCmd_copy");
				if (control) {
					debugTool.i(TAG, "buttonCmd_copy2");
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.COPYHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COPY.toInt());
				}
				debugTool.i(TAG, "buttonCmd_copy3");
			} else if (v.getId() == R.id.buttonCmd_move) {
				debugTool.i(TAG, "buttonCmd_move");
				if (control) {
					debugTool.i(TAG, "buttonCmd_move2");
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.MOVEHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_MOVE.toInt());
				}
				debugTool.i(TAG, "buttonCmd_move3");
			} else if (v.getId() == R.id.buttonCmd_rotate) {
				debugTool.i(TAG, "buttonCmd_rotate");
				if (control) {
					debugTool.i(TAG, "buttonCmd_rotate2");
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.ROTATEHTML);
					currentHtmlFilePath = htmlFilePath;

					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_ROTATE.toInt());
				}
				debugTool.i(TAG, "buttonCmd_rotate3");
			} else if (v.getId() == R.id.buttonCmd_scale) {
				debugTool.i(TAG, "buttonCmd_scale");
				if (control) {
					debugTool.i(TAG, "buttonCmd_scale1");
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.SCALEHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_SCALE.toInt());
				}
				debugTool.i(TAG, "buttonCmd_scale2");
			} else if (v.getId() == R.id.buttonCmd_textedit) {
				debugTool.i(TAG, "buttonCmd_textedit");
				if (control) {
					debugTool.i(TAG, "buttonCmd_textedit1");
					// The text-edit command sets the JNI instance's tk flag before it starts. The
					// draw handler's text and comment commands set the same flag in the same
					// place.
					ApplicationStone.getInstance().getJNIInstance().tk = true;
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.TEXTHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_UPDATE_TEXT.toInt());
				}
				debugTool.i(TAG, "buttonCmd_textedit2");
			}
		}
	};
	/**
	 * the ListBarDraw button click use for draw control
	 */
	private View.OnClickListener myClickDraw = new View.OnClickListener() {

		// Draw buttons mirror the edit handler: look up the command id, close the tables with
		// clickCanvas, set both help fields to the command's page, then send the command id to the
		// engine.
		public void onClick(View v) {

			if (v.getId() == R.id.buttonCmd_line) {
				debugTool.i(TAG, "buttonCmd_line");
				if (control) {
					debugTool.i(TAG, "buttonCmd_line2");
					int iCmdID = OCS_CMD.CMD_LINE.toInt();
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.linehtml);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_line3");
			} else if (v.getId() == R.id.buttonCmd_pline) {
				debugTool.i(TAG, "buttonCmd_pline");
				if (control) {
					debugTool.i(TAG, "buttonCmd_pline2");
					int iCmdID = OCS_CMD.CMD_PLINE.toInt();
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.plinehtml);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_pline3");
			} else if (v.getId() == R.id.buttonCmd_circ) {
				debugTool.i(TAG, "buttonCmd_circ");
				if (control) {
					debugTool.i(TAG, "buttonCmd_circ2");
					int iCmdID = OCS_CMD.CMD_CIRCLE.toInt();
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.circlehtml);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_circ3");
			} else if (v.getId() == R.id.buttonCmd_arc) {
				debugTool.i(TAG, "buttonCmd_arc");
				if (control) {
					debugTool.i(TAG, "buttonCmd_arc2");
					int iCmdID = OCS_CMD.CMD_ARC.toInt();
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.archtml);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_arc3");
			} else if (v.getId() == R.id.buttonCmd_rect) {
				debugTool.i(TAG, "buttonCmd_rect");
				if (control) {
					debugTool.i(TAG, "buttonCmd_rect1");
					int iCmdID = OCS_CMD.CMD_RECTANGLE.toInt();
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.RECTANGLEHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_rect2");
			} else if (v.getId() == R.id.buttonCmd_cloud) {
				debugTool.i(TAG, "buttonCmd_cloud");
				if (control) {
					debugTool.i(TAG, "buttonCmd_cloud1");
					int iCmdID = OCS_CMD.CMD_CLOUD.toInt();
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.CLOUDHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_cloud2");
			} else if (v.getId() == R.id.buttonCmd_sketch) {
				debugTool.i(TAG, "buttonCmd_sketch");
				if (control) {
					debugTool.i(TAG, "buttonCmd_sketch1");
					int iCmdID = OCS_CMD.CMD_SKETCH.toInt();
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(
							R.string.SIGNATUREHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_sketch2");
			} else if (v.getId() == R.id.buttonCmd_text) {
				debugTool.i(TAG, "buttonCmd_text");
				if (control) {
					debugTool.i(TAG, "buttonCmd_text1");
					ApplicationStone.getInstance().getJNIInstance().tk = true;
					int iCmdID = OCS_CMD.CMD_TEXT.toInt();
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.TEXTHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_text2");
			} else if (v.getId() == R.id.buttonCmd_comment) {
				debugTool.i(TAG, "buttonCmd_comment");
				if (control) {
					debugTool.i(TAG, "buttonCmd_comment1");
					ApplicationStone.getInstance().getJNIInstance().tk = true;
					int iCmdID = OCS_CMD.CMD_COMMENT.toInt();
					clickCanvas(v);
					// execute
					htmlFilePath = getResources().getString(R.string.COMMENDHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_comment2");
			}
		}
	};

	/**
	 * the ListBar button click use for measure control
	 */
	private View.OnClickListener myClickMeasure = new View.OnClickListener() {
		// Measure buttons call hideToolbar directly rather than clickCanvas. Both paths check
		// control, so the effect is the same here. Length reuses the same measure help page that
		// the measure table button sets.
		public void onClick(View v) {

			if (v.getId() == R.id.buttonCmd_lenth) {
				debugTool.i(TAG, "buttonCmd_lenth");
				if (control) {
					debugTool.i(TAG, "buttonCmd_lenth1");
					int iCmdID = OCS_CMD.CMD_MEASURE.toInt();
					hideToolbar(v);
					// execute
					htmlFilePath = getResources()
							.getString(R.string.MEASUREHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_lenth2");
			} else if (v.getId() == R.id.buttonCmd_area) {
				debugTool.i(TAG, "buttonCmd_area");
				if (control) {
					debugTool.i(TAG, "buttonCmd_area1");
					int iCmdID = OCS_CMD.CMD_AREA.toInt();
					hideToolbar(v);
					// execute
					htmlFilePath = getResources().getString(R.string.AREAHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(iCmdID);
				}
				debugTool.i(TAG, "buttonCmd_area2");
			}
		}
	};

	/**
	 * the ListBar button click use for color control
	 */
	private View.OnClickListener myClickColor = new View.OnClickListener() {
		// Each color button first starts CMD_COLOR and then passes the chosen OCS_COLOR value with
		// onSetColor. The two calls go to the engine in that order, so the color value is sent
		// while the color command is active.
		public void onClick(View v) {

			if (v.getId() == R.id.buttonColor_red) {
				debugTool.i(TAG, "buttonColor_red");
				if (control) {
					debugTool.i(TAG, "buttonColor_red1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORRED.toInt());
				}
				debugTool.i(TAG, "buttonColor_red2");
			} else if (v.getId() == R.id.buttonColor_yellow) {
				debugTool.i(TAG, "buttonColor_yellow");
				if (control) {
					debugTool.i(TAG, "buttonColor_yellow1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORYELLOW.toInt());
				}
				debugTool.i(TAG, "buttonColor_yellow2");
			} else if (v.getId() == R.id.buttonColor_green) {
				debugTool.i(TAG, "buttonColor_green");
				if (control) {
					debugTool.i(TAG, "buttonColor_green1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORGREEN.toInt());
				}
				debugTool.i(TAG, "buttonColor_green2");
			} else if (v.getId() == R.id.buttonColor_cyan) {
				debugTool.i(TAG, "buttonColor_cyan");
				if (control) {
					debugTool.i(TAG, "buttonColor_cyan1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORCYAN.toInt());
				}
				debugTool.i(TAG, "buttonColor_cyan2");
			} else if (v.getId() == R.id.buttonColor_blue) {
				debugTool.i(TAG, "buttonColor_blue");
				if (control) {
					debugTool.i(TAG, "buttonColor_blue1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORBLUE.toInt());
				}
				debugTool.i(TAG, "buttonColor_blue2");
			} else if (v.getId() == R.id.buttonColor_purple) {
				debugTool.i(TAG, "buttonColor_purple");
				if (control) {
					debugTool.i(TAG, "buttonColor_purple1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORPURPLE.toInt());
				}
				debugTool.i(TAG, "buttonColor_purple2");
			} else if (v.getId() == R.id.buttonColor_white) {
				debugTool.i(TAG, "buttonColor_white");
				if (control) {
					debugTool.i(TAG, "buttonColor_white1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORWHILE.toInt());
				}
				debugTool.i(TAG, "buttonColor_white2");
			} else if (v.getId() == R.id.buttonColor_black) {
				debugTool.i(TAG, "buttonColor_black");
				if (control) {
					debugTool.i(TAG, "buttonColor_black1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnClickCommand(OCS_CMD.CMD_COLOR.toInt());
					ApplicationStone.getInstance().getJNIMethodCall().onSetColor(OCS_COLOR.COLORBLACK.toInt());
				}
				debugTool.i(TAG, "buttonColor_black2");
			}
		}
	};

	/**
	 * the ListBar button click use for three-dimensional view control
	 */
	private View.OnClickListener myClickView3D = new View.OnClickListener() {
		// The first four buttons switch the display mode: they set is3dOk, rebuild the bottom bar
		// with showViewType, close the tables and send a mode string to the engine with
		// OnExecuteCommand. The remaining buttons send a fixed view-direction string and leave
		// is3dOk and the bottom bar unchanged.
		public void onClick(View v) {

			if (v.getId() == R.id.buttonView_2D) {
				debugTool.i(TAG, "buttonView_2D");
				if (control) {
					debugTool.i(TAG, "buttonView_2D1");
					// Switching to 2D sets the measure help page after clickCanvas, so this page
					// replaces whatever page hideToolbar left behind.
					is3dOk = false;
					showViewType(false);
					clickCanvas(v);
					// execute
					htmlFilePath = getResources()
							.getString(R.string.MEASUREHTML);
					currentHtmlFilePath = htmlFilePath;
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$2DOPTIMIZED$$");
				}
				debugTool.i(TAG, "buttonView_2D2");
			} else if (v.getId() == R.id.buttonView_3D) {
				debugTool.i(TAG, "buttonView_3D");
				if (control) {
					debugTool.i(TAG, "buttonView_3D1");
					// is3dOk must change before clickCanvas. hideToolbar may call
					// showIndexHelpHtml, which picks the 2D or 3D index page from this flag, so
					// the 3D index page is the one that results.
					is3dOk = true;
					showViewType(true);
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$3DWIREFRAME$$");
				}
				debugTool.i(TAG, "buttonView_3D2");
			} else if (v.getId() == R.id.buttonView_3DReal) {
				debugTool.i(TAG, "buttonView_3DReal");
				if (control) {
					debugTool.i(TAG, "buttonView_3DReal1");
					is3dOk = true;
					showViewType(true);
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$GOURAUDSHADED$$");
				}
				debugTool.i(TAG, "buttonView_3DReal2");
			} else if (v.getId() == R.id.buttonView_3DHide) {
				debugTool.i(TAG, "buttonView_3DHide");
				if (control) {
					debugTool.i(TAG, "buttonView_3DHide1");
					is3dOk = true;
					showViewType(true);
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$HIDE$$");
				}
				debugTool.i(TAG, "buttonView_3DHide2");
			} else if (v.getId() == R.id.buttonView3D_back) {
				debugTool.i(TAG, "buttonView3D_back");
				if (control) {
					debugTool.i(TAG, "buttonView3D_back2");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$BACKVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_back3");
			} else if (v.getId() == R.id.buttonView3D_up) {
				debugTool.i(TAG, "buttonView3D_up");
				if (control) {
					debugTool.i(TAG, "buttonView3D_up1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$UPVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_up2");
			} else if (v.getId() == R.id.buttonView3D_down) {
				debugTool.i(TAG, "buttonView3D_down");
				if (control) {
					debugTool.i(TAG, "buttonView3D_down1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$DOWNVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_down2");
			} else if (v.getId() == R.id.buttonView3D_front) {
				debugTool.i(TAG, "buttonView3D_front");
				if (control) {
					debugTool.i(TAG, "buttonView3D_front1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$FRONTVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_front2");
			} else if (v.getId() == R.id.buttonView3D_left) {
				debugTool.i(TAG, "buttonView3D_left");
				if (control) {
					debugTool.i(TAG, "buttonView3D_left1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$LEFTVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_left2");
			} else if (v.getId() == R.id.buttonView3D_right) {
				debugTool.i(TAG, "buttonView3D_right");
				if (control) {
					debugTool.i(TAG, "buttonView3D_right1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$RIGHTVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_right2");
			} else if (v.getId() == R.id.buttonView3D_es) {
				debugTool.i(TAG, "buttonView3D_es");
				if (control) {
					debugTool.i(TAG, "buttonView3D_es1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$ESVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_es2");
			} else if (v.getId() == R.id.buttonView3D_ws) {
				debugTool.i(TAG, "buttonView3D_ws");
				if (control) {
					debugTool.i(TAG, "buttonView3D_ws1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$WSVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_ws2");
			} else if (v.getId() == R.id.buttonView3D_en) {
				debugTool.i(TAG, "buttonView3D_en");
				if (control) {
					debugTool.i(TAG, "buttonView3D_en1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$ENVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_en2");
			} else if (v.getId() == R.id.buttonView3D_wn) {
				debugTool.i(TAG, "buttonView3D_en1");
				if (control) {
					debugTool.i(TAG, "buttonView3D_en1");
					clickCanvas(v);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("$$WNVIEW$$");
				}
				debugTool.i(TAG, "buttonView3D_en2");
			}
		}
	};

	/**
	 * Handler for mainSave show
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerMain = new Handler() {

		/*
		 * respond for the message of save
		 */
		public void handleMessage(Message msg) {

			// The handler belongs to the SaveFileAsyncTask started in saveDo. Code 200 is handled
			// as a successful save and 201 as a failure. In both cases the mSaveDialog progress
			// dialog is dismissed and a matching toast is shown.
			switch (msg.what) {
			case 200:
				debugTool.i(TAG, "handlerMain");
				mSaveDialog.dismiss();
				ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_savesuccess));
				// When the save was requested from the exit dialog, exit() leaves the screen and
				// the rest of the success branch is skipped.
				if (exit_save_yes) {
					debugTool.i(TAG, "handlerMain1");
					debugTool.i(TAG, "CadFilesActivity exited3");
					exit();
					removeMessages(msg.what);
					break;
				}
				// Completes the save-and-open path from showDialogForOutOpen. After the save, the
				// external file is loaded into this screen, and the modified flag is reset first.
				// This needs three things: a different externally opened file is pending, the
				// intent still exists, and getCADFilePath has already cleared its action.
				if (isOtherApp && !TextUtils.isEmpty(openFilePath) && !openFilePath.equalsIgnoreCase(outOpenFilePath)) {
					debugTool.i(TAG, "handlerMain2");
					Intent mIntent = CadFilesActivity.instance.getIntent();
					if (mIntent != null) {
						String action = mIntent.getAction();
						if (TextUtils.isEmpty(action)) {
							ApplicationStone.getInstance().setOutOpenFileIsModify(0);
							openFilePath = outOpenFilePath;
							loadFile();
						}
					}
				}
				// Removes any further queued message with the same code, so a repeated 200 or 201
				// is not handled twice.
				removeMessages(msg.what);
				break;
			case 201:
				debugTool.i(TAG, "handlerMain3");
				mSaveDialog.dismiss();
				// A failed save only reports the failure. exit_save_yes is left as it is, so the
				// screen stays open and the user can try again.
				ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_savefailed));
				removeMessages(msg.what);
				break;
			}
		}
	};

	/**
	 * CAD on Create
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		debugTool.i(TAG, "onCreate1");
		super.onCreate(savedInstanceState);
		// The window flags and requestWindowFeature are applied before setContentView, which the
		// platform requires for the no-title feature. FLAG_KEEP_SCREEN_ON keeps the display awake
		// while this screen is shown.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cadmain);

		// instance must be set before initControl, because initControl builds MyCADView and the
		// loading dialog from the static instance.
		instance = this;
		mContext = this;
		initControl(ApplicationStone.getInstance().getBackgroundColor());
		debugTool.i(TAG, "onCreate2");
	}

	/**
	 * CAD on Resume
	 */
	protected void onResume() {

		debugTool.i(TAG, "onResume1");
		super.onResume();
		MobclickAgent.onResume(this);
		// Each time the screen comes back, the help page is reset to the 2D or 3D index page that
		// matches is3dOk.
		showIndexHelpHtml();
		debugTool.i(TAG, "onResume2");
	}

	/**
	 * CAD on Pause
	 */
	protected void onPause() {

		debugTool.i(TAG, "onPause1");
		super.onPause();
		// MobclickAgent's pause call pairs with its resume call in onResume.
		MobclickAgent.onPause(this);
		debugTool.i(TAG, "onPause2");
	}

	/**
	 * CAD on Start
	 */
	@Override
	protected void onStart() {
		debugTool.i(TAG, "onStart1");
		super.onStart();
		// EasyTracker's activityStart pairs with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
		// The intent is read again on every start. getCADFilePath relies on nowLoading, isOtherApp
		// and the cleared or nulled intent so that returning to the screen does not reload the
		// same drawing.
		getCADFilePath();
		debugTool.i(TAG, "onStart2");
	}

	/**
	 * CAD on Stop
	 */
	@Override
	protected void onStop() {
		debugTool.i(TAG, "onStop1");
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		debugTool.i(TAG, "onStop2");
	}

	/**
	 * Get the cad for file path from instance
	 */
	private void getCADFilePath() {
		debugTool.i(TAG, "isOtherApp0");
		Intent intent = getIntent();
		// A null intent, as left by setIntent(null) after a cancel or a save-as return, ends the
		// method with nothing loaded.
		if (intent == null) {
			debugTool.i(TAG, "isOtherApp00");
		} else {
			String action = intent.getAction();
			// In-app launches carry their data as extras. This branch is taken only while no
			// external VIEW request has been accepted; once isOtherApp is true, every later start
			// goes to the URI branch even after the action has been cleared.
			if (!isOtherApp && !"android.intent.action.VIEW".equals(action)) {
				debugTool.i(TAG, "isOtherApp8");
				openFilePath = intent.getStringExtra("fileName");
				isOtherApp = intent.getBooleanExtra("isOtherApp", false);
				openType = intent.getStringExtra("openType");
				fileOperateFrom = intent.getStringExtra("fileOperateFrom");

				// A new drawing needs ApplicationStone.getCreateNewFile() to report success.
				// Otherwise a localized toast is shown and the activity finishes before any load
				// is attempted.
				if ("new".equals(openType)) {
					debugTool.i(TAG, "isOtherApp9");
					boolean isCopy = ApplicationStone.getInstance().getCreateNewFile();
					if (!isCopy) {
						debugTool.i(TAG, "Open the drawings failed");
						ApplicationStone
								.getInstance()
								.showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("开启图纸失败"));
						ApplicationStone.getInstance().finishActivity();
						return;
					}
				}
				// nowLoading becomes true only after a load finishes on the main thread, so later
				// starts with the same extras skip loadFile.
				if (!nowLoading)
					loadFile();
			} else {
				debugTool.i(TAG, "isOtherApp1");
				Uri uri = intent.getData();
				if (uri != null) {
					// Content URIs are resolved to a file path with StoneFileUtil.getGamiFilePath,
					// and other schemes use the URI path as it is. A null URI leaves
					// outOpenFilePath unchanged.
					if (uri.getScheme().compareTo("content") == 0) {
						outOpenFilePath = StoneFileUtil.getGamiFilePath(
								mContext, uri);
						debugTool.i(TAG, "isOtherApp2");
					} else {
						outOpenFilePath = uri.getPath();
						debugTool.i(TAG, "isOtherApp3");
					}
				}
				// Unsupported types show a localized error dialog. isOtherApp, openFilePath and
				// the intent are left as they were.
				boolean isSupport = ApplicationStone.getInstance()
						.isSupportFileType(outOpenFilePath);
				if (isSupport) {
					debugTool.i(TAG, "isOtherApp4");
					isOtherApp = true;
					// If a drawing is already open, a different external file prompts through
					// showDialogForOutOpen, and the same path is ignored. If no drawing is open,
					// the external file is loaded directly.
					if (openFilePath != null) {
						if (!openFilePath
								.equalsIgnoreCase(outOpenFilePath)) {
							debugTool.i(TAG, "isOtherApp5");
							showDialogForOutOpen();
						}
					} else {
						debugTool.i(TAG, "isOtherApp6");
						openFilePath = outOpenFilePath;
						loadFile();
					}
					// Clearing the action marks the request as handled. handlerMain checks for
					// this empty action before it loads the pending external file after a save.
					intent.setAction(null);
					setIntent(intent);
				} else {
					debugTool.i(TAG, "isOtherApp7");
					StoneFunctions.showErrorDialog(
							mContext,
							ApplicationStone.getInstance().getJNIInstance()
									.getLocalStringFromChineseKey("文件格式不支持"),
							ApplicationStone.getInstance().getJNIInstance()
									.getLocalStringFromChineseKey("确定"), false);
				}
			}
			debugTool.i(TAG, "isOtherApp end");
		}
	}

	/**
	 * Exit and Save dialog
	 */
	public void exit() {
		// restoreSaveOutOpenFileData runs first on every exit path, before the screen decides
		// where to go.
		debugTool.i(TAG, "exit start");
		ApplicationStone.getInstance().restoreSaveOutOpenFileData();
		Intent intent;
		// An externally opened screen starts LocalFilesActivity and then finishes with the forward
		// animation. Otherwise the screen just finishes with the backward animation.
		if (isOtherApp) {
			debugTool.i(TAG, "exit1");
			intent = new Intent(mContext, LocalFilesActivity.class);
			startActivity(intent);
			ApplicationStone.getInstance().finishActivity();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else {
			// When fileOperateFrom marks one of the two remote sources and a save happened, which
			// sets modify_yes, the matching result code is set for the caller. Resetting
			// modify_yes means each save yields at most one result.
			if (("BaiDuPcs".equals(fileOperateFrom))) {
				if (modify_yes) {
					debugTool.i(TAG, "exit2");
					modify_yes = false;
					setResult(CADTOBAIDUPCSCODE, null);
				}
			}
			if (("DropboxYp".equals(fileOperateFrom))) {
				if (modify_yes) {
					debugTool.i(TAG, "exit3");
					modify_yes = false;
					setResult(CADTODROPBOXPCSCODE, null);
				}
			}
			debugTool.i(TAG, "exit4");
			ApplicationStone.getInstance().finishActivity();
			overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		}
		debugTool.i(TAG, "exit end");
	}

	/**
	 * Get the cad for edit type
	 * 
	 * @return
	 */
	public boolean goutType() {

		debugTool.i(TAG, "goutType");
		// Returns the engine's isUpdate flag. showDialogBackTo uses it to decide whether to offer
		// saving before the exit.
		return ApplicationStone.getInstance().getJNIMethodCall().isUpdate();
	}

	/**
	 * Initialize the Top Control for click
	 * 
	 * @param backgroundColor
	 */
	private void initControl(int backgroundColor) {
		debugTool.i(TAG, "initControl1");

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

		textViewTips = (TextView) findViewById(R.id.textViewTipsMessageValue);

		radioGroupCommand = (RadioGroup) findViewById(R.id.radioGroupCommand);
		// The overflow popup is created only on phones. Tablets show every option as its own radio
		// button; see setCommandButton.
		if (!isTablet && m_titlePopup == null)
			m_titlePopup = new TitlePopup(mContext,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		radioGroupCommand
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// clearCheck at the end fires this listener again with -1, and this guard
						// ignores that call, so each tap sends one keyword.
						if (checkedId > -1) {
							RadioButton rb = (RadioButton) group
									.findViewById(checkedId);
							String key = rb.getTag().toString();
							if (key != null) {
								// Tags hold the integer keyword values set in setCommandButton.
								// The value 1000 is the tag of the phone-only "more" button, which
								// opens m_titlePopup instead of sending a keyword.
								int iKWValue = Integer.parseInt(key);
								if (!isTablet) {
									debugTool.i(TAG,
											"onCheckedChanged");
									if (iKWValue == 1000) {
										if (m_titlePopup != null) {
											m_titlePopup.show(rb);
										}
									} else {
										debugTool.i(TAG,
												"onCheckedChanged1");
										ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(iKWValue);
									}
								} else {
									debugTool.i(TAG,
											"onCheckedChanged2");
									ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(iKWValue);
								}
								comdEndDo();
								debugTool.i(TAG, "onCheckedChanged3");
							}
							// Clearing the check lets the same option be tapped again, because a
							// RadioGroup does not report a tap on a button that is already
							// checked.
							group.clearCheck();
						}
					}
				});
		debugTool.i(TAG, "initControl2");

		((ImageButton) findViewById(R.id.imageButtonCmd_draw))
				.setOnClickListener(myClickNavigate);
		((ImageButton) findViewById(R.id.imageButtonCmd_layer))
				.setOnClickListener(myClickNavigate);
		((ImageButton) findViewById(R.id.imageButtonCmd_measure))
				.setOnClickListener(myClickNavigate);
		((ImageButton) findViewById(R.id.imageButtonCmd_color))
				.setOnClickListener(myClickNavigate);
		((ImageButton) findViewById(R.id.imageButtonCmd_layout))
				.setOnClickListener(myClickNavigate);
		((ImageButton) findViewById(R.id.imageButtonCmd_undo))
				.setOnClickListener(myClickNavigate);
		((ImageButton) findViewById(R.id.imageButtonCmd_redo))
				.setOnClickListener(myClickNavigate);
		((ImageButton) findViewById(R.id.imageButtonCmd_view3d))
				.setOnClickListener(myClickNavigate);
		((ImageButton) findViewById(R.id.imageButtonCmd_view))
				.setOnClickListener(myClickNavigate);

		((Button) findViewById(R.id.buttonCmd_line))
				.setOnClickListener(myClickDraw);
		((Button) findViewById(R.id.buttonCmd_pline))
				.setOnClickListener(myClickDraw);
		((Button) findViewById(R.id.buttonCmd_circ))
				.setOnClickListener(myClickDraw);
		((Button) findViewById(R.id.buttonCmd_arc))
				.setOnClickListener(myClickDraw);
		((Button) findViewById(R.id.buttonCmd_rect))
				.setOnClickListener(myClickDraw);
		((Button) findViewById(R.id.buttonCmd_cloud))
				.setOnClickListener(myClickDraw);
		((Button) findViewById(R.id.buttonCmd_sketch))
				.setOnClickListener(myClickDraw);
		((Button) findViewById(R.id.buttonCmd_text))
				.setOnClickListener(myClickDraw);
		((Button) findViewById(R.id.buttonCmd_comment))
				.setOnClickListener(myClickDraw);

		((Button) findViewById(R.id.buttonCmd_lenth))
				.setOnClickListener(myClickMeasure);
		((Button) findViewById(R.id.buttonCmd_area))
				.setOnClickListener(myClickMeasure);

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

		// Background 0 gives a black canvas and hides the black color button. Any other value
		// gives a white canvas and hides the white button, so the color that matches the canvas is
		// never offered.
		if (backgroundColor != 0) {
			((Button) findViewById(R.id.buttonColor_white))
					.setVisibility(View.GONE);
		} else {
			((Button) findViewById(R.id.buttonColor_black))
					.setVisibility(View.GONE);
		}

		// The four display-mode buttons get their captions at run time from the engine's
		// localization lookup.
		Button buttonView_2D = (Button) findViewById(R.id.buttonView_2D);
		buttonView_2D.setText(ApplicationStone.getInstance().getJNIInstance()
				.getLocalStringFromChineseKey("二维"));
		buttonView_2D.setOnClickListener(myClickView3D);
		Button buttonView_3D = (Button) findViewById(R.id.buttonView_3D);
		buttonView_3D.setText(ApplicationStone.getInstance().getJNIInstance()
				.getLocalStringFromChineseKey("三维线框"));
		buttonView_3D.setOnClickListener(myClickView3D);
		Button buttonView_3DReal = (Button) findViewById(R.id.buttonView_3DReal);
		buttonView_3DReal.setText(ApplicationStone.getInstance()
				.getJNIInstance()
				.getLocalStringFromChineseKey("三维真实"));
		buttonView_3DReal.setOnClickListener(myClickView3D);
		Button buttonView_3DHide = (Button) findViewById(R.id.buttonView_3DHide);
		buttonView_3DHide.setText(ApplicationStone.getInstance()
				.getJNIInstance().getLocalStringFromChineseKey("三维消隐"));
		buttonView_3DHide.setOnClickListener(myClickView3D);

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

		((Button) findViewById(R.id.buttonCmd_erase))
				.setOnClickListener(myClickEdit);
		((Button) findViewById(R.id.buttonCmd_copy))
				.setOnClickListener(myClickEdit);
		((Button) findViewById(R.id.buttonCmd_move))
				.setOnClickListener(myClickEdit);
		((Button) findViewById(R.id.buttonCmd_rotate))
				.setOnClickListener(myClickEdit);
		((Button) findViewById(R.id.buttonCmd_scale))
				.setOnClickListener(myClickEdit);
		((Button) findViewById(R.id.buttonCmd_textedit))
				.setOnClickListener(myClickEdit);

		// The static table and keypad fields are filled here, before MyCADView is created and
		// added to the screen.
		initBottomToolsBar();
		initAccurateInput();

		// MyCADView is built from the static instance set in onCreate and added to the drawing
		// container. Its background follows the same backgroundColor rule as the color buttons
		// above.
		m_MyCADView = new MyCADView(instance);
		LinearLayout linearLayoutDrawings = (LinearLayout) findViewById(R.id.linearLayoutDrawings);
		if (backgroundColor == 0)
			m_MyCADView.setBackgroundColor(Color.BLACK);
		else
			m_MyCADView.setBackgroundColor(Color.WHITE);
		debugTool.i(TAG,
				"CadFilesActivity MyCADView added to screen start");
		linearLayoutDrawings.addView(m_MyCADView);
		linearLayoutDrawings.invalidate();
		debugTool.i(TAG,
				"CadFilesActivity MyCADView added to screen stop");

		initProgressView();
		debugTool.i(TAG, "initControl3");
	}

	/**
	 * the progress layout of property initialization, when the loading is
	 * created
	 */
	private void initProgressView() {
		debugTool.i(TAG, "initProgressView1");
		// Builds the loading dialog and keeps handles to its round progress view, close button and
		// two images in public fields. Nothing here shows the dialog. It is cancelable, so Back
		// can dismiss it.
		layoutProgressBar = LayoutInflater.from(instance).inflate(
				R.layout.loading, null);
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
		debugTool.i(TAG, "initProgressView2");
	}

	/**
	 * Initialize the BottomToolsBar Table layout control
	 */
	private void initBottomToolsBar() {
		debugTool.i(TAG, "initBottomToolsBar1");
		// Eight command tables are looked up here, and hideToolbar later hides all eight together.
		cmdTableDraw = (TableLayout) findViewById(R.id.cmdTableDrawItem);
		cmdTableLayer = (TableLayout) findViewById(R.id.cmdTableLayerItem);
		cmdTableMeasure = (TableLayout) findViewById(R.id.cmdTableMeasureItem);
		cmdTableColor = (TableLayout) findViewById(R.id.cmdTableColorItem);
		cmdTableView = (TableLayout) findViewById(R.id.cmdTableView);
		cmdTableView3D = (TableLayout) findViewById(R.id.cmdTableView3D);
		cmdTableLayout = (TableLayout) findViewById(R.id.cmdTableLayoutItem);
		cmdTableEdit = (TableLayout) findViewById(R.id.cmdTableEditItem);
		debugTool.i(TAG, "initBottomToolsBar2");
	}

	/**
	 * Initialize the accurate input layout control
	 */
	private void initAccurateInput() {
		debugTool.i(TAG, "initAccurateInput1");
		layoutAccurateInput = (LinearLayout) findViewById(R.id.layoutAccurateInput);

		TableRow2 = (TableRow) layoutAccurateInput
				.findViewById(R.id.TableRow2);
		TableRow3 = (TableRow) layoutAccurateInput
				.findViewById(R.id.TableRow3);
		TableRow4 = (TableRow) layoutAccurateInput
				.findViewById(R.id.TableRow4);
		TableRow5 = (TableRow) layoutAccurateInput
				.findViewById(R.id.TableRow5);

		editTextValueShow = (EditText) layoutAccurateInput.findViewById(R.id.editTextValueShow);
		// The value field is passed to the inherited hiddenSoftInputMode. Its text is otherwise
		// edited by the keypad buttons through insertText and deleteText.
		hiddenSoftInputMode(this, editTextValueShow);
		debugTool.i(TAG, "initAccurateInput2");
	}

	/**
	 * show and hide control
	 * 
	 * @param boolShow
	 */
	private static void showAccurateInput(boolean boolShow) {

		debugTool.i(TAG, "showAccurateInput start");
		// Each of the four rows is changed only when its visibility differs from the target, so
		// repeated calls leave rows that are already in place untouched.
		if (boolShow) {
			debugTool.i(TAG, "showAccurateInput1");
			if (TableRow2.getVisibility() != View.VISIBLE)
				TableRow2.setVisibility(View.VISIBLE);
			if (TableRow3.getVisibility() != View.VISIBLE)
				TableRow3.setVisibility(View.VISIBLE);
			if (TableRow4.getVisibility() != View.VISIBLE)
				TableRow4.setVisibility(View.VISIBLE);
			if (TableRow5.getVisibility() != View.VISIBLE)
				TableRow5.setVisibility(View.VISIBLE);
		} else {
			debugTool.i(TAG, "showAccurateInput2");
			if (TableRow2.getVisibility() == View.VISIBLE)
				TableRow2.setVisibility(View.GONE);
			if (TableRow3.getVisibility() == View.VISIBLE)
				TableRow3.setVisibility(View.GONE);
			if (TableRow4.getVisibility() == View.VISIBLE)
				TableRow4.setVisibility(View.GONE);
			if (TableRow5.getVisibility() == View.VISIBLE)
				TableRow5.setVisibility(View.GONE);
		}
		debugTool.i(TAG, "showAccurateInput end");
	}

	/**
	 * Type and text of the current panel request. They are kept between AccurateInputShow and the
	 * submit button, which sends the type back together with the edited text.
	 */
	public static int AccurateInputType;
	public static String AccurateInputValue;

	/**
	 * the AccurateInput of the open show and close
	 * 
	 * @param type
	 * @param sName
	 */
	public static void AccurateInputShow(int type, String sName) {
		debugTool.i(TAG, "AccurateInputShow1");
		// e_PANEL_INPUT_NONE closes the panel and its keypad. Any other type stores the request,
		// fills the field and shows the panel, leaving the keypad rows as they were.
		if (type == MC_PANEL_INPUT_TYPE.e_PANEL_INPUT_NONE.toInt()) {
			showAccurateInput(false);
			layoutAccurateInput.setVisibility(View.GONE);
		} else {
			AccurateInputType = type;
			AccurateInputValue = sName;
			editTextValueShow.setText(sName);
			layoutAccurateInput.setVisibility(View.VISIBLE);
			debugTool.i(TAG, "AccurateInputShow2");
		}
	}

	/**
	 * AccurateInput is to click the control
	 * 
	 * @param v
	 */
	public void AccurateInputClick(View v) {
		debugTool.i(TAG, "AccurateInputClick start");
		switch (v.getId()) {
		case R.id.editTextValueShow:
			debugTool.i(TAG, "editTextValueShow");
			// Tapping the value field makes it focusable in touch mode and opens the keypad rows.
			editTextValueShow.setFocusableInTouchMode(true);
			showAccurateInput(true);
			break;
		case R.id.buttonInputSubmit:
			debugTool.i(TAG, "buttonInputSubmit");
			AccurateInputValue = editTextValueShow.getText().toString();
			// Sends the edited text with the type stored by AccurateInputShow. The panel stays
			// open.
			ApplicationStone.getInstance().getJNIMethodCall().onPanelInput(AccurateInputType, AccurateInputValue);
			break;
		case R.id.buttonInputClose:
			debugTool.i(TAG, "buttonInputClose");
			// Close hides the panel and cancels the engine command. comdEndDo then resets the help
			// page and the down point if nothing is still running.
			layoutAccurateInput.setVisibility(View.GONE);
			ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord(OCS_CMD.CMD_CANCEL.toInt());
			comdEndDo();
			break;
		case R.id.imageViewInput1:
			debugTool.i(TAG, "imageViewInput1");
			// Each character key inserts one character at the cursor through insertText and plays
			// the button_click animation. The back key deletes one character, and the hide key
			// closes only the keypad rows.
			insertText("1");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput2:
			debugTool.i(TAG, "imageViewInput2");
			insertText("2");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput3:
			debugTool.i(TAG, "imageViewInput3");
			insertText("3");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputLeft:
			debugTool.i(TAG, "imageViewInputLeft");
			insertText("<");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputBack:
			debugTool.i(TAG, "imageViewInputBack");
			deleteText();
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput4:
			debugTool.i(TAG, "imageViewInput4");
			insertText("4");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput5:
			debugTool.i(TAG, "imageViewInput5");
			insertText("5");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput6:
			debugTool.i(TAG, "imageViewInput6");
			insertText("6");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputSign:
			debugTool.i(TAG, "imageViewInputSign");
			insertText("-");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputAt:
			debugTool.i(TAG, "imageViewInputAt");
			insertText("@");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput7:
			debugTool.i(TAG, "imageViewInput7");
			insertText("7");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput8:
			debugTool.i(TAG, "imageViewInput8");
			insertText("8");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput9:
			debugTool.i(TAG, "imageViewInput9");
			insertText("9");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInput0:
			debugTool.i(TAG, "imageViewInput0");
			insertText("0");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputSeparator:
			debugTool.i(TAG, "imageViewInputSeparator");
			insertText(",");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputHelp:
			debugTool.i(TAG, "imageViewInputHelp");
			// The help key opens the input help page through helpDone. In full-screen mode
			// helpDone does nothing, and if the help popup is already showing it closes it
			// instead.
			helpDone(getResources().getString(R.string.INPUT));
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputPoint:
			debugTool.i(TAG, "imageViewInputPoint");
			insertText(".");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputSpace:
			debugTool.i(TAG, "imageViewInputSpace");
			insertText(" ");
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		case R.id.imageViewInputHide:
			debugTool.i(TAG, "imageViewInputHide");
			showAccurateInput(false);
			v.setAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.button_click));
			break;
		default:
			break;
		}
		debugTool.i(TAG, "AccurateInputClick end");
	}

	/**
	 * The position of the cursor to obtain current
	 * 
	 * @return
	 */
	private int getEditTextCursorIndex() {
		debugTool.i(TAG, "getEditTextCursorIndex start");
		// Falls back to 0, the start of the text, when reading the selection throws.
		int index = 0;
		try {
			debugTool.i(TAG, "getEditTextCursorIndex1");
			index = editTextValueShow.getSelectionStart();
		} catch (Exception e) {
			e.printStackTrace();
			debugTool.i(TAG, "getEditTextCursorIndex2");
		}
		return index;
	}

	/**
	 * insert the text in the current
	 * 
	 * @param mText
	 */
	private void insertText(String mText) {
		debugTool.i(TAG, "insertText start");
		try {
			debugTool.i(TAG, "insertText1");
			// Inserts at the cursor position. For example, text "12" with the cursor at 1 and key
			// "5" gives "152". Any exception is printed and the text is left unchanged.
			editTextValueShow.getText().insert(getEditTextCursorIndex(), mText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		debugTool.i(TAG, "insertText end");
	}

	/**
	 * delete the text in the current
	 */
	private void deleteText() {
		debugTool.i(TAG, "deleteText start");
		try {
			debugTool.i(TAG, "insertText1");
			// Removes the character before the cursor, so "152" with the cursor at 2 becomes "12".
			// With the cursor at 0 the range would start at -1; the Editable rejects it, and the
			// caught exception leaves the text unchanged.
			if (!TextUtils.isEmpty(editTextValueShow.getText().toString())) {
				debugTool.i(TAG, "insertText2");
				editTextValueShow.getText().delete(
						getEditTextCursorIndex() - 1, getEditTextCursorIndex());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		debugTool.i(TAG, "deleteText end");
	}

	/**
	 * the history record
	 */
	private void showHistory(boolean isOpen) {
		debugTool.i(TAG, "showHistory1");
		// An empty history gives a toast when the button is tapped. On a configuration-change
		// refresh, where isOpen is true, nothing is shown.
		if (strTipsMessageValue != null && !"".equals(strTipsMessageValue)) {
			historyDone(strTipsMessageValue, isOpen);
		} else {
			if (!isOpen)
				ApplicationStone
						.getInstance()
						.showToastPublic(ApplicationStone.getInstance().getJNIInstance().getLocalStringFromChineseKey("无历史记录"));
		}
		debugTool.i(TAG, "showHistory2");
	}

	/**
	 * onClickCanvas
	 * 
	 * @param view
	 */
	public void clickCanvas(View view) {

		debugTool.i(TAG, "clickCanvas1");
		// Forwards to hideToolbar only when control is true. The view argument is not used beyond
		// this call.
		if (control)
			hideToolbar(view);
		debugTool.i(TAG, "clickCanvas2");
	}

	/**
	 * showIndexHelpHtml and hideToolbar(v);
	 * 
	 * @param view
	 */
	public void hideToolbar(View view) {

		debugTool.i(TAG, "hideToolbar1");
		hideToolbar();
		debugTool.i(TAG, "hideToolbar2");
	}

	/**
	 * hideToolbar
	 */
	public void hideToolbar() {
		debugTool.i(TAG, "hideToolbar1");
		if (control) {
			// While the engine reports a running command, the help page stays on the command's
			// page and the open file is marked modified with setOutOpenFileIsModify(1);
			// showDialogForOutOpen reads this mark to offer saving. When no command runs, the help
			// page resets to the index page.
			boolean hasComd = ApplicationStone.getInstance()
					.getJNIInstance()
					.hasCommandExecutingNow();
			if (hasComd) {
				if (currentHtmlFilePath != null)
					htmlFilePath = currentHtmlFilePath;
				ApplicationStone.getInstance().setOutOpenFileIsModify(1);
			} else {
				showIndexHelpHtml();
			}
			// Opening the layer or layout table started an engine command, so closing either of
			// them also cancels that command. The other tables are only hidden.
			if (cmdTableLayer.getVisibility() == View.VISIBLE
					|| cmdTableLayout.getVisibility() == View.VISIBLE) {
				m_MyCADView.setDowmPoint(false);
				ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
			}

			cmdTableDraw.setVisibility(View.GONE);
			cmdTableLayer.setVisibility(View.GONE);
			cmdTableMeasure.setVisibility(View.GONE);
			cmdTableColor.setVisibility(View.GONE);
			cmdTableView.setVisibility(View.GONE);
			cmdTableView3D.setVisibility(View.GONE);
			cmdTableLayout.setVisibility(View.GONE);
			cmdTableEdit.setVisibility(View.GONE);
		}
		debugTool.i(TAG, "hideToolbar2");
	}

	/**
	 * showIndexHelpHtml
	 */
	private void showIndexHelpHtml() {

		debugTool.i(TAG, "showIndexHelpHtml1");
		// Picks the 3D or 2D index page from is3dOk and sets both help fields, so helpDone and
		// hideToolbar see the same page.
		if (is3dOk) {
			htmlFilePath = getResources().getString(R.string.CMDVIEWMODE3D);
			currentHtmlFilePath = htmlFilePath;
		} else {
			htmlFilePath = getResources().getString(R.string.CMDVIEWMODE2D);
			currentHtmlFilePath = htmlFilePath;
		}
		debugTool.i(TAG, "showIndexHelpHtm2");
	}

	/**
	 * TextEdit Button is show or hidden
	 * 
	 * @param boolShow
	 */
	public void setTextEditShow(boolean boolShow) {
		debugTool.i(TAG, "setTextEditShow");
		if (boolShow)
			((Button) findViewById(R.id.buttonCmd_textedit))
					.setVisibility(View.VISIBLE);
		else
			((Button) findViewById(R.id.buttonCmd_textedit))
					.setVisibility(View.GONE);

		debugTool.i(TAG, "setTextEditShow2");
	}

	/**
	 * show Three-dimensional layout
	 * 
	 * @param bool3D
	 */
	private void showViewType(boolean bool3D) {
		debugTool.i(TAG, "showViewType");
		// 3D mode hides the draw, measure, color, undo and redo buttons, shows the 3D view button
		// and turns single-move off. 2D mode reverses this and reads the single-move preference,
		// where 1 means on. The view's use3dView flag follows the mode.
		if (bool3D) {
			debugTool.i(TAG, "showViewType1");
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
					.setVisibility(View.VISIBLE);
			m_MyCADView.use3dView = true;
		} else {
			debugTool.i(TAG, "showViewType2");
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
			m_MyCADView.use3dView = false;
		}
		debugTool.i(TAG, "showViewType3");
	}

	/**
	 * SaveAs,or Save function
	 */
	private void saveDialog() {

		debugTool.i(TAG, "saveDialog");
		// A pending save-as path replaces openFilePath once and is then cleared, so this save and
		// later ones target the new file.
		if (!TextUtils.isEmpty(mSaveAsFilePath)) {
			openFilePath = mSaveAsFilePath;
			mSaveAsFilePath = null;
		}
		// isFileSaveOrSaveAs decides the flow: true offers Save or Save As, and false goes
		// straight to the save-as screen.
		boolean mBool = ApplicationStone.getInstance()
				.isFileSaveOrSaveAs(openFilePath);
		if (mBool) {
			debugTool.i(TAG, "saveDialog1");
			showDialogSaveTo();
		} else {
			debugTool.i(TAG, "saveDialog2");
			showDialogSaveAs();
		}
		debugTool.i(TAG, "saveDialog3");
	}

	/**
	 * dialog of back from view
	 */
	private void showDialogBackTo() {
		debugTool.i(TAG, "showDialogBackTo");
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(getResources().getString(R.string.exit));

			// With unsaved engine changes, the dialog offers save and exit, exit without saving,
			// and cancel. Without changes it offers only exit and cancel. Every button that exits
			// clears the history text first.
			boolean isEdite = goutType();
			if (isEdite) {
				builder.setPositiveButton(
						getResources().getString(R.string.exit_save_yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								debugTool.i(TAG, "showDialogBackTo1");
								dialog.dismiss();
								if (!"".equals(strTipsMessageValue)) {
									strTipsMessageValue = "";
									mHistoryBuffer = null;
								}
								// exit_save_yes makes handlerMain or onActivityResult finish the
								// screen once the save completes. modify_yes lets exit() report a
								// result code to the caller.
								exit_save_yes = true;
								modify_yes = true;
								saveDialog();
								debugTool.i(TAG, "showDialogBackTo2");
							}
						});

				builder.setNeutralButton(
						getResources().getString(R.string.exit_save_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								debugTool.i(TAG, "showDialogBackTo3");
								dialog.dismiss();
								if (!"".equals(strTipsMessageValue)) {
									strTipsMessageValue = "";
									mHistoryBuffer = null;
								}
								debugTool.i(TAG, "showDialogBackTo4");
								exit();
							}
						});
			} else {
				builder.setPositiveButton(
						getResources().getString(R.string.exit),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								debugTool.i(
										TAG,
										"showDialogBackTo5");
								dialog.dismiss();
								if (!"".equals(strTipsMessageValue)) {
									strTipsMessageValue = "";
									mHistoryBuffer = null;
								}

								debugTool.i(
										TAG,
										"showDialogBackTo6");
								exit();
							}
						});
			}

			builder.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			// Not cancelable, so only one of the buttons can close the dialog.
			builder.setCancelable(false);
			builder.create().show();
			debugTool.i(TAG, "showDialogBackTo7");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * dialog save of back from view
	 */
	private void showDialogSaveTo() {
		debugTool.i(TAG, "showDialogSaveTo");
		// Nothing is shown unless the app is purchased. showDialogSaveAs has the same check, so
		// without a purchase no save starts from this screen.
		if (ApplicationStone.getInstance().getAppPurchased() == false) {
			return;
		}
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(getResources().getString(R.string.filesavedlg));

			builder.setNeutralButton(
					getResources().getString(R.string.save),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							debugTool.i(TAG,
									"showDialogSaveTo1");
							dialog.dismiss();
							// Save writes back to openFilePath through saveDo with the progress
							// display turned on.
							saveDo(true, openFilePath);
							debugTool.i(TAG,
									"showDialogSaveTo2");
						}
					});

			builder.setPositiveButton(
					getResources().getString(R.string.saveas),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							debugTool.i(TAG,
									"showDialogSaveTo3");
							dialog.dismiss();
							// Save As goes through showDialogSaveAs, which keeps exit_save_yes, so
							// a save-as started from the exit dialog still finishes the screen
							// afterwards.
							showDialogSaveAs();
							debugTool.i(TAG,
									"showDialogSaveTo4");
						}
					});

			builder.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							debugTool.i(TAG,
									"showDialogSaveTo5");
							dialog.dismiss();
							// Cancel clears exit_save_yes, so a later save from the top bar does
							// not close the screen.
							exit_save_yes = false;
							debugTool.i(TAG,
									"showDialogSaveTo6");
						}
					});

			builder.setCancelable(false);
			builder.create().show();
			debugTool.i(TAG, "showDialogSaveTo7");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SaveDo SaveAsync Save open of file
	 * 
	 * @param pOpenFilePath
	 *            name and path of save
	 */
	private void saveDo(boolean isShowPro, final String pOpenFilePath) {
		debugTool.i(TAG, "saveDo");
		// Setting modify_yes here, before the task runs, lets exit() report a result code to the
		// caller even if the save then fails.
		modify_yes = true;
		String mStr = getResources().getString(R.string.save) + "...";
		// The caption is the localized save string followed by "...". isShowPro and the handler
		// are passed to SaveFileAsyncTask, and the target path is its only argument.
		new SaveFileAsyncTask(mContext, mStr, handlerMain, isShowPro)
				.execute(new String[] { pOpenFilePath });
		debugTool.i(TAG, "saveDo1");
	}

	/**
	 * Open of SaveAs
	 */
	private void showDialogSaveAs() {
		debugTool.i(TAG, "showDialogSaveAs");
		if (ApplicationStone.getInstance().getAppPurchased() == false) {
			return;
		}
		// The save-as screen receives the current path as a one-element array, the operation type
		// "save" and the local file folder.
		String[] files = { openFilePath };
		String mPath = ApplicationStone.getInstance().getLocalFilePath();
		Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
		intent.putExtra("fileOperateType", "save");
		intent.putExtra("filePathArray", files);
		intent.putExtra("folderPath", mPath);
		// From the exit dialog the result comes back under TOMOVEREQUESTCODE, and for an
		// externally opened file under OTHERAPPQUESTCODE. An ordinary save-as is started without a
		// request code, so no result returns here.
		if (exit_save_yes) {
			debugTool.i(TAG, "showDialogSaveAs1");
			intent.putExtra("fileOperateFrom", "exit_save_yes");
			startActivityForResult(intent, TOMOVEREQUESTCODE);
		} else if (isOtherApp) {
			debugTool.i(TAG, "showDialogSaveAs2");
			intent.putExtra("fileOperateFrom", "isOtherApp");
			startActivityForResult(intent, OTHERAPPQUESTCODE);
		} else {
			debugTool.i(TAG, "showDialogSaveAs3");
			startActivity(intent);
		}
		debugTool.i(TAG, "showDialogSaveAs4");
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * the return activity of value
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == TOMOVEREQUESTCODE && resultCode == 1) {
			if (exit_save_yes) {
				debugTool.i(TAG, "onActivityResult");
				ApplicationStone.getInstance().finishActivity();
			}
		}
		// When the save-as was started from the exit dialog, returning with TOMOVEREQUESTCODE
		// finishes the screen. Otherwise the intent is dropped, so the next onStart has nothing to
		// process.
		if (requestCode == TOMOVEREQUESTCODE) {
			if (exit_save_yes) {
				debugTool.i(TAG, "onActivityResult1");
				ApplicationStone.getInstance().finishActivity();
			} else {
				debugTool.i(TAG, "onActivityResult1_1");
				setIntent(null);
			}
		}
		// For an externally opened file, result 1 loads the pending external file, and result 3
		// drops the intent, leaving the current drawing open. Other result codes change nothing.
		if (requestCode == OTHERAPPQUESTCODE) {
			if (resultCode == 1) {
				debugTool.i(TAG, "onActivityResult2");
				openFilePath = outOpenFilePath;
				loadFile();
			} else if (resultCode == 3) {
				debugTool.i(TAG, "onActivityResult3");
				setIntent(null);
			}
		}
	}

	/**
	 * back
	 */
	private void backDone() {
		debugTool.i(TAG, "backDone");
		// Back first cancels any engine command and runs comdEndDo, then asks how to leave. In
		// full-screen mode, where control is false, it does nothing.
		if (control) {
			ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
			comdEndDo();
			showDialogBackTo();
		}
		debugTool.i(TAG, "backDone1");
	}

	/**
	 * show the help view
	 * 
	 * @param url
	 */
	private void helpDone(String url) {

		debugTool.i(TAG, "helpDone");
		if (control) {
			// A call while the help popup is showing dismisses it. Otherwise a new full-size popup
			// is inflated on each call, anchored below the help button, and the WebView prepared
			// by initSetWebView loads the given url.
			if (popupWindowHelp != null && popupWindowHelp.isShowing()) {
				popupWindowHelp.dismiss();
			} else {
				debugTool.i(TAG, "helpDone1");
				View popupWindow_view = View.inflate(mContext,
						R.layout.help_activity, null);
				popupWindowHelp = new PopupWindow(popupWindow_view);
				popupWindowHelp.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindowHelp.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindowHelp.setFocusable(true);
				popupWindowHelp.setTouchable(true);
				popupWindowHelp.setOutsideTouchable(false);
				popupWindowHelp.setBackgroundDrawable(new BitmapDrawable());
				popupWindowHelp.setAnimationStyle(android.R.style.Animation_Toast);
				popupWindowHelp.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {

					}
				});

				WebView webview = (WebView) popupWindow_view
						.findViewById(R.id.web);
				webviewHelp = initSetWebView(webview, false);
				popupWindowHelp.showAsDropDown(buttonHelp);
				webviewHelp.loadUrl(url);
			}
		}
		debugTool.i(TAG, "helpDone2");
	}

	/**
	 * fitscreen
	 */
	private void fitscreenDone() {

		debugTool.i(TAG, "fitscreenDone");
		// The engine's FullView runs only after a drawing has loaded.
		if (isloadOk) {
			ApplicationStone.getInstance().getJNIMethodCall().FullView();
			debugTool.i(TAG, "fitscreenDone1");
		}
	}

	/**
	 * fullscreen
	 */
	private void fullscreenDone() {

		debugTool.i(TAG, "fullscreenDone");
		// Only with a loaded drawing: the engine is made non-editable, control is cleared so the
		// tool handlers ignore clicks, and the tool bar and input panel are replaced by the small
		// right-hand bar.
		if (isloadOk) {
			ApplicationStone.getInstance().getJNIMethodCall().SetEditable(false);
			if (m_MyCADView != null)
				m_MyCADView.bFullScreen = true;
			control = false;
			((LinearLayout) findViewById(R.id.linearLayoutParentToolsBar))
					.setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.layoutAccurateInput))
					.setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.linearLayoutTopToolsBarRightToFullScreen))
					.setVisibility(View.VISIBLE);
			debugTool.i(TAG, "fullscreenDone1");
		}
	}

	/**
	 * Notify the onInvalidate to use for refresh
	 */
	public void notifyViewNeedRedraw() {
		debugTool.i(TAG, "notifyViewNeedRedraw");
		// View.invalidate is used rather than postInvalidate, so callers must be on the main
		// thread.
		m_MyCADView.invalidate();
		debugTool.i(TAG, "notifyViewNeedRedraw");
	}

	/**
	 * Open CAD file
	 * 
	 * @param filePathandname
	 *            : the file path(include file name) string
	 * @param isnew
	 *            : new file flag: no=0,new=1;
	 * @param isread
	 *            : readonly file,yes=1,no=0;
	 */
	public boolean openOCFFile(String filePathandname, int isnew, int isread) {

		debugTool.i(TAG, "openOCFFile");
		// The engine is told the display size before the document is prepared. WillLoadDocument
		// then returns the document handle kept in m_iHelp, which LoadOcfFile uses here and
		// CloseDocumented uses in onDestroy.
		ApplicationStone
				.getInstance()
				.getJNIMethodCall()
				.FireViewSizeChanged(
						0,
						getWindowManager().getDefaultDisplay().getWidth(),
						getWindowManager().getDefaultDisplay().getHeight());
		m_iHelp = ApplicationStone
				.getInstance()
				.getJNIMethodCall()
				.WillLoadDocument(
						ApplicationStone.getInstance().getJNIInstance(),
						ApplicationStone.getInstance().getJNIInstance(),
						ApplicationStone.getInstance().getJNIInstance(),
						ApplicationStone.getInstance().getJNIInstance(),
						ApplicationStone.getInstance().getJNIInstance());
		// Settings are read and pushed into the engine before the file is loaded: background
		// color, maximum entity count, and magnifier position and size.
		ApplicationStone.getInstance().getConfigInfo();

		ApplicationStone.getInstance().getJNIMethodCall()
				.SetBgColor(ApplicationStone.getInstance().getBackgroundColor());
		ApplicationStone
				.getInstance()
				.getJNIMethodCall()
				.SetSsCount(ApplicationStone.getInstance().getMaxEntityNum());
		ApplicationStone
				.getInstance()
				.getJNIMethodCall()
				.SetMagPos(
						ApplicationStone.getInstance().getMagnifierPosition());
		ApplicationStone
				.getInstance()
				.getJNIMethodCall()
				.SetMagSize(ApplicationStone.getInstance().getMagnifierSize());

		// A zero handle means the document could not be prepared. The whole application then exits
		// through ApplicationStone.exit(), and false is returned.
		if (m_iHelp == 0) {
			debugTool.i(TAG, "openOCFFile1");
			ApplicationStone.getInstance().exit();
		} else {
			debugTool.i(TAG, "openOCFFile2");
			int ocs_ok = OCS_RESTULT.OCS_OK.ordinal();
			int mOcs = 0;
			if (filePathandname.length() > 0) {
				// The extension is everything after the last dot, trimmed and lower-cased, so
				// "/sdcard/a/Plan.DWG" gives "dwg". A path with no dot gives the whole path,
				// because lastIndexOf returns -1 and the substring then starts at 0.
				int dian = filePathandname.lastIndexOf(".");
				String houzhui = filePathandname.substring(dian + 1,
						filePathandname.length());
				sFileType = houzhui.trim().toLowerCase();
			}
			mOcs = ApplicationStone
					.getInstance()
					.getJNIMethodCall()
					.LoadOcfFile(m_iHelp, filePathandname.toString(), isnew,
							isread);
			// Success means the engine result equals the OCS_OK ordinal. openFilePath, which
			// loadFileDelay passes in as filePathandname, is then recorded as a recent file with
			// the current date.
			if (mOcs == ocs_ok) {
				String formatDate = StoneFunctions
						.getDateToStringEN(new Date());
				ApplicationStone.getInstance().setRecentFile(openFilePath,
						formatDate);
				debugTool.i(TAG, "openOCFFile3");
				return true;
			}
		}
		debugTool.i(TAG, "openOCFFile4");
		return false;
	}

	/**
	 * Set the tips message and append it to the history
	 */
	public void setTipsMessageValue(String strValue) {
		debugTool.i(TAG, "setTipsMessageValue");
		// An empty value only hides the tips line and leaves the history alone. Otherwise the
		// value is shown and appended to the static history, with a newline before it unless the
		// history is empty, so "A" and then "B" become two lines.
		if (TextUtils.isEmpty(strValue)) {
			textViewTips.setVisibility(View.GONE);
		} else {
			debugTool.i(TAG, "setTipsMessageValue1");
			textViewTips.setVisibility(View.VISIBLE);
			textViewTips.setText(strValue);
			if (TextUtils.isEmpty(strTipsMessageValue))
				strTipsMessageValue += strValue;
			else
				strTipsMessageValue += "\n" + strValue;
		}
		debugTool.i(TAG, "setTipsMessageValue2");
	}

	/**
	 * Get the textViewTips current
	 * 
	 * @return
	 */
	public String getTipsMessageValue() {
		debugTool.i(TAG, "getTipsMessageValue");
		// Returns what the tips line shows now. This is only the latest message, while
		// strTipsMessageValue holds the whole history.
		return textViewTips.getText().toString();
	}

	/**
	 * Set the topButton of CAD view if visibility back
	 * 
	 * @param isBoolShow
	 */
	public static void setButtonScreenShow(boolean isBoolShow) {
		debugTool.i(TAG, "setButtonScreenShow");
		// Static, so it goes through instance and needs a live screen. It toggles the back, save,
		// fit and full-screen buttons together.
		if (isBoolShow) {
			debugTool.i(TAG, "setButtonScreenShow1");
			instance.findViewById(R.id.buttonBack).setVisibility(View.VISIBLE);
			instance.findViewById(R.id.buttonSave).setVisibility(View.VISIBLE);
			instance.findViewById(R.id.buttonFitScreen).setVisibility(
					View.VISIBLE);
			instance.findViewById(R.id.buttonFullScreen).setVisibility(
					View.VISIBLE);
		} else {
			debugTool.i(TAG, "setButtonScreenShow2");
			instance.findViewById(R.id.buttonBack).setVisibility(View.GONE);
			instance.findViewById(R.id.buttonSave).setVisibility(View.GONE);
			instance.findViewById(R.id.buttonFitScreen)
					.setVisibility(View.GONE);
			instance.findViewById(R.id.buttonFullScreen).setVisibility(
					View.GONE);
		}
		debugTool.i(TAG, "setButtonScreenShow3");
	}

	/**
	 * Set the cmd button (ICommand (option item)) context text/tag
	 */
	public void setCommandButton(boolean boolShow, Map<String, Integer> mapCommand) {
		debugTool.i(TAG, "setCommandButton");
		// Without the radio group, only the fit and full-screen buttons are restored. A hide
		// request or a null map hides the group and restores those buttons.
		if (radioGroupCommand == null) {
			debugTool.i(TAG, "setCommandButton1");
			instance.findViewById(R.id.buttonFitScreen).setVisibility(
					View.VISIBLE);
			instance.findViewById(R.id.buttonFullScreen).setVisibility(
					View.VISIBLE);
		} else if (!boolShow || mapCommand == null) {
			debugTool.i(TAG, "setCommandButton2");
			instance.findViewById(R.id.buttonFitScreen).setVisibility(
					View.VISIBLE);
			instance.findViewById(R.id.buttonFullScreen).setVisibility(
					View.VISIBLE);
			radioGroupCommand.setVisibility(View.GONE);
		} else {
			try {
				debugTool.i(TAG, "setCommandButton3");
				int mSize = mapCommand.size();
				// The fit and full-screen buttons are hidden whenever option buttons are shown,
				// and shown again when the map is empty.
				if (mSize < 1) {
					instance.findViewById(R.id.buttonFitScreen).setVisibility(
							View.VISIBLE);
					instance.findViewById(R.id.buttonFullScreen)
							.setVisibility(View.VISIBLE);
					radioGroupCommand.setVisibility(View.GONE);
				} else {
					instance.findViewById(R.id.buttonFitScreen).setVisibility(
							View.GONE);
					instance.findViewById(R.id.buttonFullScreen)
							.setVisibility(View.GONE);
					radioGroupCommand.setVisibility(View.VISIBLE);
				}
				int intCount = radioGroupCommand.getChildCount();
				// Removes every radio button except index 0, which is kept and reused for the
				// first option.
				for (int i = intCount - 1; i > 0; i--) {
					radioGroupCommand.removeViewAt(i);
				}
				RadioButton rb;
				int intIndex = 0;
				// On phones the first non-empty key fills button 0. With more than two entries, a
				// "more" button tagged 1000 is added once and every further key goes into the
				// title popup; with two or fewer, each further key gets its own button. Four
				// entries give button 0, the more button and three popup items.
				if (!isTablet) {
					debugTool.i(TAG, "setCommandButton4");
					rb = (RadioButton) radioGroupCommand.getChildAt(0);
					m_titlePopup.cleanAction();
					for (Map.Entry<String, Integer> entry : mapCommand.entrySet()) {
						String cmdKey = entry.getKey();
						int cmdValue = entry.getValue();
						if (!TextUtils.isEmpty(cmdKey)) {
							if (intIndex == 0) {
								rb.setText(cmdKey);
								rb.setTag(cmdValue);
								intIndex++;
							} else {
								// mSize counts every entry, including empty keys that are skipped,
								// so the threshold uses the raw map size.
								if (mSize > 2) {
									if (intIndex == 1) {
										// extra entries go into a "more" popup
										rb = (RadioButton) LayoutInflater
												.from(this)
												.inflate(
														R.layout.cadmain_radio,
														null);
										rb.setLayoutParams(radioGroupCommand
												.getChildAt(0).getLayoutParams());
										rb.setText(ApplicationStone
												.getInstance()
												.getJNIInstance()
												.getLocalStringFromChineseKey(
														"更多"));
										// Tag 1000 makes the radio listener open m_titlePopup
										// instead of sending a keyword. The button copies button
										// 0's layout parameters.
										rb.setTag(1000);
										radioGroupCommand.addView(rb);
										intIndex++;
									}
									m_titlePopup
											.addAction(new TitlePopupItem(this,
													cmdKey, cmdValue, 0));
								} else {
									rb = (RadioButton) LayoutInflater
											.from(this).inflate(
													R.layout.cadmain_radio,
													null);
									rb.setLayoutParams(radioGroupCommand
											.getChildAt(0).getLayoutParams());
									rb.setText(cmdKey);
									rb.setTag(cmdValue);
									radioGroupCommand.addView(rb);
								}
							}
						}
					}
				} else {
					// On tablets every option becomes a button. The first entry fills button 0
					// even when its key is empty, and later empty keys are skipped. Button order
					// follows the map's iteration order.
					debugTool.i(TAG, "setCommandButton5");
					rb = (RadioButton) radioGroupCommand.getChildAt(0);
					for (Map.Entry<String, Integer> entry : mapCommand.entrySet()) {
						String cmdKey = entry.getKey();
						int cmdValue = entry.getValue();
						if (intIndex == 0) {
							rb.setText(cmdKey);
							rb.setTag(cmdValue);
							intIndex++;
						} else {
							if (!TextUtils.isEmpty(cmdKey)) {
								rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.cadmain_radio, null);
								rb.setLayoutParams(radioGroupCommand.getChildAt(0).getLayoutParams());
								rb.setText(cmdKey);
								rb.setTag(cmdValue);
								radioGroupCommand.addView(rb);
							}
						}
					}
				}
				debugTool.i(TAG, "setCommandButton6");
			} catch (Exception e) {
				e.printStackTrace();
				debugTool
						.i(TAG,
								"setButtonCommandShow is error ! ErrorCode = "
										+ e.getMessage());
			}
		}
	}

	/**
	 * ListView of layouts
	 * 
	 * @return
	 */
	public static ListView getCmdLayoutListView() {
		debugTool.i(TAG, "getCmdLayoutListView");
		// The list is looked up on the static instance on every call, so it needs a live screen.
		// getCmdLayerListView works the same way with the gridViewLayer id.
		ListView CmdListView = (ListView) instance
				.findViewById(R.id.listViewLayout);
		return CmdListView;
	}

	/**
	 * ListView of layers
	 * 
	 * @return
	 */
	public static ListView getCmdLayerListView() {
		debugTool.i(TAG, "getCmdLayerListView");
		ListView CmdListView = (ListView) instance
				.findViewById(R.id.gridViewLayer);
		return CmdListView;
	}

	/**
	 * TableLayout of Edit
	 * 
	 * @return
	 */
	public static TableLayout getcmdTableEdit() {
		// Returns the static table, which is null before initBottomToolsBar runs and again after
		// onDestroy clears it.
		return cmdTableEdit;
	}

	/**
	 * TableLayout of Draw
	 * 
	 * @return
	 */
	public static TableLayout getcmdTableDraw() {
		return cmdTableDraw;
	}

	/**
	 * the identifying whether of 3d
	 */
	public static boolean control3d = true;

	/**
	 * Set the identifying whether of 3d
	 */
	public static void setControl3d(boolean control3d) {

		// Static flag checked by the view-table button. When it is false, that button shows the
		// alert instead of the table.
		CadFilesActivity.control3d = control3d;
	}

	/**
	 * onDestroy
	 */
	@Override
	protected void onDestroy() {
		try {
			debugTool.i(TAG, "onDestroy");
			// A loaded drawing first gets its down point cleared and CMD_CANCEL sent. Then the
			// document handle is closed, the shared draw buffer is dropped and the view is
			// released. Any exception is printed, so the static cleanup below still runs.
			if (isloadOk) {
				m_MyCADView.setDowmPoint(false);
				ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
			}
			ApplicationStone.getInstance().getJNIMethodCall().CloseDocumented(m_iHelp);
			JNIMethodCall.drawbuffer = null;
			m_MyCADView.releaseAll();
			m_MyCADView = null;
			m_iHelp = 0;
			debugTool.i(TAG, "onDestroy1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Static references are cleared only if this object is still the current instance. A newer
		// screen created before this one is destroyed keeps its fields.
		if (instance == this) {
			instance = null;
			radioGroupCommand = null;
			layoutAccurateInput = null;
			TableRow2 = null;
			TableRow3 = null;
			TableRow4 = null;
			TableRow5 = null;
			editTextValueShow = null;
			cmdTableDraw = null;
			cmdTableEdit = null;
		}
		super.onDestroy();
	}

	/**
	 * Is to click the event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// In full-screen mode the menu key is consumed.
		if (!control && (keyCode == KeyEvent.KEYCODE_MENU)) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			debugTool.i(TAG, "onKeyDown");
			// Back is consumed without any action while the engine flags a back in progress, or
			// before the drawing has loaded.
			if (ApplicationStone.getInstance().getJNIInstance().isBackPerform) {
				return true;
			}
			if (!isloadOk) {
				return true;
			}
			debugTool.i(TAG, "onKeyDown1");
			ApplicationStone.getInstance().getJNIMethodCall().OnClickCommandKeyWord((OCS_CMD.CMD_CANCEL.toInt()));
			// In full-screen mode, Back leaves full screen the same way the exit-full-screen
			// button does. Otherwise it goes through backDone and its exit dialog.
			if (!control) {
				debugTool.i(TAG, "onKeyDown2");
				control = true;
				ApplicationStone.getInstance().getJNIMethodCall().SetEditable(true);
				if (m_MyCADView != null)
					m_MyCADView.bFullScreen = false;
				((LinearLayout) findViewById(R.id.linearLayoutParentToolsBar))
						.setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.linearLayoutTopToolsBarRightToFullScreen))
						.setVisibility(View.GONE);
				return true;
			} else {
				debugTool.i(TAG, "onKeyDown3");
				backDone();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onConfigurationChanged
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// On tablets the history popup is sized from the screen, so when it is showing it is
		// rebuilt with showHistory(true) after a configuration change.
		if (isTablet && popupWindowHistory != null
				&& popupWindowHistory.isShowing()) {
			debugTool.i(TAG, "onConfigurationChanged");
			showHistory(true);
		}
	}

	/**
	 * Load the file on the JNI thread
	 */
	private void loadFile() {

		debugTool.i(TAG, "loadFile");
		ApplicationStone stone = ApplicationStone.getInstance();
		CADJniWrap jniWrap = stone.getJNIMethodCall();
		// If the engine wrapper is not ready, the application's looper wrapper is prepared and the
		// wrapper is fetched again.
		if (jniWrap == null) {
			stone.m_LoopWrap.onLooperPrepared();
			jniWrap = stone.getJNIMethodCall();
		}
		jniWrap.packageCall(new Runnable() {
			@Override
			public void run() {

				// This runs on the engine thread. The 3D flag is read here and sent in a Message
				// to a handler on the main looper, which does all the view work.
				boolean isOk = loadFileDelay();
				if (isOk) {
					boolean is3d = ApplicationStone.getInstance()
							.getJNIMethodCall().is3DDwg();
					// the view is updated on the main thread
					Handler handle = new Handler(Looper.getMainLooper()) {
						@Override
						public void handleMessage(Message msg) {
							debugTool.i(TAG, "loadFile1");
							is3dOk = (Boolean) msg.obj;
							if (is3dOk)
								showViewType(true);
							else
								showViewType(false);
							showIndexHelpHtml();
							// isloadOk enables fit, full screen, Back and the command cancel in
							// onDestroy. nowLoading stops getCADFilePath from loading again on
							// later starts.
							isloadOk = true;
							nowLoading = true;
							m_MyCADView.postInvalidate();
							String mSamplePath = ApplicationStone.getInstance()
									.getSampleSpacePath();
							String mFileName = StoneFileUtil
									.getFileName(openFilePath);
							// The missing-fonts notice is skipped when a file of the same name
							// exists in the sample folder, and the collected list is then just
							// cleared.
							boolean isExist = StoneFileUtil.isFileExist(
									mSamplePath, mFileName);
							if (!isExist)
								showFontsLosts();
							else
								strFontsLostsShow = "";
							debugTool.i(TAG, "loadFile2");
						}
					};
					// Message.obtain reuses a pooled message. obj carries the boxed 3D flag, which
					// handleMessage unboxes.
					Message message = Message.obtain();
					message.obj = is3d;
					handle.sendMessage(message);
				} else {
					debugTool.i(TAG, "loadFile3");
					// On failure, nowLoading is cleared and the activity is finished.
					nowLoading = false;
					ApplicationStone.getInstance().finishActivity();
				}
			}
		});
	}

	/**
	 * use for load
	 * 
	 * @return
	 */
	private boolean loadFileDelay() {
		debugTool.i(TAG, "loadFileDelay");
		// A missing file gets a toast naming the path unless a new drawing is being created. An
		// existing file is recorded as recent. The load is attempted in both cases.
		boolean mExist = StoneFileUtil.isFileExist(openFilePath);
		if (!mExist) {
			if (!"new".equals(openType)) {
				debugTool.i(TAG, "loadFileDelay1");
				ApplicationStone
						.getInstance()
						.showToastPublic(
								getString(R.string.tudangbucunzai)
										+ ":" + openFilePath);
			}
		} else {
			debugTool.i(TAG, "loadFileDelay2");
			String formatDate = StoneFunctions.getDateToStringEN(new Date());
			ApplicationStone.getInstance().setRecentFile(openFilePath,
					formatDate);
		}
		boolean mIsSave = ApplicationStone.getInstance().isFileSaveOrSaveAs(
				openFilePath);
		// isNewFlag becomes 1 for files that isFileSaveOrSaveAs rejects. It is passed to the
		// engine as the new-file flag, and the permission from StoneFileUtil is passed as the
		// read-only flag.
		if (!mIsSave)
			isNewFlag = 1;
		debugTool.i(TAG, "loadFileDelay3");
		boolean isLoadOk = openOCFFile(openFilePath, isNewFlag,
				StoneFileUtil.getFilePermission(openFilePath));
		debugTool.i(TAG, "loadFileDelay4");
		return isLoadOk;
	}

	/**
	 * Show The Fonts of Losts
	 */
	private void showFontsLosts() {
		debugTool.i(TAG, "showFontsLosts");
		// Names from strFontsLostsShow are split on newlines, lower-cased and put in a TreeSet,
		// which drops duplicates and sorts them. Only names containing a dot are listed, so
		// "Simplex.shx", "simplex.SHX" and "txt" give the single line "simplex.shx".
		if (strFontsLostsShow != null && !"".equals(strFontsLostsShow)) {
			mFontsLostsBuffer = new StringBuffer();
			Set<String> set = new TreeSet<String>();
			String[] mS = strFontsLostsShow.split("\n");
			for (String font : mS) {
				set.add(font.toLowerCase());
			}
			for (String s : set) {
				if (s.contains(".")) {
					mFontsLostsBuffer.append(s + "\n");
				}
			}
			String mBuffer = mFontsLostsBuffer.toString();
			// The dialog appears only when the fonts notice setting is 1 and at least one name was
			// kept. Its OK button clears the collected names.
			if (ApplicationStone.getInstance().getFontsShow() == 1
					&& !TextUtils.isEmpty(mBuffer)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(instance);
				builder.setTitle(ApplicationStone.getInstance()
						.getJNIInstance().getLocalStringFromChineseKey("缺失字体提示"));
				builder.setMessage(mBuffer);
				builder.setPositiveButton(
						mContext.getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								debugTool.i(TAG,
										"showFontsLosts1");
								strFontsLostsShow = "";
								mFontsLostsBuffer = null;
								set.clear();
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		}
		debugTool.i(TAG, "showFontsLosts2");
	}

	/**
	 * Show history of strTipsMessageValue
	 */
	private void historyDone(String pText, boolean isConfigChanged) {
		debugTool.i(TAG, "historyDone");
		// Rebuilds the history text line by line. Empty lines are dropped, and a line that
		// contains a colon loses its last character, so "Specify point:" becomes "Specify point".
		// Every kept line ends with a newline.
		mHistoryBuffer = new StringBuffer();
		String[] mS = pText.split("\n");
		String mM = "";
		for (String s : mS) {
			if (s != null && !"".equals(s)) {
				if (s.contains(":")) {
					mM = s.subSequence(0, s.length() - 1) + "\n";
					mHistoryBuffer.append(mM);
				} else {
					mHistoryBuffer.append(s + "\n");
				}
			}
		}
		String mBuffer = mHistoryBuffer.toString();
		// On a configuration change the existing popup is dismissed first and then recreated at
		// the new size, so popupWindowHistory must already exist on this path.
		if (isConfigChanged) {
			popupWindowHistory.dismiss();
			showHistoryPopWindow(mBuffer);
		} else {
			showHistoryPopWindow(mBuffer);
		}
		debugTool.i(TAG, "historyDone1");
	}

	/**
	 * Show Pop Window
	 */
	private void showHistoryPopWindow(String mBuffer) {
		debugTool.i(TAG, "showHistoryPopWindow");
		isLand = isScreenChange();
		View popupWindow_view = View.inflate(mContext,
				R.layout.history_activity, null);
		TextView textView = (TextView) popupWindow_view
				.findViewById(R.id.history_text);
		textView.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Tablets use larger text and a popup sized by getWidthOrHeight from the orientation
		// reported by isScreenChange. Phones fill the screen.
		if (isTablet)
			textView.setTextSize(20);
		else
			textView.setTextSize(16);
		textView.setPadding(20, 15, 20, 15);
		textView.setText(mBuffer);
		popupWindowHistory = new PopupWindow(popupWindow_view);
		if (isTablet) {
			if (isLand) {
				getWidthOrHeight(true);
			} else {
				getWidthOrHeight(false);
			}
		} else {
			popupWindowHistory
					.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindowHistory
					.setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		}

		popupWindowHistory.setFocusable(true);
		popupWindowHistory.setTouchable(true);
		popupWindowHistory.setOutsideTouchable(false);
		popupWindowHistory.setBackgroundDrawable(new BitmapDrawable());
		popupWindowHistory.setAnimationStyle(android.R.style.Animation_Toast);
		popupWindowHistory.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		int h = buttonHistory.getHeight();
		// Placed at x 20 and y equal to the history button's height plus 10, with gravity 0.
		popupWindowHistory.showAtLocation(buttonHistory, 0, 20, h + 10);
		debugTool.i(TAG, "showHistoryPopWindow1");
	}

	/**
	 * for getWidthOrHeight for getWidth and getHeight
	 * 
	 * @param mSelect
	 */
	private void getWidthOrHeight(boolean mSelect) {
		debugTool.i(TAG, "getWidthOrHeight");
		DisplayMetrics metric = getResources().getDisplayMetrics();
		int screenWidth = metric.widthPixels;
		int screenHeight = metric.heightPixels;
		if (mSelect) {
			// Landscape: the width is three fifths of the screen width and the height is half the
			// screen height. Integer division happens before Math.round, so 1280 by 800 gives 768
			// by 400, and a width of 1282 still gives 768.
			int width = Math.round(screenWidth / 5 * 3);
			int height = Math.round(screenHeight / 2);
			popupWindowHistory.setWidth(width);
			popupWindowHistory.setHeight(height);
		} else {
			// Portrait swaps the sources: the width is three fifths of the screen height and the
			// height is half the screen width. So 800 by 1280 also gives 768 by 400, the same size
			// as in landscape.
			int width = Math.round(screenHeight / 5 * 3);
			int height = Math.round(screenWidth / 2);
			popupWindowHistory.setWidth(width);
			popupWindowHistory.setHeight(height);
		}
		debugTool.i(TAG, "getWidthOrHeight1");
	}

	/**
	 * setHtmlFilePath for setHtmlFilePath and currentHtmlFilePath
	 * 
	 * @param pFilePath
	 */
	public void setHtmlFilePath(String pFilePath) {
		// Sets both help fields together, as the command handlers do, so hideToolbar keeps this
		// page while a command runs.
		htmlFilePath = pFilePath;
		currentHtmlFilePath = htmlFilePath;
	}

	/**
	 * Set out of Open Dialog
	 */
	private void showDialogForOutOpen() {
		debugTool.i(TAG, "showDialogForOutOpen");
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(ApplicationStone.getInstance().getJNIInstance()
					.getLocalStringFromChineseKey(
							"打开新文件查看新图纸"));
			// When setOutOpenFileIsModify(1) was recorded, the user can save first or discard the
			// changes. Saving goes through saveDialog, and handlerMain loads the external file
			// after a successful save. Without that mark, a single open button loads the file.
			if (ApplicationStone.getInstance().getOutOpenFileIsModify() == 1) {
				builder.setPositiveButton(
						ApplicationStone
								.getInstance()
								.getJNIInstance()
								.getLocalStringFromChineseKey(
										"保存并打开"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								debugTool.i(TAG,
										"showDialogForOutOpen1");
								dialog.dismiss();
								if (!"".equals(strTipsMessageValue)) {
									strTipsMessageValue = "";
									mHistoryBuffer = null;
								}
								saveDialog();
							}
						});

				builder.setNeutralButton(
						ApplicationStone
								.getInstance()
								.getJNIInstance()
								.getLocalStringFromChineseKey(
										"不保存并打开"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								debugTool.i(TAG,
										"showDialogForOutOpen2");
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
							public void onClick(DialogInterface dialog,
									int which) {
								debugTool.i(TAG,
										"showDialogForOutOpen3");
								dialog.dismiss();
								openFilePath = outOpenFilePath;
								loadFile();
							}
						});
			}

			builder.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							debugTool.i(TAG,
									"showDialogForOutOpen4");
							dialog.dismiss();
							// Cancel drops the intent, so the next onStart does not ask again. The
							// current drawing stays open.
							setIntent(null);
						}
					});

			builder.setCancelable(false);
			builder.create().show();
			debugTool.i(TAG, "showDialogForOutOpen5");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onNewIntent
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		debugTool.i(TAG, "onNewIntent");
		super.onNewIntent(intent);
		// The new intent replaces the stored one, so the next getCADFilePath call from onStart
		// reads it.
		setIntent(intent);
		debugTool.i(TAG, "onNewIntent1");
	}

	/**
	 * after command execute do other
	 */
	public void comdEndDo() {
		debugTool.i(TAG, "comdEndDo");
		boolean hasComd = ApplicationStone
				.getInstance()
				.getJNIInstance()
				.hasCommandExecutingNow();
		// The help page is reset and the view's down point cleared only when the engine reports
		// that no command is running.
		if (!hasComd) {
			showIndexHelpHtml();
			m_MyCADView.setDowmPoint(false);
		}
		debugTool.i(TAG, "comdEndDo1");
	}

}
