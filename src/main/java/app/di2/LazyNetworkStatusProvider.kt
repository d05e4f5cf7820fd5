/*
 * Invoking it asks the held scope for a NetworkStatusProvider each time, and with the factory
 * binding in AppModules each call returns a new instance.
 */
package app.di2

import app.network.monitor.NetworkStatusProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress("FunctionName")
class LazyNetworkStatusProvider(val scoped: Scope, qualifier: Qualifier?, block: (() -> DefinitionParameters?)?) : () -> NetworkStatusProvider {

    override fun invoke(): NetworkStatusProvider {
        return scoped.get<NetworkStatusProvider>()
    }
}
