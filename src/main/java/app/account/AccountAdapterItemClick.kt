/*
 * Clicks the account list emits: a tapped row carrying its data, or sign-out.
 */
package app.account

sealed class AccountAdapterItemClick {
    data class AccountDataItemClicked(val listData : AccountListData) : AccountAdapterItemClick()
    object SignOutClicked: AccountAdapterItemClick()
}
