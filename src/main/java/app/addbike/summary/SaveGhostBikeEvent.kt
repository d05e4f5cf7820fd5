/*
 * Three outcomes drive the fragment: open email input with the bike parcel, reset to the earn
 * screen as root tab, or show an error dialog.
 */
package app.addbike.summary

import app.addbike.BikeParcelable

/**
 * One-shot signals consumed by SaveGhostBikeFragment.handleViewEvent.
 */
sealed class SaveGhostBikeEvent() {

    data class NavigateToEmailInput(val ghostBikeParcelable: BikeParcelable) : SaveGhostBikeEvent()
    object NavigateToBikes : SaveGhostBikeEvent()
    object ShowErrorDialog : SaveGhostBikeEvent()
}
