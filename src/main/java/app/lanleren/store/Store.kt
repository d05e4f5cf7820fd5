/*
 * Holds one store as callers receive it, field for field the same as StoreEntity; only the id is
 * non-null.
 */
package app.lanleren.store

data class Store(
    val id: String,
    val retailerLocationIdentifier: String?,
    val address: String?,
    val city: String?,
    val countryCode: String?,
    val name: String?,
    val postalCode: String?,
    val retailerIdentifier: String?,
    val shipToOrgIdentifier: String?,
    val state: String?,
    val market: String?,
    val customerSupportEmail: String?
)
