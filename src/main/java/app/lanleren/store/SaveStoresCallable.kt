/*
 * Inserts the entity list held in the shared reference through the repository's DAO when the
 * callable runs.
 */
package app.lanleren.store

import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

internal class SaveStoresCallable(private val repository: StoreRepository, private val listRef: Ref.ObjectRef<List<StoreEntity>>) : Callable<Unit> {
    override fun call(): Unit { repository.storeDao.saveStores(listRef.element)
    }
}
