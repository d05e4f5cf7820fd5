/*
 * Fetches the roles for a store given by the repository and hands each result, together with that
 * store, to UserRolesRegistrar. It reaches the presenter through UniqueStoreChecker and returns
 * the subscription, which is also added to the presenter's disposables.
 */
package app.earn

import app.lanleren.store.Store
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

internal class RolesLoader(val parent: UniqueStoreChecker) : Function<Store, Disposable> {
        override fun apply(store: Store): Disposable {
            val disposable = parent.parent.rolesRepository.getRoles()
                .map(UserRolesRegistrar(this, store))
                .subscribe()
                .addTo(parent.parent.disposables)

            return disposable
        }
    }
