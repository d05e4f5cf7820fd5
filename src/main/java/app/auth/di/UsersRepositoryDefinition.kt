package app.auth.di

import app.security.AuthConfig
import auth.ui.SchedulersProvider
import com.dorsavia.auth.user.UsersRepository
import com.solvafen.retrofit.core.apis.UserAPI
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UsersRepositoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        UsersRepository(
            userAPI = scope.get<UserAPI>(named("Unauthenticated")),
            userAPIAuthenticated = scope.get<UserAPI>(named("Authenticated")),
            schedulersProvider = scope.get<SchedulersProvider>(),
            authConfig = scope.get<AuthConfig>()
        )
}
