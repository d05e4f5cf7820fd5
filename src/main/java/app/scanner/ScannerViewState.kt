package app.scanner

/**
 * Defaults describe an idle scanner: not running, nothing scanned, no rotation and no image.
 */
data class ScannerViewState(
  val scanNotRunning: Boolean = true,
  val scannedText: String = "",
  val imageRotation: Int = 0,
  val scannedByteArray: ByteArray? = null,
  val matchFound: Boolean = true,
  val isLoading: Boolean = false
)
