/*
 * Shows the full safety-check page: on view creation it asks the presenter for the state of check
 * type "0" so the last-check date can be displayed, and the start button opens a warning dialog
 * whose positive choice asks the presenter to start a full check. The presenter calls back through
 * the view methods here to show the date, tips, the in-progress page or the loading page. A menu
 * item opens the check record once the bound vehicle passes BindUtils.assertNewSn.
 */
package com.jallalor.cly.module.main.safecheck.all;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.module.main.safecheck.all.loading.CheckLoadingFragment;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.DialogUtils;

public class AllCheckFragment extends BaseFragment<IAllCheckContract.IPresenter> implements IAllCheckContract.IView {
    @BindView(R.id.textView_check_total_date)
    TextView mTextViewDate;
    @BindView(R.id.imageView_check_total)
    Button mButtonStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_checkall, null, false);
    }

    @Override
    public IAllCheckContract.IPresenter providerPresenter() {
        return new AllCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the date label; the result arrives later through showCheckDate.
        getIPresenter().getCheckState("0");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.safecheckrecord, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items go to the superclass; the record item is handled here and reported as
        // consumed.
        if (item.getItemId() != R.id.checkrecord) {
            return super.onOptionsItemSelected(item);
        } else {
            gotoCheckRecord();
        }
        return true;
    }

    @OnClick(R.id.imageView_check_total)
    public void onViewClicked() {
        DialogUtils.showCheckWarning(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts the request; any other button does nothing here.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    getIPresenter().requestCheckAll();
                }
            }
        });

    }

    @Override
    public void showCheckDate(String date) {
        mTextViewDate.setText(date);
    }


    @Override
    public void gotoCheckRecord() {
        BindUtils.assertNewSn(this, SharedFileUtils.getVehicleMessage(), true, new BindUtils.OnAssertSuccessListener() {
            @Override
            public void onAssertSuccess() {
                // Vehicle info is read again here; when none is stored the report page gets an
                // empty VIN.
                String vin = SharedFileUtils.getVehicleMessage() != null ? SharedFileUtils.getVehicleMessage().getVin() : "";
                FaultReportActivity.launch(getActivity(), 0, vin, "检测记录");
            }
        });
    }

    @Override
    public void showTipDialog(String message) {
        DialogUtils.showTip(getContext(), message, "知道了", null);
    }

    @Override
    public boolean onBackPressed() {
        // While a progress dialog is shown, back only dismisses it and is reported as handled.
        if (isProgressDialogShown()) {
            dismissProgressDialog();
            return true;
        } else {
            return super.onBackPressed();
        }
    }


    @Override
    public void gotoAllChecking() {
        // Each call pushes a fresh fragment onto the navigation stack.
        pushView(new AllCheckingFragment(), null);
    }

    @Override
    public void gotoLoading() {
        pushView(new CheckLoadingFragment(), null);
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }


}
