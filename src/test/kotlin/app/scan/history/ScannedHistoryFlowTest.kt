/*
 * Starts the app signed in, opens the scanned-history screen from one of the Earn tab's counters,
 * and checks what each status tab lists, what a row's detail screen shows and where tapping detail
 * rows leads. Rows are read through view holders, so the recycler helpers measure and lay out each
 * list at a fixed size before reading; otherwise unbound positions come back null. Tab clicks idle
 * the main looper, so assertions made right after them see the updated list.
 */
package app.scan.history

import app.news.ContentRun
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.emailinput.EmailInputFragment
import app.history.detail.HistoryDetailFragment
import app.profile.MainSection
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.Backend
import stubserver.StubServer
import app.news.ContentRun.await

/**
 * The scanned history and its detail screen, from the app's start (App + MainActivity, the DI
 * graph) against the stub server's claims of staff@shop.example.
 */
@RunWith(RobolectricTestRunner::class)
class ScannedHistoryFlowTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        // Each test starts from a freshly reset backend with a stored session. The extra claim in
        // the first test is added after this reset and before launch, so the first load includes
        // it.
        StubServer.reset()
        ContentRun.signIn()
    }

    @Test
    fun bikeTabsFilterByStatusAndARowOpensItsDetail() {
        // A newer pending claim, which the server answers last (in the order the claims were made).
        val pending = StubServer.backend.claims.first { it.fields["registration_number"] == "WSBC50000002" }
        // The fields are copied into a new map so the original claim keeps its own values. Only
        // the id, serial and creation time change, so status and owner stay the same.
        StubServer.backend.claims += Backend.Claim(pending.owner, LinkedHashMap(pending.fields).apply {
            put("id", "9"); put("registration_number", "WSBC50000009"); put("created_at", "2099-01-01T00:00:00Z") })
        val activity = start()
        val history = openHistory(activity, R.id.bike_scanned_pts_textView)

        // The newer claim is expected first even though the server lists it last, so the screen is
        // expected to order rows newest first.
        assertEquals(listOf("Serial #: WSBC50000009", "Serial #: WSBC50000002"), await("pending bikes") { rows(history).takeIf { it.isNotEmpty() } })
        history.click(R.id.btn_history_registered)
        assertEquals(listOf("Serial #: WSBC50000001"), rows(history))
        history.click(R.id.btn_history_expired)
        assertEquals(listOf("Serial #: WSBC50000003"), rows(history))

        history.click(R.id.btn_history_registered)
        // Position 0 of the registered tab is its only row. recycler lays the list out, so the
        // holder is bound and the non-null assertion holds.
        recycler(history).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = await("the detail screen") { current(activity) as? HistoryDetailFragment }
        val values = await("the detail rows") { detailRows(detail).takeIf { it.isNotEmpty() } }
        assertEquals("Ria Rider", values["Customer Name"])
        assertEquals("ria@rider.example", values["Customer Email"])
        assertEquals("ALLEZ SPORT 54", values["Model"])
        assertEquals("WSBC50000001", values["Serial Number"])
        assertEquals("Hill Cycles", values["Store"])
        assertEquals("Sam Staff", values["Employee"])
        assertEquals("1", values["Points"])
        assertEquals("Registered", values["Status"])

        // The status row opens an info dialog whose message is the bike status explanation; the
        // dialog is closed with its positive button before the next row is tapped.
        detailRow(detail, "Status").performClick()
        val info = await("the status info") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertEquals(context.getString(R.string.history_info_status_bike), shadowOf(info).message.toString())
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        detailRow(detail, "Customer Email").performClick()
        val email = await("the email input") { current(activity) as? EmailInputFragment }
        // The email row hands the customer's email and the claim id to the email input screen as
        // arguments.
        assertEquals("ria@rider.example", email.requireArguments().getString("prePopulatedEmail"))
        assertEquals("1", email.requireArguments().getString("registrationClaimId"))
    }

    @Test
    fun emptyAngiTabShowsItsCallToAction() {
        val activity = start()
        val history = openHistory(activity, R.id.angis_scanned_pts_textView)

        val information = history.requireView().findViewById<View>(R.id.history_information_view)
        await("the empty pending tab") { information.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.history_information_no_angis_pending_title),
            history.requireView().findViewById<TextView>(R.id.history_information_title).text.toString())
        assertEquals(context.getString(R.string.lanleren_earn_addangi_card),
            history.requireView().findViewById<TextView>(R.id.history_information_btn).text.toString())

        history.click(R.id.btn_history_registered)
        // Once a tab has rows, the information view is made invisible, which keeps its layout
        // space rather than removing it.
        assertEquals(View.INVISIBLE, information.visibility)
        assertEquals(listOf("ria@rider.example"), rows(history))

        history.click(R.id.btn_history_expired)
        history.click(R.id.history_information_btn)
        await("the Angi email input") { current(activity) as? EmailInputFragment }
    }

    @After
    fun close() = ContentRun.finish()

    private fun start(): MainActivity = ContentRun.launch()

    /** Earn tab, then one of its history counters. */
    private fun openHistory(activity: MainActivity, counter: Int): ScannedHistoryFragment {
        activity.navigateToTab(MainSection.EARN)
        ContentRun.earn(activity).requireView().findViewById<View>(counter).performClick()
        return await("the history") { current(activity) as? ScannedHistoryFragment }
    }

    private fun current(activity: MainActivity): Fragment? = ContentRun.current(activity)

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        // Idling runs the work the click posted to the main thread, so callers can assert right
        // away.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun recycler(history: ScannedHistoryFragment): RecyclerView =
        history.requireView().findViewById<RecyclerView>(R.id.history_recycler_view).apply {
            // A fixed 1080 by 1920 size makes the list bind a holder for each visible position.
            // Rows beyond that height would come back null and fail the non-null assertion.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }

    /** The detail line of each history row shown. */
    private fun rows(history: ScannedHistoryFragment): List<String> {
        val list = recycler(history)
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.history_item_detail).text.toString()
        }
    }

    private fun detailList(detail: HistoryDetailFragment): RecyclerView =
        detail.requireView().findViewById<RecyclerView>(R.id.shi_recycler_view).apply {
            // The detail list gets 5000 pixels of height so all its label rows are bound at once.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 5000)
        }

    /** Label to value of the detail rows shown. */
    private fun detailRows(detail: HistoryDetailFragment): Map<String, String> {
        val list = detailList(detail)
        // associate keeps the last value if two rows share a label.
        return (0 until list.adapter!!.itemCount).associate {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.shi_row_label).text.toString() to row.findViewById<TextView>(R.id.shi_row_value).text.toString()
        }
    }

    private fun detailRow(detail: HistoryDetailFragment, label: String): View {
        val list = detailList(detail)
        // first throws when no row has the label, which fails the test at the lookup.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.shi_row_label).text.toString() == label }
    }

}
