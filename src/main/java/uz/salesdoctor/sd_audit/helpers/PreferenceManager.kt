/*
 * Persists the app's settings and cached server data in Android shared preferences, turning
 * objects and lists into JSON with the injected Gson and back again. Most data goes under a key
 * made of the current database name plus a fixed suffix, so each account's configs and filter
 * lists stay apart, and saveDbName must run before reads or writes meant for a newly chosen
 * account. All profiles live together as one JSON list that saveUserData, chooseUser and
 * saveCurrentProfile rewrite so the matching entry carries the current-profile flag. Getters fall
 * back to a default object, an empty or built-in list, or null when nothing is stored. Plain-key
 * settings such as locale, time zone and sync times are shared by every account.
 */
package uz.salesdoctor.sd_audit.helpers

import android.content.Context
import android.text.format.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.TimeZone
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.pojo.AuditConfig
import uz.salesdoctor.sd_audit.pojo.ClientConfig
import uz.salesdoctor.sd_audit.pojo.ClientRequiredFields
import uz.salesdoctor.sd_audit.pojo.ClientUpdateFields
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.pojo.Gps
import uz.salesdoctor.sd_audit.pojo.Order
import uz.salesdoctor.sd_audit.pojo.Photo
import uz.salesdoctor.sd_audit.pojo.PhotoOption
import uz.salesdoctor.sd_audit.pojo.Profile
import uz.salesdoctor.sd_audit.pojo.TaskFilterResult

/**
 * The delegated fields below are read and written through BaseSettings helpers, while the methods
 * build their own keys and call getPreferences() directly.
 */
class PreferenceManager(context: Context, val gson: Gson) : BaseSettings(context) {

    var deviceToken by prefString()
    var userId by prefString()
    var server by prefString()
    var positionId by prefString()
    var baseUrl by prefString()
    var baseUrlName by prefString()
    /**
     * getProfList parses this as a JSON list of Profile, so writes go through saveProfiles; an
     * empty string reads as no profiles.
     */
    var profList by prefString()
    var imageUrl by prefString()
    var databaseName by prefString()
    var filePath by prefString()
    var photoCat by prefString()
    var photoCatName by prefString()
    var clientId by prefString()
    var photoPref by prefString()
    var clientsData by prefString()
    var syncTime by prefLong()
    var currentWorkingClient by prefString()
    var lastLocationSendTime by prefLong()
    /**
     * Set by saveCurrentProfile and saveUserData from the profile role: true only for "supervisor"
     * or "manager".
     */
    var isSuperviser by prefBoolean()
    var isLogOut by prefBoolean()
    var visitGpsDate by prefLong()
    var isStoreFilter by prefBoolean()

    /**
     * The name goes under the plain key "db", which every per-account key below uses as its
     * prefix; apply() updates the in-memory preferences at once, so getDbName() already returns
     * the new name when makeNewDb() runs.
     */
    fun saveDbName(dbName: String) {
        getPreferences().edit().putString("db", dbName).apply()
        AppDataBase.makeNewDb()
    }

    /**
     * Returns "" when no name is saved, for example after clear(), and per-account keys then fall
     * back to the bare suffix such as "photo".
     */
    fun getDbName(): String {
        return getPreferences().getString("db", "") ?: ""
    }

    fun savePhotoPref(photo: Photo) {
        // Keys join database name and suffix: with database "153.db" the photo settings are stored
        // under "153.dbphoto".
        getPreferences().edit().putString(getDbName() + "photo", gson.toJson(photo)).apply()
    }

    fun saveAuditConfig(auditConfig: AuditConfig) {
        getPreferences().edit().putString(getDbName() + "auditConfig", gson.toJson(auditConfig)).apply()
    }

    /**
     * A missing or empty value gives a fresh AuditConfig(); a stored value that is not valid JSON
     * makes Gson throw instead. The other single-object getters below follow the same pattern.
     */
    fun getAuditConfig(): AuditConfig {
        val json = getPreferences().getString(getDbName() + "auditConfig", "")
        return if (!json.isNullOrEmpty()) {
            gson.fromJson(json, object : TypeToken<AuditConfig>() {}.type)
        } else {
            AuditConfig()
        }
    }

