/*
 * An empty NavMarker implementation; instances carry no data and differ only by class.
 */
package app.navigation

class LoginRedirect : NavMarker
