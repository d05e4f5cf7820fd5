/*
 * Forwards each state to the view's handleViewState, for use as a subscriber lambda.
 */
package arch.mvi

class ViewStateFunction<STATE, VIEW_EVENTS>
    (private val view: MviView<STATE, VIEW_EVENTS>) : (STATE) -> Unit {
    override operator fun invoke(state: STATE) {
        view.handleViewState(state)
    }
}
