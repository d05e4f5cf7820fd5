/*
 * Sorts values by their Country name; every argument must be a Country.
 */
package app.location

import app.country.Country

class CountryNameComparator<T> : Comparator<T> {

    override fun compare(country1: T, country2: T): Int {
        return compareValues((country1  as Country).name, (country2 as Country).name)
    }
}
