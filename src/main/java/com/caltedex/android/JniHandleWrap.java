/*
 * Runs subclass work in handleMessageWrap on a looper thread and lets callers on other threads
 * wait for it. jnisendMessage dispatches directly on the looper thread and hands itself to the
 * thread when its loop is running. Otherwise it posts the message and blocks on this object until
 * handleMessage marks jnilock FINISHED, or the state becomes CANCELD.
 */
package com.caltedex.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.debugTools.debugTool;

public abstract class JniHandleWrap extends Handler {
	static final int QUITLOOP = 123456;
	static final int PENDING = 1;
	static final int EXECUTING = 2;
	static final int FINISHED = 3;
	static final int CANCELD = 4;
	int jnilock = PENDING;
	Message mMsg;
	private static final String TAG = "JniHandleWrap";
			
	public JniHandleWrap(Looper looper)
	{
		super(looper);
		debugTool.i(TAG, "JniHandleWrap");
	}
		
	abstract void handleMessageWrap(Message msg);
	
	@Override
	public void handleMessage(Message msg)
	{
		debugTool.i(TAG, "handleMessage1");
		synchronized(this)
		{
			jnilock = EXECUTING;
		}
		handleMessageWrap(msg);
		synchronized(this)
		{
			jnilock = FINISHED;
			 notify();
		}
		debugTool.i(TAG, "handleMessage2");
	}
	
	public boolean jnisendMessage(Message msg)
	{
		debugTool.i(TAG, "jnisendMessage");
		boolean ret = true;
		// The looper's thread must be a CadJniLoopWrap, otherwise this cast throws.
		CadJniLoopWrap thread = (CadJniLoopWrap)getLooper().getThread();
		if(Thread.currentThread() == thread) /*java层额调用发生在同一个线程*/
		{
			dispatchMessage(msg);
			debugTool.i(TAG, "jnisendMessage1");
		}
		else if(thread.isRunLooping())/*已经开启循环*/
		{
			mMsg = msg;
			thread.SendMessage(this);
			debugTool.i(TAG, "jnisendMessage2");
		}
		else
		{
			jnilock = PENDING;
			mMsg = msg;
			JniHandleWrap lastHanlde = thread.SetUIHandle(this);
			ret = super.sendMessage(msg);
			mMsg = null;
			// Block until the looper thread has finished or cancelled the message
			if(jnilock != FINISHED && jnilock != CANCELD && ret == true)
			{
				synchronized(this)
				{
					do {
					      try 
					      {
					    		  // The one-second timeout re-checks the state, so a notify sent
					    		  // before wait begins delays the caller by at most about a
					    		  // second.
					    		  wait(1000);
					      } 
					      catch (InterruptedException e) 
					      {
					      }
					} while((jnilock != FINISHED) && (jnilock != CANCELD));
				}
			}
			// The previous UI handle is restored whether or not posting succeeded.
			thread.SetUIHandle(lastHanlde);
			debugTool.i(TAG, "jnisendMessage3");
		}
		return ret;
	}
}
