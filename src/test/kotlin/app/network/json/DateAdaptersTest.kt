package app.network.json

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime

class DateAdaptersTest {

    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        .registerTypeAdapter(Instant::class.java, InstantAdapter())
        .create()

    @Test
    fun readsIsoTextAndWritesItBack() {
        assertEquals(LocalDate.of(2021, 3, 4), gson.fromJson("\"2021-03-04T10:15:30\"", LocalDate::class.java))
        assertEquals("\"2021-03-04T00:00:00\"", gson.toJson(LocalDate.of(2021, 3, 4)))

        val dateTime = LocalDateTime.of(2021, 3, 4, 10, 15, 30)
        assertEquals(dateTime, gson.fromJson(gson.toJson(dateTime), LocalDateTime::class.java))

        val instant = Instant.parse("2021-03-04T10:15:30Z")
        assertEquals("\"2021-03-04T10:15:30Z\"", gson.toJson(instant))
        assertEquals(instant, gson.fromJson("\"2021-03-04T10:15:30Z\"", Instant::class.java))
    }
}
