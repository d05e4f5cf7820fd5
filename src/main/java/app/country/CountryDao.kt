/*
 * Storage for countries: saves a list of entities and looks up entities by two-letter code.
 */
package app.country

import io.reactivex.Flowable

interface CountryDao {

    fun saveCountries(countryList: List<CountryEntity>)

    fun loadCountries(twoLetterCode: String): Flowable<CountryEntity>
}
