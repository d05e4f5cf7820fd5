/*
 * Combines claim counts and point totals, each parsed by Gson as a nested object.
 */
package com.dorsavia.lanleren.storage.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserSummary(
    @SerializedName("claims") val claims: ClaimsSummary,
    @SerializedName("points") val points: PointsSummary
)
