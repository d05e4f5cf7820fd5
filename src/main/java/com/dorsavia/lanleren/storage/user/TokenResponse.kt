/*
 * Wraps one token string, which Gson reads from the JSON key id.
 */
package com.dorsavia.lanleren.storage.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenResponse(@SerializedName("id") val token: String)
