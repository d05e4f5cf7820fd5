package app.di2

import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves Gson from the scope on each call; qualifier and parameters are not used.
class LazyGsonProvider(
    val koin: Scope,
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?
) : () -> Gson {
    /**
     * Gson is resolved by the declared return type; this throws if no Gson definition is reachable
     * from the scope.
     */
    override fun invoke(): Gson =
        koin.get(null, null)
}
