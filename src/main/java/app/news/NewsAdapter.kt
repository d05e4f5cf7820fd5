/*
 * Renders a flat list of SectionItem rows as date section headers and news cards, with sticky
 * headers. setContent replaces the rows and derives the header titles from them. Binding picks a
 * layout by isHeader and formats header text through BikeMapper. Every news holder shares the
 * adapter's PublishSubject, so row taps leave through clickStream as NewsItemSelected events.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BikeMapper
import com.bumptech.glide.Glide
import com.dorsavia.lanleren.R
import com.shuhart.stickyheader.StickyAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class NewsAdapter(private val newsImageLoader: NewsImageLoader, private val converterHelper: BikeMapper) : StickyAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    /**
     * Shared with every NewsViewHolder; as a PublishSubject it only reaches subscribers present at
     * tap time, so taps before subscription are dropped.
     */
    private val clicks: PublishSubject<NewsListItemClick> = PublishSubject.create()
    /**
     * hide() exposes the subject as a plain Observable, so outside code can subscribe but cannot
     * push clicks.
     */
    internal val clickStream: Observable<NewsListItemClick> = clicks.hide()
    private var items = listOf<SectionItem>()
    /**
     * Header titles looked up by section number; only setContent fills this list.
     */
    private var headers = listOf<String>()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Reuses the normal factory with view type 0, which yields a SectionViewHolder.
        return createViewHolder(parent, 0)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, section: Int) {
        // headers is indexed by section number, so sections are expected to be numbered 0, 1, 2 in
        // the order their header items appear.
        val model = headers[section]
        (holder as SectionViewHolder).headerText.text = converterHelper.formatDayMonthDate(model)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // 0 marks a header row and 1 a news row; onCreateViewHolder switches on these same values.
        return if (items[position].isHeader()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Stored for the Glide call in onBindViewHolder.
        this.context = parent.context
        val newsListItemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.news_list_item, parent, false)
        // Both layouts are inflated on every call, but only the one matching viewType is returned.
        val headerView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_section_header,
                parent, false)
        return when (viewType) {
            0 -> SectionViewHolder(headerView)
            else -> NewsViewHolder(newsListItemView, clicks)
        }
    }

    /**
     * Returns the row's section number, e.g. rows [header A (0), news (0), header B (1), news (1)]
     * give 1 for position 3, and headers[1] is B.
     */
    override fun getHeaderPositionForItem(position: Int): Int = items[position].getItemType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(items[position].isHeader()){
            // The casts rely on isHeader matching the content type, which the two SectionItem
            // models keep: headers return a String, news rows a News.
            val item = items[position].getContent() as String
            (holder as SectionViewHolder).headerText.text = converterHelper.formatDayMonthDate(item)
        }else{
            val newsItemViewHolder = holder as NewsViewHolder
            val news = items[position].getContent() as News
            // Stored so the holder's click listener emits whatever news was bound last to this
            // reused view.
            newsItemViewHolder.news = news

            // A null thumbnail URL is replaced with a fixed fallback address.
            var imgUrl = news.image.thumb.url
            if (imgUrl == null) imgUrl = "https://httpstat.us/200?sleep=2000"
            val imageView = newsItemViewHolder.imageView

            // Blank URLs skip Glide entirely; otherwise the placeholder shows until the
            // center-cropped image loads.
            if (imgUrl.isNotBlank()) {
                Glide.with(context).load(imgUrl)
                        .centerCrop()
                        .placeholder(R.drawable.lanleren_bulletin_defaultimage)
                        .into(imageView)
            }
            newsItemViewHolder.titleView.text = news.title
            newsItemViewHolder.bodyView.text = news.bodyText
            newsItemViewHolder.linkView.text = news.linkTitle
        }
    }

    // Headers are the String contents of the section items, in list order
    fun setContent(data: List<SectionItem>) {
        items = data
        val sectionHeaders = ArrayList<String>()
        for (item in data) {
            if (item.getContent() is String) {
                sectionHeaders.add(item.getContent() as String)
            }
        }
        headers = sectionHeaders
        // Full refresh, because both items and headers were replaced.
        notifyDataSetChanged()
    }

    class NewsViewHolder(view: View, private val clicks: PublishSubject<NewsListItemClick>) : RecyclerView.ViewHolder(
            view) {
        var news: News? = null
        val imageView = itemView.findViewById<ImageView>(R.id.ni_image)
        val titleView = itemView.findViewById<TextView>(R.id.ni_body_title)
        val bodyView = itemView.findViewById<TextView>(R.id.ni_body_text)
        val linkView = itemView.findViewById<TextView>(R.id.ni_body_navlink)

        init {
            // One listener per holder for its whole life; it reads news at tap time instead of
            // capturing it.
            view.setOnClickListener {
                clicks.onNext(NewsListItemClick.NewsItemSelected(news!!))
            }
        }
    }

    companion object {
        const val SECTION_HEADER = 0
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerText = itemView.findViewById<TextView>(R.id.list_item_section_text)
    }
}
