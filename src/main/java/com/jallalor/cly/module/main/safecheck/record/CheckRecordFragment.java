/*
 * Shows a paged list of check records in a pull-to-refresh list, in one of two modes set before
 * the view is built. In RECORD mode an options menu enters edit mode, selects or clears all rows,
 * and deletes the checked rows after a confirm dialog. In PICK mode rows are single-choice, and a
 * confirm button sends the chosen record to the presenter. Requests go through the presenter, and
 * the IView methods refresh, load, delete, gotoCheckRecordDetail and finish receive the results.
 * The page field is shared by load-more and those methods, so the next offset stays in step with
 * the rows the adapter holds.
 */
package com.jallalor.cly.module.main.safecheck.record;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.BaseCheckRecordAdapter;
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;
import com.jallalor.ui.pullrefreshandload.view.PullableListView;

import java.util.List;

@Deprecated
public class CheckRecordFragment extends
		SpinnerFragment<ICheckRecordContract.IPresenter> implements
		ICheckRecordContract.IView, PullToRefreshLayout.OnRefreshListener {
	@BindView(R.id.layout_delete)
	LinearLayout mLayoutDelete;
	@BindView(R.id.listView)
	PullableListView mListView;
	@BindView(R.id.prl)
	PullToRefreshLayout mPrl;
	@BindView(R.id.layoutEmptyView)
	LinearLayout layoutEmptyView;

	private BaseCheckRecordAdapter mAdapter;
	private MenuItem mItemEdit;
	private MenuItem mItemSelect;
	private MenuItem mItemUnSelect;

	/**
	 * Zero-based index of the last page requested; the request offset is page * pageSize.
	 */
	private int page = 0;
	private int pageSize = 15;

	private RecordType mRecordType = RecordType.ALL;
	/**
	 * Read by getTitle, onCreateOptionsMenu and onViewCreated, so setViewModel must run before the
	 * view is created to take effect there.
	 */
	private ViewModel mViewModel = ViewModel.RECORD;
	/**
	 * Set only through setCallBack and may stay null; finish checks it before use.
	 */
	private CallBack mCallBack;
	/**
	 * Assigned only in PICK mode, and only the PICK branch of the check listener touches it.
	 */
	private Button mButtonChoose;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mvpfragment_checkrecord, null, false);
	}

	@Override
	public ICheckRecordContract.IPresenter providerPresenter() {
		return new CheckRecordPresenter(OkttpModel.getInstance());
	}

	@Override
	public CharSequence getTitle() {
		return mViewModel == ViewModel.RECORD ? "检测记录" : "故障报告列表";
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The menu items are inflated and assigned only in RECORD mode, so the show helpers, which
		// use them, must run only in that mode.
		if (mViewModel == ViewModel.RECORD) {
			inflater.inflate(R.menu.edit, menu);
			mItemEdit = menu.findItem(R.id.edit);
			mItemSelect = menu.findItem(R.id.selectall);
			mItemUnSelect = menu.findItem(R.id.unselect);
			showEdit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Entering edit mode shows select-all and the delete bar; the adapter's edit-mode listener
		// then updates the title and the pull gestures.
		case R.id.edit:
			mAdapter.setEdit(true);
			showSelect();
			break;
		case R.id.selectall:
			mAdapter.checkAll();
			showUnselect();
			break;
		case R.id.unselect:
			mAdapter.unCheckAll();
			showSelect();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * The three helpers are the menu's three states: idle (edit only), editing (select all) and
	 * all selected (unselect), with the delete bar shown in both editing states.
	 */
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
		if (mViewModel == ViewModel.RECORD) {
			// In RECORD edit mode, back leaves edit mode and consumes the event instead of
			// closing; the null check covers a back press before onViewCreated.
			if (mAdapter != null && mAdapter.isEdit()) {
				mAdapter.setEdit(false);
				showEdit();
				return true;
			}
		}
		return super.onBackPressed();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mAdapter = new BaseCheckRecordAdapter(getContext());
		mAdapter.setOnEditModeChangeListener(new EditAbleAdapter.OnEditModeChangeListener() {
			@Override
			public void onEditModeChange(
					EditAbleAdapter editAbleAdapter, boolean isEdit) {
				// While editing, the title shows the checked count and both pull gestures are off,
				// which keeps refresh and load-more from changing the list mid-selection; leaving
				// edit mode restores both.
				if (mViewModel == ViewModel.RECORD) {
					if (isEdit) {
						setTitle("已选中" + mAdapter.getCheckedDatas().size()
								+ "项");
						mListView.setPullDownAble(false);
						mListView.setPullUpAable(false);
					} else {
						setTitle(getTitle());
						mListView.setPullDownAble(true);
						mListView.setPullUpAable(true);
					}
				}
			}
		});
		mAdapter.setOnCheckedChangeListener(new EditAbleAdapter.OnCheckedChangeListener<CheckRecord>() {
			@Override
			public void onCheckChange(EditAbleAdapter adapter,
					int total, List<CheckRecord> checkeds) {
				// In RECORD mode the title follows the count only while editing; in PICK mode the
				// confirm button is enabled exactly when total > 0, e.g. total 1 enables it and 0
				// disables it.
				if (mViewModel == ViewModel.RECORD) {
					if (mAdapter.isEdit()) {
						setTitle("已选中" + total + "项");
					}
				} else {
					if (total > 0) {
						mButtonChoose.setEnabled(true);
					} else {
						mButtonChoose.setEnabled(false);
					}
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CheckRecord item = (CheckRecord) parent
						.getItemAtPosition(position);
				// Only RECORD edit mode toggles a row on tap; in PICK mode, where the adapter is
				// also in edit mode, and in idle RECORD mode a tap takes the detail path.
				if (mAdapter.isEdit() && mViewModel == ViewModel.RECORD) {
					if (mAdapter.isChecked(item)) {
						mAdapter.unCheck(item);
					} else {
						mAdapter.check(item);
					}
				} else {// 其他情况，跳转到检测记录详情
					getIPresenter().getFalutCodeAnalysisToDetail(item, "0", "");
				}

			}
		});

		// setEdit(true) runs before mButtonChoose is assigned; this is harmless because the
		// edit-mode listener acts only in RECORD mode.
		if (mViewModel == ViewModel.PICK) {
			mAdapter.setSingleChoose(true);
			mAdapter.setEdit(true);

			mButtonChoose = (Button) view.findViewById(R.id.btnYes);
			mButtonChoose.setVisibility(View.VISIBLE);
			mButtonChoose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<CheckRecord> datas = mAdapter.getCheckedDatas();
					if (datas.size() == 0) {
						showToast("请选择故障报告");
						return;
					}
					// Single-choice mode means the first checked record is the selection.
					CheckRecord item = datas.get(0);
					getIPresenter().getFalutCodeAnalysisAndReturn(item, "0", "");
				}
			});
			mButtonChoose.setEnabled(false);
		}

		mListView.setAdapter(mAdapter);

		mPrl.setLoadMoreResultDelay(0);
		mPrl.setRefreshResultDelay(0);
		mPrl.setOnRefreshListener(this);
		// Tapping the empty view reloads the first page.
		layoutEmptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page = 0;
				getRecord(page, pageSize);
			}
		});
		// Initial load of the first page.
		page = 0;
		getRecord(page, pageSize);
	}

	public RecordType getRecordType() {
		return mRecordType;
	}

	public void setRecordType(RecordType recordType) {
		this.mRecordType = recordType;
	}

	public ViewModel getViewModel() {
		return mViewModel;
	}

	public void setViewModel(ViewModel viewModel) {
		this.mViewModel = viewModel;
	}

	/**
	 * Maps the record type to a request, e.g. page 2 with pageSize 15 gives offset 30; ALL sends
	 * "1", CUSTOM sends "2", and FAULT uses the fault-record request, which takes no such
	 * argument.
	 */
	public void getRecord(int page, int pageSize) {
		if (mRecordType == RecordType.ALL) {
			getIPresenter().getRecord(page * pageSize, pageSize, "1");
		} else if (mRecordType == RecordType.CUSTOM) {
			getIPresenter().getRecord(page * pageSize, pageSize, "2");
		} else if (mRecordType == RecordType.FAULT) {
			getIPresenter().getFalutRecord(page * pageSize, pageSize);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BindUtils.handleResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Always asks for offset 0 but leaves page alone; page is reset only when refresh reports
		// success.
		getRecord(0, pageSize);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// The pre-increment moves page before the request, e.g. from 0 to 1, which asks for offset
		// 15; load rolls it back on failure.
		getRecord(++page, pageSize);
	}

	@Override
	public void refresh(boolean success, List<CheckRecord> results) {
		if (success) {
			// On success the rows are replaced and paging restarts from the first page; a failed
			// refresh keeps the old rows and page.
			page = 0;
			mAdapter.setDatas(results);
			mAdapter.notifyDataSetChanged();
			mPrl.refreshFinish(0);
		} else {
			mPrl.refreshFinish(1);
		}
		// A successful but empty result swaps in the empty view; otherwise the list is shown.
		if (success && mAdapter.getCount() == 0) {
			layoutEmptyView.setVisibility(View.VISIBLE);
			mPrl.setVisibility(View.GONE);
		} else {
			layoutEmptyView.setVisibility(View.GONE);
			mPrl.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void load(boolean success, List<CheckRecord> results) {
		if (success) {
			// A null or empty result counts as no more data, and page keeps its increment.
			if (results != null && results.size() > 0) {
				mAdapter.addData(results);
				mAdapter.notifyDataSetChanged();
				mPrl.loadmoreFinish(0);
			} else {
				// no more data
				mPrl.loadmoreFinish(6);
			}
		} else {
			// Undoes the increment from onLoadMore so the next load-more asks for the same offset
			// again.
			page--;
			mPrl.loadmoreFinish(1);
		}
	}

	@Override
	public void delete(List<CheckRecord> results) {
		mAdapter.removeAll(results);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void gotoCheckRecordDetail(CheckRecord results) {
		CheckRecordDetailFragment fragment = new CheckRecordDetailFragment();
		Bundle bundle = new Bundle();
		// The detail fragment reads the record from its arguments under this key.
		bundle.putSerializable("record", results);
		fragment.setArguments(bundle);
		pushView(fragment, null);
	}

	@Override
	public void finish(CheckRecord result) {
		// The fragment closes first, then the result goes to the callback if one is set.
		finish();
		if (mCallBack != null) {
			mCallBack.onChoose(result);
		}
	}

	@OnClick(R.id.layout_delete)
	public void onViewClicked() {
		// With nothing checked, a toast is shown instead of the dialog.
		if (mAdapter.getCheckedDatas().size() > 0) {
			DialogUtils.showDeletePromptDialog(getContext(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only the positive button deletes; any other button just dismisses.
							if (which != DialogInterface.BUTTON_POSITIVE) {
								dialog.dismiss();
								return;
							}
							dialog.dismiss();
							// The checked rows are read when the user confirms, not when the
							// dialog opened.
							getIPresenter().deleteRecord(
									mAdapter.getCheckedDatas());
						}
					});
		}else{
			showToast(getResources().getString(R.string.upspeed_delete_report));
		}
	}

	public CallBack getCallBack() {
		return mCallBack;
	}

	public void setCallBack(CallBack callBack) {
		this.mCallBack = callBack;
	}

	public enum RecordType {
		ALL, CUSTOM, FAULT
	}

	public enum ViewModel {
		RECORD, PICK
	}

	public interface CallBack {
		void onChoose(CheckRecord result);
	}

}
