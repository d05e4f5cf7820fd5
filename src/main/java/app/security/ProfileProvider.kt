/*
 * Keeps the signed-in user's id, email and names in encrypted preferences and publishes a profile
 * state on a subject shared by all instances. An id of -1 means Unavailable: it is the default for
 * an absent key and what a null user saves.
 */
package app.security

import androidx.core.content.edit
import com.solvafen.core.users.User
import io.reactivex.subjects.BehaviorSubject
import user.profile.update.Profile

class ProfileProvider(
    val sharedPreferencesProvider: EncryptedPreferences
) {
    init {
        // Only the first instance seeds the subject, and later instances leave the current state
        // alone.
        if (!profileSubject.hasValue()) {
            val profile = loadProfile()

            profileSubject.onNext(
                if (profile.id != -1L) ProfileState.Available(profile)
                else ProfileState.Unavailable
            )
        }
    }

    companion object {
        val profileSubject: BehaviorSubject<ProfileState> =
            BehaviorSubject.create()
    }

    fun loadProfile(): Profile {
        val userId = sharedPreferencesProvider.encryptedPrefs.getLong("userId", -1)
        val email = sharedPreferencesProvider.encryptedPrefs.getString("userEmail", "")
        val firstName = sharedPreferencesProvider.encryptedPrefs.getString("firstName", "")
        val lastName = sharedPreferencesProvider.encryptedPrefs.getString("lastName", "")

        return Profile(
            id = userId,
            email = email.orEmpty(),
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty()
        )
    }

    fun saveProfile(user: User?) {
        this.sharedPreferencesProvider.encryptedPrefs.edit {
            putLong("userId", user?.id ?: -1)
            putString("userEmail", user?.email)
            putString("firstName", user?.firstname)
            putString("lastName", user?.lastname)
        }

        // Reading the values back means a null user becomes id -1 and Unavailable, the same
        // handling as at startup.
        val profile = loadProfile()
        profileSubject.onNext(
            if (profile.id != -1L) ProfileState.Available(profile)
            else ProfileState.Unavailable
        )
    }
}
