/*
 * Returns a new state in which each role equal to the action's roleItem has its isSelected flag
 * inverted, while every other role is kept as is.
 */
package app.role

import io.reactivex.functions.Function

object ToggleRoleMapper : Function<Pair<RoleViewAction.RoleChosen, RoleViewState>, RoleViewState> {
    override fun apply(input: Pair<RoleViewAction.RoleChosen, RoleViewState>): RoleViewState =
            input.let { (action, state) ->
                val toggledRoles = state.roles.map { role ->
                    if (role == action.roleItem) {
                        // Matching uses data-class equality, isSelected included, so a roleItem
                        // with a stale flag matches no role.
                        role.copy(isSelected = !role.isSelected)
                    } else {
                        role
                    }
                }
                state.copy(roles = toggledRoles)
            }
}
