/*
 * Fragment base that inflates its layout, gets its view model from the factory through
 * lazyViewModel, and on each start wires the view model's outputs to the view's handlers. View
 * events flow to handleViewEvent, while the view's actions pass through the view model's viewState
 * transformer and each resulting state reaches handleViewState. Both subscriptions live in one
 * composite that is cleared on every start and disposed on destroy.
 */
package arch.mvi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.account.lazyViewModel
import app.account.toJavaClass
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class MviFragment<STATE, VIEW_EVENTS> :
    Fragment(),
    MviView<STATE, VIEW_EVENTS> {

    protected var dialogHost: DialogFragment? = null

    private val disposeBag = CompositeDisposable()

    @Suppress("UNCHECKED_CAST")
    private val viewModel: MviViewModel<STATE, Any, VIEW_EVENTS> by lazyViewModel {
        viewModelFactory
            .create(this, viewModelSource.toJavaClass() as Class<MviViewModel<STATE, Any, VIEW_EVENTS>>)
    }

    abstract val viewModelFactory: ViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(layoutId, container, false)

    override fun onDetach() {
        super.onDetach()
        // Dismisses any hosted dialog in a way that is allowed even after the fragment's state has
        // been saved.
        dialogHost?.dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // Disposing ends both subscriptions for good; a disposed composite rejects any later
        // additions.
        disposeBag.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // A start after a stop keeps the view: its earlier subscriptions go before new ones are made.
        disposeBag.clear()

        viewModel.viewEvents
            .subscribe(ViewEventConsumer<VIEW_EVENTS>(ViewEventFunction<STATE, VIEW_EVENTS>(this)))
            .addTo(disposeBag)

        @Suppress("UNCHECKED_CAST")
        (actions as Observable<Any>)
            .compose(viewModel.viewState)
            .subscribe(ViewEventConsumer<STATE>(ViewStateFunction<STATE, VIEW_EVENTS>(this)))
            .addTo(disposeBag)
    }
}
