/*
 * Koin definition function that builds SupportedLanguages from the one dependency resolved in the
 * scope. The definition parameters are never read, and each invocation constructs a new object.
 */
package app.di2

import app.locale.SupportedLanguages
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SupportedLanguagesDefinition : Function2<Scope, DefinitionParameters, SupportedLanguages> {
    /**
     * coreConfig (SupportedTranslations) must have a registered binding, or Koin throws at resolution.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SupportedLanguages = SupportedLanguages(coreConfig = scope.get())
}
