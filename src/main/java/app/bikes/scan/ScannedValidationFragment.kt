/*
 * Screen that shows a scanned bike photo with its recognised serial text, lets the user correct
 * the serial, and sends edits and submits to ScanViewModel as SerialInputAction values. Arguments
 * are read in onAttach, views are filled in onResume, viewActions feeds the view model, and
 * handleViewState and handleViewEvent apply what comes back. The image path is shared through
 * storageHelper.imagePath. A back key press deletes the image file and clears the path, and
 * onDestroy does the same.
 */
package app.bikes.scan

import android.app.AlertDialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.account.hideKeyboard
import app.account.lazyValue
import app.account.merge
import app.account.navigateTo
import app.arch.RxFragment
import app.lanleren.store.StorageHelper
import app.navigation.NavFragmentFactory
import app.navigation.Navigator
import app.navigation.LoadingBarHost
import app.scanner.ScannerType
import app.timeout.TimeoutDialog
import com.dorsavia.lanleren.android.MainActivity
import com.jakewharton.rxbinding2.view.clicks
import com.dorsavia.core.android.NavTabActivity
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.lanleren_scanned_validation_fragment.*

class ScannedValidationFragment:
  RxFragment<ScannedValidationViewState, SerialInputAction, ValidationEvent>(),
  View.OnKeyListener {

  companion object

  object TextToSerialChange: Function<CharSequence, SerialInputAction>{
    override fun apply(text: CharSequence) =
      SerialInputAction.SerialNumberChange(text.toString())
  }


  override val layoutId = R.layout.lanleren_scanned_validation_fragment
  override val viewModelClass = ScanViewModel::class
  private val navTabActivity by lazyValue { activity as NavTabActivity }

  @set:Inject
  internal lateinit var spinnerController: LoadingBarHost
  @set:Inject
  internal lateinit var fragmentSwapper: Navigator
  @set:Inject
  internal lateinit var fragmentFactory: NavFragmentFactory
  @set:Inject
  internal lateinit var storageHelper: StorageHelper
  
  // Set only in onAttach when arguments exist, and read again in onResume, so arguments must be
  // supplied or the lateinit read throws.
  private lateinit var scannedFilePath: String
  private var scannedText = ""


  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.let {
      // Both string keys are required: a missing "scannedImg" or "scannedText" throws here.
      // storageHelper must already be injected, or its lateinit read fails.
      scannedFilePath = it.getString("scannedImg")!!
      storageHelper.imagePath = scannedFilePath
      scannedText = it.getString("scannedText")!!
      // A missing "scannerType" or "scannedRotation" entry throws too, because null cannot be cast
      // to these non-null types.
      val scannedType = it[("scannerType")] as ScannerType
      val rotate = it[("scannedRotation")] as Int
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Reads the path from storageHelper, not the field, so whatever path is currently recorded
    // there is deleted and then cleared.
    val scannedFilePath = storageHelper.imagePath
    File(scannedFilePath).delete()
    storageHelper.imagePath = ""
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun handleViewState(state: ScannedValidationViewState) {
    with(scanned_validation_next_btn) {
      isEnabled = state.isSubmitEnabled
    }

    // The injected LoadingBarHost must be a MainActivity, or this cast throws.
    if (state.isLoading) {
      (spinnerController as MainActivity).showLoadingBar("")
    } else {
      (spinnerController as MainActivity).hideLoadingBar()
    }
  }

  override fun onResume() {
    super.onResume()
    activity?.title = getString(R.string.lanleren_scanned_serial_number)
    scanned_validation_title_textView.text = getString(R.string.lanleren_scanned_validation_bike_title)
    (activity as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    (activity as? AppCompatActivity)?.supportActionBar?.show()

    navTabActivity.setTabBarVisibility(0)

    enter_serial_number_edit_text.apply{
      // This runs on every resume, so the field is reset to the scanned text whenever the screen
      // comes back to the foreground.
      setText(scannedText)
    }

    //Scanned Bike Photo
    val scannedImageBitmap = BitmapFactory.decodeFile(scannedFilePath)
    scanned_validation_imageView.setImageBitmap(scannedImageBitmap)


      //set for backPress detection
    view?.apply {
      // The root view must be focusable and focused, or onKey never receives the back key.
      isFocusableInTouchMode = true
      requestFocus()
      this.setOnKeyListener(this@ScannedValidationFragment)
    }
  }

  // Each text edit becomes SerialNumberChange. Each click becomes SubmitBike, carrying the current
  // edited text together with the unedited scanned text.
  override fun viewActions(): Observable<SerialInputAction> =
    merge(
      listOf(
        enter_serial_number_edit_text.textChanges().map(TextToSerialChange),
        scanned_validation_next_btn.clicks().map {
          SerialInputAction.SubmitBike(
            enter_serial_number_edit_text.entryText.toString(), scannedText)
        }
      )
    )

  override fun handleViewEvent(event: ValidationEvent) {
      // The keyboard is hidden before every event, so any dialog or new screen opens without it.
      activity?.let { it.hideKeyboard() }

      fun onBikeAlreadyClaimed(){
        val titleOfAlert = getString(R.string.network_error_dialog_title)
        val messageOfAlert = getString(R.string.bike_already_claimed_error)
        val timeoutDialog = TimeoutDialog().apply{
          arguments = Bundle().apply{
            putString("TITLE_KEY", titleOfAlert)
            putString("MESSAGE_KEY", messageOfAlert)
          }
        }
        dialogFragment = timeoutDialog
        timeoutDialog.show(parentFragmentManager, "bikeAlreadyClaimedError")
      }
      fun onNavigateBack(){
        // NavigateBack does not navigate: it shows the already-claimed error dialog.
        onBikeAlreadyClaimed()
      }
      fun onNavigateToBikeResults(data: ValidationEvent.NavigateToBikeResults){
        fragmentSwapper.navigateTo(fragmentFactory.createBikeListFragment(data.data), Navigator.StackState.AddToStack)
      }
      fun onShowUserVerifyDialog(data: ValidationEvent.DisplayUserVerifyDialog){
        val title = getString(R.string.lanleren_verify_sn_title)
        val messageLine1 = getString(R.string.lanleren_verify_sn_msg_line1)
        val messageLine2 = getString(R.string.lanleren_verify_sn_msg_line2)

        //concatenate based on localization
        val message = "$messageLine1 ${data.serialNumberEntered}.\n$messageLine2"
        // Confirm is handled by ValidationDialogListener, which gets this fragment and the event.
        // Cancel only dismisses the dialog.
        val listener = ValidationDialogListener(
          this@ScannedValidationFragment, data
        )

        val alertDialog = AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
          .setTitle(title)
          .setMessage(message)
          .setPositiveButton(getString(R.string.lanleren_confirm), listener)
          .setNegativeButton(getString(R.string.cancel), DismissDialogListener)
          .create()

        // Touching outside the dialog does not close it, so the user has to pick a button.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
      }
      when (event) {
        is ValidationEvent.NavigateBack -> onNavigateBack()
        is ValidationEvent.NavigateToBikeResults -> onNavigateToBikeResults(event)
        is ValidationEvent.DisplayUserVerifyDialog -> onShowUserVerifyDialog(event)
      }
  }

  override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
    var isHandledByView = false
    // Only ACTION_UP is handled, so one back press acts once even though the down and up events
    // both arrive. It returns true, which consumes the key. Other keys return false.
    if (event?.let { it.action } == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
      val scannedFilePath = storageHelper.imagePath
      File(scannedFilePath).delete()
      storageHelper.imagePath = ""
      activity?.onBackPressed()
      isHandledByView = true
    }
    return isHandledByView
  }


}
