/*
 * Converts a stored CountryEntity into a Country inside Rx chains, copying each of the five fields
 * in order.
 */
package app.country

import io.reactivex.functions.Function

class CountryEntityMapper(private val repository: CountryRepository) : Function<CountryEntity, Country> {
    override fun apply(countryEntity: CountryEntity): Country {
        return Country(countryEntity.id,
                countryEntity.name,
                countryEntity.code,
                countryEntity.twoLetterCode,
                countryEntity.customerSupportEmail)
    }
}
