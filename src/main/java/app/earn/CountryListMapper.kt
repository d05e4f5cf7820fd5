/*
 * Turns a list of country code strings into Country records and saves them through the presenter
 * that the CountrySaver holds. Each record's name comes from the display name of a Locale built
 * from the code.
 */
package app.earn

import app.country.Country
import io.reactivex.rxkotlin.addTo
import java.util.Locale

internal class CountryListMapper(private val saver: EarnPresenter.CountrySaver) : (List<String>) -> Unit {

        override fun invoke(countryList: List<String>) {
            //make a list of locale using the iso 3166 list
            val locales = ArrayList<Locale>()

            // Each entry is cut to its first two characters and the list is walked in reverse, so
            // the last code becomes the first country. An entry shorter than two characters
            // throws.
            countryList.map { it.substring(0, 2) }.reversed().forEach { countryCode ->
                locales.add(Locale ("",  countryCode.substring(0, 2)))
            }

            // get the country list
            val countries = ArrayList<Country>()
            locales.forEach { locale ->
                countries.add(Country(locale.country, locale.displayCountry, locale.country, locale.country, ""))
                // The save runs inside the loop with the growing list. Three codes therefore give
                // three saves, of one, two and three countries, and each subscription is held in
                // the presenter's disposables.
                saver.presenter.countryRepository.saveCountryList(countries).subscribe().addTo(saver.presenter.disposables)
            }

        }
    }
