package com.fennoria.bianld.utils;

/**
 * The distribution channel sent with login and update checks; this build has one channel.
 */
public class ChannelManager {
    public static String getChannelId() {
        return "official";
    }
}
