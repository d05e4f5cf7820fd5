/*
 * User actions for this screen; the only one submits a customer name and email.
 */
package app.angi

sealed class AngiAction {
    data class SaveAndAddClicked(val customerName: String, val customerEmail: String) : AngiAction()
}
