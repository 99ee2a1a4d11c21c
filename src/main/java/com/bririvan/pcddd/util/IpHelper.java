/*
 * Keeps a process-wide count of failed requests and logs it at info level on each failure.
 */
package com.bririvan.pcddd.util;

/**
 * 记录请求失败次数
 */
public class IpHelper {
    private static int failedCount;

    public static void onRequestFailed() {
        failedCount++;
        LogUtil.info("IpHelper", "request failed " + failedCount + " times");
    }
}
