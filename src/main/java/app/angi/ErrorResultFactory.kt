/*
 * Maps any Int to the same Result.Failure holding AngiFailure; the Int is ignored.
 */
package app.angi

import app.network.monitor.Result

val ErrorResultFactory: (Int) -> Result<Nothing> = {

    Result.Failure(AngiFailure)

}
