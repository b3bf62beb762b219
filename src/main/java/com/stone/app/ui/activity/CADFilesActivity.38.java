package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.rensabex.MyCADView;
import com.rensabex.XrefItem;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsCAD_BlockCount;
import com.stone.app.ui.view.PopupWindowsCAD_ExportImage;
import com.stone.app.ui.view.PopupWindowsCAD_ExportPDF;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCXrefManager;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * Screen for one opened CAD drawing. It shows toolbar buttons according to 2D/3D, open mode and
 * file type, reports external references, and hosts the block count and export popups.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

	/**
	 * 全局ICAD
	 */
	public static CADFilesActivity m_instance	=	null;

	/**
	 * 从哪里打开文件
	 */
	public String openFileFromKey = "";

	/**
	 * Passed to the external-reference dialog when the file came from a chat.
	 */
	public ChatInfo mChatInfo;
	private Context mContext;

	/**
	 * 底部CAD操作面板，最顶部的几层View
	 */
	private View viewTopFullScreen;


	/**
	 * 以菜单的形式弹出块统计查询窗口
	 */
	private PopupWindowsCAD_BlockCount mPopupWindowsCAD_BlockCount;
	/**
	 * 以菜单的形式弹出导出窗口
	 */
	private PopupWindowsCAD_ExportPDF mPopupWindowsCAD_ExportPDF;
	private PopupWindowsCAD_ExportImage mPopupWindowsCAD_ExportImage;

	/**
	 * 当前打开的文件路径
	 */
	public String m_OpenFilePath_Current						=	"";

	/**
	 * CAD View 控件
	 */
	public MyCADView m_MyCADView;

	/**
	 * 是否OCF格式的文件
	 */
	public boolean isOcfFile = false;

	/**
	 * 是否模型空间
	 */
	public boolean isModelSpace = true;

	/**
	 * 丢失的外部参照
	 */
	public String strXrefLostsShow = "";

	/**
	 * 外部参照加密
	 */
	public String strXrefErrorShow = "";

	/**
	 * 是否加载文件成功
	 */
	public boolean isloadOk = false;

	/**
	 * 当前打开文件的模式
	 */
	public int intCurrentOpenModeValue = 1;

	/**
	 * 底部导入注册会员提示
	 */
	private FrameLayout viewRegisterVipTips;

	/**
	 * 标识是否从群聊点击打开的编辑页面的标识
	 */
	public boolean mIsChatFileMode;

	/**
	 * 显示对应的View
	 */
	private void showViewType2D_3D() {
		try {

			// The 3D layout is used only for a 3D drawing in model space, and a 3D drawing in a
			// layout gets the 2D layout. In both branches, mode 0 uses the "new_" button set and
			// any other mode uses the classic set.
			if(is3DDwgNow() && isModelSpace){
				m_MyCADView.setSingleMove(false);
				if (intCurrentOpenModeValue == 0) {
					findViewById(R.id.imageButtonCmd_new_measure).setVisibility(View.GONE);
					findViewById(R.id.imageButtonCmd_new_measure_padding).setVisibility(View.GONE);
					findViewById(R.id.imageButtonCmd_new_view3d_mode).setVisibility(View.VISIBLE);
					findViewById(R.id.imageButtonCmd_new_view3d_mode_padding).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.imageButtonCmd_draw).setVisibility(View.GONE);
					findViewById(R.id.imageButtonCmd_draw_padding).setVisibility(View.GONE);
					findViewById(R.id.imageButtonCmd_measure).setVisibility(View.GONE);
					findViewById(R.id.imageButtonCmd_measure_padding).setVisibility(View.GONE);
					findViewById(R.id.viewShowCmd_color).setVisibility(View.GONE);
					findViewById(R.id.viewShowCmd_color_padding).setVisibility(View.GONE);

					findViewById(R.id.imageButtonCmd_view3d_mode).setVisibility(View.VISIBLE);
					findViewById(R.id.imageButtonCmd_view3d_mode_padding).setVisibility(View.VISIBLE);
				}

				findViewById(R.id.viewShowCmd_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_note_padding).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_new_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_new_note_padding).setVisibility(View.GONE);
				m_MyCADView.use3dView = true;
			}else{
				m_MyCADView.setSingleMove(true);
				if (intCurrentOpenModeValue == 0) {
					// Each check returning more than 0 shows its button. A result of 0 leaves the
					// button's visibility as it was, because this method never hides these
					// buttons.
					if (checkLayerMenusShow() > 0) {
						findViewById(R.id.imageButtonCmd_new_layer).setVisibility(View.VISIBLE);
						findViewById(R.id.imageButtonCmd_new_layer_padding).setVisibility(View.VISIBLE);
					}

					if (checkToolsLayoutShow() > 0) {
						findViewById(R.id.viewShowCmd_new_layout).setVisibility(View.VISIBLE);
						findViewById(R.id.viewShowCmd_new_layout_padding).setVisibility(View.VISIBLE);
					}

					if (checkToolsMeasure() > 0) {
						findViewById(R.id.imageButtonCmd_new_measure).setVisibility(View.VISIBLE);
						findViewById(R.id.imageButtonCmd_new_measure_padding).setVisibility(View.VISIBLE);
					}

					if (checkToolsBoxShow() > 0) {
						findViewById(R.id.imageButtonCmd_new_ToolBox).setVisibility(View.VISIBLE);
						findViewById(R.id.imageButtonCmd_new_ToolBox_padding).setVisibility(View.VISIBLE);
					}
				}else{
					checkToolsEditVIPShow();
					checkToolsDimShow();

					if (checkToolsDraw() > 0) {
						findViewById(R.id.imageButtonCmd_draw).setVisibility(View.VISIBLE);
						findViewById(R.id.imageButtonCmd_draw_padding).setVisibility(View.VISIBLE);
					}

					if (checkLayerMenusShow() > 0) {
						findViewById(R.id.imageButtonCmd_layer).setVisibility(View.VISIBLE);
						findViewById(R.id.imageButtonCmd_layer_padding).setVisibility(View.VISIBLE);
					}

					if (checkToolsMeasure() > 0) {
						findViewById(R.id.imageButtonCmd_measure).setVisibility(View.VISIBLE);
						findViewById(R.id.imageButtonCmd_measure_padding).setVisibility(View.VISIBLE);
					}

					if (checkToolsColorShow() > 0) {
						findViewById(R.id.viewShowCmd_color).setVisibility(View.VISIBLE);
						findViewById(R.id.viewShowCmd_color_padding).setVisibility(View.VISIBLE);
					}

					if (checkToolsLayoutShow() > 0) {
						findViewById(R.id.viewShowCmd_layout).setVisibility(View.VISIBLE);
						findViewById(R.id.viewShowCmd_layout_padding).setVisibility(View.VISIBLE);
					}

					if (checkToolsBoxShow() > 0) {
						findViewById(R.id.imageButtonCmd_ToolBox).setVisibility(View.VISIBLE);
						findViewById(R.id.imageButtonCmd_ToolBox_padding).setVisibility(View.VISIBLE);
					}
				}

				findViewById(R.id.imageButtonCmd_new_view3d_mode).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_new_view3d_mode_padding).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_view3d_mode).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_view3d_mode_padding).setVisibility(View.GONE);

				//添加文字
				checkNoteMenusShow();
				refreshMappingCommonWords();
				m_MyCADView.use3dView = false;
			}

			// These hides run after the 2D/3D branch on purpose, so an OCF file loses edit,
			// dimension, 3D and note buttons even when the branch made them visible.
			if(isOcfFile){
				findViewById(R.id.viewShowCmd_edit_vip).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_edit_vip_padding).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Dim).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Dim_padding).setVisibility(View.GONE);

				findViewById(R.id.imageButtonCmd_new_view3d_change).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_new_view3d_change_padding).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_new_view3d_mode).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_new_view3d_mode_padding).setVisibility(View.GONE);

				findViewById(R.id.imageButtonCmd_view3d_change).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_view3d_change_padding).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_view3d_mode).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_view3d_mode_padding).setVisibility(View.GONE);

				//添加文字
				findViewById(R.id.viewShowCmd_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_note_padding).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_new_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_new_note_padding).setVisibility(View.GONE);
			}

			// This check must stay after the 2D/3D branch above, which sets use3dView. In 3D,
			// editing, dimension, toolbox, layer-edit and note entries are hidden even if the
			// branch showed them.
			if(m_MyCADView.use3dView){
				findViewById(R.id.viewShowCmd_edit_vip).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_edit_vip_padding).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Dim).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Dim_padding).setVisibility(View.GONE);

				findViewById(R.id.imageButtonCmd_ToolBox).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_ToolBox_padding).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_new_ToolBox).setVisibility(View.GONE);
				findViewById(R.id.imageButtonCmd_new_ToolBox_padding).setVisibility(View.GONE);

				findViewById(R.id.viewShowCmd_Layer_create).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Layer_create_padding).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Layer_close).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Layer_close_padding).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Layer_close_other).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Layer_close_other_padding).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Layer_current).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Layer_current_padding).setVisibility(View.GONE);

				//添加文字
				findViewById(R.id.viewShowCmd_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_note_padding).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_new_note).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_new_note_padding).setVisibility(View.GONE);
			}

			//添加文字
			if(isloadOk){
				// Runs last among the visibility rules, so when the native view is not in its
				// normal state the note buttons stay hidden even if checkNoteMenusShow showed
				// them. It is skipped entirely when loading failed.
				if(!ApplicationStone.getInstance().getJNIMethodCall().IsDwgViewNormal()){
					findViewById(R.id.viewShowCmd_note).setVisibility(View.GONE);
					findViewById(R.id.viewShowCmd_note_padding).setVisibility(View.GONE);
					findViewById(R.id.viewShowCmd_new_note).setVisibility(View.GONE);
					findViewById(R.id.viewShowCmd_new_note_padding).setVisibility(View.GONE);
				}
			}

			//检查快捷命令
			showQuickCommend();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 显示会员开通提示View
	 */
	private void showVipTipsView() {
		// A setting of 0 hides the banner for everyone, regardless of login state.
		if(AppSharedPreferences.getInstance().getAppParams().getShowRegisteButton() == 0){
			viewRegisterVipTips.setVisibility(View.GONE);
			return;
		}

		// Logged-in users never see the banner.
		if(checkUserLogin()){
			viewRegisterVipTips.setVisibility(View.GONE);
		}else{
			// With no stored close time, the default 0L gives the earliest date, so the banner
			// shows. It is shown only when today's day value exceeds that of the last close; a
			// close earlier the same day gives 0 and keeps it hidden.
			long vipTipsCloseTime = AppSharedPreferences.getInstance().getLongValue("vipTipsCloseTime", 0L);
			int intDay = GCDateUtils.getDateDayInt(GCDateUtils.getDateNow()) - GCDateUtils.getDateDayInt(GCDateUtils.getTimeStampToDate(vipTipsCloseTime));
			if(intDay > 0){
				CAD_setUmengDataAnalysis("DRAWING_BANNER_SHOW");
				viewRegisterVipTips.setVisibility(View.VISIBLE);
			}else{
				viewRegisterVipTips.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示Xref的提示信息
	 */
	private void showXrefError() {
		try {
			if (!TextUtils.isEmpty(strXrefErrorShow)) {
				String xrefMessageShow	=	mContext.getResources().getString(R.string.cad_cmd_xref_losts_tips) + "\n";
				xrefMessageShow	+=	mContext.getResources().getString(R.string.cad_cmd_xref_error_tips) + "\n" + strXrefErrorShow;

				// Both buttons clear the names so the same message is not shown again.
				m_MikyouCommonDialog_Public_Current	=	new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), xrefMessageShow, mContext.getString(R.string.ok), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View clickView, DialogInterface dialog, int which) {
						strXrefErrorShow	=	"";
					}

					@Override
					public void dialogNegativeListener(View clickView, DialogInterface dialog, int which) {
						strXrefErrorShow	=	"";
					}
				});
				m_MikyouCommonDialog_Public_Current.showDialog();
			}

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}



	/**
	 * 显示丢失的外部参照信息
	 */
	private void showXrefLosts() {
		try {
			// A null or empty array adds nothing, and the method then falls through to
			// showXrefError.
			XrefItem[] array = ApplicationStone.getInstance().getJNIMethodCall().GetXrefInfo();

			if (array != null && array.length > 0) {
				// Names are appended with "\n" and no leading separator, for example "a" then
				// "a\nb". The strings are not reset here and are cleared only by the dialog
				// callbacks.
				for (XrefItem lspQueueItem : array) {
					// Flag 2 with a name goes to the error list. Every other item is routed by
					// where the file came from.
					if (lspQueueItem.mFlag == 2 && !TextUtils.isEmpty(lspQueueItem.mName)) {
						if (TextUtils.isEmpty(strXrefErrorShow)) {
							strXrefErrorShow = lspQueueItem.mName;
						} else {
							strXrefErrorShow = strXrefErrorShow + "\n" + lspQueueItem.mName;
						}
					} else {
						// For cloud files, and for chat files not opened in chat file mode, every
						// named item counts as lost whatever its flag. Elsewhere only flag 1
						// counts.
						if ("cloud".equalsIgnoreCase(openFileFromKey) || ("chat".equalsIgnoreCase(openFileFromKey) && !mIsChatFileMode)) {
							if (!TextUtils.isEmpty(lspQueueItem.mName)) {
								if (TextUtils.isEmpty(strXrefLostsShow)) {
									strXrefLostsShow = lspQueueItem.mName;
								} else {
									strXrefLostsShow = strXrefLostsShow + "\n" + lspQueueItem.mName;
								}
							}
						} else {
							if (lspQueueItem.mFlag == 1 && !TextUtils.isEmpty(lspQueueItem.mName)) {
								if (TextUtils.isEmpty(strXrefLostsShow)) {
									strXrefLostsShow = lspQueueItem.mName;
								} else {
									strXrefLostsShow = strXrefLostsShow + "\n" + lspQueueItem.mName;
								}
							}
						}
					}
				}
			}

			// The lost-reference dialog takes precedence, and the encrypted-reference dialog is
			// shown only when nothing was lost. Its text stays in strXrefErrorShow after the lost
			// dialog closes.
			if (!TextUtils.isEmpty(strXrefLostsShow)) {
				GCXrefManager.getInstance().showXrefLostsTipsDialog(mContext, array, m_OpenFilePath_Current, mChatInfo, new GCXrefManager.GCXrefCallback() {
					@Override
					public void onConfirm() {
						strXrefLostsShow = "";
					}

					@Override
					public void onCancel() {
						strXrefLostsShow = "";
					}
				});
			} else {
				showXrefError();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}


	/**********************************************UMEN**************************************************/
	public void CAD_setUmengDataAnalysis(String keyEvent) {
		JNIMethodCall.setUmengDataAnalysis(keyEvent);
	}
	public void CAD_setUmengDataAnalysis(String keyEvent, int event) {
		JNIMethodCall.setUmengDataAnalysis(keyEvent, event);
	}

	/**********************************************以菜单的形式弹出块统计查询************************************************************/
	public void ShowBlockCount(final boolean isShow) {
		try {
			if (isShow) {
				// The first request only constructs and wires the popup, and show() is called only
				// on later requests. Closing keeps the instance for reuse.
				if (mPopupWindowsCAD_BlockCount == null) {
					// The popup is owned by the static m_instance, which must already refer to
					// this activity.
					mPopupWindowsCAD_BlockCount = new PopupWindowsCAD_BlockCount(m_instance, viewTopFullScreen);
					mPopupWindowsCAD_BlockCount.setPopupWindowsCADBlockCount_Click(new PopupWindowsCAD_BlockCount.PopupWindowsCADBlockCount_ClickInterface() {
						@Override
						public void onSelectBlock(View clickView) {
							// Hands selection over to the native block-count command, then closes
							// the popup so the drawing can be tapped.
							ApplicationStone.getInstance().getJNIMethodCall().CountBlockCmdSelectBlock();
							if (mPopupWindowsCAD_BlockCount != null) {
								mPopupWindowsCAD_BlockCount.close();
							}
						}
					});
				} else {
					mPopupWindowsCAD_BlockCount.show();
				}
			} else {
				if (mPopupWindowsCAD_BlockCount != null) {
					mPopupWindowsCAD_BlockCount.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**********************************************导图 to Image*******************************************************************/
	public void ShowExportImageFileView(final boolean isShow, String filePath) {
		try {
			if (isShow) {
				if (mPopupWindowsCAD_ExportImage == null) {
					CAD_setUmengDataAnalysis("CALL_CMD_EXPORTTOIMAGE");
					mPopupWindowsCAD_ExportImage = new PopupWindowsCAD_ExportImage(m_instance, viewTopFullScreen);
					mPopupWindowsCAD_ExportImage.setPopupWindowsCADExportImage_Click(new PopupWindowsCAD_ExportImage.PopupWindowsCADExportImage_ClickInterface() {
						@Override
						public void onSelectFilePath(View clickView) {
							// The keyboard is hidden before leaving for the folder picker. The
							// result comes back with request code 333.
							GCInputKeyBoardUtils.hideSoftInput(mContext, mPopupWindowsCAD_ExportImage.getFileName());
							Intent intent = new Intent(mContext, FileMoveActivity.class);
							intent.putExtra("fileOperateType", "select");
							intent.putExtra("folderPath", mPopupWindowsCAD_ExportImage.getFilePath());
							startActivityForResult(intent, 333);
						}

						@Override
						public void onFinished(View clickView) {
							if (mPopupWindowsCAD_ExportImage != null) {
								mPopupWindowsCAD_ExportImage.close();
								mPopupWindowsCAD_ExportImage = null;
							}
						}
					});
				} else {
					mPopupWindowsCAD_ExportImage.show();
				}
			} else {
				if (mPopupWindowsCAD_ExportImage != null) {
					mPopupWindowsCAD_ExportImage.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 申请存储权限前的提示对话框
	 */
	public void beforPermissionsShow() {
		new MikyouCommonDialog(mContext, mContext.getString(R.string.account_user_permission_storage_title), mContext.getString(R.string.account_user_permission_storage_content), mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View clickView, DialogInterface dialog, int which) {
				requestPermissionsForApp();
			}

			@Override
			public void dialogNegativeListener(View clickView, DialogInterface dialog, int which) {
				// Declining records the storage permission as both refused and not-to-ask-again.
				AppSharedPreferences.getInstance().setAppPermissionsRefused(android.Manifest.permission.READ_EXTERNAL_STORAGE, true);
				AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(android.Manifest.permission.READ_EXTERNAL_STORAGE, true);
			}
		}).showDialog();
	}


	/**********************************************导图 to PDF Image*******************************************************************/
	public void ShowExportPDFFileView(final boolean isShow, String filePath, String fileName, boolean isSingleOrMutilLayout) {
		try {
			if (isShow) {
				if (mPopupWindowsCAD_ExportPDF == null) {
					CAD_setUmengDataAnalysis("CALL_CMD_EXPORTTOPDF");
					mPopupWindowsCAD_ExportPDF = new PopupWindowsCAD_ExportPDF(m_instance, viewTopFullScreen, fileName);
					mPopupWindowsCAD_ExportPDF.setPopupWindowsCADExportPDF_Click(new PopupWindowsCAD_ExportPDF.PopupWindowsCADExportPDF_ClickInterface() {
						@Override
						public void onSelectFilePath(View clickView) {
							// The result of the folder picker arrives with request code 222, kept
							// distinct from the image export's 333.
							GCInputKeyBoardUtils.hideSoftInput(mContext, mPopupWindowsCAD_ExportPDF.getFileName());
							Intent intent = new Intent(mContext, FileMoveActivity.class);
							intent.putExtra("fileOperateType", "select");
							intent.putExtra("folderPath", mPopupWindowsCAD_ExportPDF.getFilePath());
							startActivityForResult(intent, 222);
						}

						@Override
						public void onFinished(View clickView) {
							if (mPopupWindowsCAD_ExportPDF != null) {
								mPopupWindowsCAD_ExportPDF.dismiss();
								mPopupWindowsCAD_ExportPDF = null;
							}
						}
					});
				} else {
					// An existing popup is reshown with the current file name, because the
					// constructor took the name only once.
					mPopupWindowsCAD_ExportPDF.showSelectWindows(fileName);
				}
			} else {
				if (mPopupWindowsCAD_ExportPDF != null) {
					mPopupWindowsCAD_ExportPDF.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
