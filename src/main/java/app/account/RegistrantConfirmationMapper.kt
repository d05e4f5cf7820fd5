/*
 * Copies the registrant confirmation flag from a successful location configuration result into the
 * owner's storage, leaves storage untouched for any other result, and returns Unit.
 */
package app.account

import app.network.monitor.Result
import com.dorsavia.lanleren.storage.summary.LocationConfiguration
import io.reactivex.functions.Function

class RegistrantConfirmationMapper<T, R>(private val owner: AccountViewModel) : Function<T, R> {
    override fun apply(t: T): R {

        // The input must be a Result, and a Success must hold a LocationConfiguration; otherwise
        // the casts throw.
        val result = t as Result<*>
        when (result) {
            is Result.Success -> owner.storageHelper.setRegistrantSupport(
                (result.value as LocationConfiguration).registrantConfirmationEnabled
            )
            else -> {}
        }
        @Suppress("UNCHECKED_CAST")
        return Unit as R
    }
}
