/*
 * A settings screen that shows a title, a toggle for today's trip, and, for a logged-in user with
 * a vehicle, an oil price and a diagnosis cycle. The two values are fetched through the presenter
 * and come back through the MineSetView callbacks. Clicks on each row go through clickItemView,
 * where most rows check login first. Values chosen on child screens return through
 * onActivityResult, matched by the request codes 7 and 100. Logout saves selected preferences,
 * clears all stored data, writes the saved values back, then opens sign-in.
 */
package com.jallalor.bid.activity.mine.home.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SetInfoShowActivity;
import com.jallalor.bid.activity.message.view.MessageSettingActivity;
import com.jallalor.bid.activity.mine.home.presenter.MineSetPresenter;
import com.jallalor.bid.activity.mine.setting.view.PwdTypeUpdateActivity;
import com.jallalor.bid.activity.set.view.CheckRealSetActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.module.main.setting.oilprice.OilPriceActivity;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.jpush.util.JPushUtils;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 *   @describe 设置
 */

public class MineSetActivity extends BaseMVPActivity<MineSetPresenter> implements MineSetView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;//标题

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tvMineSetOilPrice)
    TextView tvMineSetOilPrice;//油价
    @BindView(R.id.ivMineSetRealTravel)
    ImageView ivMineSetRealTravel;//当日行程
    @BindView(R.id.tvMineSetCheckTime)
    TextView tvMineSetCheckTime;//诊断周期

    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.linearCLYSetInfo)
    LinearLayout linearCLYSetInfo;

    private SharedFileUtils mSharedFileUtils;//share文件操作类
    private boolean showRecord = true;//真实行程展示

    @Override
    protected MineSetPresenter createPresenter() {
        // The presenter gets this activity as its MineSetView, and later calls getOilPriceResult
        // and getRealCheckTime on it.
        return new MineSetPresenter(this, lifecycleSubject);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MineSetActivity.class);
        // Static entry point: other screens open this one through AppActivityManager instead of
        // building the intent themselves.
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind so the bound views can be found. Binding
        // must run before initUI, which writes to those fields. initUI must run before initData,
        // because requestGetOilPrice reads mSharedFileUtils, which initUI assigns.
        setContentView(R.layout.activity_mine_set);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // Must be assigned before requestGetOilPrice, getRealCheckTime or the logout handler use
        // it.
        mSharedFileUtils = SharedFileUtils.getInstance(activity);

        mTvTitle.setText("设置");
        mTvRight.setVisibility(View.GONE);

        // Sets the toggle icon from the stored flag, so the screen opens in the saved state.
        showTodayRecord();//展示当日行程


    }

    @Override
    protected void initData() {
        // The block is shown, and both network requests sent, only when a token is stored and the
        // vehicle message has a non-empty sn. Otherwise the block is hidden and nothing is
        // requested.
        if(isLogin()){
            if(SharedFileUtils.getVehicleMessage()!=null && !TextUtils.isEmpty(SharedFileUtils.getVehicleMessage().getSn())){
                linearCLYSetInfo.setVisibility(View.VISIBLE);
                requestGetOilPrice();
                requestRealCheckTime();
            }else {
                linearCLYSetInfo.setVisibility(View.GONE);
            }
        }else {
            linearCLYSetInfo.setVisibility(View.GONE);
        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the label also updates after
        // coming back from the sign-in screen that isLoginEnter may open.
        if(isLogin()){
            tvLogin.setText(getString(R.string.set_cancle));
        }else {
            tvLogin.setText("登录");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({
            R.id.linearMineSetCheckTime,//诊断周期
            R.id.linearMineSetOilPrice,//油价提醒
            R.id.tvMineSetMsg,//消息设置
            R.id.tvMineSetSafe,//安全设置
            R.id.linearMineSetTodayMils,//当日行程
            R.id.tvMineSetInvitePhone,//邀请好友
            R.id.tvMineSetAbout//关于
    })
    public void clickItemView(View view) {
        // linearMineSetTodayMils falls through to the ivMineSetRealTravel case, so both ids run
        // the same toggle.
        switch (view.getId()) {
            case R.id.linearMineSetTodayMils:
            case R.id.ivMineSetRealTravel:
                showOrHide();
                break;
            case R.id.linearMineSetCheckTime://诊断周期
                // Opens only when isLoginSuccessUser returns true. It passes the stored diagnosis
                // days, and 100, which is the case that onActivityResult handles.
                if(LoginUtil.isLoginSuccessUser(activity, true))
                CheckRealSetActivity.launch(activity, SharedFileUtils.getInstance(activity).getDiagCheckTime(), 100);
                break;
            case R.id.linearMineSetOilPrice://油价提醒
            // When no token is stored, isLoginEnter has already opened sign-in and returns false,
            // so the oil price screen is not opened.
            if(isLoginEnter()){
                gotoOilPrice();
            }
                break;
            case R.id.tvMineSetMsg://消息设置
                if(LoginUtil.isLoginSuccessUser(activity, true))
                    MessageSettingActivity.launch(activity);
                break;
            case R.id.tvMineSetSafe://安全中心
                if(LoginUtil.isLoginSuccessUser(activity, true))
                gotoSecurityCenter();
                break;

            case R.id.tvMineSetInvitePhone://分享
                sendsms(getResources().getString(R.string.share_invite_people));
                break;

            case R.id.tvMineSetAbout://关于
                // Opens SetInfoShowActivity with the int extra "info" set to 4.
                Intent intent = new Intent();
                intent.setClass(activity, SetInfoShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("info", 4);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 发短信的方法
     */
    public void sendsms(String sendContent) {
        // An smsto: URI with no recipient lets the user pick the contact, and "sms_body" pre-fills
        // the message.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", sendContent);
        startActivity(intent);
    }

    /**
     * 安全中心
     */
    private void gotoSecurityCenter() {
        // Passes ACTION_CODE_SET and 1001 to the password screen.
        PwdTypeUpdateActivity.launch(activity, PwdTypeUpdateActivity.ACTION_CODE_SET, 1001);
    }

    /*******************************************************************************************************
     * 检查用户是否登录
     */
    public boolean isLogin() {
        // Login state rests only on the stored token: a null token and an empty one both count as
        // logged out.
        if (TextUtils.isEmpty(SharedFileUtils.getToken())) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * *****************************************************************************
     *
     * @return 检查用户是否登录, 若未登录跳转至登录界面
     */
    public boolean isLoginEnter() {
        // Has a side effect: when logged out it opens sign-in before returning false.
        if (!isLogin()) {
            //没有登录
            goLogin();
            return false;
        }

        return true;
    }

    /**
     * *****************************************************************************
     * 登录
     */
    public void goLogin() {
        SignInActivity.launch(activity, false);
    }

    /**
     * 跳转到油价提醒
     */
    private void gotoOilPrice() {
        // Request code 7 is the one onActivityResult checks for the oil price result.
        startActivityForResult(new Intent(activity, OilPriceActivity.class), 7);
    }

    //=========================================================显示、隐藏===========
    /**
     * 初始显示
     */
    public void showTodayRecord() {
        // Keeps showRecord in step with the stored flag: true shows open_maintain, false shows
        // close_maintain.
        showRecord = SharedFileUtils.getTodayTrip();
        if(showRecord) {
            ivMineSetRealTravel.setImageResource(R.drawable.open_maintain);
        }else{
            ivMineSetRealTravel.setImageResource(R.drawable.close_maintain);
        }
    }

    public void showOrHide() {
        // Reads the stored flag again instead of trusting the field, then flips both the icon and
        // the stored value. For example, stored true gives close_maintain and stores false.
        showRecord = SharedFileUtils.getTodayTrip();
        if(showRecord) {
            ivMineSetRealTravel.setImageResource(R.drawable.close_maintain);
            SharedFileUtils.setTodayTrip(false);
        }else{
            ivMineSetRealTravel.setImageResource(R.drawable.open_maintain);
            SharedFileUtils.setTodayTrip(true);
        }
    }

    /**
     * 获取油价
     */
    @Override
    public void requestGetOilPrice() {
        // Sends SERVICE "50" together with the stored user name, so the user name must be loaded
        // into mSharedFileUtils first.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "50");
        map.put("USER", mSharedFileUtils.getUserName());
        mvpPresenter.getOilPrice(map);
    }

    //服务器返回
    @Override
    public void getOilPriceResult(boolean what, String error, OilPrice oilPrice) {
        // Updates only on success with a non-empty PRICES list, and it shows the last entry. With
        // three prices, index 2 is shown as the unit string, the price, then "/升". On failure the
        // label keeps its earlier text.
        if (what && (oilPrice.getPRICES()!=null && oilPrice.getPRICES().size() != 0)) {
            OilPrice.PRICESBean price_b = oilPrice.getPRICES().get(oilPrice.getPRICES().size() - 1);
            tvMineSetOilPrice.setText(activity.getResources().getString(R.string.unit_money_en) + price_b.getPRICE() + "/升");
        }
    }

    @Override
    public void requestRealCheckTime() {
        // Sends only SERVICE "106", with no user field.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "106");
        mvpPresenter.getRealCheckTime(map);
    }

    @Override
    public void getRealCheckTime(boolean what, String error, RealCheckTime realCheckTimeResp) {
        // Any non-null response is applied, whatever the what flag says. The stored value is what
        // the check-time row later passes to CheckRealSetActivity.
        if (realCheckTimeResp!=null){
            tvMineSetCheckTime.setText(realCheckTimeResp.getDiagnoseTime()+"天");
            mSharedFileUtils.setDiagCheckTime(realCheckTimeResp.getDiagnoseTime());//本地保存诊断时间
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 7 acts only on result code 8: a "price" extra replaces the label, and null data
        // clears it. An exception, for example from null extras, is caught and leaves the label
        // unchanged.
        switch (requestCode) {
            case 7:
                if (resultCode == 8) {
                    try {
                        if (data != null) {

                            String gtprice = data.getExtras().getString("price");
                            if (!TextUtils.isEmpty(gtprice)) {
                                tvMineSetOilPrice.setText(activity.getResources().getString(R.string.unit_money_en) + gtprice + "/升");
                            }

                        } else {
                            tvMineSetOilPrice.setText("");
                        }

                    } catch (Exception ignored) {
                    }
                }
                break;
            case 100:
                // Case 100 acts only on result code 200 with a non-empty "diaDay". Only the label
                // changes here; the stored diagnosis time is not written in this method.
                if (resultCode == 200 && data!=null){
                    String diaDay=data.getStringExtra("diaDay");
                    if (!TextUtils.isEmpty(diaDay)){
                        tvMineSetCheckTime.setText(diaDay+"天");
                    }
                }

        }
    }

    @OnClick({R.id.ivMaintainBack})
    public void reBack() {
        finish();

    }


    @OnClick({R.id.tvLogin})
    public void loginClick(){
       // A logged-in user gets the confirmation dialog; a logged-out user is sent to sign-in
       // instead.
       if(isLoginEnter()){
           DialogUtils.showPromptDialog(activity, getResources().getString(R.string.dialog_prompt_content), getResources().getString(R.string.dialog_no), getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int i) {
                   dialogInterface.dismiss();
                   // Only the positive button logs out; any other button just closes the dialog.
                   if (i == DialogInterface.BUTTON_POSITIVE) {
                       // 清除数据
                       String city = mSharedFileUtils.getShopsCity();
                       String cityId = mSharedFileUtils.getShopsCityId();
                       boolean mLoginUserArgeement = mSharedFileUtils.getLoginUserAgreement();
                       String mPhone = SharedFileUtils.getPhoneNumber();
                       String mName = SharedFileUtils.getUserInfo().getName();
                       String mSignInUser = SharedFileUtils.getSignInUserName();
                       String mSignInPwd = SharedFileUtils.getSignInUserPwd();
                       boolean mSignInRemenber = SharedFileUtils.getSignInUserPwdRemember();
                       boolean mProtolAgree = mSharedFileUtils.getAgreeUserAndPolicy();

                       // Everything is wiped, then only the city, city id and the two agreement
                       // flags are written back.
                       mSharedFileUtils.clearAllData();
                       mSharedFileUtils.setShopsCity(city);
                       mSharedFileUtils.setShopsCityId(cityId);
                       mSharedFileUtils.setAgreeUserAndPolicy(mProtolAgree);
                       mSharedFileUtils.setLoginUserAgreement(mLoginUserArgeement);
                       // 清空缓存
                       CacheUtils.getInstance().clearAllCache(activity);
                       JPushUtils.clearMessageTagAndAlias(activity);
                       ClySDK.getInstance().logout();
                       //将上次登录过的用户名和手机号保存
                       SharedFileUtils.getInstance(activity).setUserName(mName);
                       SharedFileUtils.setPhoneNumber(mPhone);
                       //保存上次登录的账号密码以及记住密码选项内容
                       SharedFileUtils.setSignInUserName(mSignInUser);
                       SharedFileUtils.setSignInUserPwd(mSignInPwd);
                       SharedFileUtils.setSignInUserPwdRemember(mSignInRemenber);
                       SharedFileUtils.setUserInfo(null);
                       // Posts a "logoutRefresh" event so that subscribers elsewhere can react to
                       // the logout.
                       EventBus.getDefault().post(EvenTag.build("logoutRefresh", null));
                       // Opens sign-in first, then finishes this screen so back navigation does
                       // not return to settings.
                       SignInActivity.launch(activity,false,true);
                       activity.finish();

                   }
               }
           });
       }
    }
}
