package app.auth.di

import okhttp3.Interceptor
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the interceptor registered under the given qualifier; parameters are not forwarded.
class InterceptorResolver(val scope: Scope, val qualifier: Qualifier?, parameters: ParametersDefinition?): Function0<Any> {
    override fun invoke(): Any {
        // This resolver passes the qualifier on, so a null qualifier matches only an Interceptor
        // registered without a name.
        return scope.get(clazz = Interceptor::class, qualifier = qualifier, parameters = null)
    }
}
