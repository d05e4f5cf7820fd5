/*
 * Wraps a deferred ProfileProvider lookup as a Function0. It keeps the scope and resolves the
 * unqualified binding on every invoke, so a caller can hold the wrapper before the binding is
 * needed.
 */
package app.auth.di

import app.security.ProfileProvider
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ProfileProviderResolver(val scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?): Function0<Any> {
    override fun invoke():Any {
        // Resolves the unqualified ProfileProvider. The qualifier and parameters given to the
        // constructor are not used.
        return scope.get(clazz = ProfileProvider::class, parameters = null)
    }

}
