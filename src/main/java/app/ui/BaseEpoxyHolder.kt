/*
 * Base for Epoxy view holders: bindView keeps the item view in view, and subclasses declare their
 * child views as properties delegated to bind(id). Each such delegate runs its lookup once, on the
 * first read. After that it returns the stored result, even if bindView later receives another
 * view.
 */
package app.ui

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Each LazyViewProperty caches one value, so a delegate instance must belong to a single holder.
 */
abstract class BaseEpoxyHolder(): EpoxyHolder() {
    lateinit var view: View

    override fun bindView(itemView: View) {
        this.view = itemView
    }

    /**
     * Looks the view up by id on first read, after bindView has set the holder's view.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <V : View> bind(id: Int): ReadOnlyProperty<BaseEpoxyHolder, V> =
        LazyViewProperty(ViewFinder(id)) as ReadOnlyProperty<BaseEpoxyHolder, V>

    class LazyViewProperty<V> (private val initializer: (BaseEpoxyHolder, KProperty<*>) -> V): ReadOnlyProperty<BaseEpoxyHolder, V>
    {
        private object UninitializedValue

        /**
         * The sentinel tells "not computed yet" from a computed null, so the initializer runs at
         * most once.
         */
        private var value: Any? = UninitializedValue

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: BaseEpoxyHolder, property: KProperty<*>): V  {
            if (value == UninitializedValue) {
                value = initializer(thisRef, property)
            }

            // The cast is unchecked, so a wrong V for the id surfaces as ClassCastException where
            // the property is used, not here.
            return value as V
        }
    }
}
