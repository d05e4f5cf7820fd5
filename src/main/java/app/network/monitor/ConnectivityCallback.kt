/*
 * Turns Android network callbacks into an RxJava event stream. Each override first lets the
 * platform base class run, then wraps its arguments in the matching NetworkEvent subtype and
 * pushes it to the emitter given at construction. The provider builds one instance per
 * subscription and registers it with ConnectivityManager. This class holds no state beyond that
 * emitter.
 */
package app.network.monitor

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import io.reactivex.ObservableEmitter

internal class ConnectivityCallback(
    private val emitter: ObservableEmitter<NetworkEvent>
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        emitter.onNext(
            NetworkEvent.Available(
                network = network
            )
        )
    }

    /**
     * maxMsToLive is forwarded unchanged, so subscribers get the platform's own countdown together
     * with the network.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        emitter.onNext(
            NetworkEvent.Losing(
                network = network,
                maxMsToLive = maxMsToLive
            )
        )
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        emitter.onNext(
            NetworkEvent.Lost(
                network = network
            )
        )
    }

    /**
     * The platform capabilities object is passed as-is, so subscribers check transports and other
     * capabilities themselves.
     */
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        emitter.onNext(
            NetworkEvent.CapabilitiesChanged(
                network = network,
                networkCapabilities = networkCapabilities
            )
        )
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        emitter.onNext(
            NetworkEvent.LinkPropertiesChanged(
                network = network,
                linkProperties = linkProperties
            )
        )
    }
}
