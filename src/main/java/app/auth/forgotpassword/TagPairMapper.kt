package app.auth.forgotpassword

import app.network.monitor.NetworkStatus
import io.reactivex.functions.Function

/**
 * Pairs each status with the tag given at construction.
 */
private class TagPairMapper<T>(private val tag: String): Function<NetworkStatus<T>, Pair<NetworkStatus<T>, String?>> {
    override fun apply(it: NetworkStatus<T>) = it to tag
}
