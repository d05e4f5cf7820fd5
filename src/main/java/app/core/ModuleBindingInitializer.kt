/*
 * Registers a Koin factory for SupportedTranslations and delegates each resolution to a
 * ModuleScopeInitializer built around this binding.
 */
package app.core

import org.koin.core.module.Module

class ModuleBindingInitializer(val contextInitializer: ContextModuleInitializer) :
    (Module) -> Unit {

  override fun invoke(module: Module) {
    module.apply {
      factory<SupportedTranslations>(
          definition = ModuleScopeInitializer(this@ModuleBindingInitializer))
    }
  }
}
