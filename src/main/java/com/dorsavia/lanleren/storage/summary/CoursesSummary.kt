/*
 * Carries two course counts that Gson fills from the JSON keys taken and available.
 */
package com.dorsavia.lanleren.storage.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CoursesSummary(
    @SerializedName("taken") val taken: Int,
    @SerializedName("available") val available: Int
)
