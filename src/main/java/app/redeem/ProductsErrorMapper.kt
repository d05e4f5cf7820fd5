/*
 * Maps any Int code to one products-loading failure; the code itself is ignored.
 */
package app.redeem

import app.network.monitor.Result
import com.dorsavia.lanleren.redeem.RedeemItem

object ProductsErrorMapper: Function1<Int, Result<List<RedeemItem>>> {
    override fun invoke(code: Int): Result<List<RedeemItem>> {
        return Result.Failure(Throwable("ERROR GETTING PRODUCTS"))
    }

}
