/*
 * Maps any Int, ignoring its value, to a Failure carrying RegistrationHistoryException, so every
 * error yields the same status.
 */
package app.scan.history

import app.network.monitor.NetworkStatus
import app.network.monitor.Result
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse

internal object ErrorStatusMapper : (Int) -> NetworkStatus<List<ScannedHistorySerializedResponse>> {
    override fun invoke(integer: Int): NetworkStatus<List<ScannedHistorySerializedResponse>> {
        return Result.Failure(RegistrationHistoryException)
    }
}
