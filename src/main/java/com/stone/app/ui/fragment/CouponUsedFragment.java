/*
 * Shows the user's used coupons in a vertical list inside a pull-to-refresh container. After
 * onCreateView inflates the layout, onViewCreated calls initView and then initData; that order
 * matters because initData calls into the refresh layout that initView finds. The convert callback
 * binds one CouponInfo per row, and pulling down reruns initData. Without a network, initData
 * finishes the refresh so the header closes.
 */
package com.stone.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stone.app.model.CouponInfo;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCNetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponUsedFragment extends Fragment {

    private RecyclerView mRecyclerViewUsed;
    private LinearLayout mLinearLayoutEmpty;
    private SmartRefreshLayout mSmartRefreshLayout;
    private AppCompatTextView mTextViewNoData;

    private QuickAdapterRecyclerView mQuickAdapterRecyclerView;

    private List<CouponInfo> mCouponInfoList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment system adds the returned view to container, which
        // here supplies only layout params.
        return inflater.inflate(R.layout.fragment_coupon_used, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initView has to come before initData, because mSmartRefreshLayout is null until initView
        // looks it up.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Uses getView(), which returns the layout only after onCreateView has completed.
     */
    private void initView(){
        mRecyclerViewUsed = (RecyclerView)getView().findViewById(R.id.recyclerViewUsed);
        mLinearLayoutEmpty = (LinearLayout)getView().findViewById(R.id.linearLayoutEmpty);
        mSmartRefreshLayout = (SmartRefreshLayout)getView().findViewById(R.id.smartRefreshLayout);
        mTextViewNoData = (AppCompatTextView)getView().findViewById(R.id.textviewNoData);
        mRecyclerViewUsed.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
        // Every row inflates coupon_use_view_item, and convert fills it from a single CouponInfo.
        mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<CouponInfo>(getActivity(), R.layout.coupon_use_view_item) {
            @Override
            protected void convert(BaseAdapterHelperRecyclerView helper, CouponInfo item) {
                // The amount is shown with String.valueOf, which uses Java's default text form for
                // getCardMoney's numeric type.
                helper.setText(R.id.textViewMoney, String.valueOf(item.getCardMoney()));
                helper.setText(R.id.textViewName, item.getName());
                helper.setText(R.id.textViewDescription, String.format(getResources().getString(R.string.coupon_use_on),item.getProductName()));
                // GCDateUtils.getStringFromString reformats the validity end time before it fills
                // the coupon_expired_on placeholder.
                helper.setText(R.id.textViewExpiredOn, String.format(getString(R.string.coupon_expired_on),GCDateUtils.getStringFromString(item.getValidityEndTime())));
            }
        };
        mRecyclerViewUsed.setAdapter(mQuickAdapterRecyclerView);
        // Pull-to-refresh reruns initData, which replaces mCouponInfoList with a new empty list.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void initData(){
        // A new empty list is created on every call, so earlier contents are discarded rather than
        // appended to.
        mCouponInfoList = new ArrayList<>();
        // If checkNetworkAvailable(true) reports no network, the refresh is finished right away so
        // the header does not stay expanded.
        if(!GCNetworkUtils.checkNetworkAvailable(true)){
            mSmartRefreshLayout.finishRefresh();
        }
    }
}
