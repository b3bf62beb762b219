package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable with a fixed serialVersionUID, so changing a field's type breaks reading instances
 * that were serialized earlier.
 */
public class GoogleDriveFileModel_V2 implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int code;

	private String kind;
	private String etag;
	private String id;
	private String title;
	private String mimetype;
	private String alternatelink;
	private String embedlink;
	private String iconlink;
	private String error;
	private Date markedviewedbymedate;
	private String downloadurl;
	private boolean editable;
	private String selflink;
	private String originalfilename;
	private Date createddate;
	private String fileextension;
	private boolean writerscanshare;
	private boolean appdatacontents;
	private boolean copyable;
	private String lastmodifyingusername;
	private String filesize;
	private String md5checksum;
	private String webcontentlink;
	private String headrevisionid;
	private Date modifieddate;
	private String quotabytesused;
	private boolean shared;
	private String version;
	private boolean explicitlytrashed;

	public GoogleDriveFileModel_V2()
	{
		// Sets code to 0 explicitly, which matches the int default; it stays 0 until something
		// assigns it.
		this.code = 0;
	}

	@Override
	public String toString()
	{
		// Renders through fastjson on every call, so the output follows fastjson's rules rather
		// than field order.
		return JSON.toJSONString(this);
	}
}
