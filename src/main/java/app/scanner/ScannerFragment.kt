/*
 * Runs a barcode camera scanner screen and turns its events into view actions for a view model,
 * then acts on the navigation events and view states that come back. Each start requests camera
 * access, builds a detector and camera source, and hooks them to the surface view; the camera
 * source is started only once the permission result grants access, and each stop releases both.
 * Button clicks and states pushed into the actions subject are merged into one stream in
 * viewActions. Navigation events open manual entry, the scanned-image validation screen, a
 * permission dialog or the home tab, while view states drive the capture button, the not-detected
 * hint and the loading bar.
 */
package app.scanner

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.SparseIntArray
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.addbike.SerialNumberValidationFragment
import app.arch.RxFragment
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.Navigator.StackState
import app.navigation.LoadingBarHost
import app.bikes.scan.ScannedValidationFragment
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.jakewharton.rxbinding3.view.clicks
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.android.MainActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.lanleren_scanner_fragment.*
import app.scanner.ProcessState as ScannerActions
import app.scanner.ScanEvent as ScannerViewAction

class ScannerFragment : RxFragment<ScannerViewState, ScannerViewAction, ScanNavigation>() {

    @Inject
    lateinit var fragmentSwapper: Navigator
    @Inject
    lateinit var fragmentFactory: NavFragmentFactory
    @Inject
    lateinit var spinnerController: LoadingBarHost

    lateinit var cameraSource: CameraSource
    lateinit var detector: BarcodeDetector
    lateinit var surfaceView: SurfaceView

    override val layoutId: Int = R.layout.lanleren_scanner_fragment
    override val viewModelClass = ScannerViewModel::class
    /**
     * Other classes in this module can push process states here; they reach the view model only
     * through the mapped stream built in viewActions.
     */
    internal val actions = PublishSubject.create<ScannerActions>()
    /**
     * Exposed without the subject's onNext, so this fragment's own stream cannot be fed through
     * this reference.
     */
    private val scannerActions: Observable<ScannerActions> = actions.hide()
    private val navTabActivity by lazy {
        activity as NavTabActivity
    }
    /**
     * Starts empty and stays empty unless the arguments bundle supplies a value in onAttach.
     */
    internal var ghostSerial = ""
    internal var scannerType = ScannerType.NONE
    private var cameraPermission = false

    // Display rotation to image rotation in degrees
    val orientationMap = SparseIntArray().apply {
        // For example, a display at Surface.ROTATION_0 looks up 90 degrees, and ROTATION_90 looks
        // up 0.
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When arguments are present they must carry scannerType as a ScannerType and a non-null
        // ghostSerial, or the cast or the !! throws here; without arguments the defaults above are
        // kept.
        arguments?.let {
            cameraPermission = it.getBoolean("cameraPermission")
            scannerType = it.get("scannerType") as ScannerType
            ghostSerial = it.getString("ghostSerial")!!
        }
    }

    override fun onStart() {
        super.onStart()
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // Access is asked for on every start; the result arrives in onRequestPermissionsResult
        // under the same request code 123.
        requestPermissions(permissions, 123)
        surfaceView = scanner_surfaceView

        // Detector and camera source are rebuilt on each start because onStop releases them, so
        // the lateinit fields cannot be used before the first onStart.
        detector = BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.TEXT).build()
        detector.setProcessor(EmptyScanCallback())

