/*
 * Converts epoch timestamps into locale-formatted date strings and calculates day, week and month
 * boundaries and same-day checks for sync and age logic. Most methods first normalise their input
 * with the same rule: a value up to 9,999,999,999 is taken as seconds and multiplied by 1000, and
 * anything larger is taken as milliseconds. All formatting methods read the shared static locale,
 * so a call to setCurrentLocale changes every string produced afterwards. Current time comes from
 * getCurrentTime, and calendar fields use the JVM default time zone.
 */
package uz.salesdoctor.sd_audit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    /**
     * YEAR is 360 times DAY and MONTH is 30 times DAY. These are fixed lengths, not calendar
     * months or years.
     */
    public static final long YEAR = 31104000000L;
    public static final long MONTH = 2592000000L;
    public static final long WEEK = 604800000L;
    public static final long DAY = 86400000L;
    public static final long HOUR = 60 * 60 * 1000L;
    public static final long MINUTE = 60 * 1000L;
    public static final long SECOND = 1000;
    /**
     * Tolerance of 900,000 ms, which is 15 minutes, used on both sides of a server time when
     * judging the device clock.
     */
    public static final long ACCEPTED_DIFFERENT_TIME = SECOND * 60 * 15;
    /**
     * Boundary between seconds and milliseconds. For example, 1,700,000,000 is at or below it, so
     * it is read as seconds and becomes 1,700,000,000,000 ms. A millisecond value from the same
     * era is far above it and is left unchanged. Zero and negative values are also multiplied, and
     * stay zero or negative.
     */
    public static final long SECOND_9_999_999_999 = 9_999_999_999L;

    /**
     * Language tag handed to new Locale on every format call. It is shared by all threads and
     * callers and starts as "ru".
     */
    private static String currentLocale = "ru";

    /**
     * Takes effect on the next format call because each call builds its own SimpleDateFormat;
     * nothing cached needs refreshing.
     */
    public static void setCurrentLocale(String currentLocale) {
        TimeUtils.currentLocale = currentLocale;
    }

    /**
     * Omits the year when the timestamp falls in the current calendar year. For example, a date in
     * this year gives a result like "05-Mar", while one from last year also carries "-yyyy".
     */
    public static String getShortDateViaCompareNow(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        Calendar nowCalendar = Calendar.getInstance();
        Calendar compareCalendar = Calendar.getInstance();
        compareCalendar.setTimeInMillis(time);

        if (nowCalendar.get(Calendar.YEAR) == compareCalendar.get(Calendar.YEAR)) {
            return new SimpleDateFormat("dd-MMM", new Locale(currentLocale)).format(time);
        } else {
            return new SimpleDateFormat("dd-MMM-yyyy", new Locale(currentLocale)).format(time);
        }

    }

    public static String getShortDate(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("dd-MMM-yyyy", new Locale(currentLocale)).format(time);
    }

    /**
     * getCurrentTime already returns milliseconds, so the seconds check below never fires for real
     * clock values.
     */
    public static String getCurrentTimeAsShortDate() {
        long time = getCurrentTime();
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("dd.MM.yyyy", new Locale(currentLocale)).format(time);
    }

    public static String getDateWithShortMonthName(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("dd-MMM-yyyy", new Locale(currentLocale)).format(time);
    }

    public static String getDateWithMonthName(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("dd-MMMM-yyyy", new Locale(currentLocale)).format(time);
    }

    public static String getFullDateWithShortMonthName(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("dd-MMM-yyyy HH:mm", new Locale(currentLocale)).format(time);
    }

    public static String getFullDateWithMonthName(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("HH:mm dd-MMMM-yyyy", new Locale(currentLocale)).format(time);
    }

    public static String getHourOnly(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("HH:mm", new Locale(currentLocale)).format(time);
    }

    /**
     * Uses only digits and dashes, and orders the fields from year down to second, so these names
     * sort in time order.
     */
    public static String currentFullDateForFileName(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd--HH-mm-ss", new Locale(currentLocale)).format(time);
    }

    public static String currentDateForFileName(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd", new Locale(currentLocale)).format(time);
    }

    /**
     * Takes no argument and always formats the current moment, with the date in parentheses
     * followed by compact HHmmss.
     */
    public static String currentDateForReportFile() {
        long time = getCurrentTime();
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("(yyyy-MM-dd) HHmmss", new Locale(currentLocale)).format(time);
    }

    /**
     * Builds a "MMMM-yyyy" label from text year and month, keeping the current value for any part
     * that is null or blank. Integer.valueOf throws NumberFormatException for text that is not an
     * integer.
     */
    public static String getMonthAndYear(String visitYear, String visitMonth) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the month changes so that a current day such as 31 cannot
        // carry into the following month when the target month is shorter.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (visitYear != null && !visitYear.trim().isEmpty()) {
            calendar.set(Calendar.YEAR, Integer.valueOf(visitYear));
        }
        if (visitMonth != null && !visitMonth.trim().isEmpty()){
            // Calendar.MONTH is zero-based, so the input "3" becomes 2, which is March.
            calendar.set(Calendar.MONTH, Integer.valueOf(visitMonth) - 1);
        }

        long time = calendar.getTimeInMillis();
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }

        return new SimpleDateFormat("MMMM-yyyy", new Locale(currentLocale)).format(time);
    }

    public static String getDayMonthNameOnly(long time) {
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return new SimpleDateFormat("dd-MMMM", new Locale(currentLocale)).format(time);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the device time in the same unit (seconds or milliseconds) as the given time.
     */
    public static long getDeviceTime(long timeFromRemoteSource) {
        // Matches the remote value's unit. For example, a remote value of 1,700,000,000 is treated
        // as seconds, so the device time is divided by 1000 and the two can be compared directly.
        long deviceTime = getCurrentTime();
        if (timeFromRemoteSource <= SECOND_9_999_999_999) {
            return deviceTime / 1000;
        } else {
            return deviceTime;
        }
    }

    public static long getStartOfNextWeek() {
        return Long.valueOf(System.currentTimeMillis()) + WEEK;
    }

    /**
     * Clears the time to midnight and then steps the date back by one. The lenient Calendar rolls
     * across month and year ends, so on the 1st the date 0 resolves to the last day of the
     * previous month.
     */
    public static long getYesterdayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
        return c.getTimeInMillis();
    }

    /**
     * Uses the same lenient day-minus-one step as getYesterdayStart, with the clock set to the
     * last millisecond of the day. Together they form the inclusive range used by isYesterday.
     */
    public static long getYesterdayEnd() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);
        return c.getTimeInMillis();
    }

    public static long getFirstDayOfCurrentWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        // The first day of the week comes from the default locale's Calendar. This may be Sunday
        // or Monday, and the date moves within the current week to that day.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTimeInMillis();
    }

    public static long getFirstDayOfPreviousWeek() {
        Calendar calendar = Calendar.getInstance();
        // The week is shifted back before the fields are set, so the day-of-week adjustment lands
        // inside the previous week.
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTimeInMillis();
    }

    /**
     * Shares the one-week shift of getFirstDayOfPreviousWeek and sets the clock to 23:59:59.999.
     */
    public static long getLastDayOfPreviousWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + 6);
        return calendar.getTimeInMillis();
    }

    public static long getFirstDayOfCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Calling add with MONTH -1 already clamps the day, for example 31 March becomes 29 February
     * in a leap year. The day is then forced to 1 so that getActualMaximum reads the target
     * month's length. The time of day is left as it is now.
     */
    public static long getLastDayOfPreviousMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * Keeps the current time of day. Only the month and the day change.
     */
    public static long getFirstDayOfPreviousMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static long getThreeMonthAgoDate() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Clamp to 28 so the day exists in every month, including February.
        if (currentDay > 28) {
            currentDay = 28;
        }
        Calendar calendar = Calendar.getInstance();
        // Calling add with MONTH -3 clamps by itself, and the clamped currentDay then overrides
        // it. For example, on 31 May the result is 28 February, at the current clock time.
        calendar.add(Calendar.MONTH, -3);
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);

        return calendar.getTimeInMillis();
    }

    public static long getSixMonthAgoDate() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Clamp to 28 so the day exists in every month, including February.
        if (currentDay > 28) {
            currentDay = 28;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, - 6);
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);

        return calendar.getTimeInMillis();
    }

    /**
     * The argument is used as milliseconds directly. The seconds check is not applied here.
     */
    public static long getFirstDayOfAnyMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 1);

        return calendar.getTimeInMillis();
    }

    /**
     * @param time time in seconds or milliseconds
     * @return time in milliseconds
     */
    public static long getTimeInMillis(long time) {
        getCurrentTime();
        if (time <= SECOND_9_999_999_999) {
            time *= 1000;
        }
        return time;
    }

    /**
     * Expects a millisecond argument. Integer division truncates, so 2,500 ms gives 2, and a
     * future time gives a negative count.
     */
    public static long getDifferenceInSecond(long lastDataBaseSyncTime) {
        long time = getCurrentTime();
        return (time - lastDataBaseSyncTime) / 1000 ;
    }

    /**
     * Two timestamps are on the same day when both day-of-year and year match. Checking year as
     * well stops 10 March of two different years from matching.
     */
    public static boolean isToday(long timeStamp){
        if (timeStamp <= SECOND_9_999_999_999) {
            timeStamp *= 1000;
        }
        long deviceTime = getCurrentTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(deviceTime);

        if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) &&
                calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR))
            return true;

        return false;
    }

    /**
     * Always returns the opposite of isToday for the same input.
     */
    public static boolean isNotToday(long timeStamp){
        if (timeStamp <= SECOND_9_999_999_999) {
            timeStamp *= 1000;
        }
        long deviceTime = getCurrentTime();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(deviceTime);

        if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) &&
                calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR))
            return false;

        else
            return true;
    }

    public static boolean isYesterday(long timeStamp){
        if (timeStamp <= SECOND_9_999_999_999) {
            timeStamp *= 1000;
        }
        long fromTime = getYesterdayStart();
        long toTime = getYesterdayEnd();

        // Both ends are inclusive, because getYesterdayEnd is 23:59:59.999 and not the next
        // midnight.
        if (timeStamp >= fromTime && timeStamp <= toTime)
            return true;
        else
            return false;
    }

    /**
     * Accepts the device clock when it is within 15 minutes either side of the server time. For
     * example, with a server time of 12:00:00 the device must read between 11:45:00 and 12:15:00.
     */
    public static boolean isDeviceTimeCorrect(long serverTime){
        long deviceTime = getCurrentTime();
        if (serverTime <= SECOND_9_999_999_999) {
            serverTime *= 1000;
        }
        return deviceTime >= serverTime - ACCEPTED_DIFFERENT_TIME && deviceTime <= serverTime + ACCEPTED_DIFFERENT_TIME;
    }

    public static boolean isDeviceTimeCorrectWithSavedServerTime(long serverTime){
        // Zero means no saved server time yet, so the device time cannot be confirmed.
        if(serverTime == 0){
            return false;
        }
        long deviceTime = getCurrentTime();
        if (serverTime <= SECOND_9_999_999_999) {
            serverTime *= 1000;
        }

        Calendar deviceCalendar = Calendar.getInstance();
        deviceCalendar.setTimeInMillis(serverTime);

        Calendar freshCalendar = Calendar.getInstance();
        freshCalendar.setTimeInMillis(deviceTime);

        // Requires the saved time and the device time to share a calendar day, and the device to
        // be no more than 15 minutes behind. Apart from the same-day rule, the device may be any
        // amount ahead.
        boolean result = deviceCalendar.get(Calendar.DAY_OF_YEAR) == freshCalendar.get(Calendar.DAY_OF_YEAR) &&
                deviceCalendar.get(Calendar.YEAR) == freshCalendar.get(Calendar.YEAR) &&
                deviceTime >= serverTime - ACCEPTED_DIFFERENT_TIME;

        return result;

    }

    public static boolean hasForcedSyncInToday(long serverTime, long lastForcedSyncTime){
        // Zero means no forced sync has been recorded, so there cannot have been one today.
        if(lastForcedSyncTime == 0){
            return false;
        }
        boolean result = false;
        if (serverTime <= SECOND_9_999_999_999) {
            serverTime *= 1000;
        }
        if (lastForcedSyncTime <= SECOND_9_999_999_999) {
            lastForcedSyncTime *= 1000;
        }
        Calendar serverTimeCalendar = Calendar.getInstance();
        serverTimeCalendar.setTimeInMillis(serverTime);

        Calendar lastForcedSyncCalendar = Calendar.getInstance();
        lastForcedSyncCalendar.setTimeInMillis(lastForcedSyncTime);
        // Compares the two timestamps with each other, not with the device clock. Today therefore
        // means the server's day.
        result =serverTimeCalendar.get(Calendar.DAY_OF_YEAR) == lastForcedSyncCalendar.get(Calendar.DAY_OF_YEAR) &&
                serverTimeCalendar.get(Calendar.YEAR) == lastForcedSyncCalendar.get(Calendar.YEAR);

        return result;
    }

    /**
     * Has no zero guard, so a 0 argument stays 0 and is compared as the epoch day in the local
     * zone.
     */
    public static boolean isSameDaySyncChecking(long serverTime, long timerSyncTime){
        if (serverTime <= SECOND_9_999_999_999) {
            serverTime *= 1000;
        }
        if (timerSyncTime <= SECOND_9_999_999_999) {
            timerSyncTime *= 1000;
        }

        Calendar serverTimeCalendar = Calendar.getInstance();
        serverTimeCalendar.setTimeInMillis(serverTime);
        Calendar timerSyncTimeCalendar = Calendar.getInstance();
        timerSyncTimeCalendar.setTimeInMillis(timerSyncTime);

        return serverTimeCalendar.get(Calendar.DAY_OF_YEAR) == timerSyncTimeCalendar.get(Calendar.DAY_OF_YEAR) &&
                serverTimeCalendar.get(Calendar.YEAR) == timerSyncTimeCalendar.get(Calendar.YEAR);
    }

    public static boolean isCreated3DaysAgo(long createAt){
        // Zero or negative creation times count as unknown and give false.
        if(createAt < 1){
            return false;
        }
        if (createAt <= SECOND_9_999_999_999) {
            createAt *= 1000;
        }
        Calendar createdTime = Calendar.getInstance();
        // The threshold is midnight at the start of the day two days back. For example, if it is
        // now Wednesday 10:00, the threshold is Monday 00:00, so a record from Sunday 23:59
        // returns true and one from Monday returns false.
        createdTime.setTimeInMillis(getCurrentTime() - 2 * DAY );
        createdTime.set(Calendar.HOUR_OF_DAY, 0);
        createdTime.set(Calendar.SECOND, 0);
        createdTime.set(Calendar.MINUTE, 0);
        createdTime.set(Calendar.MILLISECOND, 0);

        return createAt < createdTime.getTimeInMillis();
    }

    /**
     * Compares against today's midnight, so any creation time before today returns true, including
     * days earlier than yesterday.
     */
    public static boolean isCreatedYesterday(long createAt){
        if(createAt < 1){
            return false;
        }
        if (createAt <= SECOND_9_999_999_999) {
            createAt *= 1000;
        }
        Calendar createdTime = Calendar.getInstance();
        createdTime.setTimeInMillis(getCurrentTime());
        createdTime.set(Calendar.HOUR_OF_DAY, 0);
        createdTime.set(Calendar.SECOND, 0);
        createdTime.set(Calendar.MINUTE, 0);
        createdTime.set(Calendar.MILLISECOND, 0);

        return createAt < createdTime.getTimeInMillis();
    }

    /**
     * Counts whole calendar days between the creation date and now. Zero or negative input gives
     * 0, and a future date gives a negative number.
     */
    public static long getDaysDifference(long createAt){
        if(createAt < 1){
            return 0L;
        }
        if (createAt <= SECOND_9_999_999_999) {
            createAt *= 1000;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(createAt);
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(getCurrentTime());

        // Copying the current time of day onto the creation date makes the difference a multiple
        // of DAY. For example, a record created three days ago at 23:00, checked at 08:00, gives 3
        // rather than 2.
        calendar.set(Calendar.HOUR_OF_DAY, calendarCurrent.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendarCurrent.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendarCurrent.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendarCurrent.get(Calendar.MILLISECOND));

        long days = (calendarCurrent.getTimeInMillis() - calendar.getTimeInMillis()) / DAY;
        return days;
    }

    public static long getStartDay(Calendar calendar){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return cal.getTimeInMillis();
    }

    /**
     * The last set writes back the current day, so the date stays today. Only the time is moved to
     * midnight.
     */
    public static long getTodayStart(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    public static long getEndDay(Calendar calendar){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        cal.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return cal.getTimeInMillis();
    }

    /**
     * Forms an inclusive range with getTodayStart. The final millisecond is 999, so any time on
     * today is at or below it.
     */
    public static long getTodayEnd(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    public static long getLastDayOfThisMonth(){
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set first so that getActualMaximum sees this month. For example, a leap-year
        // February gives 29, and the time becomes 23:59:59.999.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    public static boolean check7DaysAgo(long createAt){
        if (createAt < 1){
            return false;
        }
        if (createAt <= SECOND_9_999_999_999) {
            createAt *= 1000;
        }

        Calendar createdTime = Calendar.getInstance();
        // The threshold is midnight six days back, and it is inclusive. For example, if it is now
        // Sunday afternoon, the threshold is Monday 00:00 of the same week, so a record from
        // exactly that instant counts as seven days old.
        createdTime.setTimeInMillis(getCurrentTime() - 6 * DAY);
        createdTime.set(Calendar.HOUR_OF_DAY, 0);
        createdTime.set(Calendar.SECOND, 0);
        createdTime.set(Calendar.MINUTE, 0);
        createdTime.set(Calendar.MILLISECOND, 0);

        return createAt <= createdTime.getTimeInMillis();
    }
}
