/*
 * Deferred lookup of a qualified Interceptor. The scope and qualifier are captured at
 * construction, nothing is resolved until invoke runs, and the lookup is repeated on every call.
 */
package app.di2

import okhttp3.Interceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@Suppress("FunctionName")
class LazyInterceptorProvider(val scope: Scope, private val qualifier: Qualifier, block: (() -> DefinitionParameters?)?) : () -> Interceptor {

    /**
     * The stored qualifier picks which binding of this type the scope returns.
     */
    override fun invoke(): Interceptor {
        return scope.get<Interceptor>(qualifier)
    }
}
