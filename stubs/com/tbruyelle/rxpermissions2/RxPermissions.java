// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2): request(...) asks the activity for the
// permissions through a headless fragment and emits whether all were granted (at once if they already are).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                boolean granted = true;
                for (String p : permissions) {
                    granted &= ContextCompat.checkSelfPermission(mActivity, p) == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // The fragment is added and asks on the main thread, whatever thread subscribes.
                Runnable ask = new Runnable() {
                    @Override
                    public void run() {
                        FragmentManager fm = mActivity.getSupportFragmentManager();
                        PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(TAG);
                        if (f == null) {
                            f = new PermissionsFragment();
                            fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
                        }
                        // A new request never joins a pending one for the same permission, as the
                        // library does, so each call shows its own dialog.
                        f.ask(permissions, emitter);
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) ask.run();
                else new Handler(Looper.getMainLooper()).post(ask);
            }
        });
    }

    public static class PermissionsFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> mPending = new SparseArray<>();
        private int mNextCode = 1;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Codes run 1, 2, … 255, then wrap to 0, 1 after 256 requests, whereas the library's
            // fragment uses one fixed code for every request.
            int code = mNextCode++ & 0xff;
            mPending.put(code, emitter);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mPending.get(requestCode);
            if (emitter == null) return;
            mPending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
