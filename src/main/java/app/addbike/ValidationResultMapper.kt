package app.addbike

import app.network.monitor.NetworkStatus
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Wraps each status in a one-item Observable for use in a flatMap. Success passes through, Pending
 * becomes the singleton, and Failure is rebuilt with the same error.
 */
object  ValidationResultMapper : Function<NetworkStatus, Observable<NetworkStatus>> {
  override fun apply(validationResult: NetworkStatus): Observable<NetworkStatus> {
    return when (validationResult) {
      is NetworkStatus.Success ->
        Observable.just(validationResult)
      is NetworkStatus.Pending -> {
          Observable.just(NetworkStatus.Pending)
      }
      is NetworkStatus.Failure -> {
        Observable.just(NetworkStatus.Failure(validationResult.error))
      }
    }
  }
}
