/*
 * Dialog button handler that closes the dialog, then reports the skip confirmation to the
 * fragment's subject along with the fragment's current bike.
 */
package app.emailinput

import android.content.DialogInterface

class SkipConfirmListener(private val fragment: EmailInputFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // An empty email marks the skip. The bike must already be set.
        fragment.skipConfirmSubject.onNext(ConfirmSkipAction.ConfirmSkipEmailClicked("", fragment.bike!!))
    }
}
