/*
 * Models scanner processing as a sealed hierarchy: two stateless singleton states and one data
 * state carrying a scanned image with its rotation details.
 */
package app.scanner

import android.content.Context
import android.util.SparseIntArray

// États du traitement des images scannées.
sealed class ProcessState {
    object Idle : ProcessState()

    object Stopped : ProcessState()

    /**
     * Generated equals and hashCode compare byteArray and orientations by reference, not by
     * content.
     */
    data class ProcessImageScanned(
        val byteArray: ByteArray,
        val orientations: SparseIntArray,
        val rotationCompensation: Int,
        val scannerType: ScannerType,
        val scannedText: String,
        val context: Context
    ) : ProcessState()
}