    fun saveOrderConfig(orderConfig: Order) {
        getPreferences().edit().putString(getDbName() + "orderConfig", gson.toJson(orderConfig)).apply()
    }

    fun getOrderConfig(): Order {
        val json = getPreferences().getString(getDbName() + "orderConfig", "")
        return if (!json.isNullOrEmpty()) {
            gson.fromJson(json, object : TypeToken<Order>() {}.type)
        } else {
            Order()
        }
    }

    fun saveClientUpdateFields(config: ClientUpdateFields) {
        getPreferences().edit().putString(getDbName() + "clientUpdateFields", gson.toJson(config)).apply()
    }

    fun getClientUpdateFields(): ClientUpdateFields {
        val json = getPreferences().getString(getDbName() + "clientUpdateFields", "")
        return if (!json.isNullOrEmpty()) {
            gson.fromJson(json, object : TypeToken<ClientUpdateFields>() {}.type)
        } else {
            ClientUpdateFields()
        }
    }

    fun saveClientRequiredFields(config: ClientRequiredFields) {
        getPreferences().edit().putString(getDbName() + "clientRequiredFields", gson.toJson(config)).apply()
    }

    fun getClientRequiredFields(): ClientRequiredFields {
        val json = getPreferences().getString(getDbName() + "clientRequiredFields", "")
        return if (!json.isNullOrEmpty()) {
            gson.fromJson(json, object : TypeToken<ClientRequiredFields>() {}.type)
        } else {
            ClientRequiredFields()
        }
    }

    fun saveClientConfig(config: ClientConfig) {
        getPreferences().edit().putString(getDbName() + "clientConfig", gson.toJson(config)).apply()
    }

    fun getClientConfig(): ClientConfig {
        val json = getPreferences().getString(getDbName() + "clientConfig", "")
        return if (!json.isNullOrEmpty()) {
            gson.fromJson(json, object : TypeToken<ClientConfig>() {}.type)
        } else {
            ClientConfig()
        }
    }

