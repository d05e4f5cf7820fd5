package com.dorsavia.lanleren.gear.bikes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Result of a serial number validation, holding a list of bikes.
 */
@Keep
data class SerialNumberValidationResponse(@SerializedName("specializedBikes") val specializedBikes: List<BikeListResponse>?) {

  /**
   * Bike data contained in the validation response.
   */
  @Keep
  data class BikeListResponse(@SerializedName("id") val id: String?,
                              @SerializedName("itemNumber") val itemNumber: String?,
                              @SerializedName("model") val model: String?,
                              @SerializedName("photoUrl") val scene7ID: String?,
                              @SerializedName("serialNumber") val serialNumber: String?,
                              @SerializedName("orderNumber") val orderNumber: String?,
                              @SerializedName("year") val year: Int?)
}
