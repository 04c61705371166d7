// Stand-in for AMap location's AMapLocationClient: reads Android's newest
// last known fix, names its province and city with the Geocoder (off the main thread) and reports on the
// main thread, once or every interval until stopped. Error codes: 12 no permission, 13 no fix, 4 no address.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class AMapLocationClient {
    private final Context mContext;
    private final LocationManager mManager;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;
    // Keeps the providers' fixes fresh while started.
    private final android.location.LocationListener mUpdates = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }
    };
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            locate();
            if (!mOption.onceLocation) mMain.postDelayed(this, mOption.interval);
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        stopLocation();
        mStarted = true;
        try {
            for (String p : mManager.getProviders(true)) {
                mManager.requestLocationUpdates(p, mOption.interval, 0, mUpdates, Looper.getMainLooper());
            }
        } catch (SecurityException ignored) {
        }
        mMain.post(mTick);
    }

    public void stopLocation() {
        mStarted = false;
        mMain.removeCallbacks(mTick);
        mManager.removeUpdates(mUpdates);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void locate() {
        Location fix = null;
        try {
            for (String p : mManager.getAllProviders()) {
                Location l = mManager.getLastKnownLocation(p);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) fix = l;
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation(12, null, null));
            return;
        }
        if (fix == null) {
            deliver(new AMapLocation(13, null, null));
            return;
        }
        final double lat = fix.getLatitude(), lon = fix.getLongitude();
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                AMapLocation result = new AMapLocation(4, null, null);
                try {
                    List<Address> list = new Geocoder(mContext).getFromLocation(lat, lon, 1);
                    if (list != null && !list.isEmpty()) {
                        Address a = list.get(0);
                        // The names come from the platform Geocoder and follow its data and the
                        // device locale, not AMap's. When no locality is given, the sub-admin area
                        // is used as the city.
                        result = new AMapLocation(0, a.getAdminArea(), a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                    }
                } catch (Exception ignored) {
                }
                final AMapLocation r = result;
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(r);
                    }
                });
            }
        });
    }

    private void deliver(AMapLocation result) {
        if (mStarted && mListener != null) mListener.onLocationChanged(result);
    }
}
