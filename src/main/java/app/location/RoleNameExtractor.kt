/*
 * A function object that returns a role response's name, or null.
 */
package app.location

import com.dorsavia.lanleren.role.RoleSerializedResponse

object RoleNameExtractor : (RoleSerializedResponse) -> String? {
    override fun invoke(response: RoleSerializedResponse): String? = response.name
}
