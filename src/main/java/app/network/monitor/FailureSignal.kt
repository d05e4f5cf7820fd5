/*
 * Payload-free marker emitted when a request is refused while offline.
 */
package app.network.monitor

object FailureSignal
