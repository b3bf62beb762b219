package com.rensabex;

/**
 * An image that the engine draws into the view: its encoded bytes (filled by the engine after
 * JNIMethodCall.newImageInfo), its format (OCS_IMAGETYPE), its pixel size and where it lies:
 * origin plus the U and V edges. Callers must check bAllocMemoOk before using imgDrawBufer.
 */
public class ImageInfo {
	public boolean bAllocMemoOk = false;
	public int m_imageFormat;
	public int m_dataSize;
	public int m_pxlWidth;
	public int m_pxlHeight;
	public GePnt3d m_imageOrig;
	public GeVector3d m_imageU;
	public GeVector3d m_imageV;
	public byte[] imgDrawBufer = null;

	public ImageInfo(int imageFormat, int dataSize, int pxlWidth, int pxlHeight, GePnt3d orig, GeVector3d u,
	                 GeVector3d v) {
		m_imageFormat = imageFormat;
		m_dataSize = dataSize;
		m_pxlWidth = pxlWidth;
		m_pxlHeight = pxlHeight;
		m_imageOrig = orig;
		m_imageU = u;
		m_imageV = v;
		// A negative size throws and leaves bAllocMemoOk false.
		try {
			imgDrawBufer = new byte[dataSize];
			bAllocMemoOk = true;
		} catch (Exception e) {
			imgDrawBufer = null;
			bAllocMemoOk = false;
		}
	}
}
