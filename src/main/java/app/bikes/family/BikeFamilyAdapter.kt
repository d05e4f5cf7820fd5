/*
 * Shows bike families in a RecyclerView, marks at most one selected row with an icon, and reports
 * row taps as a stream. setBikeFamilies replaces the list and the selection together, then redraws
 * every row. Each bound row gets a listener that pushes into the clickSubject shared with its view
 * holder, and outside code reads these taps through clicks. A tap does not change the selection
 * here. The icon moves only when the caller passes a new position.
 */
package app.bikes.family

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsavia.lanleren.R
import io.reactivex.subjects.PublishSubject

class BikeFamilyAdapter : RecyclerView.Adapter<BikeFamilyAdapter.BikeFamilyViewHolder>() {
    /**
     * Assigning this directly does not notify the RecyclerView. setBikeFamilies does.
     */
    var families :List<BikeFamily> = listOf()
    private val clickSubject = PublishSubject.create<BikeFamilyViewEvent>()
    /**
     * hide() exposes the subject only as an Observable, so subscribers cannot push events into it.
     */
    val clicks = clickSubject.hide()
    private var selectedPosition : Int? = null

    override fun getItemCount(): Int {
        return families.size
    }

    override fun onBindViewHolder(holder: BikeFamilyViewHolder, position: Int) {
        holder.familyLabel.text = families[position].name

        // The listener captures the position at bind time. Every data change goes through
        // notifyDataSetChanged, which rebinds rows, so the captured position stays in step with
        // families.
        holder.rowView.setOnClickListener(
                BikeFamilyClickListener(this, holder, position)
        )

            // Only the selected row shows its icon
            selectedPosition?.let {
                if (position == it) holder.familyIcon.visibility = View.VISIBLE
                else holder.familyIcon.visibility = View.INVISIBLE
            } ?: run {
                holder.familyIcon.visibility = View.INVISIBLE
            }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BikeFamilyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.lanleren_role_list_item, parent, false)

        return BikeFamilyViewHolder(view, clickSubject)
    }

    fun setBikeFamilies(options: List<BikeFamily>, selectedPosition: Int?) {
        this.families = options
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    class BikeFamilyViewHolder(val rowView: View, val clickSubject: PublishSubject<BikeFamilyViewEvent>)
        : RecyclerView.ViewHolder(rowView) {

        val familyLabel = rowView.findViewById(R.id.role_label_textView) as TextView
        val familyIcon = rowView.findViewById(R.id.role_item_imageView) as ImageView
    }

}
