/*
 * Re-emits a product-list Result as a one-item observable so it can be chained with flatMap after
 * mapResult in loadRedeemItems.
 */
package app.redeem

import app.network.monitor.Result
import com.dorsavia.lanleren.redeem.RedeemItem
import io.reactivex.Observable
import io.reactivex.functions.Function

object RedeemValidationMapper : Function<Result<List<RedeemItem>>, Observable<Result<List<RedeemItem>>>> {
    override fun apply(validationResult: Result<List<RedeemItem>>): Observable<Result<List<RedeemItem>>> {
        // Success is passed on as the same object; Empty and Failure are rebuilt, the latter
        // keeping the original error.
        return when (validationResult) {
            is Result.Success -> {
                Observable.just(validationResult)
            }
            is Result.Empty -> {
                Observable.just(Result.Empty)
            }
            is Result.Failure -> {
                Observable.just(Result.Failure(validationResult.error))
            }
        }
    }

}
