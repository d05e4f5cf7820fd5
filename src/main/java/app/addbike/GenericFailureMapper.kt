package app.addbike

import app.network.monitor.Result

object GenericFailureMapper : (Int?) -> Any {
    /**
     * Ignores responseCode, including null; every code gives the same Failure.
     */
    override fun invoke(responseCode: Int?): Any {
        return Result.Failure(SerialNumberError)
    }
}
