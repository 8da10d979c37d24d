package uz.salesdoctor.sd_audit.presentation.main

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitStarted
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.presentation.visit.runSync
import uz.salesdoctor.sd_audit.startServer

/**
 * The host's part: the framework's clock (DateUtils.isToday reads it) at today's time; Robolectric
 * starts it at a fixed day in the past.
 */
fun deviceClockIsToday() {
    SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
}

/** The hub as the app reaches it: log in as [login], the day sync, then its Start button. */
fun openMain(login: String = "merch", password: String = "merch123"): MainActivity {
    startServer()
    loginWith(login, password)
    runSync(millis = 150_000).findViewById<View>(R.id.startButton).performClick()
    return Robolectric.buildActivity(MainActivity::class.java, awaitStarted(MainActivity::class.java)).setup().get()
}

/** The rows of a list in the drawer, laid out as on a phone. */
fun MainActivity.drawerRows(listId: Int): List<View> {
    val list = findViewById<View>(R.id.nav_view).findViewById<RecyclerView>(listId)
    list.measure(View.MeasureSpec.makeMeasureSpec(840, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 840, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Taps the drawer's menu row titled [title]. */
fun MainActivity.tapMenu(@StringRes title: Int) {
    drawerRows(R.id.recyclerView).single { it.findViewById<TextView>(R.id.statusTitle).text == getString(title) }
        .findViewById<View>(R.id.titleLayout).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
