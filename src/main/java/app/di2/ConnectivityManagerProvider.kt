/*
 * Koin definition function that fetches ConnectivityManager from the registered Android context's
 * system services; the !! turns a missing service into a NullPointerException.
 */
package app.di2

import android.net.ConnectivityManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConnectivityManagerProvider : Function2<Scope, DefinitionParameters, ConnectivityManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectivityManager = scope.androidContext().getSystemService(ConnectivityManager::class.java)!!
}
