package com.stone.app.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {

    /**
     * Must be set before the menu is shown; it is used to inflate the layout, size the window and
     * build intents.
     */
    private Context mContext = null;

    // Chat扩展<br><br>
    public ChatInfo mChatInfo = null;

    /**
     * Passed to the detail screen, checked for note support when the popup is built, and matched
     * against ".new.dwg" on every show.
     */
    public String m_OpenFilePath_Current = "";// 当前操作的文件路径<br><br>
    public boolean isOcfFile = false;// 是否是Ocf文件<br><br>

    /**
     * The menu reads model space from the native side, not from this field.
     */
    public boolean isModelSpace = true;// 当前是否是模型空间<br><br>

    /**
     * Null whenever the function point is not shown; every use checks for null first.
     */
    private BadgeView badgeView_textViewMenusNoteShow = null;
    private BadgeView badgeView_textViewMenusNoteHide = null;

    private BadgeView badgeView_textViewMenusMeasureResultShow = null;
    private BadgeView badgeView_textViewMenusMeasureResultHide = null;

    private BadgeView badgeView_textViewMenusRegeneration = null;

    /**
    * 显示更多菜单<br>
    */
    private void showTopMenusPopupWindow(View v) {
        try {
            // Counted on every call before anything is built or shown, so it records attempts even
            // when showing fails.
            CAD_setUmengDataAnalysis("CALL_MORE");

            // The popup and its listeners are built once and then reused. Everything after this
            // block runs on every call and works out item visibility again from current state, so
            // a rule that depends on state belongs there, not inside the build.
            if (null == popupWindowTopMenus) {// 更多菜单<br>

                // Cleared before the badges are rebuilt, so a badge whose function point is not
                // shown stays null and is skipped by the null checks, instead of still pointing at
                // views from an earlier layout.
                badgeView_textViewMenusNoteShow = null;
                badgeView_textViewMenusNoteHide = null;

                badgeView_textViewMenusMeasureResultShow = null;
                badgeView_textViewMenusMeasureResultHide = null;

                badgeView_textViewMenusRegeneration = null;

                // Inflated without a parent, so layout parameters on the layout's root are not
                // applied; width and height are set on the window instead.
                popupWindow_TopMenus = View.inflate(mContext, R.layout.cadmain_popupwindow_top_menus, null);
                popupWindowTopMenus = new PopupWindow(popupWindow_TopMenus);
                // Half of the shorter screen side, so the width is the same in portrait and
                // landscape; on a 1080×2340 screen it is 540 px.
                popupWindowTopMenus.setWidth(GCDeviceUtils.getScreenSizeMin(mContext)/2);
                popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindowTopMenus.setFocusable(true);
                popupWindowTopMenus.setTouchable(true);
                popupWindowTopMenus.setOutsideTouchable(false);
                // A background drawable is set so the focusable popup can be dismissed with the
                // back key; on older platform versions a PopupWindow without one does not react to
                // it.
                popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
                popupWindowTopMenus.setAnimationStyle(android.R.anim.fade_in);
                // Lets the popup work alongside the soft keyboard and be resized for it.
                popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                popupWindow_TopMenus.findViewById(R.id.textViewMenusFileInfo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowTopMenus.dismiss();

                        CAD_setUmengDataAnalysis("CALL_FILEINFORMATION");

                        Intent intent = new Intent(mContext, FileDetailActivity.class);
                        // Chat name and type are added only when a chat is attached; without one
                        // the detail screen gets no group extras.
                        if (null != mChatInfo) {
                            intent.putExtra("groupName", mChatInfo.getChatName());
                            intent.putExtra("groupType", mChatInfo.getType());
                        }
                        intent.putExtra("extra_file_from_key", openFileFromKey);
                        intent.putExtra("extra_file_detail_path", m_OpenFilePath_Current);
                        intent.putExtra("extra_file_detail_read_status", true);
                        // The result comes back with request code 109, which must match the code
                        // checked where results are handled.
                        startActivityForResult(intent, 109);
                    }
                });

                popupWindow_TopMenus.findViewById(R.id.textViewMenusFileExport).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowTopMenus.dismiss();

                        hideViewTag();
                        hideToolbar();
                        showDialogForExport();
                    }
                });

                // 帮助<br>
                popupWindow_TopMenus.findViewById(R.id.textViewMenusHelp).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();

                        CAD_setUmengDataAnalysis("CALL_CMD_EDITMODE_HELP");

                        helpDone();
                    }
                });

                // 历史记录<br>
                popupWindow_TopMenus.findViewById(R.id.textViewMenusHistory).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();

                        CAD_setUmengDataAnalysis("CALL_CMD_EDITMODE_HISTORY");

                        historyDone(false);
                    }
                });

                // 切换到浏览模式<br>
                popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeLook).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();

                        hideViewTag();

                        // Pending command input and keyword prompts are cancelled before the open
                        // mode changes.
                        runCommandInputPanelCancel();
                        runCommandKeyWordCancel();

                        changeOpenModeDone(false);
                    }
                });

                // 切换到编辑模式<br>
                popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // From chat the switch is refused with a toast and the popup stays open,
                        // because dismiss is called only in the other branch.
                        if ("chat".equalsIgnoreCase(openFileFromKey)) {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.chat_edit_mode_tips));
                        } else {
                            popupWindowTopMenus.dismiss();

                            hideViewTag();

                            runCommandInputPanelCancel();
                            runCommandKeyWordCancel();

                            changeOpenModeDone(false);
                        }
                    }
                });

                // 批注多媒体附件下载<br>
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteMediaDownload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked before dismissing, so a rapid second tap returns with no effect
                        // and the download starts only once.
                        if (GCFastClickUtils.isFastClick()) {
                            return;
                        }

                        popupWindowTopMenus.dismiss();

                        // The download starts only when the network check passes; otherwise the
                        // popup is already closed and nothing more happens.
                        if (checkNetworkAvailable(true)) {
                            downloadNoteInfoMediaData();
                        }
                    }
                });

                // 图纸类型判断扩展<br>
                if (CADNoteInfoUtils.isSupportFileType_NoteInfo(m_OpenFilePath_Current)) {
                    // This is decided only once, when the popup is first built, from the path
                    // current at that moment. Later calls reuse the popup and do not check it
                    // again.
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteMediaDownload).setVisibility(View.VISIBLE);
                    popupWindow_TopMenus.findViewById(R.id.lineNoteMediaDownload).setVisibility(View.VISIBLE);
                } else {
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteMediaDownload).setVisibility(View.GONE);
                    popupWindow_TopMenus.findViewById(R.id.lineNoteMediaDownload).setVisibility(View.GONE);
                }

                // 显示批注<br>
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();

                        // The popup closes even when the function point is unavailable; the
                        // preference and the item pair change only when it is available.
                        if (checkFunctionPointAvailable("mcv_drawing_note_hide_annotation")) {
                            CAD_setUmengDataAnalysis("CALL_NOTE_SHOW_SWITCH_BUTTON");

                            // Persisted, so the choice outlasts this popup and is read back on the
                            // next show.
                            AppSharedPreferences.getInstance().setCMDNoteStatus(true);

                            popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).setVisibility(View.GONE);
                            if (null != badgeView_textViewMenusNoteShow) {
                                badgeView_textViewMenusNoteShow.hide();
                            }

                            popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).setVisibility(View.VISIBLE);
                            if (null != badgeView_textViewMenusNoteHide) {
                                badgeView_textViewMenusNoteHide.show();
                            }
                        }
                    }
                });

                // 隐藏批注<br>
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();

                        if (checkFunctionPointAvailable("mcv_drawing_note_hide_annotation")) {
                            CAD_setUmengDataAnalysis("CALL_NOTE_SHOW_SWITCH_BUTTON");

                            AppSharedPreferences.getInstance().setCMDNoteStatus(false);

                            popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).setVisibility(View.VISIBLE);
                            if (null != badgeView_textViewMenusNoteShow) {
                                badgeView_textViewMenusNoteShow.show();
                            }

                            popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).setVisibility(View.GONE);
                            if (null != badgeView_textViewMenusNoteHide) {
                                badgeView_textViewMenusNoteHide.hide();
                            }
                        }
                    }
                });
                // 检查权限<br>
                if (checkFunctionPointShow("mcv_drawing_note_hide_annotation")) {
                    // Badges are created only when the function point is shown; otherwise both
                    // note items are hidden and their badge fields stay null.
                    badgeView_textViewMenusNoteShow = new BadgeView(CADFilesActivity.this, popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow));
                    badgeView_textViewMenusNoteShow.setHeight(20);
                    badgeView_textViewMenusNoteShow.setWidth(20);
                    badgeView_textViewMenusNoteShow.setBadgePosition(2);
                    badgeView_textViewMenusNoteShow.setBackgroundResource(R.drawable.vip_mark_pay);
                    // 免费
                    if (checkFunctionPointShowFree("mcv_drawing_note_hide_annotation")) {
                        // The paid mark is the default and is replaced when the function point is
                        // free.
                        badgeView_textViewMenusNoteShow.setBackgroundResource(R.drawable.vip_mark_null);
                    }
                    badgeView_textViewMenusNoteShow.setBadgePosition(2);

                    badgeView_textViewMenusNoteHide = new BadgeView(CADFilesActivity.this, popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide));
                    badgeView_textViewMenusNoteHide.setHeight(20);
                    badgeView_textViewMenusNoteHide.setWidth(20);
                    badgeView_textViewMenusNoteHide.setBadgePosition(2);
                    badgeView_textViewMenusNoteHide.setBackgroundResource(R.drawable.vip_mark_pay);
                    // 免费
                    if (checkFunctionPointShowFree("mcv_drawing_note_hide_annotation")) {
                        badgeView_textViewMenusNoteHide.setBackgroundResource(R.drawable.vip_mark_null);
                    }
                    badgeView_textViewMenusNoteHide.setBadgePosition(2);
                } else {
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).setVisibility(View.GONE);
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).setVisibility(View.GONE);
                }

                // 显示测量结果<br>
                popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();

                        if (checkFunctionPointAvailable("mcv_drawing_measure_hide_result")) {
                            BaseActivity.setUmengDataAnalysis("Cmd_Measure_Mark_Result", "更多-显示测量结果");

                            ApplicationStone.getInstance().getJNIMethodCall().SetMeasureResultVisibility(true);

                            popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).setVisibility(View.GONE);
                            if (null != badgeView_textViewMenusMeasureResultShow) {
                                badgeView_textViewMenusMeasureResultShow.hide();
                            }

                            popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).setVisibility(View.VISIBLE);
                            if (null != badgeView_textViewMenusMeasureResultHide) {
                                badgeView_textViewMenusMeasureResultHide.show();
                            }
                        }
                    }
                });

                // 隐藏测量结果
                popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();

                        if (checkFunctionPointAvailable("mcv_drawing_measure_hide_result")) {
                            BaseActivity.setUmengDataAnalysis("Cmd_Measure_Mark_Result", "更多-隐藏测量结果");

                            ApplicationStone.getInstance().getJNIMethodCall().SetMeasureResultVisibility(false);

                            popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).setVisibility(View.VISIBLE);
                            if (null != badgeView_textViewMenusMeasureResultShow) {
                                badgeView_textViewMenusMeasureResultShow.show();
                            }

                            popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).setVisibility(View.GONE);
                            if (null != badgeView_textViewMenusMeasureResultHide) {
                                badgeView_textViewMenusMeasureResultHide.hide();
                            }
                        }
                    }
                });
                // 检查权限
                if (checkFunctionPointShow("mcv_drawing_measure_hide_result")) {
                    badgeView_textViewMenusMeasureResultShow = new BadgeView(CADFilesActivity.this, popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow));
                    badgeView_textViewMenusMeasureResultShow.setHeight(20);
                    badgeView_textViewMenusMeasureResultShow.setWidth(20);
                    badgeView_textViewMenusMeasureResultShow.setBadgePosition(2);
                    badgeView_textViewMenusMeasureResultShow.setBackgroundResource(R.drawable.vip_mark_pay);
                    // 免费
                    if (checkFunctionPointShowFree("mcv_drawing_measure_hide_result")) {
                        badgeView_textViewMenusMeasureResultShow.setBackgroundResource(R.drawable.vip_mark_null);
                    }
                    badgeView_textViewMenusMeasureResultShow.setBadgePosition(2);

                    badgeView_textViewMenusMeasureResultHide = new BadgeView(CADFilesActivity.this, popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide));
                    badgeView_textViewMenusMeasureResultHide.setHeight(20);
                    badgeView_textViewMenusMeasureResultHide.setWidth(20);
                    badgeView_textViewMenusMeasureResultHide.setBadgePosition(2);
                    badgeView_textViewMenusMeasureResultHide.setBackgroundResource(R.drawable.vip_mark_pay);
                    // 免费
                    if (checkFunctionPointShowFree("mcv_drawing_measure_hide_result")) {
                        badgeView_textViewMenusMeasureResultHide.setBackgroundResource(R.drawable.vip_mark_null);
                    }
                    badgeView_textViewMenusMeasureResultHide.setBadgePosition(2);
                } else {
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).setVisibility(View.GONE);
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).setVisibility(View.GONE);
                }

                // 重建<br>
                popupWindow_TopMenus.findViewById(R.id.frameLayoutMenusRegeneration).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();

                        if (checkFunctionPointAvailable("mcv_drawing_view_regen")) {
                            CAD_setUmengDataAnalysis("CALL_CMD_REGEN");

                            ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_REGEN");
                        }

                    }
                });

                // 检查权限
                if (checkFunctionPointShow("mcv_drawing_view_regen")) {
                    // The badge is attached to the text view inside this container, while its show
                    // and hide below follow the container's visibility.
                    popupWindow_TopMenus.findViewById(R.id.frameLayoutMenusRegeneration).setVisibility(View.VISIBLE);

                    badgeView_textViewMenusRegeneration = new BadgeView(CADFilesActivity.this, popupWindow_TopMenus.findViewById(R.id.textViewMenusRegeneration));
                    badgeView_textViewMenusRegeneration.setHeight(20);
                    badgeView_textViewMenusRegeneration.setWidth(20);
                    badgeView_textViewMenusRegeneration.setBadgePosition(2);
                    badgeView_textViewMenusRegeneration.setBackgroundResource(R.drawable.vip_mark_pay);
                    // 免费
                    if (checkFunctionPointShowFree("mcv_drawing_view_regen")) {
                        badgeView_textViewMenusRegeneration.setBackgroundResource(R.drawable.vip_mark_null);
                    }
                    badgeView_textViewMenusRegeneration.setBadgePosition(2);
                } else {
                    popupWindow_TopMenus.findViewById(R.id.frameLayoutMenusRegeneration).setVisibility(View.GONE);
                }

                // 设置
                popupWindow_TopMenus.findViewById(R.id.textViewMenusSetting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();

                        runCommandInputPanelCancel();
                        runCommandKeyWordCancel();

                        hideViewTag();

                        hideToolbar();

                        Intent intent = new Intent(mContext, AppSettingActivity.class);
                        // CLEAR_TOP brings an existing settings screen in this task forward and
                        // removes what is above it; its result returns with request code 444.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("extra_screen_mode", true);
                        intent.putExtra("extra_open_mode", intCurrentOpenModeValue);
                        intent.putExtra("fileFrom", openFileFromKey);
                        startActivityForResult(intent, 444);
                    }
                });
            }

            // 显示/隐藏批注<br>
            if (AppSharedPreferences.getInstance().getCMDNoteStatus()) {
                // The note items follow the stored preference on each show, so a toggle made
                // through the listeners is reflected the next time, even though the popup is
                // reused.
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).setVisibility(View.GONE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).setVisibility(View.VISIBLE);
            } else {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).setVisibility(View.VISIBLE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).setVisibility(View.GONE);
            }

            // 显示/隐藏测量结果<br>
            if (ApplicationStone.getInstance().getJNIMethodCall().IsMeasureResultVisibility()) {
                // Measurement visibility is held on the native side; the menu asks for it on each
                // show rather than keeping its own flag.
                popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).setVisibility(View.GONE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).setVisibility(View.VISIBLE);
            } else {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).setVisibility(View.VISIBLE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).setVisibility(View.GONE);
            }

            // 文件打开模式 OCF文件不能切换编辑模式<br>
            if ("chat".equalsIgnoreCase(openFileFromKey)) {
                // From chat neither mode item nor their separator is shown; the edit listener also
                // refuses the switch with a toast.
                popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeEdit).setVisibility(View.GONE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeLook).setVisibility(View.GONE);
                popupWindow_TopMenus.findViewById(R.id.viewLineMenusOpenModeEdit).setVisibility(View.GONE);
            } else {
                // OCF files offer neither mode switch and also lose the note and measurement
                // items. This overrides the preference and native-state choices above, and the
                // later function-point checks can only hide more.
                if (isOcfFile) {
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeLook).setVisibility(View.GONE);
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeEdit).setVisibility(View.GONE);
                    // 隐藏批注<br>
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).setVisibility(View.GONE);
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).setVisibility(View.GONE);
                    // 隐藏测量结果<br>
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).setVisibility(View.GONE);
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).setVisibility(View.GONE);
                } else {
                    // At 0 only the switch-to-edit item is offered; at any other value, including
                    // the default 1, only the switch-to-browse item is offered.
                    if (0 == intCurrentOpenModeValue) {
                        popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeLook).setVisibility(View.GONE);
                        popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeEdit).setVisibility(View.VISIBLE);
                    } else {
                        popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeLook).setVisibility(View.VISIBLE);
                        popupWindow_TopMenus.findViewById(R.id.textViewMenusOpenModeEdit).setVisibility(View.GONE);
                    }
                }
            }

            // Regeneration is offered only in model space of a drawing that is not 3D. Model space
            // is read from the native side here, not from isModelSpace.
            if (ApplicationStone.getInstance().getJNIMethodCall().isModelSpace()) {
                if (is3DDwgNow()) {
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusRegeneration).setVisibility(View.GONE);
                } else {
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusRegeneration).setVisibility(View.VISIBLE);
                }
            } else {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusRegeneration).setVisibility(View.GONE);
            }

            // 3D drawings never show the note items; this overrides the preference-based choice
            // above.
            if (is3DDwgNow()) {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).setVisibility(View.GONE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).setVisibility(View.GONE);
            }

            // 未编辑的新建文件和RAR/ZIP文件不显示文件信息<br>
            if ( (isNewFile && !boolFileStatusEdit) && (GCFileUtils.getFileName(m_OpenFilePath_Current).endsWith(".new.dwg")) ) {
                // Hidden only when all three hold: the file is new, it is not yet saved as
                // editable, and its name ends in ".new.dwg". For example "a.new.dwg" with
                // isNewFile true and boolFileStatusEdit false hides the item; once
                // boolFileStatusEdit is true it shows again.
                popupWindow_TopMenus.findViewById(R.id.textViewMenusFileInfo).setVisibility(View.GONE);
            } else if (isFile_RAR_ZIP) {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusFileInfo).setVisibility(View.GONE);
            } else {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusFileInfo).setVisibility(View.VISIBLE);
            }

            // The same rule as for the regeneration text view, applied to its container. The
            // container's visibility, not the text view's, drives the separator and badge below,
            // and the function-point check further down can still hide it.
            if (ApplicationStone.getInstance().getJNIMethodCall().isModelSpace()) {
                if (is3DDwgNow()) {
                    popupWindow_TopMenus.findViewById(R.id.frameLayoutMenusRegeneration).setVisibility(View.GONE);
                } else {
                    popupWindow_TopMenus.findViewById(R.id.frameLayoutMenusRegeneration).setVisibility(View.VISIBLE);
                }
            } else {
                popupWindow_TopMenus.findViewById(R.id.frameLayoutMenusRegeneration).setVisibility(View.GONE);
            }

            if (is3DDwgNow()) {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusFileExport).setVisibility(View.GONE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusSetting).setVisibility(View.GONE);
            } else {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusFileExport).setVisibility(View.VISIBLE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusSetting).setVisibility(View.VISIBLE);
            }

            // This has the final say on the export item and overrides the choice made just above.
            // Files opened from chat never get export; otherwise 3D views do not. The setting item
            // keeps the visibility set above.
            if ("chat".equalsIgnoreCase(openFileFromKey)) {
                // 聊天室文件不能导出<br>
                popupWindow_TopMenus.findViewById(R.id.textViewMenusFileExport).setVisibility(View.GONE);
            } else {
                if (is3DDwgNow()) {// 3D视图不能进行文件另存操作
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusFileExport).setVisibility(View.GONE);
                } else {
                    popupWindow_TopMenus.findViewById(R.id.textViewMenusFileExport).setVisibility(View.VISIBLE);
                }
            }

            // These checks must stay after every rule above that can make the note, measurement or
            // regeneration items VISIBLE. The preference and native-state checks always make one
            // item of each pair visible, so without these a user lacking the function point would
            // see that item again on every later show.
            if (!checkFunctionPointShow("mcv_drawing_note_hide_annotation")) {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).setVisibility(View.GONE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).setVisibility(View.GONE);
            }

            if (!checkFunctionPointShow("mcv_drawing_measure_hide_result")) {
                popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).setVisibility(View.GONE);
                popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).setVisibility(View.GONE);
            }

            if (!checkFunctionPointShow("mcv_drawing_view_regen")) {
                popupWindow_TopMenus.findViewById(R.id.frameLayoutMenusRegeneration).setVisibility(View.GONE);
            }

            // Line<br>
            if ((View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).getVisibility()) || (View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).getVisibility())) {
                // Each separator follows the final visibility of its item, so these blocks must
                // come after all visibility rules. If one runs earlier, a separator can stay above
                // an item that is later hidden, or be missing above one that is later shown.
                popupWindow_TopMenus.findViewById(R.id.lineNoteShowStatus).setVisibility(View.VISIBLE);
            } else {
                popupWindow_TopMenus.findViewById(R.id.lineNoteShowStatus).setVisibility(View.GONE);
            }

            if ((View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).getVisibility()) || (View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).getVisibility())) {
                popupWindow_TopMenus.findViewById(R.id.lineMeasureResultShowStatus).setVisibility(View.VISIBLE);
            } else {
                popupWindow_TopMenus.findViewById(R.id.lineMeasureResultShowStatus).setVisibility(View.GONE);
            }

            if (View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.frameLayoutMenusRegeneration).getVisibility()) {
                popupWindow_TopMenus.findViewById(R.id.lineRegenerationShowStatus).setVisibility(View.VISIBLE);
            } else {
                popupWindow_TopMenus.findViewById(R.id.lineRegenerationShowStatus).setVisibility(View.GONE);
            }

            // Badge<br>
            if (View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteShow).getVisibility()) {
                // Each badge is shown or hidden to match its item's final visibility on every
                // show, so this must follow the visibility rules. A badge is null when its
                // function point was not shown when the popup was built, and is then skipped.
                if (null != badgeView_textViewMenusNoteShow) {
                    badgeView_textViewMenusNoteShow.show();
                }
            } else {
                if (null != badgeView_textViewMenusNoteShow) {
                    badgeView_textViewMenusNoteShow.hide();
                }
            }

            if (View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.textViewMenusNoteHide).getVisibility()) {
                if (null != badgeView_textViewMenusNoteHide) {
                    badgeView_textViewMenusNoteHide.show();
                }
            } else {
                if (null != badgeView_textViewMenusNoteHide) {
                    badgeView_textViewMenusNoteHide.hide();
                }
            }

            if (View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultShow).getVisibility()) {
                if (null != badgeView_textViewMenusMeasureResultShow) {
                    badgeView_textViewMenusMeasureResultShow.show();
                }
            } else {
                if (null != badgeView_textViewMenusMeasureResultShow) {
                    badgeView_textViewMenusMeasureResultShow.hide();
                }
            }

            if (View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.textViewMenusMeasureResultHide).getVisibility()) {
                if (null != badgeView_textViewMenusMeasureResultHide) {
                    badgeView_textViewMenusMeasureResultHide.show();
                }
            } else {
                if (null != badgeView_textViewMenusMeasureResultHide) {
                    badgeView_textViewMenusMeasureResultHide.hide();
                }
            }

            if (View.VISIBLE == popupWindow_TopMenus.findViewById(R.id.frameLayoutMenusRegeneration).getVisibility()) {
                if (null != badgeView_textViewMenusRegeneration) {
                    badgeView_textViewMenusRegeneration.show();
                }
            } else {
                if (null != badgeView_textViewMenusRegeneration) {
                    badgeView_textViewMenusRegeneration.hide();
                }
            }

            // 全屏Touch<br>
            popupWindow_TopMenus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the menu's own background, outside any item, closes it; this
                    // listener is set again on every show.
                    if (null != popupWindowTopMenus) {
                        popupWindowTopMenus.dismiss();
                    }
                }
            });
            popupWindowTopMenus.showAsDropDown(v);
        } catch (Exception exception) {
            // If anything throws before showAsDropDown, the failure is only printed and the menu
            // is not shown for this call.
            exception.printStackTrace();
        }
    }

    // Cad跳转页面标记<br>
    public String openFileFromKey = "";

    /**
     * Together with boolFileStatusEdit and the ".new.dwg" name, this decides whether the file info
     * item is hidden.
     */
    public boolean isNewFile = false;// 是否是新建

    public boolean boolFileStatusEdit = false;// 是否已保存为可编辑模式<br>

    /**
     * When true, the file info item is hidden.
     */
    public boolean isFile_RAR_ZIP = false;// 是否是RAR/ZIP文件<br>

    /**
     * Null until the menu is first shown; after that, it and popupWindow_TopMenus are reused for
     * every later show.
     */
    private PopupWindow popupWindowTopMenus = null;
    private View popupWindow_TopMenus = null;

    /**
     * 0 offers switching to edit; any other value offers switching to browse. The value is also
     * passed to the settings screen.
     */
    public int intCurrentOpenModeValue = 1;
}
