/*
 * Process-wide singleton that runs background work on one fixed pool of 100 threads. addTask runs
 * a Runnable without returning a handle, while addTaskCallback wraps a Callable in a FutureTask so
 * the caller can wait for its Boolean result.
 */
package com.norrenia.cms.business.details;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class ThreadPoolManager {

	private static final String LOG_TAG = "ThreadPoolManager";
	private static final ThreadPoolManager instance = new ThreadPoolManager();
	private ExecutorService threadPool = Executors.newFixedThreadPool(100);

	public static ThreadPoolManager getInstance() {
		return instance;
	}

	public void addTask(Runnable task) {
		if (task != null) {
			try {
				threadPool.execute(task);
			} catch (Exception e) {
				// Failures to submit, such as a rejected task, are logged and not thrown to the
				// caller.
				Log.e(LOG_TAG, "", e);
			}
		}
	}

	public FutureTask addTaskCallback(Callable<Boolean> task) {
		// A null task returns null, so callers must check the result before waiting on it.
		if (task == null) {
			return null;
		} else {
			FutureTask task1 = new FutureTask(task);
			threadPool.submit(task1);
			return task1;
		}
	}
}
