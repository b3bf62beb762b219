/*
 * Builds a draggable panel for inserting CAD blocks into the open drawing from two sources: block
 * .dwg files kept in the app's block folder (source 0) and blocks already defined in the current
 * drawing (source 1). Background loaders read each source and post the result to
 * handlerCAD_VewBlockInsert, which stores the list and calls sortDataShow to sort it, put the
 * optional add-new-block tile at index 0 and refresh that grid's adapter. Tapping a tile attaches
 * the block through JNIMethodCall and hides the panel, and a long-press opens a delete/rename menu
 * or an add-to-My menu. Copying drawing blocks into the block folder runs as a chain: each
 * selected block is exported in turn, a name clash opens a dialog, and message 888 moves on to the
 * next block. close() recycles thumbnails, clears the drawing list and marks both lists for reload
 * on the next show().
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltedex.android.R;
import com.rensabex.BlockItem;
import com.rensabex.JNIMethodCall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lives as a LinearLayout in the activity's layout; init casts the Context to CADFilesActivity, so
 * the view must be created with that activity as its context.
 */
public class CAD_ViewBlockInsert extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	private CAD_ViewBlockInsertIO mCAD_ViewBlockInsertIO;

	/**
	 * Owning activity, used for the feature checks such as checkFunctionPointShow, for loading
	 * file thumbnails and for cancelling the running command on close.
	 */
	private CADFilesActivity m_CADFilesActivity = null;

	/**
	 * Each instance keeps its own drag view, set in init.
	 */
	private NB_DragView m_NB_DragView_BlockInsert;
	/**
	 * Picks the source tab; its listener sets intBlockSourceType and then reloads or redraws that
	 * tab through showBlockSourceData.
	 */
	private RadioGroup radioGroupBlockSource;
	/**
	 * textViewBlockSortShow shows the sort key and direction of the visible tab; textViewBlockAdd
	 * opens the multi-select copy popup and is visible only on the My tab.
	 */
	private TextView textViewBlockSortShow,textViewBlockAdd;
	/**
	 * Grid of block files (MY) and grid of drawing blocks (Current); showBlockSourceData keeps
	 * only one of them visible at a time.
	 */
	private EmptyRecyclerView recyclerView_Block_MY,recyclerView_Block_Current;
	
	private QuickAdapterRecyclerView<FileModel> mQuickAdapterRecyclerView_MY = null;
	private QuickAdapterRecyclerView<BlockItem> mQuickAdapterRecyclerView_Current = null;
	/**
	 * Adapter of the multi-select popup, created in that popup's onCreate, so it is null until the
	 * popup has been built once.
	 */
	private QuickAdapterRecyclerView<BlockItem> mQuickAdapterRecyclerView_BlockSelect = null;
	/**
	 * 排序方式
	 */
	private String strSortValueMy = "fileDate";
	/**
	 * Together with strSortValueMy above, the My tab starts sorted by date with the newest first.
	 */
	private boolean boolSortAscMy = false;// 降序、升序标识
	
	/**
	 * The Current tab starts sorted by name from A to Z; the sort popup hides its date options.
	 */
	private String strSortValueCurrent = "fileName";
	private boolean boolSortAscCurrent = true;// 降序、升序标识

	/**
	 * Set by the radio group listener; sortDataShow, checkBlockName_Current, the menus and the
	 * sort popup all branch on it.
	 */
	public int intBlockSourceType = 0;
	/**
	 * Block files; when the new-block feature is shown, index 0 holds a placeholder FileModel
	 * whose name and path both equal the cad_cmd_block_add string.
	 */
	private List<FileModel> m_ListCADBlock_MY = new ArrayList<FileModel>();
	/**
	 * Drawing blocks; the placeholder here is a BlockItem whose mName and strValue both equal the
	 * cad_cmd_block_add string.
	 */
	private List<BlockItem> m_ListCADBlock_Current = new ArrayList<BlockItem>();
	private BasePopupView mXPopup_BlockSortShow;
	/**
	 * Set after an insert, a new-block request or close(), and cleared when getBlockData_Current
	 * starts; while true, showBlockSourceData reloads instead of reusing the cached list.
	 */
	private boolean boolBlockReloading = false;
	/**
	 * Name typed for a block to be created; while non-empty, the next export or show() reports add
	 * success once and then clears it.
	 */
	public String strBlockName_New = "";
	/**
	 * Path of the block file to attach; insertBlockToDWG reads it and uses it as the key of the
	 * stored insert scale.
	 */
	private String strBlockInsert_Now = "";
	/**
	 * Case-insensitive set of block names copied into the block folder; deleteFile and renameFile
	 * drop an entry when its file goes or changes name.
	 */
	private List<String> listBlockInsert_SameName = new ArrayList<String>();
	/**
	 * Thumbnail size asked of the native call and used to build bitmaps, so each pixel buffer must
	 * hold 200 × 140 = 28000 ints.
	 */
	private int widthBlock = 200;
	private int heightBlock = 140;
	/**
	 * When checked in the clash dialog during a multi-block copy, the choice stored in
	 * intBlockCopyUsedToAll_Value is applied to later clashes without asking again.
	 */
	private boolean boolBlockCopyUsedToAll = false;
	/**
	 * Shared by the clash dialog and the long-press menu; whichever was created last is the one
	 * close() dismisses.
	 */
	private MikyouCommonDialog m_MikyouCommonDialog_Current;
	/**
	 * -1 means no remembered choice; 0 exports to the existing path, 1 exports under a unique
	 * name, 2 skips the block; it is set only when apply-to-all was checked.
	 */
	private int intBlockCopyUsedToAll_Value = -1;
	/**
	 * Created on the thread that builds the view, so the background loaders post here and the
	 * lists and adapters change on that thread. 100 = block files loaded, 200 = drawing block
	 * names loaded, 444 = clear selections, 888 = process the next selected block.
	 */
	public Handler handlerCAD_VewBlockInsert = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 100:
					try {
						// A null obj yields an empty list, so the My grid still redraws, holding
						// only the placeholder tile when that feature is shown.
						List<FileModel> list = new ArrayList<FileModel>();
						if(msg.obj != null){
							list = (List<FileModel>) msg.obj;
						}
						if(list == null){
							list = new ArrayList<FileModel>();
						}
						// Marks every loaded entry as coming from local storage.
						for(FileModel mFileModel:list){
							mFileModel.setFileFrom("local");
						}
						m_ListCADBlock_MY = list;
						// Reports the block count at most once per day: the preference key is
						// "block_" plus today's date string, and it is set true after the first
						// report.
						String strDate = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
						boolean boolBlock = AppSharedPreferences.getInstance().getBooleanValue("block_" + strDate, false);
						if(!boolBlock){
							JNIMethodCall.setUmengDataAnalysis("Cmd_Insert_Block_Number", m_ListCADBlock_MY.size());
							AppSharedPreferences.getInstance().setBooleanValue("block_" + strDate, true);
						}
						sortDataShow();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 200:
					// A null obj, which getBlockData_Current posts when GetBlockNames returns
					// null, keeps the previous list rather than emptying it.
					if(msg.obj != null){
						m_ListCADBlock_Current = (List<BlockItem>) msg.obj;
					}
					sortDataShow();
					break;
				case 444: // 清除选择状态
					try {
						// Clears the flags on the popup's own copies, so the drawing grid is
						// untouched; the select-all box and the list refresh only while the popup
						// is showing.
						for(BlockItem blockItem:m_ListCADBlock_Select){
							blockItem.boolSelected=false;
						}
						if(xPopup_BlockSelectShow != null && xPopup_BlockSelectShow.isShow()) {
							checkBoxBlockSelectAll.setChecked(false);
							mQuickAdapterRecyclerView_BlockSelect.replaceAll(m_ListCADBlock_Select);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 888:
					try {
						// Continues the batch copy with the next selected block, or finishes the
						// batch when none is left.
						addBlockToMyBlock_More();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};
	
	private List<BlockItem> m_ListCADBlock_Select = new ArrayList<BlockItem>();
	private CheckBox checkBoxBlockSelectAll;
	private BasePopupView xPopup_BlockSelectShow;
	private boolean addBlockToMyBlock_More = false;
	
	
	////////////////////////////////////////////////////////////////////////////////
	// 创建函数部分
	////////////////////////////////////////////////////////////////////////////////
	public CAD_ViewBlockInsert(Context context) {
		// init returns at once when attrs is null, so only the attribute-set constructor below
		// inflates the panel and sets its fields.
		super(context);
		init(context, null);
	}

	public CAD_ViewBlockInsert(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// No layout is inflated in the layout editor or when the view is created from code with no
		// attributes.
		if (attrs == null)           return;
		if (isInEditMode())          return;

		// Inflates with attachToRoot true, so findViewById on this view also finds the children
		// used below.
		View baseView = LayoutInflater.from(context).inflate(R.layout.cadmain_popupwindow_block_insert, this, true);
		mContext = context;
		// This cast throws ClassCastException unless the context is a CADFilesActivity.
		m_CADFilesActivity = (CADFilesActivity) context;

		baseView.findViewById(R.id.imageButtonBlockInsertClose).setOnClickListener(this);
		baseView.findViewById(R.id.viewBlockSort).setOnClickListener(this);
		radioGroupBlockSource = (RadioGroup) baseView.findViewById(R.id.radioGroupBlockSource);
		radioGroupBlockSource.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.radioButtonBlockSource0:
						intBlockSourceType = 0;
						showBlockSourceData();
						break;
					case R.id.radioButtonBlockSource1:
						intBlockSourceType = 1;
						showBlockSourceData();
						break;
				}
			}
		});

		textViewBlockSortShow = (TextView) baseView.findViewById(R.id.textViewBlockSortShow);
		textViewBlockSortShow.setOnClickListener(this);	
		textViewBlockAdd = (TextView) baseView.findViewById(R.id.textViewBlockAdd);
		textViewBlockAdd.setOnClickListener(this);	

		// 弹窗列表显示 --- 模板列表
		recyclerView_Block_MY = (EmptyRecyclerView) findViewById(R.id.recyclerView_Block_MY);
		recyclerView_Block_MY.setLayoutManager(new GridLayoutManager(mContext, 3)); // 设置manager
		mQuickAdapterRecyclerView_MY = new QuickAdapterRecyclerView<FileModel>(mContext, R.layout.cadmain_popupwindow_block_insert_item) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, final FileModel item) {
				if (item == null)        return;
				try {
					helper.itemView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Ignores taps that GCFastClickUtils counts as too soon after the
							// previous one, so a quick double tap does not insert twice.
							if(GCFastClickUtils.isFastClick()){
								return;
							}

							// Position 0 is the new-block tile only when that feature is shown;
							// otherwise it is an ordinary block file and is inserted directly.
							if(helper.getLayoutPosition() == 0){
								if(m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
									addBlockInsert_New();
								} else {
									JNIMethodCall.setUmengDataAnalysis("CMD_Insert_Block_Click");
									strBlockInsert_Now = item.getFilePath();
									insertBlockToDWG(false);
								}
							} else {
								JNIMethodCall.setUmengDataAnalysis("CMD_Insert_Block_Click");
								// Highest position inserted without a feature check: 2 without the
								// add tile, 3 with it, so the first three real blocks are free.
								// Example: with the add tile, positions 1 to 3 insert directly and
								// position 4 first calls checkFunctionPointAvailable.
								int intPosition = 2;
								if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
									intPosition = 3;
								}

								if (helper.getLayoutPosition() > intPosition) {
									// Inserts only when the check returns true; otherwise the tap
									// does nothing here.
									if (m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_insert_block")) {
										strBlockInsert_Now = item.getFilePath();
										insertBlockToDWG(false);
									}
								} else {
									strBlockInsert_Now = item.getFilePath();
									insertBlockToDWG(false);
								}
							}
						}
					});

					helper.itemView.setOnLongClickListener(new OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							// A long-press on the add tile does nothing; any other tile opens the
							// delete/rename menu with its adapter position.
							if(helper.getLayoutPosition() == 0){
								if(!m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
									showDialogOperatioMenus_Block(helper.getLayoutPosition());
								}
							} else {
								showDialogOperatioMenus_Block(helper.getLayoutPosition());
							}
							return true;
						}
					});


					// Draws the add tile with the new-block icon and a badge chosen by
					// checkFunctionPointShowFree.
					if(helper.getLayoutPosition() == 0 && m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
						helper.setText(R.id.textViewBlockNameShow, item.getFileName());
						helper.setImageResource(R.id.imageViewBlockIconShow, R.drawable.default_block_new);
						helper.setVisible(R.id.imageViewBlock_VIP, true);
						if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_new_block")) {
							helper.setImageResource(R.id.imageViewBlock_VIP, R.drawable.vip_mark_null);
						} else {
							helper.setImageResource(R.id.imageViewBlock_VIP, R.drawable.vip_mark_pay);
						}
					} else {
						// The shown name is the file name without extension, taken from the path.
						String strBlockName = GCFileUtils.getFileNameNoExtension(item.getFilePath());
						helper.setText(R.id.textViewBlockNameShow, strBlockName);
						GlideUtils.display(mContext, helper.getImageView(R.id.imageViewBlockIconShow),
								item.getFileIcon() ,R.drawable.default_block_icon, R.drawable.default_block_icon);

						// Tiles past position 3 get a badge chosen by the insert-block check,
						// earlier ones hide it; the badge is set or hidden on every bind because
						// recycled item views keep their previous state.
						if (helper.getLayoutPosition() > 3) {
							helper.setVisible(R.id.imageViewBlock_VIP, true);
							if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_insert_block")) {
								helper.setImageResource(R.id.imageViewBlock_VIP, R.drawable.vip_mark_null);
							} else {
								helper.setImageResource(R.id.imageViewBlock_VIP, R.drawable.vip_mark_pay);
							}
						} else {
							helper.setVisible(R.id.imageViewBlock_VIP, false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					GCLogUtils.e("Stone My Block=" + e.getMessage());
				}
			}
		};
		recyclerView_Block_MY.setAdapter(mQuickAdapterRecyclerView_MY);

		// Blocks defined in the open drawing, in a three-column grid.
		recyclerView_Block_Current = (EmptyRecyclerView) findViewById(R.id.recyclerView_Block_Current);
		recyclerView_Block_Current.setLayoutManager(new GridLayoutManager(mContext, 3)); // 设置manager
		mQuickAdapterRecyclerView_Current = new QuickAdapterRecyclerView<BlockItem>(mContext, R.layout.cadmain_popupwindow_block_insert_item) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, final BlockItem item) {
				if (item == null)        return;
				try {
					helper.itemView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(GCFastClickUtils.isFastClick()){
								return;
							}
							if(helper.getLayoutPosition() == 0){
								if(m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
									addBlockInsert_New();
								} else{
									JNIMethodCall.setUmengDataAnalysis("CMD_Insert_Block_Click");
									// Attaches by block name within the drawing and hides the
									// panel; no feature gate applies on this tab.
									ApplicationStone.getInstance().getJNIMethodCall().AttachBlockByName(item.mName);
									hide();
								}
							} else {
								JNIMethodCall.setUmengDataAnalysis("CMD_Insert_Block_Click");
								ApplicationStone.getInstance().getJNIMethodCall().AttachBlockByName(item.mName);
								hide();
							}
						}
					});

					helper.itemView.setOnLongClickListener(new OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							if(helper.getLayoutPosition() == 0){
								if(!m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
									showDialogOperatioMenus_Block(helper.getLayoutPosition());
								}
							} else {
								showDialogOperatioMenus_Block(helper.getLayoutPosition());
							}
							return true;
						}
					});


					if(helper.getLayoutPosition() == 0 && m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
						helper.setText(R.id.textViewBlockNameShow, item.mName);
						helper.setImageResource(R.id.imageViewBlockIconShow, R.drawable.default_block_new);
						helper.setVisible(R.id.imageViewBlock_VIP, true);
						if (m_CADFilesActivity.checkFunctionPointShowFree("mcv_drawing_new_block")) {
							helper.setImageResource(R.id.imageViewBlock_VIP, R.drawable.vip_mark_null);
						} else {
							helper.setImageResource(R.id.imageViewBlock_VIP, R.drawable.vip_mark_pay);
						}
					} else {
						helper.setVisible(R.id.imageViewBlock_VIP, false);
						helper.setText(R.id.textViewBlockNameShow, item.mName);
						// Thumbnails load lazily on bind: an empty buffer triggers one native
						// fetch, and bitmap_null records a failed fetch so later binds show the
						// default icon without calling native code again.
						if (item.mImageBuffer == null || item.mImageBuffer.length <= 0) {
							helper.setImageResource(R.id.imageViewBlockIconShow, R.drawable.default_block_icon);
							if(item.bitmap_null){
								helper.setImageResource(R.id.imageViewBlockIconShow, R.drawable.default_block_icon);
							} else {
								// Asks for one name at a time, so the result array is read at
								// index 0 for that name.
								BlockItem[] array = ApplicationStone.getInstance().getJNIMethodCall().GetBlockThumnailBitmapByName(new String[]{item.mName}, widthBlock, heightBlock);
								item.mImageBuffer = array[0].mImageBuffer;
								GCLogUtils.d("GetBlockInfos GetBlockThumnailBitmapByName mImageBuffer=" + item.mImageBuffer);
								if(item.mImageBuffer == null || item.mImageBuffer.length <= 0){
									item.bitmap_null = true;
									helper.setImageResource(R.id.imageViewBlockIconShow, R.drawable.default_block_icon);
								} else{
									item.bitmap_null = false;
									// The bitmap is rebuilt from the cached buffer when missing or
									// recycled; close() recycles these bitmaps.
									if (item.mBitmap == null || item.mBitmap.isRecycled()) {
										item.mBitmap = getBitmap(item.mImageBuffer);
									}
									helper.getImageView(R.id.imageViewBlockIconShow).setImageBitmap(item.mBitmap);
								}
							}
						} else {
							if (item.mBitmap == null || item.mBitmap.isRecycled()) {
								item.mBitmap = getBitmap(item.mImageBuffer);
							}
							helper.getImageView(R.id.imageViewBlockIconShow).setImageBitmap(item.mBitmap);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		recyclerView_Block_Current.setAdapter(mQuickAdapterRecyclerView_Current);

		// Drag panel that show() opens to 60% through openPanelWithRatio.
		m_NB_DragView_BlockInsert = (NB_DragView) baseView.findViewById(R.id.m_NB_DragView_BlockInsert);
		m_NB_DragView_BlockInsert.setEnableDrag(true);
	}

	/**
	 * Builds an ARGB_8888 bitmap of 200 × 140 from packed pixels; Bitmap.createBitmap throws
	 * IllegalArgumentException if the array holds fewer than 28000 values, and the callers' catch
	 * blocks take that exception.
	 */
	private Bitmap getBitmap(int[] array) {
		if (array == null)          return null;
		return Bitmap.createBitmap(array, widthBlock, heightBlock, Bitmap.Config.ARGB_8888);
	}

	@Override
	public void onClick(View v) {
		// Handles the close button, the sort bar and the add-to-My button registered in init.
		switch (v.getId()) {
			case R.id.imageButtonBlockInsertClose: // 关闭
				close();
				break;
			case R.id.viewBlockSort: // 排序
				showBlockSortSelectXPopupView();
				break;
			case R.id.textViewBlockAdd: // 模板添加
				showBlockToMyBlock_Select();
				break;
			default:
				break;
		}
	}

	/**
	 * Positions come from the sort popup: 0 name ascending, 1 name descending, 2 date ascending, 3
	 * date descending, applied to the visible tab only. Example: position 3 on tab 0 sets fileDate
	 * with boolSortAscMy false.
	 */
	private void doBlockSortSelectClick(int position) {
		if (mXPopup_BlockSortShow != null) {
			mXPopup_BlockSortShow.dismiss();
		}
		
		switch (intBlockSourceType) {
		case 0:
			switch (position) {
			case 0:
				strSortValueMy = "fileName";
				boolSortAscMy = true;
				break;
			case 1:
				strSortValueMy = "fileName";
				boolSortAscMy = false;
				break;
			case 2:
				strSortValueMy = "fileDate";
				boolSortAscMy = true;
				break;
			case 3:
				strSortValueMy = "fileDate";
				boolSortAscMy = false;
				break;
			}

			if (strSortValueMy.equalsIgnoreCase("fileName")) {
				textViewBlockSortShow.setText(mContext.getString(R.string.sort_name));
			} else {
				textViewBlockSortShow.setText(mContext.getString(R.string.cad_cmd_insert_block_date));
			}
			if (boolSortAscMy) {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_asc, 0);
			} else {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_des, 0);
			}
			break;
		default:
			switch (position) {
			case 0:
				strSortValueCurrent = "fileName";
				boolSortAscCurrent = true;
				break;
			case 1:
				strSortValueCurrent = "fileName";
				boolSortAscCurrent = false;
				break;
			case 2:
				strSortValueCurrent = "fileDate";
				boolSortAscCurrent = true;
				break;
			case 3:
				strSortValueCurrent = "fileDate";
				boolSortAscCurrent = false;
				break;
			}

			if (strSortValueCurrent.equalsIgnoreCase("fileName")) {
				textViewBlockSortShow.setText(mContext.getString(R.string.sort_name));
			} else {
				textViewBlockSortShow.setText(mContext.getString(R.string.cad_cmd_insert_block_date));
			}
			if (boolSortAscCurrent) {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_asc, 0);
			} else {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_des, 0);
			}
			break;
		}

		// Re-sorts and redraws the active list with the new key and direction.
		sortDataShow();
	}
	
	/**
	 * Called after each load, after a sort choice and on tab changes; it is the one place where
	 * the placeholder tile is removed and put back.
	 */
	private void sortDataShow() {
		if(intBlockSourceType == 0) {
			if (strSortValueMy.equalsIgnoreCase("fileName")) {
				textViewBlockSortShow.setText(mContext.getString(R.string.sort_name));
			} else {
				textViewBlockSortShow.setText(mContext.getString(R.string.cad_cmd_insert_block_date));
			}
			if (boolSortAscMy) {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_asc, 0);
			} else {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_des, 0);
			}
		} else {
			if (strSortValueCurrent.equalsIgnoreCase("fileName")) {
				textViewBlockSortShow.setText(mContext.getString(R.string.sort_name));
			} else {
				textViewBlockSortShow.setText(mContext.getString(R.string.cad_cmd_insert_block_date));
			}
			if (boolSortAscCurrent) {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_asc, 0);
			} else {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_des, 0);
			}
		}

		switch (intBlockSourceType) {
		case 0:
			// Removes the placeholder before sorting so it is not sorted among real files; it is
			// matched by both name and path.
			if (m_ListCADBlock_MY.size() > 0 && mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(m_ListCADBlock_MY.get(0).getFileName())
					&& mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(m_ListCADBlock_MY.get(0).getFilePath())) {
				m_ListCADBlock_MY.remove(0);
			}

			GCFileUtils.sortFileModelList(m_ListCADBlock_MY, strSortValueMy, boolSortAscMy);

			// Puts the placeholder back at index 0, so list indices match the adapter positions
			// the tile menus pass to deleteFile and renameFile.
			if(m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
				FileModel item = new FileModel();
				item.setFileName(mContext.getString(R.string.cad_cmd_block_add));
				item.setFilePath(mContext.getString(R.string.cad_cmd_block_add));
				m_ListCADBlock_MY.add(0, item);
			}
			mQuickAdapterRecyclerView_MY.replaceAll(m_ListCADBlock_MY);
			break;
		case 1:
			// With blocks present, the grid shows and the empty message hides.
			if(m_ListCADBlock_Current != null && m_ListCADBlock_Current.size() > 0) {
				recyclerView_Block_Current.setVisibility(View.VISIBLE);
				findViewById(R.id.textViewBlock_Enpty).setVisibility(GONE);

				if (mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(m_ListCADBlock_Current.get(0).mName)
						&& mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(m_ListCADBlock_Current.get(0).strValue)) {
					m_ListCADBlock_Current.remove(0);
				}

				// Sorted with the Current tab's key; the sort popup offers only the name options
				// on this tab.
				GCFileUtils.sortArrayList(m_ListCADBlock_Current, strSortValueCurrent, boolSortAscCurrent);

				if(m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
					BlockItem item = new BlockItem();
					item.mName = mContext.getString(R.string.cad_cmd_block_add);
					item.strValue = mContext.getString(R.string.cad_cmd_block_add);
					m_ListCADBlock_Current.add(0, item);
				}
				mQuickAdapterRecyclerView_Current.replaceAll(m_ListCADBlock_Current);
			} else{
				// With no blocks but the new-block feature shown, the grid shows just the add tile
				// instead of the empty message.
				if (m_CADFilesActivity.checkFunctionPointShow("mcv_drawing_new_block")) {
					BlockItem item = new BlockItem();
					item.mName = mContext.getString(R.string.cad_cmd_block_add);
					item.strValue = mContext.getString(R.string.cad_cmd_block_add);
					m_ListCADBlock_Current.add(0, item);
					recyclerView_Block_Current.setVisibility(View.VISIBLE);
					mQuickAdapterRecyclerView_Current.replaceAll(m_ListCADBlock_Current);
				} else {
					recyclerView_Block_Current.setVisibility(GONE);
					findViewById(R.id.textViewBlock_Enpty).setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}
	
	/**
	 * Target path is the block folder + name + ".dwg". Returns true after exporting when no such
	 * file exists, and false when a clash is handed to addBlockToMyBlock_Exists. Example: name
	 * "door" checks "<folder>door.dwg".
	 */
	public boolean addBlockToMyBlock_Check(String strBlockName){
		String strBlockPath = ApplicationStone.getInstance().getAppCADBlockPath() + strBlockName + ".dwg";
		if(GCFileUtils.isFileExist(strBlockPath)) {
			addBlockToMyBlock_Exists(strBlockPath);
			return false;
		} else{
			addBlockToMyBlock_Success(strBlockName, strBlockPath);
			addBlockInsert_SameName(strBlockName);
			return true;
		}
	}
	
	/**
	 * Resolves a clash at strBlockPath: with a remembered apply-to-all choice it acts at once,
	 * otherwise it opens a dialog whose four buttons map to the values 0, 1, 2 and cancel.
	 */
	private void addBlockToMyBlock_Exists(final String strBlockPath){
		final String strBlockName = GCFileUtils.getFileNameNoExtension(strBlockPath);
		if(boolBlockCopyUsedToAll && intBlockCopyUsedToAll_Value >= 0) {
			if(intBlockCopyUsedToAll_Value == 0) {
				addBlockToMyBlock_Success(strBlockName, strBlockPath);
				addBlockInsert_SameName(strBlockName);
			} else if(intBlockCopyUsedToAll_Value == 1) {
				// Picks a free file name in the same folder with chooseUniqueFilename while
				// keeping the block name for the export.
				String strFilePathParent = GCFileUtils.getFilePathOfParent(strBlockPath);
				String strFileName = GCFileUtils.chooseUniqueFilename(strFilePathParent,strBlockName,
						GCFileUtils.getFileExtensionPoint(strBlockPath));
				String strFilePath = strFilePathParent + strFileName;
				addBlockToMyBlock_Success(strBlockName, strFilePath);
			} else if(intBlockCopyUsedToAll_Value == 2) {
				// Skipping sends 888 so the batch moves on to the next selected block.
				handlerCAD_VewBlockInsert.sendEmptyMessage(888);
			}
			return;
		}
		
		m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.cadmain_popupwindow_block_insert_exists, mContext.getString(R.string.public_prompt), false);
		TextView textViewBlockCopyTips = (TextView) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewBlockCopyTips);
		// Puts the block name in front of the dialog's own tip text.
		String strShow = mContext.getString(R.string.cad_cmd_insert_block_name)
				+ GCFileUtils.getFileNameNoExtension(strBlockPath) + "\n\n";
		strShow += textViewBlockCopyTips.getText().toString();
		textViewBlockCopyTips.setText(strShow);

		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.checkBoxBlockCopyUsedToAll)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Read on each click and kept in a field so the value outlives the dialog.
						boolBlockCopyUsedToAll = ((CheckBox) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.checkBoxBlockCopyUsedToAll)).isChecked();
					}
				});

		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Current.dismissDialog();
				// The choice is remembered only when apply-to-all was checked.
				if(boolBlockCopyUsedToAll) {
					intBlockCopyUsedToAll_Value = 0;
				}
				addBlockToMyBlock_Success(strBlockName, strBlockPath);
				addBlockInsert_SameName(strBlockName);
			}
		});

		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Current.dismissDialog();
				if(boolBlockCopyUsedToAll) {
					intBlockCopyUsedToAll_Value = 1;
				}

				// Keeps both: exports the block to a unique path in the same folder and leaves the
				// existing file in place.
				String strFilePathParent = GCFileUtils.getFilePathOfParent(strBlockPath);
				String strFileName = GCFileUtils.chooseUniqueFilename(strFilePathParent,strBlockName,
						GCFileUtils.getFileExtensionPoint(strBlockPath));
				String strFilePath = strFilePathParent + strFileName;

				addBlockToMyBlock_Success(strBlockName, strFilePath);
			}
		});

		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Current.dismissDialog();
				if(boolBlockCopyUsedToAll) {
					intBlockCopyUsedToAll_Value = 2;
				}
				// Skip: this block is not exported, and 888 moves to the next one.
				handlerCAD_VewBlockInsert.sendEmptyMessage(888);
			}
		});

		m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button4).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Current.dismissDialog();
				// Cancel clears the remembered choice and, through 444, every selection flag, and
				// sends no 888, so no further block is processed.
				boolBlockCopyUsedToAll = false;
				intBlockCopyUsedToAll_Value = -1;
				handlerCAD_VewBlockInsert.sendEmptyMessage(444);
			}
		});


		// 模板替换处理
		if ("CMD_BLOCK_ADD2GALLERY".equalsIgnoreCase(JNIMethodCall.getCurCommandName())
				|| !addBlockToMyBlock_More) {
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.checkBoxBlockCopyUsedToAll).setVisibility(GONE);
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setVisibility(GONE);
		}

		m_MikyouCommonDialog_Current.showDialog();
	}
	
	/**
	 * Exports the named block from the drawing to strBlockPath, then reloads the My list in the
	 * background.
	 */
	private void addBlockToMyBlock_Success(String strBlockName, String strBlockPath){
		ApplicationStone.getInstance().getJNIMethodCall().ExportBlockToDwg(strBlockName, strBlockPath);
		getBlockData_My();
		// After a new block has been created, reports add success once and clears the name.
		if(!TextUtils.isEmpty(strBlockName_New)){
			strBlockName_New = "";
			GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_block_add_success));
		} else{
			// The drawing grid is visible only on the Current tab, where single copies come from
			// the long-press menu, so a toast ends there; when it is hidden the copy came from the
			// batch popup on the My tab and 888 goes on to the next block.
			if(recyclerView_Block_Current.getVisibility() == VISIBLE){
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
			} else{
				handlerCAD_VewBlockInsert.sendEmptyMessage(888);
			}
		}
	}
	
	/**
	 * The analytics event is recorded even when the feature check below then fails and returns.
	 */
	public void addBlockInsert_New(){
		JNIMethodCall.setUmengDataAnalysis("Cmd_New_Block");
		if(!m_CADFilesActivity.checkFunctionPointAvailable("mcv_drawing_new_block")) return;
		
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit editDialog = builder.setTitle(mContext.getResources().getString(R.string.cad_cmd_block_name))
			.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String strInput = builder.getEditText().getText().toString().trim();
							// Each failed check shows a toast and returns before dialog.dismiss()
							// is reached.
							if (TextUtils.isEmpty(strInput)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_insert_block_rename_null));
								return;
							}

							if (GCStringUtils.isContainsSpecialCharacters(strInput)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_block_name_tips));
								return;
							}

							// A result of -100 from GetSymbolNameIsVaild is reported with the
							// xref-same-name message.
							if(ApplicationStone.getInstance().getJNIMethodCall().GetSymbolNameIsVaild(1, strInput) == -100) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_block_name_xref_name_same));
								return;
							}

							// On the My tab a name is taken if a file with it exists in the block
							// folder or any listed name matches; on the Current tab only drawing
							// block names count.
							if(intBlockSourceType == 0) {
								String strFilePath = ApplicationStone.getInstance().getAppCADBlockPath() + strInput + ".dwg";
								if(GCFileUtils.isFileExist(strFilePath) || checkBlockName_Current(strInput)) {
									GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_insert_block_rename_exist));
									return;
								}
							} else {
								if(checkBlockName_Current(strInput)) {
									GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_insert_block_rename_exist));
									return;
								}
							}

							// Stores the name and passes it to native code, marks the lists for
							// reload and hides the panel; show() or the next export later reports
							// success through strBlockName_New.
							strBlockName_New = strInput;
							ApplicationStone.getInstance().getJNIMethodCall().SetCreateBlockName(strInput);
							boolBlockReloading = true;
							hide();
							// 隐藏键盘
							GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity,builder.getEditText());
							GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
							dialog.dismiss();
						}
					})
			.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 隐藏键盘
							GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity,builder.getEditText());
							GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
							dialog.dismiss();
						}
					})
			.create();
			builder.getEditText().setHint(mContext.getResources().getString(R.string.cad_cmd_insert_block_rename_null));
			editDialog.showDialog(builder);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds strName unless a case-insensitive match is already listed, e.g. "Door" is not added
	 * when "door" is present.
	 */
	public void addBlockInsert_SameName(String strName){
		boolean boolSameName = false;
		for(String strList:listBlockInsert_SameName){
			if(strList.equalsIgnoreCase(strName)){
				boolSameName = true;
			}
		}
		if(!boolSameName){
			listBlockInsert_SameName.add(strName);
		}
	}
	
	/**
	 * Case-insensitive membership test on the copied-name list.
	 */
	public boolean checkBlockInsert_SameName(String strName){
		for(String strList:listBlockInsert_SameName){
			if(strList.equalsIgnoreCase(strName)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 模板名称当前是否存在
	 */
	public boolean checkBlockName_Current(String strBlockName) {
		// Placeholder entries are skipped in both lists; names compare ignoring case, and file
		// names are compared without their extension.
		if(intBlockSourceType == 0) {
			for (BlockItem blockitem : m_ListCADBlock_Current) {
				if (mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(blockitem.mName)
						&& mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(blockitem.strValue)) {
					continue;
				}
				if (blockitem.mName.equalsIgnoreCase(strBlockName)) {
					return true;
				}
			}

			for (FileModel fileModel:m_ListCADBlock_MY){
				if (mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(fileModel.getFileName())
						&& mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(fileModel.getFilePath())) {
					continue;
				}
				String strFileName = GCFileUtils.getFileNameNoExtension(fileModel.getFilePath());
				if (strFileName.equalsIgnoreCase(strBlockName)) {
					return true;
				}
			}
		} else {
			for (BlockItem blockitem : m_ListCADBlock_Current) {
				if (mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(blockitem.mName)
						&& mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(blockitem.strValue)) {
					continue;
				}
				if (blockitem.mName.equalsIgnoreCase(strBlockName)) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Walks backward so remove(i) does not shift entries still to be checked; every
	 * case-insensitive match is removed.
	 */
	public void deleteBlockInsert_SameName(String strName){      
		for(int i = listBlockInsert_SameName.size() - 1; i >= 0; i--){
			if(listBlockInsert_SameName.get(i).equalsIgnoreCase(strName)){
				listBlockInsert_SameName.remove(i);
			}
		}
	}

	/**
	 * Processes one selected block per call: clears its flag first so the next call picks a later
	 * one, passes it to addBlockToMyBlock_Check and returns. The next call comes from message 888
	 * after an export or a skip. With no flags left, resets the batch state, shows success and
	 * dismisses the select popup.
	 */
	private void addBlockToMyBlock_More(){
		if(m_ListCADBlock_Select != null && m_ListCADBlock_Select.size() > 0) {
			for (BlockItem blockitem : m_ListCADBlock_Select) {
				if (blockitem.boolSelected) {
					blockitem.boolSelected = false;
					addBlockToMyBlock_Check(blockitem.mName);

					return;
				}
			}

			addBlockToMyBlock_More = false;
			boolBlockCopyUsedToAll = false;
			intBlockCopyUsedToAll_Value = -1;
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
			xPopup_BlockSelectShow.dismiss();

		}
	}

	/**
	 * 获取CAD图纸图块数据
	 */
	private void getBlockData_Current() {
		// Reads block names on AppThreadManager's thread and posts message 200; items carry only
		// names, and thumbnails are fetched when a tile is bound.
		AppThreadManager.getInstance().start(new Runnable() {

			@Override
			public void run() {

				try {
					// The reload flag is cleared as soon as the load starts.
					boolBlockReloading = false;
					String[] namesArray = ApplicationStone.getInstance().getJNIMethodCall().GetBlockNames();
					List<BlockItem> list = null;
					if (namesArray != null) {
						GCLogUtils.d("GetBlockInfos Size=" + namesArray.length);
						list = new ArrayList<BlockItem>();
						for (String strName : namesArray) {
							BlockItem pThumnailItem = new BlockItem();
							pThumnailItem.mName = strName;
							list.add(pThumnailItem);
						}
					}
					Message message = handlerCAD_VewBlockInsert.obtainMessage();
					message.what = 200;
					message.obj = list;
					handlerCAD_VewBlockInsert.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Lists the block folder on a worker thread, lets the activity fill in thumbnails, and posts
	 * message 100 with the list.
	 */
	private void getBlockData_My(){
		AppThreadManager.getInstance().start(new Runnable() {
			
			@Override
			public void run() {
				try {
					ArrayList<FileModel> list = new ArrayList<FileModel>();
					GCFileUtils.getFileModelListCurrent(new File(ApplicationStone.getInstance().getAppCADBlockPath()), list);
					m_CADFilesActivity.loadLocalThumbnailPic(list);
					Message message = handlerCAD_VewBlockInsert.obtainMessage();
					message.what = 100;
					message.obj = list;
					handlerCAD_VewBlockInsert.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	/**
	 * Builds a new centered sort popup on each call; its onCreate marks the active option and
	 * wires the four rows to doBlockSortSelectClick with positions 0 to 3.
	 */
	private void showBlockSortSelectXPopupView() {
		try {
			mXPopup_BlockSortShow = new XPopup.Builder(mContext)
					.dismissOnBackPressed(true)
					.dismissOnTouchOutside(true).enableDrag(false).hasShadowBg(true)
					.navigationBarColor(ContextCompat.getColor(mContext, R.color.app_color_main_black1))
					.popupAnimation(PopupAnimation.NoAnimation)
					.asCustom(new CenterPopupView(mContext) {
						@Override
						protected int getImplLayoutId() {
							return R.layout.cadmain_popupwindow_block_insert_sort;
						}

						@Override
						protected int getMaxWidth() {
							// 80% of the app width, e.g. 864 px on a window 1080 px wide.
							int dialogMaxWidth = (int) (XPopupUtils.getAppWidth(mContext) * 0.8f);
							return dialogMaxWidth;
						}

						@Override
						protected PopupAnimator getPopupAnimator() {
							return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
						}

						@Override
						protected void onCreate() {
							super.onCreate();

							// Date rows and their divider lines show only on the My tab; exactly
							// one of the four check marks is made visible, matching the key and
							// direction.
							switch (intBlockSourceType) {
							case 0:
								findViewById(R.id.viewBlockSortTime1).setVisibility(View.VISIBLE);
								findViewById(R.id.viewBlockSortTime2).setVisibility(View.VISIBLE);
								findViewById(R.id.viewBlockSortTimeLine1).setVisibility(View.VISIBLE);
								findViewById(R.id.viewBlockSortTimeLine2).setVisibility(View.VISIBLE);
								if (strSortValueMy.equalsIgnoreCase("fileName")) {
									if (boolSortAscMy) {
										findViewById(R.id.imageViewBlockSelectName1).setVisibility(View.VISIBLE);
									} else {
										findViewById(R.id.imageViewBlockSelectName2).setVisibility(View.VISIBLE);
									}
								} else {
									if (boolSortAscMy) {
										findViewById(R.id.imageViewBlockSelectTime1).setVisibility(View.VISIBLE);
									} else {
										findViewById(R.id.imageViewBlockSelectTime2).setVisibility(View.VISIBLE);
									}
								}
								break;
							default:
								findViewById(R.id.viewBlockSortTime1).setVisibility(GONE);
								findViewById(R.id.viewBlockSortTime2).setVisibility(GONE);
								findViewById(R.id.viewBlockSortTimeLine1).setVisibility(GONE);
								findViewById(R.id.viewBlockSortTimeLine2).setVisibility(GONE);
								if (strSortValueCurrent.equalsIgnoreCase("fileName")) {
									if (boolSortAscCurrent) {
										findViewById(R.id.imageViewBlockSelectName1).setVisibility(View.VISIBLE);
									} else {
										findViewById(R.id.imageViewBlockSelectName2).setVisibility(View.VISIBLE);
									}
								} else {
									if (boolSortAscCurrent) {
										findViewById(R.id.imageViewBlockSelectTime1).setVisibility(View.VISIBLE);
									} else {
										findViewById(R.id.imageViewBlockSelectTime2).setVisibility(View.VISIBLE);
									}
								}
								break;
							}

							findViewById(R.id.viewBlockSortName1).setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									doBlockSortSelectClick(0);
								}
							});

							findViewById(R.id.viewBlockSortName2).setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									doBlockSortSelectClick(1);
								}
							});

							findViewById(R.id.viewBlockSortTime1).setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									doBlockSortSelectClick(2);
								}
							});

							findViewById(R.id.viewBlockSortTime2).setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									doBlockSortSelectClick(3);
								}
							});
						}
					});
			if (mXPopup_BlockSortShow != null && !mXPopup_BlockSortShow.isShow()) {
				mXPopup_BlockSortShow.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			GCLogUtils.d("Error showBlockSortSelectXPopupView");
		}
	}
	
	/**
	 * 模板列表显示
	 */
	private void showBlockSourceData() {
		// Switches the visible grid and the add button for the new tab, then either reloads that
		// source or re-sorts the cached list.
		switch (intBlockSourceType) {
		case 0:
			textViewBlockAdd.setVisibility(View.VISIBLE);
			recyclerView_Block_MY.setVisibility(View.VISIBLE);
			recyclerView_Block_Current.setVisibility(GONE);
			findViewById(R.id.textViewBlock_Enpty).setVisibility(GONE);

			if (strSortValueMy.equalsIgnoreCase("fileName")) {
				textViewBlockSortShow.setText(mContext.getString(R.string.sort_name));
			} else {
				textViewBlockSortShow.setText(mContext.getString(R.string.cad_cmd_insert_block_date));
			}
			if (boolSortAscMy) {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_asc, 0);
			} else {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_des, 0);
			}

			// Reloads when the list is empty or marked for reload, and the handler then calls
			// sortDataShow; once the placeholder has been added the list is never empty here, so
			// only boolBlockReloading triggers a new load.
			if(m_ListCADBlock_MY == null || m_ListCADBlock_MY.size() <= 0 || boolBlockReloading) {
				getBlockData_My();
			} else {
				sortDataShow();
			}
			break;
		case 1:
			textViewBlockAdd.setVisibility(GONE);
			recyclerView_Block_MY.setVisibility(GONE);

			if (strSortValueCurrent.equalsIgnoreCase("fileName")) {
				textViewBlockSortShow.setText(mContext.getString(R.string.sort_name));
			} else {
				textViewBlockSortShow.setText(mContext.getString(R.string.cad_cmd_insert_block_date));
			}
			if (boolSortAscCurrent) {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_asc, 0);
			} else {
				textViewBlockSortShow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_1_des, 0);
			}

			// Shows the empty message during the load; sortDataShow swaps it for the grid when
			// blocks arrive.
			if(m_ListCADBlock_Current == null || m_ListCADBlock_Current.size() <= 0 || boolBlockReloading) {
				recyclerView_Block_Current.setVisibility(GONE);
				findViewById(R.id.textViewBlock_Enpty).setVisibility(View.VISIBLE);
				getBlockData_Current();
			} else {
				recyclerView_Block_Current.setVisibility(View.VISIBLE);
				findViewById(R.id.textViewBlock_Enpty).setVisibility(GONE);
				sortDataShow();
			}
			break;
		}
	}
	
	/**
	 * 模板列表删除
	 */
	private void deleteFile(int intRow) {
		try {
			// intRow is the tapped tile's adapter position, which indexes m_ListCADBlock_MY
			// directly because the placeholder is part of that list.
			FileModel deleteFileItem = m_ListCADBlock_MY.get(intRow);
			// The block name is the file name without extension, used to drop it from the
			// copied-name list.
			String strBlock = GCFileUtils.getFileNameNoExtension(deleteFileItem.getFileName());
			String strPathOld = deleteFileItem.getFilePath();
			// The entry leaves the list only when its path exists; the scale preference removal
			// and the toast happen either way.
			if (GCFileUtils.isFileExist(strPathOld)) {
				if (deleteFileItem.isFile()) {
					GCFileUtils.deleteFile(strPathOld);
				} else {
					GCFileUtils.deleteDir(strPathOld);
				}
				m_ListCADBlock_MY.remove(intRow);
			}
			
			if(checkBlockInsert_SameName(strBlock)) {
				deleteBlockInsert_SameName(strBlock);
			}

			AppSharedPreferences.getInstance().removeMyBlockScale(strPathOld);

	        if(mQuickAdapterRecyclerView_MY != null) {
	        	// When the adapter now holds more items than the list, only that row is removed;
	        	// otherwise the whole grid refreshes.
	        	if(mQuickAdapterRecyclerView_MY.getItemCount() > m_ListCADBlock_MY.size()) {
	        		mQuickAdapterRecyclerView_MY.remove(intRow);
	        	} else{
	        		mQuickAdapterRecyclerView_MY.notifyDataSetChanged();
	        	}
	        }
			GCToastUtils.showToastPublic(getResources().getString(R.string.toast_delete_success));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 模板列表重命名
	 */
	private void renameFile(int intRow) {
		// Reads the stored insert scale under the old path so it can be moved to the new path
		// after renaming.
		final FileModel renameFileModel = m_ListCADBlock_MY.get(intRow);
		final String strBlock = GCFileUtils.getFileNameNoExtension(renameFileModel.getFileName());
		String strPathOld = renameFileModel.getFilePath();
		final double dHigh = AppSharedPreferences.getInstance().getMyBlockScale(strPathOld);
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit editDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									String strNew = builder.getEditText().getText().toString().trim();
									if (TextUtils.isEmpty(strNew)) {
										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_insert_block_rename_null));
										return;
									}

									if (GCStringUtils.isContainsSpecialCharacters(strNew)) {
										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_block_name_tips));
										return;
									}

									// A case-insensitive same name closes the dialog without
									// touching the file.
									if(strBlock.equalsIgnoreCase(strNew)){
										// 隐藏键盘
										GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity,builder.getEditText());
										GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
										dialog.dismiss();
										 return;
									}

									String fileName = strNew;
									// Files keep their extension, e.g. "door" with type "dwg"
									// becomes "door.dwg" in the same folder.
									if (renameFileModel.isFile() && !TextUtils.isEmpty(renameFileModel.getFileType())) {
										fileName = strNew + "." + renameFileModel.getFileType();
									}
									String file = GCFileUtils.getFilePathOfParent(renameFileModel.getFilePath()) + File.separator + fileName;
									// Refuses when a file already exists at the target path.
									if (GCFileUtils.isFileExist(file)) {
										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_insert_block_rename_exist));
										return;
									}
									
									// An empty result leaves the model unchanged, while the
									// adapter still refreshes below.
									String strFilePath = GCFileUtils.renameFile(renameFileModel.getFilePath(), fileName);
									if(!TextUtils.isEmpty(strFilePath)){
										renameFileModel.setFilePath(strFilePath);
										renameFileModel.setFileName(fileName);
										m_ListCADBlock_MY.set(intRow, renameFileModel);
										mQuickAdapterRecyclerView_MY.set(intRow, renameFileModel);
									}
									// 通知刷新
									mQuickAdapterRecyclerView_MY.notifyDataSetChanged();

									// The old name is dropped from the copied-name list after any
									// accepted rename attempt.
									if(checkBlockInsert_SameName(strBlock)) {
										// 旧名称在已插入列表中时移除
										deleteBlockInsert_SameName(strBlock);
									}

									// The scale preference moves from the old path to the new one
									// only after a successful rename.
									if(!TextUtils.isEmpty(strFilePath)){
										AppSharedPreferences.getInstance().setMyBlockScale(strFilePath, dHigh);
										AppSharedPreferences.getInstance().removeMyBlockScale(strPathOld);
									}

									// 隐藏键盘
									GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity,builder.getEditText());
									GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
									dialog.dismiss();
								}
							})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// 隐藏键盘
									GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity,builder.getEditText());
									GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity);
									dialog.dismiss();
								}
							})
					.create();
			// Pre-fills the current name with the cursor at its end.
			builder.getEditText().setText(strBlock);
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			editDialog.showDialog(builder);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * intPosition is the tapped tile's adapter position; the size checks before deleteFile,
	 * renameFile and the copy call stop an index past the end of a list that changed after the
	 * menu opened.
	 */
	private void showDialogOperatioMenus_Block(final int intPosition) {
		m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, R.layout.dialog_custom_vertical_button, mContext.getString(
				intBlockSourceType == 0 ? R.string.cad_cmd_insert_block_my : R.string.cad_cmd_insert_block_now), false);
		Button dialogButton1 = (Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1);
		Button dialogButton2 = (Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2);

		Button dialogButton3 = (Button) m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3);
		// The My tab offers delete and rename; the Current tab hides the first button and offers
		// copy-to-My for one block, with batch mode off so the clash dialog shows no skip or
		// apply-to-all.
		if(intBlockSourceType == 0){
			dialogButton1.setText(mContext.getString(R.string.delete));
			dialogButton1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					m_MikyouCommonDialog_Current.dismissDialog();
					if (m_ListCADBlock_MY != null && m_ListCADBlock_MY.size() > intPosition) {
						deleteFile(intPosition);
					}
				}
			});
			dialogButton2.setText(mContext.getString(R.string.rename));
			dialogButton2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					m_MikyouCommonDialog_Current.dismissDialog();
					if (m_ListCADBlock_MY != null && m_ListCADBlock_MY.size() > intPosition) {
						renameFile(intPosition);
					}
				}
			});
		} else {
			dialogButton1.setVisibility(GONE);
			dialogButton2.setText(mContext.getString(R.string.cad_cmd_insert_block_addto));
			dialogButton2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					m_MikyouCommonDialog_Current.dismissDialog();
					if (m_ListCADBlock_Current != null && m_ListCADBlock_Current.size() > intPosition) {
						addBlockToMyBlock_More = false;
						addBlockToMyBlock_Check(m_ListCADBlock_Current.get(intPosition).mName);
					}
				}
			});
		}
		
		
		dialogButton3.setText(mContext.getString(R.string.cancel));
		dialogButton3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_MikyouCommonDialog_Current.dismissDialog();
			}
		});

		m_MikyouCommonDialog_Current.showDialog();
	}
	
	
	/**
	 * Counts selected copies and turns batch mode on when more than one is selected, which decides
	 * whether the clash dialog offers skip and apply-to-all.
	 */
	private int checkBlockSelected_Count(){
		int count = 0;
		for(BlockItem item:m_ListCADBlock_Select){
			if(item.boolSelected){
				count = count + 1; 
			}
		}

		if(count > 1) {
			addBlockToMyBlock_More = true;
		} else {
			addBlockToMyBlock_More = false;
		}

		return count;
	}

	
	private void showBlockToMyBlock_Select(){
		// Fresh copies of the drawing blocks, without the placeholder, hold the selection flags;
		// they share bitmap and buffer with the grid items but not the flags.
		m_ListCADBlock_Select = new ArrayList<BlockItem>();
		if(m_ListCADBlock_Current != null && m_ListCADBlock_Current.size() > 0) { 
			for (BlockItem item : m_ListCADBlock_Current) {
				if (mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(item.mName)
						&& mContext.getString(R.string.cad_cmd_block_add).equalsIgnoreCase(item.strValue)) {
					continue;
				}

				BlockItem pItemControl = new BlockItem();
				pItemControl.mBitmap = item.mBitmap;
				pItemControl.mImageBuffer = item.mImageBuffer;
				pItemControl.mName = item.mName;
				m_ListCADBlock_Select.add(pItemControl);
			} 
		}
		
		xPopup_BlockSelectShow = new XPopup.Builder(mContext)
        .dismissOnBackPressed(true)
        .dismissOnTouchOutside(true).enableDrag(false).hasShadowBg(true).hasStatusBar(false).isViewMode(true)
        .navigationBarColor(ContextCompat.getColor(mContext, R.color.app_color_main_black1))
        .asCustom(new BottomPopupView(mContext) {
			@Override
			protected int getImplLayoutId() {
				return R.layout.cadmain_popupwindow_block_insert_select;
			}
			@Override
			protected int getMaxHeight() {
				// The popup may take the full app height and width.
				int maxHeight = (int) (XPopupUtils.getAppHeight(mContext) * 1.0f);
				return maxHeight;
			}
			@Override
			protected int getMaxWidth() {
				int maxWidth = XPopupUtils.getAppWidth(mContext);
				return maxWidth;
			}
			@Override
			protected PopupAnimator getPopupAnimator() {
				return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
			}
			
			@Override
			protected void onCreate() {
				super.onCreate();
				
				checkBoxBlockSelectAll = (CheckBox) findViewById(R.id.checkBoxBlockSelectAll);
				checkBoxBlockSelectAll.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Select-all sets every flag to the checkbox state and rebinds the list.
						if(m_ListCADBlock_Select != null && m_ListCADBlock_Select.size() > 0){
							for(BlockItem item:m_ListCADBlock_Select){
								item.boolSelected = checkBoxBlockSelectAll.isChecked();
							}
							mQuickAdapterRecyclerView_BlockSelect.replaceAll(m_ListCADBlock_Select);
						}
					}
				});
				
				findViewById(R.id.buttonBlockADD_Cancel).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Ends batch mode; the flags are cleared by 444 on the handler after the
						// popup has been dismissed.
						addBlockToMyBlock_More = false;
						handlerCAD_VewBlockInsert.sendEmptyMessage(444);
						xPopup_BlockSelectShow.dismiss();
					}
				});
				
				findViewById(R.id.buttonBlockADD_OK).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Resets batch mode, then checkBlockSelected_Count sets it again from the
						// selection; with nothing selected a toast asks for a choice.
						addBlockToMyBlock_More = false;
						if(checkBlockSelected_Count() > 0) {
							addBlockToMyBlock_More();
						} else {
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.cad_cmd_insert_block_addto_null));
						}
					}
				});
				
				EmptyRecyclerView recyclerView_Block_Drawing = (EmptyRecyclerView) findViewById(R.id.recyclerView_Block_Drawing);
				recyclerView_Block_Drawing.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)); //设置manager  
				mQuickAdapterRecyclerView_BlockSelect = new QuickAdapterRecyclerView<BlockItem>(mContext, R.layout.cadmain_popupwindow_block_insert_select_item) {
					@Override
					protected void convert(BaseAdapterHelperRecyclerView helper, final BlockItem item) {
						if(item == null) return;
						try {
							helper.itemView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									clickBlockSelectItemView(helper.getLayoutPosition());
								}
							});
							
							helper.setChecked(R.id.checkBoxBlockSelect, item.boolSelected);
							helper.setText(R.id.textViewBlockNameShow, item.mName);
							// Same lazy thumbnail loading as the drawing grid; a fetched buffer is
							// stored on the popup copy only.
							if (item.mImageBuffer == null || item.mImageBuffer.length <= 0) {
								helper.setImageResource(R.id.imageViewBlockIconShow, R.drawable.default_block_icon);
								if(item.bitmap_null){
									helper.setImageResource(R.id.imageViewBlockIconShow, R.drawable.default_block_icon);
								} else {
									BlockItem[] array = ApplicationStone.getInstance().getJNIMethodCall().GetBlockThumnailBitmapByName(new String[]{item.mName}, widthBlock, heightBlock);
									item.mImageBuffer = array[0].mImageBuffer;
									GCLogUtils.d("GetBlockInfos GetBlockThumnailBitmapByName mImageBuffer=" + item.mImageBuffer);
									if(item.mImageBuffer == null || item.mImageBuffer.length <= 0){
										item.bitmap_null = true;
										helper.setImageResource(R.id.imageViewBlockIconShow, R.drawable.default_block_icon);
									} else{
										item.bitmap_null = false;
										if (item.mBitmap == null || item.mBitmap.isRecycled()) {
											item.mBitmap = getBitmap(item.mImageBuffer);
										}
										helper.getImageView(R.id.imageViewBlockIconShow).setImageBitmap(item.mBitmap);
									}
								}
							} else {
								if (item.mBitmap == null || item.mBitmap.isRecycled()) {
									item.mBitmap = getBitmap(item.mImageBuffer);
								}
								helper.getImageView(R.id.imageViewBlockIconShow).setImageBitmap(item.mBitmap);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				// Shows the empty message when the drawing has no blocks to pick.
				if(m_ListCADBlock_Select == null || m_ListCADBlock_Select.size() <= 0) {
					findViewById(R.id.textViewBlock_Enpty).setVisibility(View.VISIBLE); 
					recyclerView_Block_Drawing.setVisibility(GONE);
				} else{
					findViewById(R.id.textViewBlock_Enpty).setVisibility(GONE); 
					recyclerView_Block_Drawing.setVisibility(View.VISIBLE);
				}
				recyclerView_Block_Drawing.setAdapter(mQuickAdapterRecyclerView_BlockSelect);
				mQuickAdapterRecyclerView_BlockSelect.replaceAll(m_ListCADBlock_Select);
			}
		});
		xPopup_BlockSelectShow.show();
	}
	
	/**
	 * Toggles one item: deselecting unchecks select-all, and selecting checks it only when every
	 * item is now selected. Example: with 3 items, selecting the third after the other two checks
	 * select-all.
	 */
	private void clickBlockSelectItemView(int position) {
		if(m_ListCADBlock_Select.get(position).boolSelected){
			m_ListCADBlock_Select.get(position).boolSelected = false;
			if(checkBoxBlockSelectAll.isChecked()) {
				checkBoxBlockSelectAll.setChecked(false);
			}
			mQuickAdapterRecyclerView_BlockSelect.notifyDataSetChanged();
		} else {
			m_ListCADBlock_Select.get(position).boolSelected = true;
			boolean boolAll = true;
			for(BlockItem item:m_ListCADBlock_Select){
				if(!item.boolSelected) {
					boolAll = false;
				}
			}
			mQuickAdapterRecyclerView_BlockSelect.notifyDataSetChanged();
			checkBoxBlockSelectAll.setChecked(boolAll);
		}
	}


	////////////////////////////////////////////////////////////////////////////////
	// 共用函数部分
	////////////////////////////////////////////////////////////////////////////////
	public void close(){
		// Hides the panel, recycles drawing thumbnails, clears the drawing list, resets the
		// pending insert and new-block name, cancels the activity's command, dismisses any open
		// popup or dialog, and posts an EventBus event with code 16777011 and "Close".
		setVisibility(GONE);
		try {
			if (m_ListCADBlock_Current != null && m_ListCADBlock_Current.size() > 0) {
				for (BlockItem item : m_ListCADBlock_Current) {
					if (item.mBitmap != null && !item.mBitmap.isRecycled()) {
						item.mBitmap.recycle();
						item.mBitmap = null;
					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		// Marks both lists for reload on the next show().
		boolBlockReloading = true;
		strBlockInsert_Now = "";
		m_ListCADBlock_Current.clear();
		strBlockName_New = "";
		m_CADFilesActivity.runCommandKeyWordCancel();

		if(mXPopup_BlockSortShow != null && mXPopup_BlockSortShow.isShow()) {
			mXPopup_BlockSortShow.dismiss();
		}

		if(xPopup_BlockSelectShow != null && xPopup_BlockSelectShow.isShow()) {
			xPopup_BlockSelectShow.dismiss();
		}

		if(m_MikyouCommonDialog_Current != null && m_MikyouCommonDialog_Current.isShowingDialog()) {
			m_MikyouCommonDialog_Current.dismissDialog();
		}
		GCEventBusUtils.sendEvent(new EventBusData<String>(16777011, "Close"));
	}
	
	public void show() {
		// Opens the drag panel to 60% if it is closed and shows the current tab.
		setVisibility(View.VISIBLE);
		if(!m_NB_DragView_BlockInsert.isOpen()){
			m_NB_DragView_BlockInsert.openPanelWithRatio(0.6f);
		}
		
		showBlockSourceData();
		// On the My tab the drawing blocks are loaded too, since checkBlockName_Current and the
		// select popup read m_ListCADBlock_Current.
		if (intBlockSourceType != 1 && (m_ListCADBlock_Current == null || m_ListCADBlock_Current.size() < 1 || boolBlockReloading)) {
			getBlockData_Current();
		}
		// Reports a new block created while the panel was hidden, then clears the name so the
		// toast appears once.
		if(!TextUtils.isEmpty(strBlockName_New)){
			strBlockName_New = "";
			GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_block_add_success));
		}
	}
	
	public void hide() {
		// Only hides; unlike close() it keeps the lists, bitmaps and the running command.
		setVisibility(GONE);
	}
	
	public void insertBlockToDWG(boolean isMirror) {
		// Attaches the file at strBlockInsert_Now with the scale stored for that path and the
		// mirror flag; the tile taps in this view pass false.
		ApplicationStone.getInstance().getJNIMethodCall().AttachBlockByPath(strBlockInsert_Now,
				AppSharedPreferences.getInstance().getMyBlockScale(strBlockInsert_Now), isMirror);
		hide();
		// Marks the lists for reload, so the next show() picks up changes to the drawing.
		boolBlockReloading = true;
	}
	
	//////////////////////////////////////////////////////////////////////////
	// 对外接口
	//////////////////////////////////////////////////////////////////////////

	public void setCAD_ViewBlockInsertIO(CAD_ViewBlockInsertIO mCAD_ViewBlockInsertIO) {
		this.mCAD_ViewBlockInsertIO = mCAD_ViewBlockInsertIO;
	}

	/**
	 * Callback type for clicks, registered through setCAD_ViewBlockInsertIO.
	 */
	public interface CAD_ViewBlockInsertIO {
		void onViewClick(View clickView, int position);
	}
}
