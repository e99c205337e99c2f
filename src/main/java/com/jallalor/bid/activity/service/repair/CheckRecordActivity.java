/*
 * Lets the user pick a fault check record and hands it back to the fragment that opened this
 * screen. launch starts the activity for a result with REQUEST_CODE. initView sets the layout, the
 * navigation container and its slide animations. initData pushes a CheckRecordFragment in FAULT
 * type and PICK mode. When a record is chosen, it is stored globally under REPORT_VAL, RESULT_OK
 * is set and the screen finishes, so the caller reads the record from GuiglobalService rather than
 * from a result Intent.
 */
package com.jallalor.bid.activity.service.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.utils.GuiglobalService;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.sdk.bean.report.CheckRecord;

public class CheckRecordActivity extends BaseWashActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    public final static int REQUEST_CODE = 10011;
    public static final String REPORT_VAL = "reportVal";

    /**
     * Results come back to this fragment's onActivityResult with request code 10011.
     */
    public static void launch(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CheckRecordActivity.class), REQUEST_CODE);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_price_repair);
        // Fragments pushed with pushFragment are placed in the R.id.fl_main container.
        setNavigationLayout(R.id.fl_main);
        setNavigationCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ButterKnife.bind(this);
        tvTitle.setText("发起竞价");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {


        CheckRecordFragment checkRecordFragment = new CheckRecordFragment();
        checkRecordFragment.setRecordType(CheckRecordFragment.RecordType.FAULT);
        checkRecordFragment.setViewModel(CheckRecordFragment.ViewModel.PICK);
        checkRecordFragment.setCallBack(new CheckRecordFragment.CallBack() {

            @Override
            public void onChoose(CheckRecord checkRecord) {
                // The chosen record is stored before finishing, so it is already available when
                // the caller sees RESULT_OK.
                GuiglobalService.setGlobalGuiService(REPORT_VAL, checkRecord);
                setResult(RESULT_OK);
                finish();
            }
        });

        pushFragment(checkRecordFragment, null);


    }


    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // Goes through the activity's normal back handling rather than calling finish directly.
        onBackPressed();
    }



}
