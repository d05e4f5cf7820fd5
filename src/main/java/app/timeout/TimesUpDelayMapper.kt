package app.timeout

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class TimesUpDelayMapper(private val outer: TimeoutViewModel) : Function<Any, Observable<Long>> {
    override fun apply(it: Any): Observable<Long> {
        it as TimeoutDialogViewAction.Dismiss
        // Waits two seconds on accountItems(), then delivers the single 0L on loadingState().
        return Observable.timer(2L, TimeUnit.SECONDS, outer.schedulers.accountItems())
                .observeOn(outer.schedulers.loadingState())
    }
}
