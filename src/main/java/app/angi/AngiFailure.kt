/*
 * Single shared Throwable carried inside every Result.Failure built by ErrorResultFactory.
 */
package app.angi

object AngiFailure : Throwable()
