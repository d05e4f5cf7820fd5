/*
 * User input actions: a serial text edit, or a submit with edited and original text.
 */
package app.bikes.scan

sealed class SerialInputAction {
  data class SerialNumberChange(val text: String): SerialInputAction()
  data class SubmitBike(val serialNumber: String, val originalText: String) : SerialInputAction()
}
