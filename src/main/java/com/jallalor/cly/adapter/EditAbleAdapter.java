/*
 * Base for list adapters that hold a list of items, a separate list of checked items, an edit flag
 * and an optional single-choice mode. Subclasses render the rows and call check and unCheck. Each
 * of those, like checkAll, unCheckAll and unInvertCheck, refreshes the list and then passes the
 * new count and the live checked list to the registered listener. Membership uses equals through
 * contains and remove, so equal items count as one.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EditAbleAdapter<T> extends BaseAdapter {

    private List<T> mDatas = new ArrayList<>();

    /**
     * Kept apart from mDatas; removeAll drops removed items from it, while setDatas and clearData
     * empty it.
     */
    private ArrayList<T> mCheckedDatas = new ArrayList<>();

    private boolean mEdit = false;

    private OnEditModeChangeListener mOnEditModeChangeListener;

    private OnCheckedChangeListener<T> mOnCheckedChangeListener;

    private boolean mSingleChoose = false;



    public interface OnEditModeChangeListener {
        void onEditModeChange(EditAbleAdapter adapter, boolean isEdit);
    }


    public interface OnCheckedChangeListener<T> {
        void onCheckChange(EditAbleAdapter adapter, int checkedCount, List<T> checkedDatas);
    }


    public EditAbleAdapter(Context context) {
        this.mContext = context;
    }


    public int getCheckedCount() {
        return getCheckedDatas() != null ?getCheckedDatas().size():0;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context mContext;


    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }


    /**
     * Replacing the data also clears the selection, but unlike clearData it neither refreshes the
     * list nor notifies the listener, so callers must call notifyDataSetChanged themselves.
     */
    public void setDatas(List<T> datas) {

        this.mDatas.clear();
        this.mCheckedDatas.clear();
        if (null != datas) {
            this.mDatas.addAll(datas);
        }
    }

    public void clearData() {
        mDatas.clear();
        mCheckedDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends without refreshing; the caller has to call notifyDataSetChanged.
     */
    public void addData(List<T> datas) {
        if (null != datas) {
            mDatas.addAll(datas);
        }
    }

    public void removeAll(List<T> datas) {
        if(null != datas){
            mDatas.removeAll(datas);
            int count = mCheckedDatas.size();
            mCheckedDatas.removeAll(datas);
            // The listener hears of the change only when some checked items were removed, and the
            // list is not refreshed here.
            if(count != mCheckedDatas.size()
                    && null != mOnCheckedChangeListener){
                mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
            }
        }
    }
    public List<T> getDatas() {
        return mDatas;
    }

    public void check(T data) {
        // In single-choice mode the earlier choice is dropped first, so with A checked, check(B)
        // leaves only B.
        if (mSingleChoose) {
            mCheckedDatas.clear();
        }
        // The contains test keeps an item from being listed twice when it is checked again.
        if(!mCheckedDatas.contains(data)){
            mCheckedDatas.add(data);
        }
        notifyDataSetChanged();
        if (null != mOnCheckedChangeListener) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }


    public void unCheckAll() {

        mCheckedDatas.clear();
        notifyDataSetChanged();

        if (null != mOnCheckedChangeListener) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    /**
     * Inverts the selection: with items A, B and C and only A checked, the result is B and C. An
     * empty list returns at once, with no refresh or callback.
     */
    public void unInvertCheck() {
        if (mDatas == null || mDatas.size() == 0) return;

        List<T> list = new ArrayList<>();
        for(int i = 0; i < mDatas.size(); i++){
            if(!mCheckedDatas.contains(mDatas.get(i))){
                list.add(mDatas.get(i));
            }
        }
        mCheckedDatas.clear();
        mCheckedDatas.addAll(list);
        notifyDataSetChanged();

        if (null != mOnCheckedChangeListener) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }
    public boolean isChecked(T data) {
        return mCheckedDatas.contains(data);
    }

    public void checkAll() {
        // Selecting all is ignored in single-choice mode, with no refresh or callback.
        if (mSingleChoose) return;
        mCheckedDatas.clear();
        mCheckedDatas.addAll(mDatas);
        notifyDataSetChanged();

        if (null != mOnCheckedChangeListener) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    public void unCheck(T data) {

        mCheckedDatas.remove(data);
        notifyDataSetChanged();
        if (null != mOnCheckedChangeListener) {
            mOnCheckedChangeListener.onCheckChange(this, mCheckedDatas.size(), mCheckedDatas);
        }
    }

    /**
     * Returns the live list, not a copy, so changing it bypasses both the refresh and the
     * callback.
     */
    public ArrayList<T> getCheckedDatas() {
        return mCheckedDatas;
    }

    public boolean isEdit() {
        return mEdit;
    }

    public void setEdit(boolean edit) {
        this.mEdit = edit;
        notifyDataSetChanged();
        if (null != mOnEditModeChangeListener) {
            mOnEditModeChangeListener.onEditModeChange(this, mEdit);
        }
    }

    public OnEditModeChangeListener getOnEditModeChangeListener() {
        return mOnEditModeChangeListener;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener onEditModeChangeListener) {
        this.mOnEditModeChangeListener = onEditModeChangeListener;
    }

    public OnCheckedChangeListener<T> getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener<T> onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public boolean isSingleChoose() {
        return mSingleChoose;
    }

    public void setSingleChoose(boolean singleChoose) {
        this.mSingleChoose = singleChoose;
    }


}
