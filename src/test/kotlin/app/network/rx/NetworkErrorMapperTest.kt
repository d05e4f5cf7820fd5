/*
 * Checks NetworkErrorMapper.apply. An IOException becomes an unsuccessful response with code 999
 * and the exception's message as its error body. Any other exception is thrown again unchanged.
 */
package app.network.rx

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.io.IOException

class NetworkErrorMapperTest {

    @Test
    fun ioFailureBecomesA999ResponseCarryingTheMessage() {
        val response = NetworkErrorMapper.apply(IOException("connection reset"))

        assertEquals(999, response.code())
        assertFalse(response.isSuccessful)
        assertEquals("connection reset", response.errorBody()!!.string())
    }

    @Test(expected = IllegalStateException::class)
    fun otherFailuresAreRethrown() {
        NetworkErrorMapper.apply(IllegalStateException("bug"))
    }
}
