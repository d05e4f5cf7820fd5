/*
 * Checks RxViewModel through a small counter subclass. Actions composed through store become
 * states via publishHandler, viewEvents carries one event per action, and a later subscriber to
 * store starts from the last state.
 */
package app.arch

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Test

class RxViewModelTest {

    /** Counts the Add actions it receives; every action also raises a view event. */
    private class CounterViewModel : RxViewModel<Int, String, String>() {
        /**
         * scan emits its seed 0 before any action, so add, add, noop give the four states 0, 1, 2,
         * 2. doOnNext raises an event for every action, noop included.
         */
        override fun publishHandler(actions: Observable<String>): Observable<Int> =
            actions
                .doOnNext { viewEventSubject.onNext("got $it") }
                .scan(0) { count, action -> if (action == "add") count + 1 else count }
    }

    @Test
    fun actionsThroughTheStoreBecomeStatesAndALateViewGetsTheLatestState() {
        val viewModel = CounterViewModel()
        val actions = PublishSubject.create<String>()
        val events = viewModel.viewEvents.test()

        // The subject's actions are composed through store. firstView records the states and
        // events records the view events.
        val firstView = actions.compose(viewModel.store).test()
        actions.onNext("add")
        actions.onNext("add")
        actions.onNext("noop")

        firstView.assertValues(0, 1, 2, 2)
        events.assertValues("got add", "got add", "got noop")

        // A view that re-subscribes (e.g. after a rotation) starts from the replayed state.
        firstView.dispose()
        // A new subject that never emits still yields 2, because store replays the latest state.
        val secondView = PublishSubject.create<String>().compose(viewModel.store).test()
        secondView.assertValues(2)

        // take(1) of states gives 2, which withLatestState pairs with the latest state, so the
        // expected value is Pair(2, 2).
        viewModel.states.withLatestStateOf(viewModel).test().assertValue(Pair(2, 2))
    }

    private fun Observable<Int>.withLatestStateOf(viewModel: CounterViewModel) =
        with(viewModel) { take(1).withLatestState() }
}
