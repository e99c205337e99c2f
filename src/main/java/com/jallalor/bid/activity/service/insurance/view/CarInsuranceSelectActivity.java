/*
 * Multi-choice list of every insurance item for a bid. The item list is fetched on create, and
 * rows are checked from the caller's earlier choice plus every required item. The confirm button
 * returns the picked items to the launching fragment. The items list and the ListView rows share
 * indices, so each index maps a checked row back to its item.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.appui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Picks the insurance items of a bid (ims.carInsurance.getAllInsuranceItems). Required items are always
 * picked. The result (RESULT_OK, request 1009) carries "insuranceSelect", the picked items as the JSON list of
 * CarInsuranceItemsParams that the forms send as "items", and "insuranceSelectDesc", their names joined by "、";
 * the items already chosen come in the same form.
 */
public class CarInsuranceSelectActivity extends BaseActivity {
    /**
     * The result arrives in the launching fragment's onActivityResult under this code.
     */
    public static final int REQUEST_CODE = 1009;
    /**
     * One key serves both the incoming earlier choice and the outgoing JSON result.
     */
    private static final String SELECTED = "insuranceSelect";
    private ListView listView;
    private final List<GetAllInsuranceItemsResponse.DataBean> items = new ArrayList<>();

    /**
     * Starting from the fragment, not its activity, routes the result back to that fragment.
     */
    public static void launch(Fragment fragment, String selected) {
        Intent intent = new Intent(fragment.getContext(), CarInsuranceSelectActivity.class);
        intent.putExtra(SELECTED, selected);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button sure = new Button(this);
        sure.setText("确定");
        sure.setOnClickListener(v -> finishWithSelection());
        // Height 0 with weight 1 lets the list take all the space above the confirm button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(sure);
        setContentView(root);
        setTitle("选择险种");
    }

    @Override
    protected void initData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.carInsurance.getAllInsuranceItems");
        new InsuranceModule(lifecycleSubject).getAllInsuranceItems(map, new ModelCallBack<GetAllInsuranceItemsResponse>() {
            @Override
            public void onSuccess(GetAllInsuranceItemsResponse response) {
                showItems(response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                showToast(msg);
            }
        });
    }

    private void showItems(List<GetAllInsuranceItemsResponse.DataBean> data) {
        items.clear();
        if (data != null) items.addAll(data);
        List<String> names = new ArrayList<>();
        for (GetAllInsuranceItemsResponse.DataBean item : items) names.add(item.getName());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // String.valueOf turns a missing extra into the text null, so with no earlier choice only
        // required items get checked.
        String selected = String.valueOf(getIntent().getStringExtra(SELECTED));
        for (int i = 0; i < items.size(); i++) {
            // The search includes the quotes around the id, so id 3 matches "itemId":"3" but not
            // "itemId":"13". The match relies on itemId being written as a quoted string in that
            // JSON.
            listView.setItemChecked(i, items.get(i).getRequired() == 1 || selected.contains("\"itemId\":\"" + items.get(i).getId() + "\""));
        }
    }

    private void finishWithSelection() {
        List<CarInsuranceItemsParams> picked = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // A required item is added even when its row is unchecked, so unchecking it in the
            // list has no effect on the result.
            if (!listView.isItemChecked(i) && items.get(i).getRequired() != 1) continue;
            CarInsuranceItemsParams params = new CarInsuranceItemsParams();
            params.setItemId(items.get(i).getId());
            params.setItemName(items.get(i).getName());
            picked.add(params);
            // Names join in list order: a checked A followed by a required B gives A、B.
            names.append(names.length() > 0 ? "、" : "").append(items.get(i).getName());
        }
        // With nothing picked, the screen stays open and shows a hint instead of returning.
        if (picked.isEmpty()) {
            showToast("请选择预投车险");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(SELECTED, new Gson().toJson(picked)).putExtra("insuranceSelectDesc", names.toString()));
        finish();
    }
}
