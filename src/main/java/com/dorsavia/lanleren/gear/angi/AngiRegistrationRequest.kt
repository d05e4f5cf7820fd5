/*
 * Request body for a registration, naming the registration type, product, retailer, location and
 * registrant.
 */
package com.dorsavia.lanleren.gear.angi

import androidx.annotation.Keep

@Keep
data class AngiRegistrationRequest(
    val registration_type: String,
    val sku: String,
    val retailer_identifier: String,
    val retailer_location_identifier: String,
    val registrant_full_name: String?,
    val registrant_email: String
)
