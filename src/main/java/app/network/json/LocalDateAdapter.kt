package app.network.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {

    val formatter = DateTimeFormatter.ISO_DATE_TIME

    /**
     * Input must carry a time of day, which is dropped; a date-only string throws
     * DateTimeParseException.
     */
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): LocalDate =
        LocalDate.parse(json.asString, formatter)

    override fun serialize(src: LocalDate?, type: Type?, context: JsonSerializationContext?): JsonElement {
        // ISO_DATE_TIME needs a time of day, so the date is written at midnight
        return JsonPrimitive(formatter.format(src!!.atStartOfDay()))
    }
}
