package app.country

import app.network.monitor.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Rebuilds Failure and Success around the same error and value, and keeps Empty as it is.
 */
internal val StatusObservableMapper = Function<Result<List<String>>, Observable<Result<List<String>>>> { status ->
    when (status) {
        is Result.Empty -> Observable.just(Result.Empty)
        is Result.Failure -> Observable.just(Result.Failure(status.error))
        is Result.Success -> Observable.just(Result.Success(status.value))
    }
}
