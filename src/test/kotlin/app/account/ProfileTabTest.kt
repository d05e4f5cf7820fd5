/*
 * Robolectric test of the Profile tab. Before each test it signs in against StubServer and seeds
 * name fields in the auth preferences. It then launches MainActivity, waits for the account sync
 * to store one store and one country in Room, and opens the tab. The first test checks the rows'
 * text and their header and arrow visibility after scrolling. It also checks the screens the rows
 * open, the support mail intent, and that picking another store is saved locally and reaches the
 * server. The second test runs under a German locale and checks the legal web view URL. Each step
 * waits through ContentRun.await on a condition.
 */
package app.account

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.lanleren.location.stores.SelectStoreFragment
import app.lanleren.store.StorageHelper
import app.legal.ui.LegalFragment
import app.legal.ui.LegalWebViewFragment
import app.location.LocationsFragment
import app.news.ContentRun
import app.profile.ProfileField
import app.role.RoleFragment
import app.scan.history.ScannedHistoryFragment
import app.scanner.ScannerType
import app.security.EncryptedPreferences
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import com.dorsavia.lanleren.storage.StorageDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The Profile tab's rows, what they open, sign-out, and the legal page. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    /**
     * This runs before each test: StubServer is reset, then the user signs in, then the first and
     * last name are written with commit so they are on disk before the activity starts.
     */
    @Before fun signedIn() {
        StubServer.reset()
        ContentRun.signIn()
        EncryptedPreferences(RuntimeEnvironment.getApplication()).encryptedPrefs.edit()
            .putString("firstName", "Sam").putString("lastName", "Staff").commit()
    }

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.account_recyclerView)

    /** Counts rows in the app's Room database file (the News tab's account sync fills it). */
    private fun count(sql: String): Int =
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), StorageDatabase::class.java, "storage-database").build()
            .let { db -> db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }.also { db.close() } }

    private fun openProfile(): MainActivity {
        val activity = ContentRun.launch()
        // Both counts must equal exactly 1, so a sync that duplicates rows keeps the wait going.
        ContentRun.await("account sync") {
            count("SELECT COUNT(*) FROM StoreTable WHERE retailerLocationIdentifier = 'US-001'") == 1 &&
                count("SELECT COUNT(*) FROM CountryTable WHERE twoLetterCode = 'US'") == 1
        }
        // The tab is clicked only after the sync, so the rows read synced data.
        activity.findViewById<View>(R.id.tab_profile_button).performClick()
        // Ready means the current screen is AccountFragment with a view, and the adapter reports
        // 10 rows.
        ContentRun.await("profile rows") { (ContentRun.current(activity) as? AccountFragment)?.view != null && list(activity).adapter?.itemCount == 10 }
        return activity
    }

    private fun row(activity: MainActivity, position: Int): View {
        // RecyclerView only creates holders for rows near the screen, so the row is scrolled into
        // view and awaited before its holder is read.
        list(activity).scrollToPosition(position)
        ContentRun.await("row $position") { list(activity).findViewHolderForAdapterPosition(position) != null }
        return list(activity).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps a row and returns the screen it opens, then goes back to the Profile tab. */
    private fun open(activity: MainActivity, field: ProfileField): Fragment {
        // field.code doubles as the adapter position of that field's row.
        row(activity, field.code).performClick()
        ContentRun.await("screen of $field") { ContentRun.current(activity) !is AccountFragment }
        val screen = ContentRun.current(activity)!!
        // popBackStackImmediate pops synchronously, so the wait below only covers the Profile view
        // being rebuilt.
        activity.supportFragmentManager.popBackStackImmediate()
        ContentRun.await("profile again") { ContentRun.current(activity) is AccountFragment && list(activity).adapter?.itemCount == 10 }
        return screen
    }

    @Test
    fun rowsShowTheAccountAndReopenThePickersTheHistoryAndSupport() {
        val activity = openProfile()
        // These are the expected data of all ten rows in adapter order; rows 5, 6 and 8 carry an
        // empty string.
        assertEquals(listOf("Sam Staff", "staff@shop.example", "United States", "Hill Cycles", "Sales, Manager", "", "",
            "support-us@shop.example", "", "2.2.0 (107778)"),
            (list(activity).adapter as AccountListAdapter).items.map { it.data })
        // Scrolled down and back up, only the section rows (0, 5, 7) show a title, and a reused row shows its arrow again.
        row(activity, 9)
        // After scrolling to row 9, this checks rows 1, 2, 3, 4, 6 and 8, so recycled holders are
        // among those inspected.
        assertTrue((1..8).filter { it != 5 && it != 7 }.none { row(activity, it).findViewById<View>(R.id.account_header_title).isShown })
        assertTrue(row(activity, ProfileField.COUNTRY.code).findViewById<View>(R.id.account_item_imageView).isShown)

        // open returns the screen and is back on Profile afterwards, so the next open can run at
        // once.
        val countries = open(activity, ProfileField.COUNTRY)
        assertTrue(countries is LocationsFragment)
        // The argument must be false when the picker is reached from Profile.
        assertFalse(countries.requireArguments().getBoolean("loginFlowBool"))
        assertTrue(open(activity, ProfileField.ROLE) is RoleFragment)
        val history = open(activity, ProfileField.ANGI_HISTORY)
        assertTrue(history is ScannedHistoryFragment)
        assertEquals(ScannerType.ANGI, history.requireArguments().getSerializable("scannerType"))

        // The support row starts an activity instead of pushing a fragment, so it is checked
        // through the shadow's started-activity record.
        row(activity, ProfileField.EMAIL.code).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The started intent is a chooser, and the mail intent sits inside it as EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support-us@shop.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        // The store picker opened from Profile saves the new store and goes back to a new Profile.
        row(activity, ProfileField.STORE.code).performClick()
        ContentRun.await("store picker") { ContentRun.current(activity) is SelectStoreFragment }
        // Waits until the target store's row is laid out before tapping it.
        ContentRun.await("stores") { storeRow(activity, "Valley Bikes") != null }
        storeRow(activity, "Valley Bikes")!!.performClick()
        ContentRun.await("profile after store change") { ContentRun.current(activity) is AccountFragment }
        // The store change clears the back stack: the new Profile is its only screen.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        // The local store id is checked right away; the server side is checked by the wait below.
        assertEquals("US-002", StorageHelper(activity).getStore())
        // Waits until StubServer's account for the signed-in email records the new store, showing
        // that the POST users request arrived.
        ContentRun.await("POST users") { StubServer.backend.accounts.first { it.email == "staff@shop.example" }.retailerLocation == "US-002" }
    }

    /**
     * Searches the attached children of countries_list in the current screen; the result is null
     * until the list and the named row both exist.
     */
    private fun storeRow(activity: MainActivity, name: String): View? =
        ContentRun.current(activity)?.view?.findViewById<RecyclerView>(R.id.countries_list)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            ?.firstOrNull { it.findViewById<android.widget.TextView>(R.id.listItem_name_textView)?.text == name }

    @Test
    @Config(qualifiers = "de-rDE")
    fun legalPageOpensTheUrlForTheDevicesCountryAndLanguage() {
        // The de-rDE qualifier makes the device country DE and the language de, and the expected
        // URL path carries both.
        val activity = openProfile()
        row(activity, ProfileField.LEGAL.code).performClick()
        ContentRun.await("legal page") { ContentRun.current(activity) is LegalFragment }
        activity.findViewById<View>(R.id.legal_terms_of_use_label).performClick()
        ContentRun.await("legal web view") { ContentRun.current(activity) is LegalWebViewFragment }
        val webView = activity.findViewById<WebView>(R.id.legals_webview)
        // The shadow records the URL that was passed to the web view for loading.
        assertEquals("https://api.backend.example/legal/DE/de/terms-of-use", shadowOf(webView).lastLoadedUrl)
    }
}