        cameraSource = CameraSource.Builder(context, detector)
                .setRequestedPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT)
                .setFacing(backFacing)
                .setRequestedFps(25.0f)
                .setAutoFocusEnabled(true).build()

        // The surface view is only wired to its callback here; the camera preview itself waits for
        // the permission grant below.
        surfaceView.holder.addCallback(CameraSurfaceCallback(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            123 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission is read again from the system before starting the camera, not
                    // just taken from the result array.
                    if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.holder)
                    }
                } else {
                    // The denial dialog appears only when the arguments set cameraPermission and
                    // the system would show no rationale; in every other denial case the user goes
                    // straight to manual serial entry.
                    if (cameraPermission &&
                            !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                showPermissionDialog(this,
                                        getString(R.string.lanleren_scanner_denied_title),
                                        getString(R.string.lanleren_scanner_denied_message),
                                        getString(R.string.lanleren_scanner_denied_positive_btn),
                                        getString(R.string.lanleren_scanner_denied_negative_btn),
                                        state = ScannerActions.Idle)
                    } else {
                        showManualEntry()
                    }
                }
            }
        }
    }

    private fun showPermissionDialog(
        fragment: Fragment,
        title: String,
        message: String,
        positive: String,
        negative: String,
        state: ScannerActions
    ) {
        // The negative button pushes the given state into actions, so mapToActions turns it into a
        // view action: Idle becomes DeniedAccess and Stopped becomes ScannerStarted.
        val alert = AlertDialog.Builder(fragment.activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, SettingsClickListener(fragment))
                .setNegativeButton(negative) { dialog, _ ->
                    actions.onNext(state)
                    dialog.dismiss()
                }
                .create()
        // A tap outside the dialog does not dismiss it, so the user has to pick one of the two
        // buttons.
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    class SettingsClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
        /**
         * Opens this app's system settings page, built from the fragment's package name, so the
         * user can grant camera access by hand.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", fragment.activity?.packageName, null)
            intent.data = uri
            // The intent is started with the new-task flag, and the dialog is dismissed before the
            // settings screen opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            dialog?.dismiss()
            fragment.startActivity(intent)
        }
    }

    override fun viewActions(): Observable<ScannerViewAction> {
        val manualTextClicks = scanner_manual_entry_textView.clicks()
                .map { ScannerViewAction.ManualEnterTextClick(scannerType) }
        val mappedActions = scannerActions.map { mapToActions(it) }
        // Each capture tap starts a picture as a side effect inside map and emits ScannerStopped
        // at once; the picture itself is delivered to CapturedPictureCallback.
        val captureClicks = scanner_capture_btn.clicks()
                .map {
                    cameraSource.takePicture(null, CapturedPictureCallback(this))
                    ScannerViewAction.ScannerStopped
                }
        // Manual-entry taps, capture taps and pushed process states become one stream in no fixed
        // order.
        return Observable.merge<ScannerViewAction>(
                listOf(manualTextClicks, captureClicks, mappedActions))
    }

    private fun mapToActions(processState: ScannerActions): ScannerViewAction {
       return when(processState) {
            is ScannerActions.Idle -> ScannerViewAction.DeniedAccess(scannerType)
            is ScannerActions.Stopped -> ScannerViewAction.ScannerStarted
            is ScannerActions.ProcessImageScanned -> {
                // The scanned image, its orientation and rotation data, the text and the context
                // pass through unchanged, with this fragment's scannerType added.
                ScannerViewAction.ProcessImageScanned(processState.byteArray,
                        processState.orientations,
                        processState.rotationCompensation,
                        scannerType,
                        processState.scannedText,
                        processState.context)

            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Releases the detector and then stops and releases the camera, undoing what onStart
        // built.
        detector.release()
        cameraSource.stop()
        cameraSource.release()
    }

    override fun onResume() {
        super.onResume()
        // With NONE the manual-entry link is hidden and the not-detected text is cleared; BIKE and
        // ANGI each set their own header, link text and hint.
        when (scannerType) {
            ScannerType.NONE -> {
                scanner_manual_entry_textView.visibility = View.INVISIBLE
                scan_not_detected_textView?.text = ""
            }
            ScannerType.BIKE -> {
                scanner_header_textView.text = getString(R.string.lanleren_scanner_bike_header)
                scanner_manual_entry_textView.text = getString(R.string.lanleren_scanner_bike_manual)
                scanner_manual_entry_textView.visibility = View.VISIBLE
                scan_not_detected_textView?.text = resources.getText(R.string.lanleren_scanned_serial_not_detected)
            }
            ScannerType.ANGI -> {
                scanner_header_textView.text = getString(R.string.lanleren_scanner_angi_header)
                scanner_manual_entry_textView.text = getString(R.string.lanleren_scanner_angi_manual)
                scanner_manual_entry_textView.visibility = View.VISIBLE
                scan_not_detected_textView?.text = resources.getText(R.string.lanleren_scanned_angi_not_detected)
            }
        }
        // Only BIKE and ANGI change the activity title; NONE leaves it as it was.
        when (scannerType) {
            ScannerType.BIKE -> {
                activity?.setTitle(getString(R.string.lanleren_scanner_title))
            }
            ScannerType.ANGI -> {
                activity?.setTitle(getString(R.string.lanleren_scanner_title_angi))
            }
            else -> {}
        }
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        // Assumes the host activity is a NavTabActivity; the lazy cast throws otherwise.
        navTabActivity.setTabBarVisibility(0)
    }

    override fun handleViewEvent(viewNav: ScanNavigation) {
        when (viewNav) {
            is ScanNavigation.NavigateToStart -> fragmentSwapper.navigate(SerialNumberValidationFragment(), StackState.AddToStack)

            is ScanNavigation.NavigateToValidation -> {
                val filepath = viewNav.scannedFilepath
                val scannedText = viewNav.scannedText
                val scannerType = viewNav.scannerType
                val scannerRotation = viewNav.scannerRotation

                // ANGI scans cannot reach the validation screen; this event throws instead of
                // navigating.
                if (scannerType == ScannerType.ANGI) {
                    throw UnsupportedOperationException("Scanning ANGis is not supported!")
                }
                val fragment = ScannedValidationFragment()
                val args = Bundle()
                // These bundle keys are what the validation fragment is given: text, image path,
                // rotation and scanner type.
                args.putString("scannedText", scannedText)
                args.putString("scannedImg", filepath)
                args.putInt("scannedRotation", scannerRotation)
                args.putSerializable("scannerType", scannerType)
                fragment.arguments = args
                // The back-stack entry is tagged "scannedValidationFrag" so it can be found by
                // that tag later.
                fragmentSwapper.navigate(fragment,
                        StackState.AddToStackWithTag("scannedValidationFrag"))
            }

            is ScanNavigation.NavigateBack -> {
                // Reuses the settings dialog with camera-access texts; its negative button pushes
                // Stopped, which is mapped to ScannerStarted.
                showPermissionDialog(this,
                        getString(R.string.camera_access_required_title),
                        getString(R.string.camera_access_required_message),
                        getString(R.string.lanleren_scanner_denied_positive_btn),
                        getString(R.string.camera_access_required_negative_btn),
                        state = ScannerActions.Stopped)
            }

            is ScanNavigation.NavigateHome -> {
                val fragment = fragmentFactory.createEarnFragment()
                // SetRootTab makes the earn screen the root of the current tab instead of adding
                // it on top.
                fragmentSwapper.navigate(fragment, StackState.SetRootTab)
            }
        }
    }

    private fun showManualEntry() {
        // Same target as NavigateToStart, used when camera access is denied without the dialog.
        fragmentSwapper.navigate(SerialNumberValidationFragment(), StackState.AddToStack)
    }

    override fun handleViewState(state: ScannerViewState) {
        // The capture button follows the enabled flag, and the not-detected hint is shown whenever
        // no match was found.
        scanner_capture_btn.isEnabled = state.enabled

        if (state.matchFound) {
            scan_not_detected_textView?.visibility = View.INVISIBLE
        } else {
            scan_not_detected_textView?.visibility = View.VISIBLE
        }

        when (state.scanning) {
            // The injected LoadingBarHost must be MainActivity, or this cast throws.
            true -> (spinnerController as MainActivity).showLoadingBar("")
            false -> (spinnerController as MainActivity).hideLoadingBar()
        }
    }

    companion object {

        /**
         * Preview size and frame rate are requests passed to the CameraSource builder in onStart.
         */
        const val PREVIEW_WIDTH = 1024
        const val PREVIEW_HEIGHT = 768
        /**
         * Passed to setFacing when the camera source is built.
         */
        const val backFacing = 0
    }
}
