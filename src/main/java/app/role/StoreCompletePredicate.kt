/*
 * Passes a store only when both retailer identifiers are non-null, guarding
 * StoreCredentialsMapper's assertions.
 */
package app.role

import app.lanleren.store.Store
import io.reactivex.functions.Predicate

object StoreCompletePredicate : Predicate<Store> {
    override fun test(store: Store): Boolean = store.run {
        retailerIdentifier != null && retailerLocationIdentifier != null
    }
}
