/*
 * An exception carrying an error string, which is also its message.
 */
package com.dorsavia.core.network

data class NetworkStatusException(val error: String)  : Exception(error)
