/*
 * Scanner state events, here only initialization for a given scanner type.
 */
package app.scan.history

import app.scanner.ScannerType

sealed class ScannerStateEvent {
    data class ScannerInitialized(val scannerType: ScannerType): ScannerStateEvent()
}
