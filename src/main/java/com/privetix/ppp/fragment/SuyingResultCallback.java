package com.privetix.ppp.fragment;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks.BaseInfoStatusCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

/**
 * Result code 0 sends 1901 with the BaseInfo; any other code sends 1902 with its error. A null
 * result sends 1902 with no error.
 */
class SuyingResultCallback implements BaseInfoStatusCallback {
	final SuyingFragment fragment;

	SuyingResultCallback(SuyingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void back(BaseInfo obj) {
		if (obj != null) {
			if (AppUtils.getResultCode(obj) == 0) {
				Message msg = fragment.handler.obtainMessage(1901);
				msg.obj = obj;
				fragment.handler.sendMessage(msg);
			} else {
				Message msg = fragment.handler.obtainMessage(1902);
				msg.obj = obj.getError();
				fragment.handler.sendMessage(msg);
			}
		} else {
			fragment.handler.sendEmptyMessage(1902);
		}
	}

}
