package app.di2

import app.network.monitor.NetworkFailureEventProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress("FunctionName")
class NetworkServiceFactory(val scoped: Scope, qualifier: Qualifier?, block: (() -> DefinitionParameters?)?) : () -> Any {

    /**
     * Looks up NetworkFailureEventProvider from the scope on every call, typed as Any for lazy.
     */
    override fun invoke(): Any {
        return scoped.get<NetworkFailureEventProvider>()
    }
}
