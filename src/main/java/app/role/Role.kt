/*
 * Role entry with a selection flag, tagged by default as ProfileField.ROLE.
 */
package app.role

import app.profile.ProfileField

data class Role(
        val id:Int,
        val name:String,
        val isSelected:Boolean = false,
        val ACCOUNT_DATA_TYPE:ProfileField = ProfileField.ROLE
) {}
