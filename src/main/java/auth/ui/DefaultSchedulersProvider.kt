/*
 * Supplies the Android main-thread scheduler for UI work and the RxJava shared I/O scheduler for
 * blocking calls.
 */
package auth.ui

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultSchedulersProvider : SchedulersProvider {
  override val main: Scheduler = AndroidSchedulers.mainThread()
  override val ioScheduler: Scheduler = Schedulers.io()
}
