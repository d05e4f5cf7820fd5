/*
 * Turns country code strings into Country records and saves them through the view model's country
 * repository, tying the save subscription to its disposables. Only the first two characters of
 * each string are kept and duplicates are dropped. The display name comes from Locale in the
 * device's default language.
 */
package app.news

import app.country.Country
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.Locale

class CountryCodesSaver(private val owner: NewsListViewModel): (List<String>) -> Disposable {
    override fun invoke(countryList: List<String>): Disposable {
        val countryCodes = countryList.map {
            it.substring(0, 2)
        }

        val countryLocales = countryCodes.distinct().map {
            Locale("", it.substring(0, 2))
        }


        val countriesToSave = countryLocales.map {
            Country(
                code = it.country,
                name = it.displayCountry,
                id = it.country,
                twoLetterCode = it.country,
                customerSupportEmail = ""
            )
        }

        // Save the parsed countries
        return owner.countryRepository.storeCountries(countriesToSave)
            .subscribe()
            .addTo(owner.disposables)
    }
}
