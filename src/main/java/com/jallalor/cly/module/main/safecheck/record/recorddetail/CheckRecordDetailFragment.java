/*
 * Builds the check report view in code rather than from a layout: a ScrollView wraps one vertical
 * LinearLayout, and onViewCreated fills it with a heading of check time and fault system count,
 * one text block per faulty system listing each fault code with its analysis, and a line for each
 * system whose DTC count is zero. The same fault text is gathered into a remark string. A bidding
 * button appears only when the "ShowBidding" argument is true and there is at least one faulty
 * system, and it passes the remark and the record to BiddingPushActivity.
 */
package com.jallalor.cly.module.main.safecheck.record.recorddetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.util.List;

/**
 * The report of one check record (argument "record"): time and fault count, each faulty system with
 * its analysed fault codes, then the systems without faults. With "ShowBidding" a button starts a
 * repair bidding carrying the faults.
 */
public class CheckRecordDetailFragment extends BaseFragment<IBasePresenter> {
    /**
     * Request code handed to BiddingPushActivity.launch when the bidding button is pressed.
     */
    static final int REQ_BIDDING = 1;

    @Override
    public IBasePresenter providerPresenter() {
        // No presenter is used; the page only renders the record taken from its arguments.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return "检测报告";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ScrollView holds a single direct child, so every row goes into this one LinearLayout,
        // which onViewCreated reaches as child 0 of the returned view.
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments or no "record", the method returns early and the page stays empty
        // rather than failing.
        final CheckRecord record = args == null ? null : (CheckRecord) args.getSerializable("record");
        if (record == null) {
            return;
        }
        // Relies on onCreateView having returned the ScrollView whose only child is the
        // LinearLayout.
        LinearLayout content = (LinearLayout) ((ViewGroup) view).getChildAt(0);
        // faults.size() is called with no null check, so getFaultSystems must return a list,
        // possibly empty, for the heading to build.
        List<SystemBean> faults = record.getFaultSystems();
        addText(content, "检测时间：" + record.getTIME() + "\n故障系统：" + faults.size() + "个");
        final StringBuilder remark = new StringBuilder();
        for (SystemBean system : faults) {
            StringBuilder text = new StringBuilder("故障系统：" + system.getSYSTEMNAME());
            if (system.getFalutcodeTranslations() != null) {
                for (FaultcodeTranslation translation : system.getFalutcodeTranslations()) {
                    text.append("\n故障码：").append(translation.getFAULTCODE())
                            .append("\n故障解析：").append(translation.getTEXT().replace("\\n", "\n"));
                }
            }
            addText(content, text.toString());
            // Every system block is appended followed by a newline; two faulty systems give two
            // blocks separated by line breaks. The click handler reads this later, which is why
            // remark is final.
            remark.append(text).append("\n");
        }
        if (record.getSYSTEMS() != null) {
            for (SystemBean system : record.getSYSTEMS()) {
                // Only systems reporting zero DTCs are listed as normal here; faulty systems were
                // already written from getFaultSystems.
                if (system.getDTCCOUNT() == 0) {
                    addText(content, system.getSYSTEMNAME() + "：正常");
                }
            }
        }
        // args cannot be null here, because a null args returned earlier; getBoolean gives false
        // for a missing key, so the button needs both the flag and at least one faulty system.
        if (args.getBoolean("ShowBidding") && !faults.isEmpty()) {
            Button bidding = new Button(getContext());
            bidding.setText(R.string.bid_repair);
            bidding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectTypeBean type = new SelectTypeBean();
                    type.setTypeName(getString(R.string.bid_repair), getActivity());
                    BiddingPushActivity.launch(getActivity(), type, REQ_BIDDING, remark.toString(), record);
                }
            });
            content.addView(bidding);
        }
    }

    private void addText(LinearLayout content, String text) {
        TextView textView = new TextView(getContext());
        // 12dp converted to pixels, e.g. 36 px at density 3.0; the bottom padding is zero, so
        // stacked blocks are spaced only by each block's top padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, 0);
        textView.setText(text);
        content.addView(textView);
    }
}
