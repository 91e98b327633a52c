/*
 * Wraps android.util.Log info and debug calls behind one DEBUG switch. The one-argument forms use
 * a fixed tag, and debug simply forwards to d.
 */
package com.privetix.ppp.util;

import android.util.Log;

public class Logger {

    /**
     * This is a compile-time constant, and when it is set to false every method here logs nothing.
     */
    private static final boolean DEBUG = true;

    public static void i(String infoString) {
        if (DEBUG) {
            Log.i("yxb", infoString);
        }
    }

    public static void d(String infoString) {
        if (DEBUG) {
            Log.d("yxb", infoString);
        }
    }

    public static void i(String tag, String infoString) {
        if (DEBUG) {
            Log.i(tag, infoString);
        }
    }

    public static void d(String tag, String infoString) {
        if (DEBUG) {
            Log.d(tag, infoString);
        }
    }

    public static void debug(String infoString) {
        d(infoString);
    }
}
