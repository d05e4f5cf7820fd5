/*
 * Immutable role screen state, replaced via copy by RoleViewModel's mappers; defaults give an
 * empty role list.
 */
package app.role

data class RoleViewState(
        val roles: List<Role> = listOf(),
        val isSubmittable: Boolean = false
)
