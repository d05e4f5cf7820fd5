/*
 * Starts MainActivity with the real application and DI graph against the stub server. It checks
 * which root screen appears for each sign-in, setup and network state, how tabs, Back and Up
 * change the fragment stack, and what logout clears. Sign-in is simulated by writing a backend
 * session into encrypted preferences and the store into storage before launch, since the activity
 * reads them when it starts. Every controller built is kept in started, and all of them are torn
 * down after each test.
 */
package com.dorsavia.lanleren.android

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.account.AccountFragment
import app.auth.forgotpassword.LandingFlowFragment
import app.auth.forgotpassword.LoginNavigation
import app.earn.EarnFragment
import app.lanleren.store.StorageHelper
import app.location.LocationsFragment
import app.navigation.Navigator.StackState
import app.news.NewsFragment
import app.redeem.RedeemFragment
import app.security.EncryptedPreferences
import com.dorsavia.lanleren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import app.news.ContentRun.await

/**
 * The program's start (App, the DI graph, MainActivity) against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A new helper is built from the application context on each access.
     */
    private val storage get() = StorageHelper(context)

    private val started = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun fresh() = StubServer.reset()

    /** Screens of this test stop listening, so no late answer reaches them in the next test. */
    @After
    fun close() = started.forEach { it.pause().stop().destroy() }

    // Signed out, the auth flow is the root screen.
    @Test
    fun signedOutStartsInTheAuthFlow() {
        val activity = start()
        await("the auth flow") { root(activity) is LandingFlowFragment }
        // The auth flow is the only entry on the back stack.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    // Signed in and online, the store setup comes first until the setup status is stored, then News.
    @Test
    fun signedInStartsWithTheStoreSetupThenWithNews() {
        signIn()
        val first = start()
        await("the store setup") { root(first) is LocationsFragment }
        // The first controller is removed from the list before it is torn down, so close does not
        // destroy it a second time.
        started.removeAt(0).pause().stop().destroy()

        // With the setup status stored, the next start skips the store setup.
        storage.setSetupStatus("true")
        val second = start()
        await("the news tab") { root(second) is NewsFragment }
    }

    // Signed in and offline, only the no-internet dialog shows; its OK finishes.
    @Test
    fun signedInOfflineShowsTheNoInternetDialogWhoseOkFinishes() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The active network is cleared before setup, so the activity already sees no connection
        // when it is created.
        shadowOf(controller.get().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = controller.setup().get()
        started += controller

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // While offline, no root fragment is placed.
        assertEquals(null, root(activity))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the click's work on the main thread finish before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    // Each tab button puts its screen at the root; Back pops a pushed screen, then finishes.
    @Test
    fun tabsPutTheirScreenAtTheRootAndBackPopsOrFinishes() {
        signIn()
        storage.setSetupStatus("true")
        val activity = start()
        await("the news tab") { root(activity) is NewsFragment }

        for ((button, screen) in listOf(
            R.id.tab_earn_button to EarnFragment::class.java,
            R.id.tab_redeem_button to RedeemFragment::class.java,
            R.id.tab_profile_button to AccountFragment::class.java,
            R.id.tab_news_button to NewsFragment::class.java
        )) {
            activity.findViewById<View>(button).performClick()
            await(screen.simpleName) { screen.isInstance(root(activity)) }
            // Each tab replaces the root instead of stacking on it, so the count stays at one.
            assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        }

        val pushed = Fragment()
        activity.fragmentSwapper.navigate(pushed, StackState.AddToStack)
        await("the pushed screen") { root(activity) === pushed }
        // The first Back pops the pushed screen and leaves the activity running; the second, with
        // only the root left, finishes it.
        activity.onBackPressed()
        await("the news tab again") { root(activity) is NewsFragment }
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    // Up goes back and hides the keyboard.
    @Test
    fun upGoesBackAndHidesTheKeyboard() {
        signIn()
        storage.setSetupStatus("true")
        val activity = start()
        await("the news tab") { root(activity) is NewsFragment }
        val pushed = Fragment()
        activity.fragmentSwapper.navigate(pushed, StackState.AddToStack)
        await("the pushed screen") { root(activity) === pushed }
        // A field is set as the content so the keyboard has a view to show for.
        val field = EditText(activity).also { activity.setContentView(it) }
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(field, 0)

        assertTrue(activity.onSupportNavigateUp())

        assertFalse(shadowOf(keyboard).isSoftInputVisible)
        // Up popped the pushed screen, leaving only the root entry.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    // Signing out brings back the auth flow and clears the setup status and the saved photo;
    // the landing flow's done event then opens the store setup.
    @Test
    fun logoutReturnsToTheAuthFlowAndClearsTheSetup() {
        signIn()
        // A real file is created so the test can check that logout deletes it and clears the
        // stored path.
        val photo = File.createTempFile("ghost", ".jpg", context.cacheDir)
        storage.setSetupStatus("true")
        storage.setImagePath(photo.path)
        val activity = start()
        await("the news tab") { root(activity) is NewsFragment }
        // The user's answer saves the setup again: it comes first, as it would for a person reading the news.
        await("the user's answer") { storage.getRoles() != "NO ROLES ADDED" }

        // Errors are swallowed so a failing logout request does not throw; the result is judged by
        // the screen and the storage.
        activity.auth.logout().onErrorComplete().subscribe()

        await("the auth flow") { root(activity) is LandingFlowFragment }
        assertTrue(storage.isSetupStatusEmpty())
        assertNotEquals(photo.path, storage.getImagePath())
        assertFalse(photo.exists())

        // Emitting the close event stands in for the landing flow finishing. Since the setup
        // status was cleared, the store setup follows.
        activity.landingNavigator.emit(LoginNavigation.NavigateClose)
        await("the store setup") { root(activity) is LocationsFragment }
    }

    /**
     * setup takes the activity through create, start and resume; the controller is kept for
     * teardown.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()

    private fun root(activity: MainActivity): Fragment? = activity.fragmentSwapper.currentFragment()

    /** A session of the stub server's staff account, stored where the auth component reads it. */
    private fun signIn() {
        val (token, session) = StubServer.backend.signIn("staff@shop.example")
        // The token, refresh token and expiry go into encrypted preferences under the keys the
        // auth component reads.
        EncryptedPreferences(context).encryptedPrefs.edit {
            putString("Jordan Example", token)
            putString("refreshToken", session.refresh)
            putLong("tokenExpiration", session.expiresAt)
        }
        // The country and store are stored as well, so screens that need a store find one.
        storage.apply { setCountry("US"); setStore("US-001") }
    }

}
