package app.core

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module as createModule
import app.di2.AppModules
import org.koin.core.KoinApplication

class ContextModuleInitializer(private val context: Context, val translationConfig: SupportedTranslations) :
    (KoinApplication) -> Unit {

  override fun invoke(koinApplication: KoinApplication) {
    koinApplication.apply {
      androidContext(context)
      // The last module is built with this initializer, so it resolves SupportedTranslations to
      // the translationConfig passed to this class.
      modules(
          AppModules.viewModelModule,
          AppModules.serviceModule,
          createModule(false, false, ModuleBindingInitializer(this@ContextModuleInitializer))
      )
    }
  }
}
