/*
 * Stores an AuditResult for c1 with one own product and one competitor product, then opens
 * ViewAuditActivity with clientId and clientName. It checks the audit card and its value rows,
 * then exports. btnExport writes an .xlsx into the external files' excel folder, which is read
 * back with Apache POI. The open and share buttons then start ACTION_VIEW and an ACTION_SEND
 * chooser with the same content URI.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.ResultProduct
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import java.io.File

/** J18 and N6: a client's audit values on the dashboard, exported to an Excel file, opened and shared. */
@RunWith(RobolectricTestRunner::class)
class ViewAuditTest {

    @Test
    fun auditValuesAreShownAndExportedToAWorkbook() {
        seedDatabase()
        // As the audit screen stores it: Fresh Cola in stock, Rival Water (theirs) in stock
        DbServiceImpl().saveAuditResult(AuditResult(
            auditId = "au1", clientId = "c1", name = "Drinks shelf", statusEnum = StatusEnum.SAVED, statusText = "2/3",
            products = listOf(
                ResultProduct(id = "p1", auditId = "au1", available = true, face = 5.0, price = "12000", store = 7.0, is_ours = true),
                ResultProduct(id = "p3", auditId = "au1", available = true, face = 2.0, price = "9000", store = 1.5, is_ours = false)
            )
        )).await()

        val activity = Robolectric.buildActivity(
            ViewAuditActivity::class.java,
            Intent().putExtra("clientId", "c1").putExtra("clientName", "Bahor Market")
        ).setup().get()
        val audits = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // One card per stored audit result, so exactly one for au1.
        assertTrue(awaitMain { audits.childCount == 1 })
        assertEquals("Bahor Market", activity.title)
        val audit = audits.getChildAt(0)
        assertEquals("Drinks shelf", audit.findViewById<TextView>(R.id.audit_name).text)
        assertFalse(activity.findViewById<View>(R.id.no_data).isShown)
        val values = audit.findViewById<RecyclerView>(R.id.recycler_view_value)
        // The card's nested value list fills separately from the outer list, so it is awaited on
        // its own.
        assertTrue(awaitMain { values.childCount == 2 })
        val cola = values.getChildAt(0)
        // Price "12000" is shown grouped as "12,000". The face 5.0 and store 7.0 are shown without
        // decimals.
        assertEquals(listOf("Fresh Cola 1L", "5", "12,000", "7"),
            listOf(R.id.product_name, R.id.product_face, R.id.product_price, R.id.product_store)
                .map { cola.findViewById<TextView>(it).text.toString() })
        assertFalse(cola.findViewById<View>(R.id.product_sold).isShown)

        activity.findViewById<View>(R.id.btnExport).performClick()
        val open = activity.findViewById<View>(R.id.btnOpenExcelFile)
        // The export runs asynchronously; the open button appears once the file is written.
        assertTrue(awaitMain { open.isShown })
        // single() expects the excel folder to hold only this export.
        val file = File(activity.getExternalFilesDir(null), "excel").listFiles()!!.single()
        assertTrue(file.name.startsWith("Bahor Market ") && file.name.endsWith(".xlsx"))
        XSSFWorkbook(file).use { book ->
            val sheet = book.getSheet("Drinks shelf")
            // Reads a row's cells as strings, with null for a missing cell; lastCellNum is one
            // past the last cell's index.
            fun row(i: Int) = sheet.getRow(i).let { r -> (0 until r.lastCellNum).map { r.getCell(it)?.toString() } }
            // Row 0 holds the client name in column 1, row 1 the headers, and the products start
            // at row 2.
            assertEquals("Bahor Market", sheet.getRow(0).getCell(1).stringCellValue)
            assertEquals(listOf("№") + listOf(R.string.product_name, R.string.face, R.string.price, R.string.remainder).map { activity.getString(it) }, row(1))
            // POI's toString gives "1.0" for the numeric index cell. The store column keeps "1.5"
            // but drops the decimal of 7.0.
            assertEquals(listOf("1.0", "Fresh Cola 1L", "5", "12,000", "7"), row(2))
            assertEquals(listOf("2.0", "Rival Water 1.5L", "2", "9,000", "1.5"), row(3))
        }

        // Open and share hand the file to other apps through the FileProvider
        val app = shadowOf(RuntimeEnvironment.getApplication())
        open.performClick()
        val view = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Uri.encode escapes the spaces in the file name, so the name as written on disk would not
        // match the URI.
        assertEquals("content://uz.salesdoctor.sd_audit.provider/external_files/excel/" + Uri.encode(file.name), view.data.toString())
        activity.findViewById<View>(R.id.btnShareExcelFile).performClick()
        // Share starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent, streaming the
        // same content URI that open used.
        val share = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(view.data, share.getParcelableExtra(Intent.EXTRA_STREAM))
    }
}
