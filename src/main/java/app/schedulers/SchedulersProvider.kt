package app.schedulers

import io.reactivex.Scheduler

/**
 * Provides the main-thread and computation schedulers.
 */
interface SchedulersProvider {

    /**
     * Android views may only be touched from the scheduler returned here.
     */
    fun mainThread(): Scheduler

    fun computation(): Scheduler
}
