/*
 * Wraps a successful response list in Result.Success. The !! assertion means a null list throws
 * NullPointerException instead of producing a status.
 */
package app.scan.history

import app.network.monitor.NetworkStatus
import app.network.monitor.Result
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse

internal object SuccessStatusMapper : (List<ScannedHistorySerializedResponse>?) -> NetworkStatus<List<ScannedHistorySerializedResponse>> {
    override fun invoke(serializedResponse: List<ScannedHistorySerializedResponse>?): NetworkStatus<List<ScannedHistorySerializedResponse>> {
        return Result.Success(serializedResponse!!)
    }
}
