/*
 * Receives the product lookup result for the borrow detail screen: on result code 0 it binds the
 * product and starts a project load for the product's project id; otherwise it only dismisses the
 * loading dialog.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.util.AppUtils;

class BorrowDetailProductCallback implements Callbacks.BaseInfoResultCallback
{
	final BorrowDetailActivity activity;

	BorrowDetailProductCallback(BorrowDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info)
	{
		if (info != null)
		{
			if (AppUtils.getResultCode(info) == 0)
			{
				// 绑定产品信息
				ProductInfo productInfo = info.getmProductInfo();
				activity.bindProduct(productInfo);
				// The loading dialog is left showing on this path, unlike both failure branches.
				activity.loadProject(productInfo.getProject_id());
			}
			else
			{
				activity.loadingDialog.dismiss();
			}
		}
		else
		{
			activity.loadingDialog.dismiss();
		}
	}
}
