/*
 * Selectable redeem item whose fields are each bound to a same-named key through SerializedName.
 */
package com.dorsavia.lanleren.redeem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * points is held as a String, not a number; isSelected has no SerializedName and starts false.
 */
@Keep
data class RedeemItem(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("sku")
        val sku: String,
        @SerializedName("color")
        val color: String,
        @SerializedName("size")
        val size: String,
        @SerializedName("points")
        val points: String,
        var isSelected: Boolean = false,
)
