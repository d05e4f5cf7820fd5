/*
 * Builds two legal page URLs once, at construction, from a shared resource prefix, the default
 * locale's country and language, and a page-specific resource suffix.
 */
package app.di

import android.content.Context
import com.dorsavia.lanleren.R
import java.util.Locale

class LegalUrlProvider(context: Context) {

    val termsOfUseUrl: String
    val termsAndConditionsUrl: String

    init {
        termsOfUseUrl = buildLegalUrl(context, context.getString(R.string.legal_url_end_terms_of_use))
        termsAndConditionsUrl = buildLegalUrl(context, context.getString(R.string.legal_url_end_terms_and_conditions))
    }

    private fun buildLegalUrl(context: Context, path: String) : String {
        val start = context.getString(R.string.legal_url_start)
        // The locale is read only during init, so a later locale change leaves both stored URLs as
        // they were.
        return start + Locale.getDefault().country + "/" + Locale.getDefault().language + path
    }

}
