/*
 * Builds the Angi registration request from a store plus the name and email given at construction,
 * replacing a missing retailer or location identifier with an empty string.
 */
package app.angi

import app.lanleren.store.Store
import com.dorsavia.lanleren.gear.angi.AngiRegistrationRequest
import io.reactivex.functions.Function

class RegistrationRequestMapper(private val name : String, private val email: String) : Function<Store, AngiRegistrationRequest> {
    override fun apply(store: Store): AngiRegistrationRequest {
        return store.run {
            // The qualified name is needed because inside store.run a bare name would resolve to
            // the store's own name.
            AngiRegistrationRequest("angi",
                    "ANGI", retailerIdentifier ?: "",
                    retailerLocationIdentifier ?: "",
                    this@RegistrationRequestMapper.name, email)
        }
    }

}
