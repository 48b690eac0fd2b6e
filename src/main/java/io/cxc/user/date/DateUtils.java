/*
 * Date helpers on "yyyy-MM-dd" strings: each method builds its own SimpleDateFormat, parses to
 * midnight in the default time zone, and returns a fallback value instead of throwing when parsing
 * fails.
 */
package io.cxc.user.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 比较两个日期：date2 早于 date1 返回 1，相同返回 2，晚于返回 3，解析失败返回 0
     */
    public static int compareDates(String date1, String date2) {
        // Default lenient parsing rolls out-of-range fields over, so "2020-13-01" reads as
        // 2021-01-01.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        int result = 0;
        try {
            // date1，date2判断
            java.util.Date dt1 = df.parse(date1);
            java.util.Date dt2 = df.parse(date2);

            if (dt2.getTime() < dt1.getTime()) {
                result = 1;
            } else if (dt2.getTime() == dt1.getTime()) {
                result = 2;
            } else if (dt2.getTime() > dt1.getTime()) {
                result = 3;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取当前日期
     */
    public static String getToday() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date(System.currentTimeMillis()));
    }

    public static String addOneYear(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String endTime = "";
        try {
            java.util.Date dt = df.parse(date);
            //运用calendar
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            // Adding a year to Feb 29 pins the day to the month's end, so "2020-02-29" gives
            // "2021-02-28".
            calendar.add(Calendar.YEAR, 1);
            endTime = df.format(calendar.getTime());
        } catch (Exception e) {

        }
        // Stays the empty string when the input couldn't be parsed.
        return endTime;
    }
}
