/*
 * Shows one bulletin entry as an icon plus a phone number, with a close button and a tappable
 * phone row. The entry normally arrives as a Serializable intent extra written by launch and read
 * back in onGetBundle. requestGetBulletinBoard can also ask the presenter for the board, and
 * getBulletinBoardResult then replaces the entry with the first item returned. Both paths end in
 * updateUi, and the phone-row click dials whatever entry is current in dataBean.
 */
package com.jallalor.bid.activity.hot.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.hot.presenter.HotNotifyPresenter;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.utils.ToastUtils;

import java.util.WeakHashMap;

public class HotNotifyActivity extends BaseMVPActivity<HotNotifyPresenter> implements HotNotifyView{


    @BindView(R.id.imgHotNotifyClose)
    ImageView imgHotNotifyClose;
    @BindView(R.id.linearPhoneHotNotify)
    LinearLayout linearPhoneHotNotify;
    @BindView(R.id.imgHotIcon)
    ImageView imgHotIcon;
    @BindView(R.id.tvPhoneHotNotify)
    TextView tvPhoneHotNotify;
    /**
     * The entry currently on screen; when null, a tap on the phone row shows a toast instead of
     * dialing.
     */
    GetBulletinBoardResponse.DataBean dataBean;

    /**
     * Packs the entry under the "hotNotify" key, the same key onGetBundle reads back, and
     * navigates through AppActivityManager.
     */
    public static void launch(Activity activity,GetBulletinBoardResponse.DataBean dataBean){
        Intent intent = new Intent(activity,HotNotifyActivity.class);
        Bundle bundle =new Bundle();
        bundle.putSerializable("hotNotify",dataBean);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goTo(activity,intent);
    }
    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // Yields null when the extra is absent, which initData and phoneHotNotify both tolerate.
        dataBean = (GetBulletinBoardResponse.DataBean) getIntent().getSerializableExtra("hotNotify");

    }

    @Override
    protected HotNotifyPresenter createPresenter() {
        return new HotNotifyPresenter(this,lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hot_notify);
        // Binding must come after setContentView so the view fields exist before initData calls
        // updateUi.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        // Without an entry the layout keeps its default content until a bulletin-board result
        // arrives.
        if(dataBean!=null){
            updateUi(dataBean);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void requestGetBulletinBoard() {
        WeakHashMap<String,Object> map = new WeakHashMap<>();
        map.put("method","ims.bid.bulletin.board");
        // Request parameters are passed to the presenter unchanged.
        map.put("audiences",1);
        mvpPresenter.getBulletinBoard(map);
    }

    @Override
    public void getBulletinBoardResult(boolean isOk, String resultMsg, GetBulletinBoardResponse response) {
        // Short-circuiting means a failed call with a null response is never dereferenced; an
        // empty list also leaves the current entry and screen as they are.
        if(isOk&&response.getData()!=null&&response.getData().size()!=0){
            dataBean = response.getData().get(0);
            updateUi(dataBean);
        }
    }

    private void updateUi(GetBulletinBoardResponse.DataBean dataBean){
        // The icon is loaded only when an attachment exists, but the phone text is always
        // overwritten.
        if(dataBean.getAttachment()!=null){
            CommonUtils.showShopsHeadIcon(dataBean.getAttachment().getImage(),activity,0,imgHotIcon);
        }
        tvPhoneHotNotify.setText(dataBean.getTel());
    }

    @OnClick(R.id.imgHotNotifyClose)
    public void closeHotNotify(){
        finish();
    }

    @OnClick(R.id.linearPhoneHotNotify)
    public void phoneHotNotify(){
        if(dataBean!=null){
            CommonUtils.phoneRelate(activity,dataBean.getTel());
        }else {
            ToastUtils.show(activity,"获取数据失败");
        }

    }
}
