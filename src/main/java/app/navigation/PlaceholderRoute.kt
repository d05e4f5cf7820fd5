/*
 * Declares no fields or methods; instances hold no state at all.
 */
package app.navigation

class PlaceholderRoute
