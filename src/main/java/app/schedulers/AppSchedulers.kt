/*
 * Supplies the Android main-thread scheduler and RxJava's computation scheduler, each looked up
 * once at construction and returned unchanged on every call.
 */
package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Provides the Android main-thread scheduler and the RxJava computation scheduler.
 */
class AppSchedulers : SchedulersProvider {

    private val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    private val computationScheduler: Scheduler = Schedulers.computation()

    override fun mainThread(): Scheduler = mainScheduler

    override fun computation(): Scheduler = computationScheduler
}
