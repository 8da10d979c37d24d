package uz.salesdoctor.sd_audit.presentation.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.pojo.ClientConfig
import uz.salesdoctor.sd_audit.pojo.ClientUpdateFields
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.pojo.Photo
import uz.salesdoctor.sd_audit.pojo.PhotoOption
import uz.salesdoctor.sd_audit.presentation.main.MainActivity
import uz.salesdoctor.sd_audit.startServer
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** A login and what a day-start sync stores, for the photo and client-card screens; the camera (the host's part). */
object PhotoSeed {

    /** A real login as merch against the stand-in: the device token the server checks. */
    fun login() {
        startServer()
        loginWith("merch", "merch123")
        assertTrue(awaitStartedActivity() != null)
        // The database is named after the profile the login saved; a test before this one may
        // have left another open. FileProvider keeps the roots of the first test's files dir.
        AppDataBase.makeNewDb()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * What the day-start sync stores from the stand-in's seed (SyncPresenter.saveConfig, the photo
     * categories, saveClients): the photo and client config, clients c1 (avatar av1) and c8
     * (avatars av2, the main one, and av3) with their avatar urls.
     */
    fun daySync() {
        val pref = PrefStorage.getPreferenceManager()
        pref.savePhotoPref(Photo(70, 800.0, 800.0))
        pref.savePhotoOptions(listOf(PhotoOption("Shelf", "", "1"), PhotoOption("Display", "", "2"), PhotoOption("Price tags", "1", "3")))
        pref.saveClientConfig(ClientConfig(balans = "1", edit = "1"))
        pref.saveClientUpdateFields(ClientUpdateFields(name = "1", firm_name = "1", clientCategory = "1", agent = "0",
            city = "1", channel = "1", form_sob = "1", tel = "1", dayOfWeeks = "1", adress = "1", orient = "1",
            location = "1", client_photo = "1", account = "0", bank = "0", mfo = "0", oked = "0", contact_person = "1"))
        pref.saveAgentList(listOf(FilterItem("a1", "Aziz Agent"), FilterItem("a2", "Bekzod Agent"), FilterItem("a3", "Dilshod Agent")))
        val synced = System.currentTimeMillis().toString()
        val bahor = Client(id = "c1", name = "Bahor Market", firm_name = "Bahor LLC", tel = "+998711000001",
            address = "Bunyodkor 1", orient = "Near the bus stop", region = "Tashkent", city = "1", channel = "1",
            category = "1", contact_person = "Anvar", form_sob = "LLC", comment = "", bar_code = "1000001",
            lat = 41.2856, lon = 69.2034, visitDays = "1/4", agentString = "Aziz Agent", needToAudit = 1,
            imageListToUpload = listOf("av1"), photoAvatar = "av1", syncTime = synced)
        val depot = Client(id = "c8", name = "Central Depot", firm_name = "Central Depot JSC", tel = "+998711000008",
            address = "Navoi 100", orient = "Big blue gate", region = "Tashkent", city = "3", channel = "2",
            category = "1", contact_person = "Hasan", form_sob = "JSC", comment = "Key account", bar_code = "1000008",
            lat = 41.3111, lon = 69.2797, visitDays = "1/2/3/4/5/6/7", needToAudit = 1,
            agentString = "Aziz Agent,Bekzod Agent,Dilshod Agent",
            imageListToUpload = listOf("av2", "av3"), photoAvatar = "av2", syncTime = synced)
        val files = startServer().baseUrl() + "files/avatars/"
        onWorker {
            val db = DbServiceImpl()
            db.saveNewClientWithoutThread(bahor)
            db.saveNewClientWithoutThread(depot)
            for (id in listOf("av1", "av2", "av3")) db.saveClientPhotoWithOutCompletable(ClientPhoto(id = id, url = "$files$id.jpg"))
        }
    }

    /** The main screen's sync (its button): the next sync, which sends what the screens kept. */
    fun mainSync() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.fab).performClick()
    }

    /** What the server hands out now: its clients (the clientsV2 table), each as column name to cell. */
    fun serverClients(): List<Map<String, JsonElement>> {
        val pref = PrefStorage.getPreferenceManager()
        val request = JsonObject().apply {
            addProperty("userId", pref.userId); addProperty("positionId", pref.positionId.toInt())
            addProperty("deviceToken", pref.deviceToken)
        }
        val http = URL(startServer().baseUrl() + "api3/auditor/clientsV2").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(request.toString().toByteArray()) }
        val table = JsonParser.parseString(http.inputStream.bufferedReader().readText())
            .asJsonObject["data"].asJsonObject["clients"].asJsonObject
        val columns = table["columns"].asJsonArray.map { it.asString }
        return table["data"].asJsonArray.map { row -> columns.zip(row.asJsonArray).toMap() }
    }

    /** The HTTP status of a file the server serves (its uploads live under files/). */
    fun served(path: String) = (URL(startServer().baseUrl() + path).openConnection() as HttpURLConnection).responseCode

    fun stored(id: String): Client = onWorker { DbServiceImpl().getClientByIdWithoutSingle(id) }

    fun photos(clientId: String): List<PhotoResult> = onWorker { DbServiceImpl().dataBase.photoDao().getAllByClientId(clientId).blockingGet() }

    fun save(client: Client) = onWorker { DbServiceImpl().saveNewClientWithoutThread(client) }

    fun savePhoto(photo: PhotoResult) = onWorker { DbServiceImpl().dataBase.photoDao().insert(photo).blockingAwait() }

    /** Lets the screen's database and network work run a while before an absence is checked. */
    fun settle(millis: Long = 1_000) {
        awaitMain(millis) { false }
    }

    /** Room refuses the main thread; the sync writes from a worker too. */
    fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /** A JPEG like the camera's, [width] x [height]. */
    fun jpeg(file: File, width: Int = 1600, height: Int = 1200): File {
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 60)) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** The host's part: the camera and storage allowed for the app. */
    fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Picks the photo category at [position] in the dialog the add button opens. */
    fun pickCategory(position: Int) {
        assertTrue(awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, 0)
    }

    /**
     * The camera is the host's part: it takes the capture request the screen started, writes its
     * picture where the request says (the FileProvider file) and answers OK.
     */
    fun camera(activity: Activity, picture: Boolean = true) {
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("uz.salesdoctor.sd_audit.provider", output.authority)
        if (picture) jpeg(File(PrefStorage.getPreferenceManager().filePath))
        assertTrue(File(PrefStorage.getPreferenceManager().filePath).name == output.lastPathSegment)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
    }
}
