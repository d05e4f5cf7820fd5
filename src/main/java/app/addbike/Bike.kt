/*
 * In-memory bike record; every field except id may be null.
 */
package app.addbike

/**
 * isSelected is the only mutable field and defaults to false.
 */
data class Bike(
        val id: String,
        val itemNumber: String?,
        val model: String?,
        val scene7Id: String?,
        val serialNumber: String?,
        val year: String?,
        val orderNumber: String?,
        var isSelected: Boolean = false)
