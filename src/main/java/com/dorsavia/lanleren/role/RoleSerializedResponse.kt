/*
 * Gson model for a role, where the JSON key "title" fills name and a missing "selected" leaves
 * isSelected null.
 */
package com.dorsavia.lanleren.role

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoleSerializedResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val name: String,
    @SerializedName("selected") val isSelected: Boolean?
)
