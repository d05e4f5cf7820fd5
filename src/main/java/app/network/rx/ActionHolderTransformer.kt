package app.network.rx

import app.util.ext.toSideEffectObservable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject

/**
 * Every upstream action reaches actionHolder as a side effect; downstream values come from
 * loadingState merged with the side-effect observable.
 */
internal class ActionHolderTransformer<Upstream, Downstream>(
    private val actionHolder: PublishSubject<Upstream>,
    private val loadingState: Observable<Downstream>) : ObservableTransformer<Upstream, Downstream> {

    /**
     * Passes each of [actions] to [actionHolder] and returns an observable which
     * merges [loadingState] with the side-effect observable built from [actions].
     */
    override fun apply(actions: Observable<Upstream>): ObservableSource<Downstream> =
        actions
            .doOnNext(ConsumerAdapter(actionHolder::onNext))
            .toSideEffectObservable<Downstream>()
            .let { Observable.merge(loadingState, it) }
}
