/*
 * Formats an amount with two decimals and a dot, for example 3.456 as "3.46".
 */
package com.fennoria.bianld.utils;

import java.util.Locale;

public class MoneyUtils {
    public static String keepTwoDecimalPlaces(double money) {
        return String.format(Locale.US, "%.2f", money);
    }
}
