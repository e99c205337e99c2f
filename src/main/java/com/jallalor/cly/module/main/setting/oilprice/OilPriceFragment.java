/*
 * Lets the user view recorded fuel prices and save a price for a chosen date. onViewCreated
 * prepares the list, sets the date, limits the price to two decimals and asks the presenter for
 * prices. showOilPrice caches the data in mOilPrice and draws it as a list or chart. The mode is
 * held in the enabled state of the two toggle icons, so toggling flips those flags and redraws
 * from the cache. The confirm menu item parses the price and saves it with the date text.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.OilPriceAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.SetOilPriceResult;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.OilPriceView;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

public class OilPriceFragment extends SpinnerFragment<IOilPriceContract.IPresenter> implements IOilPriceContract.IView {
    @BindView(R.id.imageView_set_oilprice_list)
    ImageView mImageViewList;
    @BindView(R.id.imageView_set_oilprice_curve)
    ImageView mImageViewChart;
    @BindView(R.id.textView_set_oilprice_date)
    TextView mTextViewDate;
    @BindView(R.id.linear_set_oilprice_datechoose)
    RelativeLayout mLayoutDatechoose;
    @BindView(R.id.listView_set_oilprice_histroy)
    ListView mListViewHistroy;
    @BindView(R.id.oilPriceView)
    OilPriceView mOilPriceView;
    @BindView(R.id.editText_set_oilprice_price)
    EditText mEditTextOilPrice;
    private OilPriceAdapter mAdapter;
    /**
     * Last data given to showOilPrice, possibly null. The list and chart toggles redraw from it
     * without a new request.
     */
    private OilPrice mOilPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_oilprice, null, false);
    }

    @Override
    public IOilPriceContract.IPresenter providerPresenter() {
        return new OilPricePresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in list mode, which a disabled list icon marks as current.
        mImageViewList.setEnabled(false);
        mImageViewChart.setEnabled(true);
        mTextViewDate.setText(DateUtils.getDate());
        mAdapter = new OilPriceAdapter(getContext());
        mListViewHistroy.setAdapter(mAdapter);


        // Keep at most two digits after the decimal point
        mEditTextOilPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // Example: for "12.345" the dot is at 2 and 6 - 2 - 1 = 3 digits follow, so
                // delete(5, 6) leaves "12.34". The deletion fires this watcher again, and that
                // pass finds two digits and stops.
                int i = s1.indexOf(".");
                // Both -1 (no dot) and 0 (a leading dot, as in ".123") return here, so text that
                // starts with a dot is not trimmed.
                if (i <= 0) {
                    return;
                }
                if (s1.length() - i - 1 > 2) {
                    s.delete(i + 3, s1.length());
                }
            }
        });


        // Requested last, once the adapter is attached, because the results are drawn into the
        // adapter or the chart.
        getIPresenter().getOilPrice();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.ok, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ok:
                String s = mEditTextOilPrice.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    // Text such as "." passes the empty check but fails to parse. It shows a
                    // message and nothing is saved.
                    try {
                        double d = Double.parseDouble(s);
                        // The date is sent as the displayed text, in whatever format DateUtils or
                        // the picker wrote.
                        getIPresenter().saveOilPrice(mTextViewDate.getText().toString(), d);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showToast(getResources().getString(R.string.net_network_set_null));
                    }
                } else {
                    showToast(getResources().getString(R.string.net_network_set_null));
                }
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    @Override
    public void showDatePicker() {
        // The picker opens at the date now shown and writes back only on confirm; that text is the
        // date later saved with the price.
        DialogUtils.showDateLastPickerTime(activity, mTextViewDate.getText().toString(), 0, new DateLastPicker.OnDatePickerBack() {
            @Override
            public void datePickerSure(String dates) {
                mTextViewDate.setText(dates);
            }
        });
    }

    @Override
    public void showOilPriceList(OilPrice oilPrice) {
        mListViewHistroy.setVisibility(View.VISIBLE);
        mOilPriceView.setVisibility(View.GONE);
        // A null result clears the list through setData(null) rather than leaving older rows.
        if (oilPrice != null) {
            mAdapter.setData(oilPrice.getPRICES());
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setData(null);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOilPriceChart(OilPrice oilPrice) {
        mListViewHistroy.setVisibility(View.GONE);
        mOilPriceView.setVisibility(View.VISIBLE);
        // Unlike the list, a null result leaves the chart's earlier data in place.
        if (oilPrice != null) {
            mOilPriceView.setData(oilPrice.getPRICES());
        }
    }

    @Override
    public void showOilPrice(OilPrice oilPrice) {
        mOilPrice = oilPrice;
        if (!mImageViewList.isEnabled()) {
            showOilPriceList(oilPrice);
        } else {
            showOilPriceChart(oilPrice);
        }
    }

    @Override
    public void setOilSuccess(SetOilPriceResult oilPrice) {
        Intent intent = new Intent();
        // The extra holds the raw field text, not the parsed double, such as "6.5". Result code 8
        // is set before finish so it reaches the starting activity.
        intent.putExtra("price", mEditTextOilPrice.getText().toString());
        getActivityF().setResult(8, intent);
        finish();
    }

    @Override
    public CharSequence getTitle() {
        return "燃料单价";
    }


    @OnClick({R.id.linear_set_oilprice_datechoose, R.id.imageView_set_oilprice_list, R.id.imageView_set_oilprice_curve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_set_oilprice_datechoose:
                showDatePicker();
                break;
            case R.id.imageView_set_oilprice_list:
                // Each toggle flips both icons so exactly one is enabled, then redraws from the
                // cached data.
                mImageViewList.setEnabled(false);
                mImageViewChart.setEnabled(true);
                showOilPriceList(mOilPrice);
                break;
            case R.id.imageView_set_oilprice_curve:
                mImageViewList.setEnabled(true);
                mImageViewChart.setEnabled(false);
                showOilPriceChart(mOilPrice);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so teardown does not fail if the chart field is already null when this runs
        // after the base teardown.
        if (mOilPriceView != null) {
            mOilPriceView.release();
        }
    }


    /**
     * Only calls the base finish, which setOilSuccess relies on after setting the result.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
