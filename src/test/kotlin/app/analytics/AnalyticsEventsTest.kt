/*
 * Checks that a failed token refresh at app start reaches FirebaseAnalytics.logEvent with its
 * error code. A Robolectric shadow replaces logEvent and records each event name and bundle in a
 * shared list, which fresh clears together with the stub server. The test seeds a session that is
 * near expiry with a refresh token the server never issued. It then marks setup complete, launches
 * MainActivity and waits for the event.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import app.lanleren.store.StorageHelper
import app.security.EncryptedPreferences
import com.dorsavia.lanleren.android.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubserver.StubServer
import app.news.ContentRun.await

/**
 * Events the app logs reach the analytics SDK (FirebaseAnalytics.logEvent) through
 * FirebaseEventTracker, with their parameters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnalyticsEventsTest.LoggedEvents::class], instrumentedPackages = ["com.google.firebase.analytics"])
class AnalyticsEventsTest {

    /** Records what reaches the SDK's logEvent, as the SDK's debug view would show it. */
    @Implements(FirebaseAnalytics::class)
    class LoggedEvents {
        /**
         * Replaces the SDK's logEvent in the instrumented com.google.firebase.analytics package,
         * so calls land in the list instead.
         */
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            events += name to params
        }

        companion object {
            /**
             * A companion list shared by all shadow instances. It outlives each test, so fresh
             * clears it.
             */
            val events = mutableListOf<Pair<String, Bundle?>>()
        }
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun fresh() {
        StubServer.reset()
        LoggedEvents.events.clear()
    }

    // A failed token refresh reaches the SDK as auth_cognito_refresh_failure with its error_code.
    @Test
    fun refreshFailureReachesAnalyticsWithItsCode() {
        // Close to expiry, so the first request refreshes it; the server never gave this refresh token.
        System.setProperty("stubserver.tokenLifetimeSeconds", "25")
        // With the 25-second lifetime, the session is close to expiry and the first request
        // refreshes it. The property is cleared right after, so later sign-ins use the default
        // lifetime.
        val (token, session) = StubServer.backend.signIn("staff@shop.example")
        System.clearProperty("stubserver.tokenLifetimeSeconds")
        EncryptedPreferences(context).encryptedPrefs.edit {
            putString("Jordan Example", token)
            // The server never issued this refresh token, so the refresh fails, and the event must
            // carry error_code 401.
            putString("refreshToken", "a-refresh-token-the-server-never-gave")
            putLong("tokenExpiration", session.expiresAt)
        }
        // Country, store and a finished setup let the app go straight past store setup and send
        // requests.
        StorageHelper(context).apply { setCountry("US"); setStore("US-001"); setSetupStatus("true") }
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val refreshFailure = await("auth_cognito_refresh_failure") { logged("auth_cognito_refresh_failure") }
        assertEquals("401", refreshFailure.getString("error_code"))
    }

    /**
     * Returns an empty Bundle when the event was logged with null params. A logged event is then
     * non-null for await, while an event never logged stays null.
     */
    private fun logged(name: String): Bundle? = LoggedEvents.events.firstOrNull { it.first == name }?.let { it.second ?: Bundle() }

}
