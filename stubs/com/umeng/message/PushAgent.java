package com.umeng.message;

import android.content.Context;

/**
 * A stand-in for Umeng's push SDK (PushAgent): only the members the app calls. It sends and
 * receives nothing.
 */
public class PushAgent {

	private static PushAgent instance;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable() {
	}

	public void disable() {
	}
}
