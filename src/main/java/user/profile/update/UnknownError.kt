/*
 * Shared singleton Throwable returned for status 999 and for empty strings.
 */
package user.profile.update

object UnknownError : Throwable()
