package app.redeem

/**
 * Sealed so the `when` in RedeemFragment must cover every object without an else branch.
 */
sealed class RefresherAction {
    object RefreshAction : RefresherAction()
    object DismissAction : RefresherAction()
    object ReloadAction : RefresherAction()
    object ErrorAction : RefresherAction()
}
