/*
 * Contract a fragment implements: view model class, layout, action stream, and handlers for states
 * and one-off view events.
 */
package arch.mvi

import androidx.annotation.LayoutRes
import io.reactivex.Observable
import kotlin.reflect.KClass

interface MviView<STATE, VIEW_EVENTS> {

    val viewModelSource: KClass<out MviViewModel<STATE, *, VIEW_EVENTS>>

    @get:LayoutRes
    val layoutId: Int

    val actions: Observable<out Any>

    fun handleViewState(state: STATE)

    fun handleViewEvent(event: VIEW_EVENTS)
}
