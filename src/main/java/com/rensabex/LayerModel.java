/*
 * Serializable bean for one drawing layer's name, visibility, frozen and locked flags, and colour,
 * with plain getters and setters; toString renders it as JSON.
 */
package com.rensabex;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class LayerModel  implements Serializable {

	/**序列化*/
	private static final long serialVersionUID = 1L;
	private String sName ;   //图层名称
	private boolean bOpen;	 //图层是否可见
	private boolean bFrozen; //图层是否冻结
	private boolean bLock;   //图层是否锁定
	private int color;       //图层颜色
	
	public int getColor() {
		return color;
	}
	public String getsName() {
		return sName;
	}
	public boolean isbFrozen() {
		return bFrozen;
	}
	public boolean isbLock() {
		return bLock;
	}
	public boolean isbOpen() {
		return bOpen;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void setbFrozen(boolean bFrozen) {
		this.bFrozen = bFrozen;
	}
	public void setbLock(boolean bLock) {
		this.bLock = bLock;
	}
	public void setbOpen(boolean bOpen) {
		this.bOpen = bOpen;
	}
	public void setsName(String sName) {
		this.sName = sName;
	}
	/**
	 * Builds the string with fastjson rather than a hand-written format.
	 */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
