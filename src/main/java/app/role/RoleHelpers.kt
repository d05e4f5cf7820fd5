/*
 * Declares an empty RoleHelpers class with no members or behavior.
 */
package app.role

class RoleHelpers {}
