package uz.salesdoctor.sd_audit

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.stub.server.StubServer

/**
 * Runs the main looper until the app starts one of its activities (from any thread: timers, network
 * callbacks) or [millis] pass.
 */
fun awaitStartedActivity(millis: Long = 10_000): Intent? {
    val app = RuntimeEnvironment.getApplication()
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // intents without a component are the system's (the permission request): the host's part
        shadowOf(app).nextStartedActivity?.let { if (it.component != null) return it }
        Thread.sleep(20)
    }
    return null
}

/** The next screen the app starts that is [screen], the ones before it passed over. */
fun awaitStarted(screen: Class<*>): Intent {
    var started = awaitStartedActivity()!!
    while (started.component!!.className != screen.name) started = awaitStartedActivity()!!
    return started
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

/**
 * The server's stand-in on a free loopback port, one for the whole test JVM (surefire gives each test
 * class its own JVM), with the app's first address pointed at it. Statics of the app outlive a single
 * test in Robolectric's sandbox (ServiceGenerator keeps the preferences it first saw), so every test of
 * a class talks to the same server.
 */
fun startServer(): StubServer = server

private val server: StubServer by lazy {
    StubServer.start(0).also { System.setProperty("sd_audit.first_api_url", it.baseUrl() + "api/") }
}

/** The login screen as a user fills it: the seed's company code, then [login] and [password]. */
fun loginWith(
    login: String,
    password: String,
    screen: ActivityController<LoginActivity> = Robolectric.buildActivity(LoginActivity::class.java).setup()
): LoginActivity {
    val activity = screen.get()
    activity.findViewById<TextView>(R.id.baseUrlView).text = "demo"
    activity.findViewById<View>(R.id.enterServerButton).performClick()
    assertTrue(awaitMain { activity.findViewById<View>(R.id.authLayout).isShown })
    activity.findViewById<TextView>(R.id.login).text = login
    activity.findViewById<TextView>(R.id.password).text = password
    activity.findViewById<View>(R.id.buttonLogin).performClick()
    return activity
}

/** The value of a Single that may deliver on the main looper (the app's DbServiceImpl does). */
fun <T : Any> io.reactivex.Single<T>.awaitValue(millis: Long = 10_000): T {
    var value: T? = null
    var error: Throwable? = null
    val disposable = subscribe({ value = it }, { error = it })
    awaitMain(millis) { value != null || error != null }
    disposable.dispose()
    error?.let { throw it }
    return value ?: throw AssertionError("no value in $millis ms")
}

/** What the app has posted to the stand-in under [key] ("notes", "comments", "gpsPoints"...): its state, read under its lock. */
fun StubServer.posted(key: String): com.google.gson.JsonArray {
    val store = StubServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(this)
    val db = store.javaClass.getDeclaredField("db").apply { isAccessible = true }.get(store) as com.google.gson.JsonObject
    return synchronized(store) { db.getAsJsonArray(key).deepCopy() }
}
