/*
 * Koin definition that wraps the resolving scope in a ViewModelProviderImpl, which later pulls its
 * ViewModelProvider.Factory from that scope.
 */
package app.di2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelProviderFactory : Function2<Scope, DefinitionParameters, ViewModelProviderImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ViewModelProviderImpl = ViewModelProviderImpl(scope)
}
