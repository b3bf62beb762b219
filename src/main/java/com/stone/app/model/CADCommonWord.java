/*
 * Holds a text string, its height, a height-match status and an index as plain getter and setter
 * pairs, with fastjson producing toString. The word starts as an empty string and the status as
 * -1, so a new instance has no null field and its status is distinct from 0.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * CAD常用文字信息
 */
public class CADCommonWord implements Serializable {
	private static final long serialVersionUID = 1L;


	//文字内容
	private String word = "";
	//文字高度
	private double wordsHeight = 0;
	//高度匹配状态
	private int wordsHeightMatchStatus = -1;
	
	//文字索引
	private int id = 0;
	

	public int getId() {
		return id;
	}


	public String getWord() {
		return word;
	}


	public double getWordsHeight() {
		return wordsHeight;
	}


	public int getWordsHeightMatchStatus() {
		return wordsHeightMatchStatus;
	}
	
	
	public void setId(int id) {
		this.id = id;
	}


	public void setWord(String word) {
		this.word = word;
	}


	public void setWordsHeight(double wordsHeight) {
		this.wordsHeight = wordsHeight;
	}


	public void setWordsHeightMatchStatus(int wordsHeightMatchStatus) {
		this.wordsHeightMatchStatus = wordsHeightMatchStatus;
	}

	public String toString(){
		return JSON.toJSONString(this);
	}

}
