/*
 * Presenter for the main screen that reads and clears the stored profile, builds the navigation
 * drawer, counts today's clients and unsynced photos, sends a single location fix and loads the
 * daily report, passing every result to the view. Both network calls subscribe on the io scheduler
 * and deliver on the main thread, where the view is updated. Only getDailyReports wraps its
 * subscription in manageDisposable. statusNumbers relies on getTodayClients to narrow the database
 * client list to today's weekday before counting.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.content.Context
import android.location.Location
import android.widget.Toast
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import uz.salesdoctor.sd_audit.App
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.sync.BaseSyncPresenter
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.LocationInfo
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.BaseLocationInfo
import uz.salesdoctor.sd_audit.pojo.ItemNavigation
import uz.salesdoctor.sd_audit.pojo.Profile
import uz.salesdoctor.sd_audit.pojo.ReportDate
import uz.salesdoctor.sd_audit.pojo.ReportRequest
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.NetworkUtils

class MainPresenter(override val view: MainContract.View):
    BaseSyncPresenter(view), MainContract.Presenter {

    /**
     * With no stored profile this does nothing; otherwise the current profile is removed from
     * preferences.
     */
    override fun logOut() {
        if (preferenceManager.getCurrentProfile() != null) {
            val profile = preferenceManager.getCurrentProfile()!!
            preferenceManager.removeCurrentProfile(profile)
        }
    }

    /**
     * Falls back to an empty Profile so callers never get null, even when no one is logged in.
     */
    override fun getProfile(): Profile {
        return if (preferenceManager.getCurrentProfile() != null) {
            preferenceManager.getCurrentProfile()!!
        } else {
            Profile()
        }
    }

    override fun statusNumbers(context: MainActivity) {
        val photoCount = dbServiceImpl.getNotSyncPhotosCount()
        // The photo-count LiveData is fetched once here and reused, so each client-list emission
        // re-attaches the same source.
        dbServiceImpl.loadAllClients().observe(context, androidx.lifecycle.Observer {
            // Counts are recomputed whenever the client list or the unsynced photo count emits,
            // and a null photo count is shown as 0. Only the newest client list is observed.
            photoCount.removeObservers(context)
            // Inside this observer, it is the client list from the outer observer and data is the
            // unsynced photo count.
            photoCount.observe(context, androidx.lifecycle.Observer { data ->
                if (it != null) {
                    val clients = getTodayClients(it)
                    val total = clients.filter { it.status != StatusEnum.DEFAULT }.size
                    // Visited counts today's clients marked SAVED or READY, e.g. statuses SAVED,
                    // READY, DEFAULT give visited = 2.
                    val visited = clients.filter { it.status == StatusEnum.SAVED || it.status == StatusEnum.READY }.size
                    view.counts(clients, visited, data ?: 0)
                }
            })
        })
    }

    /**
     * Entries appear in insertion order, so the numeric ids are not sequential. The
     * supervisor-only item with id 4 sits between ids 1 and 3.
     */
    override fun setNavigationList(context: MainActivity, isSuperVisor: Boolean) {
        val list = ArrayList<ItemNavigation>()
        list.add(ItemNavigation(2, context.getString(R.string.add_store_point_title), R.drawable.ic_add_circle_24dp))
        list.add(ItemNavigation(1, context.getString(R.string.store_points_title), R.drawable.ic_shop_24dp))
        if (isSuperVisor) {
            list.add(ItemNavigation(4, context.getString(R.string.visits), R.drawable.ic_visits_24dp))
        }
        list.add(ItemNavigation(3, context.getString(R.string.tasks), R.drawable.ic_assignment_24dp))
        list.add(ItemNavigation(6, context.getString(R.string.gps_tracking_title), R.drawable.ic_map_24dp))
        list.add(ItemNavigation(9, context.getString(R.string.nav_send_loc), R.drawable.ic_near_me_main_24dp))
        list.add(ItemNavigation(12, context.getString(R.string.nav_send_file), R.drawable.ic_file_send))
        list.add(ItemNavigation(7, context.getString(R.string.knowledge_base), R.drawable.ic_help_24dp))
        list.add(ItemNavigation(8, context.getString(R.string.language), R.drawable.ic_language_24dp))
        list.add(ItemNavigation(10, context.getString(R.string.signOut), R.drawable.ic_account_navigation_24dp))
        view.setData(list)
    }

    /**
     * Builds one LocationInfo from the fix and device state, wraps it with the user id, position
     * id and device token, logs the JSON, then posts it.
     */
    override fun sendCurrentLocation(context: Context, location: Location) {
        val deviceName = NetworkUtils.getDevice()
        val locationInfo = LocationInfo()
        locationInfo.latitude = location.latitude
        locationInfo.longitude = location.longitude
        // The battery level is converted with toInt, which drops any fractional part.
        locationInfo.batteryLevel = NetworkUtils.getBatteryLevel(context).toInt()
        locationInfo.carrierName = NetworkUtils.getProviderName(context)
        locationInfo.deviceName = deviceName
        // cellularLevel receives the fix accuracy in metres, truncated to a whole number.
        locationInfo.cellularLevel = location.accuracy.toInt()
        locationInfo.gpsStatus = 1
        locationInfo.checkCurrentLocation = true
        locationInfo.networkStatus = NetworkUtils.isNetworkConnected(context)
        locationInfo.timestamp = System.currentTimeMillis()
        locationInfo.networkType = NetworkUtils.networkType(context)
        locationInfo.send = false
        val locationList: ArrayList<LocationInfo> = arrayListOf()
        locationList.add(locationInfo)
        val baseLocationInfo = BaseLocationInfo()
        baseLocationInfo.userId = preferenceManager.userId
        baseLocationInfo.positionId = preferenceManager.positionId
        baseLocationInfo.deviceToken = preferenceManager.deviceToken
        baseLocationInfo.data = locationList

        val gson = Gson()
        val json = gson.toJson(baseLocationInfo)
        LogUtils.requestLog(context, "sendLocationInfo", "api3/auditor/gpsTrack", json)

        ServiceGenerator.getRetrofit().sendLocationInfo(baseLocationInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A successful body shows a toast. An auth status inside the body triggers
                // authError, and any other failure passes the server message to errorSyncing.
                if (it.success) {
                    LogUtils.responseLog(context, "sendLocationInfo", 200, "")
                    Toast.makeText(context, context.getString(R.string.message_location_sent), Toast.LENGTH_SHORT).show()
                } else if (it.httpStatus == AUTH_ERROR_CODE) {
                    LogUtils.responseLog(context, "sendLocationInfo", AUTH_ERROR_CODE, "")
                    view.authError(context)
                } else {
                    view.errorSyncing(it.message)
                }
            }, {
                // Only an exception with HTTP status 401 is treated as an auth
                // failure. Any other error is shown as a sync error.
                if (it.isUnauthorized()) {
                    view.authError(context)
                } else {
                    view.errorSyncing(it.localizedMessage)
                }
            })
    }

    /**
     * Returns a new list and leaves the input untouched. An empty input gives an empty result.
     */
    fun getTodayClients(clients: List<Client>): ArrayList<Client> {
        val visitedClients = ArrayList<Client>()
        val calendar = Calendar.getInstance()
        // Week days are numbered from Monday = 1 to Sunday = 7
        var day = calendar.get(Calendar.DAY_OF_WEEK)
        // Calendar numbers Sunday as 1 and Saturday as 7, so Sunday is moved to 7 and every other
        // day shifts down by one. For example, Wednesday is 4 and becomes 3.
        if (day == Calendar.SUNDAY) {
            day = 7
        } else {
            day -= 1
        }
        clients.forEach {
            // Clients with null visitDays are skipped. Otherwise the check looks for the day
            // number as text, e.g. "3" on Wednesday.
            if (it.visitDays != null && it.visitDays!!.contains(day.toString())) {
                visitedClients.add(it)
            }
        }
        return visitedClients
    }

    override fun getDailyReports(context: MainActivity, selectedDate: Long) {
        val reportDate = ReportDate(selectedDate)
        val data = ReportRequest(preferenceManager.userId, preferenceManager.positionId, preferenceManager.deviceToken, reportDate)

        // The refresh indicator is turned on before the request, and both callbacks turn it off so
        // it never stays spinning.
        view.isSwipeRefreshLayout(true)
        manageDisposable {
            val requestString: String = Gson().toJson(data)
            LogUtils.requestLog(context, "getDailyReport", "api3/auditor/getDaily", requestString)
            ServiceGenerator.getRetrofit().getDailyReport(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.isSwipeRefreshLayout(false)
                    if (it.success) {
                        val responseString: String = Gson().toJson(it)
                        LogUtils.responseLog(context, "getDailyReport", 200, responseString)
                        view.loadedResponse(it.sale, it.visit)
                        view.setVisitStatus(it.visits)
                    } else if (it.message == "device Token invalid" || it.httpStatus == Const.AUTH_ERROR_CODE) {
                        val responseString: String = Gson().toJson(it)
                        LogUtils.responseLog(context, "getDailyReport", Const.AUTH_ERROR_CODE, responseString)
                        view.authError(context)
                    }
                }, {
                    // Only a 401 error reaches the view. Other errors just stop the refresh
                    // indicator.
                    view.isSwipeRefreshLayout(false)
                    if (it.isUnauthorized()) {
                        view.authError(context)
                    }
                })
        }
    }

    /**
     * Only stores the language in preferences and does not change the current screen.
     */
    override fun setUiLocale(language: String) {
        preferenceManager.setUiLocale(language)
    }

    /**
     * Calls applyLocale on a newly constructed App with the given context, then asks the view to
     * recreate itself so the UI is rebuilt.
     */
    override fun applyLocale(context: Context) {
        val app = App()
        app.applyLocale(context)
        view.recreateUi()
    }
}
