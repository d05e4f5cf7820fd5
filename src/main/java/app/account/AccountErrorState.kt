/*
 * Marker class for the account screen's error state; it has no fields.
 */
package app.account

class AccountErrorState
