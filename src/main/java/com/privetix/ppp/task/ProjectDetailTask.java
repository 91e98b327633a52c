/*
 * Loads the details of one project by its id, with no user credentials, and passes the parsed
 * ProjectInfo to a ProjectInfoCallback. executeRequest posts the request from
 * ApiUrls.getProjectDetailsById, parses a non-null reply with ProjectParser into projectInfo and
 * returns the reply, FAILE or ERROR. deliverResult chooses between null and projectInfo from that
 * string.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.ProjectInfoCallback;
import com.privetix.ppp.entity.ProjectInfo;
import com.privetix.ppp.parser.ProjectParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 获取项目详情
 * 
 * 
 */

public class ProjectDetailTask extends BaseTask {

	/**
	 * Set only by a successful parse in executeRequest and read back in deliverResult, so it
	 * carries the result between the two steps.
	 */
	private ProjectInfo projectInfo;

	private Context context;

	private String projectId;
	private ProjectInfoCallback callback;

	public ProjectDetailTask(Context context, String projectId,
			ProjectInfoCallback callback) {
		super();
		this.context = context;
		this.projectId = projectId;
		this.callback = callback;

	}
	@Override
	protected void onPostExecute(Object result) {
		// The cast holds because executeRequest never returns null.
		deliverResult((String) result);
	}

	@Override
	protected String executeRequest(String... params) {
		String result = null;
		try {
			String[] urlInfo = ApiUrls.getInstance().getProjectDetailsById(
					projectId);
			if (result == null) {
				result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}

			if (result == null) {
				result = StatusStrings.FAILE;
			} else {
				// 解析数据
				this.projectInfo = ProjectParser.parseData(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = StatusStrings.ERROR;
		}
		return result;
	}


	protected void deliverResult(String result) {
		super.onPostExecute(result);
		// If the task was cancelled, no callback is made, not even with null.
		if (isCancelled()) {

		} else {
			if (StatusStrings.ERROR.equals(result)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(result)) {
				callback.back(null);
			} else {
				callback.back(projectInfo);
			}
		}
	}

}
