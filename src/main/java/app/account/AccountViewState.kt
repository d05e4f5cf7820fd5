/*
 * Immutable account screen state: the ordered rows, empty until a section stream adds them.
 */
package app.account

data class AccountViewState(val accountListData: List<AccountListData> = emptyList())
