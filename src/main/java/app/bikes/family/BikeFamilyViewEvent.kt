/*
 * Events raised by family list rows, carrying the clicked family and its position.
 */
package app.bikes.family

sealed class BikeFamilyViewEvent {

    data class BikeFamilyClicked(val bikeFamily :BikeFamily, val position :Int) : BikeFamilyViewEvent()

}
