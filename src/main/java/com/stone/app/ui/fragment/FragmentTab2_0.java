package com.stone.app.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager;
import com.lxj.xpopup.core.BasePopupView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.common.Callback;

/**
 * File list screen of the network disk tab. Holds the shared state
 * (views, dialogs, adapters, listeners, paging and sort/filter settings).
 */
public class FragmentTab2_0 extends BaseFragment {

    private Context mContext;

    //加载进度
    private CustomDialogProgressLoading mCustomDialogLoading;
    //加载进度
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
    //任务进度
    private CustomDialogProgressTask mCustomDialogProgressTask;
    //对话框-新建文件夹
    private CustomDialogEdit dialogFolderAdd;
    //对话框-文件操作菜单
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    //文件过滤弹窗
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

    private BasePopupView mXPopup_Public_Current;
    /**
     * Kept apart from the note-info handle below, so cancelling one request leaves the other
     * running.
     */
    private Callback.Cancelable mHttpCancelable;
    private Callback.Cancelable mHttpCancelableNoteInfo;
    private MikyouCommonDialog m_MikyouCommonDialog_Public_Current;


    //视图控件
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private CheckBox checkBoxSelectAll;
    private TextView textViewFileSort;
    private TextView textViewFileFilter;
    private TextView textViewSelectCount;

    private EmptyRecyclerView recyclerView_DataShow;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View viewFreezeBanner;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private LinearLayoutManager m_LinearLayoutManager;
    private QuickGridLayoutManager m_QuickGridLayoutManager;
    private GCLoadMoreAdapter mGCLoadMoreAdapter;
    private QuickAdapterHelper mHelper;

    //数据展示
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Created at declaration, so these lists start empty rather than null before the first load.
     */
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();

    //  列表类型（线性、网格）
    private boolean isGridView = false;
    //  当前存储的Id值
    private final String mRelationId;
    //  当前存储的Type值
    private final int mRelationType;
    //  当前所在单位Id
    private final int mCompanyId;
    //  存储读缓存
    private String ACCOUNT_PREFS_NAME_MYCLOUD = "prefs_MyCloud_";

    /*-----------------------------------------------*/
    //当前页
    private int mCurrentPageNo;
    //每页数量
    private final int mCurrentPageSize;
    //验证 页面第一次进来显示
    private boolean boolFirstShow = true;

    /**
     * Static and public, so one value is shared by every instance of this fragment and can be
     * changed from outside it.
     */
    public static String FOLDERDOWNLOAD_PATH = "";

    //OnResume 执行次数
    private int intOnResumeCount;
    private static final int DOWNLOAD_LOCAL_3D_FILE = 101;

    /*-----------------------------------------------*/
    //是否取消加载中
    private boolean boolCancelLoading = false;
    private boolean bool_checkTaskStatus3D_888801_Loop;

    /*-----------------------------------------------*/
    //文件过滤信息
    private String strSelectFilter;
    //文件排序信息
    private String strSelectSort;
    private String strSortValue;
    /**
     * A boolean field defaults to false, so this reads false until a sort choice assigns it.
     */
    private boolean boolSortAsc;
    /*-----------------------------------------------*/

    //数据展示 点击事件
    private BaseQuickAdapter.OnItemClickListener OnItemClickListener;
    //数据展示 长按事件
    private final BaseQuickAdapter.OnItemLongClickListener OnItemLongClickListene;
    /**
     * Final with no initializer, so each constructor must assign it exactly once and it can never
     * be swapped later; the same holds for the other final listeners and the final relation,
     * company and page-size fields.
     */
    private final View.OnClickListener ListItemClickListener;
    //数据展示 选择框事件
    private final View.OnClickListener FileOperationOnClickListener;

    /**
     * Has no initializer, so it stays null until assigned and must be checked before use.
     */
    private List<String> listFilePathShow;
    /*-----------------------------------------------*/
    //文件操作菜单
    private int[] intOperationMenus;
    //是否 选择相关操作启用
    private boolean boolEditMode = false;
    //是否 同步数据任务已取消
    private boolean boolSyncTaskCancel;
    //是否 同步数据任务已经开始
    private boolean boolSyncTaskRunning;
    private int deleteIndex;

    //是否取消提取标注信息
    private boolean boolCancelLoadingNoteInfo = false;
    /**
     * Null until a note-extraction run assigns it; m_UploadNoteIndex, an int, starts at 0.
     */
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList;
    //操作要上传提取的单签索引值
    private int m_UploadNoteIndex;
    //默认 有效天数
    private String defaultValidityTime;
    //默认 是否可见
    private int defaultNoteIsVisibility;


    /**--------------同步工具区--------------*/
    //树形结构加载总量
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    //树形结构-存放兄弟量
    private List<String> currentParentIds = new ArrayList<>();
    //当前传入文件夹路径名称
    private Map<String, String> currentParentName = new HashMap<>();
    /*-----------------------------------------------*/

    //转换状态：是否转换成功、转换文件Id、转换文件名字
    private boolean m_boolTransformStatus;
    private String m_strTransformFileId_Current;
    private String m_strTransformFileName_Current;

    //保存为功能 文件对象
    private FileModel_NetworkDisk mSaveAsFileModel;

    /*-----------------------------------------------*/
    //待办跳转打开关联文件
    String strSkipFolderId;
    //文件id
    String strSkipFileId;
    /**
     * Public and never initialized here, so it is null until assigned; callers must check it
     * before posting.
     */
    public Handler handlerFragmentChild;
    String strSkipChildFolderId;

    /*---------------同步区---------------*/
    private boolean p_boolFileFreeze = false;
}
