/*
 * Countdown loop meant to run on a background thread while sending its ticks to a Handler. Each
 * pass sends message 1000 with a TimedId that holds the id and the milliseconds left, then sleeps
 * for interval. After sleeping it rereads the wall clock, and once the clock reaches end it sends
 * 1001 a single time.
 */
package com.privetix.ppp.util;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.TimedId;

/**
 * 倒计时任务：每隔interval发送一次1000消息（TimedId带剩余毫秒数），结束时发送1001消息
 */
public class ProgressTask implements Runnable {

	private final Handler	handler;
	private final String	id;
	private final long		start;
	private final long		end;
	private final long		interval;

	public ProgressTask(Handler handler, String id, long start, long end, long interval) {
		this.handler = handler;
		this.id = id;
		this.start = start;
		this.end = end;
		this.interval = interval;
	}

	@Override
	public void run() {
		// The first tick uses the caller's start rather than the clock, so start 1000 with end
		// 61000 first reports 60000.
		long now = start;
		while (now < end) {
			Message msg = handler.obtainMessage(1000, new TimedId(id, end - now));
			handler.sendMessage(msg);
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				// An interrupt ends the task without sending the 1001 message.
				return;
			}
			// end is compared with System.currentTimeMillis, so it must be in the same units. If
			// start is already at or past end, the loop is skipped and only 1001 is sent.
			now = System.currentTimeMillis();
		}
		handler.sendEmptyMessage(1001);
	}
}
