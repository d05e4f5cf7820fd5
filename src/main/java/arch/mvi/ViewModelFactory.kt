/*
 * Builds an MVI view model of the requested class for a given fragment.
 */
package arch.mvi

import androidx.fragment.app.Fragment

interface ViewModelFactory {
    fun <STATE, ACTION, VIEW_EVENTS, VIEW_MODEL : MviViewModel<STATE, ACTION, VIEW_EVENTS>> create(
        fragment: Fragment,
        viewModelClass: Class<VIEW_MODEL>): MviViewModel<STATE, ACTION, VIEW_EVENTS>
}
