package app.role

// Clicks emitted by the role list adapter
sealed class RoleListAdapterClick {
  /**
   * Carries the Role bound to the clicked row when the click happens.
   */
  data class RoleItemClick(val roleItem: Role) : RoleListAdapterClick()
}
