/*
 * Gson model of a store location. Only id is declared non-null, and every other property is
 * nullable. Snake_case JSON keys such as retailer_location_identifier map to camelCase properties.
 */
package com.dorsavia.lanleren.storage.store

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StoreSerialized(
    @SerializedName("id") val id: String,
    @SerializedName("retailer_location_identifier") val retailerLocationIdentifier: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("retailer_identifier") val retailerIdentifier: String?,
    @SerializedName("ship_to_org_identifier") val shipToOrgIdentifier: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("market") val market: String?,
    @SerializedName("customer_support_email") val customerSupportEmail: String?
)
