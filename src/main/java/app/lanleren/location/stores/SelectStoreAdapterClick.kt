/*
 * Sealed click event for the store list; `StoreClicked` carries the tapped store.
 */
package app.lanleren.location.stores

import app.lanleren.store.Store

sealed class SelectStoreAdapterClick {
    data class StoreClicked(val store: Store) : SelectStoreAdapterClick()
}
