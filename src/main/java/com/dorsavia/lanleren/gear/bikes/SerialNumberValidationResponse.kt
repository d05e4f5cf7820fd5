package com.dorsavia.lanleren.gear.bikes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Result of a serial number validation, holding a list of bikes.
 */
@Keep
data class SerialNumberValidationResponse(@b_2("specializedBikes") val specializedBikes: List<BikeListResponse>?) {

  /**
   * Bike data contained in the validation response.
   */
  @Keep
  data class BikeListResponse(@b_2("id") val id: String?,
                              @b_2("itemNumber") val itemNumber: String?,
                              @b_2("model") val model: String?,
                              @b_2("photoUrl") val scene7ID: String?,
                              @b_2("serialNumber") val serialNumber: String?,
                              @b_2("orderNumber") val orderNumber: String?,
                              @b_2("year") val year: Int?)
}
