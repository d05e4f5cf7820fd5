// Stand-in for the StickyHeader library's decoration (not served by Maven Central): draws the current section's header over the list.
package com.shuhart.stickyheader;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecorator extends RecyclerView.ItemDecoration {

    private final StickyAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder headerHolder;
    private int boundHeader = RecyclerView.NO_POSITION;

    public StickyHeaderItemDecorator(StickyAdapter adapter) {
        this.adapter = adapter;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            headerHolder = adapter.onCreateHeaderViewHolder(recyclerView);
            boundHeader = RecyclerView.NO_POSITION;
            recyclerView.addItemDecoration(this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        View first = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        int position = first == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION || headerHolder == null) return;
        int header = adapter.getHeaderPositionForItem(position);
        View view = headerHolder.itemView;
        if (header != boundHeader) {
            adapter.onBindHeaderViewHolder(headerHolder, header);
            boundHeader = header;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The next section's header pushes the current one up as it reaches it.
        float offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition == RecyclerView.NO_POSITION) continue;
            if (adapter.getHeaderPositionForItem(childPosition) != header) {
                if (child.getTop() < view.getMeasuredHeight()) offset = child.getTop() - view.getMeasuredHeight();
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), offset);
        view.draw(canvas);
        canvas.restore();
    }
}
