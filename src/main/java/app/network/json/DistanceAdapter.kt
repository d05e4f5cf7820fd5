package app.network.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.dorsavia.core.gson.Distance
import com.dorsavia.core.gson.Distance.UnitSystem
import java.lang.reflect.Type

class DistanceAdapter : JsonSerializer<Distance>, JsonDeserializer<Distance> {

    /*
        {
            "value": Number,
            "unit": String,
        }
    */

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Distance {
        if (json != null && json is JsonObject) {
            // A missing or non-primitive value reads as 0, and a missing unit as "MI".
            val intVal = (json.get("value") as? JsonPrimitive)?.asInt ?: 0
            val unitVal = (json.get("unit") as? JsonPrimitive)?.asString ?: "MI"
            var unitSystem: UnitSystem? = null
            if (context != null) {
                // The unit goes through Gson, so its @SerializedName alternates apply.
                unitSystem = context.deserialize<UnitSystem>(
                    JsonPrimitive(unitVal),
                    UnitSystem::class.java
                )
            }
            return Distance(
                intVal,
                unitSystem!!
            )
        } else {
            // Null or non-object JSON yields a distance of 0 in MI.
            return Distance(
                0,
                UnitSystem.MI
            )
        }
    }

    override fun serialize(src: Distance, type: Type?, context: JsonSerializationContext?): JsonElement =
        JsonObject().apply {
            // A null value is written as JsonNull rather than left out.
            add("value", src.value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
            add("unit", JsonPrimitive(src.unit.name))
        }
}
