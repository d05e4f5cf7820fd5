/*
 * Attaches the one fixed login request to each resolution outcome, so that both travel together
 * down the stream.
 */
package app.auth.forgotpassword

import app.dialog.ResolutionResult
import com.solvafen.core.users.LoginRequest
import io.reactivex.functions.Function

class LoginRequestPairer(private val request: LoginRequest) : Function<ResolutionResult, Pair<LoginRequest, ResolutionResult>> {

    override fun apply(playServicesStatus: ResolutionResult): Pair<LoginRequest, ResolutionResult> {
        return Pair(request, playServicesStatus)
    }
}
