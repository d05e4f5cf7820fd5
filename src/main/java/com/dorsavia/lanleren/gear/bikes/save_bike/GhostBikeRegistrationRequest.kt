/*
 * Holds a family id and serial number, which Gson writes under matching JSON keys.
 */
package com.dorsavia.lanleren.gear.bikes.save_bike

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GhostBikeRegistrationRequest(
    @SerializedName("familyId") val familyId: Int,
    @SerializedName("serialNumber") val serialNumber: String,
)
