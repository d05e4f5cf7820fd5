/*
 * One country as the app uses it: id, name, code, two-letter code and support email.
 */
package app.country

data class Country(val id: String,
                        val name: String,
                        val code: String,
                        val twoLetterCode: String,
                        val customerSupportEmail: String)
