package uz.salesdoctor.sd_audit.presentation.visit

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.Order

/**
 * J7's Finish rules in their order: a required audit with nothing counted, then a required poll without a result
 * (deleted from its row), then, when the config asks for photos, no photo refuses it; all done, the visit closes.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoRequiredTest {

    @Test
    fun finishWaitsForTheRequiredAuditPollAndPhoto() {
        syncTheDay()
        PrefStorage.getPreferenceManager().saveOrderConfig(Order(photoRequired = "1"))
        requiredDone("c1")
        DbServiceImpl().saveAuditResult(AuditResult(auditId = "au1", clientId = "c1", name = "Drinks shelf",
            statusText = "0/3", statusEnum = StatusEnum.SAVED)).await()
        val visit = startVisit("c1", 41.2857, 69.2035)

        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == visit.getString(R.string.please_audit_products) })
        requiredDone("c1")
        // pl1's result deleted from its row while the visit is open
        val pollDelete = { visit.row("Shelf survey")?.findViewById<View>(R.id.deleteIcon)?.takeIf { it.isShown } }
        assertTrue(awaitMain { pollDelete() != null })
        pollDelete()!!.performClick()
        dialogOk()
        assertTrue(awaitMain { visit.row("Shelf survey") != null && pollDelete() == null })
        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == visit.getString(R.string.please_poll_products) })

        requiredDone("c1")
        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == visit.getString(R.string.please_add_photos) })
        assertEquals(StatusEnum.SAVED, client("c1").status)

        DbServiceImpl().savePhoto(PhotoResult(clientId = "c1", photoPath = "/tmp/shelf.jpg", categoryId = "1")).await()
        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { client("c1").status == StatusEnum.READY })
    }
}
