/*
 * Draws section headers for a RecyclerView whose items carry a suspension tag. getItemOffsets
 * reserves a band of mTitleHeight above the first data item and above each item whose tag differs
 * from the previous one. onDraw paints each band and its text into that gap for the visible
 * children. onDrawOver paints a pinned header for the first visible item and pushes it upward as
 * the next group arrives. Positions are shifted by the header view count so leading non-data rows
 * are skipped, and items are cast to ContactItemBean, so the list must hold that type.
 */
package com.tencent.qcloud.tim.uikit.component.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.List;

public class MobileSuspensionDecoration extends RecyclerView.ItemDecoration {
  private static final String TAG = "MobileSuspensionDecoration";

  /**
   * Starts as 20dp converted to pixels; setTitleHeight replaces it with a raw pixel value, and all
   * three draw paths read it.
   */
  private int mTitleHeight;
  private int mHeaderViewCount = 0;
  private List<? extends ISuspensionInterface> mDatas;
  /**
   * The background and font colors are static and non-final, so setColorTitleBg and
   * setColorTitleFont change them for every instance, not just this one.
   */
  private static int COLOR_TITLE_BG = Color.parseColor("#F0F1F2");
  private static int COLOR_TITLE_FONT = Color.parseColor("#616161");
  private static final int COLOR_TITLE_BOTTOM_LINE = Color.parseColor("#FFCACACA");
  private final Paint mPaint;
  private final Rect mBounds;
  private final int mTitleFontSize;

