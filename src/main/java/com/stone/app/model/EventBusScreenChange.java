/*
 * Holds a screen-change event as a target and type string with only string, int and boolean
 * payload slots, with no object or file slots, and toString renders it as JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 屏幕切换（横竖屏）事件传递用的Model
 * 
 */
public class EventBusScreenChange implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String eventTarget;// 目标，屏幕切换
	private String eventType;// 事件类型
	private String eventData_String;// 事件_String
	/**
	 * Unset int and boolean slots read as 0 and false, so they cannot be told apart from values
	 * set to those.
	 */
	private int eventData_Int;// 事件_Int
	private boolean eventData_Boolean;// 事件_Boolean
	
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
	
	public String getEventTarget() {
		return eventTarget;
	}
	
	public void setEventTarget(String eventTarget) {
		this.eventTarget = eventTarget;
	}
	
	public String getEventType() {
		return eventType;
	}
	
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	
	public String getEventData_String() {
		return eventData_String;
	}
	
	public void setEventData_String(String eventData_String) {
		this.eventData_String = eventData_String;
	}
	
	public int getEventData_Int() {
		return eventData_Int;
	}
	
	public void setEventData_Int(int eventData_Int) {
		this.eventData_Int = eventData_Int;
	}
	
	public boolean isEventData_Boolean() {
		return eventData_Boolean;
	}
	
	public void setEventData_Boolean(boolean eventData_Boolean) {
		this.eventData_Boolean = eventData_Boolean;
	}
	
}
