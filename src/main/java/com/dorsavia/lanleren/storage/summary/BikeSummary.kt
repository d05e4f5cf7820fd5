/*
 * Gson model of claimed and confirmed counts, read from the "bike" key of ClaimsSummary.
 */
package com.dorsavia.lanleren.storage.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BikeSummary(
    @SerializedName("claimed") val claimed: Int,
    @SerializedName("confirmed") val confirmed: Int
)
