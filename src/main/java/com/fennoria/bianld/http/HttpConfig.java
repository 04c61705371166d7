/*
 * Server roots and client timeouts. IMAGE_CODE_URL_TOKEN is joined once when the class loads, so a
 * later change to BASE_API_URL does not reach it.
 */
package com.fennoria.bianld.http;

public class HttpConfig {
    public static String BASE_URL = "https://m.app-host.example/";
    public static String BASE_API_URL = "https://m.app-host.example/v1/";
    public static String IMAGE_CODE_URL_TOKEN = BASE_API_URL+"imagescode/getimage"+"?Token=";

    /**
     * RetrofitConfig reads all three timeouts as seconds.
     */
    public static final int HTTP_CONNECT_TIME_OUT = 20;
    public static final int HTTP_WRITE_TIME = 20;
    public static final int HTTP_READ_TIME = 20;


}
