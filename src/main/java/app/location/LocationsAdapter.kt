/*
 * Shows countries in a RecyclerView with a letter header at the start of each run of names sharing
 * a first character, and turns row taps into click events. The owner replaces countries and then
 * notifies the adapter. Each holder remembers the Country it last bound, so the click listener it
 * sets up once at creation can push a CountryClicked event into the subject shared by every
 * holder.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.country.Country
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LocationsAdapter : RecyclerView.Adapter<LocationsAdapter.CountryViewHolder>() {
    private val clicksSubject = PublishSubject.create<LocationsAdapterClicks>()
    /**
     * hide() exposes the subject as a plain Observable, so subscribers can only listen and cannot
     * push their own events.
     */
    val clicks: Observable<LocationsAdapterClicks> = clicksSubject.hide()

    /**
     * The owner replaces this list; the adapter does not call notify itself when it changes.
     */
    var countries: List<Country> = listOf()

    override fun getItemCount(): Int {
        return countries.size
    }

    override fun getItemId(position: Int): Long {
        return -1L
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        // Rows with a null or blank name bind nothing and leave selectedCountry unchanged.
        countries[position].name?.takeUnless { it.isNullOrBlank() }?.let {
            holder.nameView.text = countries[position].name
            val firstLetter = it.substring(0, 1)
            holder.headerView.text = firstLetter
            holder.selectedCountry = countries[position]
            // The header shows only on the first row of a run. For example, with Austria followed
            // by Australia, the header is hidden on Australia. The comparison is case-sensitive.
            if (position > 0 && countries[position - 1].name?.substring(0, 1) == firstLetter) {
                holder.headerView.visibility = View.GONE
            } else {
                holder.headerView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val layoutId = R.layout.lanleren_countries_list_item

        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return CountryViewHolder(v, clicksSubject)
    }

    /**
     * Every holder gets the adapter's subject, so taps on all rows reach the same clicks stream.
     */
    class CountryViewHolder(v: View, private val clicks: PublishSubject<LocationsAdapterClicks>) : RecyclerView.ViewHolder(v) {
        var selectedCountry: Country? = null

        val nameView = v.findViewById<TextView>(R.id.txt_view)
        val headerView = v.findViewById<TextView>(R.id.listItem_header_textView)

        init {
            v.setOnClickListener {  // Emits the Country bound to this ViewHolder.
                clicks.onNext(LocationsAdapterClicks.CountryClicked(selectedCountry!!))
            }
        }
    }
}
