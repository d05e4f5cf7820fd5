/*
 * Opens the Redeem tab of a signed-in user and exercises its product list: the points shown,
 * filtering by name, selecting and deselecting, and placing an order through the confirmation and
 * result dialogs. openRedeem must run first in each test, since it sets the activity that the view
 * getters read and waits until the store is saved and three products are listed. Orders are
 * checked against the stub backend, and the dialogs are found through Robolectric's latest-dialog
 * tracking.
 */
package app.redeem

import android.app.AlertDialog
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.widget.Button
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news.ContentRun
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer

/**
 * The tall screen qualifier gives the list room to lay out every product row, which matters
 * because the tests count and index attached children rather than adapter items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class RedeemTabTest {

    @Before fun fresh() { StubServer.reset() }

    @After fun finish() { ContentRun.finish() }

    private lateinit var activity: MainActivity
    /**
     * These getters look the views up again on every access, so each read reflects the list as it
     * is currently laid out.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.redeem_items_recyclerView)
    private val names get() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.redeem_item_name_textView).text.toString() }
    private val placeOrder get() = activity.findViewById<Button>(R.id.redeem_btn_place_order)

    private fun openRedeem() {
        ContentRun.signIn()
        activity = ContentRun.launch()
        // The News tab's account sync saves the user's store, which Redeem reads; wait for it as a user would.
        ContentRun.await("store saved") { storeSaved("US-001") }
        activity.findViewById<android.view.View>(R.id.tab_redeem_button).performClick()
        ContentRun.await("products") { activity.findViewById<RecyclerView?>(R.id.redeem_items_recyclerView)?.childCount == 3 }
    }

    private fun select(name: String) {
        list.getChildAt(names.indexOf(name)).performClick()
        ContentRun.await("selection") { placeOrder.isEnabled }
    }

    /**
     * Polled repeatedly while the sync runs: until the database file and its store table exist,
     * opening or querying throws, and runCatching turns that into false so the wait goes on.
     */
    private fun storeSaved(id: String): Boolean = runCatching {
        SQLiteDatabase.openDatabase(activity.getDatabasePath("storage-database").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT COUNT(*) FROM StoreTable WHERE retailerLocationIdentifier = ?", arrayOf(id)).use { it.moveToFirst() && it.getInt(0) > 0 }
        }
    }.getOrDefault(false)

    /** Asks to order the selected product; returns the confirmation dialog. */
    private fun confirmation(): AlertDialog {
        placeOrder.performClick()
        ContentRun.await("confirmation") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Waits past the confirmation dialog. The latest dialog counts only when it is showing and has
     * a title other than the confirmation's, meaning the server's answer has replaced it.
     */
    private fun resultTitle(): String {
        ContentRun.await("result dialog") {
            ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowTitle(it) != "Confirm order" } == true
        }
        return shadowTitle(ShadowAlertDialog.getLatestAlertDialog())
    }

    private fun shadowTitle(dialog: AlertDialog) = org.robolectric.Shadows.shadowOf(dialog).title.toString()

    @Test
    fun theStoresProductsAreListedAndFilteredByName() {
        openRedeem()
        assertEquals("250", activity.findViewById<TextView>(R.id.redeem_pts_textView).text.toString())

        val search = activity.findViewById<SearchView>(R.id.redeem_searchBar)
        // Submitting is off, so the list must filter on the typed text alone; one product matches.
        search.setQuery("CAP", false)
        ContentRun.await("filtered list") { list.childCount == 1 }
        search.setQuery("", false)
        ContentRun.await("full list") { list.childCount == 3 }
        assertFalse(placeOrder.isEnabled)

        // Tapping the selected product again clears the selection.
        select(names[1])
        // Index 1 is the row just selected, since names lists children in display order.
        list.getChildAt(1).performClick()
        ContentRun.await("deselection") { !placeOrder.isEnabled }
    }

    @Test
    fun confirmingPlacesTheOrderForTheStoreAndCancellingLeavesTheListAsItWas() {
        openRedeem()
        val before = names

        select(before[0])
        // The negative button cancels, so no order reaches the backend and the list keeps its
        // order.
        confirmation().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ContentRun.await("cancel") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true }
        assertTrue(StubServer.backend.orders.isEmpty())
        assertEquals(before, names)

        val sku = list.getChildAt(0).findViewById<TextView>(R.id.redeem_item_sku_textView).text.toString()
        // The sku and cost are read from the first row before ordering, to compare with the placed
        // order and the new balance.
        val points = list.getChildAt(0).findViewById<TextView>(R.id.redeem_item_points_textView).text.toString().toInt()
        confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Order placed", resultTitle())
        // single fails on zero or several orders, so exactly one was placed.
        val placed = StubServer.backend.orders.single()
        assertEquals(sku, placed.sku)
        assertEquals("US-001", placed.retailerLocation)

        // Closing the dialog reloads the points.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val pts = activity.findViewById<TextView>(R.id.redeem_pts_textView)
        // The balance is the seeded 250 less the product's cost; a 100-point product would leave
        // 150.
        ContentRun.await("points after the order") { pts.text.toString() == (250 - points).toString() }
    }

    @Test
    fun anOrderTheServerRefusesShowsTheErrorDialog() {
        openRedeem()
        // The seed gives 250 points; the 500-point product is refused.
        val expensive = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.redeem_item_points_textView).text.toString() == "500" }
            .findViewById<TextView>(R.id.redeem_item_name_textView).text.toString()
        select(expensive)
        confirmation().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Order failed", resultTitle())
        assertTrue(StubServer.backend.orders.isEmpty())
    }
}
