package app.core.main

/**
 * MainActivity's feature provider; nothing sets or calls it yet.
 */
interface FeatureProvider
