/*
 * Binds quick-command rows in a RecyclerView and runs a fold/unfold toggle driven by the CMD_OPEN
 * row. Each bind resets the row's icon, background, padding and listeners, then styles it by
 * command key: empty keys get a transparent background, permanent ones their own selector, and
 * keyed rows other than CMD_OPEN report long clicks through the registered callback. Tapping
 * CMD_OPEN flips isOpen and sets isClickedOpen. It then either rebinds every row so rows past
 * position 0 slide out before the list is cut to tempList, or reloads the full list from
 * AppCacheCAD for openFileMode so those rows slide back in. setOpenQuickCommand and
 * setOpenFileMode supply the data those two steps read.
 */
package com.stone.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.model.QuickCommandModel;
import com.stone.app.sharedpreferences.AppCacheCAD;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickCommandAdapter extends QuickAdapterRecyclerView<QuickCommandModel> {

    public static boolean SortTypeAsc = false;

    public static int Max_Count = 8;

    /**
     * setOpenQuickCommand leaves exactly one item here, and this becomes the whole list once a
     * collapse slide ends.
     */
    private final List<QuickCommandModel> tempList = new ArrayList<>();

    /**
     * Mode passed to AppCacheCAD when the full list is reloaded on expand; it stays 0 until
     * setOpenFileMode is called.
     */
    private int openFileMode;

    /**
     * True while the full list is shown; it starts true and only the CMD_OPEN click flips it.
     */
    private boolean isOpen = true;

    /**
     * Set by a CMD_OPEN click so the following binds animate; the animation end callbacks clear
     * it, so rows bound afterwards are not animated.
     */
    private boolean isClickedOpen = false;

    public interface onCommandItemLongClickInterface {
        void onCommandItemLongClick(View v, int position);
    }

    private onCommandItemLongClickInterface mOnCommandItemLongClickInterface;

    public void setOnCommandItemLongClick(onCommandItemLongClickInterface listener) {
        mOnCommandItemLongClickInterface = listener;
    }

    public QuickCommandAdapter(Context context, List<QuickCommandModel> list) {
        super(context, R.layout.cadfile_quickcommand_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelperRecyclerView helper, final QuickCommandModel item) {

        // Defaults are reapplied on every bind because holders are reused: the icon, the selector
        // background, 5dp padding and the adapter's own row click. CMD_OPEN overrides the padding
        // with 10dp and the click with its toggle.
        helper.setImageResource(R.id.iv_cad_cmd, item.getIconRes());
        helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.selector_cad_quick_cmd_item);
        int padding = GCDeviceUtils.dip2px(5);
        helper.getImageView(R.id.iv_cad_cmd).setPadding(padding, padding, padding, padding);
        helper.itemView.setOnClickListener(this);
        helper.itemView.setOnLongClickListener(null);

        // Row 0 never moves, and each other row's offset scales with its position: row 3 animates
        // from -3 to 0 when expanding and from 0 to -3 when collapsing.
        if (helper.getBindingAdapterPosition() != 0 && isClickedOpen) {

            if (isOpen) {

                GCAnimationsUtils.startTranslationXAnimation(helper.getView(R.id.iv_cad_cmd),
                        -helper.getBindingAdapterPosition(), 0, new GCAnimationsUtils.AnimationListenerAdapter() {
                            @Override
                            public void onAnimationEnd() {
                                isClickedOpen = false;
                            }
                        });
            } else {

                GCAnimationsUtils.startTranslationXAnimation(helper.getView(R.id.iv_cad_cmd), 0,
                        -helper.getBindingAdapterPosition(), new GCAnimationsUtils.AnimationListenerAdapter() {
                            @Override
                            public void onAnimationEnd() {
                                isClickedOpen = false;
                                // The list shrinks to tempList only after the slide finishes, so
                                // the rows stay bound while they move.
                                replaceAll(tempList);
                            }
                        });
            }
        }

        if (TextUtils.isEmpty(item.getCommandKey())) {

            helper.setImageResource(R.id.iv_cad_cmd, item.getIconRes());

            helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.roundcorner_color_transparent);

        } else {

            if (item.isPermanent()) {
                helper.setImageResource(R.id.iv_cad_cmd, item.getIconRes());
                helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.selector_cad_quick_cmd_item_permanent);
            }

            if (!"CMD_OPEN".equalsIgnoreCase(item.getCommandKey())) {
                // The position is captured at bind time, so the callback gets the row's index as
                // of its last bind.
                helper.itemView.setOnLongClickListener(new MyOnLongClickListener(helper.getBindingAdapterPosition()));
            }

            switch (item.getCommandKey()) {
                case "CMD_OPEN":

                    if (isOpen) {
                        helper.setImageResource(R.id.iv_cad_cmd, isOpen ? R.drawable.selector_arrow_left : R.drawable.selector_arrow_right);
                        helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.oval_background_blue);
                    } else {
                        helper.setImageResource(R.id.iv_cad_cmd, isOpen ? R.drawable.selector_arrow_left : R.drawable.selector_arrow_right);
                        helper.setBackgroundRes(R.id.iv_cad_cmd, R.drawable.oval_background_black);
                    }

                    int openArrowPadding = GCDeviceUtils.dip2px(10);
                    helper.getImageView(R.id.iv_cad_cmd).setPadding(openArrowPadding, openArrowPadding, openArrowPadding, openArrowPadding);

                    // This replaces the adapter-wide click set above, so CMD_OPEN toggles instead
                    // of reporting a normal item click.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            isClickedOpen = true;

                            if (isOpen) {
                                isOpen = false;
                                // Rebinds every row with isOpen now false, which starts the
                                // collapse slide; the list itself is shrunk later, in the
                                // animation end callback.
                                notifyDataSetChanged();
                                JNIMethodCall.setUmengDataAnalysis("CMD_QUICK_COMMAND_UNFOLD");
                            } else {
                                isOpen = true;
                                // The reloaded rows bind while isClickedOpen is still true, so
                                // they play the expand slide.
                                replaceAll(AppCacheCAD.getInstance().
                                        getQuickCommandListShowData(openFileMode, context));
                                JNIMethodCall.setUmengDataAnalysis("CMD_QUICK_COMMAND_FOLD");
                            }
                        }
                    });
                    break;
                default:
                    break;
            }

        }

    }

    public void setOpenQuickCommand(QuickCommandModel item) {

        this.tempList.clear();
        this.tempList.add(item);
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes what a collapse will
     * show.
     */
    public List<QuickCommandModel> getOpenQucikCommand() {
        return this.tempList;
    }

    public void setOpenFileMode(int mode) {
        this.openFileMode = mode;
    }

    public boolean getOpenStatus() {
        return this.isOpen;
    }

    public class MyOnLongClickListener implements View.OnLongClickListener {
        private final int intPosition;

        public MyOnLongClickListener() {
            this(0);
        }

        public MyOnLongClickListener(int pos) {
            intPosition = pos;
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != mOnCommandItemLongClickInterface) {
                mOnCommandItemLongClickInterface.onCommandItemLongClick(v, intPosition);
            }
            // Returns true even when no listener is set, so the long press is consumed either way.
            return true;
        }
    }

}
