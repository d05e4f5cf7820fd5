/*
 * Shows a light alert dialog with a title and message read from the fragment arguments that
 * newInstance stores. Its single OK button only closes the dialog.
 */
package app.timeout

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.dorsavia.lanleren.R

class TimeoutDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The arguments are force-unwrapped, so creating this fragment without newInstance throws
        // here.
        return AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setTitle(arguments!!.getString(TITLE_KEY))
                .setMessage(arguments!!.getString(MESSAGE_KEY))
                .setPositiveButton(R.string.ok, DismissClickListener)
                .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TITLE_KEY = "TITLE_KEY"
        const val MESSAGE_KEY = "MESSAGE_KEY"

        /**
         * Passing the text through arguments rather than fields lets the framework restore it when
         * it recreates the fragment.
         */
        fun newInstance(title: String, message: String): TimeoutDialog {
            val frag = TimeoutDialog()
            val args = Bundle()
            args.putString(TITLE_KEY, title)
            args.putString(MESSAGE_KEY, message)
            frag.arguments = args
            return frag
        }
    }





    /**
     * The click does nothing; the alert dialog dismisses itself after a button press anyway.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            //do nothing here
        }
    }
}
