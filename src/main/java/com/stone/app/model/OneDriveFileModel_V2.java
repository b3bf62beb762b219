package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable with a fixed serialVersionUID, so changing a field's type breaks reading instances
 * that were serialized earlier.
 */
public class OneDriveFileModel_V2 implements Serializable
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

	public OneDriveFileModel_V2()
	{
		// Sets code to 0 explicitly, which matches the int default; it stays 0 until something
		// assigns it.
		this.code = 0;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public String getKind()
	{
		return kind;
	}

	public void setKind(String kind)
	{
		this.kind = kind;
	}

	public String getEtag()
	{
		return etag;
	}

	public void setEtag(String etag)
	{
		this.etag = etag;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getMimetype()
	{
		return mimetype;
	}

	public void setMimetype(String mimetype)
	{
		this.mimetype = mimetype;
	}

	public String getAlternatelink()
	{
		return alternatelink;
	}

	public void setAlternatelink(String alternatelink)
	{
		this.alternatelink = alternatelink;
	}

	public String getEmbedlink()
	{
		return embedlink;
	}

	public void setEmbedlink(String embedlink)
	{
		this.embedlink = embedlink;
	}

	public String getIconlink()
	{
		return iconlink;
	}

	public void setIconlink(String iconlink)
	{
		this.iconlink = iconlink;
	}

	public String getError()
	{
		return error;
	}

	public void setError(String error)
	{
		this.error = error;
	}

	public Date getMarkedviewedbymedate()
	{
		return markedviewedbymedate;
	}

	public void setMarkedviewedbymedate(Date markedviewedbymedate)
	{
		this.markedviewedbymedate = markedviewedbymedate;
	}

	public String getDownloadurl()
	{
		return downloadurl;
	}

	public void setDownloadurl(String downloadurl)
	{
		this.downloadurl = downloadurl;
	}

	public boolean isEditable()
	{
		return editable;
	}

	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}

	public String getSelflink()
	{
		return selflink;
	}

	public void setSelflink(String selflink)
	{
		this.selflink = selflink;
	}

	public String getOriginalfilename()
	{
		return originalfilename;
	}

	public void setOriginalfilename(String originalfilename)
	{
		this.originalfilename = originalfilename;
	}

	public Date getCreateddate()
	{
		return createddate;
	}

	public void setCreateddate(Date createddate)
	{
		this.createddate = createddate;
	}

	public String getFileextension()
	{
		return fileextension;
	}

	public void setFileextension(String fileextension)
	{
		this.fileextension = fileextension;
	}

	public boolean isWriterscanshare()
	{
		return writerscanshare;
	}

	public void setWriterscanshare(boolean writerscanshare)
	{
		this.writerscanshare = writerscanshare;
	}

	public boolean isAppdatacontents()
	{
		return appdatacontents;
	}

	public void setAppdatacontents(boolean appdatacontents)
	{
		this.appdatacontents = appdatacontents;
	}

	public boolean isCopyable()
	{
		return copyable;
	}

	public void setCopyable(boolean copyable)
	{
		this.copyable = copyable;
	}

	public String getLastmodifyingusername()
	{
		return lastmodifyingusername;
	}

	public void setLastmodifyingusername(String lastmodifyingusername)
	{
		this.lastmodifyingusername = lastmodifyingusername;
	}

	public String getFilesize()
	{
		return filesize;
	}

	public void setFilesize(String filesize)
	{
		this.filesize = filesize;
	}

	public String getMd5checksum()
	{
		return md5checksum;
	}

	public void setMd5checksum(String md5checksum)
	{
		this.md5checksum = md5checksum;
	}

	public String getWebcontentlink()
	{
		return webcontentlink;
	}

	public void setWebcontentlink(String webcontentlink)
	{
		this.webcontentlink = webcontentlink;
	}

	public String getHeadrevisionid()
	{
		return headrevisionid;
	}

	public void setHeadrevisionid(String headrevisionid)
	{
		this.headrevisionid = headrevisionid;
	}

	public Date getModifieddate()
	{
		return modifieddate;
	}

	public void setModifieddate(Date modifieddate)
	{
		this.modifieddate = modifieddate;
	}

	public String getQuotabytesused()
	{
		return quotabytesused;
	}

	public void setQuotabytesused(String quotabytesused)
	{
		this.quotabytesused = quotabytesused;
	}

	public boolean isShared()
	{
		return shared;
	}

	public void setShared(boolean shared)
	{
		this.shared = shared;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public boolean isExplicitlytrashed()
	{
		return explicitlytrashed;
	}

	public void setExplicitlytrashed(boolean explicitlytrashed)
	{
		this.explicitlytrashed = explicitlytrashed;
	}

	@Override
	public String toString()
	{
		// Renders through fastjson on every call, so the output follows fastjson's rules rather
		// than field order.
		return JSON.toJSONString(this);
	}
}
