/*
 * Runs a dedicated looper thread that owns an offscreen EGL pbuffer context and the JNI wrapper
 * objects, plus a secondary message loop used while that thread is busy. onLooperPrepared sets up
 * EGL and creates the JNIMethodCall and CADJniWrap once. Other threads queue CADJniHandleWrap
 * objects with PostMessage (at the tail) or SendMessage (at the head, blocking). RunUILoop drains
 * that queue on this thread until a QuitUILoop marker arrives, marking each run handle FINISHED
 * and notifying it. The queue, loop depth and current UI handle are guarded by this object's
 * monitor, and resize_surface rebuilds the pbuffer at a new size.
 */
package com.rensabex;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.debugTools.debugTool;

import java.util.Vector;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class CADJniLoopWrap extends HandlerThread
{
	private static final String TAG = CADJniLoopWrap.class.getSimpleName();
	public JNIMethodCall m_JNIMethodCall;
	private CADJniWrap cadJniWrap;
	public static boolean boolSuccessLoad_SO;
	/**
	 * The handle whose sender is blocked in jnisendMessage on the regular Handler path; RunUILoop
	 * cancels it on entry.
	 */
	CADJniHandleWrap m_CurrentUIHandle;
	/**
	 * Counts active RunUILoop calls, including nested ones; isRunLooping reports whether it is
	 * above zero.
	 */
	private int m_LoopDepths;//depths of emporary loop
	private EGL10 egl;
	private EGLDisplay eglDisplay = null;
	private EGLSurface eglSurface = null;
	private EGLContext eglContext = null;
	private boolean m_EGLPrepared = false;
	/**
	 * Queue of pending handles, taken from index 0; PostMessage, SendMessage and
	 * getAndRemoveFirstMessage touch it only under this object's lock.
	 */
	public Vector<CADJniHandleWrap>m_JniHandleWraps;
	
	public Context mContext;
	
	public CADJniLoopWrap(Context context)
	{
		super("cadJni");
		debugTool.i(TAG,"CadJniLoopWrap constructor1");
		mContext = context;
		m_CurrentUIHandle = null;
		m_JniHandleWraps = new Vector<CADJniHandleWrap>();
		m_LoopDepths = 0;
		debugTool.i(TAG,"CadJniLoopWrap constructor2");
	}
	
	/**
	 * Acts only when egl is set. It unbinds before destroying the context and surface, then
	 * clears egl, so resize_surface treats EGL as uninitialised.
	 */
	private void destroyEGL()
	{
        if (egl != null)
        {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            if (eglContext != null)
                egl.eglDestroyContext(eglDisplay, eglContext);
            if (eglSurface != null)
                egl.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = null;
            eglContext = null;
            egl = null;
        }
	}
	
	/**
	 * Builds an offscreen 512x512 pbuffer context and binds it to the calling thread. Each failed
	 * step calls destroyEGL and returns false, leaving egl null.
	 */
	private boolean initEGL()
	{
		int mEglSurfaceWidth = 512;
		int mEglSurfaceHeight = 512;
		
		debugTool.i(TAG,"initEGL start");
		
		egl = (EGL10)EGLContext.getEGL();
		debugTool.i(TAG,"CadJniLoopWrap getEGLok");
		
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		debugTool.i(TAG,"CadJniLoopWrap eglGetDisplayok");
		
		if(EGL10.EGL_NO_DISPLAY == eglDisplay)
		{
			debugTool.i(TAG,"initEGL failed1");
			destroyEGL();
			return false;
		}
		
		int[] version = new int[2];
		if(!egl.eglInitialize(eglDisplay, version))
		{
			destroyEGL();
			debugTool.i(TAG,"initEGL failed2");
			return false;
		}
		else
			debugTool.i(TAG,"EGL version = " + version[0] + "." + version[1]);
		
		// Requests a pbuffer-capable config with 8-bit red, green and blue and a 16-bit depth
		// buffer.
		int[] configSpec = {
				EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
				EGL10.EGL_RED_SIZE, 8,
				EGL10.EGL_GREEN_SIZE, 8,
				EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_NONE
		};
		
		EGLConfig[] eglConfig = new EGLConfig[1];
		int[] num_config = new int[1];
		// With room for one config, the first match is used; a num_config of 0 means nothing
		// matched.
		if(!egl.eglChooseConfig(eglDisplay, configSpec, eglConfig, eglConfig.length, num_config) || num_config[0] <= 0)
		{
			destroyEGL();
			debugTool.i(TAG,"initEGL failed3");
			return false;
		}
		
		EGLConfig config = eglConfig[0];
		debugTool.i(TAG,"initEGL eglConfigok");
		
		eglContext = egl.eglCreateContext(eglDisplay,config,EGL10.EGL_NO_CONTEXT,null);
		debugTool.i(TAG,"initEGL eglCreateContextok");
		
		if(EGL10.EGL_NO_CONTEXT == eglContext)
		{
			destroyEGL();
			debugTool.i(TAG,"initEGL failed4");
			return false;
		}
		
		// EGL_LARGEST_PBUFFER asks EGL for the largest surface it can give if 512x512 cannot be
		// allocated.
		int[] surface_attirb = {EGL10.EGL_WIDTH, mEglSurfaceWidth, EGL10.EGL_HEIGHT, mEglSurfaceHeight, EGL10.EGL_LARGEST_PBUFFER, 1, EGL10.EGL_NONE};
		eglSurface = egl.eglCreatePbufferSurface(eglDisplay, config, surface_attirb);
		if(EGL10.EGL_NO_SURFACE == eglSurface)
		{
			destroyEGL();
			debugTool.i(TAG,"initEGL failed5");
			return false;
		}
		
		if(!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext))
		{
			destroyEGL();
			debugTool.i(TAG,"initEGL failed6");
			return false;
		}
		
		debugTool.i(TAG,"initEGL stop");
		return true;
	}
	
	/**
	 * Appends a handle to the queue tail as PENDING and wakes RunUILoop; unlike SendMessage it
	 * does not wait.
	 */
	void PostMessage(CADJniHandleWrap msg)
	{
		debugTool.i(TAG,"PostMessage1");
		synchronized(this)
		{
			msg.jnilock=msg.PENDING;
			m_JniHandleWraps.add(msg);
			notify();
		}
		debugTool.i(TAG,"PostMessage2");
	}
	
	public void QuitUILoop()
	{
		debugTool.i(TAG,"QuitUILoop1");
		//send a empty msg to quit ui
		CADJniHandleWrap handle = new CADJniHandleWrap(this.getLooper())
		{

			@Override
			public void handleMessageWrap(Message msg)
			{
			}
		};
		
		Message msg = handle.obtainMessage();
		msg.arg1 = handle.QUITLOOP;
		// A null target together with QUITLOOP in arg1 is the marker RunUILoop stops on. Posting
		// it at the tail lets handles already queued run first.
		msg.setTarget(null);
		handle.mMsg = msg;
		PostMessage(handle);
		debugTool.i(TAG,"QuitUILoop2");
	}
	
	public void RunUILoop()
	{
		debugTool.i(TAG,"RunUILoop1");
		
		synchronized (this)
		{
			// Cancelling the current UI handle makes its blocked jnisendMessage return, so the
			// sender is not stuck while this loop takes over.
			if(m_CurrentUIHandle!=null)
			{
				synchronized(m_CurrentUIHandle)
				{
					m_CurrentUIHandle.jnilock=m_CurrentUIHandle.CANCELD;
					//wake the waiting UI handle so it does not block the UI thread
					m_CurrentUIHandle.notifyAll();
				}
			}
			m_LoopDepths++;			
		}
		
		boolean bloop = true;
		while(bloop)
		{
			CADJniHandleWrap handle = getAndRemoveFirstMessage();
			// Takes handles from the head one at a time; a handle carrying a message is dispatched
			// on this thread, then marked FINISHED and notified so its waiting sender resumes.
			while (handle!=null)
			{
				Message msg = null;
				synchronized (handle)
				{
					handle.jnilock=handle.EXECUTING;
					msg = handle.mMsg;
				}
				if(msg!=null)
				{
					if(msg.getTarget() == null && msg.arg1 == handle.QUITLOOP)
					{
						bloop = false;
						synchronized (handle)
						{
							//set the state to prevent UI thread executed again
							handle.jnilock=handle.FINISHED;
							handle.notify();
						}
						// Leaving at the quit marker keeps any handles queued after it for an
						// enclosing loop or a later call.
						break;//quit loop
					}
					else{
							handle.dispatchMessage(msg);
							synchronized (handle)
							{
								//set the state to prevent UI thread executed again
								handle.jnilock=handle.FINISHED;
								handle.notify();
							}
					}
				}
				handle = getAndRemoveFirstMessage();
			}
			//get next message again using while loop
			
			if(bloop)
			{
				// The 1 s timeout rechecks the queue even if a notify from PostMessage or
				// SendMessage is missed.
				synchronized (this)
				{
					try{
						//wait for new messages
						wait(1000);
					}catch (InterruptedException e){}
				}
			}
		}
		
		synchronized (this)
		{
			m_LoopDepths--;
		}
		
		debugTool.i(TAG,"RunUILoop2");
	}
	
	/**
	 * Puts the handle at the head so it runs before posted ones, then polls every 100 ms until it
	 * is FINISHED or CANCELD; interrupts are ignored.
	 */
	void SendMessage(CADJniHandleWrap msg)
	{
		debugTool.i(TAG,"SendMessage1");
		
		synchronized(this)
		{
			msg.jnilock=msg.PENDING;
			m_JniHandleWraps.insertElementAt(msg,0);
			notify();
		}
			while(msg.jnilock!=msg.FINISHED&&msg.jnilock!=msg.CANCELD)
			{
				synchronized (msg)
				{
					try
					{
						msg.wait(100);
					}
					catch(InterruptedException e)
					{
					}
				}
			}
		debugTool.i(TAG,"SendMessage2");
	}
	
	/**
	 * Swaps in a new current UI handle and returns the previous one so jnisendMessage can restore
	 * it.
	 */
	synchronized CADJniHandleWrap SetUIHandle(CADJniHandleWrap h)
	{
		debugTool.i(TAG,"SetUIHandle1");
		CADJniHandleWrap handle=m_CurrentUIHandle;
		m_CurrentUIHandle=h;
		debugTool.i(TAG,"SetUIHandle2");
		return handle;
	}
	
	CADJniHandleWrap getAndRemoveFirstMessage()
	{
		debugTool.i(TAG,"getAndRemoveFirstMessage1");
		CADJniHandleWrap handle=null;
		synchronized(this)
		{
			if(m_JniHandleWraps.size()>0)
			{
				handle=m_JniHandleWraps.elementAt(0);
				m_JniHandleWraps.remove(0);
				debugTool.i(TAG,"getAndRemoveFirstMessage2");
				return handle;
			}
		}
		debugTool.i(TAG,"getAndRemoveFirstMessage3");
		return null;
	}

	/**
	 * Lazily creates the shared JNIMethodCall; synchronizing with onLooperPrepared makes both
	 * paths yield the same instance.
	 */
	public synchronized JNIMethodCall getCADJniInstance()
	{
		if(m_JNIMethodCall == null)
			m_JNIMethodCall = new JNIMethodCall(mContext,this);
		return m_JNIMethodCall;
	}

	/**
	 * Builds CADJniWrap on first use, creating the JNIMethodCall first if needed.
	 */
	public synchronized CADJniWrap getCADJniWrap() {
		if (cadJniWrap==null) {
			cadJniWrap= new CADJniWrap(this.mContext,this,getCADJniInstance());
		}
		return cadJniWrap;
	}
	
	synchronized boolean isRunLooping()
	{
		debugTool.i(TAG,"isRunLooping");
		return m_LoopDepths>0;		
	}
	
	/**
	 * Runs when the looper starts. EGL failures and errors (also a host without EGL) are ignored,
	 * so the JNI objects are created and boolSuccessLoad_SO is set true either way.
	 */
	@Override
	public void onLooperPrepared()
	{
		debugTool.i(TAG,"onLooperPrepared1");
		synchronized (this){
			// The flag limits EGL setup and object creation to the first call; later calls, such
			// as from resize_surface, only set boolSuccessLoad_SO.
			if(!m_EGLPrepared)
			{
				m_EGLPrepared = true;
				debugTool.i(TAG,"onLooperPrepared2");
				try
				{
					initEGL();
				}
				catch(Throwable e)
				{
				}
				if(m_JNIMethodCall == null)
					m_JNIMethodCall = new JNIMethodCall(mContext,this);
				if(cadJniWrap == null)
					cadJniWrap = new CADJniWrap(this.mContext,this,m_JNIMethodCall);
				debugTool.i(TAG,"onLooperPrepared3");
			}
		}
		debugTool.i(TAG,"onLooperPrepared4");
		boolSuccessLoad_SO = true;
	}
	
	boolean resize_surface(int nWidth,int nHeight)
	{
		debugTool.i(TAG,"surface start");
		
		// Calls from the main thread return false at once without touching EGL.
		if(Looper.getMainLooper().getThread() == Thread.currentThread())
		{
			debugTool.i(TAG,"surface failed1");
			return false;
		}
				
		if(egl==null)
		{
			// onLooperPrepared creates EGL only on its first run. Otherwise egl
			// stays null and the next check returns false.
			onLooperPrepared();			
		}
		
		if(egl==null)
		{
			return false;
		}
	
		// Unbinds first so the current surface can be destroyed and replaced; the context is kept.
		egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		
		int[] configSpec = {
				EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
				EGL10.EGL_RED_SIZE, 8,
				EGL10.EGL_GREEN_SIZE, 8,
				EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_NONE
		};
		
		EGLConfig[] eglConfig = new EGLConfig[1];
		int[] num_config = new int[1];
		if(!egl.eglChooseConfig(eglDisplay, configSpec, eglConfig, eglConfig.length, num_config) || num_config[0] <= 0)
		{
			destroyEGL();
			debugTool.i(TAG,"surface failed2");
			return false;
		}
		
		EGLConfig config = eglConfig[0];
		
		// Sizes below 1 are clamped, e.g. a request for 0 x 300 builds a 1 x 300 pbuffer.
		int[] surface_attirb = {EGL10.EGL_WIDTH, nWidth < 1 ? 1 :nWidth, EGL10.EGL_HEIGHT, nHeight < 1 ? 1 :nHeight, EGL10.EGL_LARGEST_PBUFFER, 1, EGL10.EGL_NONE};
		
		egl.eglDestroySurface(eglDisplay, eglSurface);		
		eglSurface = egl.eglCreatePbufferSurface(eglDisplay, config, surface_attirb);
		if(EGL10.EGL_NO_SURFACE == eglSurface)
		{
			destroyEGL();
			debugTool.i(TAG,"surface failed3");
			return false;
		}
		
		if(!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext))
		{
			destroyEGL();
			debugTool.i(TAG,"surface failed4");
			return false;
		}
		
		debugTool.i(TAG,"surface stop");
		return true;
	}
}
