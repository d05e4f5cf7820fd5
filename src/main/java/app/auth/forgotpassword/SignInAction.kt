package app.auth.forgotpassword

import android.net.Uri
import com.solvafen.core.users.RegisterUser

sealed class SignInAction {
    /**
     * Holds the raw form fields, unlike TryCreateAccount, which carries an already built
     * RegisterUser.
     */
    internal data class CheckCreateAccountRequirements(
            val firstName: String,
            val lastName: String,
            val email: String,
            val password: String
    ) : SignInAction()

    internal object ExitSignIn : SignInAction()

    internal data class LaunchURL(val uri: Uri) : SignInAction()

    internal data class TryCreateAccount(val registerUser: RegisterUser) : SignInAction()
}
