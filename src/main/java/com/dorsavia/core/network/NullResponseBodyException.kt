/*
 * Declares a plain exception type with no message or cause.
 */
package com.dorsavia.core.network

class NullResponseBodyException: Exception()
