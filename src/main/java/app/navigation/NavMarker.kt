/*
 * An empty marker interface that declares no members; the redirect classes implement it.
 */
package app.navigation

interface NavMarker
