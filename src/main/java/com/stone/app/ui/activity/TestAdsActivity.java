/*
 * Shows a vertical list of TradPlus native banner ads, for testing. onCreate builds the
 * RecyclerView and its adapter before initView starts the ad load, because the load's success
 * callback calls notifyDataSetChanged on adsAdapter. Each loaded TradPlusModel adds its TPBanner
 * to list, and the inner adapter reads list for both item count and binding. Pull-to-refresh
 * re-binds the banners already held after a 2000 ms delay.
 */
package com.stone.app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.stone.ad.SDKADAdapter;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.model.TradPlusModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.tradplus.ads.open.banner.TPBanner;

import java.util.ArrayList;
import java.util.List;

public class TestAdsActivity extends BaseActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private AdsAdapter adsAdapter;

    /**
     * Shared by the activity and AdsAdapter. Banners are only appended here, and each position
     * holds one TPBanner view.
     */
    private List<TPBanner> list = new ArrayList<>();

    /**
     * If the load returns an empty list, nothing is added and no rebind happens. This must run
     * after adsAdapter is created, since the success callback uses it.
     */
    private void initView() {
        TradPlusAdManager.getInstance().loadHomeNativeFlowAds(this, new SDKADAdapter<List<TradPlusModel>>() {

            @Override
            public void onADLoadFailed(String adCode) {
                GCLogUtils.d("");
            }

            @Override
            public void onADLoadSuccess(List<TradPlusModel> adData) {
                if (!adData.isEmpty()) {
                    for (TradPlusModel data : adData) {
                        list.add(data.getTpNativeBanner());
                    }
                    adsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.test_ad_activity);

        swipeRefreshLayout = findViewById(R.id.ads_swipe_refresh_layout);
        recyclerView = findViewById(R.id.ads_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adsAdapter = new AdsAdapter();
        recyclerView.setAdapter(adsAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // 更新数据
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread 2000 ms after the pull. It re-binds the current
                        // list and then hides the spinner that was shown above.
                        adsAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                },2000);
            }
        });

        // Called last so the adapter already exists when the load callback fires.
        initView();
    }

    public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdHolder> {

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(AdHolder holder, int position) {
            // Holders are recycled, so the banner left from an earlier position is cleared first.
            // An Android View can have only one parent, so the banner is also detached from
            // wherever it was last shown before addView.
            holder.rootView.removeAllViews();
            TPBanner banner = list.get(position);
            if (banner.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            holder.rootView.addView(banner);
        }

        @Override
        public AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_ad, parent, false));
        }

        public class AdHolder extends RecyclerView.ViewHolder {
            private LinearLayout rootView;

            public AdHolder(View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.ad_root_view);
            }
        }
    }

}
