package com.dorsavia.lanleren.gear.bikes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Serialized bike data with its JSON field names.
 */
@Keep
data class BikeSerialized(@b_2("year") val year: String?,
                          @b_2("photo_url") val photoUrl: String?,
                          @b_2("model") val model: String?,
                          @b_2("serial_number") val serialNumber: String?,
                          @b_2("item_number") val itemNumber: String?)
