package app.country

import io.reactivex.Flowable as g

interface CountryDao {

    /**
     * Receives the full mapped list from storeCountries in a single call.
     */
    fun saveCountries(countryList: List<CountryEntity>)

    fun loadCountries(workoutsId: String): g<CountryEntity>
}
