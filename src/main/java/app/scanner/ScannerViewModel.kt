/*
 * Turns scanner events into a stream of ScannerViewState values and one-off ScanNavigation events,
 * and reads serial-number text from captured photos. publishHandler splits the action stream by
 * event type, pairs most events with the latest state, and merges the results with stateSubject,
 * which carries states produced later by asynchronous recognition. A photo's bytes are re-encoded,
 * halved and rotated. When the scanner type is NONE, the frame is saved and sent straight to
 * validation; otherwise four rotated copies each go through recognizeText. Each successful
 * recognition appends a RotationProcess to a shared list, and once the list holds four entries,
 * toCaptureReport condenses it into the final state.
 */
package app.scanner

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.account.mergeAll
import app.analytics.SnScanNotCapturedEvent
import app.arch.RxViewModel
import app.util.ext.toSideEffectObservable
import arch.event.EventListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import timber.log.Timber

/**
 * The view state is emitted through publishHandler's returned stream, and navigation goes through
 * viewEventSubject, so a single event can both change state and navigate.
 */
class ScannerViewModel : RxViewModel<ScannerViewState, ScanEvent, ScanNavigation>() {

    /**
     * Must be assigned before a scan finishes with no match, because scannerCallback calls it
     * then; an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseEventLogger: EventListener

    /**
     * Receives the final state from recognition callbacks that run after the map step has already
     * returned. Being a PublishSubject, it only delivers to subscribers present at the time, which
     * is why it is merged into the returned stream.
     */
    private val stateSubject = PublishSubject.create<ScannerViewState>()
    private val stateStream = stateSubject.hide()

