/*
 * Shows coupons the user has not used yet, mixing three row layouts in one RecyclerView under a
 * pull-to-refresh container. The adapter picks a layout from each coupon's getUserGetStatus value,
 * and convert binds the row. Status 0 rows either open AccountProductPayShowActivity or call
 * getCard, depending on getStatus. Status 1 rows open the same activity and expand or collapse
 * usage instructions. showCouponResultDialog builds a centered XPopup whose icon, text and button
 * label depend on the sign of its argument, and its button reruns initData after the positive
 * variant. initView must run before initData, and a pull-to-refresh also calls initData.
 */
package com.stone.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.MultiItemTypeSupportRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stone.app.model.CouponInfo;
import com.stone.app.ui.activity.AccountProductPayShowActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCNetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponNotUseFragment extends Fragment {

    private RecyclerView mRecyclerViewNotUse;
    private LinearLayout mLinearLayoutEmpty;
    private SmartRefreshLayout mSmartRefreshLayout;
    private AppCompatTextView mTextViewNoData;

    private QuickAdapterRecyclerView mQuickAdapterRecyclerView;

    private List<CouponInfo> mCouponInfoList;

    /**
     * Holds the popup built in showCouponResultDialog. Its onCreate and button listener reach the
     * popup's views through this field, so the field must be assigned before show() runs.
     */
    private BasePopupView mXPopup_CouponDialogShow;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_not_use, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Reads views through getView(), so this works only after onCreateView has returned the
     * layout. Call it before initData, which needs mSmartRefreshLayout.
     */
    private void initView(){
        mRecyclerViewNotUse = (RecyclerView)getView().findViewById(R.id.recyclerviewNotUse);
        mLinearLayoutEmpty = (LinearLayout)getView().findViewById(R.id.linearLayoutEmpty);
        mSmartRefreshLayout = (SmartRefreshLayout)getView().findViewById(R.id.smartRefreshLayout);
        mTextViewNoData = (AppCompatTextView)getView().findViewById(R.id.textviewNoData);
        mRecyclerViewNotUse.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
        // Multi-type adapter: getItemViewType maps a coupon to a view type, and getLayoutId maps
        // that type to a layout resource.
        mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<CouponInfo>(getActivity(), new MultiItemTypeSupportRecyclerView<CouponInfo>() {
            @Override
            public int getItemViewType(int position, CouponInfo couponInfo) {
                // The mapping is user-get status 0 → type 2 (coupon_not_get_view_item), 1 → type 0
                // (coupon_not_use_view_item), 2 → type 1 (coupon_wait_to_get).
                if (couponInfo.getUserGetStatus() == 0){
                    return 2;
                } else if (couponInfo.getUserGetStatus() == 1){
                    return 0;
                } else if (couponInfo.getUserGetStatus() == 2) {
                    return 1;
                }
                // Any other status, for example 3 or -1, falls back to type 0 and shares the
                // status 1 layout.
                return 0;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Only types 2 and 1 get their own layouts. Type 0 and any unrecognised type use
                // coupon_not_use_view_item.
                if (viewType == 2){
                    return R.layout.coupon_not_get_view_item;
                } else if (viewType == 1){
                    return R.layout.coupon_wait_to_get;
                }
                return R.layout.coupon_not_use_view_item;
            }
        }) {
            @Override
            protected void convert(BaseAdapterHelperRecyclerView helper, CouponInfo couponInfo) {
                // convert fills text only for user-get status 0 and 1. Rows with any other status
                // show their layout as inflated.
                if (couponInfo.getUserGetStatus() == 0){
                    helper.setText(R.id.textViewMoney, String.valueOf(couponInfo.getCardMoney()));
                    helper.setText(R.id.textViewName, couponInfo.getName());
                    // 判断用户优惠券状态
                    if (couponInfo.getStatus() == 1){
                        // Status 1 gets the red background and the "go to use" label, and any
                        // other status gets orange and the "get card" label. These match the two
                        // branches of the click handler below.
                        helper.getTextView(R.id.textviewCouponGet).setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.roundcorner_color_red));
                        helper.setText(R.id.textviewCouponGet, getResources().getString(R.string.coupon_go_to_use));
                    } else {
                        helper.getTextView(R.id.textviewCouponGet).setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.roundcorner_color_orange2));
                        helper.setText(R.id.textviewCouponGet, getResources().getString(R.string.coupon_get_card));
                    }
                    helper.setText(R.id.textViewDescription, String.format(getResources().getString(R.string.coupon_use_on),couponInfo.getProductName()));
                    // The whole linearLayout2 area is the click target. Its action is chosen at
                    // tap time by the same getStatus() == 1 test that picked the label.
                    helper.getView(R.id.linearLayout2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap does nothing when GCFastClickUtils.isNotFastClick returns
                            // false.
                            if (GCFastClickUtils.isNotFastClick()){
                                if (couponInfo.getStatus() == 1){
                                    // Passes the user coupon id, goods code and price code under
                                    // AccountProductPayShowActivity's own key constants.
                                    Intent intent = new Intent(getActivity(), AccountProductPayShowActivity.class);
                                    intent.putExtra(AccountProductPayShowActivity.COUPON_ID, couponInfo.getUserCardId());
                                    intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, couponInfo.getGoodsCode());
                                    intent.putExtra(AccountProductPayShowActivity.PRICE_CODE, couponInfo.getPriceCode());
                                    startActivity(intent);
                                } else {
                                    // The adapter position is read when the row is tapped, not
                                    // when it is bound, so it reflects where the row sits at that
                                    // moment.
                                    getCard(couponInfo, helper.getAdapterPosition());
                                }

                            }
                        }
                    });
                }
                // This is a separate if rather than else-if. Because the status values are
                // exclusive, at most one of the two blocks runs for a row.
                if (couponInfo.getUserGetStatus() == 1){
                    helper.setText(R.id.textViewMoney, String.valueOf(couponInfo.getCardMoney()));
                    helper.setText(R.id.textViewName, couponInfo.getName());
                    helper.setText(R.id.textViewDescription, String.format(getResources().getString(R.string.coupon_use_on),couponInfo.getProductName()));
                    helper.setText(R.id.textViewExpiredOn, String.format(getString(R.string.coupon_expired_on),GCDateUtils.getStringFromString(couponInfo.getValidityEndTime())));
                    helper.setText(R.id.textviewInstructions, couponInfo.getInstructions());
                    // Rows are recycled, so each bind resets the instructions panel to collapsed
                    // with a down arrow. Otherwise a view reused from an expanded coupon would
                    // appear already open.
                    helper.getTextView(R.id.textViewHowToUse).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,ContextCompat.getDrawable(getActivity(),R.drawable.coupon_arrow_down), null);
                    helper.getView(R.id.linearLayoutInstructions).setVisibility(View.GONE);
                    // Sends the same three extras as the status 0 "go to use" branch, also gated
                    // by the fast-click check.
                    helper.getView(R.id.textViewGoToUse).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GCFastClickUtils.isNotFastClick()) {
                                Intent intent = new Intent(getActivity(), AccountProductPayShowActivity.class);
                                intent.putExtra(AccountProductPayShowActivity.COUPON_ID, couponInfo.getUserCardId());
                                intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, couponInfo.getGoodsCode());
                                intent.putExtra(AccountProductPayShowActivity.PRICE_CODE, couponInfo.getPriceCode());
                                startActivity(intent);
                            }
                        }
                    });
                    helper.getView(R.id.textViewHowToUse).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle reads the panel's current visibility. VISIBLE collapses
                            // it and shows the down arrow; GONE or INVISIBLE expands it and shows
                            // the up arrow.
                            if (helper.getView(R.id.linearLayoutInstructions).getVisibility() == View.VISIBLE){
                                helper.getTextView(R.id.textViewHowToUse).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,ContextCompat.getDrawable(getActivity(),R.drawable.coupon_arrow_down), null);
                                helper.getView(R.id.linearLayoutInstructions).setVisibility(View.GONE);
                            } else {
                                helper.getTextView(R.id.textViewHowToUse).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,ContextCompat.getDrawable(getActivity(),R.drawable.coupon_arrow_up), null);
                                helper.getView(R.id.linearLayoutInstructions).setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        };
        mRecyclerViewNotUse.setAdapter(mQuickAdapterRecyclerView);
        // A pull gesture reruns initData, which replaces the list with a new empty one.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

    }

    /**
     *  获取优惠券的弹窗
     * @param type 大于0时显示领取成功，否则显示已被抢光
     */
    private void showCouponResultDialog(int type){
        // Each call builds a new popup and overwrites mXPopup_CouponDialogShow. The anonymous
        // CenterPopupView below reaches its own content through that field.
        mXPopup_CouponDialogShow = new XPopup.Builder(getActivity())
                .dismissOnBackPressed(true) // 返回键关闭
                .dismissOnTouchOutside(true) // 点击边界关闭
                .hasShadowBg(true) // 显示灰色背景
                .popupAnimation(PopupAnimation.NoAnimation) // 不使用内置动画
                .asCustom(new CenterPopupView(getActivity()) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_custom_coupon_look;
                    }

                    // Returns a scale-and-fade animator on the content view, starting from the
                    // center and timed by getAnimationDuration.
                    @NonNull
                    @Override
                    protected PopupAnimator getPopupAnimator() {
                        // 自定义缩放动画
                        return new ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
                    }

                    @Override
                    protected void onCreate() {
                        // super.onCreate runs first so that the content view from getImplLayoutId
                        // exists before the lookups below.
                        super.onCreate();
                        int intImageId;
                        String strContent;
                        String strButtonText;
                        // Only the sign of type matters. For example, 1 picks the received icon,
                        // content2 and button2; 0 or -3 picks the robbed icon, content1 and the
                        // plain ok label.
                        if (type > 0) {
                            intImageId = R.drawable.coupon_icon_received;
                            strContent = getString(R.string.coupon_dialog_look_content2);
                            strButtonText = getString(R.string.coupon_dialog_look_button2);
                        } else {
                            intImageId = R.drawable.coupon_icon_robbed;
                            strContent = getString(R.string.coupon_dialog_look_content1);
                            strButtonText = getString(R.string.ok);
                        }
                        ((ImageView)mXPopup_CouponDialogShow.getPopupContentView().findViewById(R.id.imageViewDialogCouponIcon)).setImageResource(intImageId);
                        ((TextView)mXPopup_CouponDialogShow.getPopupContentView().findViewById(R.id.textViewDialogCouponContent)).setText(strContent);
                        ((Button)mXPopup_CouponDialogShow.getPopupContentView().findViewById(R.id.buttonDialogCouponDone)).setText(strButtonText);
                        // The button dismisses the popup first, then reruns initData only for the
                        // positive variant, so the list reloads only after the success message.
                        mXPopup_CouponDialogShow.getPopupContentView().findViewById(R.id.buttonDialogCouponDone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mXPopup_CouponDialogShow.dismiss();
                                if (type > 0) {
                                    initData();
                                }
                            }
                        });
                    }
                });
        mXPopup_CouponDialogShow.show();
    }

    /**
     * 获取优惠券
     */
    private void getCard(CouponInfo couponInfo, int adapterPosition) {
        // Uses the same checkNetworkAvailable(true) test as initData and returns early when it
        // reports no network.
        if(!GCNetworkUtils.checkNetworkAvailable(true)){
            return;
        }

    }

    private void initData(){
        // Each call starts a fresh empty list, so a reload drops earlier entries rather than
        // appending to them.
        mCouponInfoList = new ArrayList<>();
        // With no network, the refresh is finished here so the pull-to-refresh header closes
        // instead of staying open.
        if(!GCNetworkUtils.checkNetworkAvailable(true)){
            mSmartRefreshLayout.finishRefresh();
        }
    }
}
