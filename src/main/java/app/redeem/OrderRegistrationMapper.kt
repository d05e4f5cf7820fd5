/*
 * Turns each emitted Store into an order-creation request for the given serial number and sends
 * it, yielding a Result<*> observable; it serves as an RxJava flatMap function.
 */
package app.redeem

import app.account.mapResult
import app.lanleren.store.Store
import app.network.monitor.Result
import com.dorsavia.lanleren.redeem.OrderRegistrationRequest
import io.reactivex.Observable
import io.reactivex.functions.Function

class OrderRegistrationMapper(
    val repository: RedeemRepository,
    val serialNumber: String
): Function<Store, Observable<Result<*>>> {
    override fun apply(store: Store): Observable<Result<*>> {
        // Both store identifiers must be non-null, or !! throws before any request is sent.
        val orderRegistrationRequest = OrderRegistrationRequest(
            retailer_identifier = store.retailerIdentifier!!,
            retailer_location_identifier = store.retailerLocationIdentifier!!,
            sku = serialNumber)

        return repository.lanleRenEndPointsApi.createOrder(orderRegistrationRequest).mapResult(
            repository.automaticUpdateHelper,
            Result.Empty,
            SerialNumberErrorMapper,
            SuccessMapper
        ).flatMap(OrderValidationMapper)
    }
}
