package app.ui

import android.view.View
import com.airbnb.epoxy.EpoxyHolder as o_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Each LazyViewProperty caches one value, so a delegate instance must belong to a single holder.
 */
abstract class BaseAccountViewHolder(): o_2() {
    lateinit var view: View

    override fun bindView(itemView: View) {
        this.view = itemView
    }

    /**
     * Looks the view up by id on first read, after bindView has set the holder's view.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <V : View> bind(id: Int): ReadOnlyProperty<BaseAccountViewHolder, V> =
        LazyViewProperty(ViewFinder(id)) as ReadOnlyProperty<BaseAccountViewHolder, V>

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
