/*
 * Immutable user profile holding a numeric id, an email and both names.
 */
package user.profile.update

data class Profile(val id: Long, val email: String, val firstName: String, val lastName: String)
