/*
 * Plain holder for a named image (pixel buffer and bitmap with a reference count) plus tag, value,
 * prompt, focus, selection and flag fields.
 */
package com.rensabex;

import android.graphics.Bitmap;

public class BlockItem
{
    public int[] mImageBuffer;
    public String mName;
    public Bitmap mBitmap;
    public int mRefCount;
    
    public String strTag; //标签
    public String strValue; //数值
    public String strPrompt; //提示
    public int focus; //焦点
    public boolean boolSelected; //是否选中
    public int flag;
    
    public boolean bitmap_null = false;
}
