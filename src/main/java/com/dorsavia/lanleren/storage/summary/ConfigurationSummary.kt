/*
 * Wraps the "location_configurations" JSON object. The key is plural, while the property is
 * singular.
 */
package com.dorsavia.lanleren.storage.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigurationSummary(
    @SerializedName("location_configurations") val locationConfiguration: LocationConfiguration
)
