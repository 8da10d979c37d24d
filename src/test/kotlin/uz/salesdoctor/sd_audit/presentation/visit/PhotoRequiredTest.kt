package uz.salesdoctor.sd_audit.presentation.visit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.presentation.audit.await
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.Order

/** J7's Finish when the config asks for photos: none yet → "please add photos"; one → the visit closes. */
@RunWith(RobolectricTestRunner::class)
class PhotoRequiredTest {

    @Test
    fun finishWaitsForAPhotoWhenTheConfigAsksForOne() {
        syncTheDay()
        PrefStorage.getPreferenceManager().saveOrderConfig(Order(photoRequired = "1"))
        locationOn()
        val visit = openVisit("c1")
        fixAt(41.2857, 69.2035)
        visit.tap(R.id.startEndText)
        assertTrue(awaitMain { client("c1").status == StatusEnum.SAVED })

        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { ShadowToast.getTextOfLatestToast() == visit.getString(R.string.please_add_photos) })
        assertEquals(StatusEnum.SAVED, client("c1").status)

        DbServiceImpl().savePhoto(PhotoResult(clientId = "c1", photoPath = "/tmp/shelf.jpg", categoryId = "1")).await()
        visit.tap(R.id.finishVisitButton)
        assertTrue(awaitMain { client("c1").status == StatusEnum.READY })
    }
}
