/*
 * Function object that finds a view by ID inside a holder's view, throwing with the property name
 * when the ID is absent.
 */
package app.ui

import android.view.View
import kotlin.reflect.KProperty

class ViewFinder(private val viewId: Int) : (BaseEpoxyHolder, KProperty<*>) -> View {
    override fun invoke(holder: BaseEpoxyHolder, prop: KProperty<*>): View {
        return holder.view.findViewById<View>(viewId) ?: throw IllegalStateException("View ID ${viewId} for '${prop.name}' not found.")
    }
}
