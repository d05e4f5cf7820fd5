/*
 * One-shot view events from RoleViewModel; Dismiss follows a successful role registration.
 */
package app.role

sealed class RoleAction {
    object Dismiss : RoleAction()
}
