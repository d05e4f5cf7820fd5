/*
 * Shows a full-screen landing dialog with two choices, each of which dismisses the dialog and
 * emits a navigation event through the injected landingNavigator. Click listeners are attached in
 * onStart through OnClickHandler, whose index picks the event to emit. Releasing the back key runs
 * onBackPressed and then forwards the press to the activity.
 */
package app.landing

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.account.injectFragment
import app.auth.forgotpassword.LandingNavigator
import app.auth.forgotpassword.LoginNavigation
import app.navigation.BaseDialogFragment
import com.dorsavia.lanleren.R

/**
 * Full-screen landing dialog offering to create an account or to sign in.
 */
class LandingFragment : BaseDialogFragment() {

  /**
   * This class never assigns it, so it depends on injectFragment in onAttach running before any
   * click handler reads it.
   */
  lateinit var landingNavigator: LandingNavigator

  override fun onAttach(context: Context) {
    injectFragment()
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.landing_view, container)
  }

  override fun onStart() {
    super.onStart()

    // These listeners are set again on every start; index 0 is the create-account button and index
    // 1 is the sign-in text.
    requireView().findViewById<Button>(R.id.onboarding_create_account).setOnClickListener(OnClickHandler(0,this))
    requireView().findViewById<TextView>(R.id.onboarding_sign_in).setOnClickListener(OnClickHandler(1,this))
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar).apply {
      // Hide the action bar if the Activity has one.
      (requireActivity() as? AppCompatActivity)?.supportActionBar?.hide()
      // Returning false lets key events the dialog does not handle pass on normally.
      setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          // Acting only on key release makes one press trigger once, because the key-down event
          // falls through to false.
          if (event.action == KeyEvent.ACTION_UP) {
            onBackPressed()
            // Pass the back press on to the activity as well.
            requireActivity().onBackPressed()
            return@setOnKeyListener true
          }
        }
        false
      }
    }
  }

  /**
   * The index must be 0 or 1; any other value throws NullPointerException when clicked.
   */
  private class OnClickHandler(private val index: Int, private val fragment: LandingFragment) : View.OnClickListener {

    override fun onClick(view:View) {
      when (index) {
        0 ->{
          fragment.dismiss()
          // Create account dismisses the dialog first and then emits NavigateBack.
          fragment.landingNavigator.emit(LoginNavigation.NavigateBack)
        }
        1 -> {
          fragment.dismiss()
          // Sign in emits NavigateUp after dismissing.
          fragment.landingNavigator.emit(LoginNavigation.NavigateUp)
        }
        else -> throw NullPointerException()
      }
    }
  }

}
