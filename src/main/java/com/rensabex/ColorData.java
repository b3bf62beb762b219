/*
 * RGB color with an index and an mRet value. A new one is white with index 256, and the helpers
 * set or test all three channels at once, so isBlack and isWhite ignore the index.
 */
package com.rensabex;

public class ColorData
{
	public int mRed;
	public int mGreen;
	public int mBlue;
	public int mColorIndex;
	public int mRet;
	
    public void changeToBlack()
    {
        mRed = 0;
        mGreen = 0;
        mBlue = 0;
    }
    
    public void changeToWhite()
    {
        mRed = 255;
        mGreen = 255;
        mBlue = 255;
    }

    public boolean isBlack()
    {
        return mRed == 0 && mGreen == 0 && mBlue == 0;
    }
    
    public boolean isWhite()
    {
        return mRed == 255 && mGreen == 255 && mBlue == 255;
    }
	
	public ColorData()
	{
		mRet = 5100;                        // 颜色值类型
		mColorIndex = 256;                  // 颜色索引，默认ByLayer
		mRed = 255;
		mGreen = 255;
		mBlue = 255;
	}

}
