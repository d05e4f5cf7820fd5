/*
 * Registers a ghost bike. It converts the parcelable to a Bike and sends it with its serial
 * number, the stored image path and the email, then maps the results through
 * GhostBikeStatusMapper.
 */
package app.emailinput

import app.addbike.Bike
import io.reactivex.Observable
import io.reactivex.functions.Function

class SubmitGhostBikeFlow(private val viewModel: EmailInputViewModel) :
        Function<EmailInputAction.SubmitGhostBike, Observable<EmailInputViewState>> {

    override fun apply(action: EmailInputAction.SubmitGhostBike): Observable<EmailInputViewState> {
        val email = action.email
        val bike: Bike = viewModel.converterHelper.toBikeModel(action.bikeParcelable)
        // Precondition: the converted bike must carry a serial number, otherwise this throws
        // NullPointerException inside the switchMap.
        val serialNumber = bike.serialNumber!!

        return viewModel.bikesRepository.registerGhostBike(bike,serialNumber,
                viewModel.storageHelper.imagePath, email)
                .map(GhostBikeStatusMapper(viewModel, email))
    }

}
