/*
 * Deferred lookup of the ResolutionProvider. Construction only captures the scope, and each invoke
 * resolves the type again, so a missing binding fails at call time rather than at construction.
 */
package app.di2

import app.dialog.ResolutionProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress("FunctionName")
class LazyResolutionProvider(val scope: Scope, qualifier: Qualifier?, block: (() -> DefinitionParameters?)?) : () -> ResolutionProvider {

    /**
     * Returns the scope's ResolutionProvider.
     */
    override fun invoke(): ResolutionProvider {
        return scope.get<ResolutionProvider>()
    }
}
