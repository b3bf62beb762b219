/*
 * Binds each contact to one selectable row showing a display name, phone number, checkbox,
 * add-friend status button and avatar. The owning list view passes in the list at construction and
 * swaps it later through setDataSource, which replaces the reference and redraws every row.
 * Binding reads only the current list, and tapping a row's status button changes that contact's
 * selected flag and then tells the listener registered through setOnItemClickListener.
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class MobileContactAdapter extends RecyclerView.Adapter<MobileContactAdapter.ViewHolder> {


    protected LayoutInflater mInflater;

    protected List<ContactItemBean> mData;

    private MobileContactListView.OnItemClickListener mOnClickListener;

    /**
     * Returns null rather than throwing when position is at or past the end of the list.
     */
    private ContactItemBean getItem(int position){
        if (position < mData.size()){
            return mData.get(position);
        }
        return null;
    }

    public MobileContactAdapter(List<ContactItemBean> dataSource){
        mData = dataSource;
        // Inflates with the application context from TUIKit, not the parent's context.
        mInflater = LayoutInflater.from(TUIKit.getAppContext());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.chat_mobile_contact_selecable_adapter_item, parent, false));
        return holder;
    }

    /**
     * Clears any pending Glide load and the drawable so a recycled row cannot briefly show, or
     * later receive, the previous contact's avatar.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        if (holder != null) {
            GlideEngine.clear(holder.avatar);
            holder.avatar.setImageResource(0);
        }

        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ContactItemBean contactBean = mData.get(position);

        // The divider spans the full width (left margin 0) at the end of a tag group and on the
        // last row. Inside a group it starts at the name's left edge. For example, with tags A, A,
        // B, row 0 gets the name's left edge, while rows 1 and 2 get 0.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        if (position < mData.size() - 1) {
            String tag = contactBean.getSuspensionTag();
            String nextTag = mData.get(position + 1).getSuspensionTag();;
            if(TextUtils.equals(tag, nextTag)){
                  params.leftMargin = holder.tvName.getLeft();
            }else {
                params.leftMargin = 0;
            }
        } else {
            params.leftMargin = 0;
        }
        holder.line.setLayoutParams(params);

        // The display name falls back from remark to nickname to id. A contact with an empty
        // remark and nickname "Tom" shows "Tom".
        if (!TextUtils.isEmpty(contactBean.getRemark())) {
            holder.tvName.setText(contactBean.getRemark());
        } else if (!TextUtils.isEmpty(contactBean.getNickname())) {
            holder.tvName.setText(contactBean.getNickname());
        } else {
            holder.tvName.setText(contactBean.getId());
        }

        String phone = contactBean.getPhone();
        holder.tvPhone.setText(phone);

        // The checkbox reflects the stored flag on every bind, so recycled rows do not keep
        // another contact's state. Disabled contacts get a different drawable.
        holder.ccSelect.setChecked(contactBean.isSelected());
        if (contactBean.isEnable()) {
            holder.ccSelect.setButtonDrawable(R.drawable.chat_checkbox_selector);
        } else {
            holder.ccSelect.setButtonDrawable(R.drawable.chat_icon_lt_cannot_selected);
        }
        // Tapping the status button, not the checkbox, toggles selection. Disabled contacts ignore
        // it. The new checked state is written back to the bean before the listener sees it, and
        // the position passed is the one captured at bind time.
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!contactBean.isEnable()) {
                    return;
                }
                holder.ccSelect.setChecked(!holder.ccSelect.isChecked());
                contactBean.setSelected(holder.ccSelect.isChecked());
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(position, contactBean);
                }
            }
        });
        // Friends and non-friends differ only in label and background drawable; both use white
        // text.
        if (contactBean.isFriend()) {
            holder.statusView.setText(TUIKit.getAppContext().getResources().getString(R.string.chat_ui_friend_add_yes));
            holder.statusView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.statusView.setBackgroundDrawable(ContextCompat.getDrawable(holder.statusView.getContext(), R.drawable.chat_mobile_selector_button_color_gray));
        } else {
            holder.statusView.setText(TUIKit.getAppContext().getResources().getString(R.string.chat_ui_friend_add_no));
            holder.statusView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.statusView.setBackgroundDrawable(ContextCompat.getDrawable(holder.statusView.getContext(), R.drawable.chat_mobile_selector_button_color_blue));
        }

        // With no avatar URL, groups and single contacts both show the launcher icon. Otherwise
        // the image loads with corners rounded to 5 dp, converted to pixels.
        if (TextUtils.isEmpty(contactBean.getAvatarurl())) {
            if (contactBean.isGroup()) {
                holder.avatar.setImageResource(com.caltedex.android.R.drawable.ic_launcher);
            } else {
                holder.avatar.setImageResource(com.caltedex.android.R.drawable.ic_launcher);
            }
        } else {
            GlideEngine.loadCornerImage(holder.avatar, contactBean.getAvatarurl(), null, ScreenUtil.getPxByDp(5));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;
        TextView tvPhone;
        AppCompatTextView view;
        ImageView avatar;
        CheckBox ccSelect;
        View content;
        View line;

        AppCompatTextView statusView;

        /**
         * Looks up every child view once, so binding does not search the row layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvCity);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            view = itemView.findViewById(R.id.conversation_unread);
            avatar = itemView.findViewById(R.id.ivAvatar);
            ccSelect = itemView.findViewById(R.id.contact_check_box);
            content = itemView.findViewById(R.id.selectable_contact_item);
            line = itemView.findViewById(R.id.view_line);
            statusView = itemView.findViewById(R.id.item_friend_request_status_view);//设置添加好友按钮背景
        }
    }

    /**
     * 外部提供数据装载接口
     */
    public void setDataSource(List<ContactItemBean> data){
        // Swaps the reference rather than copying, so later changes to the caller's list show up
        // after the next notify.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MobileContactListView.OnItemClickListener listener) {
        mOnClickListener = listener;
    }

}
