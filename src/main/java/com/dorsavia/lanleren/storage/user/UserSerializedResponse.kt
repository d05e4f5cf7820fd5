/*
 * Wraps a user result: a non-null role list, plus user and retailer entries that may be null, each
 * read by Gson from its own JSON key.
 */
package com.dorsavia.lanleren.storage.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dorsavia.lanleren.role.RoleSerializedResponse

@Keep
data class UserSerializedResponse(
    @SerializedName("roles")
    val roles: List<RoleSerializedResponse>,
    @SerializedName("user")
    val user: UserFieldSerializedResponse?,
    @SerializedName("retailer")
    val retailer: RetailerSerializedResponse?
)
