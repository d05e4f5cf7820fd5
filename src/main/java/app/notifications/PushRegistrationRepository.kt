/*
 * Holds the push registration API and token source that the token mappers reach.
 */
package app.notifications

class PushRegistrationRepository(val pushRegistrationApi: PushRegistrationApi,
                                 val pushTokenSource: PushTokenSource)
