package app.ui

import android.view.View
import b.b.a.o_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Each LazyViewProperty caches one value, so a delegate instance must belong to a single holder.
 */
abstract class BaseAccountViewHolder(): o_2() {
    lateinit var view: View

    override fun a(itemView: View) {
        this.view = itemView
    }

    class LazyViewProperty<V> (private val initializer: (BaseAccountViewHolder, KProperty<*>) -> V): ReadOnlyProperty<BaseAccountViewHolder, V>
    {
        private object UninitializedValue

        /**
         * The sentinel tells "not computed yet" from a computed null, so the initializer runs at
         * most once.
         */
        private var value: Any? = UninitializedValue

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: BaseAccountViewHolder, property: KProperty<*>): V  {
            if (value == UninitializedValue) {
                value = initializer(thisRef, property)
            }

            return value as V
        }
    }
}
