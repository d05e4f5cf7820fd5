/*
 * Shows a history record as a list of label/value rows and reports row taps as a stream of events.
 * onBindViewHolder resets each recycled row, then turns on its header, icons or grey value text
 * based on the row's ItemField and angi flag. Each view holder keeps the item it last bound, so
 * its click listener can push that item into one shared PublishSubject. Callers set items and
 * storageHelper before the first bind.
 */
package app.history.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.history.detail.HistoryDetailItemEvent.HistoryDetailItemClick
import app.history.detail.ItemField.*
import app.lanleren.store.StorageHelper
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale

class HistoryDetailAdapter : RecyclerView.Adapter<HistoryDetailAdapter.HistoryDetailViewHolder>() {
    /**
     * Plain property with no custom setter, so replacing it does not refresh the list on its own.
     */
    var items: List<HistoryDetailListData> = listOf()
    /**
     * Must be assigned before any row is bound; its context supplies every string and colour used
     * below.
     */
    lateinit var storageHelper: StorageHelper

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: HistoryDetailViewHolder, position: Int) {
        val item = items[position]
        holder.item = items[position]
        // Title-cases the label word by word, so "SCANNED DATE" becomes "Scanned Date"; splitting
        // on a single space keeps the empty words from repeated spaces, so the spacing is kept.
        val words = item.label.split(" ")
        holder.labelView.text = words.map { it.lowercase(Locale.getDefault()).capitalize() }.joinToString(" ")
        holder.valueView.text = item.value

        // Rows are recycled, so every optional decoration goes back to its default here before the
        // checks below turn on only what this row needs.
        holder.headerView.visibility = View.GONE
        holder.infoIcon.visibility = View.GONE
        holder.arrowIcon.visibility = View.INVISIBLE
        holder.valueView.setTextColor(storageHelper.context.getColor(R.color.black_333))


        if (item.dataType == FULLNAME) {
            holder.headerView.text =
                storageHelper.context.getString(R.string.customerDetailsUppercased).uppercase(Locale.getDefault())
            holder.headerView.visibility = View.VISIBLE
        }
        // The "about" header goes on the NUMBER row when angi is true and on the MODEL row when it
        // is false.
        if (item.dataType == NUMBER && item.angi == true) {
            holder.headerView.text =
                storageHelper.context.getString(R.string.about).uppercase(Locale.getDefault())
            holder.headerView.visibility = View.VISIBLE
        }
        if (item.dataType == MODEL && item.angi == false) {
            holder.headerView.text =
                storageHelper.context.getString(R.string.about).uppercase(Locale.getDefault())
            holder.headerView.visibility = View.VISIBLE
        }
        if (item.dataType == STORE) {
            holder.headerView.text =
                storageHelper.context.getString(R.string.details).uppercase(Locale.getDefault())
            holder.headerView.visibility = View.VISIBLE
        }
        if (item.dataType == REGISTRANT) {
            // Greys the value only when it equals the localized not-provided text; the arrow shows
            // in both cases.
            if (item.value == storageHelper.context.getString(R.string.notProvided)) {
                holder.valueView.setTextColor(
                    storageHelper.context.getColor(R.color.disabledGrey)
                )
            }
            holder.arrowIcon.visibility = View.VISIBLE
        }
        if (item.dataType == STATUS) {
            holder.infoIcon.visibility = View.VISIBLE
        }
        if (item.dataType == SCANNED) {
            holder.infoIcon.visibility = View.VISIBLE
        }
        if (item.dataType == EXPIRED) {
            holder.infoIcon.visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * One subject shared by every view holder; hide() exposes it as a plain Observable so
     * subscribers cannot emit into it.
     */
    private val clickSubject = PublishSubject.create<HistoryDetailItemEvent>()
    val clicks: Observable<HistoryDetailItemEvent> = clickSubject.hide()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryDetailViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.scanned_history_detail_row, parent, false)
        return HistoryDetailViewHolder(view, clickSubject)
    }

    inner class HistoryDetailViewHolder(
        itemView: View,
        private val clickSubject: PublishSubject<HistoryDetailItemEvent>
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // item is set in onBindViewHolder before a row can be tapped, so it is non-null
                // here; after emitting, every row is rebound.
                clickSubject.onNext(HistoryDetailItemClick(item!!))
                notifyDataSetChanged()
            }
        }

        val labelView: TextView = itemView.findViewById(R.id.shi_row_label)
        val valueView: TextView = itemView.findViewById(R.id.shi_row_value)
        val headerView: TextView = itemView.findViewById(R.id.shi_row_header)
        val infoIcon: ImageView = itemView.findViewById(R.id.shi_info_icon)
        val arrowIcon: ImageView = itemView.findViewById(R.id.clickable_arrow)

        /**
         * The row last bound to this holder, read by the click listener.
         */
        var item: HistoryDetailListData? = null
    }
}
