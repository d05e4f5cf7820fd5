/*
 * Branches on the store uniqueness check. A unique store leads to loading the stored store, its
 * roles and the user registration; any other answer sends the view to registration. The function
 * returns Any because its branches yield a Disposable or Unit.
 */
package app.earn

import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

internal class UniqueStoreChecker(val parent: EarnPresenter) : Function<Boolean, Any> {

        override fun apply(isUnique: Boolean): Any {

            if (isUnique) {

                val disposable = parent.storeRepository.getStore()
                    .map(RolesLoader(this))
                    .subscribe()
                    .addTo(parent.disposables)

                return disposable
            } else {
                parent.viewEventSubject.onNext(NavigationEvent.NavigateToRegistration)
                return Unit
            }
        }
    }
