/*
 * Passes calls to the JNIMethodCall object through the message loop of a CadJniLoopWrap thread.
 * Each public method builds a JniHandleWrap on that thread's looper, packs its arguments into a
 * Message and hands it to jnisendMessage. The wrapper's handleMessageWrap then unpacks the
 * arguments and calls the JNIMethodCall method of the same name. Ints travel in arg1/arg2, while
 * strings, floats and extra ints go in a Bundle under positional keys, and plain Objects go in the
 * shared mMap. Value-returning methods store the native result in a shared jni_*_return field and
 * return that field after jnisendMessage comes back.
 */
package com.caltedex.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.debugTools.debugTool;
import com.rensabex.JNIMethodCall;

import java.util.HashMap;
import java.util.Map;

public class CADJniWrap {
	private static String TAG = "CADJniWrap";
	private Context mContext;
	public JNIMethodCall m_JNIMethodCall;
	/**
	 * Supplies the looper for every JniHandleWrap created below, fetched again on each call, and
	 * is also asked to resize its surface in FireViewSizeChanged.
	 */
	protected CadJniLoopWrap m_LoopThread;
	private int jnilock;
	/**
	 * Result slots, one per return type, are shared by every method of that type. For example,
	 * isNewDoc, OnClickCommand, onText and the touch methods all write jni_bool_return. Each
	 * method returns whatever its slot holds once jnisendMessage has returned.
	 */
	private int jni_int_return;
	private boolean jni_bool_return;
	private String jni_string_return;
	private long jni_long_return;
	/**
	 * Carries arguments that are plain Objects from the calling method to its handler: the
	 * Runnable of packageCall, the five objects of WillLoadDocument and the parameter of
	 * Draw2Device. Each of those three methods clears and refills the map, so a handler reads
	 * whatever was stored last.
	 */
	private Map<String,Object> mMap = null;
	/**
	 * The int, boolean and long slots start at zero or false, but jni_string_return is left null.
	 * Null is therefore what a String method returns if no handler has written that slot yet.
	 */
	public CADJniWrap(Context context,CadJniLoopWrap thread,JNIMethodCall Method)
	{
		debugTool.i(TAG, "CADJniWrap1");
	    jni_int_return = 0;
		jni_bool_return=false;
		jni_long_return = 0;
		mContext = context;
		m_LoopThread = thread;
		jnilock = 0;
		m_JNIMethodCall = Method;
		mMap = new HashMap<String, Object>();
		debugTool.i(TAG, "CADJniWrap2");
	}

	/**
	 * Runs an arbitrary Runnable through the loop thread's handler. The Runnable goes in mMap
	 * under key "1" instead of in the Message, because the Message fields used here carry only
	 * ints and Bundle values.
	 */
	public void packageCall(Runnable runnable)
	{
		debugTool.i(TAG, "packageCall1");
		JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			public void handleMessageWrap(Message msg) {
				// A missing or null entry is skipped, so packageCall(null) posts a message whose
				// handler does nothing.
				if (mMap.get("1") != null)
				{
					Runnable tmp = (Runnable)mMap.get("1");
					tmp.run();
				}
			}
		};