    override fun publishHandler(actionStream: Observable<ScanEvent>): Observable<ScannerViewState> {
        // The state passes through unchanged; only the NavigateToStart side effect happens.
        val manualClickStream = actionStream
            .ofType<ScanEvent.ManualEnterTextClick>()
            .withLatestState()
            .doOnNext { viewEventSubject.onNext(ScanNavigation.NavigateToStart) }
            .map(StateExtractor)

        // BIKE goes to manual entry, NONE (the ghost photo) navigates back, and ANGI stays put.
        // The state is left unchanged in every case.
        val cameraPermissionDeniedStream = actionStream
            .ofType<ScanEvent.DeniedAccess>()
            .withLatestState()
            .map(ScannerTypeMapper)
            .doOnNext { (type) ->
                when(type) {
                    ScannerType.BIKE -> viewEventSubject.onNext(ScanNavigation.NavigateToStart)
                    ScannerType.NONE -> viewEventSubject.onNext(ScanNavigation.NavigateBack)
                    else -> {}
                }
            }
            .map(StateSelector)

        // Stopping the scanner sets enabled to false, and opening it (the next stream) sets
        // enabled back to true; every other field is kept.
        val cameraStoppedStream = actionStream
            .ofType<ScanEvent.ScannerStopped>()
            .withLatestState()
            .map(ClearStateMapper)

        val cameraOpenedStream = actionStream
            .ofType<ScanEvent.ScannerOpened>()
            .withLatestState()
            .map(EnableFlagMapper)

        // This stream never reads the state; it only emits NavigateHome and is converted with
        // toSideEffectObservable so it fits the list of state streams.
        val navigateHomeStream = actionStream
            .ofType<ScanEvent.ScannerStarted>()
            .doOnNext {
                viewEventSubject.onNext(ScanNavigation.NavigateHome)
            }
            .toSideEffectObservable<ScannerViewState>()

        // Runs decoding, compression and bitmap copies inside map, on whichever thread delivers
        // the event. The value it returns is only the immediate state, and recognition results
        // arrive later through stateSubject.
        val processImageStream = actionStream
            .ofType<ScanEvent.ProcessImageScanned>()
            .withLatestState()
            .map { (event, state: ScannerViewState) ->
                with(event) {
                    //Set up for the scan type
                    val rotationMatrix = Matrix()
                    // One on-device recognizer instance is shared by all four rotation tasks of
                    // this image.
                    val detector: FirebaseVisionTextRecognizer = FirebaseVision.getInstance().onDeviceTextRecognizer

                    // Get image
                    val originalBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    // The photo is re-encoded as JPEG at quality 50 and decoded again, then scaled
                    // to half size with filtering. For example, 4000x3000 becomes 2000x1500, and
                    // an odd width such as 1001 becomes 500 through integer division.
                    val jpegStream = ByteArrayOutputStream()
                    originalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, jpegStream)
                    val jpegBitmap = BitmapFactory.decodeStream(ByteArrayInputStream(jpegStream.toByteArray()))
                    val resizedBMP = Bitmap.createScaledBitmap(jpegBitmap, jpegBitmap.width / 2, jpegBitmap.height / 2, true)

                    // Calculate rotation based on rotation and orientation
                    val frameRotation: Int
                    // A compensation of 1 selects a frame rotation of 0, and any other value
                    // selects 90. The matrix angle is the orientations entry minus frameRotation,
                    // wrapped into 0..359; for example, an entry of 0 with frameRotation 90 gives
                    // (0 - 90 + 360) % 360 = 270 degrees.
                    if (rotationCompensation == 1) {
                        frameRotation = 0
                        rotationMatrix.postRotate(((orientations.get(rotationCompensation) - frameRotation + 360) % 360).toFloat())
                    } else {
                        frameRotation = 90
                        rotationMatrix.postRotate(((orientations.get(rotationCompensation) - frameRotation + 360) % 360).toFloat())
                    }

                    // Create bitmap and rotate
                    val rotatedBitmap = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, rotationMatrix, false)

                    //Process scan
                    if (scannerType != ScannerType.NONE) {
                        // Runs once all four rotation tasks have succeeded (see the callbacks
                        // below). It copies the state captured when the event arrived and logs the
                        // not-captured event when no rotation matched.
                        val scannerCallback: (ImageCaptureReport) -> Unit = {
                            if(!it.matchFound) {
                                firebaseEventLogger.onEvent(SnScanNotCapturedEvent.SN_SCAN_NOT_CAPTURED)
                            }

                            stateSubject.onNext(state.copy(enabled = it.processed, matchFound = it.matchFound, scanning = false))
                        }

                        // Each copy is built from resizedBMP, not rotatedBitmap, and is recognized on its
                        // own. The rotation value passed along with the match is later sent to
                        // validation.
                        val matrix0 = Matrix()
                        // Four separate matrices are used so that each copy gets its own fixed
                        // rotation, independent of rotationMatrix.
                        val matrix90 = Matrix()
                        val matrix180 = Matrix()
                        val matrix270 = Matrix()

                        // Each angle takes the orientations entry at index 0 to 3 and offsets it
                        // by that copy's label. For example, if orientations.get(1) were 0,
                        // matrix90 would rotate by (0 - 90 + 360) % 360 = 270.
                        matrix0.postRotate(((orientations.get(0) - 0 + 360) % 360).toFloat())
                        matrix90.postRotate(((orientations.get(1) - 90 + 360) % 360).toFloat())
                        matrix180.postRotate(((orientations.get(2) - 180 + 270) % 360).toFloat())
                        matrix270.postRotate(((orientations.get(3) - 270 + 270) % 360).toFloat())

                        val bitmap0 = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, matrix0, false)
                        val bitmap90 = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, matrix90, false)
                        val bitmap180 = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, matrix180, false)
                        val bitmap270 = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, matrix270, false)

                        val visionImage0 = FirebaseVisionImage.fromBitmap(bitmap0)
                        val visionImage90 = FirebaseVisionImage.fromBitmap(bitmap90)
                        val visionImage180 = FirebaseVisionImage.fromBitmap(bitmap180)
                        val visionImage270 = FirebaseVisionImage.fromBitmap(bitmap270)

                        // The four recognizeText calls append to this one shared list. Its size
                        // reaching four is the only signal that all rotations have reported.
                        val rotateTasks: MutableList<RotationProcess> = mutableListOf()

                        // All four tasks are started here, one after another, without waiting.
                        // Their listeners run on the main thread in whatever order recognition
                        // finishes, so list entries are not ordered by rotation.
                        recognizeText(
                            detector = detector,
                            image = visionImage0,
                            bitmap = bitmap0,
                            scannerType = scannerType,
                            scannedText = scannedText,
                            rotation = 0,
                            matchFound = false,
                            context = context,
                            rotateProcesses = rotateTasks,
                            callback = { processes -> if (processes.size == 4) scannerCallback(toCaptureReport(processes)) }
                        )

                        recognizeText(
                            detector = detector,
                            image = visionImage90,
                            bitmap = bitmap90,
                            scannerType = scannerType,
                            scannedText = scannedText,
                            rotation = 90,
                            matchFound = false,
                            context = context,
                            rotateProcesses = rotateTasks,
                            callback = { processes -> if (processes.size == 4) scannerCallback(toCaptureReport(processes)) }
                        )

                        recognizeText(
                            detector = detector,
                            image = visionImage180,
                            bitmap = bitmap180,
                            scannerType = scannerType,
                            scannedText = scannedText,
                            rotation = 180,
                            matchFound = false,
                            context = context,
                            rotateProcesses = rotateTasks,
                            callback = { processes -> if (processes.size == 4) scannerCallback(toCaptureReport(processes)) }
                        )

                        recognizeText(
                            detector = detector,
                            image = visionImage270,
                            bitmap = bitmap270,
                            scannerType = scannerType,
                            scannedText = scannedText,
                            rotation = 270,
                            matchFound = false,
                            context = context,
                            rotateProcesses = rotateTasks,
                            callback = { processes -> if (processes.size == 4) scannerCallback(toCaptureReport(processes)) }
                        )

                        // Emitted at once so the view can show scanning; scannerCallback later
                        // replaces this with scanning = false.
                        state.copy(scanning = true)

                    } else {
                        // For NONE, recognition is skipped. The frame-rotated bitmap is saved and
                        // reported as a match, with frameRotation as the rotation passed on to
                        // validation.
                        val path = saveBitmap(bitmap = rotatedBitmap, context = context)

                        viewEventSubject.onNext(ScanNavigation.NavigateToValidation(path, scannedText, scannerType, frameRotation))
                        state.copy(
                            enabled = true,
                            scannedText = scannedText,
                            imgRotation = frameRotation,
                            matchFound = true
                        )
                    }
                }
            }

        // Every entry must emit ScannerViewState values (or nothing), because the merged result is
        // cast to that class and a different type would fail at runtime.
        val stateStreams = listOf(
            manualClickStream,
            cameraPermissionDeniedStream,
            cameraOpenedStream,
            cameraStoppedStream,
            processImageStream,
            navigateHomeStream,
            stateStream
        )

        // startWith makes a default ScannerViewState the first value every subscriber receives,
        // before any event has been handled.
        return mergeAll(stateStreams).cast(ScannerViewState::class.java)
            .startWith(ScannerViewState())
    }

    /**
     * Writes to a fresh file named with a random UUID in the app-private "images" directory, so
     * two saves never share a name.
     */
    private fun saveBitmap(bitmap: Bitmap, context: Context): String {
        val contextWrapper = ContextWrapper(context)
        val directory = contextWrapper.getDir("images", Context.MODE_PRIVATE)
        val path = File(directory, UUID.randomUUID().toString() + ".png")
        var pngStream: OutputStream
        // On IOException, the trace is printed and the path is still returned, even though the
        // file may be missing or incomplete.
        try {
            pngStream = FileOutputStream(path)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream)
            pngStream.flush()
            pngStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return path.absolutePath
    }

    /**
     * Runs text recognition on one rotated image and reports the result for that rotation.
     * @param detector detector
     * @param image firebase vision image
     * @param bitmap bitmap
     * @param scannerType scannerType
     * @param scannedText scanned string
     * @param rotation rotation int
     * @param matchFound serial number found or not
     * @param context context
     * @param rotateProcesses rotation list processes.
     * @param callback callback
     */
    private fun recognizeText(
        detector: FirebaseVisionTextRecognizer,
        image: FirebaseVisionImage,
        bitmap: Bitmap,
        scannerType: ScannerType,
        scannedText: String?,
        rotation: Int,
        matchFound: Boolean,
        context: Context,
        rotateProcesses: MutableList<RotationProcess>,
        callback: (MutableList<RotationProcess>) -> Unit
    ) {
        // Local copies let the success listener update the match flag and text without touching
        // the caller's arguments.
        var taskMatchFound = matchFound
        var scannedText = scannedText

        var processed = false
        // Checks results already recorded for this image. If any rotation has matched, no new task
        // starts, and this call adds no entry and does not call back.
        rotateProcesses.forEach {
            if(it.matchFound) {
                processed = true
                // return@forEach only skips to the next element; processed still ends true if any
                // entry matched.
                return@forEach
            }
        }

        if(processed) {
            return
        }
        // processImage only starts recognition; the listeners below receive the outcome.
        val task = detector.processImage(image)

        val successListener = object: OnSuccessListener<FirebaseVisionText> {
            override fun onSuccess(firebaseVisionText: FirebaseVisionText) {
                // A rotation that finished earlier may already have matched and navigated.
                taskMatchFound = taskMatchFound || rotateProcesses.any { it.matchFound }
                // The break on a found match leaves only the inner line loop, but every later
                // block then breaks at its first line, so at most one line per task triggers
                // navigation.
                for (block in firebaseVisionText.textBlocks) {
                    //skus to look for.
                    val serialPrefix = "WS"

                    val lines = block.lines
                    for (line in lines) {
                        if(taskMatchFound) break

                        // The prefix check ignores case, so "ws" also qualifies, and the saved
                        // text is upper-cased. Length counts the whole line: "WS123456" (8 chars)
                        // and 14-char lines pass, while "WS12345" (7) fails.
                        if(line.text.startsWith(serialPrefix, true)) {
                            // Serial numbers are 8 to 14 characters long.
                            val hasSerialLength = line.text.toCharArray().size >= 8 && line.text.toCharArray().size <= 14
                            if(hasSerialLength) {
                                taskMatchFound = true
                                scannedText = line.text.toUpperCase()
                                // The bitmap saved is this rotation's copy, so the validation
                                // screen receives the image that matched together with its
                                // rotation label.
                                val path = saveBitmap(bitmap = bitmap, context = context)
                                viewEventSubject.onNext(ScanNavigation.NavigateToValidation(
                                    scannedFilepath = path,
                                    scannedText = scannedText!!,
                                    scannerType = scannerType,
                                    scannerRotation = rotation))
                            }
                        }
                    }
                }

                // An entry is added whether or not this rotation matched, so the list grows by one
                // for each successful task.
                rotateProcesses.add(RotationProcess(rotation, taskMatchFound))
                callback.invoke(rotateProcesses)
            }
        }

        // Both listeners run on the main thread, so list appends and callbacks from different
        // rotations do not interleave with each other.
        val executor = TaskExecutors.MAIN_THREAD
        task.addOnSuccessListener(executor, successListener)
        // Failure calls back too, but adds no result of its own, so the four results that the
        // callbacks wait for do not come together after a failed rotation.
        task.addOnFailureListener(executor, ProcessFailureListener(callback, rotateProcesses))
    }

    /**
     * processed is always true. matchFound is true when at least one entry matched; an empty list
     * gives (true, false).
     */
    fun toCaptureReport(rotateProcesses: MutableList<RotationProcess>): ImageCaptureReport {
        val processed = true
        var matchFound = false

        if(!rotateProcesses.isEmpty()) {
            rotateProcesses.forEach { r ->
                if(r.matchFound) {
                    matchFound = true
                    return@forEach
                }
            }
        }

        return ImageCaptureReport(processed, matchFound)
    }

    /**
     * All mapper objects cast their input to a Pair whose second element is the ScannerViewState;
     * this one returns a copy with enabled = false.
     */
    private object ClearStateMapper: Function<Any, Any> {
        override fun apply(pair: Any): Any {
            return with(pair as kotlin.Pair<*, *>) {
                val viewState = second as ScannerViewState

                viewState.copy(enabled = false)
            }
        }
    }

    private object EnableFlagMapper: Function<Any, Any> {
        override fun apply(pair: Any): Any {
            return with(pair as kotlin.Pair<*, *>) {
                val viewState = second as ScannerViewState

                viewState.copy(enabled = true)
            }
        }
    }

    private object StateExtractor: Function<Any, Any> {
        override fun apply(pair: Any): Any {
            return with(pair as kotlin.Pair<*, *>) {
                second as ScannerViewState
            }
        }
    }

    /**
     * Keeps the event's scannerType as the first element, so the denied-access handler can
     * destructure (type) and branch on it before StateSelector drops it again.
     */
    private object ScannerTypeMapper: Function<Any, kotlin.Pair<ScannerType, ScannerViewState>> {
        override fun apply(pair: Any): kotlin.Pair<ScannerType, ScannerViewState> {
            return with(pair as kotlin.Pair<*, *>) {
                val event = first as ScanEvent.DeniedAccess
                val viewState = second as ScannerViewState

                event.scannerType to viewState
            }
        }
    }

    /**
     * Returns the paired state unchanged, in the same way as StateExtractor.
     */
    object StateSelector: Function<Any, Any> {
        override fun apply(pair: Any):Any {
            return with(pair as kotlin.Pair<*, *>) {
                second as ScannerViewState
            }
        }
    }

    /**
     * Holds the same shared list and callback that the success path uses.
     */
    internal class ProcessFailureListener(private val callback: (MutableList<RotationProcess>) -> Unit, private val rotateProcesses: MutableList<RotationProcess>) : OnFailureListener {
        override fun onFailure(e: Exception) {
            Timber.e("IT FAILED :( " + e.localizedMessage)
            // Passes the list unchanged, so the size check in the callback sees only the entries
            // from rotations that succeeded.
            callback.invoke(rotateProcesses)
        }
    }
}
