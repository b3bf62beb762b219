/*
 * Hosts two task lists, PDF-to-CAD conversions and cloud unzips, as pages of a ViewPager2 switched
 * by a one-choice tag row. mCurrentPosition is the shared selected index: the launch extra sets
 * it, and page swipes and tag taps update it; the tag adapter reads it to style the active tag,
 * and the header's manage button reads it to pick which fragment gets the edit-mode message. Edit
 * mode hides the tags and locks swiping so the list being edited stays on screen. Coming back to
 * the screen without a logged-in user closes it with RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.caltedex.android.R;
import com.caltedex.android.databinding.ActivityTaskListBinding;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.PdfToCadTaskListFragment;
import com.stone.app.ui.fragment.UnZipTaskListFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * desc：任务列表
 * <p>
 * 1、PDF 转 CAD 任务列表
 * 2、云解压列表
 *
 */
public class TaskListActivity extends BaseActivity {

    /**
     * TASK_TYPE is the intent extra key. The two values after it are matched case-insensitively in
     * initData; any other value keeps tab 0.
     */
    public static final String TASK_TYPE = "task_type";
    public static final String PDF_TO_CAD = "pdf_to_cad";
    public static final String CLOUD_UNZIP = "cloud_unzip";
    /**
     * Index into mTabFragmentArray and mTabStrArray: 0 is the PDF-to-CAD list, 1 is the unzip
     * list.
     */
    private int mCurrentPosition = 0;          // 当前显示位置
    /**
     * Lets onResume skip the login check on the call that follows onCreate.
     */
    private boolean mIsLoadFirst = true;       // 是否第一次打开界面
    private boolean mIsEditMode = false;       // 是否是编辑模式

    // 布局、控件
    private ActivityTaskListBinding mBinding;
    private TagFlowLayout mTabFlowLayout;
    private ViewPager2 mViewPager2;
    /**
     * Public, and taken from base_header instead of the binding; it stays hidden except in edit
     * mode.
     */
    public CheckBox mCheckBoxSelectAll;
    // 数据源
    private List<String> mTabStrArray;       // 标签
    /**
     * Pre-built fragments that the pager adapter returns by index; their order must match
     * mTabStrArray.
     */
    private Fragment[] mTabFragmentArray;    // 碎片

    // Fragment 相关
    private PdfToCadTaskListFragment mPdfToCadTaskListFragment;
    private UnZipTaskListFragment mUnZipTaskListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before initViews, which takes the tag layout and pager from it.
        mBinding = ActivityTaskListBinding.inflate(getLayoutInflater());
        setContentLayout(mBinding.getRoot());

