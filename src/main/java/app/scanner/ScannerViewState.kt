/*
 * Immutable scanner screen state. By default it is enabled, not scanning, and a match is assumed
 * found.
 */
package app.scanner

data class ScannerViewState(
  val enabled: Boolean = true,
  val scannedText: String = "",
  val imgRotation: Int = 0,
  val scannedByteArray: ByteArray? = null,
  val matchFound: Boolean = true,
  val scanning: Boolean = false
)
