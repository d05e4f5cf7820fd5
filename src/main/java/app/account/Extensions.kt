/*
 * Provides small Kotlin helpers: several names for merging RxJava streams, lazy delegates without
 * locking, dagger-android fragment injection, navigation and keyboard shortcuts, retry and logging
 * operators, and a response-mapping pipeline. Each group of variants delegates to one
 * implementation, so the variants behave the same. They differ only in name, or in taking the
 * sources as receiver, list argument or varargs. mapResult holds the only real logic. It turns
 * connection errors into a response, maps that response through ResponseTransformer, and emits the
 * initial value first.
 */
package app.account

import android.app.Activity
import androidx.fragment.app.Fragment
import app.dialogs.ActivityHelper
import app.navigation.Navigator
import app.network.callback.ResponseTransformer
import app.util.ext.convertNoInternetErrorsToErrorResponse
import app.util.ext.hideKeyboard as hideSoftKeyboard
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import retrofit2.Response
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * Merges the given streams into one; items arrive as each source emits them.
 */
fun <T> Iterable<Observable<out T>>.mergeAll(): Observable<T> = Observable.merge(this)

/**
 * JvmName gives this function its own Java name. The extension above also compiles to a static
 * mergeAll taking an Iterable, so the two JVM signatures would otherwise clash.
 */
@JvmName("mergeAllOf")
fun <T> mergeAll(sources: Iterable<Observable<out T>>): Observable<T> = Observable.merge(sources)

/**
 * The varargs form goes through mergeArray. With zero sources the result completes at once without
 * emitting anything.
 */
fun <T> mergeAll(vararg sources: Observable<out T>): Observable<T> = Observable.mergeArray(*sources)

/**
 * Same as mergeAll(). Items interleave as the sources emit, and the first error from any source
 * ends the merged stream.
 */
fun <T> Iterable<Observable<out T>>.mergeObservables(): Observable<T> = mergeAll()

fun <T> Iterable<Observable<out T>>.mergeStreams(): Observable<T> = mergeAll()

fun <T> List<Observable<out T>>.merge(): Observable<T> = mergeAll()

/**
 * Renamed for Java for the same reason as mergeAllOf: it shares a static signature with the list
 * extension merge().
 */
@JvmName("mergeOf")
fun <T> merge(sources: List<Observable<out T>>): Observable<T> = mergeAll(sources)

@JvmName("mergeObservablesOf")
fun <T> mergeObservables(sources: List<Observable<out T>>): Observable<T> = mergeAll(sources)

fun <T> streamListOf(vararg sources: Observable<out T>): List<Observable<out T>> = listOf(*sources)

/**
 * View models are looked up on the main thread only, so the lazy needs no lock.
 */
fun <T> lazyViewModel(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Uses the same unlocked mode as lazyViewModel, so the value must be read from one thread only.
 */
fun <T> safeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> lazyActivity(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T : Any> KClass<T>.toJavaClass(): Class<T> = java

/**
 * Injects the fragment's @Inject fields through dagger-android (the activity's fragment injector).
 */
fun Fragment.injectFragment() = AndroidSupportInjection.inject(this)

/**
 * Renamed for Java because this function and the extension above both compile to a static method
 * taking a Fragment.
 */
@JvmName("injectFragmentOf")
fun injectFragment(fragment: Fragment) = AndroidSupportInjection.inject(fragment)

fun Navigator.navigateTo(fragment: Fragment, stackState: Navigator.StackState) = navigate(fragment, stackState)

/**
 * Passes null as the third argument to the Navigator's three-argument navigate.
 */
fun Navigator.navigate(fragment: Fragment, backStackMode: Navigator.StackState) = navigate(fragment, backStackMode, null)

fun Navigator.navigateWithStack(fragment: Fragment, stackState: Navigator.StackState) = navigate(fragment, stackState)

/**
 * The import alias renames app.util.ext.hideKeyboard, so this call reaches that function and does
 * not recurse into itself.
 */
fun Activity.hideKeyboard() = hideSoftKeyboard()

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideSoftKeyboard()

/**
 * Emits [initialValue], then maps each response through [ResponseTransformer]: the update and
 * timeout prompts it carries are shown, a successful body goes to [successMapper] and any other
 * status code (999 for no connection) to [errorMapper].
 */
fun <T, R> Observable<Response<T>>.mapResult(
    helper: ActivityHelper,
    initialValue: R,
    errorMapper: (Int) -> R,
    successMapper: (T?) -> R,
): Observable<R> =
    convertNoInternetErrorsToErrorResponse()
        .map(ResponseTransformer(helper, successMapper, errorMapper))
        .startWith(initialValue)

/**
 * retry() with no count resubscribes after every error without limit, so a source that always
 * fails never terminates.
 */
fun <T> Observable<T>.applyRetry(): Observable<T> = retry()

/**
 * Logs the error through Timber and still passes it on downstream. It does not recover from the
 * error.
 */
fun <T> Observable<T>.applyLogging(): Observable<T> = doOnError { Timber.e(it) }
