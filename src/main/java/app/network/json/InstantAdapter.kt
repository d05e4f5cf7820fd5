package app.network.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.Instant

class InstantAdapter : JsonSerializer<Instant>, JsonDeserializer<Instant> {

    /**
     * Reads ISO-8601 text; malformed input throws DateTimeParseException.
     */
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Instant =
        Instant.parse(json.asString)

    /**
     * A null src throws; the toString output parses back through deserialize.
     */
    override fun serialize(src: Instant?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src!!.toString())
    }
}
