package app.ui

import io.reactivex.CompletableTransformer as e
import io.reactivex.Scheduler as t_2

/**
 * The three schedulers share one type, and the io-to-main transformer uses another.
 */
interface RxSchedulers {
    fun uiThread() : t_2
    fun computationThread() : t_2
    fun ioThread(): t_2
    fun ioToMain(): e

    /** The names callers use: main thread, io pool, io-to-main transformer. */
    val main: t_2 get() = uiThread()
    val network: t_2 get() = ioThread()
    fun mainCompletableTransformer(): e = ioToMain()
}
