/*
 * An empty NavMarker implementation with no state; instances differ only by class.
 */
package app.navigation

class ProfileRedirect : NavMarker
