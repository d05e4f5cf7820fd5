/*
 * Handles the hasStore result. When it is true, loads the store and passes it to
 * LoadRolesFunction. Otherwise it emits a store setup navigation event.
 */
package app.news

import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

class UniqueStoreHandler(val parent: NewsListViewModel): Function<Boolean, Any> {
    override fun apply(isUnique: Boolean): Any {
        if (isUnique) {
            return parent.storeRepository.getStore()
                .map(LoadRolesFunction(this))
                .subscribe()
                .addTo(parent.disposables)
        }
        else {
            parent.viewEventSubject.onNext(NewsNavigation.NavigateToStoreSetup)
        }
        return Unit
    }

}
