/*
 * Receives project info for the borrow detail screen: it dismisses the loading dialog, then stores
 * and binds the project and passes it to whichever of the two listeners is set.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.entity.ProjectInfo;
import com.privetix.ppp.callback.Callbacks;

class BorrowDetailProjectCallback implements Callbacks.ProjectInfoCallback
{
	final BorrowDetailActivity activity;

	BorrowDetailProjectCallback(BorrowDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void back(ProjectInfo info)
	{
		// Dismissed before the null check, so a null result still hides the dialog but keeps the
		// previous projectInfo.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}
		if (info != null)
		{
			activity.projectInfo = info;
			activity.bindMaterials(activity.projectInfo);
			if (activity.productInfoListener != null)
			{
				activity.productInfoListener.back(activity.projectInfo);
			}
			if (activity.productSafetyListener != null)
			{
				activity.productSafetyListener.back(activity.projectInfo);
			}
		}
	}
}
