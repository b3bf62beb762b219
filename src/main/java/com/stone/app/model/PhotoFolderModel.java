/*
 * Bean describing one picture folder for display: its path, name, the path of the picture shown
 * for it, and a count. toString writes the four values as JSON.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A picture folder in the image chooser: its path, name, first picture (logo) and count.
 */
public class PhotoFolderModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String imageFolderPath;
    private String imageFolderName;
    private String imageFolderLogo;
    /**
     * imageCount is stored, not computed. Nothing here keeps it equal to the number of files in
     * imageFolderPath, and it is 0 until set.
     */
    private int imageCount;

    public String getImageFolderPath() {
        return imageFolderPath;
    }

    public void setImageFolderPath(String imageFolderPath) {
        this.imageFolderPath = imageFolderPath;
    }

    public String getImageFolderName() {
        return imageFolderName;
    }

    public void setImageFolderName(String imageFolderName) {
        this.imageFolderName = imageFolderName;
    }

    public String getImageFolderLogo() {
        return imageFolderLogo;
    }

    public void setImageFolderLogo(String imageFolderLogo) {
        this.imageFolderLogo = imageFolderLogo;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
