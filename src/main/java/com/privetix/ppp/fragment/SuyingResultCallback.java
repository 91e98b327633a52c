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
	public void back(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				Message msg = fragment.handler.obtainMessage(1901);
				msg.obj = baseInfo;
				fragment.handler.sendMessage(msg);
			} else {
				Message msg = fragment.handler.obtainMessage(1902);
				msg.obj = baseInfo.getError();
				fragment.handler.sendMessage(msg);
			}
		} else {
			fragment.handler.sendEmptyMessage(1902);
		}
	}

}
