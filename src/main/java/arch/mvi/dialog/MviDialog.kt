package arch.mvi.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import app.account.lazyViewModel
import app.account.mergeObservables
import app.account.toJavaClass
import arch.mvi.MviViewModel
import arch.mvi.ViewModelFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlin.reflect.KClass

/**
 * Base class for full-screen MVI dialogs that are closed after a timeout.
 * Creates its [MviViewModel] automatically.
 */
abstract class MviDialog<VIEW_MODEL : MviViewModel<Unit, DialogAction, DialogViewEvent>> :
    DialogFragment(),
    DialogInterface.OnShowListener {

    /**
     * Actions coming from the dialog itself, such as a back press
     */
    private val timeoutActions: PublishSubject<DialogAction> = PublishSubject.create<DialogAction>()

    private val disposeBag = CompositeDisposable()

    /**
     * View model that emits the timeout event for this dialog
     */
    private val viewModel: MviViewModel<Unit, DialogAction, DialogViewEvent> by lazyViewModel {
        // Built on first access in onStart, through the subclass's factory.
        viewModelFactory
            .create(this, viewModelSource.toJavaClass())
    }

    @get:LayoutRes
    abstract val layoutId: Int

    abstract val viewModelSource: KClass<VIEW_MODEL>

    abstract val viewModelFactory: ViewModelFactory

    /**
     * Define what needs to be done after the timeout in your dialog
     */
    abstract fun onTimeout()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(layoutId, container, false)

    override fun onDestroy() {
        // Drops the view event and timer subscriptions made in onStart.
        disposeBag.dispose()
        super.onDestroy()
    }

    /**
     * Sends the timer start action and handles the timeout event
     */
    override fun onStart() {
        super.onStart()
        // A start after a stop drops the earlier start's subscriptions before new ones are made.
        disposeBag.clear()
        // Back no longer cancels the dialog; onBackPressed turns it into a BackPressed action
        // instead, handled like a timeout.
        isCancelable = false
        // A tap anywhere on the root view ends the dialog early, the same as a timeout.
        view?.setOnClickListener { onTimeout() }

        // Subscribed before the actions stream, so a TimesUp sent during setup is not lost by the
        // PublishSubject.
        viewModel.viewEvents
            .subscribe(FunctionConsumer<DialogViewEvent> { t: DialogViewEvent ->
                if (t is DialogViewEvent.TimesUp) onTimeout()
            })
            .addTo(disposeBag)

        // RestartTimer is emitted on every start, so the countdown begins each time the dialog
        // becomes visible; back presses merge in as they happen.
        listOf(
            Observable.just<DialogAction>(DialogAction.RestartTimer),
            timeoutActions
        )
            .mergeObservables()
            .compose(viewModel.viewState)
            .subscribe()
            .addTo(disposeBag)
    }

    /**
     * Full-screen dialog with no title bar; its show listener calls onShow.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(
        requireContext(),
        android.R.style.Theme_Black_NoTitleBar
    ) {
        override fun onBackPressed() {
            super.onBackPressed()
            // Sent after super, which does not cancel because isCancelable was set to false in
            // onStart.
            timeoutActions.onNext(DialogAction.BackPressed)
        }
    }.also { dialog -> dialog.setOnShowListener(this@MviDialog) }

    override fun onShow(di: DialogInterface) {
        // Override for some actions when dialog is shown
    }
}
