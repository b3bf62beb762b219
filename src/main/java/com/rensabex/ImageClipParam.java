/*
 * Holds the inputs for drawing a clipped image: source and destination sizes, a destination point,
 * per-polygon point counts, the polygon vertices and an int pixel buffer of source width × height.
 * The constructor allocates the buffer and count array and sets m_bAllocMemoOk only when both
 * succeed, so callers check that flag before using the other fields.
 */
package com.rensabex;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ImageClipParam{
	public boolean m_bAllocMemoOk = false;
	public int m_PolygonCount;
	public int m_srctWidth;
	public int m_srcHeight;
	public int m_destWidth;
	public int m_destHeight;
	public int[] m_PolyonPointCount = null;
	public GePnt2d m_imageDestPnt = new GePnt2d(0.0f, 0.0f);
	private final Map<Integer, Vector<GePnt2d>> m_mapPolygonPnts = new HashMap<Integer, Vector<GePnt2d>>();           // 保存所有 poly点的数据
	
	public int[] m_imgDrawBufer = null;            // 最终图象画在这个buffer上

	public GePnt2d getPolygonPnt(int nPolygonIndex, int nIndex) {
		// Throws NullPointerException if no point was ever added for that polygon index.
		return m_mapPolygonPnts.get(nPolygonIndex).get(nIndex);
	}
	/**
	 * Appends one vertex to the polygon at nIndex, creating its list on first use; vertices keep
	 * insertion order.
	 */
	public void setPolygonPnt(int nIndex, float x, float y) {
		Vector<GePnt2d> PolygonPnts = m_mapPolygonPnts.get(nIndex);
		if(PolygonPnts == null)
			PolygonPnts = new Vector<GePnt2d>();
		PolygonPnts.add(new GePnt2d(x,y));
		m_mapPolygonPnts.put(nIndex, PolygonPnts);
	}

	//多边形个数， img源像素数组 width, height， 绘制到的 pnt， 缩放后的width2，	height2	
	public ImageClipParam(int polygonCount, int width, int height, GePnt2d pnt, int width2, int height2) {
		m_bAllocMemoOk = false;
		int memoSize = width * height;
		try{
			m_imgDrawBufer = new int[memoSize];  
			if (m_imgDrawBufer.length != memoSize)
			{
				m_bAllocMemoOk = false;
				m_imgDrawBufer = null;
				return;
			}
			m_PolyonPointCount = new int[polygonCount];
			
			if (m_PolyonPointCount.length != polygonCount)
			{
				m_bAllocMemoOk = false;
				m_imgDrawBufer = null;
				m_PolyonPointCount = null;
				return;
			}
		}
		catch (Exception e)
		{
			// A negative size lands here, leaving the size fields at zero.
			m_bAllocMemoOk = false;
			return;
		}
	
		m_bAllocMemoOk = true;
		m_PolygonCount = polygonCount;
		m_srctWidth = width;
		m_srcHeight = height;
		m_imageDestPnt.set(pnt);
		m_destWidth = width2;
		m_destHeight = height2;
	}
	
	/**
	 * Removes only the polygon vertices; the buffer and counts stay allocated.
	 */
	public void clear(){
		m_mapPolygonPnts.clear();
	}
}