		Message msg = testhand.obtainMessage();
		// Clearing first drops keys "2" to "5" left by WillLoadDocument, so the map holds only
		// this Runnable under "1".
		mMap.clear();
		mMap.put("1",runnable);
		testhand.jnisendMessage(msg);
		debugTool.i(TAG, "packageCall2");
	}
	
	public void InitAndoidApplication()
	{
		debugTool.i(TAG, "InitAndoidApplication1");
	   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg) {
				  m_JNIMethodCall.InitAndoidApplication();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
          debugTool.i(TAG, "InitAndoidApplication2");
	}	

	/**
	 * Follows the same scheme as every value-returning wrapper: the handler writes jni_int_return
	 * and the method returns that field. The value is this call's result when the handler has
	 * completed before the return statement and no other int method wrote the slot in between.
	 */
	public int InitS1_c()
	{
		debugTool.i(TAG, "InitS1_c1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                  jni_int_return = m_JNIMethodCall.InitS1_c();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
	      debugTool.i(TAG, "InitS1_c2");
	      return jni_int_return;
	}
	/**
	 * Has no arguments, so the message carries no data; the handler only fills the boolean slot
	 * that is returned.
	 */
	public boolean isNewDoc()
	{
		debugTool.i(TAG, "isNewDoc1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
				          jni_bool_return = m_JNIMethodCall.isNewDoc();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
	      debugTool.i(TAG, "isNewDoc2");
	      return jni_bool_return;
	}
	/**
	 * The file name crosses to the handler in the Bundle under key "1", the same key the handler
	 * reads. A null strFileName arrives at SetFileName as null.
	 */
	public void SetFileName(String strFileName)
	{
		debugTool.i(TAG, "SetFileName1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		       m_JNIMethodCall.SetFileName(msg.getData().getString("1"));
			 }
		  };
		  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putString("1", strFileName);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "SetFileName2");
	}
	
	/**
	 * The result shares jni_string_return with PreReadThumbnailPic, getProgressStatus and both
	 * localization lookups, so any of them overwrites this slot.
	 */
	public String GetFileName()
	{
		  debugTool.i(TAG, "GetFileName1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                  jni_string_return = m_JNIMethodCall.GetFileName();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
	      debugTool.i(TAG, "GetFileName2");
	      return jni_string_return;
	}
	
	public int isAppExist()
	{
		debugTool.i(TAG, "isAppExist1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_int_return = m_JNIMethodCall.isAppExist();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
	      debugTool.i(TAG, "isAppExist2");
	      return jni_int_return;
	}
	
	public void ZoomExtend()
	{
		debugTool.i(TAG, "ZoomExtend1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
						 m_JNIMethodCall.ZoomExtend();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "ZoomExtend2");
	}
	
	/**
	 * A single int argument like this colour travels in msg.arg1, so no Bundle is needed.
	 * SetSsCount, SetMagSize, SetMagPos, OnClickCommand, OnLayout, OnTimer and others follow the
	 * same scheme.
	 */
	public void SetBgColor(int nBgColor)
	{
		debugTool.i(TAG, "SetBgColor1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
						 m_JNIMethodCall.SetBgColor(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = nBgColor;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "SetBgColor2");
	}
	
	public void SetSsCount(int nSsCount)
	{
		debugTool.i(TAG, "SetSsCount1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
						 m_JNIMethodCall.SetSsCount(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = nSsCount;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "SetSsCount2");
	}
   	public void SetMagSize(int nMagSize)
   	{
   		debugTool.i(TAG, "SetMagSize1");
   		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
   			 public void handleMessageWrap(Message msg)
   			 {
   						 m_JNIMethodCall.SetMagSize(msg.arg1);
   			 }
   		  };
   			  
   		  Message msg = testhand.obtainMessage();
   		  msg.arg1 = nMagSize;
   		  testhand.jnisendMessage(msg);
   		  debugTool.i(TAG, "SetMagSize2");
   	}

   	public void SetMagPos(int nMagPos)
   	{
   		debugTool.i(TAG, "SetMagPos1");
   		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
   			 public void handleMessageWrap(Message msg)
   			 {
   						 m_JNIMethodCall.SetMagPos(msg.arg1);
   			 }
   		  };
   			  
   		  Message msg = testhand.obtainMessage();
   		  msg.arg1 = nMagPos;
   		  testhand.jnisendMessage(msg);
   		  debugTool.i(TAG, "SetMagPos2");
   	}

   	/**
   	 * A Message has only two int fields, so nType and cx use arg1 and arg2, and cy goes into the
   	 * Bundle under "cy". For FireViewSizeChanged(0, 800, 600), the handler calls
   	 * resize_surface(800, 600) and then FireViewSizeChanged(0, 800, 600).
   	 */
   	public void FireViewSizeChanged(int nType, int cx, int cy)
   	{
   		debugTool.i(TAG, "FireViewSizeChanged1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
				  // The loop thread's surface is resized before the native notification. nType is
				  // not passed to resize_surface, only the width and height.
				  m_LoopThread.resize_surface(msg.arg2, msg.getData().getInt("cy"));
		                 m_JNIMethodCall.FireViewSizeChanged(msg.arg1,msg.arg2,msg.getData().getInt("cy"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = nType;
		  msg.arg2 = cx;
		  Bundle b = new Bundle();
		  b.putInt("cy", cy);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "FireViewSizeChanged2");
   	}

   	public boolean OnClickCommand(int iCmdId)
   	{
   		debugTool.i(TAG, "OnClickCommand1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
						 jni_bool_return = m_JNIMethodCall.OnClickCommand(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = iCmdId;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "OnClickCommand2");

		  return jni_bool_return;
   	}
   	/**
   	 * The command key goes in the Bundle under "1", and the boolean answer comes back through
   	 * jni_bool_return.
   	 */
   	public boolean OnExecuteCommand(String strCmdKey)
   	{
   		debugTool.i(TAG, "OnExecuteCommand1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return =  m_JNIMethodCall.OnExecuteCommand(msg.getData().getString("1"));
		                // Logs the key and its result from inside the handler. No other handler in
		                // this class logs there.
		                debugTool.i(TAG, "LAI LE:" + msg.getData().getString("1") + "," + jni_bool_return );
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putString("1", strCmdKey);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "OnExecuteCommand2");

		  return jni_bool_return;
   	}
   	public boolean onSetColor(int nColorValue)
   	{
        debugTool.i(TAG, "onSetColor1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                 jni_bool_return = m_JNIMethodCall.onSetColor(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = nColorValue;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "onSetColor2");

		  return jni_bool_return;
   	}
   	/**
   	 * Colour comes back as a long, and this is the only method that writes jni_long_return.
   	 * onSetColor, by contrast, sends the colour as an int in arg1.
   	 */
   	public long getCurrentColor()
   	{
   		debugTool.i(TAG, "getCurrentColor1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                 jni_long_return = m_JNIMethodCall.getCurrentColor();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "getCurrentColor2");

		  return jni_long_return;
   	}
   	public boolean onText(String strText)
   	{
   		debugTool.i(TAG, "onText1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.onText(msg.getData().getString("1"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putString("1", strText);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "onText2");

		  return jni_bool_return;
   	}
   	/**
   	 * Five arguments exceed the two arg fields, so all of them go into the Bundle under keys "1"
   	 * to "5" in parameter order. The handler reads them back by the same keys, and an int key
   	 * missing on either side reads as 0.
   	 */
   	public boolean onLayer(String sName,int bOpen,int bLock,int bFrozen,int color)
   	{
   		debugTool.i(TAG, "onLayer1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.onLayer(msg.getData().getString("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),msg.getData().getInt("4"),msg.getData().getInt("5"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putString("1", sName);
		  b.putInt("2", bOpen);
		  b.putInt("3", bLock);
		  b.putInt("4", bFrozen);
		  b.putInt("5", color);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "onLayer2");

		  return jni_bool_return;
   	}
   	/**
   	 * The int and the string share the Bundle, with type under "1" and sName under "2".
   	 */
   	public boolean onPanelInput(int type,String sName)
   	{
   		debugTool.i(TAG, "onPanelInput1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                 jni_bool_return = m_JNIMethodCall.onPanelInput(msg.getData().getInt("1"),msg.getData().getString("2"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putInt("1", type);
		  b.putString("2", sName);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "onPanelInput2");

		  return jni_bool_return;
   	}
   	public int OnLayout(int curLyIndex)
   	{
   		debugTool.i(TAG, "OnLayout1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_int_return = m_JNIMethodCall.OnLayout(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = curLyIndex;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "OnLayout2");

		  return jni_int_return;
   	}
   	public boolean OnClickCommandKeyWord(int cmdKeyWord)
   	{
   		debugTool.i(TAG, "OnClickCommandKeyWord1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.OnClickCommandKeyWord(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = cmdKeyWord;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "OnClickCommandKeyWord2");

		  return jni_bool_return;
   	}
   	/**
   	 * All four ints travel in the Bundle rather than in arg1/arg2. Keys "1" to "4" map to iMsgID,
   	 * x, y and iPntIndex in that order.
   	 */
   	public boolean OnTouchMessage(int iMsgID, int x, int y,int iPntIndex)
   	{
   		debugTool.i(TAG, "OnTouchMessage1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.OnTouchMessage(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),msg.getData().getInt("4"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putInt("1", iMsgID);
		  b.putInt("2", x);
		  b.putInt("3", y);
		  b.putInt("4", iPntIndex);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "OnTouchMessage2");

		  return jni_bool_return;
   	}
   	/**
   	 * Keys "2" and "3" hold the first touch point and keys "4" and "5" hold the second, with the
   	 * message id under "1".
   	 */
   	public boolean OnTouch2Message(int iMsgID,int xP1,int yP1,int xP2,int yP2)
   	{
   		debugTool.i(TAG, "OnTouch2Message1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.OnTouch2Message(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getInt("3"),msg.getData().getInt("4"),msg.getData().getInt("5"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putInt("1", iMsgID);
		  b.putInt("2", xP1);
		  b.putInt("3", yP1);
		  b.putInt("4", xP2);
		  b.putInt("5", yP2);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "OnTouch2Message2");

		  return jni_bool_return;
   	}
   	/**
   	 * The float scale cannot go in an int arg field, so the whole call uses the Bundle. The scale
   	 * is stored under "3" and read back with getFloat.
   	 */
   	public boolean OnTouchZoomMessage(int x,int y,float scale)
   	{
   		debugTool.i(TAG, "OnTouchZoomMessage1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.OnTouchZoomMessage(msg.getData().getInt("1"),msg.getData().getInt("2"),msg.getData().getFloat("3"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putInt("1", x);
		  b.putInt("2", y);
		  b.putFloat("3", scale);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "OnTouchZoomMessage2");

		  return jni_bool_return;
   	}
   	/**
   	 * The path goes under key "1", and the returned string shares jni_string_return with the other
   	 * String methods.
   	 */
   	public String PreReadThumbnailPic(String strFilePath)
   	{
   		debugTool.i(TAG, "PreReadThumbnailPic1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_string_return = m_JNIMethodCall.PreReadThumbnailPic(msg.getData().getString("1"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putString("1", strFilePath);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "PreReadThumbnailPic2");

		  return jni_string_return;
   	}

   	public void FullView()
   	{
   		debugTool.i(TAG, "FullView1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                 m_JNIMethodCall.FullView();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "FullView2");
   	}

   	public int IsDrawImmediately()
   	{
   		debugTool.i(TAG, "IsDrawImmediately1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                   jni_int_return = m_JNIMethodCall.IsDrawImmediately();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "IsDrawImmediately2");
   		  return jni_int_return;
   	}
   	
   	/**
   	 * The five objects go through mMap under keys "1" to "5" because they are plain Objects. The
   	 * map is cleared first so nothing left by packageCall or Draw2Device remains.
   	 */
   	public int  WillLoadDocument(Object objPrompt,Object objDynBar,Object objDrawNotify,Object objDevice,Object objSystemNotify)
   	{
   		debugTool.i(TAG, "WillLoadDocument1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                // mMap is read when the message is handled, not when it is posted, so
		                // these five entries must still be in place at that moment.
		                jni_int_return = m_JNIMethodCall.WillLoadDocument(mMap.get("1"),mMap.get("2"),mMap.get("3"),mMap.get("4"),mMap.get("5"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  mMap.clear();
		  mMap.put("1",objPrompt);
		  mMap.put("2",objDynBar);
		  mMap.put("3",objDrawNotify);
		  mMap.put("4",objDevice);
		  mMap.put("5",objSystemNotify);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "WillLoadDocument2");
		  return jni_int_return;
   	}
   	/**
   	 * iHelp, isNew and isEditAble travel as ints in the Bundle under keys "1", "3" and "4", around
   	 * the path under "2". The load result returns through jni_int_return.
   	 */
   	public int LoadOcfFile(int iHelp,String strFilePath,int isNew,int isEditAble)
   	{
   		debugTool.i(TAG, "LoadOcfFile1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_int_return = m_JNIMethodCall.LoadOcfFile(msg.getData().getInt("1"),msg.getData().getString("2"),msg.getData().getInt("3"),msg.getData().getInt("4"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putInt("1", iHelp);
		  b.putString("2", strFilePath);
		  b.putInt("3", isNew);
		  b.putInt("4", isEditAble);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "LoadOcfFile2");

		  return jni_int_return;
   	}
   	/**
   	 * Here iHelp uses arg1, whereas LoadOcfFile puts its iHelp in the Bundle; each handler reads
   	 * from where its own method wrote.
   	 */
   	public int CloseDocumented(int iHelp)
   	{
   		debugTool.i(TAG, "CloseDocumented1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_int_return = m_JNIMethodCall.CloseDocumented(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = iHelp;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "CloseDocumented2");

		  return jni_int_return;
   	}
   	/**
   	 * Name is placed in a Bundle under key "1" and read back for the direct lookup below, so the
   	 * native lookup receives the same string. The result also replaces the shared
   	 * jni_string_return slot.
   	 */
   	public String getLocalStringFromChineseKey(String Name){
   		debugTool.i(TAG, "getLocalStringFromChineseKey1");
   		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
   			 public void handleMessageWrap(Message msg)
   			 {
   		          jni_string_return = m_JNIMethodCall.getLocalStringFromChineseKey(msg.getData().getString("1"));
   			 }
   		  };
   			  
   		  Message msg = testhand.obtainMessage();
   		  Bundle b = new Bundle();
   		  b.putString("1",Name);
   		  msg.setData(b);
   		  // Resolved directly on the calling thread; the handler is not dispatched
   		  jni_string_return = m_JNIMethodCall.getLocalStringFromChineseKey(msg.getData().getString("1"));
   		  debugTool.i(TAG, "getLocalStringFromChineseKey2");
   		  return jni_string_return;
   	}
   	/**
   	 * Name and EnName go under keys "1" and "2" and reach the native lookup in that order. The
   	 * result replaces the shared jni_string_return slot as well as being returned.
   	 */
   	public String getLocalStringFromEnglish(String Name,String EnName){
   		
   		debugTool.i(TAG, "getLocalStringFromEnglish1");
   		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
   			 public void handleMessageWrap(Message msg)
   			 {
   		           jni_string_return = m_JNIMethodCall.getLocalStringFromEnglish(msg.getData().getString("1"),msg.getData().getString("2"));
   			 }
   		  };
   			  
   		  Message msg = testhand.obtainMessage();
   		  Bundle b = new Bundle();
   		  b.putString("1",Name);
   		  b.putString("2",EnName);
   		  msg.setData(b);
   		  // Resolved directly on the calling thread; the handler is not dispatched
   		  jni_string_return = m_JNIMethodCall.getLocalStringFromEnglish(msg.getData().getString("1"),msg.getData().getString("2"));
   		  
   		  debugTool.i(TAG, "getLocalStringFromEnglish2");
   		  return jni_string_return;
   	}
   	/**
   	 * The version number rides in the Bundle under "2" next to the path under "1". The save result
   	 * comes back through jni_int_return.
   	 */
   	public  int JavaSaveDocument(String strFilePath,int nDwgver)
   	{
   		debugTool.i(TAG, "JavaSaveDocument1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_int_return = m_JNIMethodCall.JavaSaveDocument(msg.getData().getString("1"),msg.getData().getInt("2"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putString("1", strFilePath);
		  b.putInt("2", nDwgver);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "JavaSaveDocument2");

		  return jni_int_return;
   	}
   	/**
   	 * vParam is an arbitrary Object, so it travels through mMap under key "1", like the Runnable
   	 * of packageCall. Clearing first removes any other keys left by WillLoadDocument.
   	 */
   	public boolean Draw2Device(Object vParam)
   	{
   		debugTool.i(TAG, "Draw2Device1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.Draw2Device(mMap.get("1"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  mMap.clear();
		  mMap.put("1",vParam);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "Draw2Device2");

		  return jni_bool_return;
   	}
   	
   	public int JavaTest(int d1,int d2,int d3){
   		return 0;
   	}
   	public boolean isUpdate(){
   		debugTool.i(TAG, "isUpdate1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.isUpdate();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "isUpdate2");

		  return jni_bool_return;
   	}
   	
   	/**
   	 * Like isUpdate and is3DDwg, this writes jni_bool_return, the slot also used by
   	 * OnClickCommand, onText, onLayer and the touch methods.
   	 */
   	public boolean hasCommandExecutingNow(){
   		debugTool.i(TAG, "hasCommandExecutingNow1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.hasCommandExecutingNow();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "hasCommandExecutingNow2");

		  return jni_bool_return;
   	}
   	/**
   	 * The key uses arg1. Nothing is returned, so no slot is read after the send.
   	 */
   	public void OnTimer(int key){
   		debugTool.i(TAG, "OnTimer1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
					m_JNIMethodCall.OnTimer(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = key;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "OnTimer2");
		  return;
   	}
   	
   	public boolean is3DDwg(){
   		debugTool.i(TAG, "is3DDwg1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                jni_bool_return = m_JNIMethodCall.is3DDwg();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "is3DDwg2");

		  return jni_bool_return;
   	}
   	
   	/**
   	 * The script text goes in the Bundle under "1", and its result is not kept.
   	 */
   	public void exeLisp(String strlisp){
   		debugTool.i(TAG, "exeLisp1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		                  m_JNIMethodCall.exeLisp(msg.getData().getString("1"));
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  Bundle b = new Bundle();
		  b.putString("1", strlisp);
		  msg.setData(b);
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "exeLisp2");
   	}
   	
   	/**
   	 * h goes in arg1, and the status string returns through jni_string_return, shared with the
   	 * file name, thumbnail and localization methods.
   	 */
   	public String getProgressStatus(int h)
   	{
   		debugTool.i(TAG, "getProgressStatus1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		          jni_string_return = m_JNIMethodCall.getProgressStatus(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = h;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "getProgressStatus2");
		  return jni_string_return;
   	}
   	
   	/**
   	 * Passes the same kind of h value as getProgressStatus through arg1, but expects no result.
   	 */
   	public void OnMeterCancel(int h){
   		debugTool.i(TAG, "OnMeterCancel1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		          m_JNIMethodCall.OnMeterCancel(msg.arg1);
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  msg.arg1 = h;
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "OnMeterCancel2");

		  return;
   	}
   	
   	public void LoopCanEnd(){
   		debugTool.i(TAG, "LoopCanEnd1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		          m_JNIMethodCall.LoopCanEnd();
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "LoopCanEnd2");

		  return;
   	}
   	
   	/**
   	 * A boolean has no Message field, so it is encoded as arg1 = 1 for true and 0 for false. The
   	 * handler maps any nonzero arg1 back to true, so SetEditable(true) reaches the native side as
   	 * true.
   	 */
   	public void SetEditable(boolean bEditable)
   	{
   		debugTool.i(TAG, "SetEditable1");
		   JniHandleWrap testhand = new JniHandleWrap(m_LoopThread.getLooper()) {
			 public void handleMessageWrap(Message msg)
			 {
		          if(msg.arg1 != 0){
		        	  m_JNIMethodCall.SetEditable(true); 
		        }
		        else{
		        	  m_JNIMethodCall.SetEditable(false);
		        }
			 }
		  };
			  
		  Message msg = testhand.obtainMessage();
		  if(bEditable==true){
			  msg.arg1 = 1;
		  }
		  else{
			  msg.arg1 =0;
		  }
		  testhand.jnisendMessage(msg);
		  debugTool.i(TAG, "SetEditable2");

		  return;
   	}
   	
}
