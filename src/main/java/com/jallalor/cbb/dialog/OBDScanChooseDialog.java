/*
 * Shows the fuel types from GetObdFuelTypeInfo as a single-choice list with a sure button under
 * it. Clicking a row moves the checked flag onto that row's FuelTypeInfo and redraws the list. The
 * sure button reads those flags back and sends the first checked entry to the callback. The
 * callback has to be set before the user taps sure.
 */
package com.jallalor.cbb.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.cbb.adapter.ObdScanAdapter;
import com.jallalor.mds.sdk.model.GetObdFuelTypeInfo;
import com.jallalor.mds.sdk.scan.bean.FuelTypeInfo;

import java.util.List;

/**
 * Lets the user pick the fuel type for an OBD-only scan (ObdScanAdapter rows); the sure button hands the checked
 * type back as a Bundle with "code", "name", "fuelType" and "vin".
 */
public class OBDScanChooseDialog extends ScanBaseDialogFragment {
    private OBDChooseScanCallBack mCallBack;

    public interface OBDChooseScanCallBack {
        void callBackChooseOBDScan(Bundle bundle);
    }

    public void setObdChooseScanCallBack(OBDChooseScanCallBack callBack) {
        // While no callback is set, the sure button does nothing.
        mCallBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // The list is fetched again each time the view is created. The checked state lives on
        // these FuelTypeInfo objects, and the row clicks and the sure button share it.
        final List<FuelTypeInfo> list = new GetObdFuelTypeInfo().getFuelTypeInfoList(null);
        final ObdScanAdapter adapter = new ObdScanAdapter(mContext, list, R.layout.item_obd_scan_choose);
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setItemEventListener(new ObdScanAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Checks the clicked row and unchecks all others, so at most one entry is checked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(i == position);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // A height of 0 with weight 1 lets the list take the space left over, which keeps the
        // button visible below it.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button sure = new Button(mContext);
        sure.setText(R.string.cbb_sure);
        sure.setOnClickListener(v -> {
            for (FuelTypeInfo info : list) {
                // If nothing is checked or no callback is set, the tap has no effect. This handler
                // does not close the dialog.
                if (info.isChecked() && mCallBack != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", info.getCode());
                    bundle.putString("name", info.getName());
                    bundle.putString("fuelType", info.getFuelType());
                    bundle.putString("vin", info.getVin());
                    mCallBack.callBackChooseOBDScan(bundle);
                    // Stops after the first checked entry, so the callback is called at most once
                    // per tap.
                    return;
                }
            }
        });
        root.addView(sure);
        return root;
    }
}
