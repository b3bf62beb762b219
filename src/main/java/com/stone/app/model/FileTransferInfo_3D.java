/*
 * Holds the data kept for one 3D file: owner, id, name, size, thumbnail key, vsf address with its
 * split parts and hash list, transform status, version and time, and measure and brep flags. It is
 * Serializable and Cloneable, and toString renders every getter-backed property as JSON through
 * fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class FileTransferInfo_3D implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private String user_id;
	private String fileId;
	private String fileName;
	private String thumbkey;
	private long size;
	private String vsfUrl;
	private ArrayList<String> vsfUrlSplitList;
	private JSONObject geoSplitList;
	private ArrayList<String> vsfHashCodeList;
	/**
	 * transformStatus and transformVersion start at 1 and version at empty text, so a fresh
	 * instance reports those values rather than 0 or null until they are set.
	 */
	private int transformStatus = 1;
	private int transformVersion = 1;
	private long transformFinalTime;
	private String version = "";
	private boolean measure = false;
	private boolean brep = false;

	@Override
	public Object clone() throws CloneNotSupportedException {
		FileTransferInfo_3D o = null;
		// Because the class implements Cloneable, super.clone does not throw here; the catch would
		// only leave null to return.
		try {
			o = (FileTransferInfo_3D) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;

	}

	public String getFileId() {
		return fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public JSONObject getGeoSplitList() {
		return geoSplitList;
	}

	public long getSize() {
		return size;
	}

	public String getThumbkey() {
		return thumbkey;
	}

	public long getTransformFinalTime() {
		return transformFinalTime;
	}

	public int getTransformStatus() {
		return transformStatus;
	}

	public int getTransformVersion() {
		return transformVersion;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getVersion() {
		return version;
	}

	public ArrayList<String> getVsfHashCodeList() {
		return vsfHashCodeList;
	}

	public String getVsfUrl() {
		return vsfUrl;
	}

	public ArrayList<String> getVsfUrlSplitList() {
		return vsfUrlSplitList;
	}

	public boolean isBrep() {
		return brep;
	}

	public boolean isMeasure() {
		return measure;
	}

	public void setBrep(boolean brep) {
		this.brep = brep;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setGeoSplitList(JSONObject geoSplitList) {
		this.geoSplitList = geoSplitList;
	}

	public void setMeasure(boolean measure) {
		this.measure = measure;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setThumbkey(String thumbkey) {
		this.thumbkey = thumbkey;
	}

	public void setTransformFinalTime(long transformFinalTime) {
		this.transformFinalTime = transformFinalTime;
	}

	public void setTransformStatus(int transformStatus) {
		this.transformStatus = transformStatus;
	}

	public void setTransformVersion(int transformVersion) {
		this.transformVersion = transformVersion;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVsfHashCodeList(ArrayList<String> vsfHashCodeList) {
		this.vsfHashCodeList = vsfHashCodeList;
	}

	public void setVsfUrl(String vsfUrl) {
		this.vsfUrl = vsfUrl;
	}

	public void setVsfUrlSplitList(ArrayList<String> vsfUrlSplitList) {
		this.vsfUrlSplitList = vsfUrlSplitList;
	}

	@Override
	public String toString() {
		// fastjson omits null fields by default, so unset lists and strings are left out, while
		// the empty version string and the numeric defaults are written.
		return JSON.toJSONString(this);
	}
}
