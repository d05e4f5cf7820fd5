/*
 * Converts java.time.Instant to and from a JSON string holding its ISO-8601 text.
 */
package app.network.json

import com.google.gson.JsonDeserializationContext as o_2
import com.google.gson.JsonDeserializer as p_2
import com.google.gson.JsonElement as q_2
import com.google.gson.JsonPrimitive as t_2
import com.google.gson.JsonSerializationContext as u_2
import com.google.gson.JsonSerializer as v_2
import java.lang.reflect.Type
import java.time.Instant

class InstantAdapter : v_2<Instant>, p_2<Instant> {

    /**
     * Throws DateTimeParseException when the text isn't an ISO instant.
     */
    override fun deserialize(json: q_2, type: Type?, context: o_2?): Instant =
        Instant.parse(json.asString)

    /**
     * src must be non-null; Instant.toString gives the form that Instant.parse reads back.
     */
    override fun serialize(src: Instant?, type: Type?, context: u_2?): q_2 {
        return t_2(src!!.toString())
    }
}
