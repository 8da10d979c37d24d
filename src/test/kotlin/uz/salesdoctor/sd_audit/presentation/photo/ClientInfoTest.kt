/*
 * Robolectric tests for the client card screen, which is reached through the info row on the visit
 * screen. They check the fields the card shows, and they take avatar photos through a simulated
 * camera result. A photo is sent to the test server, made the main photo, and deleted. They also
 * check the italic placeholder for empty fields, the edit-right check and the QR row. Before each
 * test, a login and a day-sync seed are written. Results are checked on both sides: the local
 * database through PhotoSeed.stored, and the server through HTTP status codes and its clientsV2
 * table.
 */
package uz.salesdoctor.sd_audit.presentation.photo

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStarted
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.ClientConfig
import uz.salesdoctor.sd_audit.presentation.detail.ClientInfoActivity
import uz.salesdoctor.sd_audit.presentation.edit.ClientEditActivity
import uz.salesdoctor.sd_audit.presentation.store_point.qrcode.QrCodeSetActivity
import uz.salesdoctor.sd_audit.presentation.visit.openVisit

/** J16: the client's card and its avatar photos, kept on the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClientInfoTest {

    /**
     * Runs before every test. login must come first: it makes the database for the profile it
     * saved, and daySync then writes the clients and avatar rows into that database.
     */
    @Before
    fun daySync() {
        PhotoSeed.login()
        PhotoSeed.daySync()
    }

    /** The card as the visit screen opens it: its Информация row. */
    private fun open(clientId: String): ClientInfoActivity {
        // Under Robolectric the click only records the intent the visit screen started. The card
        // is then built from that recorded intent, so it receives the same extras a real launch
        // would.
        openVisit(clientId).findViewById<View>(R.id.infoLayout).performClick()
        val activity = Robolectric.buildActivity(ClientInfoActivity::class.java, awaitStarted(ClientInfoActivity::class.java)).setup().get()
        // Waiting until the photo pager is shown means the card has loaded the client before any
        // test reads its views or menus.
        assertTrue(awaitMain { activity.findViewById<View>(R.id.pager).isShown })
        return activity
    }

    /**
     * Returns the HTTP status for the avatar's file on the server: 200 means the file is kept, 404
     * means it was removed.
     */
    private fun served(avatar: String) = PhotoSeed.served("files/avatars/$avatar.jpg")

    @Test
    fun newAvatarPhotoGoesToTheServerAndJoinsTheCard() {
        // Without the granted camera permission, the add button asks for permission instead of
        // starting a capture, and PhotoSeed.camera would find no capture request.
        PhotoSeed.grantCamera()
        val activity = open("c1")
        assertEquals("Bahor Market", activity.findViewById<TextView>(R.id.clientName).text.toString())
        // The seed stores visit days as "1/4". The card shows entries 0 and 3 of the daysOfWeek
        // array joined by ", ", so the stored day numbers count from 1.
        assertEquals(activity.resources.getStringArray(R.array.daysOfWeek).let { "${it[0]}, ${it[3]}" }, activity.findViewById<TextView>(R.id.visitDaysTv).text.toString())
        // The territory names come from the server the first time.
        assertTrue(awaitMain { activity.findViewById<TextView>(R.id.territoryTv).text.toString() == "Chilonzor" })

        // The click starts the capture request. PhotoSeed.camera then writes a JPEG to the saved
        // file path and answers RESULT_OK.
        activity.findViewById<View>(R.id.addImage).performClick()
        PhotoSeed.camera(activity)

        assertTrue(awaitMain { PhotoSeed.stored("c1").imageListToUpload?.size == 2 })
        val added = PhotoSeed.stored("c1").imageListToUpload!!.last()
        // 200 shows that the upload reached the server and not only the local list.
        assertEquals(200, served(added))
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        assertTrue(awaitMain { pager.adapter?.count == 2 })
        // The capture's path, kept through the camera round trip, is cleared once it is sent.
        assertEquals("", PrefStorage.getPreferenceManager().filePath)

        // Swiped to on the same card, the new photo is made the main one.
        pager.currentItem = 1
        // The main-photo menu item acts on the pager's current page, set to 1 just above, which
        // holds the new photo.
        shadowOf(activity).clickMenuItem(R.id.action_set_main)
        // Reads the client row back from the server. Its avatarId must become the new photo's id,
        // so the change was sent as well as stored locally.
        assertTrue(awaitMain { PhotoSeed.serverClients().single { it["id"]!!.asString == "c1" }["avatarId"]!!.asString == added })
        // Another one, swiped to (the third page) and deleted.
        activity.findViewById<View>(R.id.addImage).performClick()
        PhotoSeed.camera(activity)
        // Both the stored list and the pager must reach 3 before page 2 is selected. Otherwise
        // currentItem = 2 could point past the adapter.
        assertTrue(awaitMain { PhotoSeed.stored("c1").imageListToUpload?.size == 3 && pager.adapter?.count == 3 })
        val third = PhotoSeed.stored("c1").imageListToUpload!!.last()
        pager.currentItem = 2
        // Delete asks for confirmation first; the dialog's positive button on the next line
        // confirms it.
        shadowOf(activity).clickMenuItem(R.id.deleteIcon)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After deletion the list is av1 followed by the first added photo, in their original
        // order, with the third one gone.
        assertTrue(awaitMain { PhotoSeed.stored("c1").imageListToUpload == listOf("av1", added) })
        assertEquals(404, served(third))
        assertEquals(listOf(200, 200), listOf(served("av1"), served(added)))

        // The QR row opens the QR screen to attach a code to this client.
        activity.findViewById<View>(R.id.add_qr_layout).performClick()
        // nextStartedActivity hands back recorded intents one at a time and null when none are
        // left, so the sequence skips earlier launches. If no QR screen was started, first()
        // throws.
        val qr = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == QrCodeSetActivity::class.java.name }
        assertEquals("c1", qr.getStringExtra("clientId"))
        // The default passed is true, so reading false proves the card put the extra in explicitly
        // as false.
        assertEquals(false, qr.getBooleanExtra("checkQrCode", true))
    }

    @Test
    fun emptyFieldsShowTheItalicPlaceholder() {
        // Blanks the agent and ownership-form fields in the stored client before the card opens,
        // so the card reads the empty values.
        PhotoSeed.save(PhotoSeed.stored("c1").apply { agentString = ""; form_sob = "" })
        val activity = open("c1")
        // The italic font is loaded from the same resource the screens should use, and isItalic
        // confirms the resource really is italic.
        val italic = ResourcesCompat.getFont(activity, R.font.roboto_italic)!!
        assertTrue(italic.isItalic)
        // Each empty field must show the no-information text in that italic typeface, not just the
        // text.
        for (field in listOf(R.id.agentTv, R.id.formSobEt)) {
            val text = activity.findViewById<TextView>(field)
            assertEquals(activity.getString(R.string.no_information), text.text.toString())
            assertEquals(italic, text.typeface)
        }
        shadowOf(activity).clickMenuItem(R.id.edit)
        // The edit screen is built from the intent the edit menu item recorded, the same way
        // open() builds the card.
        val edit = Robolectric.buildActivity(ClientEditActivity::class.java, awaitStarted(ClientEditActivity::class.java)).setup().get()
        // The edit screen shows the same placeholder for the empty agent field once its data has
        // loaded.
        assertTrue(awaitMain { edit.findViewById<TextView>(R.id.agentTv).text == edit.getString(R.string.no_information) })
        assertEquals(italic, edit.findViewById<TextView>(R.id.agentTv).typeface)
    }

    @Test
    fun editWithoutTheRightSaysNoAccess() {
        // Replaces the config daySync saved with edit = "0", while keeping balans = "1", so that
        // only the edit right is missing.
        PrefStorage.getPreferenceManager().saveClientConfig(ClientConfig(balans = "1", edit = "0"))
        val activity = open("c1")
        shadowOf(activity).clickMenuItem(R.id.edit)

        // The edit menu item shows a no-access toast instead of opening the editor.
        assertEquals(activity.getString(R.string.you_do_not_have_access), ShadowToast.getTextOfLatestToast())
        // Drains every recorded launch, including the visit screen and the card from open(), so
        // the check covers all of them.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertTrue(started.none { it.component?.className == ClientEditActivity::class.java.name })
    }

    @Test
    fun deleteRemovesThePhotoOnTheFirstPageTheMainOne() {
        // c8 has av2 (main) and av3; the user makes av3 the main photo.
        val first = open("c8")
        // c8 is seeded with av2 as main and av3 second, so page 1 holds av3.
        first.findViewById<ViewPager>(R.id.pager).currentItem = 1
        shadowOf(first).clickMenuItem(R.id.action_set_main)
        // The stored main photo changes to av3 before the card's pages are checked.
        assertTrue(awaitMain { PhotoSeed.stored("c8").photoAvatar == "av3" })
        // The card now shows it on the first page.
        val pager = first.findViewById<ViewPager>(R.id.pager)
        // After a new main photo is chosen, the pager goes back to the first page.
        assertTrue(awaitMain { pager.currentItem == 0 })
        // The fragment for page 0 is built through the PagerAdapter's startUpdate, instantiateItem
        // and finishUpdate calls, so the page can be read without swiping. Its photoId argument
        // then shows which photo comes first.
        val page = pager.adapter!!.run { startUpdate(pager); instantiateItem(pager, 0).also { finishUpdate(pager) } } as Fragment
        assertEquals("av3", page.requireArguments().getString("photoId"))
        // Finishes this card so the next open() builds a fresh one that orders the photos from the
        // stored data.
        first.finish()

        // Opened again, the card shows the main photo first; that is the one deleted.
        val card = open("c8")
        // On the fresh card the current page is 0, which holds the main photo av3, so delete
        // targets it.
        shadowOf(card).clickMenuItem(R.id.deleteIcon)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(awaitMain { PhotoSeed.stored("c8").imageListToUpload == listOf("av2") })
        assertEquals("av2", PhotoSeed.stored("c8").photoAvatar)
        assertEquals(404, served("av3"))
        assertEquals(200, served("av2"))
    }
}
