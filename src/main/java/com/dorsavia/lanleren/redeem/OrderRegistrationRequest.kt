/*
 * Order details naming retailer, retailer location and SKU, with property names written in
 * snake_case.
 */
package com.dorsavia.lanleren.redeem

import androidx.annotation.Keep

@Keep
data class OrderRegistrationRequest(
        val retailer_identifier: String,
        val retailer_location_identifier: String,
        val sku: String,
)
