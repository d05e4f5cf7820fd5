package arch.mvi

/**
 * Adapts the view's handleViewEvent into a plain function for Rx consumers.
 */
class ViewEventFunction<STATE, ACTION, VIEW_EVENTS, VIEW_MODEL : MviViewModel<STATE, ACTION, VIEW_EVENTS>>
    (private val view: MviView<STATE, ACTION, VIEW_EVENTS, VIEW_MODEL>) : (VIEW_EVENTS) -> Unit {
    override operator fun invoke(event: VIEW_EVENTS) {
        view.handleViewEvent(event)
    }
}
