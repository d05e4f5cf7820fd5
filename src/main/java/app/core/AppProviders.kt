/*
 * Declares access to app-wide dependencies, each wrapped in Lazy so nothing is resolved until a
 * caller reads its value.
 */
package app.core

import app.dialog.ResolutionProvider
import app.locale.LanguageIdProvider
import app.network.monitor.NetworkStatusProvider
import com.google.gson.Gson
import okhttp3.Interceptor

interface AppProviders {
    fun getSupportedLanguages(): Lazy<LanguageIdProvider>
    fun getPlayServices(): Lazy<ResolutionProvider>
    fun getGson(): Lazy<Gson>
    fun getNetworkInterceptor(): Lazy<Interceptor>
    fun getNetworkStatus(): Lazy<NetworkStatusProvider>
}
