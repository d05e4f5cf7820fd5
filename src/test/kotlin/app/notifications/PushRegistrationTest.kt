/*
 * Drives a full activity with a signed-in session against the stub server and checks push
 * registration end to end. A token reported through the push service's new-token callback must
 * appear in the backend's registrations, tied to the signed-in user. Signing out from the profile
 * tab must then remove it, and the request log must show the unregister call was sent before the
 * logout call.
 */
package app.notifications

import app.news.ContentRun
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.auth.forgotpassword.LandingFlowFragment
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import com.dorsavia.lanleren.notifications.FirebasePushService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import app.news.ContentRun.await
import app.news.ContentRun.handOver

/**
 * The push token the host hands over is registered, and signing out unregisters it first.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    @Before
    fun signedIn() {
        // Reset before signing in, so the session is created in an empty backend and no
        // registration from an earlier test survives.
        StubServer.reset()
        ContentRun.signIn()
    }

    @Test
    fun newTokenIsRegisteredAndSignOutUnregistersItBeforeLoggingOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        handOver("push-token-1")
        // The service is built directly and its callback called by hand, standing in for the push
        // provider delivering a fresh token.
        Robolectric.buildService(FirebasePushService::class.java).create().get().onNewToken("push-token-1")

        val registration = await("the token registered") { StubServer.backend.pushRegistrations["push-token-1"] }
        assertEquals("android", registration.platform)
        assertEquals("staff@shop.example", registration.owner.email)

        activity.findViewById<View>(R.id.tab_profile_button).performClick()
        val rows = await("the profile rows") { activity.findViewById<RecyclerView>(R.id.account_recyclerView)?.takeIf { it.adapter!!.itemCount > 0 } }
        // The sign-out button sits in the last row; scrolling there lets the list bind that row's
        // view holder, which the next wait polls for.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        await("the sign-out button") { rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1) }
            .itemView.findViewById<View>(R.id.account_btn_sign_out).performClick()

        await("the auth flow") { activity.supportFragmentManager.fragments.any { it is LandingFlowFragment } }
        assertNull(StubServer.backend.pushRegistrations["push-token-1"])
        assertTrue(StubServer.backend.sessions.isEmpty())
        val requests = StubServer.backend.requests
        // Passes only when the unregister request comes before the logout. With unregister at 3
        // and logout at 5, 3 lies in 0 until 5. A missing unregister gives -1 and a missing logout
        // gives the empty range 0 until -1, so both fail.
        assertTrue(requests.toString(), requests.indexOf("DELETE /push_registrations/push-token-1") in 0 until requests.indexOf("GET /rest/auth/logout"))
    }
}
