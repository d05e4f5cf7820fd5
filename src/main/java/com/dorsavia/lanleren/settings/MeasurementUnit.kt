/*
 * Converts a whole-number distance given in a Distance.UnitSystem into this setting's unit. The
 * only factor applied is kilometres per mile.
 */
package com.dorsavia.lanleren.settings

import androidx.annotation.Keep
import com.dorsavia.lanleren.models.Distance

@Keep
enum class MeasurementUnit {
    IMPERIAL,
    METRIC;

    companion object {
        private const val KM_IN_A_MILE = 1.609344
        private const val FEET_IN_A_METER = 3.281
    }

    /**
     * Divides by 1.609344 when unit is metric and this is IMPERIAL, so 10 becomes about 6.21.
     * Multiplies when unit is imperial and this is METRIC, so 10 becomes about 16.09. In any other
     * case the value comes back unchanged as a Double.
     */
    fun convertDistance(unit: Distance.UnitSystem, distance: Int): Double {

        var distance = distance.toDouble()

        if (unit.isMetric() && this == IMPERIAL) {
            distance /= KM_IN_A_MILE
        } else if (unit.isImperial() && this == METRIC) {
            distance *= KM_IN_A_MILE
        }
        return distance
    }
}
