package com.dorsavia.lanleren

import retrofit2.Response

/**
 * The exception message is the passed object's toString, whatever that includes.
 */
class NullResponseBodyException(response: Response<*>) : Exception(response.toString())
