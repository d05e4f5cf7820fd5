/*
 * Message model whose created_at and delete_url keys map to camelCase fields through
 * SerializedName; deleteUrl may be null.
 */
package com.dorsavia.lanleren.other

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import time.api.model.DateTime

@Keep
data class Message(
        val body: String,
        @SerializedName("created_at")
        val createdAt: DateTime,
        val author: String,
        @SerializedName("delete_url")
        val deleteUrl: String? = null
)
