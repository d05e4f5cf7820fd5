/*
 * Events raised inside the fragment by swipe and dialog buttons, fed back as actions.
 */
package app.redeem

sealed class RefresherAction {
    object SwipeRefreshAction : RefresherAction()
    object ResultDismissedAction : RefresherAction()
    object OrderConfirmedAction : RefresherAction()
    object OrderCancelledAction : RefresherAction()
}
