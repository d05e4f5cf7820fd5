/*
 * Open DialogFragment base whose onDestroyView override only delegates to the framework
 * implementation.
 */
package app.navigation

import androidx.fragment.app.DialogFragment

/**
 * An open dialog base; subclasses overriding onDestroyView should still call super.
 */
open class BaseDialogFragment : DialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
