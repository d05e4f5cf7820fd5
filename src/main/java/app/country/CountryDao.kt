package app.country

import r.a.g

interface CountryDao {

    /**
     * Receives the full mapped list from storeCountries in a single call.
     */
    fun saveCountries(countryList: List<CountryEntity>)

    fun loadCountries(workoutsId: String): g<CountryEntity>
}
