/*
 * Runs on each registration result through doOnNext, testing for failure or success, and passes
 * the value on unchanged.
 */
package app.bikes.family

import app.network.monitor.Result
import io.reactivex.functions.Consumer

object SearchResultObserver : Consumer<Any> {
  override fun accept(it: Any) {
    if (it is Result.Failure) {
    }
    if (it is Result.Success<*>) {
    }
  }
}
