/*
 * Turns Dismiss actions into TimesUp events. TimesUpDelayMapper maps each Dismiss to a two-second
 * timer, and TimesUpObserver pushes TimesUp onto viewEvents when that timer fires.
 */
package app.timeout

import androidx.lifecycle.ViewModel
import app.account.applyLogging
import app.account.applyRetry
import app.ui.RxSchedulers
import app.util.ext.createStore
import app.util.ext.toSideEffectObservable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TimeoutViewModel
constructor(val schedulers: RxSchedulers) : ViewModel() {

    val viewEvents = PublishSubject.create<TimeoutDialogViewEvent>()
    private val viewActions = PublishSubject.create<TimeoutDialogViewAction>()

    // Each Dismiss action starts a two second timer that then emits TimesUp
    private val timesUpEvents: Observable<Unit> = viewActions
            .publish {
                // switchMap drops a pending timer when a new Dismiss arrives, so Dismiss at 0s and
                // 1s gives one TimesUp at 3s.
                it.ofType(TimeoutDialogViewAction.Dismiss::class.java)
                        .switchMap(TimesUpDelayMapper(this@TimeoutViewModel))
                        .doOnNext(TimesUpObserver(this@TimeoutViewModel))
                        .toSideEffectObservable<Unit>()
                        .applyRetry()
                        .applyLogging()
            }
            .replay(1)
            .autoConnect()

    // autoConnect starts the chain only when something first subscribes, and viewActions is a
    // PublishSubject, so Dismiss actions sent before then are lost.
    private val actionStream = createStore(viewActions, timesUpEvents)
}
