/*
 * Copies a stored StoreEntity into a Store field by field, so it can serve as an RxJava map step
 * from local storage to the store model.
 */
package app.angi

import app.lanleren.store.Store
import app.lanleren.store.StoreEntity
import io.reactivex.functions.Function

class StoreCopier(val angiRepository: AngiRepository) : Function<StoreEntity, Store> {
    override fun apply(localStore: StoreEntity): Store {
        // Values pass through unchanged, so a null in the entity stays null in the Store;
        // StoreCompletePredicate later checks the two retailer identifiers for null.
        return Store(address = localStore.address,
                city = localStore.city,
                countryCode = localStore.countryCode,
                name = localStore.name,
                postalCode = localStore.postalCode,
                retailerIdentifier = localStore.retailerIdentifier,
                retailerLocationIdentifier = localStore.retailerLocationIdentifier,
                state = localStore.state,
                shipToOrgIdentifier = localStore.shipToOrgIdentifier,
                id = localStore.id,
                market = localStore.market,
                customerSupportEmail = localStore.customerSupportEmail)
    }

}
