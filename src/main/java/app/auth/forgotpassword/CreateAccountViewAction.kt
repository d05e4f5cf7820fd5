/*
 * Actions the create-account view sends in. The internal subclasses can only be created inside
 * this module, and the sealed base makes a when over them exhaustive.
 */
package app.auth.forgotpassword

import android.net.Uri
import com.solvafen.core.users.RegisterUser

sealed class CreateAccountViewAction {
    /**
     * Holds the raw form fields, unlike TryCreateAccount, which carries an already built
     * RegisterUser.
     */
    internal data class CheckCreateAccountRequirements(
            val firstName: String,
            val lastName: String,
            val email: String,
            val password: String
    ) : CreateAccountViewAction()

    internal object ExitSignIn : CreateAccountViewAction()

    internal data class LaunchURL(val uri: Uri) : CreateAccountViewAction()

    internal data class TryCreateAccount(val registerUser: RegisterUser) : CreateAccountViewAction()
}
