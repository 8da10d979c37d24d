/*
 * Covers the day-start sync. It logs in and builds SyncActivity from the intent the login started,
 * then waits for the start button. Finally it reads the local database to confirm that
 * StubServer's data arrived.
 */
package uz.salesdoctor.sd_audit.presentation

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.awaitValue
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.loginWith
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.startServer
import uz.salesdoctor.stub.server.StubServer

/** J3: the day-start sync after log in, against the server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startServer()
    }

    private fun syncAfterLogin(): SyncActivity {
        loginWith("merch", "merch123")
        return Robolectric.buildActivity(SyncActivity::class.java, awaitStartedActivity()!!).setup().get()
    }

    @Test
    fun daySyncFillsTheDatabaseFromTheServer() {
        val sync = syncAfterLogin()
        // The start button appears once the sync finishes. A full sync can take long, hence the
        // 150 second limit.
        assertTrue(awaitMain(150_000) { sync.findViewById<View>(R.id.startButton).isShown })

        val db = DbServiceImpl()
        // The counts are fixed to StubServer's data and change with it. awaitValue is needed
        // because DbServiceImpl delivers on the main looper.
        assertEquals(8, db.clientListAllDay.awaitValue().size)
        assertEquals(2, db.getAuditList().awaitValue().size)
        assertEquals(2, db.getPollList().awaitValue().size)
        assertEquals(3, db.getAllTasks().awaitValue().size)
    }
}
