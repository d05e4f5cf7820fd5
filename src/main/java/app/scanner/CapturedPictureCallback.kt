/*
 * Turns a captured picture into a scan request. It combines the back camera's sensor orientation
 * with the current display rotation and reduces the result to a rotation index of 0 to 3. It then
 * emits ProcessImageScanned on the fragment's actions subject, carrying the bytes, that index, the
 * orientation map and the fragment's scanner type, ghostSerial and context. Every input except the
 * bytes is read from the ScannerFragment given to the constructor, at the moment the picture
 * arrives.
 */
package app.scanner

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import com.google.android.gms.vision.CameraSource
import com.google.firebase.ml.vision.FirebaseVision

class CapturedPictureCallback(val scannerFragment: ScannerFragment) : CameraSource.PictureCallback {
    override fun onPictureTaken(bytes: ByteArray) {
        FirebaseVision.getInstance().onDeviceTextRecognizer
        val actionsSubject = scannerFragment.actions
        val orientationMap = scannerFragment.orientationMap

        // Both !! throw if the fragment is not attached.
        val activity = scannerFragment.activity!!
        val context = scannerFragment.context!!
        val rotation = activity.windowManager.defaultDisplay.rotation
        // A display rotation missing from the map reads as 0 degrees.
        val rotationDegrees = orientationMap[rotation]
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // The back camera's sensor, the one that CameraSource opens (ScannerFragment.backFacing)
        val cameraChars = cameraManager.cameraIdList.map { cameraManager.getCameraCharacteristics(it) }
            .first { it.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK }
        // The first call above throws NoSuchElementException when no camera faces back, and this
        // !! throws when the sensor reports no orientation.
        val sensorOrientation = cameraChars.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
        // Example: sensor orientation 270 with display rotation 0 gives (270 + 0 + 270) % 360 =
        // 180, which maps to index 2.
        val angle = (sensorOrientation + rotationDegrees + 270) % 360
        // Maps the angle in degrees to a rotation index of 0..3
        val rotationCompensation = when (angle) {
            // An angle that is not a multiple of 90, such as 45, takes the else branch and is
            // treated like 0.
            0 -> 0
            90 -> 1
            180 -> 2
            270 -> 3
            else -> 0
        }

        actionsSubject.onNext(
            ProcessState.ProcessImageScanned(
                bytes,
                orientationMap,
                rotationCompensation,
                scannerFragment.scannerType,
                scannerFragment.ghostSerial,
                scannerFragment.context!!
            )
        )
    }
}
