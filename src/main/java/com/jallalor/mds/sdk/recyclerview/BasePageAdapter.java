package com.jallalor.mds.sdk.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base that wires a horizontally paged grid together. The constructor builds a
 * PageRecyclerViewAdapter, passing itself as the IPageViewHolder so that view creation and binding
 * come back to the subclass's abstract methods. It also builds a PageGridLayoutManager with one
 * span per row. Page count is fixed at construction. Click callbacks from items are translated
 * from layout position to data position before reaching onItemEventListener.
 */
public abstract class BasePageAdapter implements IPageViewHolder , BaseRecyclerViewAdapter.OnItemEventListener{
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected PageRecyclerViewAdapter pageRecyclerViewAdapter;
    protected GridLayoutManager gridLayoutManager;
    protected int dataCount;
    protected int spanRow;
    protected int spanColumn;
    protected int pageMargin;
    /**
     * Computed only in the constructor; later changes to dataCount, spanRow or spanColumn do not
     * update it.
     */
    protected int totalPage;
    protected int itemViewLayoutResId;
    /**
     * Receives data positions, not adapter positions; clicks are dropped while it is null.
     */
    protected BaseRecyclerViewAdapter.OnItemEventListener onItemEventListener;

    public BasePageAdapter(Context context, int dataCount, int rowNumber, int columnNumber, int pageMargin, int itemLayoutResId) {
        mContext = context;
        this.itemViewLayoutResId = itemLayoutResId;
        this.dataCount = dataCount;
        this.spanRow = rowNumber;
        this.spanColumn = columnNumber;
        this.pageMargin = pageMargin;
        mInflater = LayoutInflater.from(context);
        pageRecyclerViewAdapter = new PageRecyclerViewAdapter(mContext, dataCount, rowNumber, columnNumber, pageMargin, this);
        // In a horizontal grid each span is a row, so cells fill top to bottom, column by column;
        // this is why click and bind positions are remapped.
        gridLayoutManager = new PageGridLayoutManager(context,
                rowNumber,
                GridLayoutManager.HORIZONTAL,
                false);
        // Must run after dataCount, spanRow and spanColumn are assigned, since it divides by their
        // product.
        totalPage = computeTotalPage();
    }

    public PageRecyclerViewAdapter getPageRecyclerViewAdapter(){
        return pageRecyclerViewAdapter;
    }

    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    public int getSpanRow(){
        return spanRow;
    }

    public int getSpanColumn(){
        return spanColumn;
    }

    public int getPageMargin(){
        return pageMargin;
    }

    /**
     * Rounds up to whole pages: 10 items on a 2 by 4 page give 10 / 8 = 1 plus one for the
     * remainder 2, so 2 pages; a zero row or column count divides by zero.
     */
    private int computeTotalPage() {
        int totalPage = dataCount / (spanRow * spanColumn);
        if (dataCount % (spanRow * spanColumn) > 0) {
            totalPage += 1;
        }
        return totalPage;
    }
    public int getTotalPage(){
        return totalPage;
    }

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onItemClick(View view, int position) {
        if (onItemEventListener != null) {
            // With 2 rows and 4 columns, layout position 3 maps to data position 5.
            int realPosition = pageRecyclerViewAdapter.changeHorizonTalToVerticalPosition(position);
            onItemEventListener.onItemClick(view, realPosition);
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        if (onItemEventListener != null) {
            int realPosition = pageRecyclerViewAdapter.changeHorizonTalToVerticalPosition(position);
            onItemEventListener.onItemLongClick(view, realPosition);
        }
        // Always reports the long click as not consumed, whatever the listener does.
        return false;
    }
}
