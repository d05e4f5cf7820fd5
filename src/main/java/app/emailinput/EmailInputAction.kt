/*
 * Lists the user intents that the email input screen feeds to EmailInputViewModel. The
 * data-carrying actions start registration or update flows, while the two objects only trigger
 * one-off view events.
 */
package app.emailinput

import app.addbike.BikeParcelable

sealed class EmailInputAction {
    data class EmailInputChange(val text: String): EmailInputAction()
    data class Update(val email: String, val registrationClaimId: String?) : EmailInputAction()
    data class Submit(val email: String, val bikeParcelable: BikeParcelable) : EmailInputAction()
    data class SubmitGhostBike(val email: String, val bikeParcelable: BikeParcelable) : EmailInputAction()

    object SkipClicked : EmailInputAction()
    object ShowAngiResults : EmailInputAction()
}
