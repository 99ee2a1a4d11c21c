/*
 * Shared mutable connection settings read across the app; port is fixed from
 * AppConfig.ipLookupEnabled when the class initializes.
 */
package com.bririvan.pcddd.net;

import com.bririvan.pcddd.config.AppConfig;

public class HttpConfig {
    public static String protocol = "http://";
    public static String host = "203.0.113.10";
    public static String port = AppConfig.ipLookupEnabled ? ":5566" : ":5588";
    public static String token = null;

    public static String fetchedToken;
}
