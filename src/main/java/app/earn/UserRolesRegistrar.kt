/*
 * Last step of the pending-registration chain. On a successful roles fetch, it marks the roles
 * whose names were stored as selected and registers the user for the store with them. A failed
 * result does nothing.
 */
package app.earn

import app.role.Role
import app.lanleren.store.Store
import app.network.monitor.Result
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

internal class UserRolesRegistrar(private val parent: RolesLoader, private val store: Store) : Function<Result<List<Role>>, Unit> {
        override fun apply(networkResponse: Result<List<Role>>) {

            if (networkResponse is Result.Success<List<Role>>) {

                val roles = networkResponse.value
                val updatedRoles = mutableListOf<Role>()
                // Stored roles are names joined by ", ", so splitting on commas and trimming
                // recovers them; for example, "a, b" gives a and b. Roles not named there are left
                // out rather than sent unselected.
                val storedRoles = parent.parent.parent.storageHelper.getRoles().split(",").map { it.trim() }

                roles.forEach { role ->
                    if (storedRoles.contains(role.name))
                        updatedRoles.add(role.copy(isSelected = true))
                }

                // Both the retailer and the location identifier must be present on the store, or
                // this throws.
                parent.parent.parent.userRepository.registerUser(store.retailerIdentifier!!, store.retailerLocationIdentifier!!, updatedRoles)
                    .subscribe()
                    .addTo(parent.parent.parent.disposables)
            }

        }
    }
