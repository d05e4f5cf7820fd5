/*
 * Drives the role selection screen. It loads roles into the state, flips a role's selected flag on
 * each RoleChosen action, and on RoleNone registers the selected roles for the current store.
 * publishHandler merges these three streams, starting from an empty RoleViewState. On a successful
 * registration the role names and a setup flag are stored and Dismiss is sent to the view.
 */
package app.role

import app.arch.RxViewModel
import arch.event.EventListener
import app.analytics.SignInEvent
import app.lanleren.store.StoreRepository
import app.network.monitor.Result
import app.session.UserRepository
import app.lanleren.store.StorageHelper
import app.util.ext.toSideEffectObservable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import javax.inject.Inject

class RoleViewModel(
        private val storageHelper: StorageHelper,
        private val rolesRepository: RoleRepository,
        private val storeRepository: StoreRepository,
        private val userRepository: UserRepository)
    : RxViewModel<RoleViewState, RoleViewAction, RoleAction>() {

    /**
     * Pairs each RoleChosen with a state and applies ToggleRoleMapper to build the next state.
     */
    val toggleRoleTransformer = ObservableTransformer<RoleViewAction.RoleChosen, RoleViewState> { roleAction ->
        withLatestState(roleAction).map(ToggleRoleMapper)
    }
    @Inject lateinit var firebaseEventLogger: EventListener

    object LoadRolesMapper : Function<Pair<Result<List<Role>>, RoleViewState>, RoleViewState> {
        override fun apply(input: Pair<Result<List<Role>>, RoleViewState>): RoleViewState =
                input.let { (roles, state) ->
                    var roleList: List<Role> = listOf()
                    // roleList stays empty unless roles.map hands a list to this lambda, so the
                    // state gets either the fetched list or an empty one.
                    val assignRoles: (List<Role>) -> Unit = {
                        roleList = it
                    }
                    roles.map(assignRoles)
                    state.copy(roles = roleList)
                }
    }

    /**
     * Ignores the action and returns only the state's roles whose isSelected is true.
     */
    object SelectedRolesFilter : Function<Pair<RoleViewAction.RoleNone, RoleViewState>, List<Role>> {
        override fun apply(input: Pair<RoleViewAction.RoleNone, RoleViewState>): List<Role> {
            return input.second.roles.filter { role -> role.isSelected }
        }
    }

    override fun publishHandler(actionStream: Observable<RoleViewAction>): Observable<RoleViewState> {

        // The roles are fetched once per publishHandler call and paired with the state, replacing
        // its role list.
        val loadRoles = withLatestState(rolesRepository.fetchRoles()).map(LoadRolesMapper)
        val roleChosen = actionStream
                .ofType(RoleViewAction.RoleChosen::class.java)
                .compose(toggleRoleTransformer)

        val roleNone = actionStream
                .ofType(RoleViewAction.RoleNone::class.java)

        // Each RoleNone starts its own store lookup and registration. With unbounded concurrency,
        // overlapping taps run in parallel, and with delayErrors false an error in any of them
        // ends this stream.
        val setSelection = withLatestState(roleNone)
                .map(SelectedRolesFilter)
                .doOnNext {
                    // The sign-in event is logged only while no setup status has been stored.
                    if (storageHelper.isSetupStatusEmpty()) firebaseEventLogger.onEvent(SignInEvent.SIGN_IN)
                }
                .flatMap({ filteredList ->
                    storeRepository.getStore()
                            .filter(StoreCompletePredicate)
                            .map(StoreCredentialsMapper)
                            .flatMap({ (retailerIdentifier, retailerLocationIdentifier) ->
                                val selectionSaver = Consumer<Result.Success<*>> {
                                    // Role names are saved as one string joined with ", ", e.g.
                                    // Manager and Sales become "Manager, Sales".
                                    storageHelper.setRoles(filteredList.joinToString(transform = { role -> role.name }))
                                    storageHelper.setSetupStatus("true")
                                }
                                // Only Success results pass, so a failed registration saves
                                // nothing and sends no Dismiss; stores missing an identifier were
                                // dropped earlier, so StoreCredentialsMapper's assertions do not
                                // throw.
                                userRepository.registerUser(retailerIdentifier, retailerLocationIdentifier, filteredList)
                                        .ofType(Result.Success::class.java)
                                        .doOnNext(selectionSaver)
                            }, false, Int.MAX_VALUE)
                }, false, Int.MAX_VALUE)
                .doOnNext { viewEventSubject.onNext(RoleAction.Dismiss) }
        // startWith gives the view an empty state first; setSelection emits Result.Success values,
        // so it goes through toSideEffectObservable before the merge.
        return Observable.merge(
                listOf(
                        loadRoles,
                        roleChosen,
                        setSelection.toSideEffectObservable()))
                .startWith(RoleViewState())
    }
}
