/*
 * Holds one retailer record that Gson fills from JSON, mapping each snake_case key to its
 * camelCase property.
 */
package com.dorsavia.lanleren.storage.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only postalCode is declared nullable, so it is the one field where the code expects a missing
 * value.
 */
@Keep
data class RetailerSerializedResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("retailer_location_identifier")
    val retailerLocationIdentifier: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("retailer_identifier")
    val retailerIdentifier: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("country_name")
    val countryName: String,
    @SerializedName("customer_support_email")
    val customerSupportEmail: String
)
