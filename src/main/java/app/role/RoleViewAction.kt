/*
 * Role screen actions: RoleChosen carries the tapped role, and RoleNone comes from save clicks.
 */
package app.role

sealed class RoleViewAction{
  data class RoleChosen(val roleItem: Role) :RoleViewAction()
  object RoleNone : RoleViewAction()

}
