package app.lanleren.location.stores

/**
 * One-off events; Proceed follows a store being saved.
 */
sealed class SelectStoreEvent {
    /**
     * Event asking the view to proceed
     */
    object Proceed: SelectStoreEvent()
}
