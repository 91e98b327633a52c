/*
 * Broadcast receiver whose onReceive body is empty, so each delivered intent is received and
 * dropped without effect.
 */
package com.privetix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听网络状态变化
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
