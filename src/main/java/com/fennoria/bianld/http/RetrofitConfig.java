/*
 * Builds the Retrofit-backed IApi. It uses an OkHttp client with the cookie interceptor and
 * HttpConfig timeouts, Gson for response bodies, and RxJava 2 adapters so calls return
 * Observables. The result is stored in a static field, so each new RetrofitConfig replaces it.
 * ApiFactory creates one and caches it.
 */
package com.fennoria.bianld.http;

import android.annotation.SuppressLint;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class RetrofitConfig {
    /**
     * Static and overwritten by every constructor call, so getIApi returns the instance from the
     * most recent construction.
     */
    private static IApi mIApi;

    public IApi getIApi() {
        return mIApi;
    }

    public RetrofitConfig() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Added as an application interceptor, so it runs once per call even when OkHttp follows
        // redirects or retries.
        httpClient.addInterceptor(InterceptorUtils.addHeaderInterceptor());

        httpClient.connectTimeout(HttpConfig.HTTP_CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.HTTP_WRITE_TIME, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.HTTP_READ_TIME, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = httpClient.build();

        // Gson is the only converter registered, so every response body is parsed as JSON into the
        // declared bean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.BASE_API_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // This creates a dynamic proxy: every IApi method call turns into an HTTP call through
        // okHttpClient.
        mIApi = retrofit.create(IApi.class);

    }

    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // null trust managers: use the platform's default certificate validation
            sc.init(null, null,
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return sSLSocketFactory;
    }

    private static class TrustAllHostnameVerifier implements
            HostnameVerifier {
        public boolean verify(String hostname, SSLSession session) {
            // Delegates to the platform's default verifier, so a hostname passes only when that
            // verifier accepts it for the session.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public static class TrustAllManager implements
            X509TrustManager {
        @Override
        public void checkClientTrusted(
                X509Certificate[] arg0, String arg1)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(
                X509Certificate[] arg0, String arg1)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
