/*
 * Carries a user's numeric id and identifier string, as Gson reads them from JSON.
 */
package com.dorsavia.lanleren.storage.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserFieldSerializedResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_identifier")
    val userIdentifier: String
)
