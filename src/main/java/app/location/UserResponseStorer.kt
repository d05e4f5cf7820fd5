/*
 * A callable that stores each user response it receives in a shared reference, replacing any
 * earlier value.
 */
package app.location

import com.dorsavia.lanleren.storage.user.UserSerializedResponse
import kotlin.jvm.internal.Ref

class UserResponseStorer(private val holder: Ref.ObjectRef<UserSerializedResponse?>) :
        (UserSerializedResponse) -> Unit {
    override fun invoke(response: UserSerializedResponse) {
        holder.element = response
    }
}
