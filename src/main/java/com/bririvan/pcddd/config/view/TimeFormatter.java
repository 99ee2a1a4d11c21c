/*
 * Formats a Unix timestamp given in seconds as hours:minutes:seconds in the device's default time
 * zone.
 */
package com.bririvan.pcddd.config.view;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {
    /** 消息时间(秒) 显示为 时:分:秒 */
    public static String format(long seconds) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(seconds * 1000));
    }
}
