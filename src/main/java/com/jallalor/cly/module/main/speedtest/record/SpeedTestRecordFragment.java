/*
 * Lists saved speed-test records page by page, with pull-to-refresh, load-more and an edit mode
 * for deleting several records at once. The presenter loads the data and answers through refresh,
 * load, delete and gotoSpeedTestReport. page and pageSize turn a page number into the offset
 * passed to getSpeedTestRecord. Edit mode lives in the adapter: menu items switch it on and select
 * or clear all, the title shows the checked count, and a back press leaves edit mode. Tapping a
 * row outside edit mode asks the presenter for that record's detail, which comes back as a report
 * opened in SpeedTestReportFragment.
 */
package com.jallalor.cly.module.main.speedtest.record;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.adapter.SpeedTestRecordAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.bean.JBTSpeedTestReport;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.speedtest.report.SpeedTestReportFragment;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.util.HashMap;
import java.util.List;

public class SpeedTestRecordFragment extends SpinnerFragment<ISpeedTestRecordContract.IPresenter>
    implements ISpeedTestRecordContract.IView, PullToRefreshLayout.OnRefreshListener {
  @BindView(R.id.linear_upspeed_delete)
  LinearLayout mLayoutDelete;
  @BindView(R.id.prl)
  PullToRefreshLayout mPrl;
  @BindView(R.id.listView)
  PullableListView    mListView;
  /**
   * These menu items are set in onCreateOptionsMenu. showEdit, showSelect and showUnselect use
   * them, so those methods must not run before the menu exists.
   */
  private MenuItem             mItemEdit;
  private MenuItem             mItemSelect;
  private MenuItem             mItemUnSelect;
  private SpeedTestRecordAdapter mAdapter;

  /**
   * page counts loaded pages from 0, and the requested offset is page * pageSize. For example,
   * page 2 asks for 15 records starting at offset 30.
   */
  private int page     = 0;
  private int pageSize = 15;

  @Override
  public ISpeedTestRecordContract.IPresenter providerPresenter() {
    return new SpeedTestRecordPresenter(OkttpModel.getInstance());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.mvpfragment_speedtest_record, null, false);
  }

  @Override
  public CharSequence getTitle() {
    return getResources().getString(R.string.title_upspeed_record);
  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.edit, menu);
    mItemEdit = menu.findItem(R.id.edit);
    mItemSelect = menu.findItem(R.id.selectall);
    mItemUnSelect = menu.findItem(R.id.unselect);
    // The menu starts in its non-edit state: only Edit is visible and the delete bar is hidden.
    showEdit();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mAdapter = new SpeedTestRecordAdapter(getContext());
    mAdapter.setOnEditModeChangeListener(new EditAbleAdapter.OnEditModeChangeListener() {
      @Override
      public void onEditModeChange(EditAbleAdapter adapter, boolean isEdit) {
        // In edit mode the title shows the checked count and pull-down refresh is turned off.
        // Leaving edit mode restores the normal title and turns pull-down back on.
        if (isEdit) {
          setTitle("已选中" + mAdapter.getCheckedDatas().size() + "项");
          mListView.setPullDownAble(false);
        } else {
          setTitle(getTitle());
          mListView.setPullDownAble(true);
        }
      }
    });
    mAdapter.setOnCheckedChangeListener(new EditAbleAdapter.OnCheckedChangeListener<SpeedTestRecord.RESULTSBean>() {

      @Override
      public void onCheckChange(EditAbleAdapter adapter, int count, List<SpeedTestRecord.RESULTSBean> checkedDatas) {
        // Count changes update the title only while edit mode is on.
        if (mAdapter.isEdit()) {
          setTitle("已选中" + count + "项");
        }
      }
    });
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpeedTestRecord.RESULTSBean item = (SpeedTestRecord.RESULTSBean) parent.getItemAtPosition(position);
        // In edit mode a tap toggles the row's check state; otherwise it asks the presenter for
        // the record's detail.
        if (mAdapter.isEdit()) {
          if (mAdapter.isChecked(item)) {
            mAdapter.unCheck(item);
          } else {
            mAdapter.check(item);
          }
        } else {
          getIPresenter().getSpeedTestRecordDetail(item);
        }
      }
    });
    mListView.setAdapter(mAdapter);
    mPrl.setLoadMoreResultDelay(0L);
    mPrl.setRefreshResultDelay(0L);
    mPrl.setOnRefreshListener(this);

    // Paging is reset here, and the first request asks for offset 0 with pageSize records.
    page = 0;
    getIPresenter().getSpeedTestRecord(page * pageSize, pageSize);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Each branch changes the adapter first and then shows the menu for the next step. Edit
      // leads to Select all, Select all leads to Unselect, and Unselect leads back to Select all,
      // with the delete bar visible in all three.
      case R.id.edit:
        mAdapter.setEdit(true);
        showSelect();
        return true;
      case R.id.selectall:
        mAdapter.checkAll();
        showUnselect();
        return true;
      case R.id.unselect:
        mAdapter.unCheckAll();
        showSelect();
        return true;
      default:
    }
    return super.onOptionsItemSelected(item);
  }

  private void showEdit() {
    mItemEdit.setVisible(true);
    mItemSelect.setVisible(false);
    mItemUnSelect.setVisible(false);
    mLayoutDelete.setVisibility(View.GONE);
  }

  private void showSelect() {
    mItemEdit.setVisible(false);
    mItemSelect.setVisible(true);
    mItemUnSelect.setVisible(false);
    mLayoutDelete.setVisibility(View.VISIBLE);
  }

  private void showUnselect() {
    mItemEdit.setVisible(false);
    mItemSelect.setVisible(false);
    mItemUnSelect.setVisible(true);
    mLayoutDelete.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onBackPressed() {
    // mAdapter is null until onViewCreated has run, hence the check. In edit mode, back only
    // leaves edit mode and consumes the press by returning true.
    if (mAdapter != null && mAdapter.isEdit()) {
      mAdapter.setEdit(false);
      showEdit();
      return true;
    }
    return super.onBackPressed();
  }

  @OnClick(R.id.linear_upspeed_delete)
  public void onViewClicked() {
    // With nothing checked, only a toast is shown. Otherwise deletion waits for the dialog's
    // positive button, and the checked list is read again at that moment.
    if (mAdapter.getCheckedDatas().size() > 0) {
      DialogUtils.showDeletePromptDialog(getContext(), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            getIPresenter().deleteSpeedTestRecord(mAdapter.getCheckedDatas());
          } else {
            dialog.dismiss();
          }
        }
      });
    } else {
      showToast(getResources().getString(R.string.upspeed_delete_report));
    }
  }

  @Override
  public void refresh(boolean success, List<SpeedTestRecord.RESULTSBean> datas) {
    // A successful refresh replaces the whole list and resets page to 0. A failed one ends the
    // refresh with result 1 and leaves the list unchanged.
    if (success) {
      page = 0;
      mAdapter.setDatas(datas);
      mAdapter.notifyDataSetChanged();
      mPrl.refreshFinish(0);
    } else {
      mPrl.refreshFinish(1);
    }
  }

  @Override
  public void load(boolean success, List<SpeedTestRecord.RESULTSBean> datas) {
    if (success) {
      // A non-empty page is appended to the list. A null or empty page ends load-more with 6 and
      // keeps page as it is.
      if (datas != null && datas.size() > 0) {
        mAdapter.addData(datas);
        mAdapter.notifyDataSetChanged();
        mPrl.loadmoreFinish(0);
      } else {
        mPrl.loadmoreFinish(6);
      }
    } else {
      // Stepping page back undoes the increment from onLoadMore, so the next attempt asks for the
      // same offset again.
      page--;
      mPrl.loadmoreFinish(1);
    }
  }

  @Override
  public void delete(List<SpeedTestRecord.RESULTSBean> checkedDatas) {
    // Only the adapter's data changes here; edit mode and the menu stay as they are.
    mAdapter.removeAll(checkedDatas);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    // A refresh always asks for offset 0, while page itself is reset only when refresh reports
    // success.
    getIPresenter().getSpeedTestRecord(0, pageSize);
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    // page is advanced before the request, so with pageSize 15 the first load-more from page 0
    // asks for offset 15.
    page++;
    getIPresenter().getSpeedTestRecord(page * pageSize, pageSize);
  }

  @Override
  public void gotoSpeedTestReport(JBTSpeedTestReport report) {
    HashMap<String, Object> map = new HashMap<>();
    // The report is handed to the next page in the map under the key "report".
    map.put("report", report);
    pushView(new SpeedTestReportFragment(), map);
  }
}
