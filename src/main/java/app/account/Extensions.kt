package app.account

import app.dialogs.ActivityHelper
import app.network.callback.ResponseTransformer
import app.util.ext.convertNoInternetErrorsToErrorResponse
import io.reactivex.Observable
import retrofit2.Response

/**
 * Merges the given streams into one; items arrive as each source emits them.
 */
fun <T> Iterable<Observable<out T>>.mergeAll(): Observable<T> = Observable.merge(this)

fun <T> mergeAll(sources: Iterable<Observable<out T>>): Observable<T> = Observable.merge(sources)

fun <T> mergeAll(vararg sources: Observable<out T>): Observable<T> = Observable.mergeArray(*sources)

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
