/*
 * A singleton throwable whose message reports a failure to load registration history.
 */
package app.scan.history

object RegistrationHistoryException : Throwable("Error Getting Registration History")
