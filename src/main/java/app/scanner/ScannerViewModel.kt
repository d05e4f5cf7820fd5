package app.scanner

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Pair
import app.account.mergeStreams
import app.analytics.SnScanNotCapturedEvent
import app.arch.RxViewModel
import app.util.ext.toSideEffectObservable
import arch.event.EventListener
import b.f.a.b.i.h.a1
import b.f.a.b.i.h.f2
import b.f.a.b.i.h.j2
import b.f.a.b.i.h.l2
import b.f.a.b.i.h.q1
import b.f.a.b.i.h.r2
import b.f.a.b.i.h.t2
import b.f.a.b.i.h.v2
import b.f.a.b.i.h.w2
import b.f.a.b.i.h.x2
import b.f.a.b.i.h.x_2
import b.f.a.b.i.h.y2
import b.f.a.b.n.e0
import com.google.firebase.ml.common.FirebaseMLException
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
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
import java.nio.ByteBuffer
import java.util.Collections
import java.util.UUID

/**
 * Turns scanner events into view states and sends one-off navigation through viewEventSubject.
 * Recognition results arrive later and are pushed through stateSubject.
 */
class ScannerViewModel : RxViewModel<ScannerViewState, ScanEvent, ScanNavigation>() {

    lateinit var firebaseEventLogger: EventListener

    private val stateSubject = PublishSubject.create<ScannerViewState>()
    private val stateStream = stateSubject.hide()

