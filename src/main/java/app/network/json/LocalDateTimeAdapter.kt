/*
 * Converts LocalDateTime to and from a JSON string with ISO_DATE_TIME, the same formatter
 * LocalDateAdapter uses.
 */
package app.network.json

import com.google.gson.JsonDeserializationContext as o_2
import com.google.gson.JsonDeserializer as p_2
import com.google.gson.JsonElement as q_2
import com.google.gson.JsonPrimitive as t_2
import com.google.gson.JsonSerializationContext as u_2
import com.google.gson.JsonSerializer as v_2
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter : v_2<LocalDateTime>, p_2<LocalDateTime> {

    val formatter = DateTimeFormatter.ISO_DATE_TIME

    /**
     * The text may carry an offset or zone, which is discarded; only the local date and time are
     * kept.
     */
    override fun deserialize(json: q_2, type: Type?, context: o_2?): LocalDateTime =
        LocalDateTime.parse(json.asString, formatter)

    override fun serialize(src: LocalDateTime?, type: Type?, context: u_2?): q_2 {
        // A LocalDateTime has no offset, so only the local form is written, and src must be
        // non-null.
        return t_2(formatter.format(src!!))
    }
}
