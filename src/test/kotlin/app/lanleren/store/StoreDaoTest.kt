/*
 * Exercises StorageDatabase's DAOs on an in-memory Room database. Stores are saved, replaced by a
 * later save with the same id, read back by location as an RxJava stream, and counted by retailer
 * id or location. A country then round-trips through countryDao. Main-thread queries are allowed
 * because the test calls and blocks from its own thread.
 */
package app.lanleren.store

import androidx.room.Room
import app.country.CountryEntity
import com.dorsavia.lanleren.storage.StorageDatabase
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Room tables the setup screens fill and every registration reads (the DAO impls' own SQL). */
@RunWith(RobolectricTestRunner::class)
class StoreDaoTest {

    /**
     * Builds a US store with only id, location, retailer and name varying; the other columns are
     * null or fixed.
     */
    private fun store(id: String, location: String, retailer: String, name: String) =
        StoreEntity(id, location, null, null, "US", name, null, retailer, null, null, null, "support-us@shop.example")

    @Test
    fun storesAreReplacedByIdFoundByLocationAndCountedPerRetailerOrLocation() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StorageDatabase::class.java)
            .allowMainThreadQueries().build()
        val stores = db.storeDao()
        stores.saveStores(listOf(store("1", "US-001", "R-100", "Hill"), store("2", "US-002", "R-100", "Valley")))
        // test() subscribes and records every name the stream emits, so the later replacement
        // shows up as a new value.
        val valley = stores.getStore("US-002").map { it.name!! }.test()
        valley.awaitCount(1)

        stores.saveStores(listOf(store("2", "US-002", "R-100", "Valley Bikes")))
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, because Room emits again asynchronously after the table
        // changes.
        while (valley.values().last() != "Valley Bikes" && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals("Valley Bikes", valley.values().last())
        assertEquals(1, stores.getStoreCount("US-001").blockingFirst())
        // Two stores of one retailer: StoreRepository.hasStore() (count == 1) is false for the retailer id.
        assertEquals(2, stores.getStoreCount("R-100").blockingFirst())
        // A key that matches no store counts 0 rather than failing.
        assertEquals(0, stores.getStoreCount("NO STORE ADDED").blockingFirst())

        db.countryDao().saveCountries(listOf(CountryEntity("US", "United States", "US", "US", "")))
        // The timeout makes the test fail instead of hanging if no country is emitted.
        assertEquals("United States", db.countryDao().loadCountries("US").timeout(5, TimeUnit.SECONDS).blockingFirst().name)
        // The in-memory database keeps nothing once closed, so the next test starts empty.
        db.close()
    }
}
