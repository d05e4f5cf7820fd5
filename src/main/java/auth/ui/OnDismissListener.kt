package auth.ui

/**
 * Listener notified on dismiss.
 */
interface OnDismissListener {

    /**
     * Called when a dismiss happens; the listener gets no detail about its cause.
     */
    fun onDismiss()
}
