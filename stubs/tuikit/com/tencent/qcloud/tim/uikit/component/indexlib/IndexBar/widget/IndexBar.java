/*
 * Replacement for Tencent TUIKit: the letter bar beside a contact list. It gives each item its
 * index tag (first letter of its target, "#" otherwise, "" for items marked top) and sorts the
 * list; touching a letter scrolls the list to that section.
 */
package com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * In this stub the bar is a plain View that draws no letters and handles no touches, unlike the
 * library bar, which draws its index and reports the pressed letter; the list scrolls only through
 * scrollToTag.
 */
public class IndexBar extends View {
    private TextView mPressedShowTextView;
    private boolean mNeedRealIndex;
    private LinearLayoutManager mLayoutManager;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private final List<String> mIndexDatas = new ArrayList<>();

    public IndexBar(Context context) {
        super(context);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndexBar setPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        mIndexDatas.clear();
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (!bean.isNeedToPinyin()) {
                    continue;
                }
                String target = bean.getTarget();
                // Only a Latin first letter gives a section, so a Chinese name falls to "#" in
                // this stub, where the library would use the initial of its pinyin.
                String tag = target == null || target.isEmpty() ? "#" : target.substring(0, 1).toUpperCase(Locale.ROOT);
                if (!tag.matches("[A-Z]")) {
                    tag = "#";
                }
                if (bean.getBaseIndexTag() == null || !"".equals(bean.getBaseIndexTag())) {
                    bean.setBaseIndexPinyin(target == null ? "" : target.toUpperCase(Locale.ROOT));
                    bean.setBaseIndexTag(tag);
                }
                if (mNeedRealIndex && !mIndexDatas.contains(bean.getBaseIndexTag())) {
                    mIndexDatas.add(bean.getBaseIndexTag());
                }
            }
            Collections.sort(mIndexDatas);
        }
        return this;
    }

    /** Scrolls the list to the first item of the section tag. */
    public void scrollToTag(String tag) {
        if (mSourceDatas == null || mLayoutManager == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setText(tag);
                }
                return;
            }
        }
    }

    public List<String> getIndexDatas() {
        return mIndexDatas;
    }
}
