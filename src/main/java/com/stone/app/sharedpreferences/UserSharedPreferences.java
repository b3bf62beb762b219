/*
 * Per-user key-value store backed by a SharedPreferences file named "user_" followed by the user
 * id from AppSharedPreferences, reached through a lazily created singleton. Getters read fixed
 * keys with defaults of 0, "" or false, except the three message settings, which default to true.
 * Every setter writes with a synchronous commit. Several unread-count setters accumulate: a
 * positive count is added to the stored value, while zero or a negative count is written as given,
 * which is how a count is cleared. Generic get/set methods reach arbitrary keys in the same file.
 */
package com.stone.app.sharedpreferences;

import android.content.SharedPreferences;

import com.stone.app.ApplicationStone;

public class UserSharedPreferences extends ConstantSharedPreferences {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed
	 * instance.
	 */
	private static volatile UserSharedPreferences instance = null;
	private SharedPreferences user = null;
	public UserSharedPreferences() {
		// The file name is fixed when the instance is built; because the instance is cached, later
		// calls keep using the user id that was current on the first getInstance call. Mode 0 is
		// Context.MODE_PRIVATE.
		user = ApplicationStone.getInstance().getSharedPreferences("user_" + AppSharedPreferences.getInstance().getUserId(), 0);
	}
	
	public static UserSharedPreferences getInstance() {
		if (instance == null) {
			synchronized (UserSharedPreferences.class) {
				// Second check inside the lock stops two threads that both saw null from each
				// creating an instance.
				if (instance == null) {
					instance = new UserSharedPreferences();
				}
			}
		}
		return instance;
	}
	
	public void clearData() {
		// Removes every key in this user's file, so the three message settings return to their
		// default of true.
		user.edit().clear().commit();
	}
	
	public String getAssistantLastMessageContent() {
		return user.getString("assistant_lastmessage_content", "");
	}
	
	public long getAssistantTimeStamp() {
		return user.getLong("assistant_time_stamp", 0L);
	}
	
	public boolean getBooleanValue(String key, boolean defaultValue) {
		return user.getBoolean(key, defaultValue);
	}
	
	public boolean getChatShieldStatus(String memberId) {
		// One key per member, e.g. member "42" is stored as "shield_42".
		return user.getBoolean("shield_" + memberId, false);
	}
	
	public Float getFloatValue(String key, Float defaultValue) {
		// The boxed Float default is unboxed, so passing null throws NullPointerException; the
		// same holds for null values passed to setFloatValue and setLongValue.
		return user.getFloat(key, defaultValue);
	}
	
	public boolean getIMConfigOK() {
		return user.getBoolean("im_config_ok", false);
	}
	
	public int getIntValue(String key, int defaultValue) {
		return user.getInt(key, defaultValue);
	}
	
	public int getKindergartenLeaderAssistantUnReadCount() {
		return user.getInt("kindergarten_leader_assistant_unread_count", 0);
	}
	
	public Long getLongValue(String key, long defaultValue) {
		return user.getLong(key, defaultValue);
	}
	
	/*
	 * 获取消息提醒未读数量
	 */
	public int getMessageRemindUnReadCount() {
		// Sum of the two stored counts, e.g. 2 system messages plus 3 likes/comments gives 5.
		return getSystemMessageUnReadCount() + getPraiseAndCommentMessageUnReadCount();
	}
	
	/**
	 * 赞或评论消息未读数量
	 */
	public int getPraiseAndCommentMessageUnReadCount() {
		return user.getInt("praiseandcomment_unread_count", 0);
	}
	
	public boolean getSettingMsgNotification() {
		// Notification, sound and vibrate settings are on until explicitly set to false.
		return user.getBoolean("shared_key_setting_notification", true);
	}
	
	public boolean getSettingMsgSound() {
		return user.getBoolean("shared_key_setting_sound", true);
	}
	
	public boolean getSettingMsgVibrate() {
		return user.getBoolean("shared_key_setting_vibrate", true);
	}
	
	public String getStringValue(String key, String defaultValue) {
		return user.getString(key, defaultValue);
	}
	
