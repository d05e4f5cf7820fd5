package app.ui

import io.reactivex.CompletableTransformer
import io.reactivex.Scheduler

/**
 * The three state streams share one type, and navigation uses another.
 */
interface AccountViewModelOutputs {
    val main: Scheduler
    val computation: Scheduler
    val network: Scheduler
    fun mainCompletableTransformer(): CompletableTransformer
}
