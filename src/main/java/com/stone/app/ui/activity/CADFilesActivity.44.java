package com.stone.app.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.caltedex.android.R;
import com.melririo.MelriRio;
import com.melririo.MelriRioManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.ChatCadInputView;
import com.stone.app.ui.view.ChatCadOperatorView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCXrefManager;
import com.stone.util.GoogleSubscriptionManager;

public class CADFilesActivity extends BaseActivity implements
		GCInputKeyBoardUtils.OnSoftKeyboardChangeListener {
	public static View layoutMenusNew;
	private View layoutViewTagPanelView;
	private View viewTopMenusShow;
	private View viewTopMutiShow;
	public String m_OpenFilePath_Current = "";
	private int m_intEditMenusType = 0;// 编辑菜单：0使用线菜单，1 单行文字菜单,
	// 2=填充图案菜单，3=多行文字菜单，4=块菜单
	private boolean m_supportShowExplode = false;
	private ImageButton mChangeFileTopButton;
	private ImageButton mChatModeTopButton;
	private ImageButton mLaserPenTopButton;
	private ImageButton mLayerSelected;
	private ChatCadOperatorView mChatOperatorView;
	private ChatCadOperatorView.ChatStatus mChatStatus;
	private ChatCadInputView mChatInputView;
	private FrameLayout mChatOpenInputLayout;
	private ImageView mMessageTipsImageView;
	private TextView mCadFileNoDataTextView;
	
	private boolean mBoolToolsShow;
	public boolean mIsChatFileMode = false;

	private Context mContext;
	private MelriRioManager mMelriRioManager;
	public boolean isOcfFile = false;
	public boolean isFullScreen = false;

	/**
	 * 菜单 type : 0=使用线菜单;1=单行文字菜单;2=填充图案菜单;3=多行文字菜单;4=块菜单;
	 * explode：是否支持 分解 命令开启
	 */
	public void setTableEditMenusTypeShow(int type, boolean explode) {
		// A failed lookup or other exception stops the remaining visibility updates and is only
		// printed, so the menu can be left partly switched to the new type.
		try {
			// Both values are stored before any view is touched, so they hold the requested type
			// even when the view updates below are cut short.
			m_intEditMenusType = type;
			m_supportShowExplode = explode;

			// Any type outside 0 to 4 matches no case, so only the two fields change and every
			// menu view keeps its current visibility.
			switch (type) {
			case 0:
				findViewById(R.id.buttonCmd_Edit_text).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_erase).setVisibility(View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_copy).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_move).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_rotate).setVisibility(View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_mirror).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_zoom).setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_color)
						.setVisibility(View.VISIBLE);

				// padding
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding)
						.setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_erase_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_copy_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_move_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_rotate_padding)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_mirror_padding)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_zoom_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_color_padding).setVisibility(
						View.VISIBLE);

				// 判断多余分隔符是否去掉
				checkTableEditMenusShow();

				// These entries are forced hidden again after checkTableEditMenusShow, so for the
				// line menu the text, font size and block entries stay hidden whatever that call
				// changed.
				findViewById(R.id.viewShowCmd_Edit_text).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding)
						.setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(
						View.GONE);

				break;
			case 1:// 单行文字菜单
				findViewById(R.id.buttonCmd_Edit_text).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_erase).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_copy).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_move).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_rotate).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_mirror).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_zoom)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_color).setVisibility(View.VISIBLE);

				// padding
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_erase_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_copy_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_move_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_rotate_padding)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_mirror_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_zoom_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_color_padding).setVisibility(
						View.VISIBLE);

				// 判断多余分隔符是否去掉
				checkTableEditMenusShow();

				// Block is hidden again after the separator check so single-line text never shows
				// the block entry.
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(
						View.GONE);
				break;
			case 3:// 多行文字菜单
				findViewById(R.id.viewShowCmd_Edit_text).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Edit_erase).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_copy).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_move).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_rotate).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_mirror).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_zoom)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_color).setVisibility(View.VISIBLE);

				// padding
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_erase_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_copy_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_move_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_rotate_padding)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_mirror_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_zoom_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_color_padding).setVisibility(
						View.VISIBLE);

				// 判断多余分隔符是否去掉
				checkTableEditMenusShow();

				// Text and block are hidden again after the separator check; multi-line text keeps
				// only the font size entry among the text items.
				findViewById(R.id.viewShowCmd_Edit_text).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(
						View.GONE);
				break;
			// The hatch menu keeps only erase and color. Every other entry and its padding is
			// hidden both before and after the separator check.
			case 2: // 填充图案菜单
				findViewById(R.id.buttonCmd_Edit_text).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_erase).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_copy).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_move).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_rotate)
						.setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Edit_mirror).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_zoom).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_color).setVisibility(View.VISIBLE);

				// padding
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding)
						.setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_erase_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_copy_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_move_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_rotate_padding)
						.setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_mirror_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_zoom_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_color_padding).setVisibility(
						View.VISIBLE);

				// 判断多余分隔符是否去掉
				checkTableEditMenusShow();

				// This repeats the hiding after checkTableEditMenusShow so that call cannot bring
				// back any hatch-menu entry other than erase and color.
				findViewById(R.id.viewShowCmd_Edit_text).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Edit_copy).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_move).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_rotate).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_mirror).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_zoom).setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding)
						.setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_copy_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_move_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_rotate_padding)
						.setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_mirror_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_zoom_padding).setVisibility(
						View.GONE);
				break;

			case 4:// 块菜单
				findViewById(R.id.viewShowCmd_Edit_text).setVisibility(View.GONE);
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_Block).setVisibility(View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_erase).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_copy).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_move).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_rotate).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_mirror).setVisibility(
						View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_zoom)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.viewShowCmd_Edit_color).setVisibility(View.VISIBLE);

				// padding
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding)
						.setVisibility(View.GONE);
				findViewById(R.id.buttonCmd_Edit_Block_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_erase_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_copy_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_move_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_rotate_padding)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_mirror_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_zoom_padding).setVisibility(
						View.VISIBLE);
				findViewById(R.id.buttonCmd_Edit_color_padding).setVisibility(
						View.VISIBLE);

				// 判断多余分隔符是否去掉
				checkTableEditMenusShow();

				// Block stays visible, but text and font size are hidden again after the separator
				// check.
				findViewById(R.id.viewShowCmd_Edit_text).setVisibility(
						View.GONE);
				findViewById(R.id.viewShowCmd_Edit_FontSize).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_text_padding).setVisibility(
						View.GONE);
				findViewById(R.id.buttonCmd_Edit_FontSize_padding)
						.setVisibility(View.GONE);
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showChatView() {
			// Chat controls are only offered when checkChinaPoint holds, Google Play purchase is
			// unavailable and the channel is not Bazaar. Otherwise the chat buttons are hidden.
			if (checkChinaPoint() && !GoogleSubscriptionManager.canGooglePlayServicesBuy() && !GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
				if (mIsChatFileMode) {
					viewTopMenusShow.setVisibility(View.GONE);
					mChatModeTopButton.setVisibility(View.GONE);
					viewTopMutiShow.setVisibility(View.GONE);
					// In full screen every chat widget is hidden, whatever the chat status.
					if (isFullScreen) {
						mChatOpenInputLayout.setVisibility(View.GONE);
						mChatOperatorView.setVisibility(View.GONE);
						mChatInputView.setVisibility(View.GONE);
					}else {
						// While the input view is open, the button that opens it and the message
						// tips icon are hidden.
						if (mChatInputView.getVisibility() == View.VISIBLE) {
							mChatOpenInputLayout.setVisibility(View.GONE);
							mMessageTipsImageView.setVisibility(View.GONE);
						}else {
							mChatOpenInputLayout.setVisibility(View.VISIBLE);
						}
						// The operator view needs a known chat status and must not overlap the
						// tips message or the tag panel.
						if (mChatStatus != null && findViewById(R.id.viewTipsMessage).getVisibility() != View.VISIBLE && layoutViewTagPanelView.getVisibility() != View.VISIBLE){
							mChatOperatorView.setVisibility(View.VISIBLE);
						}else {
							mChatOperatorView.setVisibility(View.GONE);
						}
						
						// With no file open, a no-data text replaces the menus. Operator status
						// gets both the laser pen and the change-file button, Autonomy gets only
						// change-file, and any other status gets neither.
						if (TextUtils.isEmpty(m_OpenFilePath_Current)) {
							mCadFileNoDataTextView.setVisibility(View.VISIBLE);
							layoutMenusNew.setVisibility(View.GONE);
							// A null chat status leaves the top buttons exactly as they were.
							if (mChatStatus != null){
								if (mChatStatus == ChatCadOperatorView.ChatStatus.Operator){
									mLaserPenTopButton.setVisibility(View.VISIBLE);
									mChangeFileTopButton.setVisibility(View.VISIBLE);
								}else {
									mLaserPenTopButton.setVisibility(View.GONE);
									mChangeFileTopButton.setVisibility(View.GONE);
									if (mChatStatus == ChatCadOperatorView.ChatStatus.Autonomy){
										mChangeFileTopButton.setVisibility(View.VISIBLE);
									}
								}
							}
						}else {
							mCadFileNoDataTextView.setVisibility(View.GONE);
							if (mChatStatus != null){
								if (mChatStatus == ChatCadOperatorView.ChatStatus.Operator){
									mLaserPenTopButton.setVisibility(View.VISIBLE);
									mChangeFileTopButton.setVisibility(View.VISIBLE);
									// An open input view wins over mBoolToolsShow: the menus and
									// toolbar are hidden so they do not compete with the keyboard
									// area.
									if (mChatInputView.getVisibility() == View.VISIBLE){
										layoutMenusNew.setVisibility(View.GONE);
										hideToolbar();
									}else {
										if (mBoolToolsShow){
											layoutMenusNew.setVisibility(View.VISIBLE);
										}else {
											layoutMenusNew.setVisibility(View.GONE);
										}
									}
								}else {
									// Outside Operator status, the laser pen and menus start
									// hidden. Only Autonomy brings back change-file and the normal
									// menu rules.
									mLaserPenTopButton.setVisibility(View.GONE);
									mChangeFileTopButton.setVisibility(View.GONE);
									layoutMenusNew.setVisibility(View.GONE);
									if (mChatStatus == ChatCadOperatorView.ChatStatus.Autonomy){
										mChangeFileTopButton.setVisibility(View.VISIBLE);
										if (mChatInputView.getVisibility() == View.VISIBLE){
											layoutMenusNew.setVisibility(View.GONE);
											hideToolbar();
										}else {
											if (mBoolToolsShow){
												layoutMenusNew.setVisibility(View.VISIBLE);
											}else {
												layoutMenusNew.setVisibility(View.GONE);
											}
										}
									}
								}
							}
						}
					}
				}else {
					viewTopMenusShow.setVisibility(View.VISIBLE);
					mChatOpenInputLayout.setVisibility(View.GONE);
					// The chat mode button follows the top tools bar, so it disappears whenever
					// that bar is hidden.
					mChatModeTopButton.setVisibility(findViewById(R.id.linearLayoutTopToolsBar).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
					// The multi view is not offered for 3D DWG or OCF files.
					viewTopMutiShow.setVisibility((is3DDwgNow() || isOcfFile) ? View.GONE : View.VISIBLE);
					mChatOperatorView.setVisibility(View.GONE);
					mChatInputView.setVisibility(View.GONE);
					mLaserPenTopButton.setVisibility(View.GONE);
					mChangeFileTopButton.setVisibility(View.GONE);
					mCadFileNoDataTextView.setVisibility(View.GONE);
				}
			}else {
				mChangeFileTopButton.setVisibility(View.GONE);
				mChatModeTopButton.setVisibility(View.GONE);
				mLaserPenTopButton.setVisibility(View.GONE);
				viewTopMutiShow.setVisibility((is3DDwgNow() || isOcfFile) ? View.GONE : View.VISIBLE);
			}
			// The quick command and xref popup refresh run on every path, including when chat is
			// unavailable.
			showQuickCommend();
			GCXrefManager.getInstance().checkShowXrefPopupView(mContext);
	}

	public void showGuidePage1() {
		showGuidePageNoteInfo();
	}

	public void showGuidePageCurrentLayer() {
		// Any guide already on screen is closed first so two overlays are never stacked.
		if (mMelriRioManager != null) {
			mMelriRioManager.close();
		}
		// Guide 16 is shown only once. isAlreadyShowed skips it on later calls, and nothing
		// happens if the layer button is missing.
		if (!MelriRioManager.isAlreadyShowed(this, 16)) {
			if (mLayerSelected != null) {
				// The blue oval marks the layer button while the guide points at it. onRemoved
				// clears it with resource 0.
				mLayerSelected.setBackgroundResource(R.drawable.oval_background_blue);
				mMelriRioManager = new MelriRioManager(this, 16)
						.addView(mLayerSelected, 2);
				mMelriRioManager
						.showWithListener(
								0,
								new MelriRio.OnGuideChangedListener() {

									@Override
									public void onShowed() {
										// intGuideManager records the guide on screen and goes
										// back to -1 when it is removed.
										intGuideManager = 16;
										// The orientation is released both on show and on removal,
										// so the guide never leaves the screen locked.
										setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
									}

									@Override
									public void onRemoved() {
										intGuideManager = -1;
										mLayerSelected.setBackgroundResource(0);
										setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
									}
								});
			}
		}
	}

	/**
	 * -1 means no guide is showing. 16 means the current-layer guide is open.
	 */
	private int intGuideManager = -1;
}
