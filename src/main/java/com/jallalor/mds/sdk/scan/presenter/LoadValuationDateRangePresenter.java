/*
 * Loads the allowed registration-year range for a pid from the platform endpoint and turns it into
 * selectable year and month lists of ValuationLicenseDate. loadDateRange sends the request tied to
 * the owner's lifecycle. On success, handleResponse fills mYearList, mSelectedIndex and
 * mMouthList, then posts a message so the handler passes those three values to the callback; a
 * failure posts an error message instead. The other public methods move or clear the selection
 * flag within a list, find the selected entry, and rebuild the month list when another year is
 * picked.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.RspValuationVehicleYearRange;
import com.jallalor.mds.sdk.scan.bean.ValuationLicenseDate;
import com.jallalor.mds.sdk.scan.bean.ValuationVehicleYearRange;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class LoadValuationDateRangePresenter {

    /**
     * Relays posted messages to the callback: CALLBACK_FINISH passes the year list, the selected
     * year index and the month list as they stand when the message is handled, and CALLBACK_ERROR
     * passes the String carried in msg.obj. A null callback drops the message.
     */
    private static class DateHandler extends BaseHandler<LoadValuationDateRangePresenter> {

        private final LoadValuationDateRangePresenter mRef;

        public DateHandler(LoadValuationDateRangePresenter selectHomePagePresenter) {
            super(selectHomePagePresenter);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALLBACK_FINISH:
                    if (mRef.mCallback != null) {
                        mRef.mCallback.loadDateFinish(mRef.mYearList, mRef.mSelectedIndex, mRef.mMouthList);
                    }
                    break;
                case CALLBACK_ERROR:
                    String error = (String) msg.obj;
                    if (mRef.mCallback != null) {
                        mRef.mCallback.loadDateError(error);
                    }
                    break;
            }
        }
    }

    private Handler mHandler = new DateHandler(this);

    private static final int CALLBACK_FINISH = 0;
    private static final int CALLBACK_ERROR = 1;

    private static final String[] mouthArr = new String[]{"1", "2", "3", "4", "5", "6", "7",
            "8", "9", "10", "11", "12"};

    private List<ValuationLicenseDate> mYearList;
    private List<ValuationLicenseDate> mMouthList;

    private int mSelectedIndex;
    private int mSelectedYear;

    private ILoadValuationDateRangeCallback mCallback;

    public LoadValuationDateRangePresenter(ILoadValuationDateRangeCallback callback) {
        mCallback = callback;
    }

    /**
     * Both outcomes end in a handler message rather than a direct callback, and RxLife.as(owner)
     * ties the subscription to the owner's lifecycle. year and month are the values to preselect,
     * handed on to handleResponse.
     */
    public void loadDateRange(String pid, String year, String month, LifecycleOwner owner) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.valuation.vehicle.year.range")
                .add("pid", pid)
                .asObject(RspValuationVehicleYearRange.class)
                .as(RxLife.as(owner))
                .subscribe(
                        rsp -> {
                            handleResponse(year, month, rsp);
                        },
                        throwable -> {
                            callbackError("网络错误");
                        }
                );
    }

    private void callbackError(String error) {
        Message msg = mHandler.obtainMessage();
        msg.what = CALLBACK_ERROR;
        msg.obj = error;
        mHandler.sendMessage(msg);
    }

    private void handleResponse(String year, String month, RspValuationVehicleYearRange rsp) {
        if (rsp != null && rsp.isSuccess()) {
            ValuationVehicleYearRange data = rsp.getData();
            // An empty bound is treated as year 0 before the range is built.
            String max = TextUtils.isEmpty(data.getMaxRegYear()) ? "0" : data.getMaxRegYear();
            String min = TextUtils.isEmpty(data.getMinRegYear()) ? "0" : data.getMinRegYear();
            getDateList(Integer.parseInt(max), Integer.parseInt(min), year);
            // mSelectedYear is set only when the preselected year matched an entry, so with no
            // match the month list is built for the year left by an earlier call, which is 0 on
            // the first call.
            getMonth(month, mSelectedYear);
            mHandler.sendEmptyMessage(CALLBACK_FINISH);
        } else if (rsp != null) {
            callbackError("获取年份列表失败，请检查网络" + rsp.getResult());
        } else {
            callbackError("获取年份列表失败，请检查网络");
        }
    }

    private void getDateList(int max, int min, String currentYear) {
        mYearList = new ArrayList<>();
        // Widens the range so the preselected year always appears: max 2020, min 2015 and
        // currentYear "2012" give min 2012 and nine entries, from 2020 down to 2012.
        if (!TextUtils.isEmpty(currentYear) && Integer.parseInt(currentYear) < min) {
            min = Integer.parseInt(currentYear);
        }

        if (!TextUtils.isEmpty(currentYear) && Integer.parseInt(currentYear) > max) {
            max = Integer.parseInt(currentYear);
        }

        // The list runs from newest to oldest, so an entry's index is max - i; in the example
        // above, 2012 lands at index 8. With no match the index stays 0.
        mSelectedIndex = 0;
        for (int i = max; i >= min; i--) {
            String year = String.valueOf(i);
            ValuationLicenseDate date = new ValuationLicenseDate(year);
            boolean isSelected = TextUtils.equals(currentYear, year);
            date.setSelected(isSelected);
            if (isSelected) {
                mSelectedIndex = max - i;
                mSelectedYear = Integer.parseInt(year);
            }
            mYearList.add(date);
        }
    }

    /**
     * Rebuilds and stores mMouthList for the given year and also records that year. For the
     * current calendar year, months after the current month are left out, so in month 4 only 1 to
     * 4 are listed. month is matched as text against "1" to "12", so a zero-padded value like "03"
     * selects nothing.
     */
    public List<ValuationLicenseDate> getMonth(String month, int year) {
        mMouthList = new ArrayList<>();
        mSelectedYear = year;

        for (String s : mouthArr) {
            if (mSelectedYear == getCurrentYear()) {
                if (Integer.parseInt(s) > getCurrentMouth()) {
                    continue;
                }
            }
            ValuationLicenseDate date = new ValuationLicenseDate(s, TextUtils.equals(month, s));
            mMouthList.add(date);
        }
        return mMouthList;
    }

    /**
     * Marks only the entry at position as selected and clears all others, changing and returning
     * the same list. A position at or past the end leaves the list untouched, while a negative
     * position clears every entry.
     */
    public List<ValuationLicenseDate> refreshYearList(List<ValuationLicenseDate> dateList, int position) {
        if (dateList != null && dateList.size() > position) {
            for (int i = 0; i < dateList.size(); i++) {
                dateList.get(i).setSelected(i == position);
            }
        }
        return dateList;
    }

    /**
     * Applies the same selection rule as refreshYearList to a month list.
     */
    public List<ValuationLicenseDate> refreshMouthList(List<ValuationLicenseDate> dateList, int position) {
        if (dateList != null && dateList.size() > position) {
            for (int i = 0; i < dateList.size(); i++) {
                dateList.get(i).setSelected(i == position);
            }
        }
        return dateList;
    }

    /**
     * Clears the selection flag on every entry in place and returns the same list.
     */
    public List<ValuationLicenseDate> resetMouthList(List<ValuationLicenseDate> dateList) {
        if (dateList != null && dateList.size() > 0) {
            for (int i = 0; i < dateList.size(); i++) {
                dateList.get(i).setSelected(false);
            }
        }
        return dateList;
    }

    /**
     * Returns the first entry flagged selected, or null for a null, empty or unselected list.
     */
    public ValuationLicenseDate getSelectedYear(List<ValuationLicenseDate> dateList) {
        if (dateList != null && dateList.size() > 0) {
            for (ValuationLicenseDate date : dateList) {
                if (date.isSelected()) {
                    return date;
                }
            }
        }
        return null;
    }

    /**
     * Does the same lookup as getSelectedYear on a month list.
     */
    public ValuationLicenseDate getSelectedMouth(List<ValuationLicenseDate> dateList) {
        if (dateList != null && dateList.size() > 0) {
            for (ValuationLicenseDate date : dateList) {
                if (date.isSelected()) {
                    return date;
                }
            }
        }
        return null;
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int getCurrentMouth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added to give the range 1 to 12 that mouthArr
        // uses.
        return calendar.get(Calendar.MONTH) + 1;
    }
}
