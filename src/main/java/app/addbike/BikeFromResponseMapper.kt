/*
 * Turns one registered-bike response into a Success result holding a BikeParcelable.
 */
package app.addbike

import app.network.monitor.Result
import com.dorsavia.lanleren.gear.bikes.SerialNumberValidationResponse

class BikeFromResponseMapper(private val bikeRegistrationRepository: BikeRegistrationRepository) : (SerialNumberValidationResponse.BikeListResponse?) -> Result<BikeParcelable> {

    override fun invoke(bikeListResponse: SerialNumberValidationResponse.BikeListResponse?): Result<BikeParcelable> {
        // id and itemNumber must be non-null or the !! throws, while the other fields may be null.
        // year is turned into a string, so 2020 becomes "2020" and null stays null.
        return Result.Success(BikeParcelable(
                id = bikeListResponse!!.id!!,
                itemNumber = bikeListResponse.itemNumber!!,
                model = bikeListResponse.model,
                scene7Id = bikeListResponse.scene7ID,
                serialNumber = bikeListResponse.serialNumber,
                orderNumber = bikeListResponse.orderNumber,
                year = bikeListResponse.year?.toString()
        ))
    }
}
