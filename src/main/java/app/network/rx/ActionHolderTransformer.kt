package app.network.rx

import app.util.ext.toSideEffectObservable
import io.reactivex.subjects.PublishSubject as b_2
import io.reactivex.Observable as n
import io.reactivex.ObservableSource as q_2
import io.reactivex.ObservableTransformer as r_2

/**
 * Every upstream action reaches actionHolder as a side effect; downstream values come from
 * storeStates merged with the side-effect observable.
 */
internal class ActionHolderTransformer<Upstream, Downstream>(
    private val actionHolder: b_2<Upstream>,
    private val storeStates: n<Downstream>) : r_2<Upstream, Downstream> {

    /**
     * Passes each of [actions] to [actionHolder] and returns an observable which
     * merges [storeStates] with the side-effect observable built from [actions].
     */
    override fun apply(actions: n<Upstream>): q_2<Downstream> =
        actions
            .doOnNext(ConsumerAdapter(actionHolder::onNext))
            .toSideEffectObservable<Downstream>()
            .let { n.merge(storeStates, it) }
}
