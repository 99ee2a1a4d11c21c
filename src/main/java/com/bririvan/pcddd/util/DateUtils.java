/*
 * Small date helpers: a minutes:seconds countdown label and an inclusive range check.
 */
package com.bririvan.pcddd.util;

import java.util.Date;

public class DateUtils {
    /** 倒计时显示为 分:秒, 如 75 为 01:15 */
    public static String formatCountdown(int seconds) {
        // Minutes are not capped at 59: 3725 seconds gives 62:05.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** start <= date <= end */
    public static boolean isInRange(Date date, Date start, Date end) {
        return !date.before(start) && !date.after(end);
    }
}
