/*
 * Koin definition that ignores scope and parameters and returns the translationConfig reached
 * through the binding's ContextModuleInitializer, so each factory call yields that one instance.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ModuleScopeInitializer(private val binding: ModuleBindingInitializer) :
    (Scope, DefinitionParameters) -> SupportedTranslations {
  override fun invoke(
      scope: Scope,
      parameters: DefinitionParameters
  ): SupportedTranslations {
    return binding.contextInitializer.translationConfig
  }
}
