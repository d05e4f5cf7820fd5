/*
 * Implements AppProviders by returning the Lazy wrappers it receives in its constructor unchanged,
 * so this class never reads a value itself and each dependency is resolved only when a caller
 * reads it.
 */
package app.core

import app.dialog.ResolutionProvider
import app.locale.LanguageIdProvider
import app.locale.LocaleProvider
import app.network.monitor.NetworkFailureEventProvider
import app.network.monitor.NetworkStatusProvider
import com.google.gson.Gson
import okhttp3.Interceptor

/**
 * Every getter returns the same wrapper on each call, so all callers share one Lazy and, once it
 * is read, its one cached value.
 */
class AppProvidersImpl constructor(
  private val gson: Lazy<Gson>,
  private val localeProvider: Lazy<LocaleProvider>,
  private val supportedLanguageIdProvider: Lazy<LanguageIdProvider>,
  private val networkFailureEventProvider: Lazy<NetworkFailureEventProvider>,
  private val networkStatusProvider: Lazy<NetworkStatusProvider>,
  private val playServicesProvider: Lazy<ResolutionProvider>,
  private val networkConnectionInterceptor: Lazy<Interceptor>
) : AppProviders {
  override fun getSupportedLanguages(): Lazy<LanguageIdProvider> {
    return supportedLanguageIdProvider
  }

  override fun getPlayServices(): Lazy<ResolutionProvider> {
    return playServicesProvider
  }

  override fun getNetworkInterceptor(): Lazy<Interceptor> {
    return networkConnectionInterceptor
  }

  override fun getNetworkStatus(): Lazy<NetworkStatusProvider> {
    return networkStatusProvider
  }

  override fun getGson(): Lazy<Gson> {
    return gson
  }
}
