/*
 * Robolectric tests for the visit's photo list, with the camera simulated through PhotoSeed. A
 * photo is taken in a chosen category, then checked as stored, scaled, stamped and viewable full
 * screen, and finally sent with the visit's check-in time on the next sync. Other tests cover
 * cancelling a delete, a denied camera permission, and a camera that writes no picture. Setup
 * marks c1's visit as started and remembers c1 in preferences, because the screen and the finish
 * flow read that state.
 */
package uz.salesdoctor.sd_audit.presentation.photo

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.posted
import uz.salesdoctor.sd_audit.presentation.visit.openVisit
import uz.salesdoctor.sd_audit.presentation.visit.requiredDone
import uz.salesdoctor.sd_audit.presentation.visit.tap
import uz.salesdoctor.sd_audit.startServer
import java.io.File

/** J12: the visit's photos by category; the camera is the host's part. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoListTest {

    /**
     * Runs before every test. login comes before daySync because daySync writes into the database
     * that login sets up.
     */
    @Before
    fun openVisit() {
        PhotoSeed.login()
        PhotoSeed.daySync()
        // What Start on the visit screen leaves: the client's visit open, the client remembered.
        PhotoSeed.save(PhotoSeed.stored("c1").apply { status = StatusEnum.SAVED; visitStartTime = System.currentTimeMillis() })
        // The screen and the visit finish flow look up the current client from this preference.
        PrefStorage.getPreferenceManager().clientId = "c1"
    }

    private fun open(): PhotoListActivity {
        // The screen is opened directly with the client name and id extras it reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoListActivity::class.java)
            .putExtra("clientName", "Bahor LLC").putExtra("clientId", "c1")
        return Robolectric.buildActivity(PhotoListActivity::class.java, intent).setup().get()
    }

    @Test
    fun photoTakenInACategoryIsShownAndStoredUntilSent() {
        PhotoSeed.grantCamera()
        val activity = open()
        val add = activity.findViewById<View>(R.id.addPhoto)
        // The add button is clicked only once it is shown, so the screen has finished setting up.
        assertTrue(awaitMain { add.isShown })
        add.performClick()
        PhotoSeed.pickCategory(0)
        val capture = File(PrefStorage.getPreferenceManager().filePath)
        PhotoSeed.camera(activity)

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // One photo gives two rows: a category header at position 0 and the photo at position 1.
        assertTrue(awaitMain { list.adapter?.itemCount == 2 })
        // Measuring and laying out the RecyclerView makes it create view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Shelf", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.titleView).text)

        val photo = PhotoSeed.photos("c1").single()
        assertEquals(StatusEnum.SAVED, photo.statusEnum)
        assertEquals("1", photo.categoryId)
        assertEquals("Shelf", photo.categoryName)
        // Kept scaled to the server's photo config (800 x 800 at most), the capture itself removed.
        val kept = File(photo.photoPath!!).inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(800, kept.width)
        assertEquals(600, kept.height)
        // The name and the date are stamped in white in its lower left corner.
        assertTrue((0 until 400).any { x -> (520 until 600).any { y -> Color.red(kept.getPixel(x, y)) > 200 } })
        assertFalse(capture.exists())

        // A tap opens it full screen.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imgResultPhoto).performClick()
        // The tap records a start of the full-screen viewer, and the viewer is then built from
        // that same intent.
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, view.component!!.className)
        val viewer = Robolectric.buildActivity(PhotoViewActivity::class.java, view).setup().get()
        // The viewer shows the record's creation time in the dd-MM-yyyy HH:mm:ss pattern.
        assertEquals(DateFormat.format("dd-MM-yyyy HH:mm:ss", photo.createdAt).toString(),
            viewer.findViewById<TextView>(R.id.created_at).text.toString())

        // The visit is finished; the next sync sends the photo with the visit's check-in, the server
        // keeps it (its first photo), and the record goes.
        val visit = openVisit("c1")
        // Completes the visit's required steps so the finish button can close the visit.
        requiredDone("c1")
        visit.tap(R.id.finishVisitButton)
        // Waits until the visit screen finishes, which means the visit was closed before the sync
        // runs.
        assertTrue(awaitMain { visit.isFinishing })
        // Starts the main screen's sync, which sends the kept photo.
        PhotoSeed.mainSync()
        // The local photo record is deleted only after it has been sent. The sync can be slow,
        // hence the 60-second wait.
        assertTrue(awaitMain(60_000) { PhotoSeed.photos("c1").isEmpty() })
        // ph1 is the file the server stores for its first photo; 200 means it arrived.
        assertEquals(200, PhotoSeed.served("files/photos/ph1.jpg"))
        val sent = startServer().posted("photos").single().asJsonObject
        // The photo request carries the check-in time equal to the visit start time set in setup.
        assertEquals(PhotoSeed.stored("c1").visitStartTime, sent["checkInTime"].asLong)
    }

    @Test
    fun deletingAPhotoThenCancelKeepsIt() {
        // Writes a JPEG into the app's PhotoReport folder and stores a record for it in category
        // 2, "Display".
        val file = PhotoSeed.jpeg(File(RuntimeEnvironment.getApplication().getExternalFilesDir("PhotoReport"), "c_1.jpg"))
        PhotoSeed.savePhoto(PhotoResult(1, "c1", file.absolutePath, "2", "Display", 1, StatusEnum.SAVED))
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(awaitMain { list.adapter?.itemCount == 2 })
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        // Row 1 is the photo under its header; its delete area opens a confirmation dialog.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imgDeletePhotoLayout).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(confirm.isShowing)
        // The negative button cancels, so nothing may be removed.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // Nothing is waited for here because an absence cannot be awaited. settle gives any
        // database or file work time to run before the checks.
        PhotoSeed.settle()
        // The record, its file and both list rows are all still there.
        assertEquals(1, PhotoSeed.photos("c1").size)
        assertTrue(file.exists())
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun deniedCameraOpensNothing() {
        // No camera permission is granted here, so the add button has to ask for it.
        val activity = open()
        val add = activity.findViewById<View>(R.id.addPhoto)
        assertTrue(awaitMain { add.isShown })
        // Counts the shown dialogs first, so a category dialog opening later would show up as a
        // higher count.
        val dialogs = ShadowDialog.getShownDialogs().size
        add.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0])
        // Answers the request with the camera denied and the other entries granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))

        PhotoSeed.settle()
        // No new dialog means the category picker never opened.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // Drains the recorded for-result launches and confirms that none of them is a capture
        // request.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent.action }.toList()
        assertFalse(started.contains(MediaStore.ACTION_IMAGE_CAPTURE))
    }

    @Test
    fun captureTheCameraDidNotWriteStoresNoPhoto() {
        PhotoSeed.grantCamera()
        val activity = open()
        val add = activity.findViewById<View>(R.id.addPhoto)
        assertTrue(awaitMain { add.isShown })
        add.performClick()
        // Picks category 1, "Display", and then the camera answers OK without writing any picture
        // file.
        PhotoSeed.pickCategory(1)
        PhotoSeed.camera(activity, picture = false)

        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        // A missing capture file produces the photo processing error dialog.
        assertEquals(activity.getString(R.string.photo_processing_error), message.text.toString())
        PhotoSeed.settle()
        // After settling, no photo record was stored for c1.
        assertTrue(PhotoSeed.photos("c1").isEmpty())
    }
}
