/*
 * Reports whether a Wi-Fi or cellular network is active and streams NetworkEvents for such
 * networks. observeNetwork first emits the current state. It then registers a ConnectivityCallback
 * bound to that subscriber's emitter, so later platform events follow, and removes that callback
 * when the subscription is cancelled.
 */
package app.network.monitor

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import io.reactivex.Observable

internal class ConnectivityNetworkStatusProvider(
    private val connectivityManager: ConnectivityManager
) : NetworkStatusProvider {

    /**
     * Adding several transport types means a network with any one of them matches the request.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun isConnected(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Null capabilities give false. A network on any other transport, such as Ethernet, also
        // counts as not connected.
        return capabilities?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } ?: false
    }

    override fun observeNetwork(): Observable<NetworkEvent> =
        Observable.create { emitter ->

            when {
                this.isConnected() -> emitter.onNext(
                    NetworkEvent.Available(
                        connectivityManager.activeNetwork
                    )
                )
                else -> emitter.onNext(NetworkEvent.NoConnection)
            }
            networkCallback = ConnectivityCallback(emitter)
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            // Unregistered when the subscriber disposes, this subscription's own callback
            networkCallback.let { callback -> emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) } }
        }
}
