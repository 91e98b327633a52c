package com.privetix.ppp.util;

class CancelTask implements Runnable {

    @Override
    public void run() {
        if (ToastUtils.toast != null) {
            ToastUtils.toast.cancel();
        }
    }
}
