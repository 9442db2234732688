/*
 * Gives a fixed channel name, the same string on every call.
 */
package com.alneza.time.model;

public class ChannelIdConfig {

    public static String getValue() {
        return "official";
    }
}
