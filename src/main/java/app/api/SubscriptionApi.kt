package app.api

/**
 * Endpoints of the ride-subscriptions service (SubscriptionsRetrofitFactory's base URL); the app
 * calls none of them yet.
 */
interface SubscriptionApi
