/*
 * Defines the closed set of events a scanner screen emits: lifecycle steps, denied access, manual
 * entry and a captured image.
 */
package app.scanner

import android.content.Context
import android.util.SparseIntArray

sealed class ScanEvent {
    object ScannerOpened : ScanEvent()
    object ScannerStarted : ScanEvent()
    object ScannerStopped : ScanEvent()
    data class DeniedAccess(val scannerType: ScannerType) : ScanEvent()
    data class ManualEnterTextClick(val scannerType: ScannerType) : ScanEvent()
    /**
     * Bundles image bytes with orientation and rotation data, scanned text and scanner type.
     * Generated equality compares `byteArray` by reference, as Kotlin arrays do.
     */
    data class ProcessImageScanned(val byteArray: ByteArray,
                                   val orientations: SparseIntArray,
                                   val rotationCompensation: Int,
                                   val scannerType: ScannerType,
                                   val scannedText: String,
                                   val context: Context) : ScanEvent()
}
