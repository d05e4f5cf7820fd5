package app.network.rx

import app.util.ext.toSideEffectObservable
import r.a.c0.b_2
import r.a.n
import r.a.q_2
import r.a.r_2

/**
 * Every upstream action reaches actionHolder as a side effect; downstream values come from
 * loadingState merged with the side-effect observable.
 */
internal class ActionHolderTransformer<Upstream, Downstream>(
    private val actionHolder: b_2<Any>,
    private val loadingState: n<Downstream>) : r_2<Upstream, Downstream> {

    /**
     * Passes each of [actions] to [actionHolder] and returns an observable which
     * merges [loadingState] with the side-effect observable built from [actions].
     */
    override fun a(actions: n<Upstream>): q_2<Downstream> =
        actions
            .i(ConsumerAdapter(actionHolder::d), r.a.y.b.a.d, r.a.y.b.a.c, r.a.y.b.a.c)
            .toSideEffectObservable()
            .let { n.p(loadingState, it) }
}
