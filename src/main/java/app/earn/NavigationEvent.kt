/*
 * Navigation requests that EarnFragment acts on; only the scanned-history request carries data,
 * its scanner type.
 */
package app.earn

import app.scanner.ScannerType

sealed class NavigationEvent {
    object NavigateToAddAngis : NavigationEvent()
    object NavigateToScan : NavigationEvent()
    object NavigateToRegistration : NavigationEvent()
    data class NavigateToScannedHistory(val scannerType: ScannerType) : NavigationEvent()
}
