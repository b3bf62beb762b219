package com.stone.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.hjq.shape.view.ShapeTextView;
import com.rensabex.FindResultModel;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.MyCADView;
import com.rensabex.view.CADInputPanelAngle_GZ;
import com.rensabex.view.CADInputPanelBlock;
import com.rensabex.view.CADInputPanelCircle_GZ;
import com.rensabex.view.CADInputPanelCircle_YZ;
import com.rensabex.view.CADInputPanelCoords_GZ;
import com.rensabex.view.CADInputPanelCoords_YZ;
import com.rensabex.view.CADInputPanelDigital_GZ;
import com.rensabex.view.CADInputPanelDigital_YZ;
import com.rensabex.view.CADInputPanelLine_GZ;
import com.rensabex.view.CADInputPanelLine_YZ;
import com.rensabex.view.CADInputPanelMeasureAngle;
import com.rensabex.view.CADInputPanelMeasureArc;
import com.rensabex.view.CADInputPanelMeasureArea;
import com.rensabex.view.CADInputPanelMeasureCircle;
import com.rensabex.view.CADInputPanelMeasureCoord;
import com.rensabex.view.CADInputPanelMeasureLateralArea;
import com.rensabex.view.CADInputPanelMeasureLength;
import com.rensabex.view.CADInputPanelMeasureLengthContinue;
import com.rensabex.view.CADInputPanelMeasureLine;
import com.rensabex.view.CADInputPanelMeasurePLine;
import com.rensabex.view.CADInputPanelPolyline_GZ;
import com.rensabex.view.CADInputPanelPolyline_YZ;
import com.rensabex.view.CADInputPanelRectangle_GZ;
import com.rensabex.view.CADInputPanelRectangle_YZ;
import com.rensabex.view.CADInputPanelTextIncrease;
import com.joanzapata.android.QuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.melririo.MelriRioManager;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.stone.app.model.CADCommonWord;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CAD_ViewBlockInsert;
import com.stone.app.ui.view.CAD_ViewGraphSearch;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.CAD_ViewMeasureRecordCount;
import com.stone.app.ui.view.CAD_ViewNoteFind;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.PopupWindowsCADMeasureScale;
import com.stone.app.ui.view.PopupWindowsCAD_BlockCount;
import com.stone.app.ui.view.PopupWindowsCAD_ExportImage;
import com.stone.app.ui.view.PopupWindowsCAD_ExportPDF;
import com.stone.app.ui.view.PopupWindowsCAD_NoteImageList;
import com.stone.app.ui.view.PopupWindowsCAD_NoteSetting;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;
import com.stone.app.ui.view.PopupWindowsSelectPublic;
import com.stone.app.ui.view.ProgressTextView;
import com.stone.app.ui.widget.AutoResizeEditText;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import java.util.List;

/**
 * Activity that holds the CAD drawing view and its panels, and is told of soft keyboard show and
 * hide through OnSoftKeyboardChangeListener. Fields that are public or static can be changed from
 * outside any single instance, so their values can change without this class assigning them.
 */
