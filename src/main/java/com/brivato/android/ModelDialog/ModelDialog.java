/*
 * Runs a callback on a worker thread and lets that callback hand view-building work back to the
 * thread that started it, then block until that view is quit. This gives modal-dialog style code
 * that reads top to bottom. SynCall starts a ModelDialog thread and waits on its UIThreadFlag. The
 * worker either finishes, and run notifies the caller, or it calls SynViewCall, which stores a
 * view callback, wakes the caller and parks on LoopThreadFlag until SynQuitUILoop wakes it. The
 * static curModelDialg tracks the innermost active instance, and the depth counts how many are
 * nested.
 */
package com.brivato.android.ModelDialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.debugTools.debugTool;
import com.caltedex.android.R;

//数据结构
public class ModelDialog extends Thread{
	/**
	 * Innermost running instance; SynCall sets it before the worker starts and run restores the
	 * parent when the callback returns, so static calls made from inside the callback reach the
	 * right instance.
	 */
	protected static ModelDialog curModelDialg = null;
	/**
	 * A top-level SynCall gets 1, and a SynCall made inside another worker gets the parent's depth
	 * plus one, e.g. 2 under a top-level instance; SynIsInViewLoop reports 0 when none is active.
	 */
	protected int m_ModelDialogDepth;//弹出对话框深度
	protected ModelDialog parentModelDialg;
	/**
	 * Built with new String so each instance owns a distinct monitor object, where a literal would
	 * be interned and shared by every instance; the starting thread waits here for the worker to
	 * finish or hand over view work.
	 */
	protected String UIThreadFlag = new String("UIThreadFlag");
	/**
	 * Monitor the worker parks on inside ViewCall until QuitLoop notifies it.
	 */
	protected String LoopThreadFlag = new String("LoopThreadFlag");
	protected RunFunction m_CallRun = null;
	protected Object m_param = null;
	/**
	 * Set only while the worker is parked in ViewCall; SynCall reads it after waking, and null
	 * means the worker simply finished.
	 */
	protected RunFunction m_viewCallRun = null;
	protected Object m_viewparam = null;
	//调用接口
	// 同步的调用
	public static void SynCall(RunFunction fun, Object param) 
	{
		ModelDialog newThread = new ModelDialog(curModelDialg, fun, param);
		curModelDialg = newThread;
		// The lock is taken before start, so the worker's notify cannot fire before wait begins;
		// wait releases the lock so the worker can enter its own synchronized block.
		synchronized (newThread.UIThreadFlag) 
		{
		    newThread.start();
		    try {
		    	newThread.UIThreadFlag.wait();
			} catch (InterruptedException e) {
			}					
			// The view callback runs on this calling thread while the worker stays parked on
			// LoopThreadFlag until QuitLoop is called.
			if (newThread.m_viewCallRun!=null) 
			{
		    	//如果还有UI属性的事情没做，那么去执行
				newThread.m_viewCallRun.execute(newThread.m_viewparam);
			}
		}
	}
	//原来在UI界面调用的，现在要弹出新的UI界面
	public static void SynViewCall(RunFunction fun, Object param)
	{
		// With no active worker the callback is dropped rather than run.
		if (curModelDialg!=null) 
		{
			curModelDialg.ViewCall(fun, param);
		}
	}
	//UI界面退出
	public static void SynQuitUILoop()
	{
		if (curModelDialg!=null) 
		{
			curModelDialg.QuitLoop();
		}
	}
	//返回当前的对话框深度
	public static int SynIsInViewLoop()
	{
		return curModelDialg!=null?curModelDialg.m_ModelDialogDepth:0;
	}
	//结构接口
	//Dialog实例化
	protected ModelDialog(ModelDialog parent, RunFunction callrun, Object param)
	{
		super("ModelThread");
		this.parentModelDialg = parent;
		m_ModelDialogDepth = parent != null ? parent.m_ModelDialogDepth + 1 : 1;
		m_CallRun = callrun;
		m_param = param;
	}
	//UI界面退出
	protected void QuitLoop()
	{
		synchronized (UIThreadFlag)
		{
			try 
			{
		    	// Holding UIThreadFlag while waking the worker means the worker's next notify on
		    	// it, from ViewCall or the end of run, cannot happen until this thread is already
		    	// waiting.
		    	synchronized (LoopThreadFlag) { LoopThreadFlag.notify(); }//转回原来线程执行
		    	UIThreadFlag.wait();//等待UI线程
			} catch (InterruptedException e) 
			{
			}					
		}
	}
	// 弹出新的UI Loop
	protected void ViewCall(RunFunction fun, Object param)
	{		
		// LoopThreadFlag is held across the notify so QuitLoop, which must acquire it to notify,
		// cannot fire before this thread is waiting on it.
		synchronized (LoopThreadFlag)
		{
			m_viewCallRun = fun;
			m_viewparam = param;
			synchronized (UIThreadFlag) { UIThreadFlag.notify(); }//转回原来线程执行
			try 
			{
				LoopThreadFlag.wait();//等待UI界面退出
			} catch (InterruptedException e) 
			{
			}			
			// Cleared after resuming so a later wake of the caller, such as run finishing, is not
			// read as pending view work.
			m_viewCallRun = null;
			m_viewparam = null;
		}
	}
	@Override
	public void run() 
	{
		m_CallRun.execute(m_param);
		//执行完成
		curModelDialg = parentModelDialg;
		synchronized (UIThreadFlag) { UIThreadFlag.notify(); }
	}

