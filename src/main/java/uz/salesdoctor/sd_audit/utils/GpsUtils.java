/*
 * Helpers for location tracking: a stop request sent to DefaultLocationService through
 * App.context, and a check that the device clock falls between 08:00 and 20:00. The time check
 * turns the current time into an HH:mm string with getDate, then parses it and both bounds with
 * the same pattern so that only time of day is compared.
 */
package uz.salesdoctor.sd_audit.utils;

import android.content.Intent;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import uz.salesdoctor.sd_audit.App;
import uz.salesdoctor.sd_audit.location.DefaultLocationService;

public class GpsUtils {
    public final static int GPS_ON = 1;
    public final static int GPS_OFF = 0;
    public final static int GPS_PERMISSION_DENIED = 2;
    public final static int GPS_BAD_NETWORK = 3;


    /**
     * Sends an intent with action ACTION_STOP to the service instead of calling stopService; any
     * exception is printed and swallowed.
     */
    public static void stopTrackingService() {
        try {
            Intent intent = new Intent(App.context, DefaultLocationService.class);
            intent.setAction("ACTION_STOP");
            App.context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Boolean isTimeForTracking() {
        try {
            final String dateStart = "08:00";
            final String dateStop = "20:00";

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            // Parsing only hours and minutes gives a Date on the pattern's base day, so adding one
            // day to all three values keeps them comparable.
            Date dateStartObj = simpleDateFormat.parse(dateStart);

            Calendar calendarStartObj = Calendar.getInstance();
            if (dateStartObj != null) {
                calendarStartObj.setTime(dateStartObj);
            }
            //Add one day to start time
            calendarStartObj.add(Calendar.DATE, 1);

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
            Date dateStopObj = simpleDateFormat1.parse(dateStop);

            Calendar calendarStopObj = Calendar.getInstance();
            calendarStopObj.setTime(dateStopObj);
            //Add one day to stop time
            calendarStopObj.add(Calendar.DATE, 1);

            // Seconds are dropped here, so 08:00:45 compares as 08:00 and, because the start bound
            // is exclusive too, gives false.
            String cureentTimeHHmm = getDate(System.currentTimeMillis());
            Date dateObj = simpleDateFormat.parse(cureentTimeHHmm);
            Calendar calendarObj = Calendar.getInstance();
            calendarObj.setTime(dateObj);
            //Add one day to current time
            calendarObj.add(Calendar.DATE, 1);

            Date currentTimePlusOneday = calendarObj.getTime();

            // Start, stop and current are all one day past the base day and stop is exclusive. For
            // example, 19:59 gives true and 20:00 gives false.
            return currentTimePlusOneday.after(calendarStartObj.getTime()) && currentTimePlusOneday.before(calendarStopObj.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure allows tracking rather than blocking it.
            return true;
        }
    }

    private static String getDate(Long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        String currentDate = DateFormat.format("HH:mm", calendar).toString();

        return currentDate;
    }

}
