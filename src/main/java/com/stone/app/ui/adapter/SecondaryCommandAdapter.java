/*
 * Binds secondary menu commands into RecyclerView rows. Each row shows the command name on a
 * button with its icon drawn above the text, plus a VIP badge chosen from the item's pay level.
 */
package com.stone.app.ui.adapter;

import android.content.Context;
import android.view.View;

import com.caltedex.android.R;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.model.QuickCommandModel;
import com.stone.app.ui.activity.CADFilesActivity_CommandModel;

import java.util.ArrayList;
import java.util.List;

public class SecondaryCommandAdapter extends QuickAdapterRecyclerView<CADFilesActivity_CommandModel> {

    private final List<QuickCommandModel> tempList = new ArrayList<>();

    public interface onCommandItemLongClickInterface {
        void onCommandItemLongClick(View v, int position);
    }

    /**
     * This field is typed as QuickCommandAdapter's interface, not the one declared just above, so
     * callers register a QuickCommandAdapter listener.
     */
    private QuickCommandAdapter.onCommandItemLongClickInterface mOnCommandItemLongClickInterface;

    public void setOnCommandItemLongClick(QuickCommandAdapter.onCommandItemLongClickInterface listener) {
        mOnCommandItemLongClickInterface = listener;
    }

    public SecondaryCommandAdapter(Context context, List<CADFilesActivity_CommandModel> list) {
        super(context, R.layout.cadmain_menus_secondary_item, list);
    }

    @Override
    protected void convert(BaseAdapterHelperRecyclerView helper, final CADFilesActivity_CommandModel item) {

        helper.setText(R.id.buttonCmd_Name, item.getName());
        helper.getButton(R.id.buttonCmd_Name).setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);

        // Only pay level 1 shows the paid mark. Any other value shows the empty mark, so levels 0
        // and 2 look the same.
        switch (item.getPayLevel()) {
            case 1:
                helper.setImageResource(R.id.imageViewVIP_Show, R.drawable.vip_mark_pay);
                break;
            case 2:
                helper.setImageResource(R.id.imageViewVIP_Show, R.drawable.vip_mark_null);
                break;
            default:
                helper.setImageResource(R.id.imageViewVIP_Show, R.drawable.vip_mark_null);
                break;
        }
    }

}
