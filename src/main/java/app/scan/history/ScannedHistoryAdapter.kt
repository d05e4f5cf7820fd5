/*
 * Shows scanned registration history records as RecyclerView rows and reports row taps as
 * HistoryItemEvent values. Each bind formats the record's creation date, then picks title, detail
 * text and image by registration type. Every holder pushes HistoryItemClicked into the adapter's
 * single PublishSubject, which callers observe through clicks. mContext and bikeImageLoader must
 * be assigned before the first bind.
 */
package app.scan.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsavia.lanleren.R
import com.dorsavia.lanleren.account.history.ScannedHistorySerializedResponse
import app.addbike.BikeImageLoader
import app.scan.history.HistoryItemEvent.HistoryItemClicked
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class ScannedHistoryAdapter(): RecyclerView.Adapter<ScannedHistoryAdapter.HistoryViewHolder>() {

    lateinit var mContext: Context
    lateinit var bikeImageLoader: BikeImageLoader
    var scannedHistory: List<ScannedHistorySerializedResponse> = listOf()

    private val clickSubject: PublishSubject<HistoryItemEvent> = PublishSubject.create<HistoryItemEvent>()
    /**
     * hide() exposes the stream read-only, so outside code cannot push events into the subject.
     */
    val clicks: Observable<HistoryItemEvent> = clickSubject.hide()

    override fun getItemCount() = scannedHistory.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: HistoryViewHolder, position: Int) {
        val currentHistoryItem = scannedHistory[position]
        viewHolder.historyItem = currentHistoryItem
        // Only the first 10 characters, an ISO yyyy-MM-dd date, are parsed; a shorter createdAt
        // throws, and the pattern below prints month and day without leading zeros and a two-digit
        // year.
        val date = LocalDate.parse(currentHistoryItem.createdAt.substring(0, 10))
        val dateFormatter = DateTimeFormatter.ofPattern("M/d/yy")
        val formattedDate = dateFormatter.format(date)
        viewHolder.dateView.text = mContext.getString(R.string.scanned, formattedDate)

        // Lowercasing with Locale.ENGLISH keeps the match independent of the device locale; values
        // other than angi and bike set only the date line.
        when (currentHistoryItem.registrationType.toLowerCase(Locale.ENGLISH)) {
            "angi" -> {
                viewHolder.titleView.text = mContext.getString(R.string.angi)

                val angiEmail = currentHistoryItem.registrantEmail
                // The sku check is case-sensitive; when it holds and an email is present, the date
                // text set above is replaced with the submitted wording.
                if (currentHistoryItem.sku == "ANGI" && !angiEmail.isNullOrEmpty()) {
                    viewHolder.detailView.text = currentHistoryItem.registrantEmail.toString()
                    viewHolder.dateView.text = mContext.getString(R.string.submitted, formattedDate)
                } else {
                    // Empty text is set explicitly because a recycled holder would otherwise keep
                    // a previous row's detail.
                    if (currentHistoryItem.registrationNumber.isNotEmpty())
                        viewHolder.detailView.text = mContext.getString(R.string.angi_activation_code_hint) + ": " + currentHistoryItem.registrationNumber
                    else
                        viewHolder.detailView.text = ""
                }

                viewHolder.imageView.setImageResource(R.drawable.angi_white_bg)
            }
            "bike" -> {
                // Serials are cut to their first 14 characters, so a 20-character number shows
                // only characters 0 to 13.
                viewHolder.detailView.text = mContext.getString(R.string.lanleren_bike_serial) + " #: " +
                        if (currentHistoryItem.registrationNumber.length > 14)
                            currentHistoryItem.registrationNumber.substring(0, 14)
                        else
                            currentHistoryItem.registrationNumber

                // A null photo URL is passed to the loader as an empty string.
                val imageUrl = currentHistoryItem.photoUrl ?: ""
                bikeImageLoader.loadBikeImage(mContext, imageUrl, viewHolder.imageView)
                viewHolder.titleView.text = currentHistoryItem.bikeModel ?: mContext.getString(R.string.lanleren_earn_bike_card)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.scanner_history_item, parent, false)
        return HistoryViewHolder(itemView, clickSubject)
    }

    inner class HistoryViewHolder(itemView: View, private var clickSubject: PublishSubject<HistoryItemEvent>) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.history_item_title)
        val detailView: TextView = itemView.findViewById(R.id.history_item_detail)
        val dateView: TextView = itemView.findViewById(R.id.history_item_date)
        val imageView: ImageView = itemView.findViewById(R.id.history_item_image)

        var historyItem: ScannedHistorySerializedResponse? = null

        init {
            itemView.setOnClickListener {
                // historyItem is set on every bind, so a tap carries the row's current record;
                // afterwards every row is rebound.
                clickSubject.onNext(HistoryItemClicked(this.historyItem!!))
                notifyDataSetChanged()
            }
        }
    }
}
