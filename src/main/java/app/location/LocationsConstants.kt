/*
 * Declares an empty singleton object with no members.
 */
package app.location

object LocationsConstants
