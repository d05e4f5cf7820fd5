/*
 * Turns the stream of EmailInputAction values into EmailInputViewState values by routing each
 * action type to its own transformer and merging the results. Registration and update actions call
 * BikeRegistrationRepository through flow classes. Their mappers both produce states and push
 * one-off EmailInputEvent values onto viewEventSubject, while skip and results actions only push
 * events. The submit flows read converterHelper and storageHelper, so both must be assigned before
 * any Submit or SubmitGhostBike action is handled.
 */
package app.emailinput

import app.addbike.BikeRegistrationRepository
import app.arch.RxViewModel
import arch.event.EventListener
import app.dialogs.BikeMapper
import app.lanleren.store.StorageHelper
import app.ui.RxSchedulers
import app.util.ext.toSideEffectObservable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import app.account.merge

class EmailInputViewModel(
    internal val bikesRepository: BikeRegistrationRepository,
    internal val schedulersProvider: RxSchedulers
) : RxViewModel<EmailInputViewState, EmailInputAction, EmailInputEvent>() {

    lateinit var analytics: EventListener
    /**
     * Supplies the image path sent with ghost-bike registrations.
     */
    lateinit var storageHelper: StorageHelper
    /**
     * Converts the BikeParcelable carried by submit actions into a Bike; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var converterHelper: BikeMapper

    private val emailChangeMapper = EmailChangeMapper()
    /**
     * switchMap stops listening to a pending update when a newer Update arrives, so only the
     * latest request's results reach UpdateStatusMapper.
     */
    private val updateRegistrationTransformer = object : ObservableTransformer<EmailInputAction.Update, EmailInputViewState> {
        override fun apply(it: Observable<EmailInputAction.Update>): ObservableSource<EmailInputViewState> =
                it.switchMap(UpdateRegistrationFlow(this@EmailInputViewModel)).map(UpdateStatusMapper(this@EmailInputViewModel))
    }
    /**
     * As with updates, a second Submit while the first is still running replaces the first
     * registration's result stream, and only the new one's states are emitted.
     */
    private val submitEmailTransformer = object : ObservableTransformer<EmailInputAction.Submit, EmailInputViewState> {
        override fun apply(it: Observable<EmailInputAction.Submit>): ObservableSource<EmailInputViewState> =
                it.switchMap(SubmitEmailFlow(this@EmailInputViewModel))
    }
    /**
     * Same latest-wins behaviour for ghost-bike submissions.
     */
    private val submitGhostBikeTransformer = object : ObservableTransformer<EmailInputAction.SubmitGhostBike, EmailInputViewState> {
        override fun apply(it: Observable<EmailInputAction.SubmitGhostBike>): ObservableSource<EmailInputViewState> =
                it.switchMap(SubmitGhostBikeFlow(this@EmailInputViewModel))
    }

    override fun publishHandler(actionStream: Observable<EmailInputAction>): Observable<EmailInputViewState> {
        // Every text change yields a fresh state from EmailChangeMapper, for example text "a"
        // gives isSubmitEnabled true and isLoading false.
        val emailStream = actionStream.ofType(EmailInputAction.EmailInputChange::class.java).compose(emailChangeMapper)

        val submitEmailStream = actionStream.ofType(EmailInputAction.Submit::class.java)
                .compose(submitEmailTransformer)

        val ghostBikeStream = actionStream.ofType(EmailInputAction.SubmitGhostBike::class.java)
                .compose(submitGhostBikeTransformer)

        val updateRegistrationStream = actionStream.ofType(EmailInputAction.Update::class.java)
                .compose(updateRegistrationTransformer)

        // This stream and the skip stream below exist to emit a view event; toSideEffectObservable
        // types them as state streams so they can join the merge.
        val showAngiResultsStream = actionStream.ofType(EmailInputAction.ShowAngiResults::class.java)
                .doOnNext { viewEventSubject.onNext(EmailInputEvent.NavigateToAngiResults) }
                .toSideEffectObservable<EmailInputViewState>()

        val skipClickedStream = actionStream.ofType(EmailInputAction.SkipClicked::class.java)
                .doOnNext { viewEventSubject.onNext(EmailInputEvent.ShowSkipConfirmation) }
                .toSideEffectObservable<EmailInputViewState>()

        val stateStream = listOf(emailStream,
                submitEmailStream, ghostBikeStream, updateRegistrationStream, skipClickedStream, showAngiResultsStream)
                .merge()

        // The default state (submit disabled, not loading) is emitted first so the view has
        // something to render before any action arrives.
        return stateStream.startWith(EmailInputViewState())
    }
}
