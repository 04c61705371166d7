/*
 * Provides two OkHttp interceptors. One logs each request's URL, its body, the elapsed time and
 * any response body that looks like JSON. The other attaches the stored login cookie to outgoing
 * requests. To log the response, the logging interceptor has to read the whole body. It then
 * rebuilds the response with a fresh body holding the same text, and the caller reads that copy.
 */
package com.fennoria.bianld.http;

import android.text.TextUtils;
import android.util.Log;

import com.fennoria.bianld.utils.CookieManager;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class InterceptorUtils {
    public static Interceptor loggingInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                RequestBody requestBody = request.body();
                long t1 = System.currentTimeMillis();//请求发起的时间
                Response response = chain.proceed(request);
                // t2 - t1 covers the whole downstream chain in milliseconds, including the network
                // round trip and any later interceptors.
                long t2 = System.currentTimeMillis();//收到响应的时间

                //这里不能直接使用response.body().string()的方式输出日志
                //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
                //个新的response给应用层处理
                ResponseBody responseBody = response.body();

                Log.e("request", "----------Start----------------");

                String url = "url = " + request.url().toString();
                Log.e("request-url", url);

                // The request has already gone out at this point, so its body is written a second
                // time, into this buffer, only for logging.
                Buffer requestBuffer = new Buffer();
                // Requests without a body, such as GET, log empty params.
                if (requestBody != null) requestBody.writeTo(requestBuffer);
                // UTF-8 is used unless the request's content type names its own charset.
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = requestBody == null ? null : requestBody.contentType();
                if (contentType != null && contentType.charset() != null) {
                    charset = contentType.charset();
                }

                String params = requestBuffer.readString(charset);
                params = params == null ? "null" : params;
                params = "params = " + params;
                Log.e("request-params", params);

                MediaType mediaType = response.body().contentType();
                String content = responseBody.string();
                // The isEmpty check keeps substring from throwing on an empty body. For example,
                // "[1,2]" starts with "[" and is logged, while an HTML page starting with "<" is
                // not.
                String starString = content.isEmpty() ? "" : content.substring(0, 1);
                if ("{".equals(starString) || "[".equals(starString)) {
                    Log.e("result", content);
                }

                Log.e("request", "----------End:" + (t2 - t1) + "毫秒----------");
                // The new body reuses the original media type, so the Gson converter further on
                // sees the same content type and text as before.
                return response.newBuilder()
                        .body(ResponseBody.create(mediaType, content))
                        .build();
            }
        };
    }

    /**
     * 添加请求头
     */
    public static Interceptor addHeaderInterceptor() {

        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // The header is added only when a cookie is stored, so requests made before login
                // carry no Cookie header. The stored value is sent under a fixed cookie name.
                if(!TextUtils.isEmpty(CookieManager.getCookie())) {
                    builder.addHeader("Cookie", "Dev999-accountmanage-authkey=" + CookieManager.getCookie());
                }
                return chain.proceed(builder.build());
            }
        };
    }


}
