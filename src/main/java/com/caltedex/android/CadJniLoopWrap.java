/*
 * Runs a thread named "cadJni" that owns an offscreen EGL context and the native CAD wrappers.
 * Other threads queue JniHandleWrap objects in m_JniHandleWraps: PostMessage appends and returns
 * at once, while SendMessage puts the handle at the front and blocks. RunUILoop drains the queue
 * on whichever thread calls it and can be nested. It stops when it meets the marker message that
 * QuitUILoop queues. A handle's jnilock moves from 1 (queued) to 2 (running) to 3 (done), or to 4
 * when a new loop releases its sender; the queue is guarded by this object's monitor and each
 * state change by the handle's own monitor.
 */
package com.caltedex.android;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.debugTools.debugTool;
import com.rensabex.JNIMethodCall;

import java.util.Vector;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class CadJniLoopWrap extends HandlerThread {

	private static String TAG = "CadJniLoopWrap";

	/**
	 * The handle whose waiting sender is released when a new RunUILoop starts; swapped through
	 * SetUIHandle.
	 */
	JniHandleWrap m_CurrentUIHandle = null;

	/**
	 * Counts the RunUILoop calls running now, so nested loops show as values above 1.
	 */
	private int m_LoopDepths = 0;


	private EGL10 egl;
    private EGLDisplay	eglDisplay	=	null;
    private EGLSurface	eglSurface	=	null;
    private EGLContext eglContext	= null;
    private CADJniWrap cadJniWrap ;
    /**
     * Every access in this class happens inside synchronized(this), the same monitor RunUILoop
     * waits on when the queue is empty.
     */
    public Vector<JniHandleWrap>m_JniHandleWraps;
    public JNIMethodCall m_JNIMethodCall;
    public Context mContext;

    public CadJniLoopWrap(Context context) {
        super("cadJni");
	debugTool.i(TAG, "CadJniLoopWrap constructor1");
	mContext = context;
	m_JniHandleWraps = new Vector<JniHandleWrap>();
	m_LoopDepths = 0;
	debugTool.i(TAG, "CadJniLoopWrap constructor2");
    }

    private boolean initEGL()
    {
    	debugTool.i(TAG, "initEGL start");
    	// EGL contexts are bound to the calling thread; onLooperPrepared calls this on the cadJni
    	// thread, so the context becomes current there.
    	egl = (EGL10)EGLContext.getEGL();
		debugTool.i(TAG, "CadJniLoopWrap getEGLok");
		
		eglDisplay = 	egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY); 
		debugTool.i(TAG, "CadJniLoopWrap eglGetDisplayok");

		if(EGL10.EGL_NO_DISPLAY==eglDisplay)		
		{
	    	debugTool.i(TAG, "initEGL failed1");
	    	destroyEGL();
			return false;
		}
		
		int[] version	=	new int[2];
		// On success, eglInitialize fills version with the major and minor numbers logged below.
		if ( ! egl.eglInitialize(eglDisplay, version ))
		{
			debugTool.i(TAG, "initEGL failed2");
	    	destroyEGL();
			return false;
		}
    	debugTool.i(TAG, "EGL version = " + version[0] + "." + version[1] );
    	
		int [] attrList = { EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, 
							EGL10.EGL_RED_SIZE,		8,		//红色分量所占用的位数 
							EGL10.EGL_GREEN_SIZE,	8, 		//绿色分量所占用的位数		
							EGL10.EGL_BLUE_SIZE,	8, 		//蓝色分量所占用的位数 
							EGL10.EGL_DEPTH_SIZE,	16, 	//深度缓存所占用的位数 
							EGL10.EGL_NONE
						  };  
		
    	EGLConfig []	configArray	=new EGLConfig[1];
    	int[]	numConfig	=new int[1];
		
		// Asks for at most one matching config; a count of 0 means the device offers none with
		// these bit depths.
		if( !egl.eglChooseConfig(eglDisplay, attrList, configArray, 1, numConfig) || numConfig[0]<=0 )		
		{
	    	destroyEGL();
	    	debugTool.i(TAG, "initEGL failed3");
			return false;
		}
		
		EGLConfig eglConfig	=	configArray[0];
		
    	debugTool.i(TAG, "initEGL eglConfigok");
		
		eglContext	=	egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, null );
    	debugTool.i(TAG, "initEGL eglCreateContextok");
		
		if(EGL10.EGL_NO_CONTEXT==eglContext)
		{
			destroyEGL();
	    	debugTool.i(TAG, "initEGL failed4");
			return false;				
		}
				
		int PBufAttribs[] = { 
                12375,	512, //EGL_WIDTH   12375
                12374,	512, //EGL_HEIGHT  12374
                12376,	1, //EGL_LARGEST_PBUFFER  12376
                EGL10.EGL_NONE 
		};		

		// An offscreen pbuffer, so rendering needs no window; the largest-pbuffer flag lets EGL
		// hand back a smaller surface rather than fail.
		eglSurface		= egl.eglCreatePbufferSurface(eglDisplay, eglConfig, PBufAttribs);

		if(EGL10.EGL_NO_SURFACE==eglSurface)
		{
			destroyEGL();
			debugTool.i(TAG, "initEGL failed5");
			return false;				
		}
		
		// Binds the context to this thread, so GL calls made later from this thread draw into the
		// pbuffer.
		if(!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext))
		{
			destroyEGL();
			debugTool.i(TAG, "initEGL failed6");
			return false;
		}
		
		debugTool.i(TAG, "initEGL stop");
		return true;
    }
    
    private void destroyEGL()
    {
		// Acts only once a surface exists; afterwards egl is null, so the EGL state has to be
		// built again before use.
		if( eglSurface!=null )
		{
			egl.eglMakeCurrent(eglDisplay, egl.EGL_NO_SURFACE, egl.EGL_NO_SURFACE, egl.EGL_NO_CONTEXT); 
			egl.eglDestroyContext(eglDisplay, eglContext);		
			egl.eglDestroySurface(eglDisplay, eglSurface);
			
			eglSurface =	null;
			eglContext	=	null;
			egl			=	null;
		}
    }
    

   boolean  resize_surface(int w, int h)
   {
   	   debugTool.i(TAG, "surface start");
   	   boolean supoort3d = false;
   	   if(!supoort3d)
   	   {
   	   	   return true;
   	   }

	   // 不能在主线程中重建 surface
	   if( Looper.getMainLooper().getThread() == Thread.currentThread() ){
	   	   debugTool.i(TAG, "surface failed1");
	   	   return false;
	   }
	   
	   if(egl==null){
		   onLooperPrepared();
	   }
       egl.eglMakeCurrent(eglDisplay, egl.EGL_NO_SURFACE, egl.EGL_NO_SURFACE, egl.EGL_NO_CONTEXT);
		int [] attrList = { EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT, 
							EGL10.EGL_RED_SIZE,		8,		//红色分量所占用的位数 
							EGL10.EGL_GREEN_SIZE,	8, 		//绿色分量所占用的位数		
							EGL10.EGL_BLUE_SIZE,	8, 		//蓝色分量所占用的位数 
							EGL10.EGL_DEPTH_SIZE,	16, 	//深度缓存所占用的位数 
							EGL10.EGL_NONE
						  };  
		
    	EGLConfig []	configArray	=new EGLConfig[1];
    	int[]	numConfig	=new int[1];
		
		if( !egl.eglChooseConfig(eglDisplay, attrList, configArray, 1, numConfig) || numConfig[0]<=0 )		
		{
	    	destroyEGL();
	    	debugTool.i(TAG, "surface failed2");
			return false;
		}
		
		EGLConfig eglConfig	=	configArray[0];
        
		int PBufAttribs[] = { 
                12375,	w>1?w:1, //EGL_WIDTH   12375
                12374,	h>1?h:1, //EGL_HEIGHT  12374

                12376,	1, //EGL_LARGEST_PBUFFER  12376
                EGL10.EGL_NONE 
		};		
		egl.eglDestroySurface(eglDisplay, eglSurface);
		eglSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig, PBufAttribs);


		if(EGL10.EGL_NO_SURFACE==eglSurface)
		{
			destroyEGL();
		    debugTool.i(TAG, "surface failed3");
			return false;				
		}
		
		if(!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext))
		{
			destroyEGL();
		    debugTool.i(TAG, "surface failed4");
			return false;
		}
        debugTool.i(TAG, "surface stop");
		return true;

   }
    @Override
    protected void onLooperPrepared() {
		debugTool.i(TAG, "onLooperPrepared1");
		// The null check makes this setup run once. The native wrappers are created after initEGL,
		// on this thread, while its context is current.
		if( m_JNIMethodCall==null )
		{
			debugTool.i(TAG, "onLooperPrepared2");

			initEGL();
			
			m_JNIMethodCall	= new	JNIMethodCall(mContext, this);
			cadJniWrap = new CADJniWrap(mContext, this, m_JNIMethodCall);
			debugTool.i(TAG, "onLooperPrepared3");
		}
		debugTool.i(TAG, "onLooperPrepared4");
	

    }

    public CADJniWrap getCADJniWrap()
    {
        return cadJniWrap;
    }

    public JNIMethodCall getCADJniInstance()
    {
        return m_JNIMethodCall;
    }
    
    void     SendMessage(JniHandleWrap Handle)
    {
    	debugTool.i(TAG, "SendMessage1");
    	// Putting the handle at index 0 runs it ahead of posted handles; notify wakes a RunUILoop
    	// waiting on this monitor.
    	synchronized ( this ) 
    	{
    		Handle.jnilock = 1;
    		m_JniHandleWraps.insertElementAt(Handle, 0);
    		this.notify();
    	}
    	
        while(true)
        {
	    	synchronized (Handle) 
	    	{
	    		// The 1-second timeout re-checks the state, so a notify sent before this wait
	    		// began is not missed; interrupts are ignored.
	    		try {Handle.wait(1000);	} catch (InterruptedException e) {}
	    		// 3 means the loop finished dispatching this handle; 4 means a nested RunUILoop
	    		// released it while its dispatch is still running.
	    		if( Handle.jnilock ==3 || Handle.jnilock ==4 ){break;}
	    	}
        }

    	debugTool.i(TAG, "SendMessage2");
    }
    
    void     PostMessage(JniHandleWrap Handle)
    {
    	debugTool.i(TAG, "PostMessage1");
    	synchronized ( this ) 
    	{
    		Handle.jnilock =  1;
    		// Appended at the end, so posted handles run in the order they were posted; the caller
    		// does not wait for dispatch.
    		m_JniHandleWraps.add(Handle);
    		this.notify();
    	}
    	debugTool.i(TAG, "PostMessage2");
    }
    
    
     JniHandleWrap getAndRemoveFirstMessage()
     {
     	debugTool.i(TAG, "getAndRemoveFirstMessage1");
     	synchronized ( this ) 
     	{
     		// Returns null when the queue is empty, which ends RunUILoop's inner draining loop.
     		if(m_JniHandleWraps.size()>0)
     		{
     			JniHandleWrap Handle= m_JniHandleWraps.elementAt(0);
     			m_JniHandleWraps.remove(0);
     			debugTool.i(TAG, "getAndRemoveFirstMessage2");
     			return Handle;
     		}
     	}
     	debugTool.i(TAG, "getAndRemoveFirstMessage3");
     	return null;
     }

	 synchronized boolean isRunLooping()
	 {
		 debugTool.i(TAG, "isRunLooping");
	 	// True while at least one RunUILoop call is active on any thread.
	 	return m_LoopDepths>0;
	 }
    
    synchronized JniHandleWrap SetUIHandle(JniHandleWrap uiHandle)
    {
    	debugTool.i(TAG, "SetUIHandle1");
    	// Returns the previous handle so the caller can put it back after a nested loop ends.
    	JniHandleWrap Handle = this.m_CurrentUIHandle;
    	this.m_CurrentUIHandle = uiHandle;
    	debugTool.i(TAG, "SetUIHandle2");
    	return Handle;
    }
    
    public void RunUILoop()
    {
    	debugTool.i(TAG, "RunUILoop1");
    	boolean bLoopRuning = false;
    	synchronized ( this ) 
    	{
    		// Lets the sender blocked in SendMessage on the current UI handle go on. For example,
    		// if handle A's dispatch sets A as the UI handle and calls RunUILoop, A moves to state
    		// 4 and its sender returns while this nested loop keeps running.
    		if (this.m_CurrentUIHandle!=null)
    		{
    			synchronized(this.m_CurrentUIHandle)
    			{
    				m_CurrentUIHandle.jnilock = 4;
    				m_CurrentUIHandle.notifyAll();
    			}
    		}
    		m_LoopDepths++;
    		bLoopRuning = true;
    	}
         JniHandleWrap                     handlewrap =    null;
         
         while(bLoopRuning)
         {
      	
         	// Empties the queue before waiting, so handles added while one is dispatched are taken
         	// without a pause.
         	handlewrap = getAndRemoveFirstMessage();

         	while(  handlewrap!=null  )
         	{
      	
     	        Message msg = null;
        		synchronized ( handlewrap ) 
    	    	{
    	    		// State 2 marks the handle as being dispatched; the message is read under the
    	    		// handle's lock so it is taken together with that state change.
    	    		handlewrap.jnilock = 2;
    	    		msg                = handlewrap.mMsg;
    	    	}
        		if(msg!=null)
        		{
        			// 无目标且 arg1 为 123456 的消息表示退出循环
        			if(msg.getTarget()==null)
        			{
        				// Only a message with no target and arg1 123456 stops the loop; other
        				// target-less messages are still dispatched.
        				if(msg.arg1 ==123456)
        				{
        					bLoopRuning = false;
        		        	synchronized ( handlewrap ) 
        					{
        						handlewrap.jnilock = 3;
        						handlewrap.notify();
        					}
        		        	// Any handles still queued stay in the vector for the next loop that
        		        	// drains it, such as an enclosing RunUILoop.
        		        	break;
        				}
        			}
      		
        			 // Dispatch runs on the thread calling RunUILoop, not necessarily on the
        			 // handle's Looper thread.
        			 handlewrap.dispatchMessage(msg);
                
                
        		    synchronized ( handlewrap ) 
       		    	{
       		    		// Setting state 3 and notifying wakes a SendMessage caller waiting on this
       		    		// handle.
       		    		handlewrap.jnilock = 3;
       		    		handlewrap.notify();
       		    	}
        		}
        		
	         	handlewrap = getAndRemoveFirstMessage();
         		
         	}

        //////////////queue is empty;
	        if(bLoopRuning)
	        {
	    		synchronized ( this ) 
		    	{
	    	    	// Woken by PostMessage or SendMessage, or after 1 second, to check the queue
	    	    	// again.
	    	    	try {	this.wait(1000);	} catch (InterruptedException e) {}
		    	}
	        }
         }
         
         synchronized ( this ) 
    	 {
     		// Decremented only after the quit marker is handled, so isRunLooping stays true for
     		// the whole loop.
     		m_LoopDepths--;    		
    	 }
         debugTool.i(TAG, "RunUILoop2");
    }
    
    
    public void QuitUILoop()
    {
    	debugTool.i(TAG, "QuitUILoop1");
    	// Exists only to carry the quit message; its empty handler is never reached, because
    	// RunUILoop stops before dispatching the marker. getLooper waits for the thread's looper,
    	// so the thread must have been started.
    	JniHandleWrap handle = new JniHandleWrap(this.getLooper()) {
		
		@Override
		public void handleMessageWrap(Message msg) {
			
		}
    };
        Message quitmsg = handle.obtainMessage();
        quitmsg.arg1 = 123456;
        // obtainMessage sets this handle as the target; clearing it makes the no-target marker
        // that RunUILoop looks for.
        quitmsg.setTarget(null);
    	handle.mMsg  = quitmsg;
    	// Posted at the end, so handles already queued run before the loop quits; a SendMessage
    	// made later still goes ahead of it.
    	PostMessage( handle);
    	debugTool.i(TAG, "QuitUILoop2");
    }


}
