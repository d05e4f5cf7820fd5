/*
 * Contract for a one-off connectivity check and a stream of network events.
 */
package app.network.monitor

import io.reactivex.Observable

interface NetworkStatusProvider {
    fun isConnected(): Boolean

    fun observeNetwork(): Observable<NetworkEvent>
}
