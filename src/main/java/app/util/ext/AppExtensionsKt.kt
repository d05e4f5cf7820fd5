/*
 * Shared Kotlin extensions for Rx network streams, fragments, keyboards, toolbars and auth state.
 * Several functions are thin aliases under a second JVM name, so callers can use either name. r_2
 * and b_2 are import aliases for RxJava's ObservableTransformer and PublishSubject.
 */
package app.util.ext

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.auth.di.KoinHolder
import app.dialog.TabBarHost
import app.dialog.SimpleAlertDialogFragment
import app.network.rx.ActionHolderTransformer
import app.network.rx.NetworkErrorMapper
import app.security.AuthState
import com.solvafen.core.oauth.AuthToken
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.koin.core.Koin
import io.reactivex.ObservableTransformer as r_2
import io.reactivex.subjects.PublishSubject as b_2
import retrofit2.Response
import java.util.regex.Pattern

/**
 * onErrorReturn lets NetworkErrorMapper turn a stream error into a Response value, so subscribers
 * get a response rather than onError. The cast is unchecked because the mapper is not generic in
 * T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<Response<T>>.convertNoInternetErrorsToErrorResponse(): Observable<Response<T>> = this.onErrorReturn(NetworkErrorMapper as Function<Throwable, Response<T>>)

/**
 * Wraps the action subject and the state stream into one transformer that turns actions into
 * states.
 */
fun <ACTIONS, STATE> createStore(
    actionHolder: b_2<ACTIONS>,
    store: Observable<STATE>,
): r_2<ACTIONS, STATE> {

    return ActionHolderTransformer(actionHolder, store)
}

@JvmName("createStoreOf")
infix fun <ACTIONS, STATE> b_2<ACTIONS>.createStore(store: Observable<STATE>): r_2<ACTIONS, STATE> = createStore(this, store)

/**
 * The title and message go into the fragment arguments under the keys SimpleAlertDialogFragment
 * reads. The dialog is shown on the activity's fragment manager, so this needs an attached
 * fragment.
 */
fun Fragment.displayErrorDialog(title: String, message: String): DialogFragment {
    val dialog = SimpleAlertDialogFragment().apply {
        val bundle = Bundle().apply {
            putString("TITLE_KEY", title)
            putString("MESSAGE_KEY", message)
        }
        arguments = bundle
    }
    dialog.show(requireActivity().supportFragmentManager, "dialog")
    return dialog
}

val koin: Koin
    get() = KoinHolder.koinApplication.koin

fun Activity.hideKeyboard() {
    val manager = getSystemService<InputMethodManager>()!!
    // When nothing has focus, a fresh View's window token is used instead of dereferencing null.
    manager.hideSoftInputFromWindow((this.currentFocus ?: View(this)).windowToken, 0)
}

val String.isEmail: Boolean
    get() = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")
        .matcher(this).matches()

fun Activity.launchCustomTab(uri: Uri, session: CustomTabsSession?) {
    CustomTabsIntent.Builder(session).build().launchUrl(this, uri)
}

/**
 * A null activity makes every step a no-op. A null titleId clears the title to an empty string.
 */
fun setupToolbar(
    activity: FragmentActivity?,
    titleId: Int?,
    displayTitle: Boolean,
    navigationId: Int?,
) {
    if (titleId != null) {
        activity?.setTitle(titleId)
    } else {
        activity?.title = ""
    }
    (activity as? TabBarHost)?.setTabBarVisibility(if (displayTitle) View.VISIBLE else View.GONE)

    // A navigation icon turns on the up button with that icon; with no icon, the up button is
    // turned off.
    navigationId?.let {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(it)
    } ?: (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
}

fun Context.showKeyboard(view: View) {
    getSystemService<InputMethodManager>()!!.showSoftInput(view, InputMethodManager.SHOW_FORCED)
}

/**
 * The code is stored as a string, so 401 becomes "401" under error_code.
 */
fun errorBundle(errorCode: Int): Bundle = bundleOf("error_code" to errorCode.toString())

/**
 * Only the token text matters: a null token, or a token whose text is null, gives Unauthorized.
 */
fun toLoginStatus(token: AuthToken?): AuthState {
    val tokenValue = token?.token
    return when (tokenValue) {
        null -> AuthState.Unauthorized
        else -> AuthState.Authorized(tokenValue)
    }
}

/**
 * All items are dropped and only completion or error passes on, so the result can be given any
 * element type T.
 */
fun <T> Observable<*>.toSideEffectObservable(): Observable<T> {
    return this.ignoreElements().toObservable()
}

fun <T> Observable<*>.effect(): Observable<T> = toSideEffectObservable()

fun Fragment.showErrorDialog(title: String, message: String): DialogFragment = displayErrorDialog(title, message)

/**
 * The auth Koin container (authKoin / appKoin in callers are this one).
 */
@JvmName("koinContainer")
fun getKoin(): Koin = koin

@JvmName("isEmailAddress")
fun String.isEmail(): Boolean = isEmail
