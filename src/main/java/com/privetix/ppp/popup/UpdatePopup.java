/*
 * Shows an update prompt for the given AppInfo and, on confirmation, queues the package download
 * with the system DownloadManager. The constructor stores the target size, app info and manager
 * before initViews, which needs all three to size the inner layout, fill the brief text and decide
 * which buttons show. A force_update value of "1" hides cancel and the divider, leaves the
 * background unset and keeps the window open after the download is queued. Any other value,
 * including null, gives an optional update that closes after confirming.
 */
package com.privetix.ppp.popup;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.AppInfo;
import com.privetix.ppp.receiver.DownLoadCompleteReceiver;
import com.privetix.ppp.util.AppUtils;

public class UpdatePopup extends PopupWindow implements View.OnClickListener {

    private Button sureButton;
    private Button cancelButton;
    private TextView contentText;
    private View divider;
    private Context context;
    private RelativeLayout mainLayout;
    private int width;
    private int height;
    private AppInfo appInfo;
    DownloadManager downloadManager;
    private DownLoadCompleteReceiver downloadReceiver;

    public UpdatePopup(Context context) {
        super(context);
    }

    public UpdatePopup(Context context, View view, int w, int h,AppInfo appInfo,DownloadManager downloadManager) {
        // The window itself fills the screen, and w and h size only the inner layout in initViews.
        // For example, 600 by 400 gives a 600x400 box inside a full-screen window.
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.downloadManager = downloadManager;
        this.width = w;
        this.height = h;
        this.appInfo = appInfo;
        initViews(view);
    }

    private void initViews(View view) {
        mainLayout = (RelativeLayout) view.findViewById(R.id.update_window_mainlayout);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
        sureButton = (Button) view.findViewById(R.id.update_window_sure_btn);
        sureButton.setOnClickListener(this);
        cancelButton = (Button) view.findViewById(R.id.update_window_cancel_btn);
        cancelButton.setOnClickListener(this);
        contentText = (TextView) view.findViewById(R.id.update_window_content);
        contentText.setText(appInfo.getBrief());
        divider = view.findViewById(R.id.update_window_line);

        // Putting the constant first in equals treats a null force_update as not forced.
        if ("1".equals(appInfo.getForce_update())) {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }else{
            cancelButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

    }

    public void show(View parent) {
        // 设置弹出窗体的背景
        if (!"1".equals(appInfo.getForce_update())) {
            setBackgroundDrawable(new BitmapDrawable());
        }
        // 设置弹出窗体的动画效果
        setAnimationStyle(R.style.rechargeMsgPopwindowStyle);
        setOutsideTouchable(false);
        setFocusable(true);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_window_cancel_btn:
                dismiss();
                break;
            case R.id.update_window_sure_btn:
                startDownload();
                break;
            default:
                break;
        }

    }

    private void startDownload() {
        //下载的路径

        Uri uri = Uri.parse(appInfo.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // 仅在WiFi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        // 在通知栏中显示下载进度
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("下载");//设置标题
        request.setDescription("示例金融正在下载...");//设置描述
        request.setAllowedOverRoaming(false);//漫游网络是否可以下载
        //应用外部存储目录下的Download文件夹
        request.setDestinationInExternalFilesDir(context,Environment.DIRECTORY_DOWNLOADS,
                "examplefin");

        // enqueue returns the id of the new download. AppUtils saves it under the "download_apk"
        // key so it can be read back after this popup is gone.
        long downloadId = downloadManager.enqueue(request);
        AppUtils.setLong(context,"download_apk", downloadId);
        // A forced update keeps the window up, so tapping confirm again queues another download.
        if (!"1".equals(appInfo.getForce_update())) {
            dismiss();
        }
    }

}
