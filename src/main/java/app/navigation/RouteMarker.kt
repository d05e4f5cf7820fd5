package app.navigation

/**
 * An empty marker interface that declares no members to implement.
 */
interface RouteMarker
