/*
 * Shared helper for the flow tests. signIn seeds the stub backend and the app's local storage so
 * that MainActivity starts past login and setup, launch builds the activity and keeps its
 * controller, and finish tears it down between tests. await is the common wait loop: it drains the
 * main looper and polls a condition. current reads the fragment in the main container. handOver
 * writes a push token into the messaging SDK's token store by reflection. signIn must run before
 * launch, because the activity reads the stored state when it starts.
 */
package app.news

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.earn.EarnFragment
import app.lanleren.store.StorageHelper
import app.security.EncryptedPreferences
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/** Starts the app signed in, with its setup done, against the stub server (the flow tests). */
object ContentRun {

    fun signIn(email: String = "staff@shop.example", store: String = "US-001", country: String = "US") {
        val context: Context = RuntimeEnvironment.getApplication()
        // The backend issues the token and the session, so the refresh token and expiry stored
        // below match what the backend holds.
        val (token, session) = StubServer.backend.signIn(email)
        // commit() writes synchronously, so the values are in place before the activity is built.
        EncryptedPreferences(context).encryptedPrefs.edit()
            .putString("Jordan Example", token)
            .putString("refreshToken", session.refresh)
            .putLong("tokenExpiration", session.expiresAt)
            .putString("userEmail", email)
            .commit()
        // Marks setup as done with a store, a country and roles, so the app skips the setup
        // screens. The setup tests clear this again.
        StorageHelper(context).run {
            setStore(store)
            setCountry(country)
            setRoles("Sales, Manager")
            setSetupStatus("true")
        }
    }

    /** The activity of the running test, to pause, stop and start it again as a person's device does. */
    var started: ActivityController<MainActivity>? = null
        /**
         * Only launch() and finish() change it.
         */
        private set

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()

    /** Destroys the activity of the last test, so its view models stop before the next test starts. */
    fun finish() {
        // When nothing was launched, the calls are skipped and only the looper idle below runs.
        started?.pause()?.stop()?.destroy()
        started = null
        // Runs what destroy posted to the main looper before the next test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [value] gives a result (or true); network, Room and the OCR answer on other threads. */
    fun <T : Any> await(what: String, timeoutMs: Long = 30_000, value: () -> T?): T {
        // The deadline is in wall-clock time, 30 seconds by default.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // A Boolean false counts as no result, so yes/no conditions and nullable lookups share
            // this loop. The first non-null, non-false value is returned.
            value()?.takeIf { it != false }?.let { return it }
            // fail() throws, which ends the loop with the name of what was awaited.
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Null when the container holds no fragment.
     */
    fun current(activity: MainActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** The Earn tab's screen, once it shows. */
    fun earn(activity: MainActivity): Fragment = await("the Earn tab") { current(activity)?.takeIf { it is EarnFragment && it.isResumed } }

    /**
     * What the messaging SDK does with a new token before onNewToken: it keeps it in FirebaseInstanceId's token
     * store (one per process, so reached through the instance's store when a test before this one made it).
     */
    fun handOver(token: String) {
        val firebase = FirebaseApp.getInstance().applicationContext
        // Reads FirebaseInstanceId's static store field. It is null when no instance has been
        // created yet in this process.
        val store = FirebaseInstanceId::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        // When a store exists, its SharedPreferences field is used, so the write reaches the
        // object the SDK reads. Otherwise the preferences file is opened by name.
        val tokens = store?.javaClass?.declaredFields?.first { it.type == SharedPreferences::class.java }
            ?.apply { isAccessible = true }?.get(store) as SharedPreferences?
            ?: firebase.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        // The app's own version code from package info, stored with the token.
        val versionCode = firebase.packageManager.getPackageInfo(firebase.packageName, 0).versionCode
        tokens.edit {
            // The entry is keyed on the sender id from resources. It holds the token, the version
            // code and the current time as a JSON string.
            putString("|T|" + firebase.getString(R.string.gcm_defaultSenderId) + "|*", JSONObject()
                .put("token", token).put("appVersion", versionCode.toString()).put("timestamp", System.currentTimeMillis()).toString())
        }
    }
}
