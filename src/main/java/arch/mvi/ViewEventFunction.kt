/*
 * Forwards each view event to the view's handleViewEvent, for use as a subscriber lambda.
 */
package arch.mvi

class ViewEventFunction<STATE, VIEW_EVENTS>
    (private val view: MviView<STATE, VIEW_EVENTS>) : (VIEW_EVENTS) -> Unit {
    override operator fun invoke(event: VIEW_EVENTS) {
        view.handleViewEvent(event)
    }
}
