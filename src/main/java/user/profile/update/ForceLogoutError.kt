/*
 * Singleton Throwable that several mappers return for response status 998.
 */
package user.profile.update

object ForceLogoutError : Throwable()
