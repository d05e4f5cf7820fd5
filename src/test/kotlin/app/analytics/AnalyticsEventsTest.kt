package app.analytics

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountListAdapter
import app.lanleren.store.StorageHelper
import app.profile.ProfileField
import app.security.EncryptedPreferences
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import com.google.android.gms.measurement.AppMeasurementService
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer

/**
 * Issue 10, job 26: events the app logs reach the analytics SDK through FirebaseEventTracker, with their
 * parameters. The SDK's own debug log ("Logging event: ...", tag FA at VERBOSE) shows what it processed.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun measurementServiceBound() {
        StubServer.reset()
        // The SDK hands events to its in-process AppMeasurementService; the host binds it as Android would.
        val intent = Intent("com.google.android.gms.measurement.START").setClass(context, AppMeasurementService::class.java)
        val service = Robolectric.buildService(AppMeasurementService::class.java, intent).create().get()
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(context, AppMeasurementService::class.java), service.onBind(intent))
    }

    // A failed token refresh (auth_cognito_refresh_failure, error_code) and contact support (contact_support).
    @Test
    fun refreshFailureAndContactSupportReachAnalytics() {
        System.setProperty("stubserver.tokenLifetimeSeconds", "10")
        val (token, session) = StubServer.backend.signIn("staff@shop.example")
        System.clearProperty("stubserver.tokenLifetimeSeconds")
        EncryptedPreferences(context).encryptedPrefs.edit {
            putString("Jordan Example", token)
            putString("refreshToken", "a-refresh-token-the-server-never-gave")
            putLong("tokenExpiration", session.expiresAt)
        }
        StorageHelper(context).apply { setCountry("US"); setStore("US-001"); setSetupStatus("true") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val refreshFailure = awaitLogged("auth_cognito_refresh_failure")
        assertTrue(refreshFailure, refreshFailure.contains("error_code=401"))

        activity.findViewById<View>(R.id.tab_profile_button).performClick()
        val rows = await("the profile rows") { activity.findViewById<RecyclerView>(R.id.account_recyclerView)?.takeIf { it.adapter!!.itemCount > 0 } }
        val adapter = rows.adapter as AccountListAdapter
        val email = (0 until adapter.itemCount).first { adapter.items[it].type == ProfileField.EMAIL }
        rows.scrollToPosition(email)
        await("the contact support row") { rows.findViewHolderForAdapterPosition(email) }.itemView.performClick()
        awaitLogged("contact_support")
    }

    private fun awaitLogged(event: String): String = await(event) {
        ShadowLog.getLogsForTag("FA").map { it.msg }.firstOrNull { it.startsWith("Logging event: origin=app,name=$event,") }
    }

    /** Runs the main looper until [value] gives a result (or true), for at most 15 s. */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }
}
