/* Stand-in for AndroidPicker WheelPicker 4.x (com.github.gzuliyujiang:WheelPicker, not served here): a date; month runs 1 to 12. */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/**
 * Set only through target here; WheelPicker's DateEntity also has setters and more factories.
 */
public class DateEntity {

    private int year;
    private int month;
    private int day;

    public static DateEntity target(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.year = year;
        entity.month = month;
        entity.day = day;
        return entity;
    }

    public static DateEntity today() {
        Calendar calendar = Calendar.getInstance();
        return target(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
