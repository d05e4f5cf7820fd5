/*
 * A timed MVI dialog that shows the confirmation layout, hides the soft keyboard each time it
 * starts and calls dismissListener when it times out. The view-model factory initialiser runs
 * during construction and calls the overridden getKoin, so it already resolves through authKoin.
 */
package app.auth.forgotpassword

import app.util.ext.getKoin as authKoin
import app.util.ext.hideKeyboard
import arch.mvi.ViewModelFactory
import arch.mvi.dialog.MviDialog
import arch.mvi.dialog.TimeoutViewModel
import auth.ui.OnDismissListener
import com.dorsavia.lanleren.R
import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.KoinComponent

class ForgotPasswordConfirmationFragment : MviDialog<TimeoutViewModel>(), KoinComponent {

    override val viewModelSource: KClass<TimeoutViewModel> = TimeoutViewModel::class
    override val layoutId = R.layout.fragment_forgot_password_confirmation
    override val viewModelFactory: ViewModelFactory = getKoin().get()
    override fun onTimeout() { dismissListener?.onDismiss() }

    /**
     * Set by the host. It is cleared in onDetach, and after that a timeout calls nothing.
     */
    var dismissListener: OnDismissListener? = null
    override fun onDetach() {
        super.onDetach()
        dismissListener = null
    }

    override fun onStart() {
        super.onStart()
        activity?.hideKeyboard()
    }

    override fun getKoin(): Koin = authKoin()
}
