/*
 * Request body carrying a registrant's email, with the requested flag defaulting to true.
 */
package com.dorsavia.lanleren.email_input

import androidx.annotation.Keep

@Keep
data class EmailInputRequest(
    val registrant_email: String,
    val registrant_email_requested: Boolean? = true
)
