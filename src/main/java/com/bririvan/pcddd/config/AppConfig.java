/*
 * Process-wide static switches that start false and can be changed at run time.
 */
package com.bririvan.pcddd.config;

public class AppConfig {
    /** 是否通过IP查询切换服务器 */
    public static boolean ipLookupEnabled = false;
    public static boolean debugMode = false;
}
