package app.core.main

/**
 * MainActivity's injected feature provider; nothing in the app calls it yet.
 */
interface FeatureProvider
