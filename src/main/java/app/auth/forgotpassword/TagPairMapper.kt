/*
 * Rx mapper pairing each Result with the tag fixed at construction.
 */
package app.auth.forgotpassword

import app.network.monitor.Result
import io.reactivex.functions.Function

private class TagPairMapper<T : Any>(private val tag: String): Function<Result<T>, Pair<Result<T>, String?>> {
    override fun apply(it: Result<T>) = it to tag
}
