/*
 * Receives ProduceListTask results for ZXDFragment. It closes the loading dialog if it is open,
 * then forwards the outcome to ZXDHandler so that the list is updated on the handler's thread.
 */
package com.privetix.ppp.fragment;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks.BaseInfoStatusCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class ZXDResultCallback implements BaseInfoStatusCallback {
	final ZXDFragment fragment;

	ZXDResultCallback(ZXDFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		// Checking isShowing covers every request after the first, since those never open the
		// dialog.
		if (fragment.activity.loadingDialog.isShowing()) {
			fragment.activity.loadingDialog.dismiss();
		}

		// Result code 0 sends 1801 with the BaseInfo; any other code, or a null
		// result, sends 1802.
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				Message msg = fragment.handler
						.obtainMessage(1801);
				msg.obj = baseInfo;
				fragment.handler.sendMessage(msg);
			} else {
				Message msg = fragment.handler.obtainMessage(1802);
				msg.obj = baseInfo.getError();
				fragment.handler.sendMessage(msg);
			}
		} else {
			fragment.handler.sendEmptyMessage(1802);
		}
	}

}
