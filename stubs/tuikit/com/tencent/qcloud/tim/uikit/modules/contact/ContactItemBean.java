/*
 * Replacement for Tencent TUIKit: one row of a contact list (a friend, a group or a phone
 * contact).
 */
package com.tencent.qcloud.tim.uikit.modules.contact;

import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * Holds one contact row. getTarget picks the remark, then the nickname, then the id, skipping any
 * that are null or empty. Pinned rows (isTop) get neither pinyin nor a suspension header.
 */
public class ContactItemBean extends BaseIndexPinyinBean implements Serializable {
    private String id;
    private boolean isTop;
    private boolean isSelected;
    private boolean isBlackList;
    private String remark;
    private String nickname;
    private String avatarurl;
    private boolean isGroup;
    private boolean isFriend = true;
    private boolean isEnable = true;
    private String phone;
    private boolean isCADUser;

    public ContactItemBean() {
    }

    public ContactItemBean(String id) {
        this.id = id;
    }

    @Override
    public String getTarget() {
        if (remark != null && !remark.isEmpty()) {
            return remark;
        }
        if (nickname != null && !nickname.isEmpty()) {
            return nickname;
        }
        return id;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    public String getId() {
        return id;
    }

    public ContactItemBean setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    public ContactItemBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isBlackList() {
        return isBlackList;
    }

    public void setBlackList(boolean blacklist) {
        isBlackList = blacklist;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isCADUser() {
        return isCADUser;
    }

    public void setCADUser(boolean CADUser) {
        isCADUser = CADUser;
    }
}
