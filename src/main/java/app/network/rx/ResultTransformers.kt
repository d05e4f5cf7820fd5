package app.network.rx

import app.network.monitor.Result
import app.util.ext.convertNoInternetErrorsToErrorResponse
import io.reactivex.Observable
import retrofit2.Response

/**
 * Emits [initial] first; each response then maps to success or failure depending on
 * isSuccessful.
 */
fun <T, S : Any> Observable<Response<T>>.toResultStream(
    initial: Result<S> = Result.Empty,
    mapToFailure: (Response<T>) -> Result<S>,
    mapToSuccess: (T?) -> Result<S>): Observable<Result<S>> =
    this
        .convertNoInternetErrorsToErrorResponse()
        .map<Result<S>> {
            when(it.isSuccessful) {
                true -> mapToSuccess(it.body())
                else -> mapToFailure(it)
            }
        }
        .startWith(initial)
