package app.network.json

import com.dorsavia.core.gson.Distance
import com.dorsavia.core.gson.Distance.UnitSystem
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

class DistanceAdapterTest {

    private val gson = GsonBuilder()
        .registerTypeAdapter(Distance::class.java, DistanceAdapter())
        .create()

    @Test
    fun readsValueAndUnitIncludingAlternateSpellings() {
        assertEquals(Distance(12, UnitSystem.KM), gson.fromJson("""{"value":12,"unit":"kilometers"}""", Distance::class.java))
        assertEquals(Distance(5, UnitSystem.MI), gson.fromJson("""{"value":5,"unit":"Miles"}""", Distance::class.java))
    }

    @Test
    fun missingFieldsFallBackToZeroMiles() {
        assertEquals(Distance(0, UnitSystem.MI), gson.fromJson("{}", Distance::class.java))
        assertEquals(Distance(7, UnitSystem.MI), gson.fromJson("""{"value":7}""", Distance::class.java))
    }

    @Test
    fun writesValueAndCanonicalUnitName() {
        val json = JsonParser.parseString(gson.toJson(Distance(3, UnitSystem.KM))).asJsonObject
        assertEquals(3, json.get("value").asInt)
        assertEquals("KM", json.get("unit").asString)
        assertEquals(Distance(3, UnitSystem.KM), gson.fromJson(json, Distance::class.java))
    }
}
