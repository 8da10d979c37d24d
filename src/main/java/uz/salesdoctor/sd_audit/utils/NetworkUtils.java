/*
 * Static device-status helpers built on ConnectivityManager, TelephonyManager, the battery
 * broadcast and Build. isNetworkAvailable and isInternetAvailable accept an active network only
 * when it is mobile or Wi-Fi. isInternetAvailable goes further and confirms reachability by
 * running a single ping in a child process. The remaining methods return labels or numbers for
 * reporting: a network label, the carrier name, the battery percentage and a device description.
 */
package uz.salesdoctor.sd_audit.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class NetworkUtils {

    /**
     * True when the active network's type is mobile or Wi-Fi, whatever its connection state; any
     * exception, including a missing service, yields false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        try {
            final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            final int[] networkTypes = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
            for (int networkType : networkTypes) {
                final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getType() == networkType) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Requires a mobile or Wi-Fi network that is CONNECTED or CONNECTING before it pings, so
     * offline devices skip the child process; the call blocks until the ping ends.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return false;
            }
            int type = activeNetwork.getType();
            if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI) {
                if (activeNetwork.getState() == NetworkInfo.State.CONNECTED || activeNetwork.getState() == NetworkInfo.State.CONNECTING) {
                    return isInternet();
                }
            }
        }

        return false;
    }

    // Checks real connectivity by pinging a public host once
    private static boolean isInternet() {
        Runtime runtime = Runtime.getRuntime();
        Process ipProcess = null;
        try {
            // Sends one echo request; ping exits with 0 only when a reply arrives, so that exit
            // code is the whole test.
            ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8");
            int exitValue = ipProcess.waitFor();
            Log.d("ExitValueInternetCheck", exitValue + "");
            return (exitValue == 0);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs after the return too, closing all three streams and destroying the process, so
            // no child process is left behind on any path.
            if (ipProcess != null) {
                try {
                    ipProcess.getInputStream().close();
                    ipProcess.getErrorStream().close();
                    ipProcess.getOutputStream().close();
                } catch (IOException ignored) {
                }
                ipProcess.destroy();
            }
        }
        // Reached when starting the process fails or the wait is interrupted.
        return false;
    }


    /**
     * Returns "WIFI", a "MOBILE (...)" label chosen by subtype, or "no info" when there is no
     * service, no active network, or a network type other than these two.
     */
    public static String networkType(Context context) {
        NetworkInfo info = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            info = cm.getActiveNetworkInfo();
        }
        if (info == null) {
            return "no info";
        }

        int netType = info.getType();
        switch (netType) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                int netSubtype = info.getSubtype();
                switch (netSubtype) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return "MOBILE (1xRTT)";
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return "MOBILE (CDMA)";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return "MOBILE (EDGE)";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return "MOBILE (EVDO rev. 0)";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return "MOBILE (EVDO rev. A)";
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "MOBILE (GPRS)";
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return "MOBILE (HSDPA)";
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return "MOBILE (HSPA)";
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return "MOBILE (HSUPA)";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return "MOBILE (UMTS)";
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "MOBILE (eHRPD)";
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return "MOBILE (EVDO rev. B)";
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "MOBILE (HSPA+)";
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "MOBILE (iDen)";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "MOBILE (LTE)";
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        return "MOBILE (Unknown)";
                    // Any mobile subtype without a case above lands here.
                    default:
                        return "New type of network";
                }
            default:
                return "no info";
        }
    }


    /**
     * Looks only at the mobile network's state, so a device on Wi-Fi alone gives false; missing
     * mobile info leaves the state null, which also gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo.State mobile = null;
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        }

        return mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING;
    }

    public static String getProviderName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getNetworkOperatorName();
        // Both branches return the operator name unchanged, so the result is exactly what
        // getNetworkOperatorName returned.
        if (carrierName != null) {
            return carrierName;
        }
        return null;
    }

    public static float getBatteryLevel(Context context) {
        // A null receiver reads the sticky battery broadcast without registering anything; when
        // there is no broadcast the method returns -1.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return -1;
        }
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Scales the level to a percentage, for example level 37 with scale 50 gives 74.0.
        return (level / (float) scale) * 100.0f;
    }

    /**
     * Joins manufacturer, model, release and the name of the public VERSION_CODES field whose
     * value equals SDK_INT, or an empty name when no field matches.
     */
    public static String getDevice() {
        String apiName = "";
        // Scans the public VERSION_CODES constants for the one equal to the running SDK level;
        // SDK_INT 30 matches R, so the string ends with "R".
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                // getInt(null) works only on static fields, and a non-int field throws
                // IllegalArgumentException, which is ignored so the scan goes on; break keeps the
                // first match.
                if (Modifier.isStatic(field.getModifiers()) && field.getInt(null) == Build.VERSION.SDK_INT) {
                    apiName = field.getName();
                    break;
                }
            } catch (IllegalAccessException | IllegalArgumentException ignored) {
            }
        }
        String curAPIVersionName = Build.MANUFACTURER + " " +
                Build.MODEL + " " +
                Build.VERSION.RELEASE + " " +
                apiName;
        return curAPIVersionName;
    }

}
