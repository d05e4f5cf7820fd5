package app.network.rx

import app.network.monitor.Result
import app.util.ext.convertNoInternetErrorsToErrorResponse
import io.reactivex.Observable as n
import retrofit2.Response as z

/**
 * Emits [initial] first; each response then maps to success or failure depending on
 * isSuccessful.
 */
fun <T, S : Any> n<z<T>>.toResultStream(
    initial: Result<S> = Result.Empty,
    mapToFailure: (z<T>) -> Result<S>,
    mapToSuccess: (T?) -> Result<S>): n<Result<S>> =
    this
        .convertNoInternetErrorsToErrorResponse()
        .map<Result<S>> {
            when(it.isSuccessful) {
                true -> mapToSuccess(it.body())
                else -> mapToFailure(it)
            }
        }
        .startWith(initial)
