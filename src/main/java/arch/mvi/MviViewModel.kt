package arch.mvi

import androidx.lifecycle.ViewModel
import app.util.ext.createStore
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

abstract class MviViewModel<STATE, ACTION, VIEW_EVENTS> : ViewModel() {

    /**
     * Holds the autoConnect connection of states, which stays live after views unsubscribe and is
     * released only in onCleared.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * PublishSubject: events sent while no view is subscribed are dropped, not queued.
     */
    protected val viewEventSubject: PublishSubject<VIEW_EVENTS> = PublishSubject.create()

    /**
     * A common view event stream that stays the same during the life of the parent fragment
     */
    val viewEvents: Observable<VIEW_EVENTS> = viewEventSubject.hide()

    /**
     * This is the only way for view to mutate the business logic. Setup pattern to consume it and
     * define (split, combine, actually process) its elements (actions) in [publishHandler].
     */
    protected val actionSubject: PublishSubject<ACTION> = PublishSubject.create()

    /**
     * This is an output stream of states. The view should subscribe to it and update accordingly.
     */
    val states: Observable<STATE> = actionSubject
        .publish(FunctionMapper(this::publishHandler))
        .replay(1)
        .autoConnect(1) { disposeBag.add(it) }

    /**
     * Input action stream transformer for the view. It transforms and handles incoming actions
     * and throws out new state.
     */
    val viewState = actionSubject createStore states

    /**
     * Handle all of the states and action here. This method is non-static therefore can contain
     * almost any logic you want.
     */
    abstract fun publishHandler(actions: Observable<ACTION>): Observable<STATE>

    public override fun onCleared() {
        // Disconnects the shared states pipeline, so later actions produce no states.
        disposeBag.dispose()
    }

    /**
     * Only views subscribed at this moment receive the event.
     */
    fun sendViewEvent(event: VIEW_EVENTS) {
        viewEventSubject.onNext(event)
    }

    /**
     * Pairs each item with the current state, dropping a pending lookup when a newer item arrives.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> Observable<T>.combineWithLatestState(): Observable<Pair<T, STATE>> =
        switchMap(LatestStateLookup(this@MviViewModel) as io.reactivex.functions.Function<T, Observable<Pair<T, STATE>>>)
}
