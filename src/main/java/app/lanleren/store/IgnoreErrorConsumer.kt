/*
 * Accepts any throwable and does nothing with it.
 */
package app.lanleren.store

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {/*NOP*/
    }
}
