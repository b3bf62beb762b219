/*
 * Carries the same fields as GoogleDriveFileModel_V2, with a constructor that sets code to 0 and a
 * toString that serializes the whole object to a JSON string with fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Date;

public class OneDriveFileModel_V2 implements Serializable
{
	private static final long serialVersionUID = 1L;

	// The fields are public, so fastjson writes and reads them without accessors.
	public int code;

	public String kind;
	public String etag;
	public String id;
	public String title;
	public String mimetype;
	public String alternatelink;
	public String embedlink;
	public String iconlink;
	public String error;
	public Date markedviewedbymedate;
	public String downloadurl;
	public boolean editable;
	public String selflink;
	public String originalfilename;
	public Date createddate;
	public String fileextension;
	public boolean writerscanshare;
	public boolean appdatacontents;
	public boolean copyable;
	public String lastmodifyingusername;
	public String filesize;
	public String md5checksum;
	public String webcontentlink;
	public String headrevisionid;
	public Date modifieddate;
	public String quotabytesused;
	public boolean shared;
	public String version;
	public boolean explicitlytrashed;

	public OneDriveFileModel_V2()
	{
		// The int field already defaults to 0, so this assignment only states the starting value
		// and changes nothing.
		this.code = 0;
	}

	@Override
	public String toString()
	{
		// Output reflects the field values at call time; fastjson leaves null fields out under its
		// default settings.
		return JSON.toJSONString(this);
	}
}
