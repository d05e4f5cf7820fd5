/*
 * Room access to the store table: a batch insert that keeps existing rows on id conflict, plus
 * count and single-row lookups by id returned as Flowables.
 */
package app.lanleren.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface StoreDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveStores(storeEntities: List<StoreEntity>)

    @Query("SELECT COUNT(*) FROM $ENTITY_TABLE_NAME_STORE WHERE id = :storeId")
    fun getStoreCount(storeId: String): Flowable<Int>

    @Query("SELECT * FROM $ENTITY_TABLE_NAME_STORE WHERE id = :storeId LIMIT 1")
    fun getStore(storeId: String): Flowable<StoreEntity>
}
