/*
 * Relays each LoginNavigation value passed to emit to current subscribers; PublishSubject keeps
 * nothing, so late subscribers miss earlier values.
 */
package app.auth.forgotpassword

import app.auth.forgotpassword.LoginNavigation.NavigateClose
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LandingNavigator {

    private val viewActionsSubject = PublishSubject.create<LoginNavigation>()
    val navigation: Observable<LoginNavigation> = viewActionsSubject.hide()

    fun emit(screen: LoginNavigation) {
        viewActionsSubject.onNext(screen)
    }

    /**
     * Fires Unit only for NavigateClose.
     */
    val doneEvents: Observable<Unit> = navigation.filter { it == NavigateClose }.map {  }
}
