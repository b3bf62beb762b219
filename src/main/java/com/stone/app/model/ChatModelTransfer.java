/*
 * Converts group members between ChatGroupMemberModel and the stored LTGroupMemberEntity with two
 * static copy methods and no shared state. The forward direction needs the caller to supply both
 * group ids and the login user id, which the model does not carry. The reverse direction drops
 * them again and resets both model flags to false.
 */
package com.stone.app.model;

import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupMemberEntity;

public class ChatModelTransfer {

    /**
     * 群成员：ChatGroupMemberModel 转为 LTGroupMemberEntity
     *
     * @param cadGroupId     CAD自身的groupId
     * @param thirdGroupId   thirdGroupId
     * @param loginUserId    登录人userId
     * @param reportUserInfo 群成员信息
     * @return LTGroupMemberEntity
     */
    public static LTGroupMemberEntity convertGroupMemberModel2LTGroupMemberEntity(
            String cadGroupId,
            String thirdGroupId,
            String loginUserId, ChatGroupMemberModel reportUserInfo) {
        LTGroupMemberEntity entity = new LTGroupMemberEntity();
        entity.setCadPermissionRole(reportUserInfo.getImgPermission());
        entity.setGroupId(cadGroupId);
        entity.setGroupRemarkName(reportUserInfo.getGroupUserName());
        entity.setGroupRole(reportUserInfo.getRole());
        entity.setJoinTime(reportUserInfo.getCreateDate());
        entity.setThirdGroupId(thirdGroupId);
        entity.setLoginUserId(loginUserId);
        entity.setNickName(reportUserInfo.getNickName());
        // The int id becomes its decimal text, for example 1024 becomes "1024", which the reverse
        // method parses back to 1024.
        entity.setMemberUserId(String.valueOf(reportUserInfo.getUserId()));
        entity.setUserAvatar(reportUserInfo.getUserPhoto());
        return entity;
    }

    /**
     * 群成员：LTGroupMemberEntity 转为 ChatGroupMemberModel
     *
     * @param source 本地实体LTGroupMemberEntity
     */
    public static ChatGroupMemberModel convertLTGroupMemberEntity2GroupMemberModel(LTGroupMemberEntity source) {
        ChatGroupMemberModel chGroupMemberModel = new ChatGroupMemberModel();
        // Neither flag is read from the entity, so both start false, and a caller that needs them
        // must set them afterwards.
        chGroupMemberModel.setChat(false);
        chGroupMemberModel.setCreateDate(source.getJoinTime());
        chGroupMemberModel.setGroupUserName(source.getGroupRemarkName());
        chGroupMemberModel.setImgPermission((int) source.getCadPermissionRole());
        chGroupMemberModel.setOperator(false);
        chGroupMemberModel.setNickName(source.getNickName());
        // Throws NumberFormatException when the stored member id is null or not a decimal int,
        // such as "abc" or a value above 2147483647.
        chGroupMemberModel.setUserId(Integer.parseInt(source.getMemberUserId()));
        chGroupMemberModel.setUserPhoto(source.getUserAvatar());
        chGroupMemberModel.setRole((int) source.getGroupRole());
        return chGroupMemberModel;
    }

}
