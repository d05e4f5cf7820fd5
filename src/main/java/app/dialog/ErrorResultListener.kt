package app.dialog

/**
 * Receives a result code as a plain Int.
 */
interface ErrorResultListener {

    fun onCodeReceived(code: Int)
}
