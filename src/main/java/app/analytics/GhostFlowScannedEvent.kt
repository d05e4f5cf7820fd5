/*
 * Builds the scanned ghost-flow analytics event carrying a country and a shop name. toBundle puts
 * both strings into a fresh Bundle under fixed keys, and toString lists them in readable form for
 * logs.
 */
package app.analytics

import android.os.Bundle
import arch.event.Event

data class GhostFlowScannedEvent(private val country: String, private val shop_name: String) : Event(KEY) {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(COUNTRY_KEY, country)
        bundle.putString(SHOP_NAME_KEY, shop_name)
        return bundle
    }

    override fun toString(): String = "GhostFlowScanned(country=$country, shop_name=$shop_name)"

    companion object {
        private const val KEY = "ghost_flow_scanned"
        private const val COUNTRY_KEY = "country"
        private const val SHOP_NAME_KEY = "shop_name"
    }
}
