/*
 * Field-less singleton Throwable, so it is matched by identity.
 */
package user.profile.update

object SessionExpiredError : Throwable()
