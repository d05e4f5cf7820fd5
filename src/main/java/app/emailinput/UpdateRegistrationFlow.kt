/*
 * Starts the request that attaches an email to an existing registration claim. It returns raw
 * Result values, which UpdateStatusMapper turns into states.
 */
package app.emailinput

import app.network.monitor.Result
import io.reactivex.Observable
import io.reactivex.functions.Function

class UpdateRegistrationFlow(val viewModel: EmailInputViewModel) : Function<EmailInputAction.Update, Observable<out Result<*>>> {
    override fun apply(action: EmailInputAction.Update): Observable<out Result<*>> {
        val email = action.email
        // Precondition: Update actions must carry a non-null registrationClaimId, or this throws
        // NullPointerException.
        val registrationClaimId = action.registrationClaimId!!


        // Results move onto the network scheduler, so UpdateStatusMapper runs there.
        return viewModel.bikesRepository.updateBikeWithEmail(email, registrationClaimId)
                .observeOn(viewModel.schedulersProvider.network)
    }

}
