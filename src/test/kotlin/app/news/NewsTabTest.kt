/*
 * Robolectric tests of the News tab, the first screen after launch. One test signs in for a store
 * whose bulletins the stub server returns and checks the grouped list, the sticky header
 * decoration, both surviving a trip to the background and back, and the page a tap opens. The
 * other test signs in for a store with no bulletins and waits for the empty view. rowTexts turns
 * each attached row into one string, headers and titles alike, so a single list comparison checks
 * the whole order.
 */
package app.news

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news.web.NewsWebViewFragment
import com.dorsavia.lanleren.R
import com.shuhart.stickyheader.StickyHeaderItemDecorator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class NewsTabTest {

    @Before fun fresh() { StubServer.reset() }

    @After fun finish() { ContentRun.finish() }

    /**
     * Only attached child rows are read, so the test depends on the tall screen set by the
     * qualifier.
     */
    private fun rowTexts(list: RecyclerView): List<String> = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        (row.findViewById<TextView>(R.id.list_item_section_text) ?: row.findViewById(R.id.ni_body_title)).text.toString()
    }

    @Test
    fun upcomingBulletinsAreGroupedUnderTheirStartDateAndATapOpensTheLink() {
        ContentRun.signIn()
        val activity = ContentRun.launch()
        val list = activity.findViewById<RecyclerView>(R.id.news_recyclerview)
        // Waits only for the first rows; the full order is compared right after.
        ContentRun.await("bulletins") { list.childCount > 0 }

        // Header text is built from today's date with the same pattern, so the seed's relative
        // dates line up. For example, plus = 1 gives tomorrow's weekday, month and day.
        fun day(plus: Long) = DateTimeFormatter.ofPattern("EEEE, MMMM d").format(LocalDate.now().plusDays(plus))
        // b4 has ended; b1 and b2 start tomorrow, b3 in five days; b6 started with b4 and still runs.
        assertEquals(listOf(day(1), "Spring range", "Service clinic", day(5), "Points weekend", day(-20), "Workshop month"), rowTexts(list))
        assertTrue((0 until list.itemDecorationCount).any { list.getItemDecorationAt(it) is StickyHeaderItemDecorator })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nlf_no_bulletins_dialog).visibility)

        // Back from the background, the list keeps one header decoration and a tap opens one page.
        ContentRun.started!!.pause().stop().restart().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After the restart there is still exactly one decoration, so none was added a second
        // time.
        assertEquals(1, list.itemDecorationCount)
        // Child 1 is the first bulletin, because child 0 is tomorrow's header.
        list.getChildAt(1).performClick()
        ContentRun.await("news web view") { ContentRun.current(activity) is NewsWebViewFragment }
        // Exactly one web view fragment, so the tap opened the page only once.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is NewsWebViewFragment })
        val webView = ContentRun.current(activity)!!.requireView().findViewById<WebView>(R.id.legals_webview)
        // The WebView shadow records the last URL loaded, which names the tapped bulletin.
        assertEquals("https://api.backend.example/bulletins/b1", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun withNoStoriesTheNoBulletinsViewShows() {
        // GB has no bulletins on the server.
        StubServer.backend.accounts.first { it.email == "staff@shop.example" }.retailerLocation = "GB-001"
        ContentRun.signIn(store = "GB-001", country = "GB")
        val activity = ContentRun.launch()

        ContentRun.await("no-bulletins view") {
            activity.findViewById<View>(R.id.nlf_no_bulletins_dialog).visibility == View.VISIBLE
        }
        // The list itself has no rows while the empty view shows.
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.news_recyclerview).childCount)
    }
}
