/*
 * Declares two Koin modules: serviceModule wires JSON, network, locale and Play services
 * dependencies, and viewModelModule wires view model factories, schedulers and a TimeoutViewModel.
 * Most bindings are factories, so each lookup builds a new object; only Gson and the network
 * failure event provider are singletons shared across lookups. The Configuration,
 * ConnectivityManager and Play services bindings resolve a Context, so one must be registered with
 * Koin.
 */
package app.di2

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import app.core.AppProviders
import app.dialog.PlayServicesResolver
import app.network.json.DistanceAdapter
import app.network.json.InstantAdapter
import app.network.json.LocalDateAdapter
import app.network.json.LocalDateTimeAdapter
import app.schedulers.SchedulersProvider
import arch.mvi.dialog.TimeoutViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dorsavia.core.gson.Distance
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module

object AppModules {

    val serviceModule = module {
        single<Gson> {
            // The quoted 'Z' in the date pattern is literal text rather than a zone field, and
            // registerTypeAdapter matches only the exact classes listed, not their subclasses.
            GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
                .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
                .registerTypeAdapter(Distance::class.java, DistanceAdapter())
                .registerTypeAdapter(Instant::class.java, InstantAdapter())
                .create()
        }
        single<app.network.monitor.NetworkFailureEventProvider> { app.network.monitor.NetworkFailureEventProviderImpl() }
        factory<AppProviders>(definition = AppProvidersDefinition)
        factory<app.network.monitor.NetworkStatusProvider>(definition = ConnectivityNetworkStatusProviderDefinition)
        factory<app.locale.SupportedLanguages>(definition = SupportedLanguagesDefinition)
        // Read from the Context on each lookup rather than cached.
        factory<Configuration> { get<Context>().resources.configuration }
        factory<app.locale.LocaleProvider>(definition = ConfigurationLocaleProviderDefinition)
        factory<ConnectivityManager> {
            get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        factory<app.locale.LanguageIdProvider>(definition = LanguageIdResolverDefinition)
        factory<app.dialog.ResolutionProvider> { PlayServicesResolver(get()) }

        // Consumers must request this Interceptor with the same named qualifier; both constructor
        // arguments are resolved by type.
        factory<Interceptor>(named("NetworkConnectionInterceptor")) {
            app.network.monitor.OfflineInterceptor(
                get(),
                get()
            )
        }
    }

    val viewModelModule = module {
        factory<Map<Class<out androidx.lifecycle.ViewModel>, () -> androidx.lifecycle.ViewModel>>(definition = ViewModelMapFactory)
        factory(definition = ViewModelProviderFactory)
        factory<ViewModelProvider.Factory>(definition = MapStoreFactory)
        factory<SchedulersProvider>(definition = AppSchedulersDefinition)

        // A new TimeoutViewModel built with the argument 2 on every lookup.
        factory {
            TimeoutViewModel(2L)
        }
    }
}