public class CADFilesActivity extends BaseActivity implements GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
	/**
	 * Static, so one reference is shared by every instance of this activity rather than held per
	 * instance. Code reading it must allow for null when no instance has been stored yet.
	 */
	public static CADFilesActivity m_instance = null;
	
    /**
     * Request codes here and below (7777, 111, 222, 333, 444, 9999, 8888, 6666, 5555, 10, 11) are
     * all different. A result can then be matched to exactly one request. Each also fits in 16
     * bits, which androidx activities require of request codes. Keep any new code unique and at
     * most 65535.
     */
    private static final int SELECT_LOCAL_FILE_REQUEST_CODE = 7777;

    /**
     * File path and key strings start as empty strings, not null. String methods called on them
     * before the first assignment therefore do not throw NullPointerException.
     */
    public String openFileFromKey = "";
    public String m_OpenFilePath_OutApp = "";//第三个应用打开文件时的路径
	public String m_OpenFilePath_InApp = "";//应用内打开文件时的路径
	public String m_OpenFilePath_Current = "";//当前打开文件的路径
	public boolean isAppInOrOut = false;
	public boolean isNewFile = false;	//是否是新文件
	public boolean isFile_RAR_ZIP = false; //是否是压缩文件
	public boolean isOcfFile = false;
	public boolean isOnlySaveDialog = false;
	public String mTestAction = null;
    private boolean isDrag;
	private int lastY;
	private long downTime;
	private long upTime;
    private float touchDownRawX;
    private float y;
	/**
	 * Static and separate from isKeyboardVisible below. Setting one never updates the other, and
	 * this one is shared by all instances, so each must be kept in step where it is assigned.
	 */
	public static boolean boolKeyboardShown = false;
	public boolean isKeyboardVisible;
	public MyCADView m_MyCADView = null;//自定义绘图View

	/**
	 * Static, so all instances share one menu view slot and the last assignment wins. Code reading
	 * it must allow for null before any assignment.
	 */
	public static View layoutMenusNew = null;
    
	private MelriRioManager mMelriRioManager = null;
	private TextView textViewTipsMessageValue = null;
	private RadioGroup radioGroupCommandInputPanel_First = null;
	private RadioButton m_rb0_First = null;
	private RadioGroup radioGroupCommandInputPanel_Second = null;
	private RadioButton m_rb0_Second = null;
	
	private int intCommandInputPanelCount = 0;
	/**
	 * Private request codes. They must stay distinct from the public SEND_FILE_REQUESTCODE and
	 * CHECK_AUDIO_PERMISSION and from the other codes above.
	 */
	private static final int MOVE_OR_COPY_FILE = 111;
	private static final int EXPORT_PDF_FILEPATH = 222;
	private static final int EXPORT_IMAGE_FILEPATH = 333;
	private static final int SETTING_CHANGE = 444;
	private static final int SELECT_RECENT_FILE_REQUEST_CODE = 9999;
	private static final int SELECT_CLOUD_FILE_REQUEST_CODE = 8888;
	private static final int CHANGE_FILE_REQUEST_CODE = 6666;
	private static final int CHAT_MODE_REQUEST_CODE = 5555;
	
	private List<CADCommonWord> list_CommonWords = null;
	private BaseQuickAdapterRecyclerView commonWordsQuickAdapterRecyclerView;
	private int commonWordsIndex;
	private double commonWordsSize;
	private int commonWordsStatus;
	private int commonWordsIndexEditing;
	private String strCMDKEY_Mapping_Words = "";
	
	private View viewPanelMappingCommonWords = null;
	private View viewCommonWordsChild = null;
	private FrameLayout frameLayoutCommonWordsHead;
	private RecyclerView recyclerviewCommonWords;
	private ShapeTextView imageViewPanelChangeColor;
	private CheckBox checkBoxMapping_CommonWordsHead;
	
	private PopupWindow popupWindowTopMenus = null;
	private View popupWindow_TopMenus = null;
	private String strHelpUrl = "";
	private boolean boolHelpSelf = false;
	
	private ImageButton mLayerSelected;
	private FrameLayout mChatOpenInputLayout;
	private ImageButton mLaserPenTopButton;
	private NB_DragView m_NB_DragView_Layer = null;
	private NB_DragView m_NB_DragView_Layout = null;
	/**
	 * The only static drag view. Unlike the layer and layout drag views, it is shared across
	 * instances instead of being held per activity.
	 */
	private static NB_DragView m_NB_DragView_Find = null;
	/**
	 * Public, so other classes can use these two values. Changing either number changes it for
	 * those callers too.
	 */
	public static final int SEND_FILE_REQUESTCODE = 10;
	public static final int CHECK_AUDIO_PERMISSION = 11;

	public ChatInfo mChatInfo;
	private int mMutiShowSelectGroupType;
	private ChatCadInputView mChatInputView;
	private ImageButton mChatModeTopButton;
	private ImageButton mChangeFileTopButton;
	private ChatCadOperatorView mChatOperatorView;
	private ChatCadOperatorView.ChatStatus mChatStatus;
	private boolean mGroupChatHasFile;
	private ImageView mMessageTipsImageView;

	private BubbleAttachPopupView bubbleAttachPopupView;
	private QuickCommendAdapter quickCommendAdapter;
	private RecyclerView quickCommendRecyclerView;
    private BadgeView badgeView_textViewMenusMeasureResultShow;
    private BadgeView badgeView_textViewMenusMeasureResultHide;
    
    private BadgeView badgeView_textViewMenusNoteShow;
    private BadgeView badgeView_textViewMenusNoteHide;
    
    private BadgeView badgeView_textViewMenusRegeneration;
    
    private QuickAdapter<JNINotifyParamsModel> mQuickAdapterViewTag;
    private View viewViewTagPannel = null;
    private View viewViewTagAdd = null;
    private View viewViewTagMain = null;
    private EditText editTextViewTagName;
    private CustomDialogEdit mCustomDialogEditViewTag;
    
    private PopupWindowsCAD_TextEdit mPopupWindowsCAD_TextEdit;
    private View layoutViewTagPanelView;
    
    private RadioButton radioButtonViewTagOld;
    private ListView listViewViewTag;
	private CheckBox checkBoxDimCoordCoordSet;
	private String ADAPTIVESCREEN;
	private String TXTHEIGHT;
	
	private double dbDim_txt;
	private double dbDim_txt_match;
	
	//标注尺寸
	private ImageButton imageButtonDimCoordSetting;
	private View viewDimCoordSetting;
	private View viewDimCoordCoordShow;
	private View viewDimCoordPointShow;
	private TextView textViewDimensionsFontSize;
	private SeekBar seekBarDimensionsFont;
    private SeekBar seekBarDimensionsFontMax;
    private SeekBar seekBarDimensionsFontMin;
    private View viewDimensionsFontNormal;
    private View viewDimensionsFontFixed;
    private View viewDimensionsFont;
    private View viewDimensionsScale;
    private EditText editTextDimensionsScale;
    private EditText editTextDimensionsSuffix;
    private View lineDimensionsScale;
    private TextView textViewDimensionsFontFit;
	private CheckBox checkBoxInputPanel_EditVIP_Setting;
	private TextView textViewDimensionsArrows;
	private View lineDimensionsFont;
	private ListView listViewClassListDimCoord;
	
	private View viewDimCoord;
	
	private QuickAdapter<String> mQuickAdapterDimCoord;
	private TextView textViewDimCoordCoord;
	private AutoResizeTextView textViewInputDimCoordX;
	private AutoResizeTextView textViewInputDimCoordY;
	private EditText editTextDimCoordAngle;
	private ImageButton imageButtonDimCoordAngleSet;
	
	private TextView textViewFilterRangeValue;
	private TextView textViewFilterRangeValueWindow;
	private TextView textViewSeeDetailed;
	
	private View viewTopMutiShow;
	private View viewTopMutiShowBack_0;
	private View viewTopMutiShowBack_1;
	private ImageView touchShowIcon;
	private View viewTopBack;
	private View viewTopFitScreen;
	private View viewTopSave;
	private View viewTopUndo;
	private View viewTopRedo;
	private View viewTopMenusShow;
	private ImageButton viewTopExitScreen;
	private View viewTopFullScreen;
	private TextView touchShowText;
	
	private TextView textViewEditVipTrimMode;
	private BasePopupView touchShowViewInfo_XPopup;
	private View layoutEditVIPPanelView;
	private View viewEditVIPPannel;
	private View viewEditVipChamferPanel;
	private View viewEditVipFilletPanel;
	private View viewEditVIPSettingTrim;
	private View viewEditVIPSettingFillet;
	private View viewEditVIPSettingOffset;
	private ImageView imageViewEditVipTrimCancel;
	
	private View viewEditVipOffsetInput;
	private View viewEditVipOffsetPanel;
	
	private View viewEditVipTrimPanel;
	private ImageView imageViewEditVipTrimOK;
	private TextView textViewEditVipTrimValue;
	private TextView textViewEditVipOffsetMode;
	private ImageButton imageButtonEditVipOffsetDistance;
	private EditText editTextEditVipOffsetDistance;
	private AutoResizeEditText editTextEditVipOffsetDistance1;
	private AutoResizeEditText editTextEditVipOffsetDistance2;
	private AutoResizeEditText editTextEditVipFilletRadius1;
	private AutoResizeEditText editTextEditVipFilletRadius2;
	private AutoResizeEditText editTextEditVipChamferAngle;
	private AutoResizeEditText editTextEditVipChamferDistance1;
	private AutoResizeEditText editTextEditVipChamferDistance2;
	
	private AutoResizeEditText editTextEditVipChamferLength;
	private EditText editTextEditVipFilletRadius;
	private AutoResizeEditText editTextEditVipChamferLength1_1;
	private AutoResizeEditText editTextEditVipChamferLength1_2;
	
	private AutoResizeEditText editTextEditVipChamferAngle1_1;
	private AutoResizeEditText editTextEditVipChamferDistance1_1;
	private AutoResizeEditText editTextEditVipChamferDistance1_2;
	private AutoResizeEditText editTextEditVipChamferDistance2_1;
	private AutoResizeEditText editTextEditVipChamferDistance2_2;
	private CheckBox checkBoxSettingFillet1;
	private CheckBox checkBoxSettingFillet2;
	private boolean checkBoxSettingFillet1_Chamfer;
	private boolean checkBoxSettingFillet1_Fillet;
	private boolean checkBoxSettingFillet3_Chamfer;
	private boolean checkBoxSettingFillet3_Fillet;
	private CheckBox checkBoxSettingFillet3;
	
	private FrameLayout viewRegisterVipTips;
	private ImageView imageViewVipTipsClose;
	private Button buttonLoginRegister;

	private TextView mCadFileNoDataTextView;
	private final View viewGuidePageLayer = null;
	private View viewGuidePageNoteInfo = null;
	/**
	 * Starts at -1. That is not a valid list index, so it cannot be mistaken for the first entry
	 * before a real value is set.
	 */
	private int intGuideManager = -1;
	
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

	private CAD_ViewMeasureRecord cad_ViewMeasureRecord;
	
	private CAD_ViewBlockInsert cad_ViewBlockInsert;
	
	private CAD_ViewMeasureRecordCount cad_ViewMeasureRecordCount;
	
	private CAD_ViewNoteFind cad_ViewNoteFind;

	public boolean mIsCMD_ELLIPSEInput = false;
	public boolean mIsCoordMarkModeInput = false;
	public boolean mIsMeasureLateralAreaInput = false;

	private CAD_ViewGraphSearch cad_viewGraphSearch = null;
	private PopupWindowsCADMeasureScale mPopupWindowsCADMeasureScale;
	private PopupWindowsCAD_BlockCount mPopupWindowsCAD_BlockCount;
	private PopupWindowsCAD_ExportImage mPopupWindowsCAD_ExportImage;
	private PopupWindowsCAD_ExportPDF mPopupWindowsCAD_ExportPDF;
	private PopupWindowsCAD_NoteImageList mPopupWindowsCAD_NoteImageShow;
	private PopupWindowsSelectPublic mPopupWindowsSelectPublic;
	private PopupWindowsCAD_NoteSetting layoutViewNoteSetting;
	private CADInputPanelMeasureLine viewInputPanelMeasureLine;
	private CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue;
	private CADInputPanelMeasureLength viewInputPanelMeasureLength;
	private CADInputPanelMeasureArea viewInputPanelMeasureArea;
	private CADInputPanelMeasurePLine viewInputPanelMeasurePLine;
	private CADInputPanelMeasureCircle viewInputPanelMeasureCircle;
	private CADInputPanelMeasureArc viewInputPanelMeasureArc;
	private CADInputPanelMeasureCoord viewInputPanelMeasureCoord;
	private CADInputPanelMeasureAngle viewInputPanelMeasureAngle;
	public CADInputPanelMeasureLateralArea viewInputPanelMeasureLateralArea;
	private CADInputPanelLine_GZ viewInputPanelLine_GZ;
	private CADInputPanelLine_YZ viewInputPanelLine_YZ;
	private CADInputPanelPolyline_GZ viewInputPanelPolyline_GZ;
	private CADInputPanelPolyline_YZ viewInputPanelPolyline_YZ;
	private CADInputPanelAngle_GZ viewInputPanelAngle_GZ;
	private CADInputPanelRectangle_GZ viewInputPanelRectangle_GZ;
	private CADInputPanelRectangle_YZ viewInputPanelRectangle_YZ;
	private CADInputPanelCircle_GZ viewInputPanelCircle_GZ;
	private CADInputPanelCircle_YZ viewInputPanelCircle_YZ;
	private CADInputPanelCoords_GZ viewInputPanelCoords_GZ;
	private CADInputPanelCoords_YZ viewInputPanelCoords_YZ;
	private CADInputPanelDigital_GZ viewInputPanelDigital_GZ;
	private CADInputPanelDigital_YZ viewInputPanelDigital_YZ;
	private CADInputPanelBlock viewInputPanelBlock;
	private CADInputPanelTextIncrease viewInputPanelTextIncrease;
	
	private View viewInputPanelShow = null;
	
	private MikyouCommonDialog m_MikyouCommonDialog_Public_Mutip;
	
	private MikyouCommonDialog showDimensionStyle;
	private MikyouCommonDialog showADDrawing;
	
	private MikyouCommonDialog m_MikyouCommonDialog_OPEN_NEW;
	private MikyouCustomDialog mCreateLayerDialog;
	
	private BasePopupView mXPopup_CADEditTextShow;
	private BasePopupView mXPopup_EditFontSize;
	private EditText m_EditTextCADTextValue;
	private EditText m_EditTextFontSize_Value;
	private EditText m_EditTextFontSizeCustomize_Value;
	private ProgressTextView progressTextViewFontValue;
	
	private List<FindResultModel> m_ListFindResultModels = null;
	private View viewFindResultBar = null;
	private View viewFindResultShow = null;
	/**
	 * Static search state shared by all instances. Position -1 with count 0 means no result is
	 * selected. -1 is used because 0 would be the index of the first result.
	 */
	private static int intFindResultPosition = -1;
	private static int intFindResultCount = 0;
	private EditText editTextFindInputValue;
	private EditText editTextReplaceValue;
	private CheckBox checkBoxFindReplace;
	private CheckBox checkBoxFindType0;
	private CheckBox checkBoxFindType1;
	private CheckBox checkBoxFindType2;
	private CheckBox checkBoxFindType3;
	private CheckBox checkBoxFindType4;
	private CheckBox checkBoxFindType5;
	private CheckBox checkBoxFindOption0;
	private CheckBox checkBoxFindOption1;
	private CheckBox checkBoxFindOption2;
	private CheckBox checkBoxFindOption3;
	private CheckBox checkBoxFindOption4;
	private CheckBox checkBoxFindOption5;
	private CheckBox checkBoxFindOption6;
	private CheckBox checkBoxFindOption7;
	private int find_nType;
	private int find_nOptions;
	
	private Context mContext;
	private Configuration oldConfig;

	private int flagsPanel;
	
	public View viewMeasureRecordSave;

	/**
	 * Starts false and is only a flag. Code that checks it before setting it up sees the
	 * not-initialised state.
	 */
	private boolean initPageViewALL_Success = false;
	private boolean boolShowSplash = false;
	private boolean isAdTurn;
	/**
	 * Starts true, so the first check of this flag, before any assignment, takes the first-load
	 * path.
	 */
	private boolean isLoadFirst = true;

	private LinearLayout linearLayoutDrawings;
	private int isNewFlag = 0;
	private int intDrawingsWidth = 0;
	private int intDrawingsHeight = 0;
	private long m_iHelp = 0L;

	public boolean boolExit_Save_Yes = false;
	public boolean boolFileStatusEdit = false;
	public boolean boolFileNoteInfoEdit = false;
	public boolean boolOpenModeChangeNow = false;
	public String strFontsLostsShow = "";
	public String strXrefLostsShow = "";
	public String strXrefErrorShow = "";
	public boolean isloadOk = false;
	public boolean isloadCancel = false;
	public String strTipsMessageValue = "";

	/**
	 * StringBuffer methods are synchronized, so appends made from more than one thread do not
	 * interleave inside a single call. Starts null, so it must be created before the first append.
	 */
	private StringBuffer mFontsLostsBuffer = null;

	public View layoutProgressBar = null;
	public ImageView imageViewCADLoading_Logo = null;
	public TextView textViewCADLoading_Number = null;
	public Button buttonCADLoading_Close = null;
	public Dialog progressDialog = null;
	public boolean nowLoading = false;
	private long m_StartTimeLong = 0L;

	public boolean isFullScreen = false;
	/**
	 * Starts true, so a fresh instance is in the model space state until this is set otherwise.
	 */
	public boolean isModelSpace = true;
	private boolean mIsExit = false;
	private NativeAd mGoogleUnifiedNativeAd = null;
	private TPCustomNativeAd mTpCustomNativeAd = null;
	/**
	 * Fully qualified because the simple name NativeAd is already imported for the Google type in
	 * the field above. Importing this one as well would make that name ambiguous.
	 */
	private com.anythink.nativead.api.NativeAd mTopNativeAd = null;

	public boolean boolFirstHasStoragePermission = false;
	public String mFileId = "";
	public int intCurrentOpenModeValue = 1;
}
