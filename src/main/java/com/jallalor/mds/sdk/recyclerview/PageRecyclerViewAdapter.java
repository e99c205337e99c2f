package com.jallalor.mds.sdk.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for the paged grid. It pads the item count up to whole pages and sizes each cell to a
 * column width taken from the screen. It adds the page margin on the outer columns. It maps layout
 * positions, which the horizontal grid fills column by column, to row-major data positions.
 * Creation and binding go to the IPageViewHolder, which receives only data positions below
 * dataCount; padding cells are hidden.
 */
public class PageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "PageRecyclerView";

    private int dataCount = 0;
    private Context mContext;

    private IPageViewHolder mPageItemViewHolder = null;
    private int itemWidth = 0;
    private int spanRow = 0;
    private int spanColumn = 0;
    private int pageMargin = 0;

    public PageRecyclerViewAdapter(Context context,
                                   int dataCount,
                                   int spanRow,
                                   int spanColumn,
                                   int margin,
                                   IPageViewHolder itemViewHolderOperate) {
        mContext = context;
        this.dataCount = dataCount;
        this.spanRow = spanRow;
        this.spanColumn = spanColumn;
        this.pageMargin = margin;
        this.mPageItemViewHolder = itemViewHolderOperate;
        getItemCount();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Computed from the screen width, not the view width: 1080 px, margin 20, 4 columns
        // give 260.
        if (itemWidth <= 0) {
            int pageWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            itemWidth = (pageWidth - pageMargin * 2) / spanColumn;
        }
        RecyclerView.ViewHolder viewHolder = mPageItemViewHolder.onCreateViewHolder(parent,viewType);
        View itemView = viewHolder.itemView;
        // Measuring with 0 specs (unspecified) yields the item's natural height. getLayoutParams()
        // must be non-null, so the item view needs layout params from inflation against the
        // parent.
        itemView.measure(0, 0);
        viewHolder.itemView.getLayoutParams().width = itemWidth;
        viewHolder.itemView.getLayoutParams().height = itemView.getMeasuredHeight();
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A single column gets both margins added to its width and padding on both sides.
        if (spanColumn == 1) {
            holder.itemView.getLayoutParams().width = itemWidth + pageMargin * 2;
            holder.itemView.setPadding(pageMargin, 0, pageMargin, 0);
        } else {
            // Because cells fill columns first, the first spanRow indexes of a page are the left
            // column and the last spanRow are the right column: with 2 rows and 4 columns, indexes
            // 0 and 1 get the left margin, 6 and 7 the right.
            int index = position % (spanColumn * spanRow);
            if (index < spanRow) {
                holder.itemView.getLayoutParams().width = itemWidth + pageMargin;
                holder.itemView.setPadding(pageMargin, 0, 0, 0);
            } else if (index >= spanRow * spanColumn - spanRow) {
                holder.itemView.getLayoutParams().width = itemWidth + pageMargin;
                holder.itemView.setPadding(0, 0, pageMargin, 0);
            } else {
                holder.itemView.getLayoutParams().width = itemWidth;
                holder.itemView.setPadding(0, 0, 0, 0);
            }
        }
        int realPosition = changeHorizonTalToVerticalPosition(position);

        // Padding cells keep their slot in the grid but are hidden and never passed to the
        // IPageViewHolder.
        if (realPosition < dataCount) {
            holder.itemView.setVisibility(View.VISIBLE);
            mPageItemViewHolder.onBindViewHolder(holder,realPosition);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Converts a column-major layout position into the row-major data position on the same page:
     * with 2 rows and 4 columns, position 11 is page 1, offset 3, and 3 % 2 * 4 + 3 / 2 = 5,
     * giving 5 + 8 = 13.
     */
    public int changeHorizonTalToVerticalPosition(int position) {
        int pageIndex = position / (spanRow * spanColumn);
        int pageCount = position % (spanRow * spanColumn);

        int pageHorizontalPosition = pageCount % spanRow * spanColumn + pageCount / spanRow;

        position = pageHorizontalPosition + pageIndex * (spanRow * spanColumn);
        return position;
    }

    /**
     * getItemCount and the position mapping read the new sizes at once, but no change notification
     * is sent here and BasePageAdapter's page count is not updated.
     */
    public void changePageSize(int spanRowNumber, int spanColumnNumber) {
        spanRow = spanRowNumber;
        spanColumn = spanColumnNumber;
        // The item width follows the new column count when the next holders are created.
        itemWidth = 0;
    }

    @Override
    public int getItemCount() {
        // Pads to a full last page: 10 items with 8 per page leave 2, so 10 + 6 = 16 cells; 0
        // items give 0.
        int remainCount = dataCount % (spanRow * spanColumn);
        if (remainCount == 0) {
            return dataCount;
        }
        return dataCount + (spanRow * spanColumn - remainCount);
    }

}
