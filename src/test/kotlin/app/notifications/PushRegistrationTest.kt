package app.notifications

import app.news.ContentRun
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import app.auth.forgotpassword.LandingFlowFragment
import app.lanleren.store.StorageHelper
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.dorsavia.lanleren.notifications.FirebasePushService
import org.json.JSONObject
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
import stubserver.StubServer
import app.news.ContentRun.await

/**
 * Issue 10, job 24: the push token the host hands over is registered, and signing out unregisters it first.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        StubServer.reset()
        ContentRun.signIn()
    }

    @Test
    fun newTokenIsRegisteredAndSignOutUnregistersItBeforeLoggingOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        handOver("push-token-1")
        Robolectric.buildService(FirebasePushService::class.java).create().get().onNewToken("push-token-1")

        val registration = await("the token registered") { StubServer.backend.pushRegistrations["push-token-1"] }
        assertEquals("android", registration.platform)
        assertEquals("staff@shop.example", registration.owner.email)

        activity.findViewById<View>(R.id.tab_profile_button).performClick()
        val rows = await("the profile rows") { activity.findViewById<RecyclerView>(R.id.account_recyclerView)?.takeIf { it.adapter!!.itemCount > 0 } }
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        await("the sign-out button") { rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1) }
            .itemView.findViewById<View>(R.id.account_btn_sign_out).performClick()

        await("the auth flow") { activity.supportFragmentManager.fragments.any { it is LandingFlowFragment } }
        assertNull(StubServer.backend.pushRegistrations["push-token-1"])
        val requests = StubServer.backend.requests
        assertTrue(requests.toString(), requests.indexOf("DELETE /push_registrations/push-token-1") in 0 until requests.indexOf("GET /rest/auth/logout"))
    }

    /**
     * What the messaging SDK does with a new token before onNewToken: it keeps it in FirebaseInstanceId's token
     * store (one per process, so reached through the instance's store when a test before this one made it).
     */
    private fun handOver(token: String) {
        val firebase = FirebaseApp.getInstance().applicationContext
        val store = FirebaseInstanceId::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val tokens = store?.javaClass?.declaredFields?.first { it.type == SharedPreferences::class.java }
            ?.apply { isAccessible = true }?.get(store) as SharedPreferences?
            ?: firebase.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        val versionCode = firebase.packageManager.getPackageInfo(firebase.packageName, 0).versionCode
        tokens.edit {
            putString("|T|" + firebase.getString(R.string.gcm_defaultSenderId) + "|*", JSONObject()
                .put("token", token).put("appVersion", versionCode.toString()).put("timestamp", System.currentTimeMillis()).toString())
        }
    }

}
