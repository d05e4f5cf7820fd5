/*
 * Configures a Koin application when invoked. It binds the Android context, then loads the
 * service, interceptor, auth and data modules, plus overrides that supply this config.
 */
package app.security

import android.content.Context
import app.auth.di.AppModules
import app.core.AppProviders
import app.di2.KoinHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

class AppModule(
    private val context: Context,
    private val config: AuthConfig
): (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {

        koinApplication.androidContext(context)

        val configOverrides = module {
            factory<AuthConfig> { config }
            // Each lookup of AppProviders is forwarded to the separate KoinHolder application, so
            // that application must already be started.
            factory<AppProviders> { KoinHolder.koinApplication.koin.get<AppProviders>() }
        }

        with(koinApplication) {
            modules(
                AppModules.serviceModule,
                AppModules.interceptorModule,
                AppModules.authModule,
                AppModules.dataModule,
                configOverrides
            )
        }
    }
}