	public int getSystemMessageUnReadCount() {
		return user.getInt("systemmessage_unread_count", 0);
	}
	
	public int getTeacherAssistantUnReadCount() {
		return user.getInt("teacher_assistant_unread_count", 0);
	}
	
	//在线状态
	public int getUserActiveValue() {
		return user.getInt("activeValue", 0);
	}
	
	//是否具有刷卡功能
	public int hasCradMachine() {
		return user.getInt("has_cradmachine", 0);
	}
	
	public int isSchoolMaster() {
		return user.getInt("is_schoolmaster", 0);
	}
	
	public void setAssistantLastMessageContent(String content) {
		user.edit().putString("assistant_lastmessage_content", content).commit();
	}
	
	public void setAssistantTimeStamp(long timeStamp) {
		user.edit().putLong("assistant_time_stamp", timeStamp).commit();
	}
	
	public void setBooleanValue(String key, boolean value) {
		user.edit().putBoolean(key, value).commit();
	}
	
	public void setChatShieldStatus(String memberId, boolean status) {
		user.edit().putBoolean("shield_" + memberId, status).commit();
	}
	
	public void setFloatValue(String key, Float value) {
		user.edit().putFloat(key, value).commit();
	}
	
	//设置账号是拥有刷卡功能
	public void setHasCradMachine(int value) {
		user.edit().putInt("has_cradmachine", value).commit();
	}
	
	public void setIMConfigOK(boolean status) {
		user.edit().putBoolean("im_config_ok", status).commit();
	}
	
	public void setIntValue(String key, int value) {
		user.edit().putInt(key, value).commit();
	}
	
	public void setIsSchoolMaster(int value) {
		user.edit().putInt("is_schoolmaster", value).commit();
	}
	
	public void setKindergartenLeaderAssistantUnReadCount(int count) {
		// Example: stored 3, call with 2 stores 5; call with 0 stores 0; call with -1 stores -1
		// rather than subtracting.
		if (count > 0) {
			count += getKindergartenLeaderAssistantUnReadCount();
		}
		user.edit().putInt("kindergarten_leader_assistant_unread_count", count).commit();
	}
	
	public void setLongValue(String key, Long value) {
		user.edit().putLong(key, value).commit();
	}
	
	/**
	 * 设置消息提醒未读数量
	 */
	public void setMessageRemindUnReadCount(int count) {
		user.edit().putInt("messageremind_unread_count", count).commit();
	}
	
	/**
	 * 设置赞或评论消息未读数
	 */
	public void setPraiseAndCommentMessageUnReadCount(int count) {
		if (count > 0) {
			// Same accumulate-or-reset rule as the other unread-count setters; this count also
			// feeds getMessageRemindUnReadCount.
			count += getPraiseAndCommentMessageUnReadCount();
		}
		user.edit().putInt("praiseandcomment_unread_count", count).commit();
	}
	
	public void setSettingMsgNotification(boolean status) {
		user.edit().putBoolean("shared_key_setting_notification", status).commit();
	}
	
	public void setSettingMsgSound(boolean status) {
		user.edit().putBoolean("shared_key_setting_sound", status).commit();
	}
	
	public void setSettingMsgVibrate(boolean status) {
		user.edit().putBoolean("shared_key_setting_vibrate", status).commit();
	}
	
	public void setStringValue(String key, String value) {
		user.edit().putString(key, value).commit();
	}
	
	public void setSystemMessageUnReadCount(int count) {
		// A positive count is added to the stored count; zero or a negative count replaces it.
		if (count > 0) {
			count += getSystemMessageUnReadCount();
		}
		user.edit().putInt("systemmessage_unread_count", count).commit();
	}
	
	public void setTeacherAssistantUnReadCount(int count) {
		if (count > 0) {
			// A positive count is added to the stored count; zero or a negative count replaces it.
			count += getTeacherAssistantUnReadCount();
		}
		user.edit().putInt("teacher_assistant_unread_count", count).commit();
	}
	
	//设置用户在线状态
	public void setUserActiveValue(int value) {
		user.edit().putInt("activeValue", value).commit();
	}
}
