/*
 * Serializable result of a find operation: the element type, its index for locating the element,
 * the count found, a color, the matched text and whether it came from a replacement.
 * getnTypeString turns the numeric type into a localized label, and toString renders the object as
 * JSON through fastjson.
 */
package com.rensabex;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.cmd.OCS_CMD_FIND_TYPE;
import com.stone.app.ApplicationStone;

import java.io.Serializable;

public class FindResultModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * 返回结果类型,见OCS_CMD_FIND_TYPE
	 */
	private int nType;
	/**
	 * 结果元素索引,用来定位图元
	 */
	private int nIndex;
	/**
	 * 返回查询到的元素个数
	 */
	private int nRange;
	/**
	 * 颜色
	 */
	private int color;
   /**
	 *  返回元素是否是被替换字符串形成的
	 */
	private boolean bReplaced;
	
	/**
	 * 查询的内容
	 */
	private String strContents;

	public int getnType()
	{
		return nType;
	}
	
	/**
	 * 返回类型字符串
	 */
	public String getnTypeString()
	{
		// The numeric type goes through OCS_CMD_FIND_TYPE.covertEnum, and the enum picks a string
		// resource from the application instance.
		OCS_CMD_FIND_TYPE ct = OCS_CMD_FIND_TYPE.covertEnum(nType);
		String retString = "";
		switch (ct) {
		case kFindTypeAttribute:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_0_title);
			break;
		case kFindTypeDim:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_1);
			break;
		case kFindTypeText:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_2);
			break;
		case kFindTypeTable:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_3_title);
			break;
		case kFindTypeLinkExplain:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_4);
			break;
		case kFindTypeLink:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_5);
			break;
		case KFindTypeMLeader:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_6);
			break;
		case kFindTypeMtext:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_7);
			break;
		case kFindTypeBlock:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_8);
			break;
		case kFindTypeExtent:
			retString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_9);
			break;
		// Any other enum value leaves the label empty.
		default:
			break;
		}
		return retString;
	}

	public void setnType(int nType)
	{
		this.nType = nType;
	}

	public int getnIndex()
	{
		return nIndex;
	}

	public void setnIndex(int nIndex)
	{
		this.nIndex = nIndex;
	}

	public int getnRange()
	{
		return nRange;
	}

	public void setnRange(int nRange)
	{
		this.nRange = nRange;
	}

	public int getColor()
	{
		return color;
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	public String getStrContents()
	{
		return strContents;
	}

	public void setStrContents(String strContents)
	{
		this.strContents = strContents;
	}

	public boolean isbReplaced()
	{
		return bReplaced;
	}

	public void setbReplaced(boolean bReplaced)
	{
		this.bReplaced = bReplaced;
	}
	
	@Override
	public String toString()
	{
		// fastjson serializes the object through its getter properties, so the output covers the
		// fields that have getters above.
		return JSON.toJSONString(this);
	}
	
}
