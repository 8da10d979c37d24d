package uz.salesdoctor.sd_audit.presentation.visit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStarted
import uz.salesdoctor.sd_audit.database.AnswerPollQuestion
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.DashboardRequest
import uz.salesdoctor.sd_audit.pojo.DashboardStatus
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.startServer

/** Stands in for the hub's pager: a toolbar as action bar and one list fragment under it. */
class ListHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = Toolbar(this)
        root.addView(toolbar)
        root.addView(FrameLayout(this).apply { id = CONTAINER }, LinearLayout.LayoutParams(-1, -1))
        setContentView(root)
        setSupportActionBar(toolbar)
    }

    fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(CONTAINER, fragment).commitNow()
    }

    companion object {
        const val CONTAINER = 0x7f0f0001
    }
}

/** Today's visit-day digit the way the lists count it: Monday 1 … Sunday 7. */
fun todayDigit(): Int {
    val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
    return if (day != 1) day - 1 else 7
}

/** The seed's clients by id: name and the visit days the server gives them. */
val SEED_CLIENTS = linkedMapOf(
    "c1" to ("Bahor Market" to "14"), "c2" to ("Navruz Mini" to "25"), "c3" to ("Sunrise Grocery" to "36"),
    "c4" to ("Olmazor Store" to "47"), "c5" to ("Yunusobod Mart" to "51"), "c6" to ("Green Basket" to "62"),
    "c7" to ("Chilonzor Kiosk" to "73"), "c8" to ("Central Depot" to "1234567"),
)

/**
 * The merchandiser's day as the app starts it: log in to the server's stand-in, then the day sync
 * fills Room (the seed's clients, audits, polls) and the preferences (config, comment types).
 */
fun syncTheDay() {
    startServer()
    loginWith("merch", "merch123")
    runSync()
}

/** The sync screen as the app opens it, run until it offers Start (within [millis]). */
fun runSync(intent: Intent = awaitStarted(SyncActivity::class.java), millis: Long = 60_000): SyncActivity {
    val sync = Robolectric.buildActivity(SyncActivity::class.java, intent).setup().get()
    assertTrue(awaitMain(millis) { sync.findViewById<View>(R.id.startButton).isShown })
    return sync
}

/** The host's part: location on and allowed for the app. */
fun locationOn() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = app.getSystemService(LocationManager::class.java)
    shadowOf(manager).setLocationEnabled(true)
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
}

/** The host's part: a GPS fix at [lat], [lon]. */
fun fixAt(lat: Double, lon: Double) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        accuracy = 5f
        time = System.currentTimeMillis()
    })
    shadowOf(Looper.getMainLooper()).idle()
}

private val visits = mutableListOf<ActivityController<ClientDetailActivity>>()

/** The visit screen as the lists open it, once its client has loaded. */
fun openVisit(clientId: String): ClientDetailActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), ClientDetailActivity::class.java).putExtra("clientId", clientId)
    val controller = Robolectric.buildActivity(ClientDetailActivity::class.java, intent).setup()
    visits.add(controller)
    val visit = controller.get()
    assertTrue(awaitMain { visit.findViewById<TextView>(R.id.clientName).text == SEED_CLIENTS.getValue(clientId).first })
    return visit
}

/** A visit as the user starts it: location on, the visit screen, a fix at [lat], [lon], then Start. */
fun startVisit(clientId: String, lat: Double, lon: Double): ClientDetailActivity {
    locationOn()
    val visit = openVisit(clientId)
    fixAt(lat, lon)
    visit.tap(R.id.startEndText)
    assertTrue(awaitMain { client(clientId).status == StatusEnum.SAVED })
    return visit
}

/** What Android does after finish(): the finished visit screens are destroyed. */
fun destroyFinishedVisits() {
    visits.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); visits.remove(it) }
}

/** The visit's audit or poll row named [name], while the rows are on screen. */
fun ClientDetailActivity.row(name: String): View? = findViewById<ViewGroup>(R.id.container).children
    .firstOrNull { it.findViewById<TextView>(R.id.companyName).text == name }

/** Taps the row [name] and sets up the [screen] it starts; the visit pauses under it until [resumeVisit]. */
fun <T : Activity> ClientDetailActivity.openRow(name: String, screen: Class<T>): T {
    row(name)!!.performClick()
    val intent = awaitStarted(screen)
    pauseVisit()
    return Robolectric.buildActivity(screen, intent).setup().get()
}

/** The visit screen leaves the foreground, under another screen or the system settings. */
fun ClientDetailActivity.pauseVisit() {
    visits.single { it.get() === this }.pause()
}

/** Back from the row's screen: the visit resumes and reloads its rows. */
fun ClientDetailActivity.resumeVisit() {
    visits.single { it.get() === this }.resume()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The seed's required audit au1 and poll pl1 done on [clientId], stored as their screens store them. */
fun requiredDone(clientId: String) {
    DbServiceImpl().saveAuditResult(AuditResult(auditId = "au1", clientId = clientId, name = "Drinks shelf",
        statusText = "1/3", statusEnum = StatusEnum.SAVED)).await()
    DbServiceImpl().saveResultPoll(ResultPoll(pollId = "pl1", clientId = clientId, statusEnum = StatusEnum.SAVED, approveRequest = true,
        answers = mutableListOf(AnswerPollQuestion("q1", "1", null, "1"), AnswerPollQuestion("q2", "1", "1", "1")))).await()
}

fun ClientDetailActivity.tap(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The dialog on screen: its message and its OK button. */
fun dialogMessage(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

fun dialogOk() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun client(id: String): Client = DbServiceImpl().getClientById(id).await()

/** Today's dashboard as the server reports it (J9): what it counts of the visits sent. */
fun todayDashboard(): DashboardStatus {
    val pref = PrefStorage.getPreferenceManager()
    val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
    return ServiceGenerator.getRetrofit()
        .getTodayDashboardStatus(DashboardRequest(pref.deviceToken, pref.userId, pref.positionId, today)).blockingFirst()
}
