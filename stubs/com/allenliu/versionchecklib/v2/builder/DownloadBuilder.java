// Stand-in for AllenVersionChecker (com.allenliu.versionchecklib.v2): shows the update prompt; "download"
// fetches the URL with OkHttp on its worker thread into the app's cache dir. With a force-update listener,
// refusing calls it.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class DownloadBuilder {
    private final UIData mData;
    private boolean mForceRedownload;
    private ForceUpdateListener mForceListener;

    public DownloadBuilder(UIData data) {
        mData = data;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        mForceRedownload = force;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        mForceListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        final DialogInterface.OnCancelListener refuse = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mForceListener != null) mForceListener.onShouldForceUpdate();
            }
        };
        new AlertDialog.Builder(context).setTitle(mData.title).setMessage(mData.content)
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refuse.onCancel(dialog);
                    }
                })
                .setOnCancelListener(refuse).show();
    }

    private void download(Context context) {
        String name = Uri.parse(mData.downloadUrl).getLastPathSegment();
        final File file = new File(context.getCacheDir(), name == null ? "update.apk" : name);
        // If the file is already in the cache and redownload is not forced, this returns and
        // nothing else happens. Nothing here installs a finished file either, unlike the library,
        // which passes the downloaded APK to the package installer.
        if (file.exists() && !mForceRedownload) return;
        new OkHttpClient().newCall(new Request.Builder().url(mData.downloadUrl).build()).enqueue(new Callback() {
            // A failed request, like an unsuccessful response below, is dropped without any notice
            // to the user, whereas the library reports a failed download to the user.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) return;
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(r.body().source());
                    }
                }
            }
        });
    }
}
