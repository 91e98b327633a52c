/*
 * Cancels the current ToastUtils.toast when it runs; ToastUtils posts it with a delay to end each
 * toast.
 */
package com.privetix.ppp.util;

class CancelToastRunnable implements Runnable {

    @Override
    public void run() {
        if (ToastUtils.toast != null) {
            ToastUtils.toast.cancel();
        }
    }
}
