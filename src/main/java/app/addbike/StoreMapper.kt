/*
 * RxJava Function that converts a stored StoreEntity into a Store, so it can be used directly in
 * map.
 */
package app.addbike

import app.lanleren.store.Store
import app.lanleren.store.StoreEntity
import io.reactivex.functions.Function

class StoreMapper(private val bikeRegistrationRepository: BikeRegistrationRepository) : Function<StoreEntity, Store> {
    override fun apply(store: StoreEntity): Store {
        // Copies each field by name and transforms nothing, so any field added to both types must
        // also be added here.
        return Store(
                id = store.id,
                retailerLocationIdentifier = store.retailerLocationIdentifier,
                address = store.address,
                city = store.city,
                countryCode = store.countryCode,
                name = store.name,
                postalCode = store.postalCode,
                retailerIdentifier = store.retailerIdentifier,
                shipToOrgIdentifier = store.shipToOrgIdentifier,
                state = store.state,
                market = store.market,
                customerSupportEmail = store.customerSupportEmail
        )
    }
}
