/*
 * Names a retailer and a location to register against, with an optional role list; its property
 * names are written in snake_case.
 */
package com.dorsavia.lanleren.storage.user

import androidx.annotation.Keep
import com.dorsavia.lanleren.role.RoleSerializedResponse

@Keep
data class UserRegistrationRequest(
    val retailer_identifier: String,
    val retailer_location_identifier: String,
    val roles: List<RoleSerializedResponse>?
)
