/*
 * Shows the drawing files found on device storage as a list or grid and lets the user open,
 * rename, delete, move, copy, upload, share or favorite them, one at a time from a long-press menu
 * or in bulk from an edit mode. Files come from a cache or a full storage scan on a worker thread;
 * both post the result to handlerFragmentChild, which installs it, reapplies filter and sort, and
 * hides the progress UI. m_ListFileModelsFilterAll holds everything loaded and m_ListFileModels
 * what is shown; they are the same object when no type filter is set. One adapter serves whichever
 * view is visible, and selection matches rows by path.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.base.GlideRoundTransformation;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab1_1 extends BaseFragment {

    private ListView appDataShow_ListView;
    private GridViewWithHeaderAndFooter appDataShow_GridView;
    /**
     * Each mode's scroll view sits inside its own refresh layout. Only the layout for the current
     * mode is visible, and both start disabled until a scroll back to the top enables them.
     */
    private SwipeRefreshLayout swipeRefreshLayoutGrid, swipeRefreshLayoutList;
    /**
     * Back-to-top footers built in code by addFooterView rather than taken from the layout;
     * onScroll and showEditMode decide when they show.
     */
    private TextView textViewBackToTopGrid, textViewBackToTopList;

    private View viewOperationToolBarTop, viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount, textViewFileFilter, textViewFileSort;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;

    /**
     * Single adapter, rebuilt by setDataAdapter on every mode switch because list and grid rows
     * use different item layouts. Edit-mode, selection, filter and sort changes all redraw through
     * it, so most methods do nothing or fail quietly before it exists.
     */
    private QuickAdapter<FileModel> mQuickAdapter;
    /**
     * Rows currently shown, after the type filter and sort. It is either the master list itself or
     * a filtered list built from it, and every position handed to a click or menu listener indexes
     * into it.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Display mode, flipped by the show-mode button. It is read while binding rows, when picking
     * which refresh spinner to stop and when choosing the analytics label for an opened file.
     */
    private boolean isGridView = false;

    /**
     * Selected items in edit mode. They are matched to rows by file path, not by object identity,
     * so checkboxes still match after a reload creates new model objects.
     */
    private List<FileModel> m_ListFileModelSelected = new ArrayList<FileModel>();

    private Context mContext;
    private FragmentTab0 m_FragmentTab0Title;
    /**
     * Master list of everything last loaded. The handler replaces it on each load, deletes remove
     * entries from it, and the type filter always rebuilds the shown list from it.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<FileModel>();

    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * Scan progress dialog, created on the first showDataLoadingProgress call and reused
     * afterwards.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    private final String strCurrectPath = "";
    /**
     * boolEditMode is flipped only by the handler message. isLoadFirst stays true until
     * firstLoadData has storage permission and starts the first cached load; onResume sets it
     * again to force a reload when nothing is shown.
     */
    private boolean boolEditMode = false, isLoadFirst = true;

    /**
     * Load paths post WHAT_UPDATE_DATA_COMPLETE on success and WHAT_ALL_COMPLETE on failure; the
     * other two codes toggle edit mode and apply select-all or clear.
     */
    private static final int WHAT_SET_EDIT_MODE_COMPLETE = 0x1;
    private static final int WHAT_UPDATE_DATA_COMPLETE = 0x64;
    private static final int WHAT_SELECT_ALL_COMPLETE = 0x2;
    private static final int WHAT_ALL_COMPLETE = 0x190;

    /**
     * Raw screen Y of the last touch-down and of the latest move. One pair is shared by the list,
     * the grid and both refresh layouts because all four use the same listener.
     */
    private float startPointY = 0f, lastPointY = 0f;

    /**
     * Shows or hides the FragmentTab0 title bar when a drag travels more than 100 pixels
     * vertically from the touch-down point, outside edit mode only. Down at y=500 then a move to
     * y=620 gives 120 > 100, so the bar shows; a move to y=380 is 120 upward, so it hides. Moves
     * within 100 pixels change nothing. Returning false leaves the event to the view, so scrolling
     * and item clicks still work.
     */
    private final View.OnTouchListener OnViewTouchUp_Down = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //判断上下滑动事件，设置TitleView的显示/隐藏
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startPointY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastPointY = event.getRawY();
                    if ((lastPointY - startPointY) > 100f) {
                        if (m_FragmentTab0Title != null && !boolEditMode) {
                            m_FragmentTab0Title.showTitleBar();
                        }
                    } else if ((startPointY - lastPointY) > 100f) {
                        if (m_FragmentTab0Title != null && !boolEditMode) {
                            m_FragmentTab0Title.hideTitleBar();
                        }
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * Tap handler shared by the list and grid. The size check rejects positions past the data,
     * such as the back-to-top footer, whose position equals the list size. In edit mode a tap
     * toggles the item in the selection and ad rows are ignored; otherwise a tap opens the item
     * only if it still exists on disk and is a regular file, so tapping a folder does nothing.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && m_ListFileModels.size() > position) {
                    if (boolEditMode) {
                        // 判断是否是广告
                        if (isAdDataShow(m_ListFileModels.get(position))) {
                            return;
                        }
                        //选择操作
                        if (checkFileModelSelected(m_ListFileModels.get(position))) {
                            removeFileModelSelected(m_ListFileModels.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModels.get(position));
                        }
                    } else {
                        final String filePath = m_ListFileModels.get(position).getFilePath();
                        File fileTemp = new File(filePath);
                        // The shown list may be stale, so a file removed since the last scan gets
                        // a toast instead of being opened.
                        if (!fileTemp.exists()) {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_file_notexist));
                            return;
                        }
                        if (fileTemp.isFile()) {
                            // The analytics label records whether the drawing was opened from the
                            // grid or from the list.
                            if (isGridView) {
                                JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "ALLFILES_THUMBNAIL");
                            } else {
                                JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "ALLFILES_LIST");
                            }
                            // 打开文件
                            GCFileUtils.openFileByApp(mContext, "local", filePath, false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Long-press opens the per-item menu outside edit mode. Returning true consumes the gesture,
     * so the tap handler does not also fire on release. showEditMode detaches this listener while
     * editing, so the boolEditMode test here is a second guard.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            try {
                if (!boolEditMode && m_ListFileModels != null && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size()) {
                    showDialogOperatioMenus_Share(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };

    private final int intFolderCount = 0;

    private boolean boolCancelLoading = false;

    /**
     * Handler bound to the looper of the thread that creates the fragment; worker threads post
     * results here instead of touching views. It is the only place boolEditMode is flipped and the
     * only place a loaded list becomes the master list.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_SET_EDIT_MODE_COMPLETE:
                    // The flag is flipped before showEditMode, which reads it to decide which
                    // state to apply.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case WHAT_SELECT_ALL_COMPLETE:
                    // msg.obj must be a Boolean: true selects every non-ad shown row, false clears
                    // the selection. The bottom toolbar is then re-evaluated for the new
                    // selection.
                    boolean boolAll = (boolean) msg.obj;
                    if (boolAll) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                case WHAT_UPDATE_DATA_COMPLETE:
                    try {
                        // A null payload becomes an empty list, so the views are cleared rather
                        // than left with old rows. Both fields then point at the same list;
                        // filterFileModelsShow derives the shown list and sortFileModelsShow sorts
                        // it and refills the adapter. With no filter active the sort reorders the
                        // master list as well.
                        List<FileModel> listDATA = new ArrayList<FileModel>();
                        if (msg.obj != null) {
                            listDATA = (List<FileModel>) msg.obj;
                        }
                        if (listDATA == null) {
                            listDATA = new ArrayList<FileModel>();
                        }
                        m_ListFileModelsFilterAll = listDATA;
                        m_ListFileModels = m_ListFileModelsFilterAll;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when installing the data threw, so the progress dialog and spinner
                    // are hidden after any update message.
                    hideDataLoadingProgress();
                    break;
                // Posted by the load threads when they throw. Only the progress UI is cleared; the
                // displayed data is left as it was.
                case WHAT_ALL_COMPLETE:

                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * strSelectFilter and strSelectSort hold the labels chosen in the popup; strSortValue is the
     * key passed to the sorter (fileName, fileDate, fileSize or fileType) and boolSortAsc its
     * direction. getDefaultSortValue loads the last saved key and direction from preferences.
     */
    private String strSelectFilter = "", strSelectSort = "", strSortValue = "fileName";
    private boolean boolSortAsc = true;

    public FragmentTab1_1() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragmentTab1_1.
     */
    public static FragmentTab1_1 newInstance(String param1, int param2) {
        FragmentTab1_1 fragment = new FragmentTab1_1();
        Bundle args = new Bundle();
        // Both values go into the arguments Bundle through putSerializable under param1 and
        // param2; the int is boxed to an Integer.
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * When the fragment is shown and the flag is still set, it is only cleared; otherwise
     * firstLoadData is called, which itself checks isLoadFirst before doing anything.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            GCLogUtils.d("StoneTest Fragment0_1", "onHiddenChanged隐藏=" + System.currentTimeMillis());
        } else {
            GCLogUtils.d("StoneTest Fragment0_1", "onHiddenChanged可见=" + System.currentTimeMillis());
            if (!isLoadFirst) {
                firstLoadData();
            } else {
                isLoadFirst = false;
            }
        }
    }


    /**
     * Loads only while visible. The first resume starts the cached load; later resumes reload only
     * when nothing is shown, such as after an earlier attempt without storage permission posted an
     * empty list, by setting isLoadFirst so firstLoadData passes its guard.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) {
            GCLogUtils.d("StoneTest Fragment0_1", "onResume隐藏=" + System.currentTimeMillis());
        } else {
            //第一次进入
            if (isLoadFirst) {
                firstLoadData();
            } else {
                // 无数据时重新加载
                if (m_ListFileModels == null || m_ListFileModels.size() < 1) {
                    isLoadFirst = true;
                    firstLoadData();
                }
            }
        }
    }

    /**
     * 首次加载数据
     */
    private void firstLoadData() {
        // 检查权限
        if (isLoadFirst) {
            // The storage check depends on the distribution channel: one branch uses
            // hasPermissionStorage, the other hasPermissionStorage_Android11. Without permission
            // an empty list is posted so the views and progress settle on an empty result, and
            // isLoadFirst stays true so a later resume can retry.
            if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
                if (!GCPermissionUtils.hasPermissionStorage(mContext)) {
                    Message msg0 = handlerFragmentChild.obtainMessage();
                    msg0.what = WHAT_UPDATE_DATA_COMPLETE;
                    msg0.obj = new ArrayList<FileModel>();
                    handlerFragmentChild.sendMessage(msg0);
                    return;
                }
            } else {
                if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
                    Message msg0 = handlerFragmentChild.obtainMessage();
                    msg0.what = WHAT_UPDATE_DATA_COMPLETE;
                    msg0.obj = new ArrayList<FileModel>();
                    handlerFragmentChild.sendMessage(msg0);
                    return;
                }
            }

            // Cleared before loading so a repeated resume or show does not start a second first
            // load; true asks the cache loader to show the progress dialog.
            isLoadFirst = false;
            getLocalFileModelsByCacheData(true);
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // Codes 546, 819 and 1118481 carry a Boolean and reload from the cache without a dialog
        // only when it is true; 2236962 passes the grid to the activity's onScreenChangen; 1118719
        // calls startRefreshAd for slots "1" and "9"; 3355647 reloads from the cache
        // unconditionally. Every other code, including the 273 this fragment sends after rename
        // and delete, is ignored here.
        switch (eventData.getCode()) {
            case 546:
            case 819:
            case 1118481:
                boolean boolRefresh = (boolean) eventData.getData();
                if (boolRefresh) {
                    getLocalFileModelsByCacheData(false);
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 1118719:
                getHoldingActivity().startRefreshAd("1", 3);
                getHoldingActivity().startRefreshAd("9", 3);
                break;
            case 3355647:
                getLocalFileModelsByCacheData(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Request codes pair with the screens started here: 112 for move or copy, 109 for file
     * details, 123 for search. On RESULT_OK each reloads from the cache, and 112 also empties the
     * selection because the selected paths may no longer be valid. For 111 the permission is
     * checked again and, if granted, a full scan with the progress dialog runs instead of a cache
     * read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                if (GCDeviceUtils.isAppUmengChannel_GooglePlay(ApplicationStone.getInstance())) {
                    if (GCPermissionUtils.hasPermissionStorage(ApplicationStone.getInstance())) {
                        getLocalFileModels(true);
                    }
                } else {
                    if (GCPermissionUtils.hasPermissionStorage_Android11(ApplicationStone.getInstance())) {
                        getLocalFileModels(true);
                    }
                }
                break;
            case 112:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        getLocalFileModelsByCacheData(false);
                        clearFileModelSelected();
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        break;
                }
                break;
            case 109:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        getLocalFileModelsByCacheData(false);
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        break;
                }
                break;
            case 123:
                switch (resultCode) {
                    case Activity.RESULT_OK://需要刷新数据
                        getLocalFileModelsByCacheData(false);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches the visible container to match isGridView, hiding the other mode's refresh layout
     * first. A new adapter is built each time because the two modes use different item layouts.
     */
    private void setDataAdapter() {

        if (isGridView) {
            // 切换到网格显示模式
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
            // The grid branch pushes the shown list in its current order.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } else {
            // 切换到列表显示模式
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
            // The list branch fills the new adapter through sortFileModelsShow, which sorts the
            // shown list in place before replacing the adapter's rows.
            sortFileModelsShow();
        }
    }

    /**
     * Both adapters bind rows through HelperHolderView and differ only in the item layout, which
     * is why the binder checks for ids that exist in one layout but not the other.
     */
    private QuickAdapter<FileModel> getQuickAdapter() {
        if (isGridView) {
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_grid_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel fileModel) {
                    HelperHolderView(helper, fileModel);
                }
            };
        } else {
            return new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_local, m_ListFileModels) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel fileModel) {
                    HelperHolderView(helper, fileModel);
                }
            };
        }
    }

    /**
     * Binds one row for either layout. Edit mode shows the selection checkbox and hides the detail
     * button, while browse mode does the reverse. Ad containers present in a layout are hidden and
     * the item container is shown, so every row bound here renders as a file or folder. Any
     * exception is caught, leaving that row partly bound.
     */
    private void HelperHolderView(BaseAdapterHelper helper, final FileModel fileModel) {

        try {
            //编辑模式角标显示、隐藏
            if (boolEditMode) {
                //编辑模式
                helper.setVisible(R.id.checkBoxFileSelect, true);
                helper.setVisible(R.id.imageViewFileDetail, false);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, false);
                }
            } else {
                //浏览模式
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.setVisible(R.id.imageViewFileDetail, true);
                if (isGridView) {
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
            }
            //Grid视图，区分广告与文件夹
            if (helper.getView(R.id.viewEditMode) != null) {
                helper.setVisible(R.id.viewEditMode, false);
            }
            // 列表视图，区分广告与文件夹
            if (helper.getView(R.id.adLayout) != null) {
                helper.setVisible(R.id.adLayout, false);
            }
            //集成视图区分广告与文件夹
            if (helper.getView(R.id.itemADLinearLayout) != null) {
                helper.setVisible(R.id.itemADLinearLayout, true);
            }

            //是否选择项
            helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(fileModel));
            //文件名称
            helper.setText(R.id.textViewFileName, fileModel.getFileName());
            // 时间
            helper.setText(R.id.textViewFileDate, fileModel.getFileDateShow());
            // 文件大小
            helper.setText(R.id.textViewFileSize, fileModel.getFileSizeShow());

            // 批注图标
            if (CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
                helper.setVisible(R.id.imageViewFileNoteIcon, true);
            } else {
                helper.setVisible(R.id.imageViewFileNoteIcon, false);
            }
            //默认文件封面、文件夹
            final int resourceIcon = GCFileUtils.getFileIcon(fileModel.isDir(), fileModel.getFilePath());
            helper.setImageResource(R.id.imageViewFileIcon, resourceIcon);
            // List rows give DWG files a dark rounded backing and 3D files a separate one; grid
            // rows back only 3D files. The background is reset to transparent first because row
            // views are recycled and could otherwise keep a previous item's backing.
            if (!isGridView) {
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileName()) && !fileModel.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                } else if (ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                }
            } else {
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                if (ApplicationStone.getInstance().isSupportFileType_3D(fileModel.getFileName()) && !fileModel.isDir()) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                }
            }

            //无缩略图时加载本地缩略图
            if (TextUtils.isEmpty(fileModel.getFileIcon())) {
                getHoldingActivity().loadLocalThumbnailPic(fileModel);
            }
            if (!TextUtils.isEmpty(fileModel.getFileIcon())) {
                getHoldingActivity().defaultLoadImage2View(mContext, new File(fileModel.getFileIcon()), helper.getView(R.id.imageViewFileIcon), resourceIcon, resourceIcon);
            }
            //判断收否是文件，文件显示大小
            helper.setVisible(R.id.textViewFileSize, !fileModel.isDir());

            //文件详细信息
            helper.setTag(R.id.imageViewFileDetail, helper.getPosition());
            helper.setOnClickListener(R.id.imageViewFileDetail, ListItemClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the tag to an int through its string form; detailFile then bounds-checks it against
     * the shown list.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileDetail) {
                int intPosition = Integer.valueOf(v.getTag().toString());
                detailFile(intPosition);
            }
        }
    };

    /**
     * Looks up and wires every view once. Order matters: textViewFileSort must be found before
     * getDefaultSortValue writes its label, and both scroll views must be found before
     * addFooterView attaches footers to them. Everything runs inside one try block, so a failure
     * part way leaves the later views unwired.
     */
    private void initView(View view) {
        try {
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            // 编辑view显示多选、过滤选择
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // A click has already flipped the checkbox, so isChecked is the new state: checked
            // selects every non-ad row, unchecked clears the selection.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModels);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            // 底部View菜单
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            // 文件新建、搜索、视图
            imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_HOME_ALLFILES_SEARCH");
                    Intent intent = new Intent(mContext, FileSearchActivity.class);
                    // Search results return as request 123, which reloads from the cache on
                    // RESULT_OK; the search type value 22 is passed through unchanged.
                    intent.putExtra("File_search_type", 22);
                    startActivityForResult(intent, 123);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 判断当前视图，切换视图
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            // 排序、过滤
            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The filter and sort buttons open the same popup with different option lists
                    // and their current label; showPopupWindowFilterAndSort tells the two apart by
                    // the anchor view's id.
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // Restores the saved sort here, after textViewFileSort exists and before any data is
            // loaded, so the first load sorts with the saved key.
            getDefaultSortValue();

            // 显示数据
            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            //视图底部添加返回顶部
            addFooterView();
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            swipeRefreshLayoutList.setEnabled(false);
            // Pull-to-refresh starts disabled; onScroll enables it only when the first row is at
            // the top outside edit mode. Without permission, the first channel branch shows the
            // activity's pre-permission screen unless the read permission was recorded as refused,
            // in which case it requests permissions directly; the other branch sends message 333
            // to the activity handler. With permission a full scan runs without the dialog, the
            // spinner serving as progress, and ad slot "9" is refreshed.
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
                        if (!GCPermissionUtils.hasPermissionStorage(mContext)) {
                            swipeRefreshLayoutList.setRefreshing(false);
                            //权限申请
                            if (!GCPermissionUtils.hasPermissionStorage(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")) {
                                getHoldingActivity().beforePermissionsShow();
                                return;
                            } else {
                                getHoldingActivity().requestPermissionsForApp();
                            }
                        } else {
                            //刷新数据
                            swipeRefreshLayoutList.setRefreshing(true);
                            getHoldingActivity().startRefreshAd("9", 3);
                            getLocalFileModels(false);
                        }
                    } else {
                        if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
                            swipeRefreshLayoutList.setRefreshing(false);
                            getHoldingActivity().handlerMainActivity.sendEmptyMessageDelayed(333, 0);
                        } else {
                            swipeRefreshLayoutList.setRefreshing(true);
                            getHoldingActivity().startRefreshAd("9", 3);
                            getLocalFileModels(false);
                        }
                    }
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    //设置下拉刷新状态
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                    if (!boolEditMode) {
                        if (visibleItemCount < totalItemCount) {
                            textViewBackToTopList.setVisibility(View.VISIBLE);
                        } else {
                            textViewBackToTopList.setVisibility(View.GONE);
                        }
                    }

                }
            });
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            // Same permission and refresh flow as the list, except that no ad slot is refreshed
            // here.
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
                        if (!GCPermissionUtils.hasPermissionStorage(mContext)) {
                            swipeRefreshLayoutGrid.setRefreshing(false);
                            //权限申请
                            if (!GCPermissionUtils.hasPermissionStorage(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")) {
                                getHoldingActivity().beforePermissionsShow();
                                return;
                            } else {
                                getHoldingActivity().requestPermissionsForApp();
                            }
                        } else {
                            //刷新数据
                            swipeRefreshLayoutGrid.setRefreshing(true);
                            getLocalFileModels(false);
                        }
                    } else {
                        if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
                            swipeRefreshLayoutGrid.setRefreshing(false);
                            getHoldingActivity().handlerMainActivity.sendEmptyMessageDelayed(333, 0);
                        } else {
                            swipeRefreshLayoutGrid.setRefreshing(true);
                            getLocalFileModels(false);
                        }
                    }
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    //设置下拉刷新状态
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                    if (!boolEditMode) {
                        if (visibleItemCount < totalItemCount) {
                            textViewBackToTopGrid.setVisibility(View.VISIBLE);
                        } else {
                            textViewBackToTopGrid.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // Null when no fragment with that tag is attached; the touch listener checks for null
            // before using it.
            m_FragmentTab0Title = (FragmentTab0) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab0");

            // All four views share one listener and one start point, so a drag is tracked
            // whichever of them receives it.
            swipeRefreshLayoutList.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_ListView.setOnTouchListener(OnViewTouchUp_Down);
            swipeRefreshLayoutGrid.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_GridView.setOnTouchListener(OnViewTouchUp_Down);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the move or copy screen for one item, passing a one-element path array and an empty
     * folderPath. The result returns as request 112, which reloads from the cache and empties the
     * selection.
     */
    private void moveOrcopyFile(FileModel fileModel, String operateType) {
        if (fileModel != null) {
            ArrayList<String> listPath = new ArrayList<String>();
            listPath.add(fileModel.getFilePath());
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", operateType);
            intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        }
    }

    /**
     * Bulk version of moveOrcopyFile: every selected path goes into the array in selection order,
     * with the same request code 112.
     */
    private void moveOrcopyFileMore(String operateType) {
        try {
            List<String> listPath = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listPath.add(fileModel.getFilePath());
            }
            Intent intent = new Intent(mContext, FileMoveActivity.class);
            intent.putExtra("fileOperateType", operateType);
            intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            intent.putExtra("folderPath", "");
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies boolEditMode to the views; it runs after every toggle and once at startup. Entering
     * persists the flag, removes long-press and pull-to-refresh, hides the filter row and the list
     * footer, and shows the grid footer. Leaving restores long-press and refresh, unticks
     * select-all and empties the selection so the next entry starts clean. Both paths then toggle
     * the main footer, redraw rows so the checkboxes appear or vanish, and tell FragmentTab0 to
     * update its own edit UI.
     */
    private void showEditMode() {
        try {
            if (boolEditMode) {
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                //隐藏移除长按事件
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                //禁止刷新操作
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                textViewBackToTopList.setVisibility(View.GONE);
                textViewBackToTopGrid.setVisibility(View.VISIBLE);
            } else {
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                //添加长按监听
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                //打开刷新操作
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            // Needs the adapter, which is why initDataFragment calls setDataAdapter first.
            mQuickAdapter.notifyDataSetChanged();
            FragmentTab0 mFragmentTab0 = (FragmentTab0) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab0");
            if (mFragmentTab0 != null) {
                mFragmentTab0.showEditMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends without a duplicate check, so callers test checkFileModelSelected first, as the tap
     * handler does. Nothing happens before the adapter exists. refreshFileModelSelected then
     * recomputes the select-all box, the count and the toolbar, overriding the quick tick set
     * here.
     */
    private void addFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModelSelected.add(fileModel);
            if (m_ListFileModels.size() == m_ListFileModelSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    private void removeFileModelSelected(FileModel fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null && fileModel != null) {
                // Walks backward and stops at the first path match, so exactly one entry is
                // removed; paths are compared with GCFileUtils.isCompareFiles rather than by
                // object.
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), m_ListFileModelSelected.get(i).getFilePath())) {
                        m_ListFileModelSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Linear scan of the selection; a null item or selection gives false. It runs for every bound
     * row, so binding cost grows with the selection size.
     */
    private boolean checkFileModelSelected(FileModel fileModel) {
        if (m_ListFileModelSelected != null && fileModel != null) {
            for (FileModel fileModel1 : m_ListFileModelSelected) {
                if (GCFileUtils.isCompareFiles(fileModel.getFilePath(), fileModel1.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModelSelected != null) {
                m_ListFileModelSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Replaces the selection with every row in the given list except ads. A null list leaves the
     * selection unchanged but still redraws, refreshes and logs the select-all event.
     */
    private void addFileModelSelected(List<FileModel> listDATA) {
        if (mQuickAdapter != null) {
            if (listDATA != null) {
                m_ListFileModelSelected.clear();
                for (FileModel fileModel : listDATA) {
                    if (isAdDataShow(fileModel)) {
                        continue;
                    } else {
                        m_ListFileModelSelected.add(fileModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");//全选
        }
    }

    /**
     * Keeps the select-all box, count label, toolbar and FragmentTab0 in step with the selection.
     * Select-all is ticked only when something is selected and the selection is at least as large
     * as the shown list: 5 shown and 5 selected ticks it, 5 shown and 4 selected does not, 0 shown
     * and 0 selected stays unticked. The label reads like "(3)".
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModels == null) {
            m_ListFileModels = new ArrayList<FileModel>();
        }
        if (m_ListFileModelSelected == null) {
            m_ListFileModelSelected = new ArrayList<FileModel>();
        }
        checkBoxSelectAll.setChecked((m_ListFileModels != null) && (m_ListFileModelSelected.size() > 0) && (m_ListFileModels.size() <= m_ListFileModelSelected.size()));
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModelSelected.size()));
        showEditModeOperitionToolsBar();
        FragmentTab0 mFragmentTab0Title = (FragmentTab0) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab0");
        if (mFragmentTab0Title != null) {
            mFragmentTab0Title.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModelSelected.size());
        }
    }

    /**
     * The bottom toolbar appears only in edit mode with at least one item selected. Move, copy and
     * delete are offered in both cases; upload and its spacer are hidden as soon as one selected
     * item is a folder.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode && m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                boolean boolIsFolder = false;
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (fileModel.isDir()) {
                        //上传不支持文件夹
                        boolIsFolder = true;
                        break;
                    }
                }
                if (boolIsFolder) {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.GONE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setVisibility(View.VISIBLE);
                } else {
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUpload).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationUploadSpace).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationCopy).setVisibility(View.VISIBLE);
                    viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setVisibility(View.VISIBLE);
                }
            } else {
                // 隐藏操作菜单菜单
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the details screen for a shown row, passing its position, the source "local" and its
     * path. It returns as request 109, which reloads from the cache on RESULT_OK; out-of-range
     * positions are ignored.
     */
    private void detailFile(int position) {
        if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && position < m_ListFileModels.size()) {
            FileModel fileModel = m_ListFileModels.get(position);
            Intent intent = new Intent(mContext, FileDetailActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("extra_file_from_key", "local");
            intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
            startActivityForResult(intent, 109);

        }
    }

    /**
     * 收藏文件
     */
    private void favoriteFile(FileModel fileModel) {
        // Favorites are stored by ApplicationStone keyed by path, not in the model, so the next
        // long-press menu reflects the change.
        if (fileModel != null) {
            if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
                //已经收藏，移除
                ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
            } else {
                //未收藏,收藏
                ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), "local");
            }
        }
    }

    /**
     * Shows a name dialog prefilled with the base name and the cursor at its end; bad positions
     * and a finishing activity are ignored. A successful rename keeps the extension, moves the
     * recent, favorite and view-tag records to the new path, patches the row in place instead of
     * rescanning, and sends event 273 with true.
     */
    private void renameFile(final int position) {
        try {
            if (m_ListFileModels == null || m_ListFileModels.isEmpty() || position >= m_ListFileModels.size() || getHoldingActivity().isFinishing()) {
                return;
            }
            final FileModel fileModel = m_ListFileModels.get(position);
            final String strFileName_Old = GCFileUtils.getFileNameNoExtension(fileModel.getFileName());

            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                    String strFileName_New = builder.getEditText().getText().toString().trim();
                    // Empty input shows a toast and returns without dismissing, so the user can
                    // correct the name in the open dialog.
                    if (TextUtils.isEmpty(strFileName_New)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                        return;
                    }
                    // An unchanged name, compared ignoring case, just closes the dialog; a change
                    // of letter case alone is therefore not applied.
                    if (strFileName_Old.equalsIgnoreCase(strFileName_New)) {
                        dialog.dismiss();
                        return;
                    }
                    // Files get their type appended back: input plan with type dwg becomes
                    // plan.dwg, while folders keep the bare name. The target is parent + separator
                    // + new name, such as /sdcard/a/plan.dwg, and an existing entry there aborts
                    // with a toast.
                    if (fileModel.isFile()) {
                        strFileName_New = strFileName_New + "." + fileModel.getFileType();
                    }
                    String strFilePath_New = GCFileUtils.getFilePathOfParent(fileModel.getFilePath()) + File.separator + strFileName_New;
                    // 检测同名
                    if (GCFileUtils.isFileExist(strFilePath_New)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                        return;
                    }
                    // 重命名文件，更新UI
                    strFilePath_New = GCFileUtils.renameFile(fileModel.getFilePath(), strFileName_New);
                    if (!TextUtils.isEmpty(strFilePath_New)) {
                        // 修改最近打开记录
                        ApplicationStone.getInstance().updateRecentOpenFiles(fileModel.getFilePath(), strFilePath_New);
                        // 修改收藏记录
                        ApplicationStone.getInstance().updateFavoriteFile(fileModel.getFilePath(), strFilePath_New);
                        // 修改图纸视图标记
                        AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(), strFilePath_New);
                        fileModel.setFilePath(strFilePath_New);
                        fileModel.setFileName(strFileName_New);
                    }
                    // The shown list and the adapter entry are updated at the same position so the
                    // visible row changes without a rescan.
                    m_ListFileModels.set(position, fileModel);
                    mQuickAdapter.set(position, fileModel);
                    GCEventBusUtils.sendEvent(new EventBusData(273, true));
                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            // Prefilled after create so the edit text exists, and the cursor is moved to the end
            // of the name.
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then deletes the file or folder behind one row and drops it from the
     * lists without a rescan. The row is looked up again by position only when OK is pressed.
     */
    private void deleteFile(final int position) {
        try {
            if (m_ListFileModels == null || m_ListFileModels.isEmpty() || position >= m_ListFileModels.size() || getHoldingActivity().isFinishing()) {
                return;
            }
            MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
            mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                }

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");//长按删除
                    FileModel fileModel = m_ListFileModels.get(position);
                    String filePath = fileModel.getFilePath();
                    if (GCFileUtils.isFileExist(filePath)) {
                        if (fileModel.isFile()) {
                            // 1.删除本地文件，2.更新本地文件显示Adapter
                            GCFileUtils.deleteFile(filePath);
                        } else {
                            GCFileUtils.deleteDir(filePath);
                        }
                    }
                    AppSharedPreferences.getInstance().deleteCADViewTag(filePath);
                    // Removes every master entry with the same path, ignoring case, walking
                    // backward so a removal does not shift entries still to be visited.
                    for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                        if (filePath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
                            m_ListFileModelsFilterAll.remove(i);
                        }
                    }
                    // With no filter active the shown list is the master list, so the row is
                    // already gone; only a separate filtered list needs its own removal.
                    if (m_ListFileModels != m_ListFileModelsFilterAll) {
                        m_ListFileModels.remove(position);
                    }
                    if (mQuickAdapter != null) {
                        // If the adapter still holds more rows than the shown list, that row is
                        // removed from the adapter; otherwise the counts already match and a
                        // redraw is enough.
                        if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                            mQuickAdapter.remove(position);
                        } else {
                            mQuickAdapter.notifyDataSetChanged();
                        }
                    }
                    showEditModeOperitionToolsBar();
                    // Event 273 with true is sent after each rename and delete.
                    GCEventBusUtils.sendEvent(new EventBusData(273, true));
                }
            }).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every selected item after one confirmation and removes each path from the master
     * list. It then empties the selection and reapplies the current filter, which rebuilds the
     * shown list and the adapter from what remains.
     */
    private void deleteFileMore() {
        try {
            MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.delete_local_file_tips), "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
            mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

                }

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                    for (FileModel fileModel : m_ListFileModelSelected) {
                        String filePath = fileModel.getFilePath();
                        if (GCFileUtils.isFileExist(filePath)) {
                            if (fileModel.isFile()) {
                                // 1.删除本地文件，2.更新本地文件显示Adapter
                                GCFileUtils.deleteFile(filePath);
                            } else {
                                GCFileUtils.deleteDir(filePath);
                            }
                        }
                        AppSharedPreferences.getInstance().deleteCADViewTag(filePath);
                        for (int i = m_ListFileModelsFilterAll.size() - 1; i >= 0; i--) {
                            if (filePath.equalsIgnoreCase(m_ListFileModelsFilterAll.get(i).getFilePath())) {
                                m_ListFileModelsFilterAll.remove(i);
                            }
                        }
                    }
                    clearFileModelSelected();
                    showEditModeOperitionToolsBar();
                    filterFileModelsShow(strSelectFilter);
                    GCEventBusUtils.sendEvent(new EventBusData(273, true));
                }
            }).showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareFile(FileModel fileModel) {
        if (fileModel != null) {
            // Files with stored CAD notes go through the activity's share dialog; others go
            // straight to the system share sheet, titled with the share_dwg string.
            if (CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
                getHoldingActivity().showShareDialog(fileModel);
            } else {
                String strFileShareDialogTitle = mContext.getResources().getString(R.string.share_dwg);
                GCShareUtils gCShareUtils = new GCShareUtils(mContext);
                gCShareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strFileShareDialogTitle);
            }
        }
    }

    /**
     * Upload is started with startActivity, not for a result, so nothing reloads when that screen
     * returns.
     */
    private void uploadFile(FileModel fileModel) {
        if (fileModel != null) {
            List<String> listPath = new ArrayList<String>();
            listPath.add(fileModel.getFilePath());
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            startActivity(intent);
        }
    }

    /**
     * Bulk upload of every selected path in selection order, through the same screen as
     * uploadFile.
     */
    private void uploadFileMore() {
        try {
            List<String> listPath = new ArrayList<String>();
            for (FileModel fileModel : m_ListFileModelSelected) {
                listPath.add(fileModel.getFilePath());
            }
            Intent intent = new Intent(mContext, FileUploadActivity.class);
            intent.putExtra("fileOperateType", "upload");
            intent.putExtra("filePathArray", listPath.toArray(new String[listPath.size()]));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menu chosen by the last long-press, set just before the menu dialog is built.
     */
    private int[] intOperationMenus = null;

    /**
     * Builds the long-press menu for one row. Folders get one of two folder menus by favorite
     * state; files get one of two file menus, swapped for the archive variant when the name is a
     * supported ZIP type. The DWG check sets the dialog's CAD flag, and entries are identified by
     * their string resource ids.
     */
    private void showDialogOperatioMenus_Share(final int position) {
        if (m_ListFileModels != null && m_ListFileModels.size() > position) {
            if (m_ListFileModels.get(position).isDir()) {
                //显示文件夹菜单
                if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(position).getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FOLDER1;
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FOLDER2;
                }
            } else {
                //显示文件菜单
                if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(position).getFilePath())) {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE1;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(position).getFileName()) && !m_ListFileModels.get(position).isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE1_RAR;
                    }
                } else {
                    intOperationMenus = AppConstants.MENUS_TAB1_FILE2;
                    if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModels.get(position).getFileName()) && !m_ListFileModels.get(position).isDir()) {
                        intOperationMenus = AppConstants.MENUS_TAB1_FILE2_RAR;
                    }
                }
            }
            boolean boolIsCAD = ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModels.get(position).getFileName());
            m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, boolIsCAD, new CustomDialogOperationMenus_Share.OperationInterface() {
                @Override
                public void onItemMenuClick(AdapterView<?> parent, View view, int p, long id, int menuId) {

                    // Each case reads m_ListFileModels at click time with the position captured at
                    // long-press. Rename, delete, copy and move first check file permission and
                    // show a toast when it is denied; favorite and unfavorite share one toggle.
                    switch (menuId) {
                        case R.string.file_unpack:
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "local", m_ListFileModels.get(position).getFilePath(), true);
                            break;
                        case R.string.rename:
                            if (GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                                renameFile(position);
                            } else {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            }
                            break;
                        case R.string.delete:
                            if (GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                                deleteFile(position);
                            } else {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            }
                            break;
                        case R.string.upload:
                            uploadFile(m_ListFileModels.get(position));
                            break;
                        case R.string.copy:
                            if (GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                                moveOrcopyFile(m_ListFileModels.get(position), "copy");
                            } else {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            }
                            break;
                        case R.string.move:
                            if (GCFileUtils.getPermissionFileOperation(m_ListFileModels.get(position).getFilePath())) {
                                moveOrcopyFile(m_ListFileModels.get(position), "move");
                            } else {
                                GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
                            }
                            break;
                        case R.string.detail:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");//长按详情
                            detailFile(position);
                            break;
                        case R.string.note_local_share_all:
                            getHoldingActivity().showShareDialog(m_ListFileModels.get(position));
                            break;
                        case R.string.share:
                        case R.string.note_local_share_local:
                            shareFile(m_ListFileModels.get(position));
                            break;
                        case R.string.unfavorite:
                        case R.string.favorite:
                            favoriteFile(m_ListFileModels.get(position));
                            break;
                        case R.string.cancel:
                            JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");//长按取消
                            break;
                    }
                }
            });

            // The dialog is shown through its own showXPopup with the hosting activity.
            m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
        }
    }

    /**
     * 过滤
     */
    private void filterFileModelsShow(String strFilter) {
        try {
            // An empty filter or the all label shares the master list itself. Any other label
            // keeps only files whose type equals it ignoring case, so folders drop out: with dwg a
            // file of type DWG stays and a folder does not.
            if (TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModels = m_ListFileModelsFilterAll;
            } else {
                List<FileModel> listFileModels = new ArrayList<FileModel>();
                for (FileModel fileModel : m_ListFileModelsFilterAll) {
                    if (fileModel.isFile() && fileModel.getFileType().equalsIgnoreCase(strFilter)) {
                        listFileModels.add(fileModel);
                    }
                }
                m_ListFileModels = listFileModels;
            }
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 排序
     */
    private void sortFileModelsShow() {
        try {
            if (m_ListFileModels == null) {
                m_ListFileModels = new ArrayList<FileModel>();
            }
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the last sort from preferences. An unknown key falls back to name in the saved
     * direction, and the label and arrow icon on the sort button are set to match.
     */
    private void getDefaultSortValue() {
        strSortValue = AppSharedPreferences.getInstance().getStringValue("strSortValueAll", "fileName");
        boolSortAsc = AppSharedPreferences.getInstance().getBooleanValue("boolSortAscAll", true);
        if (strSortValue.equalsIgnoreCase("fileDate")) {
            strSelectSort = mContext.getString(R.string.sort_time);
        } else if (strSortValue.equalsIgnoreCase("fileName")) {
            strSelectSort = mContext.getString(R.string.sort_name);
        } else if (strSortValue.equalsIgnoreCase("fileSize")) {
            strSelectSort = mContext.getString(R.string.sort_size);
        } else if (strSortValue.equalsIgnoreCase("fileType")) {
            strSelectSort = mContext.getString(R.string.sort_type);
        } else {
            strSortValue = "fileName";
            strSelectSort = mContext.getString(R.string.sort_name);
        }
        textViewFileSort.setText(strSelectSort);
        if (boolSortAsc) {
            textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
        } else {
            textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
        }
    }

    /**
     * Opens the shared filter and sort popup anchored to the tapped button, with the current
     * direction; the anchor id decides how a pick is applied.
     */
    private void showPopupWindowFilterAndSort(View anchorView, List<String> listData, String value) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, anchorView, listData, value, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View anchorView, String strSelect) {
                if (anchorView.getId() == R.id.textViewFileFilter) {
                    // Filtering rebuilds the shown list in master order, so the sort runs again
                    // right after it.
                    strSelectFilter = strSelect;
                    textViewFileFilter.setText(strSelect);
                    filterFileModelsShow(strSelect);
                    sortFileModelsShow();
                } else if (anchorView.getId() == R.id.textViewFileSort) {
                    strSelectSort = strSelect;
                    textViewFileSort.setText(strSelect);
                    // Every sort pick flips the direction, even when the key changes: sorted by
                    // name ascending, picking time gives time descending, and picking time again
                    // gives time ascending.
                    if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelect.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    // Saved on every sort pick; when the label matched none of the four options,
                    // the key and direction saved are unchanged.
                    AppSharedPreferences.getInstance().setStringValue("strSortValueAll", strSortValue);
                    AppSharedPreferences.getInstance().setBooleanValue("boolSortAscAll", boolSortAsc);
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    /**
     * 获取本地文件（优先读取缓存）
     *
     * @param isShowProgress
     */
    private void getLocalFileModelsByCacheData(final boolean isShowProgress) {
        if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
            if (!GCPermissionUtils.hasPermissionStorage(mContext)) {
                return;
            }
        } else {
            if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
                return;
            }
        }

        if (isShowProgress) {
            showDataLoadingProgress();
        }
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    List<FileModel> listFileDWG = AppSharedPreferences.getInstance().getCacheLocalData_DWG();
                    if (listFileDWG == null || listFileDWG.size() < 1) {
                        getLocalFileModels(isShowProgress);
                        return;
                    } else {
                        // Walks backward so a removal does not shift entries not yet visited; null
                        // entries are kept.
                        for (int i = listFileDWG.size() - 1; i >= 0; i--) {
                            if (listFileDWG.get(i) != null && !GCFileUtils.isFileExist(listFileDWG.get(i).getFilePath())) {
                                listFileDWG.remove(i);
                            }
                        }
                    }
                    AppSharedPreferences.getInstance().setCacheLocalData_DWG(listFileDWG);
                    Message msg0 = handlerFragmentChild.obtainMessage();
                    msg0.what = WHAT_UPDATE_DATA_COMPLETE;
                    msg0.obj = listFileDWG;
                    handlerFragmentChild.sendMessage(msg0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Posts WHAT_ALL_COMPLETE so a shown progress dialog is dismissed even when
                    // the cache read fails.
                    Message msg0 = handlerFragmentChild.obtainMessage();
                    msg0.what = WHAT_ALL_COMPLETE;
                    handlerFragmentChild.sendMessage(msg0);
                }
            }

        });
    }

    /**
     * 获取本地文件
     *
     * @param isShowProgress
     */
    private void getLocalFileModels(final boolean isShowProgress) {

        if (getHoldingActivity() == null) {
            return;
        }
        //判断左侧菜单，是否打开
        boolean boolLeftMenusOpenStatus = getHoldingActivity().boolLeftMenusOpenStatus;
        int intRadioGroupBottomBarCurrentIndex = getHoldingActivity().intRadioGroupBottomBarCurrentIndex;
        if (!boolLeftMenusOpenStatus && intRadioGroupBottomBarCurrentIndex == 0) {
            if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {
                if (!GCPermissionUtils.hasPermissionStorage(mContext)) {
                    Message msg0 = handlerFragmentChild.obtainMessage();
                    msg0.what = WHAT_UPDATE_DATA_COMPLETE;
                    msg0.obj = new ArrayList<FileModel>();
                    handlerFragmentChild.sendMessage(msg0);
                    return;
                }
            } else {
                if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
                    Message msg0 = handlerFragmentChild.obtainMessage();
                    msg0.what = WHAT_UPDATE_DATA_COMPLETE;
                    msg0.obj = new ArrayList<FileModel>();
                    handlerFragmentChild.sendMessage(msg0);
                    return;
                }
            }

            if (isShowProgress) {
                showDataLoadingProgress();
            }
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    try {
                        String strRootPath = GCFileUtils.getStorageRoot();

                        List<FileModel> listFileDWG = new ArrayList<FileModel>();
                        // Reset before each scan because the progress dialog's cancel button sets
                        // it.
                        GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = false;
                        // 获取文件目录下扫描DWG
                        File fileTemp = new File(ApplicationStone.getInstance().getAppRootPath());
                        GCFileUtils.getFileModelListDWG(fileTemp, listFileDWG);
                        // 获取SD卡根目录下扫描DWG
                        fileTemp = new File(strRootPath);
                        GCFileUtils.getFileModelListDWG(fileTemp, listFileDWG);
                        // After a cancel of this scan's dialog the result is discarded: the cache
                        // is not overwritten and nothing is posted. The progress was already
                        // hidden by the cancel button.
                        if (isShowProgress && boolCancelLoading) {
                            return;
                        }
                        // Only a completed, uncancelled scan replaces the cache, which later cache
                        // reads start from.
                        AppSharedPreferences.getInstance().setCacheLocalData_DWG(listFileDWG);
                        // 主UI线程，同步更新listView
                        Message msg0 = handlerFragmentChild.obtainMessage();
                        msg0.what = WHAT_UPDATE_DATA_COMPLETE;
                        msg0.obj = listFileDWG;
                        handlerFragmentChild.sendMessage(msg0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg0 = handlerFragmentChild.obtainMessage();
                        msg0.what = WHAT_ALL_COMPLETE;
                        handlerFragmentChild.sendMessage(msg0);
                    }
                }

            });
        }
    }

    /**
     * Creates a folder named by the user after a folder-permission check, rejecting empty names
     * and existing paths, then runs a full scan without the dialog.
     */
    private void showDialogFolderAdd() {
        try {
            if (!GCFileUtils.getFilePermissionFolderOperation("")) {
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.file_permission_read));
                return;
            }

            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                    String strFolderName = builder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(strFolderName)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                        return;
                    }
                    String strFolderPath = "" + File.separator + strFolderName;
                    // 检测同名
                    if (GCFileUtils.isFileExist(strFolderPath)) {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                        return;
                    }
                    // Failure to create the folder shows a generic error toast; the dialog is
                    // dismissed in both cases.
                    if (GCFileUtils.createDir(strFolderPath)) {
                        getLocalFileModels(false);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }
                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            dialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the cancel flag for the new load, then shows the dialog, building it on first use
     * with setCancelable(false). Its cancel button hides the progress, marks this load cancelled
     * so getLocalFileModels discards its result, and sets the shared scan-cancel flag.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                mCustomDialogLoading = builder.setTitle(mContext.getString(R.string.scan_all_files)).
                        setCancelable(false).
                        create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                        GCFileUtils.FILE_SEARCH_ALL_DWG_CANCEL = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog and stops the spinner of the refresh layout for the current mode. The
     * null checks allow calls before the dialog or the layouts exist.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView) {
                if (swipeRefreshLayoutGrid != null) {
                    swipeRefreshLayoutGrid.setRefreshing(false);
                }
            } else {
                if (swipeRefreshLayoutList != null) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a back-to-top text footer with 10dp padding to each scroll view; tapping it
     * smooth-scrolls to the first row. Footer visibility is then managed by onScroll and
     * showEditMode.
     */
    private void addFooterView() {
        int intNumber = GCDeviceUtils.dip2Px(mContext, 10);
        textViewBackToTopList = new TextView(mContext);
        textViewBackToTopList.setPadding(intNumber, intNumber, intNumber, intNumber);
        textViewBackToTopList.setGravity(Gravity.CENTER);
        textViewBackToTopList.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopList.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));
        appDataShow_ListView.addFooterView(textViewBackToTopList);
        textViewBackToTopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDataShow_ListView.smoothScrollToPosition(0);
            }
        });

        textViewBackToTopGrid = new TextView(mContext);
        textViewBackToTopGrid.setPadding(intNumber, intNumber, intNumber, intNumber);
        textViewBackToTopGrid.setGravity(Gravity.CENTER);
        textViewBackToTopGrid.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopGrid.setTextColor(getResources().getColor(R.color.brivato_text_color_blue));
        appDataShow_GridView.addFooterView(textViewBackToTopGrid);
        textViewBackToTopGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDataShow_GridView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Bottom-toolbar actions on the selection. Move, copy and delete check permission for every
     * selected item first; the first denied item is named in a toast and the whole action stops.
     * Upload skips that check.
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonOperationUpload) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_UPLOAD");//文件上传
                // 上传
                uploadFileMore();
            } else if (v.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");//文件移动
                // 移动...
                // 判断文件是否有权限（Android操作系统限制）
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                        GCToastUtils.showToastPublic(String.format("%s\"%s\" %s", getString(R.string.file_permission_read_tip3), fileModel.getFileName(), getString(R.string.file_permission_read_tip2)));
                        return;
                    }
                }
                moveOrcopyFileMore("move");
            } else if (v.getId() == R.id.buttonOperationCopy) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_COPY");//文件复制
                // 复制...
                // 判断文件是否有权限（Android操作系统限制）
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                        GCToastUtils.showToastPublic(String.format("%s\"%s\" %s", getString(R.string.file_permission_read_tip3), fileModel.getFileName(), getString(R.string.file_permission_read_tip2)));
                        return;
                    }
                }
                moveOrcopyFileMore("copy");
            } else if (v.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");//文件删除
                // 删除...
                // 判断文件是否有权限（Android操作系统限制）
                for (FileModel fileModel : m_ListFileModelSelected) {
                    if (!GCFileUtils.getPermissionFileOperation(fileModel.getFilePath())) {
                        GCToastUtils.showToastPublic(String.format("%s\"%s\" %s", getString(R.string.file_permission_read_tip3), fileModel.getFileName(), getString(R.string.file_permission_read_tip2)));
                        return;
                    }
                }
                deleteFileMore();
            }
        }
    };

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab1_1;
    }

    /**
     * mContext must be set before initView, which uses it for the footers and the sort labels. The
     * grid is then passed to the activity's onScreenChangen, the same call made for event 2236962.
     */
    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(view);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * setDataAdapter must run before showEditMode, which redraws through the adapter; showEditMode
     * then applies the initial browse state.
     */
    @Override
    protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();
        JNIMethodCall.setUmengDataAnalysis("CALL_HOME_ALLFILES");
    }

    //广告数据显示
    public boolean isAdDataShow(FileModel fileModel) {
        if (fileModel != null && fileModel.getFileId() != null && fileModel.getFileId().startsWith("AD")) {
            return true;
        }
        return false;
    }

    // 显示Google原生广告
    private void displayGoogleUnifiedNativeAd(NativeAdView adView, NativeAd nativeAd) {
        ImageView imageViewAdIcon = (ImageView) adView.findViewById(R.id.imageViewAdIcon);
        if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
            GlideUtils.displayWithRound(mContext, imageViewAdIcon, nativeAd.getImages().get(0).getUri().toString(), GCDeviceUtils.dip2px(5.0F), GlideRoundTransformation.CornerType.ALL);
        } else {
            GlideUtils.displayWithRound(mContext, imageViewAdIcon, R.drawable.ad_default_flow, GCDeviceUtils.dip2px(5.0F), GlideRoundTransformation.CornerType.ALL);
        }
        TextView textViewAdName = (TextView) adView.findViewById(R.id.textViewAdName);
        TextView textViewAdSubject = (TextView) adView.findViewById(R.id.textViewAdSubject);
        Button buttonCallToAction = (Button) adView.findViewById(R.id.ad_call_to_action);
        adView.setNativeAd(nativeAd);
        if (adView.getAdvertiserView() != null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        }
        if (nativeAd.getCallToAction() == null) {
            if (buttonCallToAction != null) {
                buttonCallToAction.setVisibility(View.INVISIBLE);
            }
        } else if (buttonCallToAction != null) {
            buttonCallToAction.setVisibility(View.VISIBLE);
            buttonCallToAction.setText(nativeAd.getCallToAction());
        }
        textViewAdName.setText(nativeAd.getHeadline());
        textViewAdSubject.setText(nativeAd.getBody());
        adView.setIconView(imageViewAdIcon);
        adView.setHeadlineView(textViewAdName);
        adView.setBodyView(adView);
    }

}
