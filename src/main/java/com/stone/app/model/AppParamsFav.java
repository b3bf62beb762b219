/*
 * Serializable settings for the favorites guide: a show flag, a favorite id and the list of places
 * where the guide may appear. The constructor sets isShowFav to 0, favId to "0" and showLocal to
 * an empty list. isShowFavNow turns the int flag into a boolean.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 软件参数收藏相关内容
 */
public class AppParamsFav implements Serializable {

    private static final long serialVersionUID = 1L;

    private int isShowFav = 0;//收藏引导页是否显示( 1 显示 )
    private String favId = "0";//收藏唯一标志

    public AppParamsFav() {
        this.isShowFav = 0;
        this.favId = "0";
        // An empty list rather than null, so callers can iterate showLocal on a new instance;
        // setShowLocal(null) can still make it null.
        this.showLocal = new ArrayList<>();
    }

    private List<String> showLocal;//收藏引导页显示地点

    public String getFavId() {
        return favId;
    }

    public int getIsShowFav() {
        return isShowFav;
    }

    public List<String> getShowLocal() {
        return showLocal;
    }

    public boolean isShowFavNow() {
        // Only exactly 1 counts as shown; 0, 2 and -1 all give false.
        return isShowFav == 1 ? true : false;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public void setIsShowFav(int isShowFav) {
        this.isShowFav = isShowFav;
    }

    public void setShowLocal(List<String> showLocal) {
        this.showLocal = showLocal;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
