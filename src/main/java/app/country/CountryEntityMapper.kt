package app.country

import r.a.x.d

class CountryEntityMapper(private val repository: CountryRepository) : d<CountryEntity, Country> {
    /**
     * Copies all five fields by position, so keep their order in step with Country.
     */
    override fun a(countryEntity: CountryEntity): Country {
        return Country(countryEntity.id,
                countryEntity.name,
                countryEntity.code,
                countryEntity.twoLetterCode,
                countryEntity.customerSupportEmail)
    }
}
