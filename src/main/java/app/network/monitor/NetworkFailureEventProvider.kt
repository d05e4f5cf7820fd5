/*
 * Has no members; OfflineInterceptor casts it to NetworkFailureEventProviderImpl to publish
 * failures.
 */
package app.network.monitor

interface NetworkFailureEventProvider
