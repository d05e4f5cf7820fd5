/*
 * Exposes the generated LoadingButtonView styleable array for attribute lookups.
 */
package app.security

import com.dorsavia.lanleren.R

/**
 * The styleable LoadingButtonView reads its attributes from (index 0: the button text).
 */
object AuthStyleable {
    val attrs: IntArray = R.styleable.LoadingButtonView
}
