/*
 * Static helpers that turn the clock, a second count or a "yyyy-MM-dd HH:mm:ss" string into
 * display text in the default time zone. The two upcoming-time formatters share one day-difference
 * calculation: parse, compare calendar years, then subtract day-of-year values, correct by one
 * year's length, or fall back to whole-day division of epoch milliseconds. On a ParseException or
 * a past date they return the input string unchanged. The current-date getters fall back to epoch
 * milliseconds as digits if formatting throws.
 */
package co.norrorel.driverclient.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {
    public static String getCurrentDate() {
        String date;
        try {
            // A new formatter on each call means no SimpleDateFormat instance is shared between
            // threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            GregorianCalendar calendar = new GregorianCalendar();
            date = simpleDateFormat.format(new Date(calendar.getTimeInMillis()));
        } catch (Exception e) {
            // The fallback has a different shape from the date text, such as a long run of digits
            // with no dashes.
            date = String.valueOf(System.currentTimeMillis());
        }
        return date;
    }

    /**
     * Each field is zero-padded to at least two digits, e.g. 3725 gives 1 h, 2 min, 5 s, so
     * "01:02:05"; hours are not wrapped at 24, so 90000 gives "25:00:00".
     */
    public static String formatDuration(int seconds) {
        String hours;
        String minutes;
        String sec;

        int hour = seconds / 3600;
        hours = (hour < 10 ? "0" : "") + String.valueOf(hour);

        int minute = (seconds % 3600) / 60;
        minutes = (minute < 10 ? "0" : "") + String.valueOf(minute);

        int second = seconds % 60;
        sec = (second < 10 ? "0" : "") + String.valueOf(second);

        return hours + ":" + minutes + ":" + sec;
    }

    public static String formatUpcomingTime(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        String strTime = datetime;
        try {
            StringBuilder s = new StringBuilder();
            Date date = format.parse(datetime);

            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            GregorianCalendar currentDate = new GregorianCalendar();

            int day;
            // Same year: for a target on day 120 and today on day 118, day is 2.
            if (currentDate.get(GregorianCalendar.YEAR) == calendar.get(GregorianCalendar.YEAR)) {
                day = calendar.get(GregorianCalendar.DAY_OF_YEAR) - currentDate.get(GregorianCalendar.DAY_OF_YEAR);
            } else {
                int diff = calendar.get(GregorianCalendar.YEAR) - currentDate.get(GregorianCalendar.YEAR);
                // Target in next year: count the days left in this year plus the target's
                // day-of-year, e.g. today Dec 31 of a 365-day year (day 365) and target Jan 1
                // gives 1 + 365 - 365 = 1.
                if (diff == 1) {
                    int currentYearDays = currentDate.isLeapYear(currentDate.get(GregorianCalendar.YEAR)) ? 366 : 365;
                    day = calendar.get(GregorianCalendar.DAY_OF_YEAR) + currentYearDays - currentDate.get(GregorianCalendar.DAY_OF_YEAR);

                } else if (diff == -1) {
                    int calendarYearDays = calendar.isLeapYear(calendar.get(GregorianCalendar.YEAR)) ? 366 : 365;
                    // Target in last year: e.g. target Dec 31 (day 365 of a 365-day year) and
                    // today Jan 1 gives 365 - 365 - 1 = -1, which the check below treats as past.
                    day = calendar.get(GregorianCalendar.DAY_OF_YEAR) - calendarYearDays - currentDate.get(GregorianCalendar.DAY_OF_YEAR);

                } else {

                    // More than a year apart: integer division by milliseconds per day counts
                    // whole UTC days since the epoch, so the difference is only approximate around
                    // midnight.
                    long timeH = calendar.getTimeInMillis() / (1000 * 60 * 60 * 24);

                    long currentTimeH = new GregorianCalendar().getTimeInMillis() / (1000 * 60 * 60 * 24);
                    day = (int) (timeH - currentTimeH);
                }

            }

            // Negative day values, meaning past dates, skip formatting and return the original
            // string.
            if (day >= 0) {
                if (day == 0) {
                    s.append("今天 ");

                } else if (day == 1) {
                    s.append("明天 ");

                } else if (day == 2) {
                    s.append("后天 ");

                } else {
                    s.append(day).append("天后 ");
                }

                // Hour and minute are appended without padding, so 09:05 on the next day gives "明天
                // 9时5分".
                s.append(calendar.get(Calendar.HOUR_OF_DAY)).append("时").append(calendar.get(Calendar.MINUTE)).append("分");

                strTime = s.toString();
            }
        } catch (ParseException e) {
            LogUtils.logException(e);
        }

        return strTime;
    }

    /**
     * Compares year and day-of-year of the given epoch time with now, both in the default time
     * zone; the locale does not change either field.
     */
    public static boolean isSameDay(long time) {
        GregorianCalendar date = new GregorianCalendar(Locale.CHINA);
        date.setTimeInMillis(time);

        GregorianCalendar nowDate = new GregorianCalendar(Locale.CHINA);

        return nowDate.get(GregorianCalendar.YEAR) == date.get(GregorianCalendar.YEAR)
                && nowDate.get(GregorianCalendar.DAY_OF_YEAR) == date.get(GregorianCalendar.DAY_OF_YEAR);
    }

    public static String getCurrentDateTime() {
        String date;
        try {
            // Like getCurrentDate but adds time and milliseconds after a space.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
            GregorianCalendar calendar = new GregorianCalendar();
            date = simpleDateFormat.format(new Date(calendar.getTimeInMillis()));
        } catch (Exception e) {
            date = String.valueOf(System.currentTimeMillis());
        }
        return date;
    }

    /**
     * Unlike formatUpcomingTime, only targets 0 to 2 days ahead get a label; anything further or
     * past returns the input unchanged. The label is followed by the weekday and a zero-padded
     * HH:mm time.
     */
    public static String formatUpcomingTimeWithWeekday(String datetime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        String strTime = datetime;
        try {
            StringBuilder s = new StringBuilder();
            Date date = format.parse(datetime);

            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            GregorianCalendar currentDate = new GregorianCalendar();

            int day;
            if (currentDate.get(GregorianCalendar.YEAR) == calendar.get(GregorianCalendar.YEAR)) {
                day = calendar.get(GregorianCalendar.DAY_OF_YEAR) - currentDate.get(GregorianCalendar.DAY_OF_YEAR);
            } else {
                int diff = calendar.get(GregorianCalendar.YEAR) - currentDate.get(GregorianCalendar.YEAR);
                if (diff == 1) {
                    int currentYearDays = currentDate.isLeapYear(currentDate.get(GregorianCalendar.YEAR)) ? 366 : 365;
                    day = calendar.get(GregorianCalendar.DAY_OF_YEAR) + currentYearDays - currentDate.get(GregorianCalendar.DAY_OF_YEAR);

                } else if (diff == -1) {
                    int calendarYearDays = calendar.isLeapYear(calendar.get(GregorianCalendar.YEAR)) ? 366 : 365;
                    day = calendar.get(GregorianCalendar.DAY_OF_YEAR) - calendarYearDays - currentDate.get(GregorianCalendar.DAY_OF_YEAR);

                } else {

                    long timeH = calendar.getTimeInMillis() / (1000 * 60 * 60 * 24);

                    long currentTimeH = new GregorianCalendar().getTimeInMillis() / (1000 * 60 * 60 * 24);
                    day = (int) (timeH - currentTimeH);
                }

            }

            if (day >= 0 && day <= 2) {
                if (day == 0) {
                    s.append("今天 ");

                } else if (day == 1) {
                    s.append("明天 ");

                } else if (day == 2) {
                    s.append("后天 ");

                } else {
                    s.append(day).append("天后 ");
                }

                String week = "";
                // Maps Calendar's day-of-week constants to Chinese weekday labels.
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        week = "周日";
                        break;

                    case Calendar.MONDAY:
                        week = "周一";
                        break;

                    case Calendar.TUESDAY:
                        week = "周二";
                        break;

                    case Calendar.WEDNESDAY:
                        week = "周三";
                        break;

                    case Calendar.THURSDAY:
                        week = "周四";
                        break;

                    case Calendar.FRIDAY:
                        week = "周五";
                        break;

                    case Calendar.SATURDAY:
                        week = "周六";
                        break;

                    default:
                        break;
                }

                // HH:mm pads both fields, so 09:05 the next Wednesday day reads "明天 周三 09:05".
                SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", Locale.CHINA);

                s.append(week).append(" ").append(formatTime.format(date));
                strTime = s.toString();
            }
        } catch (ParseException e) {
            LogUtils.logException(e);
        }

        return strTime;
    }
}
