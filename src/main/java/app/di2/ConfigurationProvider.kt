/*
 * Koin definition function that resolves the Android Configuration by reading it from the
 * registered Android context's resources when invoked.
 */
package app.di2

import android.content.res.Configuration
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfigurationProvider : Function2<Scope, DefinitionParameters, Configuration> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Configuration = scope.androidContext().resources.configuration
}
