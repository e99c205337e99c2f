/*
 * Edits one frame number handed in by the caller and returns the new value. launch puts a mode and
 * the current value into the intent, onGetBundle reads them, and initUI fills the field. Saving
 * checks that the text is present and at least 17 characters long. In add mode the value is
 * returned at once. In edit mode an update request goes through the presenter first, and the value
 * is returned only from the success callback.
 */
package com.jallalor.bid.activity.common.edit.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.edit.presenter.SingleMessageEditPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.WeakHashMap;

/**
 * 类描述：跳转编辑的界面
 *
 */
public class SingleMessageEditActivity extends BaseMVPActivity<SingleMessageEditPresenter> implements SingleMessageEditView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.etFrameNumber)
    EditText etFrameNumber;

    private int actionCode;
    /**
     * May be null when the caller passed no value; the field is then left empty.
     */
    private String editValue;//上级界面带过来的编辑框的数据内容
    private static final String ACTION_CODE = "actionCode";

    /**
     * Add mode: the new value goes straight back to the caller without a server call.
     */
    public static final int FROM_VEHICLE_ADD  = 1001;   // 从车辆添加 -- 结果是更新到编辑界面
    /**
     * Edit mode: the value is sent to the server before returning.
     */
    public static final int FROM_VEHICLE_EDIT = 1002;   // 从车辆编辑 -- 结果是更新到VIN码
    /**
     * The result code is 200, not RESULT_OK, so callers must compare against this constant.
     */
    public static final int RESULT_CODE = 200;

    private static final String EDIT_KEY = "editKey";
    /**
     * Extra under which the entered value is returned; public so callers can read it.
     */
    public static final String EDIT_KEY_NEW = "editKetNew";

    public static void launch(Activity activity, int actionCode, String editKey, int requestCode) {
        Intent intent = new Intent(activity, SingleMessageEditActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(EDIT_KEY, editKey);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Defaults to FROM_VEHICLE_ADD, so a launch without a mode never calls the server.
        actionCode = getIntent().getIntExtra(ACTION_CODE, FROM_VEHICLE_ADD);
        editValue  = getIntent().getStringExtra(EDIT_KEY);
    }

    @Override
    protected SingleMessageEditPresenter createPresenter() {
        return new SingleMessageEditPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_single_message_edit);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("报价信息");
        mTvRight.setText("保存");
        // Empty or null input leaves the field untouched.
        if (!TextUtils.isEmpty(editValue)){
            etFrameNumber.setText(editValue);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @Override
    public void getSaveEditRequest() {
      // The loading indicator stays up until either getSaveVinResultSuccess or
      // getSaveVinResultErrors hides it.
      showLoading("");
      WeakHashMap<String,Object> map=new WeakHashMap<>();
      map.put("method","ims.bid.passport.vehicle.update.vin");
      map.put("username", SharedFileUtils.getInstance(activity).getUserName());
      // The value the screen opened with goes in as oldFrameNumber and the current text as
      // newFrameNumber.
      map.put("oldFrameNumber",editValue);
      map.put("newFrameNumber",etFrameNumber.getText().toString());
      mvpPresenter.updateVin(map);
    }

    @Override
    public void getSaveVinResultSuccess(BaseBean baseBean) {
        hideLoading();
        gotoVehicleEdit();
    }

    @Override
    public void getSaveVinResultErrors(String errors) {
        // On error only the loading indicator is hidden, so the screen stays open with the text in
        // place.
        hideLoading();
    }

    @OnClick(R.id.tv_right)
    public void rightSave() {
        // Example: an empty field gets the first prompt, 16 characters get the 17-character
        // prompt, and 17 or more pass; no upper limit is checked here.
        if (TextUtils.isEmpty(etFrameNumber.getText().toString())){
            showToast("请输入车架号");
            return;
        }
        if (etFrameNumber.getText().toString().length() < 17) {
            showToast("请输入17位车架号");
            return;
        }
        // Any other action code passes validation but does nothing.
        switch (actionCode){
            case FROM_VEHICLE_ADD:
                gotoVehicleEdit();
                break;
            case FROM_VEHICLE_EDIT:
                getSaveEditRequest();
                break;
            default:
                break;
        }
    }

    private void gotoVehicleEdit() {
        Intent intent=new Intent();
        intent.putExtra(EDIT_KEY_NEW,etFrameNumber.getText().toString());
        // The result is set before finish so the caller receives it when this screen closes.
        setResult(RESULT_CODE,intent);
        finish();
    }
}
