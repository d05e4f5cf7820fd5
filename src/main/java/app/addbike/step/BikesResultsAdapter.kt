/*
 * Shows a list of bikes in a RecyclerView, filling each row's image, text and selection marks, and
 * reports row taps as BikeResultClicked on the clicks stream. The owner must set context and
 * serialLabel and assign bikes before rows bind, because binding reads all three. Each holder
 * keeps the bike and position it last bound, so its click listener can emit them.
 */
package app.addbike.step

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.addbike.Bike
import app.addbike.BikeImageLoader
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

private const val noImage = ""

class BikesResultsAdapter(
    val bikeImageLoader: BikeImageLoader
) : RecyclerView.Adapter<BikesResultsAdapter.BikeResultViewHolder>() {

    /**
     * The owner replaces this list whole, and assigning it does not notify the adapter, so the
     * owner calls notifyDataSetChanged after setting it.
     */
    var bikes: List<Bike> = emptyList()
    var context: Context? = null
    lateinit var serialLabel: String

    /**
     * Holders push into this subject, and clicks exposes it through hide() so subscribers cannot
     * emit into it.
     */
    private val clickSubject = PublishSubject.create<BikesResultAdapterClick>()
    val clicks: Observable<BikesResultAdapterClick> = clickSubject.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BikeResultViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.lanleren_bikes_result_item, parent, false)

        return BikeResultViewHolder(itemView, clickSubject)
    }

    override fun getItemCount() = bikes.size

    override fun onBindViewHolder(holder: BikeResultViewHolder, position: Int) {
        holder.apply {
             val currentItem = bikes[position]
            // Falls back to noImage when the bike has no scene7Id.
            bikeImageLoader.loadBikeImage(
                context!!,
                currentItem.scene7Id ?: noImage,
                imageView
            )
            yearText.text = currentItem.year
            nameText.text = currentItem.model
            descriptionText.text = currentItem.model
            // With serialLabel "Serial" and serial number "A1", the text reads "Serial #: A1".
            serialText.text = "${serialLabel} #: ${currentItem.serialNumber}"
            bike = currentItem
            this.position = position
            // Selection comes only from the bike's isSelected flag, which the fragment sets before
            // it rebinds the list.
            if(currentItem.isSelected) {
                selectionBorder.visibility = View.VISIBLE
                selectedIcon.visibility = View.VISIBLE
            } else {
                selectionBorder.visibility = View.GONE
                selectedIcon.visibility = View.GONE
            }
        }
    }

    inner class BikeResultViewHolder(
        itemView: View,
        var clickSubject: PublishSubject<BikesResultAdapterClick>
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on each bind and null until the holder is first bound; the click listener reads it
         * together with position.
         */
        var bike: Bike? = null
        var position: Int? = null
        val imageView = itemView.findViewById<ImageView>(R.id.bike_result_imageView)
        val yearText = itemView.findViewById<TextView>(R.id.bike_result_year_textView)
        val nameText = itemView.findViewById<TextView>(R.id.bike_result_name_textView)
        val descriptionText = itemView.findViewById<TextView>(R.id.bike_result_description_textView)
        val serialText = itemView.findViewById<TextView>(R.id.bike_result_serial_textView)
        val selectionBorder = itemView.findViewById<View>(R.id.selected_bike_result_view_boarder)
        val selectedIcon = itemView.findViewById<ImageView>(R.id.selected_bike_result_icon)
        init {
            itemView.setOnClickListener {
                // Emits the last bound bike and position, then asks the whole list to rebind.
                clickSubject.onNext(BikesResultAdapterClick.BikeResultClicked(bike!!, position!!))
                notifyDataSetChanged()
            }
        }
    }
}
