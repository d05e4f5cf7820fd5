/*
 * Carries the data for one bike registration as an immutable value, with snake_case property names
 * used as they stand and no per-field name mapping.
 */
package com.dorsavia.lanleren.gear.bikes

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or removing this class, so the property names stay as
 * written; only registrant_confirmation_requested has a default (false), and it may still be
 * passed null.
 */
@Keep
data class BikeRegistrationRequest(val registration_type: String,
                                   val registration_number: String,
                                   val sku: String,
                                   val bike_model: String,
                                   val retailer_identifier: String,
                                   val retailer_location_identifier: String,
                                   val bike_identifier: String,
                                   val order_number: String?,
                                   val registrant_email: String?,
                                   val registrant_confirmation_requested: Boolean? = false,
                                   val year: String?,
                                   val photo_url: String?){
}
