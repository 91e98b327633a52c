/*
 * Common AsyncTask base: doInBackground casts its arguments to String[] and forwards them to
 * executeRequest, which subclasses override to do the work.
 */
package com.privetix.ppp.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;

public class BaseTask extends AsyncTask {
	@Override
	protected Object doInBackground(Object... params) {
		return executeRequest((String[]) params);
	}

	protected String executeRequest(String... params) {
		return null;
	}

	/**
	 * Like any AsyncTask, an instance may start only once; a second call throws
	 * IllegalStateException.
	 */
	@SuppressLint("NewApi")
	public void executeAsyncTask(ExecutorService exec) {
		// 参数以 String[] 传入，doInBackground 中才能强转为 String[]
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			execute(new String[]{""});
		} else {
			executeOnExecutor(exec, new String[]{""});
		}
	}
}
