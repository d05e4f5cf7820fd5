package app.lanleren.location.stores

import app.lanleren.store.Store

/**
 * Inputs from the view: search text edits and a chosen store.
 */
sealed class SelectStoreViewAction {
    /**
     * User has edited the store search text
     */
    data class SearchStringChange(val text: String): SelectStoreViewAction()

    /**
     * User has chosen to save the Store
     */
    data class StoreChosen(val store: Store): SelectStoreViewAction()
}
