package app.network.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    val formatter = DateTimeFormatter.ISO_DATE_TIME

    /**
     * An offset or zone in the text is accepted but not kept, since LocalDateTime has none.
     */
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): LocalDateTime =
        LocalDateTime.parse(json.asString, formatter)

    override fun serialize(src: LocalDateTime?, type: Type?, context: JsonSerializationContext?): JsonElement {
        // A null src throws; the written text never carries an offset.
        return JsonPrimitive(formatter.format(src!!))
    }
}
