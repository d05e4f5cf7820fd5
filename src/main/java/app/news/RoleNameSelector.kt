/*
 * Reduces a serialized role to its name when the selected roles are joined.
 */
package app.news

import com.dorsavia.lanleren.role.RoleSerializedResponse

object RoleNameSelector: (RoleSerializedResponse) -> String {
    override fun invoke(role: RoleSerializedResponse): String {
        return role.name
    }
}
