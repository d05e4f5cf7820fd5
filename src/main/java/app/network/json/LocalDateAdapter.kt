/*
 * Converts LocalDate to and from a JSON string in ISO date-time form, keeping only the date when
 * reading.
 */
package app.network.json

import com.google.gson.JsonDeserializationContext as o_2
import com.google.gson.JsonDeserializer as p_2
import com.google.gson.JsonElement as q_2
import com.google.gson.JsonPrimitive as t_2
import com.google.gson.JsonSerializationContext as u_2
import com.google.gson.JsonSerializer as v_2
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter : v_2<LocalDate>, p_2<LocalDate> {

    /**
     * ISO_DATE_TIME requires a time of day on input, so a bare date string fails to parse.
     */
    val formatter = DateTimeFormatter.ISO_DATE_TIME

    /**
     * Any time, offset or zone in the text is dropped, because LocalDate.parse keeps only the date
     * fields.
     */
    override fun deserialize(json: q_2, type: Type?, context: o_2?): LocalDate =
        LocalDate.parse(json.asString, formatter)

    override fun serialize(src: LocalDate?, type: Type?, context: u_2?): q_2 {
        // ISO_DATE_TIME needs a time of day, so the date is written at midnight
        return t_2(formatter.format(src!!.atStartOfDay()))
    }
}