        initViews();
        initData();
    }

    // 首次之后回到界面时，未登录则关闭界面
    @Override
    protected void onResume() {
        super.onResume();

        if (mIsLoadFirst) {
            mIsLoadFirst = false;
            return;
        }

        // Only runs on later resumes, so a user who logs out elsewhere and comes back is sent out
        // instead of seeing stale lists.
        if (!checkUserLogin()) {
            setResult(Activity.RESULT_CANCELED);
            AppManager.getInstance().finishActivity(this);
        }
    }

    private void initViews() {
        if (null != mBinding) {
            mTabFlowLayout = mBinding.taskListFlowLayout;
            mViewPager2 = mBinding.taskListViewPager;
        }

        showBaseHeader();
        setHeaderTextViewTitle(getResources().getString(R.string.task_list_title));
        getHeaderImageButtonRight1().setVisibility(View.GONE);
        getHeaderImageButtonRight2().setVisibility(View.GONE);

        // 左按钮
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            AppManager.getInstance().finishActivity(this);
        });

        // 右按钮-管理按钮
        getHeaderButtonRight().setVisibility(View.VISIBLE);
        getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.selector_button_manage, 0);
        getHeaderButtonRight().setText("");
        // Each tap flips edit mode, so the same button both enters and cancels it; the header is
        // updated before the fragment is told.
        getHeaderButtonRight().setOnClickListener(v -> {
            // 点击右按钮，切换编辑模式
            mIsEditMode = !mIsEditMode;
            showEditMode();

            // 通知当前子 Fragment 切换编辑模式
            if (mCurrentPosition == 0) {
                if (null != mPdfToCadTaskListFragment) {
                    mPdfToCadTaskListFragment.mHandlerFragmentChild.sendEmptyMessage(200);
                }
            } else if (mCurrentPosition == 1) {
                if (null != mUnZipTaskListFragment) {
                    mUnZipTaskListFragment.handlerFragmentChild.sendEmptyMessage(200);
                }
            }
        });

        // 全选按钮
        mCheckBoxSelectAll = (CheckBox) (base_header.findViewById(R.id.checkBoxSelectAll));
    }

    // 是否进入编辑模式
    private void showEditMode() {
        // Edit mode hides the tag row and turns off pager swiping, so mCurrentPosition cannot
        // change while a list is in edit mode.
        if (mIsEditMode) {
            // 全选按钮
            if (null != mCheckBoxSelectAll) {
                mCheckBoxSelectAll.setVisibility(View.VISIBLE);
            }
            // 左按钮
            hideHeaderButtonLeft(true);
            // 中间标题
            if (mCurrentPosition == 0) {
                // In edit mode the title names the list being edited, chosen by mCurrentPosition.
                setHeaderTextViewTitle(getResources().getString(R.string.pdf_show_to_dwg_list));
            } else if (mCurrentPosition == 1) {
                setHeaderTextViewTitle(getResources().getString(R.string.task_show_unzip_list));
            }
            // 右按钮-样式和文字
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            getHeaderButtonRight().setText(getResources().getString(R.string.cancel));
            // 隐藏标签
            mTabFlowLayout.setVisibility(View.GONE);
            // 禁止标签滑动
            mViewPager2.setUserInputEnabled(false);
        } else {
            // 全选按钮
            if (null != mCheckBoxSelectAll) {
                // Unchecking on exit means the next edit session starts with nothing selected.
                mCheckBoxSelectAll.setChecked(false); // 全选为 false
                mCheckBoxSelectAll.setVisibility(View.GONE);
            }
            // 左按钮
            hideHeaderButtonLeft(false);
            // 设置标题
            setHeaderTextViewTitle(getResources().getString(R.string.task_list_title));
            // 右按钮-样式和文字
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.selector_button_manage, 0);
            getHeaderButtonRight().setText("");
            // 显示标签
            mTabFlowLayout.setVisibility(View.VISIBLE);
            // 允许标签滑动
            mViewPager2.setUserInputEnabled(true);
        }
    }

    private void initData() {
        // 接收启动参数
        // 显示指定的列表：0.PDF 转 CAD 任务列表  1.云解压列表。默认显示 PDF 转 CAD 任务列表
        String tab = "";
        if (getIntent().hasExtra(TASK_TYPE)) {
            tab = getIntent().getStringExtra(TASK_TYPE);
        }
        if (PDF_TO_CAD.equalsIgnoreCase(tab)) {
            mCurrentPosition = 0;
        } else if (CLOUD_UNZIP.equalsIgnoreCase(tab)) {
            mCurrentPosition = 1;
        }

        // Fragment
        mPdfToCadTaskListFragment = PdfToCadTaskListFragment.newInstance();
        mUnZipTaskListFragment = UnZipTaskListFragment.newInstance();
        // After recreation the pager shows the fragments restored by the fragment manager
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PdfToCadTaskListFragment) {
                mPdfToCadTaskListFragment = (PdfToCadTaskListFragment) fragment;
            } else if (fragment instanceof UnZipTaskListFragment) {
                mUnZipTaskListFragment = (UnZipTaskListFragment) fragment;
            }
        }
        // The order here fixes what each index means: position 0 is the PDF-to-CAD fragment and 1
        // is the unzip fragment.
        mTabFragmentArray = new Fragment[]{mPdfToCadTaskListFragment, mUnZipTaskListFragment};

        // 标签
        mTabStrArray = Arrays.asList(getResources().getString(R.string.pdf_show_to_dwg_title),
                getResources().getString(R.string.task_show_unzip_cloud));

        initViewPager();
    }

    private void initViewPager() {
        // ViewPager
        if (null != mViewPager2) {
            // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves page caching to the RecyclerView default rather
            // than keeping a fixed number of neighbours.
            mViewPager2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);  // Fragment 缓存个数
            mViewPager2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
                // Fragment 的个数
                @Override
                public int getItemCount() {
                    return mTabFragmentArray.length;
                }

                // 用于创建 Fragment, 滑动复用机制
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    // Returns the instance kept in the array instead of a new one, so the field
                    // references used by the manage button point at the fragments the pager shows.
                    return mTabFragmentArray[position];
                }
            });
            mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // A swipe updates the shared index, then the tags are redrawn so getView moves
                    // the highlight. The null adapter check matters because the tag adapter is set
                    // after this callback.
                    mCurrentPosition = position;
                    if (null != mTabFlowLayout && null != mTabFlowLayout.getAdapter()) {
                        mTabFlowLayout.getAdapter().notifyDataChanged();
                    }
                }
            });
            // Applies the tab chosen in initData; with CLOUD_UNZIP this moves the pager to page 1.
            mViewPager2.setCurrentItem(mCurrentPosition);
        }

        // TabLayout
        if (null != mTabFlowLayout) {
            // The highlight comes from mCurrentPosition in getView, not from the flow layout's own
            // selection state.
            mTabFlowLayout.setMaxSelectCount(1);
            mTabFlowLayout.setSelected(false);
            mTabFlowLayout.setAdapter(new TagAdapter<String>(mTabStrArray) {
                @Override
                public View getView(FlowLayout parent, int position, String str) {
                    AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(TaskListActivity.this).inflate(R.layout.dialog_file_type_lost_item, parent, false);
                    textView.setText(str);
                    // The tag whose index equals mCurrentPosition gets the filled blue style with
                    // white text; every other tag gets the outlined style with blue text.
                    if (mCurrentPosition == position) {
                        textView.setBackgroundResource(R.drawable.roundcorner_color_blue);
                        textView.setTextColor(ContextCompat.getColor(TaskListActivity.this, R.color.brivato_text_color_white));
                    } else {
                        textView.setBackgroundResource(R.drawable.roundcorner_background_blue_trans);
                        textView.setTextColor(ContextCompat.getColor(TaskListActivity.this, R.color.brivato_text_color_blue));
                    }
                    return textView;
                }
            });
            // A tap sets the index, moves the pager and redraws the tags. onPageSelected then sets
            // the same index again, so the two paths agree.
            mTabFlowLayout.setOnTagClickListener((view, position, parent) -> {
                mCurrentPosition = position;

                // 切换 Fragment
                if (null != mViewPager2) {
                    mViewPager2.setCurrentItem(mCurrentPosition);
                }

                // 刷新
                if (null != mTabFlowLayout && null != mTabFlowLayout.getAdapter()) {
                    mTabFlowLayout.getAdapter().notifyDataChanged();
                }

                return true;
            });
        }
    }

    // 返回
    @Override
    public void onBackPressed() {
        // Does not call super: back always leaves with RESULT_CANCELED through AppManager, even in
        // edit mode.
        setResult(Activity.RESULT_CANCELED);
        AppManager.getInstance().finishActivity(this);
    }


    /**
     * Resets the flag and the header only; unlike the manage button, it sends no message code 200
     * to the fragment.
     */
    public void exitEditMode() {
        mIsEditMode = false;
        showEditMode();
    }
}
