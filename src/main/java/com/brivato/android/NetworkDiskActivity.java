/*
 * Lets the user add a network disk in two steps on one screen: pick a disk type from a list, then
 * confirm or edit a name. The type and name are checked against a cached list joined with "&&" and
 * appended to it if new. Two sibling views hold the two steps, and selectNetworkDisk and
 * cancelNetworkDisk swap them. intNetworkDisk_Type carries the choice from the first step to
 * submit. On success the activity finishes with RESULT_OK and the type and name as extras; backing
 * out of the type list finishes with RESULT_CANCELED.
 */
package com.brivato.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivato.ApplicationStone;
import com.caltedex.android.R;
import com.stone.tools.FileUtils;
import com.stone.tools.ViewUtils;
import com.umeng.analytics.MobclickAgent;

public class NetworkDiskActivity extends BaseActivity {
	// 本地变量定义
	private static final String TAG = NetworkDiskActivity.class.getSimpleName();

	// 控件定义
	private View viewNetworkDiskAdd, viewNetworkDiskAll;
	private TextView textViewHomeTitle;
	private EditText editTextDiskName;
	private ImageView imageViewClear;

	// 变量定义
	private Context mContext;
	/**
	 * Disk type picked in step one, one of the two constants below; it is read only at submit, so
	 * selectNetworkDisk must set it before the name form is shown.
	 */
	private int intNetworkDisk_Type;
	/**
	 * Each value is the prefix of every stored entry and the NetworkDiskType extra, so changing
	 * these numbers changes how already saved entries match.
	 */
	public static final int NETWORKDISK_TYPE_DROPBOX = 0;
	public static final int NETWORKDISK_TYPE_BAIDU = 1;

	// 当Activity被第一次创建时调用此方法,用来做一些初始化工作.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置Activity的布局显示
		setContentView(R.layout.networkdisk_activity);

		// 获得当前activity的上下文
		mContext = this;

		// 初始化控件
		initControl();

