/*
 * Wraps a fetched product list in Success; it never yields Failure.
 */
package app.redeem

import app.network.monitor.Result
import com.dorsavia.lanleren.redeem.RedeemItem

object ProductsMapper : Function1<List<RedeemItem>?, Result<List<RedeemItem>>> {
    override fun invoke(products: List<RedeemItem>?): Result<List<RedeemItem>> {
        // Null and empty both give Success(emptyList()), so callers need no null check.
        return if (products.isNullOrEmpty()) Result.Success(emptyList<RedeemItem>()) else Result.Success(products)
    }

}
