/*
 * Handler that lets another thread run a message on the CADJniLoopWrap thread and block until it
 * completes, tracking progress in jnilock through PENDING, EXECUTING, FINISHED and CANCELD.
 * Subclasses supply handleMessageWrap; handleMessage wraps it with the state changes and a notify
 * that wakes the waiting sender.
 */
package com.rensabex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.debugTools.debugTool;

public abstract class CADJniHandleWrap extends Handler
{
	private static final String TAG = CADJniHandleWrap.class.getSimpleName();
	//not Started  not Finished
	static final int PENDING=1;
	//is being executed
	static final int EXECUTING=2;
	//Finished
	static final int FINISHED=3;
	//Canceld
	static final int CANCELD=4;
	
	static final int QUITLOOP=123456;
	int jnilock;
	Message mMsg;
	public CADJniHandleWrap(Looper looper)
	{
		super(looper);
		jnilock=1;
		debugTool.i(TAG,"JniHandleWrap");
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		debugTool.i(TAG,"handleMessage1");
		
		synchronized(this)
		{
			jnilock=EXECUTING;
		}
		
		handleMessageWrap(msg);
		synchronized(this)
		{
			jnilock=FINISHED;
			notify();
		}
		debugTool.i(TAG,"handleMessage2");
	}
	abstract void handleMessageWrap(Message msg);

	public boolean jnisendMessage(Message msg)
	{
		debugTool.i(TAG,"jnisendMessage");
		// The handler's looper must belong to a CADJniLoopWrap thread, or this cast fails.
		CADJniLoopWrap jni = (CADJniLoopWrap)getLooper().getThread();
		if(Thread.currentThread()==jni)
		{
			dispatchMessage(msg);
			debugTool.i(TAG,"jnisendMessage1");
			return true;
		}
		//线程已经在执行RUNUILOOP了，直接派发
		if(jni.isRunLooping())
		{
			mMsg = msg;
			jni.SendMessage(this);
			debugTool.i(TAG,"jnisendMessage2");
			return true;
		}
		
		// Otherwise this handle becomes the loop's current UI handle, so a RunUILoop started
		// meanwhile can cancel it; the previous handle is restored on every exit.
		jnilock=1;
		mMsg = msg;
		CADJniHandleWrap ui = jni.SetUIHandle(this);
		boolean a = super.sendMessage(msg);
		mMsg = null;
		if(jnilock == FINISHED || jnilock == CANCELD || !a)
		{
			jni.SetUIHandle(ui);
			debugTool.i(TAG,"jnisendMessage3");
			return a;
		}
		
		synchronized(this)
		{
			// Waking every 100 ms rechecks the state, so a missed notify only delays the return.
			while(jnilock!=FINISHED &&jnilock!=CANCELD)
			{
				try
				{
					wait(100);
				}
				catch(InterruptedException e)
				{
				}
			}
			
		}
		
		jni.SetUIHandle(ui);
		debugTool.i(TAG,"jnisendMessage3");
		return a;
	}
}
