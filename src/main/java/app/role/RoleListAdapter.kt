/*
 * Renders roles in a RecyclerView, showing a check icon and a bold label for selected roles and a
 * grey icon with a normal label for the rest. Row taps go into a PublishSubject, and callers see
 * them only through the read-only clicks stream. A subscriber receives only the taps that happen
 * after it subscribes.
 */
package app.role

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsavia.lanleren.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RoleListAdapter : RecyclerView.Adapter<RoleListAdapter.RoleViewHolder>() {
    private val clickSubject = PublishSubject.create<RoleListAdapterClick>()
    /**
     * hide() exposes the stream without letting callers push their own events.
     */
    val clicks: Observable<RoleListAdapterClick> = clickSubject.hide()

    /**
     * Assigning this does not refresh rows, so callers must notify the adapter afterwards.
     */
    var roles: List<Role> = emptyList()

    override fun getItemCount(): Int {
        return roles.size
    }

    override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
        val item = roles[position]
        // Each bind overwrites the holder's role as views are recycled, so a tap reports the role
        // currently shown in that row.
        holder.item = item
        holder.label.text = item.name
        if (item.isSelected) {
            holder.icon.setImageResource(R.drawable.ic_green_check_mark)
            holder.label.setTypeface(null, Typeface.BOLD);
        }else{
            holder.icon.setImageResource(R.drawable.ic_record_grey)
            holder.label.setTypeface(null, Typeface.NORMAL);
        }
        // The icon is made visible on every bind whatever the selection state.
        holder.icon.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return RoleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.lanleren_role_list_item, parent, false))
    }

    /**
     * It is an inner class so its click listener can reach the adapter's clickSubject.
     */
    inner class RoleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.role_label_textView)
        val icon: ImageView = itemView.findViewById(R.id.role_item_imageView)

        lateinit var item: Role

        init {
            itemView.setOnClickListener {
                clickSubject.onNext(RoleListAdapterClick.RoleItemClick(item))
            }

        }
    }
}
