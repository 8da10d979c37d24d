/*
 * Keeps at most one partial wake lock in a static field shared by all callers; acquire creates and
 * holds it, and release drops it.
 */
package uz.salesdoctor.sd_audit.location;

import android.content.Context;
import android.os.PowerManager;

public class MyWakeLockManager {
    private static PowerManager.WakeLock wakeLock;

    public static void acquireWakeLock(Context context) {
        // Repeat acquires do nothing while a lock is stored, so calls do not nest.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp:MyWakeLockTag");
            wakeLock.acquire();
        }
    }

    public static void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock =null;
        }
    }
}
