/*
 * Streams a URL into a file asynchronously and reports progress, success or failure through a
 * listener. The file is written only after a successful HTTP status. Each chunk read updates a
 * percentage when the length is known. Success is reported only after both streams are closed.
 */
package com.fennoria.bianld.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads on OkHttp's worker thread; the listener is called there.
 */
public class DownloadUtil {

    public static void download(String url, final String savePath, final OnDownloadListener listener) {
        // enqueue returns at once; nothing is written until the callback below runs.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(savePath);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status goes to the same catch as stream errors, so the
                        // listener gets a message such as "HTTP 404" and no output file is opened.
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength(), sum = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int len; (len = in.read(buf)) != -1; ) {
                            out.write(buf, 0, len);
                            sum += len;
                            // contentLength is -1 when unknown, and progress is skipped then;
                            // otherwise 4096 of 16384 bytes gives 25.
                            if (total > 0) {
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed(e.getMessage());
                    return;
                }
                // Reached only when no exception occurred, after try-with-resources has closed the
                // output file.
                listener.onDownloadSuccess(file.getPath());
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String filePath);

        void onDownloading(int progress);

        void onDownloadFailed(String errorMsg);
    }
}
