/*
 * Wraps the GoogleDriveFileModel entries of a file list reply; toString writes them as JSON
 * through fastjson and leaves the list out while it is null.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * 文件列表响应内容
 */
public class GoogleDriveFileModel_Response implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private List<GoogleDriveFileModel> files;

	public List<GoogleDriveFileModel> getFiles() {
		return files;
	}

	public void setFiles(List<GoogleDriveFileModel> files) {
		this.files = files;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
