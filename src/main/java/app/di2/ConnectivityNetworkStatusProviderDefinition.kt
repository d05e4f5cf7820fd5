/*
 * Koin definition function that builds a ConnectivityNetworkStatusProvider whenever the container
 * invokes it. The definition parameters are ignored, and the only dependency comes from the scope.
 */
package app.di2

import app.network.monitor.ConnectivityNetworkStatusProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConnectivityNetworkStatusProviderDefinition : Function2<Scope, DefinitionParameters, ConnectivityNetworkStatusProvider> {
    /**
     * connectivityManager is resolved by type from the scope when this provider is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectivityNetworkStatusProvider = ConnectivityNetworkStatusProvider(connectivityManager = scope.get())
}
