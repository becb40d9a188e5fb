package io.talredex.cloudstore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * io.talredex.data.DateUtils plus reading the parts of a date string. The static members of the
 * parent (getYear(), getNowTime(...), getDate(String) ...) are reached through this name too.
 */
public class DateUtils extends io.talredex.data.DateUtils {

    /**
     * Parses date with format; null when it does not parse.
     */
    public static Date getDate(String date, String format) {
        try {
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The year of date, or 0 when it does not parse.
     */
    public static int getYear(String date, SimpleDateFormat format) {
        Calendar c = parse(date, format);
        return c == null ? 0 : c.get(Calendar.YEAR);
    }

    /**
     * The month of date, 1 to 12 like getMonth(), or 0 when it does not parse.
     */
    public static int getMonth(String date, SimpleDateFormat format) {
        Calendar c = parse(date, format);
        return c == null ? 0 : c.get(Calendar.MONTH) + 1;
    }

    /**
     * The day of month of date, or 0 when it does not parse.
     */
    public static int getDay(String date, SimpleDateFormat format) {
        Calendar c = parse(date, format);
        return c == null ? 0 : c.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar parse(String date, SimpleDateFormat format) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(date));
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
