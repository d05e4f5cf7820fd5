/*
 * Robolectric tests of the first-run setup flow for an account with no store. Each test signs in
 * as the stub server's newcomer, clears the shared preferences so that setup starts over, launches
 * MainActivity and walks the country, store and role pickers. rows() reads the laid-out, labelled
 * rows of a list in the current fragment, and tap() waits for a row with a given label and clicks
 * it. pickCountry and pickStore chain these steps so each test begins at its own picker. Results
 * are checked on screen, on the stub backend's account, and in shared preferences, StorageHelper
 * and Room.
 */
package app.location

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.lanleren.location.stores.SelectStoreFragment
import app.lanleren.store.StorageHelper
import app.news.ContentRun
import app.news.NewsFragment
import app.role.RoleFragment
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
import stubserver.StubServer

/** The setup flow (country, store, roles) from the program's start for an account without a store. */
@RunWith(RobolectricTestRunner::class)
class StoreSetupTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each use, so it reads the account held by the backend after the reset.
     */
    private val newcomer get() = StubServer.backend.accounts.first { it.email == "new@shop.example" }

    @Before fun signedInWithoutSetup() {
        StubServer.reset()
        ContentRun.signIn(email = "new@shop.example")
        // Runs after signIn, and commit() writes at once, so the file is empty before the activity
        // launches.
        context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /**
     * Only attached child views count, and rows whose label is missing or empty are dropped. While
     * the fragment has no view or list, the result is an empty list.
     */
    private fun rows(activity: MainActivity, list: Int, text: Int): List<View> =
        ContentRun.current(activity)?.view?.findViewById<RecyclerView>(list)
            ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()
            .filter { it.findViewById<TextView>(text)?.text?.isNotEmpty() == true }

    private fun tap(activity: MainActivity, list: Int, text: Int, label: String) {
        // Waits for the row, because rows appear only after the server answers, then looks it up
        // again to click it.
        ContentRun.await("row $label") { rows(activity, list, text).any { it.findViewById<TextView>(text).text == label } }
        rows(activity, list, text).first { it.findViewById<TextView>(text).text == label }.performClick()
    }

    private fun pickCountry(): MainActivity {
        val activity = ContentRun.launch()
        ContentRun.await("country picker") { ContentRun.current(activity) is LocationsFragment }
        tap(activity, R.id.countries_list, R.id.txt_view, "United States")
        ContentRun.await("store picker") { ContentRun.current(activity) is SelectStoreFragment }
        return activity
    }

    /**
     * The store list also uses the countries_list id, with listItem_name_textView as its label.
     */
    private fun pickStore(): MainActivity = pickCountry().also { activity ->
        tap(activity, R.id.countries_list, R.id.listItem_name_textView, "Hill Cycles")
        ContentRun.await<Boolean>("role picker") { ContentRun.current(activity) is RoleFragment }
    }

    @Test
    fun countryPickerListsTheServersCountriesSavesThemAndOpensTheStorePicker() {
        val activity = ContentRun.launch()
        // Three countries is the stub server's full set, so waiting for that size means the whole
        // answer is shown.
        ContentRun.await("countries") { rows(activity, R.id.countries_list, R.id.txt_view).size == 3 }
        assertEquals(listOf("Germany", "United Kingdom", "United States"),
            rows(activity, R.id.countries_list, R.id.txt_view).map { it.findViewById<TextView>(R.id.txt_view).text.toString() })
        // A second Room instance opened on the app's database file by name, used to read back what
        // the country picker saved.
        val db = Room.databaseBuilder(context, StorageDatabase::class.java, "storage-database").build()
        ContentRun.await("countries in Room") {
            // Collects the twoLetterCode values in sorted order and keeps polling until they equal
            // the server's three codes.
            db.openHelper.readableDatabase.query("SELECT twoLetterCode FROM CountryTable ORDER BY twoLetterCode")
                .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() } == listOf("DE", "GB", "US")
        }
        db.close()

        tap(activity, R.id.countries_list, R.id.txt_view, "United States")
        ContentRun.await("store picker") { ContentRun.current(activity) is SelectStoreFragment }
        // The chosen country is kept as searchCountryCode in shared preferences.
        assertEquals("US", context.getSharedPreferences("leadoutapp", Context.MODE_PRIVATE).getString("searchCountryCode", null))
    }

    @Test
    fun storePickerListsTheCountrysStoresAndRegistersTheChosenOne() {
        val activity = pickCountry()
        ContentRun.await("stores") { rows(activity, R.id.countries_list, R.id.listItem_name_textView).size == 2 }
        assertEquals(listOf("Hill Cycles", "Valley Bikes"), rows(activity, R.id.countries_list, R.id.listItem_name_textView)
            .map { it.findViewById<TextView>(R.id.listItem_name_textView).text.toString() })

        tap(activity, R.id.countries_list, R.id.listItem_name_textView, "Hill Cycles")
        ContentRun.await<Boolean>("role picker") { ContentRun.current(activity) is RoleFragment }
        // The store reaches the server as a change to the account's retailerLocation, which the
        // test waits for.
        ContentRun.await("POST users") { newcomer.retailerLocation == "US-001" }
        val prefs = StorageHelper(context)
        assertEquals("US-001", prefs.getStore())
        assertEquals("US", prefs.getCountry())
        // The setup status stays empty until the roles have been saved.
        assertTrue(prefs.isSetupStatusEmpty())
    }

    @Test
    fun rolePickerSavesTheChosenRolesSetsUpAndOpensNews() {
        val activity = pickStore()
        val save = activity.findViewById<Button>(R.id.role_save_btn)
        // The save button is read before the roles load and stays disabled until a role is picked.
        ContentRun.await("roles") { rows(activity, R.id.role_recyclerView, R.id.role_label_textView).size == 3 }
        assertFalse(save.isEnabled)
        tap(activity, R.id.role_recyclerView, R.id.role_label_textView, "Mechanic")
        ContentRun.await("save enabled") { save.isEnabled }

        save.performClick()
        ContentRun.await("news tab") { ContentRun.current(activity) is NewsFragment }
        // On the server, roles are kept as ids, so picking Mechanic stores the set {2} on the
        // account.
        assertEquals(setOf(2), newcomer.roles)
        val prefs = StorageHelper(context)
        // Locally, the roles are kept as their label text.
        assertEquals("Mechanic", prefs.getRoles())
        assertFalse(prefs.isSetupStatusEmpty())
    }
}
