/*
 * Turns the user's serial-number actions into one stream of view states. Scanned changes pass
 * through ToValidationState, while submitted numbers go through BikeNumberValidator, then
 * ScanEventConsumer, then ScanResultMapper, which share one holder for the last submitted number.
 * firebaseEventLogger must be set before the first submit because the validator logs through it.
 */
package app.bikes.scan

import app.addbike.BikeRegistrationRepository
import app.arch.RxViewModel
import arch.event.EventListener
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.merge
import kotlin.jvm.internal.Ref

class ScanViewModel(
    val bikesRepository: BikeRegistrationRepository
) : RxViewModel<ScannedValidationViewState, SerialInputAction, ValidationEvent>() {

    /**
     * lateinit, so reading it before assignment throws, and every submit reads it.
     */
    lateinit var firebaseEventLogger: EventListener

    /**
     * startWith emits a default state first, so the view gets a state before any action arrives.
     */
    override fun publishHandler(actionStream: Observable<SerialInputAction>): Observable<ScannedValidationViewState> {

        // transformer for scanned serial number change (after scan)
        val validateScanTransformer = ObservableTransformer<SerialInputAction.SerialNumberChange,
                ScannedValidationViewState> {
            it.map(ToValidationState)
        }

        //transformer for entered serial number change (on submit)
        val bikeNumberTransformer = ObservableTransformer<SerialInputAction.SubmitBike,
                ScannedValidationViewState> { action ->
            val bikeNumber = Ref.ObjectRef<String>()
            // Starts empty; the validator writes the submitted number before the mapper reads it
            // for the verify dialog.
            bikeNumber.element = ""
            // switchMap drops a pending validation when a newer submit arrives, so only the latest
            // number's results reach the consumer and then the mapper, in that order.
            action.switchMap(BikeNumberValidator(this, bikeNumber)).doOnNext(ScanEventConsumer(
                    this))
                .map(
                    ScanResultMapper(
                        this,
                        bikeNumber
                    )
                )
        }

        // Process validation of scanned bike number
        val scanValidation = actionStream.ofType(SerialInputAction.SerialNumberChange::class.java)
            .compose(validateScanTransformer)
        // Process validation of entered bike number
        val enterValidation = actionStream.ofType(SerialInputAction.SubmitBike::class.java)
            .compose(bikeNumberTransformer)

        // Merge all streams to one view state stream
        return listOf(scanValidation, enterValidation).merge()
            .startWith(ScannedValidationViewState())
    }
}
