package app.addbike

/**
 * Ignores its input, including null, and always returns an empty list.
 */
object EmptyBikeListMapper : (Int?) -> List<Bike>{
    override fun invoke(t: Int?): List<Bike> { return emptyList()}
}
