/*
 * Shows a short toast through the application context from whichever thread calls it.
 */
package com.fennoria.bianld.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fennoria.bianld.base.App;

public class ToastUtils {

    /**
     * Safe from any thread: the toast is shown on the main looper.
     */
    public static void showShort(final CharSequence text) {
        // On the main thread the toast is shown at once; on any other thread the same work is
        // posted to a Handler on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
