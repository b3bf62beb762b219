package com.stone.app.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.tools.GCNetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the fragments that list the files downloaded from a cloud drive (My Cloud, Dropbox,
 * Google Drive, OneDrive, Box, WebDAV ...). They have BaseFragment's life cycle, but their host is
 * NetDiskCloudDownloadActivity, not the home screen; each lists its own download folder.
 */
public class BaseCloudDownloadFragment extends Fragment {
    /** The download screen holding this fragment. */
    protected NetDiskCloudDownloadActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof NetDiskCloudDownloadActivity) {
            mActivity = (NetDiskCloudDownloadActivity) context;
        }
    }

    /** The download screen holding this fragment. */
    public NetDiskCloudDownloadActivity getHoldingActivity() {
        if (mActivity != null) {
            return mActivity;
        }
        return (NetDiskCloudDownloadActivity) getActivity();
    }

    /** The layout of the fragment; 0 when the fragment makes its view itself. */
    protected int getLayoutIdFragment() {
        return 0;
    }

    /** Finds and sets up the views of the inflated layout. */
    protected void initViewFragment(View rootView, Bundle savedInstanceState) {
    }

    /** Fills the views with data, after initViewFragment. */
    protected void initDataFragment(View rootView) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutIdFragment();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View rootView = inflater.inflate(layoutId, container, false);
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewFragment(rootView, savedInstanceState);
        initDataFragment(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /** Whether a network is up; when not and showTips is set, tells the user so. */
    public boolean checkNetworkAvailable(boolean showTips) {
        return GCNetworkUtils.checkNetworkAvailable(showTips);
    }

    /** Makes the view take every touch, so that touches on it do not reach the views under it. */
    @SuppressLint("ClickableViewAccessibility")
    protected void setViewTouchEvent(View view) {
        if (view == null) return;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /** Fragments that return true receive the app's EventBusData events in onReceiveEvent. */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusData eventBusData) {
        if (eventBusData != null) {
            onReceiveEvent(eventBusData);
        }
    }

    protected void onReceiveEvent(EventBusData eventBusData) {
    }
}
