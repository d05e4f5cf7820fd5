/*
 * Robolectric tests that put the stub server into one of three modes through system properties,
 * start MainActivity signed in, and wait for the matching AlertDialog. Each test sets its
 * stubserver property before start(), so the very first response is already in that mode.
 * clearSettings() removes all three properties afterwards. awaitDialog polls the shadow's latest
 * dialog until one with the wanted message is showing. idleFor drains the main looper for a fixed
 * span of wall-clock time so that late answers can arrive.
 */
package app.dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import app.auth.forgotpassword.LandingFlowFragment
import app.lanleren.store.StorageHelper
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.Backend
import stubserver.StubServer
import app.news.ContentRun
import app.news.ContentRun.await

/**
 * The server's update prompts (suggested_update header, 426) and its time-out (504).
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {

    /**
     * Read on every use, so each access gets the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A fresh helper on each access, over the same application the activity runs in, so assertions
     * see what the activity stored.
     */
    private val storage get() = StorageHelper(context)

    @Before
    fun signedIn() {
        // Reset comes first because signIn takes its token and session from StubServer.backend,
        // and it must get them from the fresh backend.
        StubServer.reset()
        ContentRun.signIn()
    }

    @After
    fun clearSettings() {
        // System properties live for the whole JVM, so a mode left set here would carry over into
        // later tests.
        listOf("suggestedUpdateBelow", "forcedUpdateBelow", "backendTimesOut").forEach { System.clearProperty("stubserver.$it") }
    }

    // Soft prompt: "later" snoozes it for a day; no second prompt until the snooze ends, then the snooze prompt.
    @Test
    fun suggestedUpdatePromptsOnceUntilTheSnoozeEnds() {
        // Set before start() so the first answer already carries the suggestion.
        System.setProperty("stubserver.suggestedUpdateBelow", "2.3.0")
        val activity = start()

        val soft = awaitDialog(R.string.automatic_update_soft_msg)
        // The negative button of the first prompt is the one that stores the reminder time checked
        // below.
        soft.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Two answers at once may each put the prompt up, on a device too: "later" on each one.
        idleFor(500)
        // Every dialog that is still showing gets the click, not just the latest one, so no copy
        // stays up.
        ShadowAlertDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }
            .forEach { it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
        // The check uses 23 hours, which is 23 * 3_600_000 = 82,800,000 ms, leaving slack below a
        // full day.
        await("the snooze") { storage.updateReminderTime() > System.currentTimeMillis() + 23 * 3_600_000L }

        // Clears the shadow's dialog record, so getLatestAlertDialog() below returns null unless a
        // new dialog opens.
        ShadowAlertDialog.reset()
        // Counting before the tab switch means that more than seen + 1 requests proves at least
        // two answers arrived during the snooze.
        val seen = StubServer.backend.requests.size
        activity.findViewById<View>(R.id.tab_earn_button).performClick()
        await("more answers with the header") { StubServer.backend.requests.size > seen + 1 }
        idleFor(500)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // Moves the stored time check one millisecond into the past. The next answer with the
        // header is then expected to prompt again.
        storage.setTimeCheck(System.currentTimeMillis() - 1)
        activity.findViewById<View>(R.id.tab_redeem_button).performClick()
        val snooze = awaitDialog(R.string.automatic_update_soft_msg)
        // The button label is what tells this prompt apart from the first one.
        assertEquals(context.getString(R.string.automatic_update_not_now_btn), snooze.getButton(DialogInterface.BUTTON_NEGATIVE).text)
    }

    // Forced prompt: Back does not close it; its log-out button unregisters the push token and signs the user out.
    @Test
    fun forcedUpdateLogOutSignsTheUserOut() {
        System.setProperty("stubserver.forcedUpdateBelow", "2.3.0")
        // Puts push-token-2 where the messaging SDK keeps its token, so the app treats it as its
        // current token.
        ContentRun.handOver("push-token-2")
        // and registered, as an earlier run of the app left it
        StubServer.backend.pushRegistrations["push-token-2"] = Backend.PushRegistration(StubServer.backend.accounts.first { it.email == "staff@shop.example" }, "android")
        val activity = start()

        val forced = awaitDialog(R.string.automatic_update_forced_msg)
        assertEquals(context.getString(R.string.log_out), forced.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        forced.onBackPressed()
        assertTrue("Back leaves the forced prompt up", forced.isShowing)
        forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        await("the auth flow") { activity.supportFragmentManager.fragments.any { it is LandingFlowFragment } }
        val requests = StubServer.backend.requests
        // The index must be at least 0, so the DELETE was sent, and it must come before the
        // logout's index. On failure the full request list is the message.
        assertTrue(requests.toString(), requests.indexOf("DELETE /push_registrations/push-token-2") in 0 until requests.indexOf("GET /rest/auth/logout"))
        assertTrue(StubServer.backend.sessions.isEmpty())
    }

    // 504: the timed-out dialog, dismissed by OK.
    @Test
    fun backendTimeOutShowsTheTimedOutDialog() {
        // Set before start() so the first request already gets the time-out answer.
        System.setProperty("stubserver.backendTimesOut", "true")
        start()

        val timedOut = awaitDialog(R.string.timed_out_msg)
        // The title is read through the shadow because the dialog gives no public getter for it.
        assertEquals(context.getString(R.string.timed_out_title), shadowOf(timedOut).title)
        timedOut.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polled rather than checked at once, because the dismissal may still be queued on the
        // looper.
        await("the dialog closed") { !timedOut.isShowing }
    }

    /**
     * setup() runs create, start, postCreate, resume and visible. Unlike ContentRun.launch(), it
     * does not record the controller.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The dialog must be showing and have exactly this message, so a closed or older dialog in the
     * shadow never ends the wait. A null result keeps ContentRun.await polling.
     */
    private fun awaitDialog(message: Int): AlertDialog = await(context.getString(message)) {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)
            ?.takeIf { it.isShowing && shadowOf(it).message == context.getString(message) }
    }


    /**
     * Idles repeatedly for a span of time instead of once, because answers from background threads
     * post to the looper later.
     */
    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        // The 20 ms sleep between drains gives the network threads time to run.
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

}
