/*
 * Maps a role response to its name; it serves as the join transform when roles are stored.
 */
package app.earn

import com.dorsavia.lanleren.role.RoleSerializedResponse

object RoleNameMapper : (RoleSerializedResponse) -> String {
        override fun invoke(role: RoleSerializedResponse) = role.name
    }
