package app.network.rx

import app.network.monitor.Result
import app.util.ext.convertNoInternetErrorsToErrorResponse
import io.reactivex.Observable as n
import retrofit2.Response as z

/**
 * Emits [loading] first; each response then maps to success or error depending on it.isSuccessful.
 */
fun <T, SEALED, RESULT : SEALED, LOADING : SEALED, ERROR : SEALED> n<z<T>>.toLoadingResultStream(
    loading: LOADING,
    error: (z<T>) -> ERROR,
    success: (T) -> RESULT): n<SEALED> =
    this
        .convertNoInternetErrorsToErrorResponse()
        .map<SEALED> {
            when(it.isSuccessful) {
                true -> success(it.body() as T)
                else -> error(it)
            }
        }
        .startWith(loading)

/**
 * [toLoadingResultStream] over [Result]: a successful body, null included, goes to [mapToSuccess].
 */
fun <T, S : Any> n<z<T>>.toResultStream(
    initial: Result<S> = Result.Empty,
    mapToFailure: (z<T>) -> Result<S>,
    mapToSuccess: (T?) -> Result<S>): n<Result<S>> = toLoadingResultStream(initial, mapToFailure, mapToSuccess)
