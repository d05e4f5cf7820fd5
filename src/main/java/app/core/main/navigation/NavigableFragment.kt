package app.core.main.navigation

/**
 * A screen that takes part in MainActivity's Up navigation.
 */
interface NavigableFragment
