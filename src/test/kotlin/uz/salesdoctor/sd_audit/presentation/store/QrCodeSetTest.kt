/*
 * Drives the QR scan screen by feeding it a synthetic camera preview frame that shows a code, then
 * checks what the app does with the decoded text. With a clientId and checkQrCode false, a valid
 * code appears in a dialog, and confirming moves the code from the client that had it to the given
 * one. With checkQrCode true, the code opens the visit of the client that has it. A code without
 * the accepted prefix gives an invalid-code dialog.
 */
package uz.salesdoctor.sd_audit.presentation.store

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Camera
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.awaitStartedActivity
import uz.salesdoctor.sd_audit.deprecated_lib.zxingscannerview.ZXingScannerView
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.presentation.detail.ClientInfoActivity
import uz.salesdoctor.sd_audit.presentation.store_point.qrcode.QrCodeSetActivity

/** J20: the camera (the host's part) shows a QR code; the app decodes it and attaches or finds. */
@RunWith(RobolectricTestRunner::class)
class QrCodeSetTest {

    /**
     * Before each test this seeds a session, grants the camera permission and registers camera 0,
     * so the scanner can open a camera under Robolectric.
     */
    @Before
    fun camera() {
        StoreSeed.session()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
    }

    /**
     * Starts the scan screen with the extras that choose its mode.
     */
    private fun scan(extras: Intent.() -> Unit): QrCodeSetActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), QrCodeSetActivity::class.java).apply(extras)
        return Robolectric.buildActivity(QrCodeSetActivity::class.java, intent).setup().get()
    }

    /** A preview frame (NV21: the luminance plane, then chroma) of the camera looking at [text]. */
    private fun show(activity: QrCodeSetActivity, text: String) {
        // The scanner is the content view's first child, and its private camera field is read by
        // reflection to reach the camera whose preview callback is invoked.
        val scanner = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ZXingScannerView
        val camera = ZXingScannerView::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scanner) as Camera
        val size = 240
        // Makes the camera's reported preview size agree with the 240 by 240 frame built below.
        camera.parameters = camera.parameters.apply { setPreviewSize(size, size) }
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // NV21 needs size*size luminance bytes plus half as many chroma bytes, so 240 * 240 * 3 /
        // 2 = 86400. Every byte starts at 128, which leaves the chroma neutral.
        val frame = ByteArray(size * size * 3 / 2) { 128.toByte() }
        // Dark modules become luminance 0 and light ones 255, row by row; matrix[x, y] takes the
        // column first.
        for (y in 0 until size) for (x in 0 until size) frame[y * size + x] = if (matrix[x, y]) 0 else 255.toByte()
        shadowOf(camera).invokePreviewCallback(frame)
    }

    private fun resultDialog(): AlertDialog {
        assertTrue(awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun scannedCodeIsAttachedToTheClientAndTakenFromAnother() {
        val code = "http://q.example/t/7741"
        StoreSeed.clients(StoreSeed.client("c1", "Bahor Market", "1"), StoreSeed.client("c2", "Navruz Mini", "2", barCode = code))
        val activity = scan { putExtra("clientId", "c1"); putExtra("checkQrCode", false) }
        show(activity, code)

        val dialog = resultDialog()
        assertEquals(code, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val back = awaitStartedActivity()!!
        assertEquals(ClientInfoActivity::class.java.name, back.component!!.className)
        assertEquals("c1", back.getStringExtra("clientId"))
        // The code is cleared from c2 asynchronously, so this is polled; both clients must then be
        // flagged as changed.
        assertTrue(awaitMain { StoreSeed.stored("c2").bar_code == "" })
        assertEquals(code, StoreSeed.stored("c1").bar_code)
        assertTrue(StoreSeed.stored("c1").hasChanges && StoreSeed.stored("c2").hasChanges)
    }

    @Test
    fun scannedCodeFindsItsClient() {
        val code = "http://q.example/t/7741"
        StoreSeed.clients(StoreSeed.client("c1", "Bahor Market", "1"), StoreSeed.client("c2", "Navruz Mini", "2", barCode = code))
        val activity = scan { putExtra("checkQrCode", true) }
        show(activity, code)

        val visit = awaitStartedActivity()!!
        assertEquals(ClientDetailActivity::class.java.name, visit.component!!.className)
        assertEquals("c2", visit.getStringExtra("clientId"))
    }

    @Test
    fun codeWithoutThePrefixIsInvalid() {
        val activity = scan { putExtra("clientId", "c1"); putExtra("checkQrCode", false) }
        show(activity, "http://other.example/t/7741")

        val dialog = resultDialog()
        assertEquals(activity.getString(R.string.invalid_qr_code), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(activity.getString(R.string.exit), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }
}
