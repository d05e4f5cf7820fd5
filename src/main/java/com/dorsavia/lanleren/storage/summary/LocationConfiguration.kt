/*
 * Gson model holding one flag, read from "registrant_confirmations_enabled" inside
 * ConfigurationSummary.
 */
package com.dorsavia.lanleren.storage.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationConfiguration(
    @SerializedName("registrant_confirmations_enabled")
    val registrantConfirmationEnabled: Boolean
)
