/*
 * Extracts the retailer and location identifiers as a pair; it throws if either is null, so
 * StoreCompletePredicate must filter first.
 */
package app.role

import app.lanleren.store.Store
import io.reactivex.functions.Function

object StoreCredentialsMapper : Function<Store, Pair<String, String>> {
    override fun apply(store: Store): Pair<String, String> {
        return store.run { retailerIdentifier!! to retailerLocationIdentifier!! }
    }
}
