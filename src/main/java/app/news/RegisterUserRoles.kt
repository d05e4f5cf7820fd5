package app.news

import app.lanleren.store.Store
import app.network.monitor.Result
import app.role.Role
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo

class RegisterUserRoles(private val parent: LoadRolesFunction, private val store: Store): Function<Result<*>, Any> {
    override fun apply(t: Result<*>): Any {
        // A failure is returned as a Throwable value, not raised, so the stream carries on.
        if (t is Result.Success<*>) {
            val roles = t.value as List<Role>

            // Loop through the roles list and set if role is selected if true
            val rolesList = parent.parent.parent.storageHelper.getRoles().split(",").map { it.trim() }
            // Roles not found among the saved names are left out entirely rather than sent as
            // unselected.
            val selectedRolesList = roles.mapNotNull { role ->
                if (rolesList.any { role.name == it }) {
                    role.copy(isSelected = true)
                } else {
                    null
                }
            }

            // Both identifiers must already be set on the store, or this throws.
            val retailerId = store.retailerIdentifier!!
            val retailerLocationId = store.retailerLocationIdentifier!!

            parent.parent.parent.userRepository.registerUser(retailerId, retailerLocationId, selectedRolesList)
                .subscribe()
                .addTo(parent.parent.parent.disposables)

            // check stored roles here to mark as selected here and make request to register user

            return Unit
        } else if (t is Result.Failure) {
            // Give error for role
            return Throwable("ERROR FETCHING FOR USER")
        }
        // Any other result, such as Empty, registers nothing.
        return Unit
    }
}
