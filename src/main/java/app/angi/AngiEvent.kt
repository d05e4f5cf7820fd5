/*
 * One-off view events telling the screen to show success or error.
 */
package app.angi

sealed class AngiEvent {
    object ShowError : AngiEvent()
    object ShowSuccess : AngiEvent()
}
