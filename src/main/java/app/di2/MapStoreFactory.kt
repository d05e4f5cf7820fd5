/*
 * Koin definition that builds a ViewModelFactory from a view model map resolved in the same scope,
 * which must define it.
 */
package app.di2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapStoreFactory : Function2<Scope, DefinitionParameters, ViewModelFactory> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ViewModelFactory = ViewModelFactory(viewModelsMap = scope.get())
}
