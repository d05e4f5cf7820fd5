/*
 * Replaces Robolectric's camera in every test with one whose picture callback receives the bytes
 * held in picture. install registers a single back-facing camera with both the legacy Camera API
 * and camera2. install must run before a screen opens the camera, and picture must be set before
 * the capture.
 */
package app.scanner

import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The device's camera in every test (robolectric.properties: shadows): a picture taken is [picture],
 * which a test sets to the JPEG it made (Robolectric's own camera answers with nothing).
 */
@Implements(Camera::class)
class CameraOfTheRun : ShadowCamera() {
    @RealObject
    private lateinit var camera: Camera

    @Implementation
    protected fun takePicture(
        shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?,
        postview: Camera.PictureCallback?, jpeg: Camera.PictureCallback?
    ) {
        shutter?.onShutter()
        // Only the shutter and JPEG callbacks run, in that order; raw and postview are never
        // called.
        jpeg?.onPictureTaken(picture, camera)
    }

    companion object {
        /** A plain 64x48 JPEG until a test sets its own. */
        var picture: ByteArray =
            ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()

        /** A device with one camera, at the back: CameraSource opens it, the capture reads its sensor orientation. */
        fun install(context: Context) {
            // Id 0 and a sensor orientation of 90 match the camera2 entry added below.
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            shadowOf(cameraManager).addCamera("0", characteristics)
        }
    }
}
