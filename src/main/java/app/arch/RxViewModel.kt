/*
 * Is a base view model that turns actions into states. Actions pushed into actionHolder pass
 * through the subclass's publishHandler, and the resulting states are shared through states.
 * withLatestState pairs a value with the current state.
 */
package app.arch

import androidx.lifecycle.ViewModel
import app.util.ext.createStore
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

abstract class RxViewModel<STATE, ACTION, VIEW_EVENTS> : ViewModel() {
    val viewEventSubject = PublishSubject.create<VIEW_EVENTS>()
    val viewEvents: Observable<VIEW_EVENTS> = viewEventSubject.hide()

    val actionHolder = PublishSubject.create<ACTION>()

    // Single shared state stream that replays the latest state to new subscribers
    val states: Observable<STATE> = actionHolder
        .publish(FunctionAdapter { publishHandler(it) })
        .replay(1)
        .autoConnect(1, ConsumerAdapter { disposeBag.add(it) })

    val store: ObservableTransformer<ACTION, STATE> = createStore(actionHolder, states)
    /**
     * disposeBag is declared after states but read only when autoConnect connects on the first
     * subscription, by which time it is set. Clearing it in onCleared cuts that connection.
     */
    val disposeBag = CompositeDisposable()
    val disposables: CompositeDisposable get() = disposeBag

    override fun onCleared() {
        disposeBag.clear()
    }

    abstract fun publishHandler(actions: Observable<ACTION>): Observable<STATE>

    @JvmName("withLatestStateOf")
    fun <T> withLatestState(source: Observable<T>): Observable<Pair<T, STATE>> = source.withLatestState()

    fun <T> Observable<T>.withLatestState(): Observable<Pair<T, STATE>> = combineWithLatestState()

    fun <T> Observable<T>.combineWithLatestState(): Observable<Pair<T, STATE>> {
        // switchMap drops a pending lookup when a newer value arrives. take(1) takes the replayed
        // latest state, so a value that arrives before any state waits for the first one.
        return switchMap { incoming ->
            states
                .take(1)
                .map(PairWithLatestState(incoming))
        }
    }
}
