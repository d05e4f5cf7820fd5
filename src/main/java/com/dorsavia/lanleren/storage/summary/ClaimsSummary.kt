/*
 * Groups the bike and angi claim counts, parsed from the "claims" object of UserSummary.
 */
package com.dorsavia.lanleren.storage.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClaimsSummary(
    @SerializedName("bike") val bike: BikeSummary,
    @SerializedName("angi") val angi: AngiSummary
)
