/*
 * The stored form of a country, with the same five fields as Country, in the same order.
 */
package app.country

data class CountryEntity(val id: String,
                         val name: String,
                         val code: String,
                         val twoLetterCode: String,
                         val customerSupportEmail: String)
