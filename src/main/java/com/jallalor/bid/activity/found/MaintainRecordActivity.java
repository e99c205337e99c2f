/*
 * Builds a form in code to add, edit or delete one maintenance record. In every mode, the request
 * goes out through MaintainManagerModel.setWarnRemind. params starts each request with the method
 * name, the stored user name and, if given, the "carSequence" extra. save and delete then add the
 * record fields or the id. done turns the server answer into an activity result: it finishes only
 * on an ok reply and shows the message otherwise.
 */
package com.jallalor.bid.activity.found;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.mine.vehicle.model.MaintainManagerModel;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.CareRecord;
import com.jallalor.cly.sdk.constants.Constants;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.appui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * One maintenance record. "maintainrecord" 0 adds a record (date, mileage, cost, shop; the current mileage
 * comes in "currentMiles"); 1 shows the record in "maintainedit" and lets the user save its changes or delete
 * it. An addition or deletion ends with result 200 (a deletion with "recordposition" handed back), a saved
 * change with 201, so the list refreshes. The record requests name their method (ims.bid.clock.addMaintainRecord /
 * maintainRecordUpdate / maintainRecordDelete) and go out through the clock model's plain BaseBean post.
 */
public class MaintainRecordActivity extends BaseActivity {
    /**
     * Result codes that the list screen checks on return.
     */
    public static final int RESULT_DONE = 200, RESULT_EDITED = 201;
    /**
     * The date is shown and sent in this pattern, e.g. "2020-03-05".
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private TextView tvDate;
    private EditText edtMileage, edtSpend, edtStore;
    private CareRecord record;
    private MaintainManagerModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        model = new MaintainManagerModel(lifecycleSubject);
        // A launch with no extras behaves like "add" with empty fields.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Only mode 1 reads a record; any other value, or a missing extra, means adding.
        record = extras.getInt("maintainrecord", 0) == 1 ? (CareRecord) extras.getSerializable("maintainedit") : null;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvDate = new TextView(this);
        tvDate.setText(dateFormat.format(new Date()));
        tvDate.setOnClickListener(v -> pickDate());
        edtMileage = field(root, "里程(km)", InputType.TYPE_CLASS_NUMBER);
        edtSpend = field(root, "费用(元)", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtStore = field(root, "保养门店", InputType.TYPE_CLASS_TEXT);
        // The date view is inserted at index 0 after the fields, so it shows above them.
        root.addView(tvDate, 0);
        Button button = new Button(this);
        root.addView(button);
        setContentView(root);
        if (record == null) {
            setTitle("添加保养记录");
            // String.valueOf accepts whatever type the caller put under this key.
            Object miles = extras.get("currentMiles");
            edtMileage.setText(miles == null ? "" : String.valueOf(miles));
            button.setText("保存");
            button.setOnClickListener(v -> save());
        } else {
            setTitle("保养记录");
            // Treated as epoch milliseconds by Date.
            tvDate.setText(dateFormat.format(new Date(record.getTime())));
            edtMileage.setText(record.getMileage());
            edtSpend.setText(record.getSpend());
            edtStore.setText(record.getMaintainStore());
            button.setText("保存");
            button.setOnClickListener(v -> save());
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(v -> delete());
            root.addView(delete);
        }
    }

    private EditText field(LinearLayout root, String hint, int inputType) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(inputType);
        root.addView(editText);
        return editText;
    }

    /**
     * The picker always opens at today's date, not the date shown. Its month is zero-based, as
     * Calendar's is.
     */
    private void pickDate() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, (view, y, m, d) -> {
            c.set(y, m, d);
            tvDate.setText(dateFormat.format(c.getTime()));
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void initData() {
    }

    /**
     * WeakHashMap with string-literal keys; the entries are read when the request is built.
     */
    private WeakHashMap<String, Object> params(String method) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", method);
        map.put("username", SharedFileUtils.getInstance(this).getUserName());
        String carSequence = getIntent().getStringExtra("carSequence");
        if (!TextUtils.isEmpty(carSequence)) map.put("carSequence", carSequence);
        return map;
    }

    /**
     * Mileage is the only field checked; an empty cost or shop is sent as an empty string.
     */
    private void save() {
        if (TextUtils.isEmpty(edtMileage.getText().toString().trim())) {
            showToast("请输入里程");
            return;
        }
        // The presence of a record picks the method, so an add never sends an id.
        WeakHashMap<String, Object> map = params(record == null ? Constants.SERVICE_MAINTAIN_ADD_RECORD : Constants.SERVICE_MAINTAIN_EDIT);
        if (record != null) map.put("id", record.getId()); // the record changed (as ClySDKImp.editProgarmRecord sends it)
        map.put("time", tvDate.getText().toString());
        map.put("mileage", edtMileage.getText().toString().trim());
        map.put("spend", edtSpend.getText().toString().trim());
        map.put("maintainStore", edtStore.getText().toString().trim());
        // The result code tells the list whether a row was added or only changed.
        model.setWarnRemind(map, done(record == null ? RESULT_DONE : RESULT_EDITED, new Intent()));
    }

    private void delete() {
        WeakHashMap<String, Object> map = params(Constants.SERVICE_MAINTAIN_DELETE);
        map.put("id", record.getId()); // the record as the server keeps it (as ClySDKImp.deleteProgarmRecord sends it)
        // The position passed in comes back so the caller can find the row to drop. If the extra
        // is missing, 0 is sent.
        model.setWarnRemind(map, done(RESULT_DONE, new Intent().putExtra("recordposition", getIntent().getIntExtra("recordposition", 0))));
    }

    /**
     * One handler for all three requests. A reply that arrives but is not ok keeps the screen open
     * and shows its message.
     */
    private ModelCallBack<BaseBean> done(final int code, final Intent result) {
        return new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (response.isOk()) {
                    setResult(code, result);
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // A transport failure also keeps the screen open, so the user can retry.
                showToast(msg);
            }
        };
    }
}
