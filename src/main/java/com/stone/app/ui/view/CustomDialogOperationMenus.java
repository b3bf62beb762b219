/*
 * Shows a list of string-resource menu entries in a dialog docked to the bottom of the screen at
 * full width. The constructor does all the setup: it inflates the layout, hides viewDrawingAD and
 * viewDwgShareShow, binds the list to an inner adapter over the id array, sends row taps on to the
 * OperationInterface, and lets the cancel view or a touch outside close the dialog.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltedex.android.R;

/**
 * Bottom menu of operations on a file (layout dialog_operation_menus). The menu items are string
 * resource ids; a tap is handed to the OperationInterface with the item's position.
 */
public class CustomDialogOperationMenus extends Dialog {
    /**
     * Holds the resource ids in display order; a null array becomes an empty one, so the adapter
     * always has a length to report.
     */
    private final int[] mMenusArrayId;
    private OperationInterface mOperationInterface;

    public interface OperationInterface {
        void onItemMenuClick(AdapterView<?> parent, View view, int position, long id);
    }

    public CustomDialogOperationMenus(Context context, int[] menusArrayId) {
        super(context, R.style.MyDialog);
        this.mMenusArrayId = menusArrayId == null ? new int[0] : menusArrayId;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_operation_menus, null);
        setContentView(view);
        hide(view.findViewById(R.id.viewDrawingAD));
        hide(view.findViewById(R.id.viewDwgShareShow));
        ListView listView = (ListView) view.findViewById(R.id.listViewMenusShow);
        listView.setAdapter(new MenusAdapter(context));
        // The interface is read at tap time, so setOperationInterface may be called after
        // construction. A tap does not dismiss the dialog, so the callback has to do that if it is
        // wanted.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (mOperationInterface != null) {
                    mOperationInterface.onItemMenuClick(parent, v, position, id);
                }
            }
        });
        View cancel = view.findViewById(R.id.viewMenusCancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setOperationInterface(OperationInterface operationInterface) {
        this.mOperationInterface = operationInterface;
    }

    private static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    private class MenusAdapter extends BaseAdapter {
        private final Context context;

        MenusAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return mMenusArrayId.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the resource id boxed as an Integer, not the text.
            return mMenusArrayId[position];
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so onItemMenuClick gets both as the same value; e.g. a
            // tap on the second of two entries gives position 1 and id 1.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its old content, so the text and the hidden icon are set again
            // on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_operation_menus_item, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textViewMenuItem);
            textView.setText(context.getString(mMenusArrayId[position]));
            ImageView icon = (ImageView) convertView.findViewById(R.id.imageViewMenuItemIcon);
            if (icon != null) icon.setVisibility(View.GONE);
            return convertView;
        }
    }
}
