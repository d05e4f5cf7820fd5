/*
 * The save screen's only user action, carrying the bike and its serial number.
 */
package app.addbike.summary

import app.addbike.Bike

sealed class SaveGhostBikeAction {
    data class SaveButtonClick(val bike: Bike, val serialNumber: String) : SaveGhostBikeAction()

}
