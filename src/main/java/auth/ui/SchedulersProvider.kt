/*
 * Exposes main and I/O schedulers; io and mainScheduler are aliases of ioScheduler and main.
 */
package auth.ui

import io.reactivex.Scheduler

interface SchedulersProvider {
  val main: Scheduler
  val ioScheduler: Scheduler
  val io: Scheduler get() = ioScheduler
  val mainScheduler: Scheduler get() = main
}
