/*
 * Runs the camera scanning path of the add-bike flow from app start. The fake camera returns a
 * JPEG drawn here, text recognition reads a serial from it, and the confirm screen leads either to
 * the matching bikes or, for an edited unknown serial, to the family search. Other tests cover a
 * photo with no serial, which keeps the scanner showing its not-detected message, and a denied
 * camera permission, which goes to manual entry. Each test sets the permission and picture before
 * launching, so the scanner sees them when it opens.
 */
package app.scanner

import app.news.ContentRun
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.addbike.SerialNumberValidationFragment
import app.addbike.step.BikesResultsFragment
import app.bikes.family.SearchFamilyFragment
import app.bikes.scan.ScannedValidationFragment
import app.profile.MainSection
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import com.dorsavia.lanleren.android.views.EditTextWithError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import app.news.ContentRun.await

/**
 * Scanning a serial with the camera, from the app's start (App + MainActivity, the DI graph)
 * against the stub server. The camera hands over a JPEG this test draws; the serial is
 * read from it by the OCR engine.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerFlowTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        StubServer.reset()
        ContentRun.signIn()
        // The fake camera is registered after the reset in each test, before any activity starts.
        CameraOfTheRun.install(context)
    }

    @Test
    fun capturedSerialIsReadConfirmedAndValidated() {
        // Granting the permission up front means the scanner opens the camera instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        CameraOfTheRun.picture = photo("WSBC60412345")
        val activity = start()
        val scanner = openScanner(activity)
        // Paused and resumed without a stop, as while a system dialog shows: the camera stays usable.
        ContentRun.started!!.pause().resume()

        scanner.requireView().findViewById<View>(R.id.scanner_capture_btn).performClick()

        val confirm = await("the confirm screen") { current(activity) as? ScannedValidationFragment }
        val field = confirm.requireView().findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text)
        assertEquals("WSBC60412345", field.entryText.toString())
        // The confirm screen also shows the captured photo, so its image view must hold a
        // drawable.
        assertNotNull(confirm.requireView().findViewById<android.widget.ImageView>(R.id.scanned_validation_imageView).drawable)

        confirm.requireView().findViewById<View>(R.id.scanned_validation_next_btn).performClick()

        val results = await("the matching bikes") { current(activity) as? BikesResultsFragment }
        // The stub server answers the read serial with two bikes, which are passed to the results
        // screen in its data argument.
        assertEquals(2, results.requireArguments().getParcelableArrayList<android.os.Parcelable>("data")!!.size)
    }

    @Test
    fun editedUnknownSerialTakesTheGhostPath() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        CameraOfTheRun.picture = photo("WSBC60412345")
        val activity = start()
        openScanner(activity).requireView().findViewById<View>(R.id.scanner_capture_btn).performClick()
        val confirm = await("the confirm screen") { current(activity) as? ScannedValidationFragment }
        val field = confirm.requireView().findViewById<EditTextWithError>(R.id.enter_serial_number_edit_text)
        val next = confirm.requireView().findViewById<View>(R.id.scanned_validation_next_btn)

        // Changing the read serial to one the server does not know brings up a dialog asking to
        // verify it. Confirming takes the path that carries the serial as ghostSerial.
        field.setText("WSBC9999")
        next.performClick()
        val dialog = await("the verify dialog") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        val search = await("the family search") { current(activity) as? SearchFamilyFragment }
        assertEquals("WSBC9999", search.requireArguments().getString("ghostSerial"))
    }

    @Test
    fun pictureWithoutSerialShowsNotDetected() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Text that the scanner does not accept as a serial.
        CameraOfTheRun.picture = photo("HELLO 42")
        val activity = start()
        val scanner = openScanner(activity)

        scanner.requireView().findViewById<View>(R.id.scanner_capture_btn).performClick()

        val label = scanner.requireView().findViewById<TextView>(R.id.scan_not_detected_textView)
        await("the not-detected message") { label.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.lanleren_scanned_serial_not_detected), label.text.toString())
        // No screen is pushed, so the scanner stays current.
        assertTrue(current(activity) === scanner)
    }

    @Test
    fun deniedCameraGoesToManualEntry() {
        // No permission is granted here, so opening the scanner requests it, and the test can
        // answer that request by hand.
        val activity = start()
        openScanner(activity)
        val request = shadowOf(activity).lastRequestedPermission

        // The denial is delivered with the activity's own request code and permissions, as the
        // system would deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))

        await("manual entry") { current(activity) as? SerialNumberValidationFragment }
    }

    @After
    fun close() = ContentRun.finish()

    private fun start(): MainActivity = ContentRun.launch()

    /** Earn tab, then its "add bike" button. */
    private fun openScanner(activity: MainActivity): ScannerFragment {
        activity.navigateToTab(MainSection.EARN)
        ContentRun.earn(activity).requireView().findViewById<View>(R.id.earn_addbike_btn).performClick()
        return await("the scanner") { current(activity) as? ScannerFragment }
    }

    private fun current(activity: MainActivity): Fragment? = ContentRun.current(activity)

    /** A JPEG of a label with [text] on it, as the camera would take it. */
    private fun photo(text: String): ByteArray {
        // Black 110-point bold monospaced text on a white 1200 by 400 image, with its baseline at
        // y 240, gives large, high-contrast glyphs for recognition.
        val image = BufferedImage(1200, 400, BufferedImage.TYPE_INT_RGB)
        with(image.createGraphics()) {
            color = Color.WHITE
            fillRect(0, 0, image.width, image.height)
            color = Color.BLACK
            font = Font(Font.MONOSPACED, Font.BOLD, 110)
            drawString(text, 40, 240)
            // dispose releases the graphics context before the image is encoded.
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

}
