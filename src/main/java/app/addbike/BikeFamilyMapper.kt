/*
 * Turns the bike-family response list into domain BikeFamily objects.
 */
package app.addbike

import app.bikes.family.BikeFamily
import com.dorsavia.lanleren.gear.bikes.search_family.BikeFamilySerializedResponse

class BikeFamilyMapper(private val bikeRegistrationRepository: BikeRegistrationRepository) : (List<BikeFamilySerializedResponse>?) -> List<BikeFamily> {

    override fun invoke(families: List<BikeFamilySerializedResponse>?): List<BikeFamily> {
        // Expects a non-null list and keeps its order, copying only id, name and photoUrl.
        return families!!.map { BikeFamily(id = it.id, name = it.name, photoUrl = it.photoUrl) }
    }
}
