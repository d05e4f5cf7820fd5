/*
 * Deferred lookup of the NetworkFailureEventProvider. Construction resolves nothing, and each
 * invoke asks the captured scope again without a qualifier. The scope's own definition decides
 * whether calls share one instance.
 */
package app.di2

import app.network.monitor.NetworkFailureEventProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress("FunctionName")
class LazyNetworkFailureEventProvider(val scoped: Scope, qualifier: Qualifier?, block: (() -> DefinitionParameters?)?) : () -> NetworkFailureEventProvider {

    /**
     * Looks up NetworkFailureEventProvider from the scope on every call.
     */
    override fun invoke(): NetworkFailureEventProvider {
        return scoped.get<NetworkFailureEventProvider>()
    }
}
