/*
 * Bean pairing a picture path with a selected flag that starts false. Its getter is
 * getImageSelected rather than isImageSelected, which still gives the JSON key imageSelected in
 * toString.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A picture in the image chooser.
 */
public class PhotoFileModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String imagePath;
    private boolean imageSelected;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean getImageSelected() {
        return imageSelected;
    }

    public void setImageSelected(boolean imageSelected) {
        this.imageSelected = imageSelected;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
