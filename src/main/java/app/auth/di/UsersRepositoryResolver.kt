/*
 * Resolves UsersRepository from the given Koin scope each time it is invoked. The constructor's
 * qualifier and parameters are ignored, so the unqualified binding is always used.
 */
package app.auth.di

import com.dorsavia.auth.user.UsersRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UsersRepositoryResolver(val scope: Scope, qualifier: Qualifier?, parameters: ParametersDefinition?): Function0<Any> {
    override fun invoke(): Any {
        return scope.get(clazz = UsersRepository::class, parameters = null)
    }

}
