/*
 * Profile state: available with a loaded profile, or unavailable.
 */
package app.security

import user.profile.update.Profile

sealed class ProfileState {
    data class Available(val profile: Profile) : ProfileState()
    object Unavailable : ProfileState()
}
