package uz.salesdoctor.sd_audit.presentation.report

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.startServer

/** How long a screen may wait for the stand-in's answer while other builds share the machine. */
const val NET = 30_000L

/**
 * Logs in through the login screen as the stand-in's supervisor, as a user does before the reports,
 * and waits for the sync screen the login opens (other started activities, such as the permission
 * request, are passed over).
 */
fun loginAsSupervisor() {
    startServer()
    loginWith("super", "super123")
    assertEquals(SyncActivity::class.java.name, awaitStartedScreen())
}

/**
 * The class name of the next screen the app starts within [millis], passing over the login screen's
 * permission request (not an app screen), or null.
 */
fun awaitStartedScreen(millis: Long = NET): String? = awaitStartedActivity(millis)?.component?.className

/** The texts of the views with [id] in the laid-out rows of [list], row by row. */
fun RecyclerView.column(id: Int): List<String> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
}

/** Runs the app's own Room write (results come on the main thread) and waits for it. */
fun Completable.awaitOnMain() {
    var done = false
    subscribe { done = true }
    assertTrue(awaitMain(NET) { done })
}

/** Runs the app's own Room read (results come on the main thread) and waits for its value. */
fun <T : Any> Single<T>.awaitOnMain(): T {
    var value: T? = null
    subscribe { v -> value = v }
    assertTrue(awaitMain(NET) { value != null })
    return value!!
}
