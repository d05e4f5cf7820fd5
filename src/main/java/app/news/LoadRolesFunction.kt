/*
 * Given a store, fetches the roles and passes each result, with that store, to RegisterUserRoles,
 * tying the subscription to the view model's disposables.
 */
package app.news

import app.lanleren.store.Store
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

class LoadRolesFunction(val parent: UniqueStoreHandler): Function<Store, Disposable> {
    override fun apply(store: Store): Disposable {
        return parent.parent.rolesRepository.fetchRoles()
            .map(RegisterUserRoles(this, store))
            .subscribe()
            .addTo(parent.parent.disposables)
    }
}
