/*
 * Exception whose message is the toString text of the given Retrofit response.
 */
package com.dorsavia.lanleren

import retrofit2.Response as z

class NullResponseBodyException(response: z<*>) : Exception(response.toString())
