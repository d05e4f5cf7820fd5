/*
 * View model that turns save clicks into a registration request and reports the outcome as view
 * events, not as new view state. For each click it reads the current store from the DAO, builds a
 * request from it plus the entered name and email, and runs the registration flow. Results are
 * observed on the main scheduler and sent to ActionResultConsumer, and errors are logged.
 */
package app.angi

import app.account.mergeObservables
import app.arch.RxViewModel
import app.util.ext.toSideEffectObservable
import io.reactivex.Observable

class AngiResultTransformer(private val angiRepository: AngiRepository)
    : RxViewModel<AngiResultListViewState, AngiAction, AngiEvent>() {


    override fun publishHandler(actionStream: Observable<AngiAction>): Observable<AngiResultListViewState> {
        // flatMap runs every click's pipeline on its own, so two quick clicks start two
        // registrations.
        val loadResult = actionStream.ofType(AngiAction.SaveAndAddClicked::class.java)
                .flatMap { action ->
                    val customerName = action.customerName
                    val customerEmail = action.customerEmail

                    // storageHelper supplies the key of the saved store, and the DAO loads that
                    // entity. StoreCopier and RegistrationRequestMapper then shape the request
                    // before RegistrationFlow performs it.
                    angiRepository.storeDao.getStore(angiRepository.storageHelper.getStore())
                            .toObservable()
                            .map(StoreCopier(angiRepository))
                            .map(RegistrationRequestMapper(customerName, customerEmail))
                            .flatMap(RegistrationFlow(angiRepository))
                            .observeOn(angiRepository.schedulersProvider.main)
                            .doOnNext(ActionResultConsumer(this@AngiResultTransformer))
                            .doOnError(ErrorLogger)


                }.toSideEffectObservable<AngiResultListViewState>()

        // startWith emits an empty view state first, so subscribers get a state before any click.
        return mergeObservables(
                listOf(loadResult)
        )
                .startWith(AngiResultListViewState())
    }
}
