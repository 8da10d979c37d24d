package uz.salesdoctor.sd_audit

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the app starts an activity (from any thread: timers, network
 * callbacks) or [millis] pass.
 */
fun awaitStartedActivity(millis: Long = 10_000): Intent? {
    val app = RuntimeEnvironment.getApplication()
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** Runs the main looper until [done] holds or [millis] pass; returns whether it holds. */
fun awaitMain(millis: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}
