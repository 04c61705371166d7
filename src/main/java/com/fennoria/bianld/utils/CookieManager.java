package com.fennoria.bianld.utils;

/**
 * The login auth key in memory; App seeds it from SPUtils "cookie" at start.
 */
public class CookieManager {
    private static String sCookie = "";

    public static String getCookie() {
        return sCookie;
    }

    public static void setCookie(String cookie) {
        sCookie = cookie;
    }
}
