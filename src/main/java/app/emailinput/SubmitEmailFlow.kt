/*
 * Performs one email registration: it converts the action's parcelable into a Bike, calls
 * registerBike with the email, and maps each Result through SubmitStatusMapper into view states.
 */
package app.emailinput

import app.addbike.Bike
import io.reactivex.Observable
import io.reactivex.functions.Function

class SubmitEmailFlow(private val viewModel: EmailInputViewModel) :
        Function<EmailInputAction.Submit, Observable<EmailInputViewState>> {

    override fun apply(action: EmailInputAction.Submit): Observable<EmailInputViewState> {
        val email = action.email
        // The email is passed on to the mapper as well, which uses it to decide whether the
        // success counts as skipped.
        val bike: Bike = viewModel.converterHelper.toBikeModel(action.bikeParcelable)

        return viewModel.bikesRepository.registerBike(bike, email)
                .map(SubmitStatusMapper(viewModel, email))
    }

}
