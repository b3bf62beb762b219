/*
 * Packs one event as a target and type string plus payload slots for an object, a string, an int,
 * a boolean, a local file model and a network disk file model. A sender fills only the slots a
 * given event needs, and toString renders the whole object as JSON through fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 事件传递用的Model
 * 
 */
public class EventBusModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String eventTarget;// 目标
	private String eventType;// 事件类型
	/**
	 * Typed as Object, so the receiver must know from eventType which class to cast to; for Java
	 * serialization of the model to succeed, a non-null value here must itself be serializable.
	 */
	private Object eventData_Object;// 事件_Object
	private String eventData_String;// 事件_String
	/**
	 * Primitive slots default to 0 and false, so a receiver cannot tell an unset int or boolean
	 * from one set to those values.
	 */
	private int eventData_Int;// 事件_Int
	private boolean eventData_Boolean;// 事件_Boolean
	private FileModel fileModel;// 本地文件
	private FileModel_NetworkDisk fileModel_NetworkDisk;// 网络文件
	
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
	
	public Object getEventData_Object() {
		return eventData_Object;
	}
	
	public void setEventData_Object(Object eventData_Object) {
		this.eventData_Object = eventData_Object;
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
	
	public FileModel getFileModel() {
		return fileModel;
	}
	
	public void setFileModel(FileModel fileModel) {
		this.fileModel = fileModel;
	}
	
	public FileModel_NetworkDisk getFileModel_NetworkDisk() {
		return fileModel_NetworkDisk;
	}
	
	public void setFileModel_NetworkDisk(FileModel_NetworkDisk fileModel_NetworkDisk) {
		this.fileModel_NetworkDisk = fileModel_NetworkDisk;
	}
	
}
