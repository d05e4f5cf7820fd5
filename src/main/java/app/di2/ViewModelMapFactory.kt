/*
 * Koin definition producing a map from view model class to creator; its only entry pairs
 * TimeoutViewModel with a ViewModelDependencyFactory over the resolving scope, deferring creation
 * until invoked.
 */
package app.di2

import androidx.lifecycle.ViewModel
import arch.mvi.dialog.TimeoutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelMapFactory : Function2<Scope, DefinitionParameters, Map<Class<out ViewModel>, () -> ViewModel>> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Map<Class<out ViewModel>, () -> ViewModel> = hashMapOf<Class<out ViewModel>, () -> ViewModel>(
            TimeoutViewModel::class.java to ViewModelDependencyFactory(scope)
    )
}
