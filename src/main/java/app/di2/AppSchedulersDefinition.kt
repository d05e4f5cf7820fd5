/*
 * Implements Koin's definition signature directly as a Kotlin object, so the singleton itself can
 * be passed wherever a definition is expected.
 */
package app.di2

import app.schedulers.AppSchedulers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppSchedulersDefinition : Function2<Scope, DefinitionParameters, AppSchedulers> {
    /**
     * Builds a new AppSchedulers on each call; nothing comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppSchedulers = AppSchedulers()
}
