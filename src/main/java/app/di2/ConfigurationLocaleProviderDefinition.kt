/*
 * Koin definition for ConfigurationLocaleProvider; scope.get throws unless the scope can supply
 * the configuration type the constructor expects.
 */
package app.di2

import app.locale.ConfigurationLocaleProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfigurationLocaleProviderDefinition : Function2<Scope, DefinitionParameters, ConfigurationLocaleProvider> {
    /**
     * The configuration comes from the scope by type, not from a context.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigurationLocaleProvider = ConfigurationLocaleProvider(configuration = scope.get())
}
