/*
 * Koin definition that builds a UsersRepository from scope bindings: two UserAPI instances told
 * apart by the Unauthenticated and Authenticated qualifiers, plus a SchedulersProvider and the
 * AuthConfig.
 */
package app.auth.di

import app.security.AuthConfig
import auth.ui.SchedulersProvider
import com.dorsavia.auth.user.UsersRepository
import com.solvafen.retrofit.core.apis.UserAPI
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UsersRepositoryDefinition : (Scope, DefinitionParameters) -> UsersRepository {
    /**
     * Each qualifier must match a registered UserAPI name exactly, or the lookup fails when this
     * definition is resolved.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UsersRepository =
        UsersRepository(
            usersAPIUnauthenticated = scope.get<UserAPI>(named("Unauthenticated")),
            usersAPIAuthenticated = scope.get<UserAPI>(named("Authenticated")),
            schedulersProvider = scope.get<SchedulersProvider>(),
            authConfig = scope.get<AuthConfig>()
        )
}
