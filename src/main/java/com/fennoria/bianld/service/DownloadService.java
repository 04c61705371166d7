/*
 * Bound service whose binder starts a file download and turns its progress, success and failure
 * callbacks into local broadcasts. A client binds, gets the DownloadBinder from onBind and calls
 * startDownload with a URL and a save path. Receivers registered with LocalBroadcastManager then
 * get the file path, the progress value or the error message, each under its own action.
 */
package com.fennoria.bianld.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.fennoria.bianld.base.App;
import com.fennoria.bianld.utils.DownloadUtil;

public class DownloadService extends Service{
    /**
     * A single binder per service instance, returned to every client that binds.
     */
    private DownloadBinder mBinder = new DownloadBinder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class DownloadBinder extends Binder {
        public DownloadBinder() {
        }

        /**
         * Returns once the work is handed to DownloadUtil. Results reach callers only as
         * broadcasts, and each action carries one extra.
         */
        public void startDownload(String url, String savePath) {
            DownloadUtil.download(url, savePath, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String filePath) {
                    //下载完成
                    Intent downloadSuccIntent = new Intent("com.azbzu.fdbstore.DOWNLOAD_SUCC");
                    downloadSuccIntent.putExtra("intent_file_path", filePath);
                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(downloadSuccIntent);
                }

                @Override
                public void onDownloading(int progress) {
                    //下载中
                    Intent downloadingIntent = new Intent("com.azbzu.fdbstore.DOWNLOADING");
                    downloadingIntent.putExtra("intent_download_progress", progress);
                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(downloadingIntent);
                }

                @Override
                public void onDownloadFailed(String errorMsg) {
                    //下载失败
                    Intent downloadFailIntent = new Intent("com.azbzu.fdbstore.DOWNLOAD_FAIL");
                    downloadFailIntent.putExtra("intent_error_msg", errorMsg);
                    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(downloadFailIntent);
                }
            });
        }
    }
}
