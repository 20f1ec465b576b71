/*
 * Static helpers that turn times and distances into display text: epoch millis into date strings
 * rendered in UTC, durations into unit text or clock strings, meters into m or km, and timetable
 * entries into one line each. Durations are split into uncapped hours plus minutes and seconds
 * taken modulo 60. Only localToUTC shifts an instant, and getDateUTC reads the current time.
 */
package com.dalsavik.driver.utils;

import android.content.Context;

import com.dalsavik.driver.R;
import com.dalsavik.driver.model.api.TimeTable;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class UtilsForDates {
    /**
     * printf pattern for three integers with the first two zero-padded, e.g. 7, 9, 123 gives
     * "07/09/123".
     */
    public static final String SHORT_DATE = "%02d/%02d/%d";

    private UtilsForDates() {
    }

    public static Date localToUTC(Date local) {
        TimeZone timezone = TimeZone.getDefault();

        // The raw offset is removed first; the DST amount is removed too only when both the
        // shifted instant and the one a DST shift earlier are in daylight time. For a zone at +1 h
        // with 1 h DST, local 12:00 in summer becomes 11:00, still DST, so 10:00 is returned.
        Date date = new Date(local.getTime() - timezone.getRawOffset());
        if (timezone.inDaylightTime(date)) {
            Date dateDayliht = new Date(date.getTime() - timezone.getDSTSavings());

            if (timezone.inDaylightTime(dateDayliht)) {
                date = dateDayliht;
            }
        }

        return date;
    }

    public static long getDateUTC() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        // getTimeInMillis is an epoch count that does not depend on the calendar's zone, so this
        // equals the current time in millis.
        return calendar.getTimeInMillis();
    }

    public static String textForMeters(long meters, Context context) {
        // Only values above 1000 switch to km, with integer division, so 1000 reads as meters and
        // 1999 as 1 km.
        if (meters > 1000) {
            return context.getString(R.string.dinstance_to_km, meters / 1000);
        }

        return context.getString(R.string.dinstance_to_m, meters);
    }


    public static String dateFromMillis(long millis) {
        // Formatear valor
        DateFormat dateFormatter =
                DateFormat.getDateTimeInstance(
                        DateFormat.SHORT,
                        DateFormat.SHORT
                );
        // Rendered in UTC, not the device zone, with the default locale's short date and time
        // styles.
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormatter.format(new Date(millis));
    }

    public static String dateLongFromMillis(long millis) {
        // Formatear valor
        DateFormat dateFormatter =
                DateFormat.getDateTimeInstance(
                        DateFormat.LONG,
                        DateFormat.SHORT,
                        Locale.getDefault()
                );

        // Same UTC rendering as dateFromMillis, with a long date style.
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormatter.format(new Date(millis));
    }

    public static String dateMediumFromMillis(long millis) {
        // Formatear valor
        DateFormat dateFormatter =
                DateFormat.getDateTimeInstance(
                        DateFormat.MEDIUM,
                        DateFormat.SHORT,
                        Locale.getDefault()
                );

        // Same again with a medium date style.
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormatter.format(new Date(millis));
    }

    /**
     * Hours are uncapped while minutes and seconds wrap at 60, and seconds appear only when
     * minutes are 0. 3,725,000 ms is 1 h 2 min 5 s and shows hours then minutes; 3,605,000 ms
     * shows hours then seconds; under one second gives "".
     */
    public static String textFromMillis(long millis, Context context) {
        long seconds = millis / 1000;
        seconds = seconds % 60;

        long minutes = millis / (60 * 1000);
        minutes = minutes % 60;

        long hours = millis / (60 * 60 * 1000);

        String text = "";

        if (hours > 0) {
            text = text.concat(context.getString(R.string.hours, hours));
        }

        if (minutes > 0) {
            if (!text.isEmpty()) {
                text = text
                        .concat(" ")
                        .concat(context.getString(R.string.minutes,
                                             minutes));
            } else {
                text = text.concat(context.getString(R.string.minutes,
                                                     minutes));
            }

        } else if (seconds > 0) {
            if (!text.isEmpty()) {
                text = text.concat(" ")
                        .concat(context.getString(R.string.seconds,
                                                  seconds));

            } else {
                text = text.concat(context.getString(R.string.seconds,
                                                     seconds));
            }
        }

        return text;
    }

    public static String unitFromMillis(long millis,
                                        Context context) {
        long seconds = millis / 1000;
        seconds = seconds % 60;

        long minutes = millis / (60 * 1000);
        minutes = minutes % 60;

        long hours = millis / (60 * 60 * 1000);

        // Only the largest non-zero unit is returned: 3,725,000 ms gives just the hours text,
        // 59,000 ms gives 59 seconds.
        if (hours > 0) {
            return "".concat(context.getString(R.string.hours, hours));

        } else if (minutes > 0) {
            return "".concat(context.getString(R.string.minutes,
                                               minutes));

        } else if (seconds > 0) {
            return "".concat(context.getString(R.string.seconds,
                                               seconds));

        }

        return "";
    }

    public static String unitShortFromMillis(long millis,
                                             Context context) {
        long seconds = millis / 1000;
        seconds = seconds % 60;

        long minutes = millis / (60 * 1000);
        minutes = minutes % 60;

        long hours = millis / (60 * 60 * 1000);

        // Same largest-unit choice as unitFromMillis, using the short unit strings.
        if (hours > 0) {
            return "".concat(context.getString(R.string.short_hours, hours));

        } else if (minutes > 0) {
            return "".concat(context.getString(R.string.short_minutes,
                                               minutes));

        } else if (seconds > 0) {
            return "".concat(context.getString(R.string.short_seconds,
                                               seconds));

        }

        return "";
    }

    public static String timeFromMillis(long millis) {
        long seconds = millis / 1000;
        seconds = seconds % 60;

        long minutes = millis / (60 * 1000);
        minutes = minutes % 60;

        long hours = millis / (60 * 60 * 1000);

        // Formatear valor
        String text = "";
        Locale locale =
                Locale.getDefault();

        // Hours are left out when zero, so 65,000 ms gives "01:05" and 3,725,000 ms gives
        // "01:02:05"; hours above 99 take more digits.
        if (hours > 0) {
            text = text.concat(String.format(
                    locale,
                    "%02d",
                    hours
            ));
        }

        if (!text.isEmpty()) {
            text = text.concat(":");
        }

        text = text.concat(String.format(
                locale,
                "%02d",
                minutes
        ));

        // Minutes were just appended, so text is never empty here and the colon before the seconds
        // is always added.
        if (!text.isEmpty()) {
            text = text.concat(":");
        }

        text = text.concat(String.format(
                locale,
                "%02d",
                seconds
        ));

        return text;

    }

    public static String textTimeTable(List<TimeTable> timeTable,
                                       Context context) {
        // An empty list yields an empty string.
        String text = "";

        DateFormat format;
        int index = 0;

        for (TimeTable table : timeTable) {
            // Start and finish millis are formatted as short times in UTC with the default locale,
            // using a new formatter for each entry.
            format = DateFormat.getTimeInstance(
                    DateFormat.SHORT,
                    Locale.getDefault()
            );
            format.setTimeZone(TimeZone.getTimeZone("UTC"));

            String start = format.format(new Date(table.getParkingStart()));
            String end = format.format(new Date(table.getParkingFinish()));

            // An all-day entry shows 00:00 to 24:00. A newline follows every entry but the last.
            if (table.isScheduleAllDay()) {
                text = text.concat(context.getString(R.string.timetable,
                                                     "00:00",
                                                     "24:00"));

            } else {
                text = text.concat(context.getString(R.string.timetable,
                                                     start,
                                                     end));
            }

            if (index < timeTable.size() - 1) {
                text = text.concat("\n");
            }

            index++;
        }

        return text;
    }
}
