package app.ui

import io.reactivex.CompletableTransformer as e
import io.reactivex.Scheduler as t_2

/**
 * The three state streams share one type, and navigation uses another.
 */
interface AccountViewModelOutputs {
    fun loadingState() : t_2
    fun accountItems() : t_2
    fun errorEvents(): t_2
    fun navigationEvents(): e

    /** The names callers use: main thread, io pool, io-to-main transformer. */
    val main: t_2 get() = loadingState()
    val network: t_2 get() = errorEvents()
    fun mainCompletableTransformer(): e = navigationEvents()
}
