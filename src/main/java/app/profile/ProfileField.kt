/*
 * Profile fields, each with an integer code counting up from zero.
 */
package app.profile

enum class ProfileField(val code: Int) {
    NAME(0),
    USER_EMAIL(1),
    COUNTRY(2),
    STORE(3),
    ROLE(4),
    BIKE_HISTORY(5),
    ANGI_HISTORY(6),
    EMAIL(7),
    LEGAL(8),
    VERSION(9)
}
