/*
 * Seeds preferences and the task table for the task tests, and plays the camera. session writes a
 * profile, three agents, photo settings and three task types. task builds rows dated relative to
 * now, tasks and stored go through the task DAO on a worker thread, and camera answers the
 * screen's pending capture request with a written JPEG.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.pojo.Photo
import uz.salesdoctor.sd_audit.pojo.Profile
import java.io.File
import java.io.FileOutputStream

/** What log in and the day-start sync leave for the task screens: a profile, agents, task types, tasks. */
object TaskSeed {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    const val DAY = 24 * 60 * 60 * 1000L

    fun session(role: String = "merchandiser") {
        val pref = PrefStorage.getPreferenceManager()
        val profile = Profile(name = "Sardor", positionId = 21, role = role, userId = "102", deviceToken = "token",
            baseUrl = "http://127.0.0.1:9/", baseUrlName = "Demo Trade", server = "demo")
        pref.saveProfiles(listOf(profile))
        pref.saveCurrentProfile(profile)
        pref.userId = "102"
        pref.positionId = "21"
        pref.deviceToken = "token"
        pref.saveAgentList(listOf(FilterItem("a1", "Aziz Agent"), FilterItem("a2", "Bekzod Agent"),
            FilterItem("a3", "Dilshod Agent")))
        pref.savePhotoPref(Photo(70, 800.0, 800.0))
        // Type ids "1" to "3" are saved in this order; tests pick by row index and then check
        // typeId, so row 2 gives "3".
        pref.saveTaskTypes(listOf(FilterItem("1", "Fix the shelf"), FilterItem("2", "Place POS material"),
            FilterItem("3", "Check prices")))
    }

    /**
     * Each task dates from one day ago, with its deadline three days ahead. It is named "Task "
     * plus its id and is for Bahor Market unless copied with other client fields.
     */
    fun task(id: Long, status: Int, typeId: String = "1", clientId: String = "c1", agentId: String = "a1",
             hasChanges: Int = 0) =
        Task(id = id, clientName = "Bahor Market", clientId = clientId, agentId = agentId,
            date = System.currentTimeMillis() - DAY, deadline = System.currentTimeMillis() + 3 * DAY,
            name = "Task $id", typeId = typeId, status = status, hasChanges = hasChanges)

    /** Room refuses the main thread; the sync writes from a worker too. */
    fun tasks(vararg tasks: Task) = onWorker { DbServiceImpl().dataBase.taskDao().insert(tasks.toList()).blockingAwait() }

    fun stored(): List<Task> = onWorker { DbServiceImpl().dataBase.taskDao().getAllTasks().blockingGet() }

    /**
     * Returns null when no row has the id, which the delete test relies on.
     */
    fun stored(id: Long): Task? = stored().firstOrNull { it.id == id }

    /**
     * Joining the thread makes the write to result visible here; runCatching brings back any
     * failure so getOrThrow rethrows it on the test thread.
     */
    fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /**
     * The camera is the host's part: it takes the capture request the screen started, writes a
     * picture to the FileProvider file the request names and answers OK.
     */
    fun camera(activity: Activity) {
        // Pulls started-for-result requests until one asks for an image capture. The sequence ends
        // at null, so first throws if the screen never started one.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val file = File(PrefStorage.getPreferenceManager().filePath)
        // The screen must have stored filePath before launching the camera, or the file names
        // differ.
        assertEquals(file.name, output.lastPathSegment)
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 60)) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result Intent is empty, so the screen has to take the picture from the file it
        // named.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
    }
}
