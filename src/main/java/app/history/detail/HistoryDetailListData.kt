/*
 * One adapter row: label, mutable value, angi flag and field kind.
 */
package app.history.detail

data class HistoryDetailListData(val label: String, var value: String, val angi: Boolean, val dataType: ItemField)
