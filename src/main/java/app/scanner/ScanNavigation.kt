/*
 * Lists the destinations a scan flow can request. Only validation carries data: the file path,
 * scanned text, scanner type and rotation.
 */
package app.scanner

sealed class ScanNavigation {
    object NavigateBack : ScanNavigation()
    object NavigateHome : ScanNavigation()
    object NavigateToStart : ScanNavigation()
    data class NavigateToValidation(val scannedFilepath: String,
                                    val scannedText: String,
                                    val scannerType: ScannerType,
                                    val scannerRotation: Int) : ScanNavigation()
}
