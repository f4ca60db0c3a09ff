/*
 * Builds the three host prefixes and the bare app scheme that UrlJumper matches links against.
 */
package com.jallalor.moboeb.ui.common.jumper;

public final class UrlPrefixes {

    /**
     * host must stay declared above the prefixes: static fields initialize in order, and the
     * prefixes would otherwise read null.
     */
    private static String host = "m.shop.example";

    public static String httpPrefix = "http://" + UrlPrefixes.host;
    public static String httpsPrefix = "https://" + UrlPrefixes.host;
    public static String bratavexHostPrefix = "bratavex://" + UrlPrefixes.host;
    public static String bratavexScheme = "bratavex://";

}
