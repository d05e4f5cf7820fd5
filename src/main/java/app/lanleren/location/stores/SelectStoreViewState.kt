/*
 * State for the store selection screen: search text, stores, a no-retailers flag and a login-flow
 * flag.
 */
package app.lanleren.location.stores

import app.lanleren.store.Store

data class SelectStoreViewState(
    val searchText: String = "",
    val stores: List<Store> = listOf(),
    val showNoRetailersMessage: Boolean = false,
    var isLoginFlow: Boolean = true
)
