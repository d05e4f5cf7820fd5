/*
 * Defers the lookup of the AuthInterceptor binding. It stores the scope and resolves on every
 * invoke call, so the instance returned depends on how that binding is declared.
 */
package app.auth.di

import app.auth.AuthInterceptor
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AuthInterceptorResolver(val scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?): Function0<Any> {
    override fun invoke(): Any {
        // Returns the AuthInterceptor binding. The constructor's qualifier and parameters are not
        // used.
        return scope.get(clazz = AuthInterceptor::class, parameters = null)
    }
}
