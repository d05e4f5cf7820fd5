/*
 * Ties the fragment's camera source to a surface's lifetime. The source starts when the surface is
 * created, if camera permission is granted, and stops when the surface is destroyed.
 */
package app.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat

class CameraSurfaceCallback(val fragment: ScannerFragment) : SurfaceHolder.Callback2 {
    override fun surfaceRedrawNeeded(holder: SurfaceHolder) {}

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        fragment.cameraSource.stop()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Without the permission the camera stays off and nothing else happens. The fragment must
        // be attached, since `context!!` throws otherwise.
        if (ContextCompat.checkSelfPermission(fragment.context!!, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            fragment.cameraSource.start(holder)
        }
    }
}
