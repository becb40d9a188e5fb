/*
 * Static helpers that convert between date strings, Date objects, Calendar fields and epoch times,
 * using the default time zone of SimpleDateFormat and Calendar. Day-level work such as parsing,
 * stepping one day and listing a range goes through the shared df pattern. The getDate(long)
 * overloads take seconds and multiply by 1000 before formatting. getFirstDayOfWeek and
 * getFirstDayOfMonth take milliseconds but return seconds. Many helpers read the clock on every
 * call, so their results change across midnight or a month boundary.
 */
package io.talredex.data;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * Shared day-precision formatter used by getDate(String), getToDay, getDates, getNextDay and
     * getYesterDay. DateFormat.parse(String) reads only the leading yyyy-MM-dd part, so any
     * trailing time in the string is ignored.
     */
    static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Default pattern for getDate(long), which keeps whole seconds.
     */
    static String formatType = "yyyy-MM-dd HH:mm:ss";

    /**
     * Returns null, after printing the stack trace, when the text does not begin with a yyyy-MM-dd
     * date. Callers that call getTime on the result need input that parses.
     */
    public static Date getDate(String date) {
        Date d = null;
        try {
            d = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        return d;
    }

    /**
     * Takes seconds since the epoch. For example, 86400 becomes 86,400,000 ms, one day after the
     * epoch, printed as yyyy-MM-dd HH:mm:ss in the default zone. The round trip through longToDate
     * changes nothing here, because a seconds value times 1000 has no milliseconds to cut.
     */
    public static String getDate(long time) {

        Date date = null;
        long longDate = Long.valueOf(time * 1000);
        try {
            date = DateUtils.longToDate(longDate, formatType);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return DateUtils.dateToString(date, formatType);
    }

    /**
     * 将秒转成相应格式的时间
     * @param time
     * @return
     */
    public static String getDate(long time, String format) {
        // Uses the same seconds-to-text path as getDate(long), but the caller's pattern also sets
        // the precision. With "yyyy-MM-dd", the time of day is cut off in longToDate before the
        // date is formatted again.
        Date date = null;
        long longDate = Long.valueOf(time * 1000);
        try {
            date = DateUtils.longToDate(longDate, format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DateUtils.dateToString(date, format);
    }

    /**
     * 将指定的日期转换成格式化日期String
     *
     * @param time
     * @return
     */
    public static String dateToString(Date time, String formatType) {
        // A new formatter is built on each call, so every call can use its own pattern and no
        // formatter state is shared.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        String ctime = formatter.format(time);

        return ctime;
    }


    /**
     * 根据long类型数据 返回按格式截取后的时间
     *
     * @param time long数据 时间
     * @return Date 时间，精度为：formatType
     * @throws ParseException
     */

    public static Date longToDate(long time, String formatType)
            throws ParseException {
        // Formatting and then parsing with the same pattern truncates the instant to that
        // pattern's precision. For example, with "yyyy-MM-dd" a quarter to two in the afternoon
        // becomes midnight of the same day in the default zone.
        Date dateOri = new Date(time);
        String dateStr = DateUtils.dateToString(dateOri, formatType);
        Date dateNew = DateUtils.stringToDate(dateStr, formatType);
        return dateNew;
    }

    /**
     * 字符串 -> 日期
     *
     * @param time
     * @return
     * @throws ParseException
     */
    public static Date stringToDate(String time, String formatType) throws ParseException {

        // Unlike getDate(String), text that does not match the pattern throws ParseException here
        // instead of giving null.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = formatter.parse(time);
        return date;
    }


    // 比较两个日期，前者大 返回 1，前者小 返回 -1，相同返回 0

    public static int compareDate(String dateStr1, String dateStr2) {
        // Both strings go through getDate(String), so they are compared at day precision. Two
        // different times on the same day return 0, and both strings must parse as yyyy-MM-dd.
        Date dateOne = DateUtils.getDate(dateStr1);//开始时间
        Date dateTwo = DateUtils.getDate(dateStr2);

        if (dateOne.getTime() > dateTwo.getTime()) {//开始时间大于结束时间
            return 1;
        } else if (dateOne.getTime() < dateTwo.getTime()) {//开始时间小于结束时间
            return -1;
        }
        return 0;
    }


    /**
     * The pattern gives month, day, hour, minute, second and milliseconds. "SS" prints at least
     * two digits of the millisecond value, so 5 ms gives "05" and 123 ms gives "123". The result
     * is therefore 12 or 13 characters long.
     */
    public static String getNowTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmssSS");
        String time = sdf.format(date);
        return time;
    }

    /**
     * A null or empty formatType falls back to yyyy-MM-dd, since TextUtils.isEmpty covers both
     * cases.
     */
    public static String getNowTime(String formatType) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(TextUtils.isEmpty(formatType) ? "yyyy-MM-dd" : formatType);
        String time = sdf.format(date);
        return time;
    }

    /**
     * The literal 01 in the pattern replaces the day, so any day of the current month gives that
     * month's first day.
     */
    public static String getNowMonthFirstDay() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-01");
        String time = sdf.format(date);
        return time;
    }

    /**
     * Steps back one calendar month from the given date and prints day 01 of that month.
     * Calendar.add also moves the year, so a date in January gives the first of the previous
     * December. Any clamping of a day such as 31 does not matter, because the day is replaced by
     * 01.
     */
    public static String getMonthAgoFirstDay(Date nowDaye) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-01");
        Calendar c = Calendar.getInstance();
        c.setTime(nowDaye);
        c.add(Calendar.MONTH, -1);
        Date monthAgoDay = c.getTime();
        return sdf.format(monthAgoDay);

    }


    /**
     * Setting DATE to 0 on the lenient default Calendar rolls back to the last day of the previous
     * month. Run in March, this gives day 28 or 29.
     */
    public static String getMonthAgoLastDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 0);
        Date monthAgoDay = c.getTime();
        return sdf.format(monthAgoDay);

    }

    /**
     * Uses the same DATE 0 roll as getMonthAgoLastDay but returns only the day number, which
     * equals the length of the previous month.
     */
    public static int getDayMonthAgoLast() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 0);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1–12. Run in January, this returns 12 while
     * getYearMonthAgo returns the previous year.
     */
    public static int getMonthMonthAgo() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getYearMonthAgo() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        return c.get(Calendar.YEAR);
    }

    public static long getNowLongTime() {

        return System.currentTimeMillis();
    }

    public static String getToDay() {

        return df.format(new Date(System.currentTimeMillis()));
    }


    /**
     * Formats the calendar's instant with the given pattern, through a formatter that uses the
     * default time zone rather than the calendar's own.
     */
    public static String clanderTodatetime(Calendar calander, String format) {
        SimpleDateFormat simpledateformat = new SimpleDateFormat(format);
        String datetime = simpledateformat.format(calander.getTime());
        return datetime;
    }


    /**
     * Lists every day from the earlier date to the later one, both included, whatever order the
     * arguments come in. The loop count is the absolute millisecond gap divided by 86,400,000 and
     * truncated, so strings three days apart give 3 iterations and 4 entries. Each new entry is
     * built from the last one through getNextDay, which keeps the list in ascending order.
     */
    public static List<String> getDates(String date1, String date2) {

        List<String> datesList = new ArrayList<>();
        Date oneDate = DateUtils.getDate(date1);
        Date twoDate = DateUtils.getDate(date2);
        datesList.add(df.format(oneDate.getTime() >= twoDate.getTime() ? twoDate : oneDate));
        for (int i = 0; i < (Math.abs((oneDate.getTime() - twoDate.getTime()) / (24 * 60 * 60 * 1000))); i++) {
            String dateStr = datesList.get(datesList.size() - 1);
            datesList.add(getNextDay(dateStr));
        }
        return datesList;
    }

    /**
     * 根据时间得到下一天
     *
     * @param date
     */
    public static String getNextDay(String date) {
        // Adds exactly 86,400,000 ms to midnight of the parsed day and formats the result back to
        // yyyy-MM-dd.
        Date nowDate = DateUtils.getDate(date);
        Date nextDay = new Date(nowDate.getTime() + 1 * 24 * 60 * 60 * 1000);
        return df.format(nextDay);
    }

    /**
     * 根据时间得到上一天
     */
    public static String getYesterDay(String date) {
        // Mirrors getNextDay by subtracting 86,400,000 ms from midnight of the parsed day.
        Date nowDate = DateUtils.getDate(date);
        Date nextDay = new Date(nowDate.getTime() - 1 * 24 * 60 * 60 * 1000);
        return df.format(nextDay);

    }

    /**
     * 根据时间得到星期几
     *
     * @param date
     */
    public static String getWeekOfDate(String date) {
        // The labels are ordered to match Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is
        // 7. Subtracting 1 gives an index from 0 to 6, so Wednesday (4) picks the fourth label.
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtils.getDate(date));
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }


    /**
     * 获得某天所在周的开始日期(周一作为开始日期)
     *
     * @param time
     * @return
     */
    public static long getFirstDayOfWeek(long time) {
        // Returns seconds for midnight on the Monday of the week that contains time, which is
        // given in milliseconds. MILLISECOND is not reset, but for times after the epoch the final
        // division by 1000 drops it.
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(time);
        // Sunday gives 6 here, so the result moves back to the Monday that starts its week.
        int days = ((calender.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        // Counts back from time by the day offset.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time);
        calendar1.add(Calendar.DATE, -days);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MINUTE, 0);
        return calendar1.getTimeInMillis() / 1000;
    }

    public static String getWeekStartDate(String format) {
        SimpleDateFormat sdf = TextUtils.isEmpty(format) ? new SimpleDateFormat("yyyy-MM-dd") : new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);// 1表示周日，2表示周一，7表示周六
        // Mapping Sunday to 8 makes it the last day of a Monday-based week. Wednesday (4) moves by
        // 2 − 4 = −2 days, and Sunday moves by −6.
        if (dayWeek == 1) {
            dayWeek = 8;
        }
        calendar.add(Calendar.DATE, 2 - dayWeek);// 周一
        return sdf.format(calendar.getTime());
    }

    public static String getWeekEndDate(String format) {
        SimpleDateFormat sdf = TextUtils.isEmpty(format) ? new SimpleDateFormat("yyyy-MM-dd") : new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);// 1表示周日，2表示周一，7表示周六
        if (dayWeek == 1) {
            dayWeek = 8;
        }

        // Adding 8 − dayWeek lands on the Sunday that ends the week. Wednesday (4) moves forward 4
        // days, and Sunday, mapped to 8, moves 0 and stays on itself.
        calendar.add(Calendar.DATE, 6 + 2 - dayWeek);
        return sdf.format(calendar.getTime());
    }


    /**
     * Takes milliseconds and returns seconds, like getFirstDayOfWeek. For example, day 15 steps
     * back 14 days to day 1, and then the clock fields are set to midnight.
     */
    public static long getFirstDayOfMonth(long time) {
        Calendar calender = Calendar.getInstance();
        calender.setTimeInMillis(time);
        int days = (calender.get(Calendar.DAY_OF_MONTH) - 1);
        // As in getFirstDayOfWeek, the offset comes from time and is applied to that same date.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time);
        calendar1.add(Calendar.DATE, -days);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MINUTE, 0);
        return calendar1.getTimeInMillis() / 1000;
    }

    public static int getYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    public static int getMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so adding 1 returns 1 for January through 12 for
        // December.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static int getDay(int year, int month) {

        // Applies the Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So
        // 2000 has a 29-day February and 1900 a 28-day one. Any month not listed, including values
        // outside 1–12, falls to default and gets 30.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    return 31;
                case 2:
                    return 29;
                default:
                    return 30;
            }
        } else {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    return 31;
                case 2:
                    return 28;
                default:
                    return 30;
            }
        }

    }


}
