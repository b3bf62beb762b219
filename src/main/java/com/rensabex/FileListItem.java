/*
 * File or folder entry with child file and folder arrays, starting at size 0 and not a directory.
 */
package com.rensabex;

public class FileListItem
{
	public long mSize;
	public String mFilePath;
	public FileListItem[] mChildFile;
	public FileListItem[] mChildFold;
	public boolean mIsDir;
	public String mDate;
	
	public FileListItem()
	{
		mSize = 0;
		mIsDir = false;
	}
}