	/**
	 * Demo: the worker logs, then hands two popup-building callbacks to the calling thread in
	 * turn, and each log after a SynViewCall runs only once SynQuitUILoop resumes the worker.
	 */
	public static void sample()
    {
    	ModelDialog.SynCall(new RunFunction(){
			@Override
			public void execute(Object o) {
				debugTool.i("Sample", "这是函数体执行");
				debugTool.i("Sample", "演示弹出对话框");
				ModelDialog.SynViewCall(new RunFunction(){
					@Override
					public void execute(Object o) {
						View popupWindow_view = View.inflate((Context) o, R.layout.help_activity, null);
						final PopupWindow popupWindowHelp = new PopupWindow(popupWindow_view);
						//设置范围
						popupWindowHelp.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
						popupWindowHelp.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
						//设置焦点()
						popupWindowHelp.setFocusable(true);
						//设置PopWindow的子view可触摸
						popupWindowHelp.setTouchable(true);
						//点击外部不消失
						popupWindowHelp.setOutsideTouchable(false);
						//设置背景（和设置焦点的时候一起设置）
						popupWindowHelp.setBackgroundDrawable(new BitmapDrawable());
						popupWindowHelp.setAnimationStyle(android.R.style.Animation_Toast);
						//设置消失监听
						popupWindowHelp.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
							}
						});
						WebView view = (WebView) popupWindow_view.findViewById(R.id.web);
					}
				}, null);
				debugTool.i("Sample", "弱出的对话框结束了，我继续执行");
				debugTool.i("Sample", "开始弹出一级对话框");
				ModelDialog.SynViewCall(new RunFunction(){
					@Override
					public void execute(Object o) {
						View popupWindow_view = View.inflate((Context) o, R.layout.help_activity, null);
						final PopupWindow popupWindowHelp = new PopupWindow(popupWindow_view);
						//设置范围
						popupWindowHelp.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
						popupWindowHelp.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
						//设置焦点()
						popupWindowHelp.setFocusable(true);
						//设置PopWindow的子view可触摸
						popupWindowHelp.setTouchable(true);
						//点击外部不消失
						popupWindowHelp.setOutsideTouchable(false);
						//设置背景（和设置焦点的时候一起设置）
						popupWindowHelp.setBackgroundDrawable(new BitmapDrawable());
						popupWindowHelp.setAnimationStyle(android.R.style.Animation_Toast);
						//设置消失监听
						popupWindowHelp.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
							}
							// Extra method on the listener that nests a further SynViewCall and
							// logs after that popup is quit.
							public void onClickOk(){
								debugTool.i("Sample", "这是OnOK函数体执行");
								debugTool.i("Sample", "演示在OnOK中再弹出弹出对话框");
								ModelDialog.SynViewCall(new RunFunction(){

									@Override
									public void execute(Object o) {
										View popupWindow_view = View.inflate((Context) o, R.layout.help_activity, null);
										final PopupWindow popupWindowHelp = new PopupWindow(popupWindow_view);
										//设置范围
										popupWindowHelp.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
										popupWindowHelp.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
										//设置焦点()
										popupWindowHelp.setFocusable(true);
										//设置PopWindow的子view可触摸
										popupWindowHelp.setTouchable(true);
										//点击外部不消失
										popupWindowHelp.setOutsideTouchable(false);
										//设置背景（和设置焦点的时候一起设置）
										popupWindowHelp.setBackgroundDrawable(new BitmapDrawable());
										popupWindowHelp.setAnimationStyle(android.R.style.Animation_Toast);
										//设置消失监听
										popupWindowHelp.setOnDismissListener(new PopupWindow.OnDismissListener() {
											@Override
											public void onDismiss() {
											}
										});
										WebView view = (WebView) popupWindow_view.findViewById(R.id.web);
									}
									
								}, null);
								debugTool.i("Sample", "OnOk弱出的对话框结束了，我继续执行");
							}
						});
						WebView view = (WebView) popupWindow_view.findViewById(R.id.web);
					}
				}, null);
				debugTool.i("Sample", "一级对话框结束");
				debugTool.i("Sample", "结束演示");
			}
    		
    	}, null);
    }
};
