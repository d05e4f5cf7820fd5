/*
 * Converts Distance to and from a JSON object with a numeric value and a string unit, acting for
 * Gson as both serializer and deserializer.
 */
package app.network.json

import com.google.gson.JsonDeserializationContext as o_2
import com.google.gson.JsonDeserializer as p_2
import com.google.gson.JsonElement as q_2
import com.google.gson.JsonNull as r_2
import com.google.gson.JsonObject as s_2
import com.google.gson.JsonPrimitive as t_2
import com.google.gson.JsonSerializationContext as u_2
import com.google.gson.JsonSerializer as v_2
import com.dorsavia.core.gson.Distance
import com.dorsavia.core.gson.Distance.UnitSystem
import java.lang.reflect.Type

class DistanceAdapter : v_2<Distance>, p_2<Distance> {

    /*
        {
            "value": Number,
            "unit": String,
        }
    */

    override fun deserialize(json: q_2?, type: Type?, context: o_2?): Distance {
        if (json != null && json is s_2) {
            // A missing or non-primitive value becomes 0 and a missing unit becomes "MI", so
            // {"value": 5} reads as 5 with the unit parsed from "MI".
            val intVal = (json.get("value") as? t_2)?.asInt ?: 0
            val unitVal = (json.get("unit") as? t_2)?.asString ?: "MI"
            var unitSystem: UnitSystem? = null
            // A non-null context is required, because without it unitSystem stays null and the !!
            // below throws.
            if (context != null) {
                // The unit goes through Gson, so its @SerializedName alternates apply.
                unitSystem = context.deserialize<UnitSystem>(
                    t_2(unitVal),
                    UnitSystem::class.java
                )
            }
            return Distance(
                intVal,
                unitSystem!!
            )
        } else {
            // Any element that isn't a JSON object, JsonNull or a bare number included, reads as a
            // zero distance in MI.
            return Distance(
                0,
                UnitSystem.MI
            )
        }
    }

    override fun serialize(src: Distance, type: Type?, context: u_2?): q_2 =
        s_2().apply {
            // A null value is written as JsonNull rather than left out.
            add("value", src.value?.let { t_2(it) } ?: r_2.INSTANCE)
            // The unit is written from its name property directly, not through the context that is
            // used when reading.
            add("unit", t_2(src.unit.name))
        }
}
