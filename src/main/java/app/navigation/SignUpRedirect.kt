/*
 * Implements NavMarker with an empty body, so it carries no data.
 */
package app.navigation

class SignUpRedirect : NavMarker
