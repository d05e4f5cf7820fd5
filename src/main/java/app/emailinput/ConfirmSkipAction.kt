/*
 * Holds the action sent when the user confirms skipping email entry.
 */
package app.emailinput

import app.addbike.BikeParcelable

sealed class ConfirmSkipAction {
    data class ConfirmSkipEmailClicked(val email: String, val bikeParcelable: BikeParcelable) : ConfirmSkipAction()
}
