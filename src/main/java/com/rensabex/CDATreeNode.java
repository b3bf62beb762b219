/*
 * Tree node with a numeric id, a name and an array of child nodes; a new node has id 0 and a null
 * name and children, and the accessors return the stored array reference itself.
 */
package com.rensabex;

public class CDATreeNode
{
	public long mNodeId=0;
	public String mName = null;
	public CDATreeNode[] mChildren = null;
	
	public CDATreeNode[] getmChildren()
	{
		return mChildren;
	}
	
	public String getmName()
	{
		return mName;
	}
	
	public long getmNodeId()
	{
		return mNodeId;
	}
	
	public void setmChildren(CDATreeNode[] mChildren)
	{
		this.mChildren = mChildren;
	}
	
	public void setmName(String name)
	{
		mName = name;
	}
	
	public void setmNodeId(long nodeId)
	{
		mNodeId = nodeId;
	}
}
