/*
 * Maps any status code, null included, to an empty list.
 */
package app.addbike

object EmptyBikeListMapper : (Int?) -> List<Nothing>{
    override fun invoke(t: Int?): List<Nothing> { return emptyList()}
}
