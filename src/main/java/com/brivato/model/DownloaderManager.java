/*
 * Keeps one shared queue of Downloaders and runs at most two at a time from a background thread
 * started by the private constructor. addTask queues a downloader unless its id is already
 * indexed. Every two seconds the schedule thread moves one queued downloader into the executor
 * list, drops completed ones, and starts those neither running nor completed. The thread exits
 * once the queue is empty, and schedule() starts a new one if it has stopped.
 */
package com.brivato.model;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DownloaderManager {

	private static DownloaderManager mInstance = null;
	
	public static DownloaderManager getDownloaderManager(){
		if(mInstance == null)
			mInstance = new DownloaderManager();
		
		return mInstance;
	}
	
	private LinkedList mTaskBuffer = null;
	private List mTaskIndex = null;
	private List mExecutors = null;
	
	private DownloaderManager(){
		mTaskBuffer = new LinkedList();
		mExecutors = new ArrayList();
		mTaskIndex = new ArrayList();
		
		mScheduleThread = new Thread(ScheduleRunnable);
		mScheduleThread.start();
	}
	
	public synchronized void addTask(String taskId, Downloader mDownloader){
		// Duplicate ids are ignored. removeTask drops only the id, so a downloader that is still
		// queued still runs.
		if(mTaskIndex.contains(taskId)){
			return;
		}
		
		mTaskIndex.add(taskId);
		mTaskBuffer.addLast(mDownloader);
	}

	public synchronized void removeTask(String taskId){
		mTaskIndex.remove(taskId);
	}

	private synchronized boolean hasPendingTask(){
		return !mTaskBuffer.isEmpty();
	}
	
	private static final int MAX_THREAD = 2;
	private Thread mScheduleThread = null;
	
	
	final Runnable ScheduleRunnable = new Runnable() {
		@Override
		public void run() {
			while(hasPendingTask()){
				if(mExecutors.size() < MAX_THREAD){
					synchronized (DownloaderManager.this) {
						mExecutors.add(mTaskBuffer.pollFirst());
					}
				}
				
				int totalSize = mExecutors.size();
				for(int i = totalSize - 1; i >= 0; i--){
					Downloader d = (Downloader) mExecutors.get(i);
					// A downloader that failed has both flags false, so it is started again on the
					// next pass.
					if(!d.runFlag){
						if(d.completedFlag){
							mExecutors.remove(i);
						}else
							d.start();
					}
				}
				
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
			
		}
	};
	
	public void schedule(){
		if(!mScheduleThread.isAlive()){
			mScheduleThread = new Thread(ScheduleRunnable);
			mScheduleThread.start();
		}
	}

}
