/*
 * Gson model of point totals: earned, spent and available, each a non-null Int read from the
 * matching key.
 */
package com.dorsavia.lanleren.storage.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PointsSummary(
    @SerializedName("earned") val earned: Int,
    @SerializedName("spent") val spent: Int,
    @SerializedName("available") val available: Int
)
