/*
 * User inputs the fragment emits: picking a bike at a list position, saving, or going back.
 */
package app.addbike.step

import app.addbike.Bike

sealed class BikesResultsViewAction {
    data class SelectBikeClick(val bike: Bike, val position: Int): BikesResultsViewAction()
    object SaveBikesAction: BikesResultsViewAction()
    object BackAction : BikesResultsViewAction()
}
