package app.account

import app.profile.ProfileField

/**
 * One account row: its label, its shown value and the profile field that orders it.
 */
data class AccountListData(
    val label: String,
    val data: String,
    val type: ProfileField
)