		// 清除WebView缓存
		clearWebViewCacheAll();
	}

	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics agent sees each resume and pause of
		// this screen.
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 1.初始化控件
	private void initControl() {
		// 初始化布局和设置监听器
		viewNetworkDiskAll = (View)findViewById(R.id.viewNetworkDiskAll);
		findViewById(R.id.buttonBack).setOnClickListener(HomePageClick);
		findViewById(R.id.buttonSubmit).setOnClickListener(HomePageClick);
		findViewById(R.id.linearLayoutDropbox).setOnClickListener(HomePageClick);
		findViewById(R.id.linearLayoutBaidu).setOnClickListener(HomePageClick);

		// mLanguage comes from the base class; only when it equals "zh", ignoring case, does the
		// second disk type appear in the list.
		if ("zh".equalsIgnoreCase(mLanguage)) {
			findViewById(R.id.linearLayoutBaidu).setVisibility(View.VISIBLE);
		}
		else {
			findViewById(R.id.linearLayoutBaidu).setVisibility(View.GONE);
		}

		// viewNetworkDiskAdd 默认看不见 选择网盘类型的时候显示
		viewNetworkDiskAdd = (View)findViewById(R.id.viewNetworkDiskAdd);

		// 网盘的名称
		textViewHomeTitle = (TextView)findViewById(R.id.textViewHomeTitle);

		// 网盘的名称的输入框
		editTextDiskName = (EditText)findViewById(R.id.editTextDiskName);

		// 清楚网盘名称的按钮
		imageViewClear = (ImageView)findViewById(R.id.imageViewClear);
		imageViewClear.setOnClickListener(HomePageClick);
		// Filters the name while it is typed: each change goes through
		// FileUtils.getFileNameFilter, and if that alters the text, the filtered text replaces the
		// field.
		editTextDiskName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					String strTemp = editTextDiskName.getText().toString();
					String strFilter = com.stone.tools.FileUtils.getFileNameFilter(strTemp.toString());

					if (!strTemp.equals(strFilter)) {
						// setText re-enters onTextChanged; the equality check above ends that
						// cycle once the text stops changing, and the cursor is then moved to the
						// end so typing continues after the last character.
						editTextDiskName.setText(strFilter);

						// 设置光标焦点
						com.stone.tools.ViewUtils.setEditTextCursorToLast(editTextDiskName);
					}
				
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	// 2.按钮点击监听器
	private View.OnClickListener HomePageClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Back acts per step: from the type list it cancels the whole activity, from the name
			// form it only returns to the type list.
			if (id == R.id.buttonBack) {
				// 选择类型的时候 返回的事件
				if (viewNetworkDiskAll.getVisibility() == View.VISIBLE) {
					setResult(Activity.RESULT_CANCELED);
					finish();// 结束这个Activity
					overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
				}
				else {
					cancelNetworkDisk();
				}

			}
			else if (id == R.id.buttonSubmit) {
				// 选择网盘的名称之后 点击下一步按钮
				String strNetworkDiskName = editTextDiskName.getText().toString().trim();
				// A blank or all-space name does nothing; the trimmed name is what gets stored and
				// returned.
				if (TextUtils.isEmpty(strNetworkDiskName)) {
					return;
				}

				// On a duplicate, saveNetworkDisk has already shown a toast and returns false, so
				// the form stays open for another name.
				boolean bIsSaveNetworkDisk = saveNetworkDisk(intNetworkDisk_Type, strNetworkDiskName);
				if (bIsSaveNetworkDisk == true) {
					Intent intent = new Intent();
					intent.putExtra("NetworkDiskType", intNetworkDisk_Type);
					intent.putExtra("NetworkDiskName", strNetworkDiskName);
					setResult(Activity.RESULT_OK, intent);
					finish();// 结束这个Activity
					overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
				}
			}
			else if (id == R.id.linearLayoutDropbox) {
				selectNetworkDisk(NETWORKDISK_TYPE_DROPBOX, getString(R.string.networkdisk_dropbox));
			}
			else if (id == R.id.linearLayoutBaidu) {
				selectNetworkDisk(NETWORKDISK_TYPE_BAIDU, getString(R.string.networkdisk_baidu));
			}
			else if (id == R.id.imageViewClear) {
				// 清除网盘名称的输入框
				editTextDiskName.setText("");
			}

		}
	};

	// 取消选择网盘,返回网盘类型列表
	private void cancelNetworkDisk() {
		// 第一个布局显示，第二个布局隐藏
		viewNetworkDiskAll.setVisibility(View.VISIBLE);
		viewNetworkDiskAdd.setVisibility(View.GONE);

		// Submit belongs to the name step only; INVISIBLE keeps its space in the layout, and
		// selectNetworkDisk makes it visible again.
		findViewById(R.id.buttonSubmit).setVisibility(View.INVISIBLE);

		// 标题怎样显示
		textViewHomeTitle.setText(mContext.getString(R.string.networkdisk_choose));

		// Clears the typed name so the next type picked starts from its own default instead of
		// this one.
		editTextDiskName.setText("");
	}

	// 设置选择网盘的类型和名称
	private void selectNetworkDisk(int intType, String diskTypeName) {
		// 得到选择网盘的类型
		intNetworkDisk_Type = intType;

		// 第一个布局隐藏，第二个布局显示
		viewNetworkDiskAll.setVisibility(View.GONE);
		viewNetworkDiskAdd.setVisibility(View.VISIBLE);

		findViewById(R.id.buttonSubmit).setVisibility(View.VISIBLE);

		// 标题怎样显示
		textViewHomeTitle.setText(diskTypeName);

		// The type label becomes the default name, so picking a type and pressing submit right
		// away saves an entry named after that label.
		editTextDiskName.setText(diskTypeName);

		// 设置光标焦点
		com.stone.tools.ViewUtils.setEditTextCursorToLast(editTextDiskName);
	}

	// 保存网盘信息
	private boolean saveNetworkDisk(int intType, String strNetworkDiskName) {
		// 拼接字符串
		String strNetworkDisk = intType + strNetworkDiskName;

		// 获取缓存中的网盘信息列表
		String strNetworkDiskList = ApplicationStone.getInstance().getCacheNetworkDisk("NetworkDiskList");

		// 判断是否当前网盘的名称已存在
		String[] aa = strNetworkDiskList.split("&&");
		// Entries are the type digit followed by the name. For example, type 1 with name "home"
		// becomes "1home", which does not match a stored "0Home" but does match "1Home" because
		// the comparison ignores case.
		if (null != aa && aa.length > 0) {
			for (String strValue : aa) {
				if (strNetworkDisk.equalsIgnoreCase(strValue)) {
					// 已存在,提示后返回false
					ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_nameexist));
					return false;
				}
			}
		}

		// 不存在的时候减加进去
		strNetworkDiskList = strNetworkDiskList + "&&" + strNetworkDisk;

		// 保存到缓存中
		ApplicationStone.getInstance().setCacheNetworkDisk("NetworkDiskList", strNetworkDiskList);

		// The new entry is appended after a separator, e.g. "&&0Home" becomes "&&0Home&&1home",
		// and true tells the click handler it may return the result and finish.
		return true;
	}
}
