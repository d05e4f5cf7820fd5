/*
 * Is a base fragment that wires a screen to its RxViewModel. On each start it feeds viewActions
 * through the view model's store transformer, renders each resulting state with handleViewState,
 * and forwards one-off view events to handleViewEvent. Subscriptions are held in
 * compositeDisposable, which is cleared on the next start and when the view is destroyed.
 */
package app.arch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.injectFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.reflect.KClass

abstract class RxFragment<STATE, ACTION, VIEW_EVENTS> : Fragment() {

    val compositeDisposable = CompositeDisposable()

    var dialogFragment: DialogFragment? = null

    abstract val viewModelClass: KClass<out RxViewModel<STATE, ACTION, VIEW_EVENTS>>

    abstract val layoutId: Int

    abstract fun handleViewState(state: STATE)
    abstract fun handleViewEvent(event: VIEW_EVENTS)

    open fun onViewResumed() {}

    abstract fun viewActions(): Observable<ACTION>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is created on first access, which must come after onAttach has injected
     * viewModelFactory.
     */
    val viewModel: RxViewModel<STATE, ACTION, VIEW_EVENTS> by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory)[viewModelClass.java]
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before anything reads
        // viewModel.
        injectFragment()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        dialogFragment?.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        onViewResumed()
    }

    override fun onStart() {
        super.onStart()
        // A start after a stop keeps the view: its earlier subscriptions go before new ones are made.
        compositeDisposable.clear()

        viewActions()
            .compose(viewModel.store)
            .subscribe(ConsumerAdapter { handleViewState(it) })
            .addTo(compositeDisposable)

        viewModel.viewEvents
            .subscribe(ConsumerAdapter { handleViewEvent(it) })
            .addTo(compositeDisposable)
    }

    override fun onDestroyView() {
        // Clearing happens before super.onDestroyView, so no state or event reaches the handlers
        // while the view is torn down.
        compositeDisposable.clear()
        super.onDestroyView()
    }

}
