/*
 * A barcode processor that ignores every detection and has nothing to release.
 */
package app.scanner

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode

class EmptyScanCallback : Detector.Processor<Barcode> {
    override fun receiveDetections(detections: Detector.Detections<Barcode>) {}
    override fun release() {}
}
