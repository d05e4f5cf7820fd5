/*
 * Robolectric tests of the Earn tab. openEarn sets the stub account's store, stores the same store
 * locally through ContentRun.signIn, launches MainActivity and taps the Earn tab. Each test then
 * waits on views filled from the stub server's answers. The local helper open() taps a button,
 * captures the fragment that replaces Earn, pops it and waits for Earn again, so several buttons
 * can be checked in one run. finish() after each test destroys the activity that ContentRun
 * launched.
 */
package app.earn

import android.view.View
import android.widget.TextView
import app.emailinput.EmailInputFragment
import app.lanleren.store.StorageHelper
import app.news.ContentRun
import app.scan.history.ScannedHistoryFragment
import app.scanner.ScannerFragment
import app.scanner.ScannerType
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The h1000dp qualifier gives these tests a 1000dp-tall screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class EarnTabTest {

    @Before fun fresh() { StubServer.reset() }

    @After fun finish() { ContentRun.finish() }

    private fun openEarn(store: String = "US-001"): MainActivity {
        // The server-side account gets its store first, then signIn stores the same store locally,
        // so both sides name one store.
        StubServer.backend.accounts.first { it.email == "staff@shop.example" }.retailerLocation = store
        ContentRun.signIn(store = store)
        val activity = ContentRun.launch()
        activity.findViewById<View>(R.id.tab_earn_button).performClick()
        // The tab switch is a fragment transaction run from the looper, so the test waits for
        // EarnFragment in the container.
        ContentRun.await("earn tab") { ContentRun.current(activity) is EarnFragment }
        return activity
    }

    /**
     * Reads a TextView's text as a String. An id missing from the layout throws here.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun pointsAndClaimCountsComeFromTheServerAndTheStoreConfigurationIsKept() {
        // US-002 asks for registrant confirmations.
        val activity = openEarn(store = "US-002")
        // Once the points show, the counts below are read without another wait.
        ContentRun.await("summary") { activity.text(R.id.earn_pts_textView) == "250" }
        // The seed's claims: bike registered + pending (the expired one does not count), one Angi registered.
        assertEquals(listOf("2", "1", "1", "1"), listOf(R.id.bike_scanned_pts_textView, R.id.bike_reg_pts_textView,
            R.id.angis_scanned_pts_textView, R.id.angis_reg_pts_textView).map { activity.text(it) })
        // Polled, because the stored flag may be written after the screen has filled.
        ContentRun.await("registrant support") { StorageHelper(activity).isRegistrantSupport() }
    }

    @Test
    fun theButtonsOpenTheScannerTheEmailInputAndThePendingHistory() {
        val activity = openEarn()
        // Returns whichever fragment the button opens, after popping it off again so the next
        // button starts from Earn.
        fun open(button: Int): androidx.fragment.app.Fragment? {
            activity.findViewById<View>(button).performClick()
            ContentRun.await("screen behind $button") { ContentRun.current(activity) !is EarnFragment }
            return ContentRun.current(activity).also {
                activity.supportFragmentManager.popBackStackImmediate()
                ContentRun.await<Boolean>("earn again") { ContentRun.current(activity) is EarnFragment }
            }
        }
        assertTrue(open(R.id.earn_addbike_btn) is ScannerFragment)
        assertTrue(open(R.id.earn_addangis_btn) is EmailInputFragment)
        // Tapping the count text, not a button, opens the history. The !! requires that some
        // fragment replaced Earn.
        val history = open(R.id.angis_reg_pts_textView)!!
        assertTrue(history is ScannedHistoryFragment)
        // Both arguments are serializable enums read back under their bundle keys.
        assertEquals(ScannerType.ANGI, history.requireArguments().getSerializable("scannerType"))
        assertEquals(ScannedHistoryFragment.HistoryType.PENDING, history.requireArguments().getSerializable("scannedHistoryType"))
    }
}