    fun getPhotoPreference(): Photo {
        val data = getPreferences().getString(getDbName() + "photo", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<Photo>() {}.type)
        } else {
            Photo()
        }
    }

    fun saveGpsPref(gps: Gps) {
        getPreferences().edit().putString(getDbName() + "gps", gson.toJson(gps)).apply()
    }

    fun getGpsPreference(): Gps {
        val data = getPreferences().getString(getDbName() + "gps", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<Gps>() {}.type)
        } else {
            Gps()
        }
    }

    fun savePhotoOptions(list: List<PhotoOption>) {
        getPreferences().edit().putString(getDbName() + "photo_option", gson.toJson(list)).apply()
    }

    fun getPhotoOptionList(): List<PhotoOption> {
        val photoAction = getPreferences().getString(getDbName() + "photo_option", "")
        return if (!photoAction.isNullOrEmpty()) {
            // The TypeToken keeps the element type of List<PhotoOption>; with a plain class token
            // Gson would lose it to erasure and build maps instead of PhotoOption objects.
            gson.fromJson(photoAction, object : TypeToken<List<PhotoOption>>() {}.type)
        } else {
            emptyList()
        }
    }

    /**
     * Client category, territory, channel, filter days, client types, comment types, task types
     * and agents each use this shape: one JSON array per account key, read back as an empty list
     * when absent.
     */
    fun saveClientCategory(list: List<FilterItem>) {
        getPreferences().edit().putString(getDbName() + "client_category", gson.toJson(list)).apply()
    }

    fun getClientCategoryList(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "client_category", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    fun saveTerritoryList(list: List<FilterItem>) {
        getPreferences().edit().putString(getDbName() + "territory", gson.toJson(list)).apply()
    }

    fun getTerritoryList(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "territory", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    fun saveChannelList(list: List<FilterItem>) {
        getPreferences().edit().putString(getDbName() + "channel", gson.toJson(list)).apply()
    }

    fun getChannelList(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "channel", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    fun saveFilterDays(list: List<FilterItem>) {
        getPreferences().edit().putString(getDbName() + "filter_days", gson.toJson(list)).apply()
    }

    fun getFilterDays(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "filter_days", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    fun saveClientEquipment(list: List<FilterItem>) {
        getPreferences().edit().putString(getDbName() + "client_equipment", gson.toJson(list)).apply()
    }

    fun getClientEquipmentList(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "client_equipment", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            // Unlike the other list getters, a missing value yields two built-in entries with ids
            // "0" and "1", labelled from string resources with the third argument false; they are
            // not written back, so each call builds them anew.
            mutableListOf(
                FilterItem("0", context.getString(R.string.with_equipment), false),
                FilterItem("1", context.getString(R.string.without_equipment), false)
            )
        }
    }

    fun saveClientTypes(list: List<FilterItem>) {
        getPreferences().edit().putString(getDbName() + "client_types", gson.toJson(list)).apply()
    }

    fun getClientTypeList(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "client_types", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    fun saveCommentTypes(list: List<FilterItem>) {
        getPreferences().edit().putString(getDbName() + "comment_types", gson.toJson(list)).apply()
    }

    fun getCommentTypes(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "comment_types", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    fun saveTaskTypes(list: List<FilterItem>) {
        getPreferences().edit().putString(getDbName() + "task_types", gson.toJson(list)).apply()
    }

    fun getTaskTypes(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "task_types", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    fun saveAgentList(list: List<FilterItem>) {
        getPreferences().edit().putString(getDbName() + "agent_list", gson.toJson(list)).apply()
    }

    fun getAgentList(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "agent_list", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    fun saveBalanceFilterList(list: List<FilterItem>) {
        // The key string must stay exactly as written, or filters saved earlier are no longer
        // found.
        getPreferences().edit().putString(getDbName() + "balance_filer_list", gson.toJson(list)).apply()
    }

    fun saveBalanceFilterClear() {
        // Gson writes the empty list as "[]", which is not an empty string, so
        // getBalanceFilterList parses it back to an empty list instead of taking its default
        // branch.
        saveBalanceFilterList(emptyList())
    }

    fun getBalanceFilterList(): List<FilterItem> {
        val data = getPreferences().getString(getDbName() + "balance_filer_list", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<List<FilterItem>>() {}.type)
        } else {
            emptyList()
        }
    }

    fun saveCurrentProfile(profile: Profile) {
        // The passed profile is changed in place as well as used to mark the stored list.
        isSuperviser = profile.role == "supervisor" || profile.role == "manager"
        profile.isCurrentProfile = true

        // Gson builds an ArrayList for List types, so the cast holds for stored data; with nothing
        // stored the loop has nothing to mark and an empty list is saved back.
        val list = getProfList() as MutableList<Profile>
        for (profile1 in list) {
            // Every entry is re-flagged, so the previous current profile is cleared; if no stored
            // userId matches, no profile ends up current and the argument itself is not added.
            // Only the matching entry's profileUrl is refreshed.
            profile1.isCurrentProfile = profile1.userId.equals(profile.userId, ignoreCase = false)
            if (profile1.isCurrentProfile) {
                profile1.profileUrl = profile.profileUrl
            }
        }
        saveProfiles(list)
    }

    /**
     * Each call parses the whole JSON list again, so changes to the returned object are kept only
     * if passed to saveProfiles.
     */
    fun getCurrentProfile(): Profile? {
        for (profile in getProfList()) {
            if (profile.isCurrentProfile) {
                return profile
            }
        }
        return null
    }

    fun removeCurrentProfile(profile: Profile) {
        val list = getProfList() as MutableList<Profile>
        if (list.isNotEmpty()) {
            for (profile1 in list) {
                // Only the first stored entry with the same userId is removed; a null userId on
                // the argument matches nothing.
                if (profile.userId != null && profile.userId == profile1.userId) {
                    list.remove(profile1)
                    saveProfiles(list)
                    // Returning right after remove stops the loop, so the list is never iterated
                    // again once it has changed.
                    return
                }
            }
        }
    }

    fun saveTaskFilter(taskFilterResult: TaskFilterResult) {
        getPreferences().edit().putString(getDbName() + "taskFilter", gson.toJson(taskFilterResult)).apply()
    }

    fun getTaskFilter(): TaskFilterResult? {
        // Returns null rather than a default, so callers can tell a missing filter from an empty
        // one.
        val data = getPreferences().getString(getDbName() + "taskFilter", "")
        return if (!data.isNullOrEmpty()) {
            gson.fromJson(data, object : TypeToken<TaskFilterResult>() {}.type)
        } else {
            null
        }
    }

    /**
     * Applies change to the stored filter (a new one when none is saved) and saves it, so a filter
     * page that sets only its own field keeps the other pages' choices.
     */
    fun updateTaskFilter(change: TaskFilterResult.() -> Unit) {
        saveTaskFilter((getTaskFilter() ?: TaskFilterResult()).apply(change))
    }

    fun saveUserData(newProfile: Profile?) {
        if (newProfile == null) return

        // The first loop works on a copy of the stored list: the entry with the same userId is
        // flagged current and takes the new token, URLs and server, while every other entry is
        // unflagged. String?.equals treats two null ids as equal.
        val list: MutableList<Profile> = mutableListOf()
        list.addAll(getProfList())

        if (list.isNotEmpty()) {
            for (profile in list) {
                if (profile.userId.equals(newProfile.userId, ignoreCase = false)) {
                    profile.isCurrentProfile = true
                    profile.userId = newProfile.userId
                    profile.deviceToken = newProfile.deviceToken
                    profile.isCurrentProfile = true
                    profile.baseUrl = newProfile.baseUrl
                    profile.baseUrlName = newProfile.baseUrlName
                    profile.server = newProfile.server
                    isSuperviser = newProfile.role == "supervisor" || newProfile.role == "manager"
                } else {
                    profile.isCurrentProfile = false
                }
            }

            // This loop checks the stored list, not the edited copy; on a match chooseUser
            // switches the database name and session fields, and the saveProfiles(list) after it
            // is the last write, so the list ends as edited above. Without a match the new profile
            // is appended with its own isCurrentProfile value and chooseUser is not called.
            var addNew = true
            for (profile in getProfList()) {
                if (profile.userId.equals(newProfile.userId, ignoreCase = false)) {
                    chooseUser(newProfile)
                    saveProfiles(list)
                    addNew = false
                    break
                }
            }

            if (addNew) {
                list.add(newProfile)
                saveProfiles(list)
            }
        } else {
            // With no stored profiles the new one is saved alone; isSuperviser and the database
            // name are left as they were.
            list.add(newProfile)
            saveProfiles(list)
        }
    }

    private fun chooseUser(newProfile: Profile) {
        // userId, baseUrl, baseUrlName, deviceToken and server must all be non-null; each !!
        // throws before any preference is written otherwise.
        val id = newProfile.userId!!
        val baseUrl = newProfile.baseUrl!!
        val baseUrlName = newProfile.baseUrlName!!

        val profList = PrefStorage.preferenceManager.getProfList()
        val token = newProfile.deviceToken!!
        val server = newProfile.server!!

        // The database name is userId, then positionId, then ".db": userId "15" with positionId 3
        // gives "153.db". Saving it first switches the prefix for every per-account key used
        // afterwards.
        PrefStorage.preferenceManager.saveDbName(
            if (newProfile.userId == null) {
                "default.db"
            } else {
                newProfile.userId + newProfile.positionId + ".db"
            }
        )
        PrefStorage.preferenceManager.userId = id
        PrefStorage.preferenceManager.baseUrl = baseUrl
        PrefStorage.preferenceManager.baseUrlName = baseUrlName
        PrefStorage.preferenceManager.saveProfiles(profList)
        PrefStorage.preferenceManager.deviceToken = token
        PrefStorage.preferenceManager.server = server
        PrefStorage.preferenceManager.positionId = newProfile.positionId.toString()
        // Runs last, setting isSuperviser from the role and flagging the matching stored entry.
        PrefStorage.preferenceManager.saveCurrentProfile(newProfile)
    }

    fun saveProfiles(list: List<Profile>) {
        // Replaces the whole stored list with the given one.
        profList = gson.toJson(list)
    }

    fun getProfList(): List<Profile> {
        return if (profList.isNotEmpty()) {
            gson.fromJson(profList, object : TypeToken<List<Profile>>() {}.type)
        } else {
            emptyList()
        }
    }

    private fun keyHash(password: String): String? {
        return try {
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(password.toByteArray())
            BigInteger(1, digest.digest()).toString(16)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

    // Additional preference functions

    fun getUiLocale(): String? {
        // A global key shared by every account, returning "ru" until setUiLocale runs.
        return getPreferences().getString("ui_locale", "ru")
    }

    fun setUiLocale(uiLocale: String) {
        getPreferences().edit().putString("ui_locale", uiLocale).apply()
    }

    fun getTimeZone(): String? {
        // Returns "Asia/Tashkent" until setTimeZone stores another value.
        return getPreferences().getString("time_zone", "Asia/Tashkent")
    }

    fun setTimeZone(timeZone: String) {
        getPreferences().edit().putString("time_zone", timeZone).apply()
    }

    fun getTimeZoneOffset(): Boolean {
        // The device offset at this moment, daylight saving included, in minutes: UTC+5 gives
        // 18,000,000 ms / 60,000 = 300, which matches the default, so true is returned when
        // nothing is stored.
        val rawOffset = (TimeZone.getDefault().getOffset(Date().time) / DateUtils.MINUTE_IN_MILLIS).toInt()
        return rawOffset == getPreferences().getInt("time_zone_offset", 300)
    }

    fun setTimeZoneOffset(timeZoneOffset: Int) {
        getPreferences().edit().putInt("time_zone_offset", timeZoneOffset).apply()
    }

    fun getLastServerTime(): Long {
        // Returns 0 when nothing has been stored under "last_server_time".
        return getPreferences().getLong("last_server_time", 0)
    }

    fun setLastServerTime(time: Long) {
        getPreferences().edit().putLong("last_server_time", time).apply()
    }

    fun getLastSynchronizeTime(): Long {
        // Returns 0 when nothing has been stored under "LAST_SYNC_TIME".
        return getPreferences().getLong("LAST_SYNC_TIME", 0)
    }

    fun setLastSynchronizeTime(time: Long) {
        getPreferences().edit().putLong("LAST_SYNC_TIME", time).apply()
    }

    fun getOpenTimeZoneView(): Boolean {
        return getPreferences().getBoolean("time_zone_view", false)
    }

    fun setOpenTimeZoneView(timeZone: Boolean) {
        getPreferences().edit().putBoolean("time_zone_view", timeZone).apply()
    }

    fun isFirstTime(): Boolean {
        // Returns true until setFirstTime(false) is stored.
        return getPreferences().getBoolean("is_first_time", true)
    }

    fun setFirstTime(isFirst: Boolean) {
        getPreferences().edit().putBoolean("is_first_time", isFirst).apply()
    }

    fun categoryType(): String? {
        // Returns "category" until setCategoryType stores another value.
        return getPreferences().getString("category_type", "category")
    }

    fun setCategoryType(type: String) {
        getPreferences().edit().putString("category_type", type).apply()
    }

    fun planType(): String? {
        // Returns "plan" until setPlanType stores another value.
        return getPreferences().getString("plan_type", "plan")
    }

    fun setPlanType(type: String) {
        getPreferences().edit().putString("plan_type", type).apply()
    }

    fun saveFilePath(): String? {
        // Reads the key that setSaveFilePath writes, or "" when none is stored.
        return getPreferences().getString("save_file_path", "")
    }

    fun setSaveFilePath(filePath: String) {
        getPreferences().edit().putString("save_file_path", filePath).apply()
    }

    /**
     * clear session
     */
    fun clear() {
        // Removes every key in getPreferences(), including "db", so per-account keys lose their
        // prefix until saveDbName runs again; commit() writes synchronously, so the data is gone
        // on disk before clear returns.
        getPreferences().edit().clear().commit()
    }
}
