package app.providers.base

import app.ui.AccountViewModelOutputs
import io.reactivex.CompletableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider : AccountViewModelOutputs {
    val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
    val ioScheduler: Scheduler = Schedulers.io()
    val computationScheduler: Scheduler = Schedulers.computation()
    /**
     * Alias of ioScheduler, not a separate pool, so work sent here shares the io threads.
     */
    val backgroundScheduler: Scheduler = ioScheduler

    /**
     * Each output hands back one of the schedulers above, so errorEvents runs on the io pool.
     */
    override fun loadingState(): Scheduler = uiScheduler
    override fun accountItems(): Scheduler = computationScheduler
    override fun errorEvents(): Scheduler = backgroundScheduler

    // Runs the work on the io scheduler and delivers the result on the main thread
    override fun navigationEvents(): CompletableTransformer {
        return CompletableTransformer { it.subscribeOn(ioScheduler).observeOn(uiScheduler) }
    }
}
