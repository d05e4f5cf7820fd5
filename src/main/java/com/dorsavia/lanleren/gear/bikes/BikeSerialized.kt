package com.dorsavia.lanleren.gear.bikes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Serialized bike data with its JSON field names.
 */
@Keep
data class BikeSerialized(@SerializedName("year") val year: String?,
                          @SerializedName("photo_url") val photoUrl: String?,
                          @SerializedName("model") val model: String?,
                          @SerializedName("serial_number") val serialNumber: String?,
                          @SerializedName("item_number") val itemNumber: String?)
