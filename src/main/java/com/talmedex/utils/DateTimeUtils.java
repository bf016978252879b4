/*
 * Local-time helpers: isInTimeRange checks the current clock time against a daily start/end
 * window, including windows that wrap past midnight, and the format methods render epoch
 * milliseconds in the device's default time zone.
 */
package com.talmedex.utils;

import android.text.format.Time;

import cn.selranix.logtool.LogTool;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtils {
    /**
     * 是否在时间范围内
     */
    public static boolean isInTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        long now = System.currentTimeMillis();
        Time time = new Time();
        time.set(now);

        // Both bounds copy today's date and the current second from now, replacing only hour and
        // minute.
        Time s = new Time();
        s.set(now);
        s.hour = startHour;
        s.minute = startMinute;

        Time e = new Time();
        e.set(now);
        e.hour = endHour;
        e.minute = endMinute;

        // When start precedes end, the window is an ordinary same-day range, inclusive at both
        // ends.
        if (s.before(e)) {
            return !(time.before(s) || time.after(e));
        } else {
            // 跨越午夜的时间范围
            s.set(s.toMillis(true) - 60 * 60 * 24 * 1000);
            // Wrapping window (start not before end, equal included): start was moved back a day,
            // so for 22:00 to 06:00 a time of 05:00 falls between yesterday 22:00 and today 06:00.
            if (!time.before(s) && !time.after(e)) {
                return true;
            }
            Time s2 = new Time();
            // Back to today's start: 23:30 passes as it is after 22:00, while 12:00 fails both
            // checks. Equal start and end pass at every time.
            s2.set(s.toMillis(true) + 60 * 60 * 24 * 1000);
            return !time.before(s2);
        }
    }

    public static String formatDateTime(long time) {
        // A new formatter is built on each call, so no formatter is shared between threads.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(new Date(time));
    }

    public static String formatDateTimeWithPattern(long time, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        TimeZone timeZone = TimeZone.getDefault();
        LogTool.Companion.writeDebug("date", timeZone.toString());
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(new Date(time));
    }

    public static String formatDate(long time) {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        dateFormat.setTimeZone(TimeZone.getDefault());
        return dateFormat.format(new Date(time));
    }
}
