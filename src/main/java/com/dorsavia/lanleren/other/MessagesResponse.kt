/*
 * Wraps the list of Message items held under the messages key.
 */
package com.dorsavia.lanleren.other

import androidx.annotation.Keep

@Keep
data class MessagesResponse(
        val messages: List<Message>
)
