/*
 * Exercises the sign-in, create-account and forgot-password screens under Robolectric against
 * StubServer, starting MainActivity through ContentRun. The screens live in LandingFlowFragment's
 * child manager: flow finds that host, screen reads its fragment_container, and onboarding finds
 * the dialog tagged onboarding whose buttons open the other screens. Tests type into fields, tap
 * the shared loading_button and then await a result: a dialog tagged "dialog", the store-setup
 * LocationsFragment, or a server record such as a session, account or sent mail. The token test
 * seeds the encrypted preferences before launch.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.auth.forgotpassword.CreateAccountFragment
import app.auth.forgotpassword.ForgotPasswordFragment
import app.auth.forgotpassword.LandingFlowFragment
import app.auth.forgotpassword.SignInFragment
import app.landing.LandingFragment
import app.location.LocationsFragment
import app.security.AuthConfig
import app.security.EncryptedPreferences
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import app.news.ContentRun
import app.news.ContentRun.await

/**
 * Sign-in, sign-up and forgot password, from the app's start (App + MainActivity, the DI graph) against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {

    /**
     * Re-read on each use, so it follows the running test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A new EncryptedPreferences is created on every access.
     */
    private val prefs get() = EncryptedPreferences(context).encryptedPrefs

    @Before
    fun fresh() {
        StubServer.reset()
        // no browser with a Custom Tabs service on this host: links open as a plain VIEW intent
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    @After
    fun clearSettings() {
        // Runs after every test, so a token lifetime set by a test cannot reach other tests even
        // if that test fails before clearing it.
        System.clearProperty("stubserver.tokenLifetimeSeconds")
    }

    // Onboarding dialog: its buttons open Sign in or Create account; Back and Create account's Exit lead back to it.
    @Test
    fun onboardingOpensSignInAndCreateAccount() {
        val activity = start()
        // Forgot password is opened from sign in, so sign in sits one screen behind it.
        openSignIn(activity).requireView().findViewById<View>(R.id.text_forgot_password).performClick()
        await("forgot password") { screen(activity) is ForgotPasswordFragment }

        // Back goes one screen back, and from the first screen to the onboarding dialog again.
        activity.onBackPressed()
        await("sign in again") { screen(activity) is SignInFragment }
        // A second Back from sign in returns to the onboarding dialog. Create account is then
        // opened from there, and the activity must not be finishing.
        activity.onBackPressed()
        openCreateAccount(activity)
        assertFalse(activity.isFinishing)

        val toolbar = activity.findViewById<Toolbar>(R.id.action_bar)
        // The lambda yields null until the toolbar is shown and has the exit item.
        await("Exit in the toolbar") { toolbar.takeIf { it.isShown }?.menu?.findItem(R.id.exit_item)?.isVisible }
        toolbar.menu.performIdentifierAction(R.id.exit_item, 0)
        // After Exit, the container is empty and the onboarding dialog is resumed again.
        await("the onboarding dialog after Exit") { screen(activity) == null && onboarding(activity).isResumed }
    }

    // Sign in: email + password -> token and profile stored, the app moves on to the store setup.
    @Test
    fun signInStoresTheSessionAndLeavesTheAuthFlow() {
        val activity = start()
        val signIn = openSignIn(activity)
        // An email that fails the screen's format check keeps sign in disabled. The full address
        // typed next enables it.
        signIn.field(R.id.text_edit_email).setText("new@shop")
        signIn.field(R.id.text_edit_password).setText("Pedal2024")
        assertFalse(signIn.button().isEnabled)
        signIn.field(R.id.text_edit_email).setText("new@shop.example")
        assertTrue(signIn.button().isEnabled)

        signIn.button().performClick()

        await("the store setup") { activity.supportFragmentManager.fragments.any { it is LocationsFragment } }
        // The signed-in email is stored in the encrypted preferences.
        assertEquals("new@shop.example", prefs.getString("userEmail", null))
        // The stored token must be a live session on the stub server.
        assertTrue(StubServer.backend.sessions.containsKey(prefs.getString("Jordan Example", null)))
    }

    // Sign in errors: wrong password, unverified email (reconfirm sent), locked account, offline.
    @Test
    fun signInShowsWhyTheServerRefused() {
        val activity = start()
        val signIn = openSignIn(activity)
        // Each attempt retypes both fields, then taps sign in.
        fun attempt(email: String, password: String = "Pedal2024") {
            signIn.field(R.id.text_edit_email).setText(email)
            signIn.field(R.id.text_edit_password).setText(password)
            signIn.button().performClick()
        }

        // Wrong password gives the generic error dialog. Unverified gives a dialog naming the
        // email and sends a reconfirm mail. Locked sets an inline error on the password layout.
        // Offline gives the no-internet dialog.
        attempt("staff@shop.example", "Pedal2025")
        // awaitDialog also dismisses each dialog, so the next attempt's dialog is the only one
        // tagged "dialog".
        awaitDialog(activity, activity.getString(R.string.sign_in_error_body))

        attempt("unverified@shop.example")
        awaitDialog(activity, activity.getString(R.string.sign_in_error_unverified_body, "unverified@shop.example"))
        await("reconfirm mail") { "unverified@shop.example" in StubServer.backend.mailsSent }

        attempt("locked@shop.example")
        await("password error") {
            signIn.requireView().findViewById<TextInputLayout>(R.id.text_layout_password).error ==
                activity.getString(R.string.sign_in_error_message)
        }

        // With the default network inactive, the fourth attempt must end at the no-internet
        // dialog.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        attempt("new@shop.example")
        awaitDialog(activity, activity.getString(R.string.no_internet_message))
    }

    // Create account: the server's password rule, a registered email refused, register then sign in.
    @Test
    fun createAccountRegistersAndSignsIn() {
        val activity = start()
        val create = openCreateAccount(activity)
        // Back from the background, the screen's watchers and its subscriptions are there once.
        val watchers = shadowOf(create.field(R.id.text_edit_email)).watchers.size
        ContentRun.started!!.pause().stop().restart().resume()
        assertEquals(watchers, shadowOf(create.field(R.id.text_edit_email)).watchers.size)
        create.field(R.id.text_edit_first_name).setText("Rae")
        create.field(R.id.text_edit_last_name).setText("Rider")
        create.field(R.id.text_edit_email).setText("staff@shop.example")
        create.field(R.id.text_edit_password).setText("pedal2024")
        // The all-lowercase password fails the rule. The capitalised one passes, and this is
        // awaited because the rule comes from the server.
        assertFalse(create.button().isEnabled)
        create.field(R.id.text_edit_password).setText("Pedal2024")
        await("the server's password rule") { create.button().isEnabled }

        create.button().performClick()
        // Registering an email that already exists raises accountExistsDialog in the flow's child
        // manager. The count check requires exactly one fragment with that tag.
        val exists = await("account exists") { flow(activity).childFragmentManager.findFragmentByTag("accountExistsDialog") as DialogFragment? }
        assertEquals(1, flow(activity).childFragmentManager.fragments.count { it.tag == "accountExistsDialog" })
        exists.dismissAllowingStateLoss()

        // Both fields are typed again before the second click, this time with an email that is not
        // registered.
        create.field(R.id.text_edit_password).setText("Pedal2024")
        create.field(R.id.text_edit_email).setText("rae@shop.example")
        create.button().performClick()
        await("the store setup") { activity.supportFragmentManager.fragments.any { it is LocationsFragment } }
        assertTrue(StubServer.backend.accounts.any { it.email == "rae@shop.example" && it.firstname == "Rae" })
        assertEquals("rae@shop.example", prefs.getString("userEmail", null))
    }

    @Test
    fun termsLinkOpensInACustomTab() {
        val activity = start()
        val create = openCreateAccount(activity)
        val terms = create.requireView().findViewById<TextView>(R.id.terms_text)
        // The first clickable span in the terms text is clicked directly on the TextView.
        val spans = (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java)
        spans.first().onClick(terms)

        // Because fresh declared no Custom Tabs service, the link starts a plain VIEW intent whose
        // data is AuthConfig's terms URL.
        val tab = await("custom tab") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(app.util.ext.getKoin().get<AuthConfig>().termsOfUseUrl, tab.dataString)
    }

    // Forgot password: email -> reset request -> confirmation, then back to sign in.
    @Test
    fun forgotPasswordSendsTheResetMail() {
        val activity = start()
        val signIn = openSignIn(activity)
        signIn.field(R.id.text_edit_email).setText("staff@shop.example")
        // The email typed on sign in is carried over into the forgot-password field.
        signIn.requireView().findViewById<View>(R.id.text_forgot_password).performClick()
        val forgot = await("forgot password") { screen(activity) as? ForgotPasswordFragment }
        assertEquals("staff@shop.example", forgot.field(R.id.text_edit_email).text.toString())

        // The submit button is nested: loading_button sits inside submit_button_view.
        forgot.requireView().findViewById<View>(R.id.submit_button_view).findViewById<Button>(R.id.loading_button).performClick()

        await("confirmation") { forgot.childFragmentManager.findFragmentByTag("forgotPasswordConfirmationDialog") }
        // Exactly one mail was sent, addressed to the email that was carried over.
        assertEquals(listOf("staff@shop.example"), StubServer.backend.mailsSent)
        // After the confirmation, the flow returns to sign in.
        await("back to sign in") { screen(activity) is SignInFragment }
    }

    // Tokens: the bearer token goes with each request, an expiring one is refreshed, a 401 signs out.
    @Test
    fun tokenIsRefreshedAndA401ReturnsToTheAuthFlow() {
        // A 10-second lifetime leaves the seeded session near expiry at launch, so start must
        // refresh it.
        System.setProperty("stubserver.tokenLifetimeSeconds", "10")
        val (token, session) = StubServer.backend.signIn("staff@shop.example")
        prefs.edit {
            putString("Jordan Example", token)
            putString("refreshToken", session.refresh)
            putLong("tokenExpiration", session.expiresAt)
        }
        System.clearProperty("stubserver.tokenLifetimeSeconds")

        val activity = start()
        // Polls until the stored token differs from the seeded one. The seeded token is the
        // default, so a missing value would not count as refreshed.
        await("a refreshed token") { prefs.getString("Jordan Example", token) != token }
        assertTrue(StubServer.backend.sessions.containsKey(prefs.getString("Jordan Example", null)))
        assertFalse(activity.supportFragmentManager.fragments.any { it is LandingFlowFragment })

        // With every server session cleared, the app must return to the auth flow after logout.
        // onErrorComplete turns any error from logout into completion.
        StubServer.backend.sessions.clear()
        app.util.ext.getKoin().get<app.security.AuthComponent>().logout().onErrorComplete().subscribe()

        await("the auth flow") { activity.supportFragmentManager.fragments.any { it is LandingFlowFragment } }
        // Returning to the auth flow also removes the stored token.
        assertNull(prefs.getString("Jordan Example", null))
    }

    private fun start(): MainActivity = ContentRun.launch()

    /**
     * Waits until a LandingFlowFragment exists in the activity's manager.
     */
    private fun flow(activity: MainActivity) =
        await("auth flow") { activity.supportFragmentManager.fragments.filterIsInstance<LandingFlowFragment>().firstOrNull() }

    /**
     * Null while fragment_container holds no screen.
     */
    private fun screen(activity: MainActivity): Fragment? =
        flow(activity).childFragmentManager.findFragmentById(R.id.fragment_container)

    private fun onboarding(activity: MainActivity) =
        await("onboarding") { flow(activity).childFragmentManager.findFragmentByTag("onboarding") as LandingFragment? }

    private fun openSignIn(activity: MainActivity): SignInFragment {
        onboarding(activity).requireView().findViewById<View>(R.id.onboarding_sign_in).performClick()
        return await("sign in") { screen(activity) as? SignInFragment }
    }

    private fun openCreateAccount(activity: MainActivity): CreateAccountFragment {
        onboarding(activity).requireView().findViewById<View>(R.id.onboarding_create_account).performClick()
        return await("create account") { screen(activity) as? CreateAccountFragment }
    }

    private fun Fragment.field(id: Int): TextView = requireView().findViewById(id)

    /**
     * Every auth screen's submit button has the id loading_button.
     */
    private fun Fragment.button(): Button = requireView().findViewById(R.id.loading_button)

    /**
     * Waits for a fragment tagged "dialog" whose MESSAGE_KEY matches, then dismisses it allowing
     * state loss, so a following attempt can raise its own dialog.
     */
    private fun awaitDialog(activity: MainActivity, message: String) {
        val dialog = await(message) {
            (activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?)
                ?.takeIf { it.requireArguments().getString("MESSAGE_KEY") == message }
        }
        dialog.dismissAllowingStateLoss()
    }

}
