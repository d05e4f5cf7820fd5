package app.account

/**
 * Actions the account screen sends: an option tapped with its row, or sign-out.
 */
sealed class AccountViewAction {
    data class AccountListOptionClicked(val option: AccountListData) : AccountViewAction()
    object SignOutAction : AccountViewAction()
}
