/*
 * Pairs each network result with registerUser's email, read each time a result passes through.
 */
package app.auth.forgotpassword

import app.network.monitor.Result
import com.solvafen.core.users.RegisterUser
import io.reactivex.functions.Function

class StatusEmailPairer(private val registerUser: RegisterUser) : Function<Result<*>, Pair<Result<*>, String>> {
    override fun apply(networkStatus: Result<*>): Pair<Result<*>, String> {
        return Pair(networkStatus, registerUser.email)
    }
}
