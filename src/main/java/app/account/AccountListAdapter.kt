/*
 * Binds the sorted account rows to a RecyclerView and reports row taps and sign-out presses
 * through one click stream. Every holder emits into the adapter's single PublishSubject, while
 * outside code sees only the hidden Observable, so it can subscribe but not emit. Row styling
 * depends on position alone, so the caller must sort items into the order those positions assume.
 * context must be set before the first bind.
 */
package app.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.ProfileField
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AccountListAdapter : RecyclerView.Adapter<AccountListAdapter.AccountItemViewHolder>() {
    lateinit var context: Context
    var items: List<AccountListData> = emptyList()
    private val clickSubject = PublishSubject.create<AccountAdapterItemClick>()
    /**
     * hide() keeps subscribers from casting the stream back to the subject and pushing clicks
     * themselves.
     */
    val clicks: Observable<AccountAdapterItemClick> = clickSubject.hide()

    inner class AccountItemViewHolder(itemView: View, private val clickSubject: PublishSubject<AccountAdapterItemClick>) :
        RecyclerView.ViewHolder(itemView) {

        // Set on each bind; a tap on a holder that was never bound would fail on the !! below.
        var item: AccountListData? = null
        val labelView : TextView = itemView.findViewById(R.id.account_item_label_textView)
        val textView: TextView = itemView.findViewById(R.id.account_item_text_textView)
        val dividerTop : View = itemView.findViewById(R.id.view_account_dividerTop)
        val signOutButton : Button = itemView.findViewById(R.id.account_btn_sign_out)
        val dividerSignOut : View = itemView.findViewById(R.id.view_account_dividerSignOut)
        val headerTitle: TextView = itemView.findViewById(R.id.account_header_title)
        val imageView : ImageView = itemView.findViewById(R.id.account_item_imageView)

        init {
            itemView.setOnClickListener {
                clickSubject.onNext(AccountAdapterItemClick.AccountDataItemClicked(item!!))
                // Every row is rebound after each tap, not just the one that was clicked.
                notifyDataSetChanged()
            }
            signOutButton.setOnClickListener {
                clickSubject.onNext(AccountAdapterItemClick.SignOutClicked)
            }
        }
    }

    override fun getItemCount() =items.size

    override fun onBindViewHolder(viewHolder: AccountItemViewHolder, position: Int) {
       val item = items[position]
        viewHolder.item = item
        viewHolder.labelView.text = item.label
        // Always hide the sign out button and divider by default.
        viewHolder.signOutButton.visibility = View.GONE
        viewHolder.dividerSignOut.visibility = View.GONE
        // A reused row shows its image again unless it is hidden below.
        viewHolder.imageView.visibility = View.VISIBLE
        // Show view labels for row breaks.
        if (position == 0 || position == 5 || position == 7) {
            viewHolder.dividerTop.visibility = View.VISIBLE
            // Example: in an eight-row list, row 7 gets the settings header, loses its image and
            // shows the sign-out button, because it is also the last index.
            when (position) {
                0 -> {
                    viewHolder.headerTitle.text = context.getString(R.string.profile)
                }
                5 -> {
                    viewHolder.headerTitle.text = context.getString(R.string.scan_history_title)
                }
                7 -> {
                    viewHolder.headerTitle.text = context.getString(R.string.settings_more_link)
                }
            }
        } else {
            viewHolder.dividerTop.visibility = View.GONE
        }
        // Hide the item image on the first two rows and on the last one.
        if (position == 0 || position == 1 || position == items.lastIndex) {
            viewHolder.imageView.visibility = View.GONE
        }
        // Show "sign out" button on the last menu item.
        if (position == items.lastIndex) {
            viewHolder.signOutButton.visibility = View.VISIBLE
            viewHolder.dividerSignOut.visibility = View.VISIBLE
        }
        // Email rows show only their label; every other type shows its data text.
        viewHolder.textView.text = if (item.type == ProfileField.EMAIL) "" else item.data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).
            inflate(R.layout.lanleren_account_list_item, parent, false)
        // Each holder gets the adapter's own subject, so all rows feed the same clicks stream.
        return AccountItemViewHolder(itemView, clickSubject)
    }
}
