/*
 * Turns epoch milliseconds into fixed-pattern date strings in the China locale and works out an
 * age from a birth timestamp, all in the device's default time zone.
 */
package com.fennoria.bianld.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static int getAgeByBirth(long birthMillis) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthMillis);
        // Subtracts calendar years, then takes one off if this year's birthday is still ahead:
        // born on day 200 and today is day 150 gives one year less.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    public static String longToStringYMD(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String longToStringYMDHM(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String longToString(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(long time, String pattern) {
        // Builds a new formatter on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
