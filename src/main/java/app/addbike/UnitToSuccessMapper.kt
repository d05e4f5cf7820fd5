package app.addbike

import app.network.monitor.Result

/**
 * Maps the Unit to a success object.
 */
object UnitToSuccessMapper : (Unit) -> Any {
    /**
     * Lets a step that only signals completion still yield a Result.
     */
    override fun invoke(unit: Unit): Any {
        return Result.Success(unit)
    }
}
