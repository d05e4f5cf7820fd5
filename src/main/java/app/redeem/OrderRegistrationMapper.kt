package app.redeem

import app.account.handleNetworkCall
import app.lanleren.store.Store
import app.network.monitor.Result
import com.dorsavia.lanleren.redeem.OrderRegistrationRequest
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The serialNumber is sent as the orderId. Both store identifiers must be non-null, or the !!
 * throws.
 */
class OrderRegistrationMapper(
    val repository: RedeemRepository,
    val serialNumber: String
): Function<Store, Observable<Result<*>>> {
    override fun apply(store: Store): Observable<Result<*>> {
        val orderRegistrationRequest = OrderRegistrationRequest(
            retailerIdentifier = store.retailerIdentifier!!,
            retailerLocationIdentifier = store.retailerLocationIdentifier!!,
            orderId = serialNumber)

        // There is no observeOn here, so results arrive on the thread the network call emits on.
        return handleNetworkCall<Unit>(
            repository.lanleRenEndPointsApi.createOrder(orderRegistrationRequest),
            repository.automaticUpdateHelper,
            Result.EmptyResult,
            SerialNumberErrorMapper,
            SuccessMapper
        ).flatMap(OrderValidationMapper)
    }
}
