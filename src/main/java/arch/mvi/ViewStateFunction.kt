package arch.mvi

/**
 * Adapts the view's handleViewState into a plain function for Rx consumers.
 */
class ViewStateFunction<STATE, ACTION, VIEW_EVENTS, VIEW_MODEL : MviViewModel<STATE, ACTION, VIEW_EVENTS>>
    (private val view: MviView<STATE, ACTION, VIEW_EVENTS, VIEW_MODEL>) : (STATE) -> Unit {
    override operator fun invoke(state: STATE) {
        view.handleViewState(state)
    }
}
