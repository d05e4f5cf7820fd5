/*
 * Sealed set of network events. ConnectivityCallback emits all of them except NoConnection, which
 * only the provider's initial check sends.
 */
package app.network.monitor

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

sealed class NetworkEvent {
    /**
     * Nullable because the provider's initial emission reads activeNetwork, which may be null.
     */
    data class Available(val network: Network?) : NetworkEvent()
    data class Losing(val network: Network, val maxMsToLive: Int) : NetworkEvent()
    data class Lost(val network: Network) : NetworkEvent()
    data class CapabilitiesChanged(val network: Network, val networkCapabilities: NetworkCapabilities) : NetworkEvent()
    data class LinkPropertiesChanged(val network: Network, val linkProperties: LinkProperties) : NetworkEvent()
    object NoConnection : NetworkEvent()
}
