/*
 * Listens for system download broadcasts and, when the finished download's ID equals the one saved
 * under the "download_apk" key, opens the package installer on the downloaded file.
 * Notification-click broadcasts are matched but trigger no action.
 */
package com.privetix.ppp.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.Logger;

public class DownLoadCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
			// Defaults to -1 when the broadcast carries no ID. The saved ID defaults to 0, so a
			// missing extra never matches.
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			long apkDownloadId = AppUtils.getLong(context, "download_apk", 0);
			// 仅处理本应用发起的安装包下载，完成后打开安装界面
			DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
			// A failed download has no file, so no installer is opened for it.
			Uri apk = downloadId == apkDownloadId ? downloadManager.getUriForDownloadedFile(downloadId) : null;
			if(apk != null){
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(apk,  
	                    "application/vnd.android.package-archive");
	            // A receiver's context is not an activity, so Android requires a new-task flag to
	            // start an activity from it.
	            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	            context.startActivity(installIntent);
			}
			// Logged for every completion broadcast, including downloads whose ID did not match.
			Logger.debug("下载完成");
		}else if(action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)){
		}
	}

}
