/*
 * Marker class for the account screen's loading state; it has no fields.
 */
package app.account

class AccountLoadingState()
