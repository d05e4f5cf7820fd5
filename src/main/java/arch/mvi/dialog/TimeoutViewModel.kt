/*
 * View model for timeout dialogs that turns incoming actions into a TimesUp view event. Each
 * RestartTimer starts a countdown on the computation scheduler, cancelling any running one, and
 * sends TimesUp on the main thread when it ends. A BackPressed sends TimesUp at once.
 */
package arch.mvi.dialog

import app.account.mergeObservables
import app.di2.KoinHolder
import app.schedulers.SchedulersProvider
import app.util.ext.toSideEffectObservable
import arch.mvi.MviViewModel
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class TimeoutViewModel(private val timeoutSeconds: Long = 2) : MviViewModel<Unit, DialogAction, DialogViewEvent>() {

    private val schedulers = KoinHolder.koinApplication.koin.get<SchedulersProvider>()

    override fun publishHandler(actionStream: Observable<DialogAction>): Observable<Unit> {
        val timesUp = actionStream
            .ofType(DialogAction.RestartTimer::class.java)
            .switchMap {
                Observable
                    .timer(timeoutSeconds, TimeUnit.SECONDS, schedulers.computation())
                    .observeOn(schedulers.mainThread())
            }.doOnNext {
                viewEventSubject.onNext(DialogViewEvent.TimesUp)
            }.toSideEffectObservable<Unit>()

        val backPressed = actionStream
            .ofType(DialogAction.BackPressed::class.java)
            .doOnNext {
                viewEventSubject.onNext(DialogViewEvent.TimesUp)
            }.toSideEffectObservable<Unit>()

        return listOf(
            timesUp,
            backPressed
        ).mergeObservables()
    }
}
