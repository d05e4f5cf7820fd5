/*
 * Declares an empty singleton object named AppConstants with no members.
 */
package app.support

object AppConstants
