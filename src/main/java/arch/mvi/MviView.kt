package arch.mvi

import androidx.annotation.LayoutRes
import io.reactivex.Observable
import kotlin.reflect.KClass

/**
 * A screen supplies its layout, its outgoing actions, and handlers for states and events.
 */
interface MviView<STATE, ACTION, VIEW_EVENTS, VIEW_MODEL : MviViewModel<STATE, ACTION, VIEW_EVENTS>> {

    val viewModelSource: KClass<VIEW_MODEL>

    @get:LayoutRes
    val layoutId: Int

    val actions: Observable<ACTION>

    fun handleViewState(state: STATE)

    fun handleViewEvent(event: VIEW_EVENTS)
}
