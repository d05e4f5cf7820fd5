package app.location

/**
 * Sealed; a new subclass needs its own branch in handleViewEvent.
 */
sealed class LocationsFragmentEvent {
    object OpenNextScreen : LocationsFragmentEvent() // Goes on to the news screen
    object OpenStoreList : LocationsFragmentEvent() // Goes on to the store list
}
