/*
 * Receives auth token updates and republishes them as login status on a subject that replays the
 * latest value. A null token first clears the stored user fields and marks the shared profile
 * unavailable, so by the time status is emitted the profile is already gone.
 */
package app.security

import androidx.core.content.edit
import app.util.ext.toLoginStatus
import com.solvafen.core.Z5AuthorizationDelegate
import com.solvafen.core.oauth.AuthToken
import io.reactivex.subjects.BehaviorSubject

class LoginStatusDelegate(
    private val profileProvider: ProfileProvider
) : Z5AuthorizationDelegate {

    val loginStatusSubject: BehaviorSubject<AuthState> =
        BehaviorSubject.create()

    override fun onAuthTokenUpdated(token: AuthToken?) {
        if (token == null) {
            profileProvider.sharedPreferencesProvider.encryptedPrefs.edit {
                remove("userId")
                remove("userEmail")
                remove("firstName")
                remove("lastName")
            }

            ProfileProvider.profileSubject.onNext(ProfileState.Unavailable)
        }
        loginStatusSubject.onNext(toLoginStatus(token))
    }
}
