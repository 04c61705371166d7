/*
 * Checks and masks 11-digit mobile numbers; the check rejects null and the mask returns it
 * unchanged.
 */
package com.fennoria.bianld.utils;

public class StringUtils {

    /**
     * 11 digits starting with 1.
     */
    public static boolean simpleCheckMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 13812345678 -> 138****5678; other lengths are returned as they are.
     */
    public static String encryptMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        // Keeps the first three and last four digits and masks the middle four.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
