/*
 * Builds one shared IApi lazily on the first call. Locking on the class makes concurrent first
 * calls create it only once.
 */
package com.fennoria.bianld.http;

import android.util.Log;

public class ApiFactory {

    private static IApi mApi;

    public static IApi getInstance() {
        synchronized (ApiFactory.class) {
            if (null == mApi) {
                Log.e("iapi","init");
                mApi = new RetrofitConfig().getIApi();
            }
            return mApi;
        }
    }
}
