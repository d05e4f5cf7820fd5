package com.dorsavia.core.arch

/**
 * The activity that shows the loading state of a screen.
 */
typealias ActionBarActivity = arch.mvi.ProgressView