  public MobileSuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
    this.mDatas = datas;
    mPaint = new Paint();
    mBounds = new Rect();
    // At a density of 3.0 the 20dp band becomes 60px, and 11sp text becomes 33px at a scaled
    // density of 3.0.
    mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
        context.getResources().getDisplayMetrics());
    mTitleFontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
        context.getResources().getDisplayMetrics());
    mPaint.setTextSize(mTitleFontSize);
    mPaint.setAntiAlias(true);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Subtracting the header count turns the layout position into an index in mDatas; header rows
    // come out negative and get no offset.
    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    position -= getHeaderViewCount();
    if (null == mDatas || mDatas.isEmpty() || position > mDatas.size() - 1 || position <= -1) {
      return;
    }
    ISuspensionInterface groupInfo = mDatas.get(position);
    // Both branches reserve the same band, so the first data item always gets a header gap
    // whatever isCADUser returns.
    if (position == 0) {
      if (((ContactItemBean) mDatas.get(position)).isCADUser()) {
        outRect.set(0, mTitleHeight, 0, 0);
      } else {
        outRect.set(0, mTitleHeight, 0, 0);
      }
    } else if (position >= 1) {
      // With tags A, A, B at positions 0, 1, 2, gaps go above positions 0 and 2; an item with a
      // null tag gets none.
      if (groupInfo.getSuspensionTag() != null && !groupInfo.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag())) {
        outRect.set(0, mTitleHeight, 0, 0);
      }
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = parent.getChildAt(i);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
      int position = params.getViewLayoutPosition();
      position -= getHeaderViewCount();
      if (null != mDatas && position >= 0 && position < mDatas.size()) {
        // Serializes each visible item to JSON on every draw pass, only for positions inside the
        // list.
        TUIKitLog.d("SuspensionDecoration", JSON.toJSONString((ContactItemBean) mDatas.get(position)) + " position=" + position + " size=" + mDatas.size());
      }
      // Items not marked to show suspension are skipped unless isCADUser is true, and that case
      // only gets text in drawTitleArea at position 0.
      if (null == mDatas || mDatas.isEmpty() || position > mDatas.size() - 1 || position < 0
          || (!mDatas.get(position).isShowSuspension() && !((ContactItemBean) mDatas.get(position)).isCADUser())) {
        continue;
      }
      if (position > -1) {
        if (position == 0) {
          drawTitleArea(c, left, right, view, params, position);
        } else {
          if (mDatas.get(position).getSuspensionTag() == null) {
            continue;
          }
          // Uses the same tag-change test as getItemOffsets, so the band lands exactly in the gap
          // reserved there.
          if (!mDatas.get(position).getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag())) {
            drawTitleArea(c, left, right, view, params, position);
          }
        }
      }
    }
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) parent.getLayoutManager());
    // The first visible adapter position is mapped to a data index the same way; a header still on
    // screen gives a negative index and no pinned header.
    int firstPos = linearLayoutManager.findFirstVisibleItemPosition() - getHeaderViewCount();
    if (null == mDatas || mDatas.isEmpty() || firstPos > mDatas.size() - 1 || firstPos < 0) {
      return;
    }
    if (!mDatas.get(firstPos).isShowSuspension() || mDatas.get(firstPos).getSuspensionTag() == null) {
      return;
    }
    String tag = mDatas.get(firstPos).getSuspensionTag();
    View child = parent.findViewHolderForLayoutPosition(firstPos + getHeaderViewCount()).itemView;

    boolean flag = false;
    // If the next item starts a new group and the current child's bottom edge has risen above
    // mTitleHeight, the canvas is shifted up by the overlap. For example, height 100, top -50 and
    // title 60 give a translate of 100 - 50 - 60 = -10, so the pinned header slides out.
    if ((firstPos + 1) < mDatas.size()) {
      if (tag != null && !tag.equals(mDatas.get(firstPos + 1).getSuspensionTag())) {
        if ((child.getHeight() + child.getTop()) < mTitleHeight) {
          // This save happens only when the canvas is translated; the flag makes sure restore
          // below is paired with it.
          c.save();
          flag = true;
          c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }
      }
    }
    //绘制悬浮的标题内容
    mPaint.setColor(COLOR_TITLE_BG);
    c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
        parent.getRight() - parent.getPaddingRight(),
        parent.getPaddingTop() + mTitleHeight, mPaint);
    mPaint.setColor(COLOR_TITLE_FONT);
    mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
    // The baseline formula centers the text vertically in the band: with a band of 60 and text 20
    // high, the baseline is paddingTop + 60 - (30 - 10) = paddingTop + 40.
    c.drawText(tag, child.getPaddingLeft() + 40,
        parent.getPaddingTop() + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    if (flag) {
      c.restore();
    }
  }

  /**
   * 绘制标题栏
   */
  private void drawTitleArea(Canvas c, int left, int right, View child, RecyclerView.LayoutParams lp, int position) {
    //绘制标题矩形，具体可以自由定制
    mPaint.setColor(COLOR_TITLE_BG);
    // The band runs from mTitleHeight above the child's top margin down to that margin, which is
    // the space getItemOffsets reserved.
    c.drawRect(left, child.getTop() - lp.topMargin - mTitleHeight, right, child.getTop() - lp.topMargin, mPaint);
    mPaint.setColor(COLOR_TITLE_BOTTOM_LINE);
    // A 1px line is painted over the lower edge of the band, after the background.
    c.drawRect(left, child.getTop() - lp.topMargin - 1, right, child.getTop() - lp.topMargin, mPaint);
    mPaint.setColor(COLOR_TITLE_FONT);
    // For a first item whose isCADUser is true, the title comes from the string resource via the
    // app context rather than from the tag.
    if (position == 0 && ((ContactItemBean) mDatas.get(position)).isCADUser()) {
      String title = TUIKit.getAppContext().getResources()
          .getString(R.string.chat_cad_user);
      TUIKitLog.d("SuspensionDecoration", "绘制 " + title);
      mPaint.getTextBounds(title, 0, title.length(), mBounds);
      c.drawText(title, child.getPaddingLeft() + 61,
          child.getTop() - lp.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    } else if (mDatas.get(position).getSuspensionTag() != null) {
      TUIKitLog.d("SuspensionDecoration", "绘制 " + mDatas.get(position).getSuspensionTag());
      mPaint.getTextBounds(mDatas.get(position).getSuspensionTag(), 0, mDatas.get(position).getSuspensionTag().length(), mBounds);
      c.drawText(mDatas.get(position).getSuspensionTag(), child.getPaddingLeft() + 61,
          child.getTop() - lp.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    }
  }

  /**
   * 设置标题高度
   */
  public MobileSuspensionDecoration setTitleHeight(int titleHeight) {
    mTitleHeight = titleHeight;
    return this;
  }

  /**
   * 设置标题字体大小
   */
  public MobileSuspensionDecoration setTitleFontSize(int size) {
    // Sets the Paint size directly in pixels; mTitleFontSize keeps its initial value.
    mPaint.setTextSize(size);
    return this;
  }

  /**
   * 设置标题背景色
   */
  public MobileSuspensionDecoration setColorTitleBg(int colorTitleBg) {
    COLOR_TITLE_BG = colorTitleBg;
    return this;
  }

  /**
   * 设置标题字体颜色
   */
  public MobileSuspensionDecoration setColorTitleFont(int colorTitleFont) {
    COLOR_TITLE_FONT = colorTitleFont;
    return this;
  }

  public int getHeaderViewCount() {
    return mHeaderViewCount;
  }

  /**
   * This count must equal the number of non-data rows at the top of the adapter, or every offset
   * and header is drawn against the wrong item.
   */
  public MobileSuspensionDecoration setHeaderViewCount(int headerViewCount) {
    this.mHeaderViewCount = headerViewCount;
    return this;
  }

  /**
   * 设置数据
   */
  public MobileSuspensionDecoration setDatas(List<? extends ISuspensionInterface> datas) {
    // Only the reference is swapped; the list is read again on each layout and draw pass, so the
    // RecyclerView must relayout to pick up the change.
    this.mDatas = datas;
    return this;
  }
}
