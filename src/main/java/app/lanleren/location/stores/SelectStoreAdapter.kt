/*
 * Shows a list of stores, each row with the store's name, a multi-line address and an
 * initial-letter header, and reports row taps as a stream. The owner assigns `stores` and must
 * then call `notifyDataSetChanged` itself, because assigning the list does not refresh the view.
 * Each view holder shares the adapter's subject. Binding writes the row's store into the holder,
 * so a tap emits whichever store that holder currently shows.
 */
package app.lanleren.location.stores

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lanleren.store.Store
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SelectStoreAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var stores: List<Store> = emptyList()

    private val clickSubject: PublishSubject<SelectStoreAdapterClick> = PublishSubject.create<SelectStoreAdapterClick>()
    /**
     * `hide()` hands out the subject as a plain `Observable`, so subscribers cannot push events.
     * Being a `PublishSubject`, it does not replay taps made before anyone subscribes.
     */
    val clickEvents: Observable<SelectStoreAdapterClick> = clickSubject.hide()

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // fill in the values
        with(holder as StoreViewHolder) {
            val storeName = stores[position].name ?: ""
            val storeAddress = stores[position].address ?: ""
            // A non-empty city gets a trailing comma, so city "City", state "ST" and code "12345"
            // become "City, ST 12345". An empty city leaves a leading space before the state.
            val storeCity = if (stores[position].city.isNullOrEmpty()) "" else stores[position].city + ","
            val storeState = stores[position].state ?: ""
            val storePostalCode = stores[position].postalCode ?: ""

            headerTextView.text = storeName.take(1)
            nameTextView.text = storeName
            addressTextView.text = storeAddress + "\n" + storeCity + " " + storeState + " " + storePostalCode

            // This is set on every bind because holders are recycled, and the click listener reads
            // this field.
            store = stores[position]

            // the initial header is only shown for the first store of each letter
            if (position > 0) {
                val prevStoreInitial = stores[position - 1].name?.take(1)
                val currentStoreInitial = storeName.take(1)
                // For example, with names Apple, Avon and Beta, the header shows A at row 0, is
                // hidden at row 1 and shows B at row 2. The comparison is case-sensitive.
                if (prevStoreInitial == currentStoreInitial) {
                    headerTextView.visibility = View.GONE
                } else {
                    headerTextView.visibility = View.VISIBLE
                }
            } else {
                headerTextView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holders are confusing, could be the actual views
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.lanleren_stores_list_item,
                    parent,
                    false)
        return StoreViewHolder(
            view,
            clickSubject
        )
    }

    /**
     * Bind the store to the view
     **/
    inner class StoreViewHolder(
        itemView: View,
        var clickSubject: PublishSubject<SelectStoreAdapterClick>
    ) : RecyclerView.ViewHolder(itemView) {

        val headerTextView: TextView = itemView.findViewById<TextView>(R.id.listItem_header_textView)
        val nameTextView: TextView = itemView.findViewById<TextView>(R.id.listItem_name_textView)
        val addressTextView: TextView = itemView.findViewById<TextView>(R.id.listItem_address_textView)

        var store: Store? = null

        init {
            itemView.setOnClickListener {
                println("---- >>> View Clicked:: ${store}")
                // send the clicked store to the Fragment
                clickSubject.onNext(SelectStoreAdapterClick.StoreClicked(store!!))
            }
        }
    }

}
