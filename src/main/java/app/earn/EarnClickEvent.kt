/*
 * Closed set of user taps that the earn screen reports as events.
 */
package app.earn

sealed class EarnClickEvent {
    object AddBikeClick : EarnClickEvent()
    object AddAngisClick : EarnClickEvent()
    object BikePointsClick : EarnClickEvent()
    object AngisPointsClick : EarnClickEvent()
}
