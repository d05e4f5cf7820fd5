package app.providers.base

import app.ui.RxSchedulers
import io.reactivex.CompletableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider : RxSchedulers {
    val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    val ioScheduler: Scheduler = Schedulers.io()
    val computationScheduler: Scheduler = Schedulers.computation()
    /**
     * Alias of ioScheduler, not a separate pool, so work sent here shares the io threads.
     */
    val backgroundScheduler: Scheduler = ioScheduler

    /**
     * Each output hands back one of the schedulers above, so ioThread runs on the io pool.
     */
    override fun uiThread(): Scheduler = uiScheduler
    override fun computationThread(): Scheduler = computationScheduler
    override fun ioThread(): Scheduler = backgroundScheduler

    // Runs the work on the io scheduler and delivers the result on the main thread
    override fun ioToMain(): CompletableTransformer {
        return CompletableTransformer { it.subscribeOn(ioScheduler).observeOn(uiScheduler) }
    }
}
