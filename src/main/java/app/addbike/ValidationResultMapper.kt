/*
 * Wraps a network result in a one-item Observable for flatMap chains. Success passes through
 * unchanged, Empty becomes the shared Result.Empty, and Failure is rebuilt as a new Failure
 * carrying the same error.
 */
package app.addbike

import app.network.monitor.NetworkStatus
import app.network.monitor.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

object  ValidationResultMapper : Function<NetworkStatus<*>, Observable<NetworkStatus<*>>> {
  override fun apply(validationResult: NetworkStatus<*>): Observable<NetworkStatus<*>> {
    return when (validationResult) {
      is Result.Success ->
        Observable.just(validationResult)
      is Result.Empty -> {
          Observable.just(Result.Empty)
      }
      is Result.Failure -> {
        Observable.just(Result.Failure(validationResult.error))
      }
    }
  }
}
