/*
 * Describes the Room table caching stores: one row per store, keyed by the non-null id, with every
 * other column nullable and named as its property.
 */
package app.lanleren.store

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The DAO's query strings embed this constant, so renaming the table here changes both the schema
 * and the SQL.
 */
const val ENTITY_TABLE_NAME_STORE = "StoreTable"

@Entity(tableName = ENTITY_TABLE_NAME_STORE)
data class StoreEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "retailerLocationIdentifier") val retailerLocationIdentifier: String?,
    @ColumnInfo(name = "address") val address: String?,
    @ColumnInfo(name = "city") val city: String?,
    @ColumnInfo(name = "countryCode") val countryCode: String?,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "postalCode") val postalCode: String?,
    @ColumnInfo(name = "retailerIdentifier") val retailerIdentifier: String?,
    @ColumnInfo(name = "shipToOrgIdentifier") val shipToOrgIdentifier: String?,
    @ColumnInfo(name = "state") val state: String?,
    @ColumnInfo(name = "market") val market: String?,
    @ColumnInfo(name = "customerSupportEmail") val customerSupportEmail: String?
)
