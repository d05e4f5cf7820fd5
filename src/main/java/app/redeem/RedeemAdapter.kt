/*
 * Shows RedeemItem rows in a RecyclerView and publishes row taps as a stream. onBindViewHolder
 * fills a holder's views and stores the bound item and its position on the holder. Later, the
 * holder's click listener reads them back and emits a RedeemItemClicked through the one subject
 * that every holder shares and that clicks exposes.
 */
package app.redeem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.redeem.RedeemItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RedeemAdapter :
    RecyclerView.Adapter<RedeemAdapter.RedeemViewHolder>() {
    /**
     * Handed to every holder from onCreateViewHolder, so all rows emit into this one subject. A
     * PublishSubject does not replay, so only subscribers present at tap time see a click.
     */
    private val clickSubject = PublishSubject.create<RedeemAdapterItemClick>()
    /**
     * Assigning a new list does not refresh the view by itself; callers follow it with
     * notifyDataSetChanged.
     */
    var items: List<RedeemItem> = listOf()

    /**
     * hide() lets callers subscribe without being able to push clicks themselves.
     */
    val clicks: Observable<RedeemAdapterItemClick> = clickSubject.hide()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RedeemViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.also {
            it.item = item
            it.position = position
        }.apply {
            nameView.text = item.name
            skuView.text = item.sku
            colorView.text = item.color
            sizeView.text = item.size
            pointsView.text = item.points
            // The else branch clears the image so a recycled holder does not keep the check mark
            // of the row it showed before.
            if (item.isSelected) {
                selectedImage.setImageResource(R.drawable.ic_green_check_mark)
            } else {
                selectedImage.setImageDrawable(null)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RedeemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.lanleren_redeem_list_item,
                parent,
                false
            ),
            clickSubject
        )

    /**
     * Declared inner so the click listener can call the outer adapter's notifyDataSetChanged.
     */
    inner class RedeemViewHolder(
        itemView: View,
        var clickSubject: PublishSubject<RedeemAdapterItemClick>
    ) : RecyclerView.ViewHolder(itemView) {
        val selectedImage =
            itemView.findViewById<ImageView>(R.id.redeem_item_selected_imageView)
        val nameView = itemView.findViewById<TextView>(R.id.redeem_item_name_textView)
        val skuView = itemView.findViewById<TextView>(R.id.redeem_item_sku_textView)
        val colorView = itemView.findViewById<TextView>(R.id.redeem_item_color_textView)
        val sizeView = itemView.findViewById<TextView>(R.id.redeem_item_size_textView)
        val pointsView = itemView.findViewById<TextView>(R.id.redeem_item_points_textView)

        var item: RedeemItem? = null
        var position: Int? = null

        init {
            itemView.setOnClickListener {
                Unit.also {
                    // Relies on onBindViewHolder having already set item and position on this
                    // holder; the !! operators throw if either is still null.
                    clickSubject.onNext(
                        RedeemAdapterItemClick.RedeemItemClicked(
                            item!!,
                            position!!
                        )
                    )
                }

                notifyDataSetChanged()
            }
        }
    }

}
