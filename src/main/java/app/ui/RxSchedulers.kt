/*
 * Declares the RxJava schedulers and the io-to-main CompletableTransformer that an implementation
 * must supply. main, network and mainCompletableTransformer are defaults that only forward to
 * uiThread, ioThread and ioToMain.
 */
package app.ui

import io.reactivex.CompletableTransformer
import io.reactivex.Scheduler

/**
 * The three schedulers share one type, and the io-to-main transformer uses another.
 */
interface RxSchedulers {
    fun uiThread() : Scheduler
    fun computationThread() : Scheduler
    fun ioThread(): Scheduler
    fun ioToMain(): CompletableTransformer

    /** The names callers use: main thread, io pool, io-to-main transformer. */
    val main: Scheduler get() = uiThread()
    val network: Scheduler get() = ioThread()
    fun mainCompletableTransformer(): CompletableTransformer = ioToMain()
}