    /**
     * Every branch is merged into one output stream, and stateStream carries the states produced
     * after the text-recognition callbacks finish.
     */
    override fun publishHandler(actionStream: Observable<ScanEvent>): Observable<ScannerViewState> {
        // The state passes through unchanged. The only effect is the navigation to the start
        // screen.
        val manualClickStream = actionStream
            .ofType<ScanEvent.ManualEnterTextClick>()
            .withLatestState()
            .doOnNext { viewEventSubject.onNext(ScanNavigation.NavigateToStart) }
            .map(StateExtractor)

        // SD goes back to the start screen, BARCODE navigates back, and any other type stays put.
        // The state is left unchanged in every case.
        val cameraPermissionDeniedStream = actionStream
            .ofType<ScanEvent.DeniedAccess>()
            .withLatestState()
            .map(ModeChangeMapper)
            .doOnNext { (type) ->
                when(type) {
                    ScannerType.SD -> viewEventSubject.onNext(ScanNavigation.NavigateToStart)
                    ScannerType.BARCODE -> viewEventSubject.onNext(ScanNavigation.NavigateBack)
                    else -> {}
                }
            }
            .map(StateSelector)

        val cameraStoppedStream = actionStream
            .ofType<ScanEvent.ScannerStopped>()
            .withLatestState()
            .map(ClearStateMapper)

        val cameraOpenedStream = actionStream
            .ofType<ScanEvent.ScannerOpened>()
            .withLatestState()
            .map(EnableFlagMapper)

        val navigateHomeStream = actionStream
            .ofType<ScanEvent.ScannerStarted>()
            .doOnNext {
                viewEventSubject.onNext(ScanNavigation.NavigateToEarn)
            }
            .toSideEffectObservable()

        // Prepares the captured bytes, then either runs text recognition on four rotated copies
        // or, for ScannerType.NONE, saves one image and goes straight to validation.
        val processCloudVison = actionStream
            .ofType<ScanEvent.ProcessImageScanned>()
            .withLatestState()
            .map { (event, state: ScannerViewState) ->
                with(event) {
                    //Set up for the scan type
                    val rotationMatrix = Matrix()
                    val detector: b.f.d.w.a.e.c = FirebaseVision.getInstance().b()

                    // Get image
                    val originalBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    // decodeByteArray returns null for bytes it cannot decode, and the compress
                    // call below then throws inside map.
                    val oStream = ByteArrayOutputStream()
                    originalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, oStream)
                    val tempBMP = BitmapFactory.decodeStream(ByteArrayInputStream(oStream.toByteArray()))
                    // The image is re-encoded as JPEG at quality 50 and then halved with integer
                    // division. For example, 4000x3000 becomes 2000x1500, and an odd width of 1001
                    // becomes 500.
                    val resizedBMP = Bitmap.createScaledBitmap(tempBMP, tempBMP.width / 2, tempBMP.height / 2, true)

                    // Calculate rotation based on rotation and orientation
                    val frameRotation: Int
                    // Adding 360 before the modulo keeps the angle non-negative. For example, an
                    // orientation of 0 with a frameRotation of 90 gives (0 - 90 + 360) % 360 =
                    // 270.
                    if (rotationCompensation == 1) {
                        frameRotation = 0
                        rotationMatrix.postRotate(((orientations.get(rotationCompensation) - frameRotation + 360) % 360).toFloat())
                    } else {
                        frameRotation = 90
                        rotationMatrix.postRotate(((orientations.get(rotationCompensation) - frameRotation + 360) % 360).toFloat())
                    }

                    // Create bitmap and rotate
                    val retBMP = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, rotationMatrix, false)

                    //Process scan
                    if (scannerType != ScannerType.NONE) {
                        // Runs once for each rotation task that finishes, so up to four states can
                        // be emitted per scan. It copies the state captured when the event
                        // arrived. It logs the not-captured event every time the report has no
                        // match yet.
                        val scannerCallback: (ImageCaptureReport) -> Unit = {
                            if(!it.matchFound) {
                                firebaseEventLogger.onEvent(SnScanNotCapturedEvent.SN_SCAN_NOT_CAPTURED)
                            }

                            stateSubject.onNext(state.copy(enabled = it.processed, matchFound = it.matchFound, scanning = false))
                        }

                        // Each copy is built from resizedBMP, not retBMP, and is recognized on its
                        // own. The rotation value passed along with the match is later sent to
                        // validation.
                        val r0M = Matrix()
                        val r90M = Matrix()
                        val r180M = Matrix()
                        val r270M = Matrix()

                        r0M.postRotate(((orientations.get(0) - 0 + 360) % 360).toFloat())
                        r90M.postRotate(((orientations.get(1) - 90 + 360) % 360).toFloat())
                        r180M.postRotate(((orientations.get(2) - 180 + 270) % 360).toFloat())
                        r270M.postRotate(((orientations.get(3) - 270 + 270) % 360).toFloat())

                        val r0 = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, r0M, false)
                        val r1 = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, r90M, false)
                        val r2 = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, r180M, false)
                        val r3 = Bitmap.createBitmap(resizedBMP, 0, 0, resizedBMP.width, resizedBMP.height, r270M, false)

                        val FBr0 = FirebaseVisionImage(r0)
                        val FBr90 = FirebaseVisionImage(r1)
                        val FBr180 = FirebaseVisionImage(r2)
                        val FBr270 = FirebaseVisionImage(r3)

                        // Shared by all four tasks. Each finished task appends its result here,
                        // and the report is rebuilt from the whole list.
                        val rotateTasks: MutableList<RotationProcess> = mutableListOf()

                        recognizeText(
                            detector = detector,
                            image = FBr0,
                            bitmap = r0,
                            scannerType = scannerType,
                            scannedText = scannedText,
                            rotation = 0,
                            matchFound = false,
                            context = context,
                            rotateProcesses = rotateTasks,
                            callback = { processes -> scannerCallback(anyEnabled(processes)) }
                        )

                        recognizeText(
                            detector = detector,
                            image = FBr90,
                            bitmap = r1,
                            scannerType = scannerType,
                            scannedText = scannedText,
                            rotation = 90,
                            matchFound = false,
                            context = context,
                            rotateProcesses = rotateTasks,
                            callback = { processes -> scannerCallback(anyEnabled(processes)) }
                        )

                        recognizeText(
                            detector = detector,
                            image = FBr180,
                            bitmap = r2,
                            scannerType = scannerType,
                            scannedText = scannedText,
                            rotation = 180,
                            matchFound = false,
                            context = context,
                            rotateProcesses = rotateTasks,
                            callback = { processes -> scannerCallback(anyEnabled(processes)) }
                        )

                        recognizeText(
                            detector = detector,
                            image = FBr270,
                            bitmap = r3,
                            scannerType = scannerType,
                            scannedText = scannedText,
                            rotation = 270,
                            matchFound = false,
                            context = context,
                            rotateProcesses = rotateTasks,
                            callback = { processes -> scannerCallback(anyEnabled(processes)) }
                        )

                        // The four tasks are only started here, and this state is returned right
                        // away. Their results come later through stateSubject.
                        state.copy(scanning = true)

                    } else {
                        // With no scanner type, the single rotated image is saved and passed to
                        // validation as a match, using frameRotation.
                        val path = saveBitmap(bitmap = retBMP, context = context)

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

        val stateDerivedOfInput = listOf(
            manualClickStream,
            cameraPermissionDeniedStream,
            cameraOpenedStream,
            cameraStoppedStream,
            processCloudVison,
            navigateHomeStream,
            stateStream
        )

        // The default state is emitted first, before any event arrives.
        return mergeStreams(stateDerivedOfInput)
            .startWith(ScannerViewState())
    }

    /**
     * Each call writes a new file with a random UUID name into the app-private "images" directory,
     * so earlier scans are never overwritten.
     */
    private fun saveBitmap(bitmap: Bitmap, context: Context): String {
        val cw = ContextWrapper(context)
        val directory = cw.getDir("images", Context.MODE_PRIVATE)
        val path = File(directory, UUID.randomUUID().toString() + ".png")
        var fos: OutputStream
        try {
            fos = FileOutputStream(path)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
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
        detector: b.f.d.w.a.e.c,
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
        // Local copies that the success listener updates. Each rotation task keeps its own match
        // flag.
        var mf = matchFound
        var scannedText = scannedText

        var processed = false
        // Skips this rotation only if a result already recorded in the list has a match.
        // return@forEach ends just the current lambda call, so the loop still visits every entry,
        // but the flag stays true once set.
        rotateProcesses.forEach {
            if(it.matchFound) {
                processed = true
                return@forEach
            }
        }

        if(processed) {
            return
        }
        p.r.a.c(
            detector.m != null || detector.n != null,
            "Either on-device or cloud text recognizer should be enabled.")

        val task: b.f.a.b.n.g<*>
        val onDeviceRecognizer: v2? = detector.m
        if (onDeviceRecognizer != null) {
            p.r.a.j(image, "FirebaseVisionImage can not be null")
            val engine: j2 = onDeviceRecognizer.n
            val recognizerOptions: f2 = onDeviceRecognizer.m
            // Build the frame once and cache it on the image
            val frame: b.f.a.b.o.c = synchronized(image) {
                p.r.a.c(true, "Can't restrict to bitmap-only and NV21 byte buffer-only")
                // The frame is built only while image.d is null and is stored there, so later
                // calls with the same image reuse it.
                if (image.d == null) {
                    val newFrame = b.f.a.b.o.c(null)
                    if (image.b_4 != null) {
                        // Per the error message, 17 is NV21 and 842094169 is YV12. Any other
                        // format throws here.
                        if (image.c.d != 17) {
                            if (image.c.d != 842094169) {
                                throw IllegalStateException("Must be one of: IMAGE_FORMAT_NV21, IMAGE_FORMAT_YV12")
                            }
                            // Convert the YV12 buffer to NV21
                            val yv12Buffer = image.b_4
                            // Rewinds so the whole buffer, from position 0 up to its limit, is
                            // copied before conversion.
                            yv12Buffer.rewind()
                            val limit = yv12Buffer.limit()
                            val bytes = ByteArray(limit)
                            yv12Buffer.get(bytes, 0, limit)
                            image.b_4 = ByteBuffer.wrap(w2.d(bytes))
                            p.r.a.b(true)
                            val bufferWidth = image.c.a
                            p.r.a.c(bufferWidth > 0, "Image buffer width should be positive.")
                            val bufferHeight = image.c.b
                            p.r.a.c(bufferHeight > 0, "Image buffer height should be positive.")
                            val bufferRotation = image.c.c
                            p.r.a.b(bufferRotation == 0 || bufferRotation == 1 || bufferRotation == 2 || bufferRotation == 3)
                            // The metadata is replaced with format 17, so the buffer and its
                            // format now agree. A later pass on this image takes the NV21 path.
                            image.c = b.f.d.w.a.d.b_2(bufferWidth, bufferHeight, bufferRotation, 17, null)
                        }
                        val buffer = image.b_4
                        val width = image.c.a
                        val height = image.c.b
                        val format = when (image.c.d) {
                            17 -> 17
                            842094169 -> 842094169
                            else -> 0
                        }
                        if (buffer == null) {
                            throw IllegalArgumentException("Null image data supplied.")
                        }
                        // The buffer must hold at least width*height bytes. For example, 640x480
                        // needs a capacity of at least 307200.
                        if (buffer.capacity() < width * height) {
                            throw IllegalArgumentException("Invalid image data size.")
                        }
                        if (format != 16 && format != 17 && format != 842094169) {
                            throw IllegalArgumentException("Unsupported image format: $format")
                        }
                        newFrame.b = buffer
                        val frameMetadata = newFrame.a
                        frameMetadata.a = width
                        frameMetadata.b = height
                        frameMetadata.f = format
                        val imageRotation = image.c.c
                        newFrame.a.e = when (imageRotation) {
                            0 -> 0
                            1 -> 1
                            2 -> 2
                            3 -> 3
                            else -> throw IllegalArgumentException("Invalid rotation: $imageRotation")
                        }
                    } else {
                        val sourceBitmap = image.b()
                        val width = sourceBitmap.width
                        val height = sourceBitmap.height
                        newFrame.c = sourceBitmap
                        val frameMetadata = newFrame.a
                        frameMetadata.a = width
                        frameMetadata.b = height
                    }
                    newFrame.a.d = image.f
                    if (newFrame.b == null && newFrame.c == null) {
                        throw IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image")
                    }
                    image.d = newFrame
                }
                image.d
            }
            task = engine.b(recognizerOptions, x2(frame))
        } else {
            val textRecognizer: y2 = detector.n

            l2.a(textRecognizer.q, 1).b(a1.s(),
                if (textRecognizer.r.a == 2) q1.CLOUD_DOCUMENT_TEXT_DETECT
                else q1.CLOUD_TEXT_DETECT
            )
            p.r.a.j(image, "Input image can not be null")
            val rotatedWidth: Int
            val rotatedHeight: Int
            // When image.c.c is 1 or 3, width and height are swapped before the scale is computed.
            if (image.c != null) {
                val isRotated: Boolean = image.c.c == 1 || image.c.c == 3
                if (isRotated) {
                    rotatedWidth = image.c.b
                    rotatedHeight = image.c.a
                } else {
                    rotatedWidth = image.c.a
                    rotatedHeight = image.c.b
                }
            } else {
                rotatedWidth = image.b().width
                rotatedHeight = image.b().height
            }
            // Scale the image down to fit within 1024x768
            var nScaleArray = Math.min(1024f / rotatedWidth, 768f / rotatedHeight)

            // The scale fits the image within 1024x768. For example, 2048x1536 gives min(0.5, 0.5)
            // = 0.5, while 800x600 gives 1.28, which is not shrunk.
            val imageBytes: ByteArray?
            if (nScaleArray < 1f) {
                val sourceBitmap = image.b()
                val matrix = Matrix()
                matrix.postScale(nScaleArray, nScaleArray)
                imageBytes = w2.b(Bitmap.createBitmap(sourceBitmap, 0, 0, image.a_4.width, image.a_4.height, matrix, true))
            } else {
                imageBytes = image.c(true)
                // The scale is reset to 1 so the value sent with the bytes matches the unscaled
                // image.
                nScaleArray = 1f
            }
            val scaledImage = Pair.create(imageBytes, nScaleArray)
            // If the image cannot be converted to bytes, the task fails with code 3, and the
            // failure listener then runs.
            task = if (scaledImage.first == null) {
                b.f.a.b.e.q.d.g(FirebaseMLException("Can not convert the image format", 3))
            } else {
                val features = Collections.singletonList(textRecognizer.n)
                val cloudEngine: j2 = textRecognizer.o
                val cloudOptions: t2 = textRecognizer.m
                val cloudSettings: x_2 = textRecognizer.p
                cloudEngine.b(cloudOptions, r2(scaledImage.first, scaledImage.second, features, cloudSettings))
            }
        }

        val successListener = object: b.f.a.b.n.e<b.f.d.w.a.e.b_2> {
            override fun d(firebaseVisionText: b.f.d.w.a.e.b_2) {
                for (block in Collections.unmodifiableList(firebaseVisionText.a_4)) {
                    //skus to look for.
                    val lSNCard = "WS"

                    val lines = synchronized(block) { block.e }
                    for (line in lines) {
                        // Once this task has a match, the remaining lines are skipped. The outer
                        // loop continues, but each later block breaks straight away.
                        if(mf) break

                        // A match is a line that starts with "WS" in any case and is 8 to 14
                        // characters long, inclusive. For example, "ws12345678" (10 characters) is
                        // stored as "WS12345678", while "WS1234" (6 characters) is ignored.
                        if(line.a().startsWith(lSNCard, true)) {
                            // Serial numbers are 8 to 14 characters long.
                            val isSN = line.a().toCharArray().size >= 8 && line.a().toCharArray().size <= 14
                            if(isSN) {
                                mf = true
                                scannedText = line.a().toUpperCase()
                                val path = saveBitmap(bitmap = bitmap, context = context)
                                viewEventSubject.onNext(ScanNavigation.NavigateToValidation(
                                    scannedImage = path,
                                    scannedSN = scannedText,
                                    scannerType = scannerType,
                                    imgRotation = rotation))
                            }
                        }
                    }
                }

                // The result for this rotation is recorded only after every block has been
                // checked, and then the report is rebuilt.
                rotateProcesses.add(RotationProcess(rotation, mf))
                callback.invoke(rotateProcesses)
            }
        }

        @Suppress("UNCHECKED_CAST")
        val recognitionTask = task as e0<b.f.d.w.a.e.b_2>
        val executor = b.f.a.b.n.i.a
        recognitionTask.d(executor, successListener)
        // Success and failure both call back, so every finished task updates the state.
        recognitionTask.c(executor, ProcessFailureListener(callback, rotateProcesses))
    }

    /**
     * processed is always true. matchFound is true if any recorded rotation matched, and an empty
     * list gives a report with no match.
     */
    private fun anyEnabled(rotateProcesses: MutableList<RotationProcess>): ImageCaptureReport {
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
     * The input must be the pair from withLatestState, with the event first and the state second.
     * Any other input throws ClassCastException.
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
     * Keeps the scanner type from the event so the later step can choose the navigation.
     */
    private object ModeChangeMapper: Function<Any, kotlin.Pair<ScannerType, ScannerViewState>> {
        override fun apply(pair: Any): kotlin.Pair<ScannerType, ScannerViewState> {
            return with(pair as kotlin.Pair<*, *>) {
                val event = first as ScanEvent.DeniedAccess
                val viewState = second as ScannerViewState

                event.scannerType to viewState
            }
        }
    }

    object StateSelector: Function<Any, Any> {
        override fun apply(pair: Any):Any {
            return with(pair as kotlin.Pair<*, *>) {
                second as ScannerViewState
            }
        }
    }

    /**
     * Does not add an entry to the list, so the report only reflects rotations that have already
     * succeeded.
     */
    internal class ProcessFailureListener(private val callback: (MutableList<RotationProcess>) -> Unit, private val rotateProcesses: MutableList<RotationProcess>) : b.f.a.b.n.d {
        override fun c(e: Exception) {
            y.a.a.a("IT FAILED :( " + e.localizedMessage)
            callback.invoke(rotateProcesses)
        }
    }
}
