/*
 * Immutable value naming a bike family by id, display name and photo URL.
 */
package app.bikes.family

data class BikeFamily(val id :Int, val name :String, val photoUrl: String)
