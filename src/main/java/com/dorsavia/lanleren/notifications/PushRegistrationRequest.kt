/*
 * Token registration payload; platform is "android" unless another value is passed.
 */
package com.dorsavia.lanleren.notifications

import androidx.annotation.Keep

@Keep
data class PushRegistrationRequest(val token: String, val platform: String = "android")
