package app.timeout

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class TimesUpDelayMapper(private val outer: TimeoutViewModel) : Function<Any, Observable<Long>> {
    override fun apply(it: Any): Observable<Long> {
        it as TimeoutDialogViewAction.Dismiss
        // Waits two seconds on computationThread(), then delivers the single 0L on uiThread().
        return Observable.timer(2L, TimeUnit.SECONDS, outer.schedulers.computationThread())
                .observeOn(outer.schedulers.uiThread())
    }
}
