/*
 * Broadcast receiver whose onReceive returns at once, without reading the context or the intent.
 */
package com.privetix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听开启启动广播
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
