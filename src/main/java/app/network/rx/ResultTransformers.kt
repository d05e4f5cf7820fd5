package app.network.rx

import app.util.ext.convertNoInternetErrorsToErrorResponse
import r.a.n
import x.z

/**
 * Emits [loading] first; each response then maps to success or error depending on it.b().
 */
fun <T, SEALED, RESULT : SEALED, LOADING : SEALED, ERROR : SEALED> n<z<T>>.toRLE(
    loading: LOADING,
    error: (z<T>) -> ERROR,
    success: (T) -> RESULT): n<SEALED> =
    this
        .convertNoInternetErrorsToErrorResponse()
        .o<SEALED> {
            when(it.b()) {
                true -> success(it.b as T)
                else -> error(it)
            }
        }
        .w(loading)
