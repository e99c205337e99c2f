/*
 * Runs the app's main screen: four tab fragments switched by a radio group, plus the work done at
 * startup. onCreate binds views, registers for event bus events, builds the tabs, starts a
 * background service and asks for storage permissions. It then has the presenter check for a new
 * version and, when logged in, fetch maintenance-care data; the results come back through
 * requestAppUpdateResult and requestMainTainCareResult. onResume opens a pending external link
 * once and binds the feedback service. Event bus tags drive re-login screens, exit, push-message
 * routing, poster sharing and update network changes, and back must be pressed twice within two
 * seconds to close.
 */
package com.jallalor.bid.activity.main.view;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.common.ReSignInActivity;
import com.jallalor.bid.activity.common.SignInAgainActivity;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.bid.activity.main.presenter.UpdatePresenter;
import com.jallalor.bid.activity.mine.home.view.MainFragment;
import com.jallalor.bid.activity.mine.home.view.MineHomeFragment;
import com.jallalor.bid.activity.service.goldstore.GoldStoreHomeListFragment;
import com.jallalor.bid.activity.service.repair.BiddingPushNewFragment;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.adapter.FragmentTabAdapter;
import com.jallalor.bid.dialog.AlertDialogRegister;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.update.VersionUpdate;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.helper.MessageRouter;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.utils.appExtension.AutoCheckImageExecutor;
import com.jallalor.bid.utils.appExtension.ImageItem;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.cly.sdk.bean.message.JpushMessege;
import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.feedback.FeedbackService;
import com.jallalor.msc.MscServiceManager;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVPActivity<UpdatePresenter> implements UpdateView, IGetShopValueCallBack {
    /**
     * Shared-file helper from the mds sdk, opened on "shared_file" in initPath and handed to
     * WorkPath.initAppPath once storage permissions are granted.
     */
    public SharedFileUtils sharedFileUtils;
    /**
     * Shops radio button, filled in by the ButterKnife binding in initUI; switchContent and
     * switchShop check it.
     */
    @BindView(R.id.bnMainShops)
    RadioButton bnMainShops;

    /**
     * 版本更新
     */
    private VersionUpdate update;
    /**
     * 用于退出程序
     */
    private static Boolean isExit = false;

    /**
     * fragments
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Created in initView; switchShop null-checks it before setting the shop index.
     */
    FragmentTabAdapter tabAdapter;

    /**
     * Value of fromA when the ACTION_CODE extra is absent, since onGetBundle defaults it to 0.
     */
    public static final int ENTER_MAIN_NORMAL = 0;

    /**
     * Together with a non-empty awakenUrl, this value makes onResume open the URL in a web view.
     */
    public static final int ENTER_MAIN_EXTERNAL_AWAKEN = 1;

    private static final String ACTION_CODE = "FROM_A";

    private int fromA;
    /**
     * Extra key for the external URL; awakenUrl is reset to "" after its first use so a later
     * resume does not reopen it.
     */
    private static final String AWAKEN_URL = "AWAKEN_URL";
    private String awakenUrl;

    /**
     * Bid-package preferences helper holding the user name, maintenance dates, mileage and dialog
     * flags; assigned in initUI before initData reads it.
     */
    private com.jallalor.bid.utils.SharedFileUtils mSharedFileUtils;

    /**
     * 跳转到主页面
     *
     * @param activity
     */
    public static void launch(Activity activity, int fromA) {
        // Carries fromA but no URL, so onResume opens no web page even when fromA is
        // ENTER_MAIN_EXTERNAL_AWAKEN.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(ACTION_CODE, fromA);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    public static void launch(Activity activity) {
        // No extras are set, so onGetBundle reads fromA as 0, the normal entry.
        Intent intent = new Intent(activity, MainActivity.class);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    public static void launch(Activity activity, int fromA, String url) {
        // The only overload that carries a URL; with fromA equal to ENTER_MAIN_EXTERNAL_AWAKEN the
        // next onResume opens it.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(ACTION_CODE, fromA);
        intent.putExtra(AWAKEN_URL, url);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected UpdatePresenter createPresenter() {
        // The presenter reports back through the UpdateView callbacks implemented below.
        return new UpdatePresenter(this, lifecycleSubject);
    }

    @Override
    protected void onDestroy() {
        // Mirrors the register call in initUI; without it the event bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A missing extra yields 0 here and null for the URL below; TextUtils.isEmpty treats null
        // as empty, so no link opens.
        fromA = getIntent().getIntExtra(ACTION_CODE, 0);
        awakenUrl = getIntent().getStringExtra(AWAKEN_URL);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must exist before initUI binds views, and initUI must assign mSharedFileUtils
        // before initData uses it for the user name.
        setContentView(R.layout.activity_main);
        initUI();
        initData();
        setListener();
        initPath();
    }

    @Override
    protected void initUI() {
        // Binding has to come first so bnMainShops is set before any tab or shop code touches it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar(R.color.page_bg3);
        initView();
        mSharedFileUtils = com.jallalor.bid.utils.SharedFileUtils.getInstance(activity);
        // Shows the register reminder when the "register" preferences hold true under
        // "registerid"; a missing key counts as false.
        showDialogWarn(getSharedPreferences("register", Context.MODE_PRIVATE));
        MscServiceManager.startService(activity);
    }

    private void initPath() {
        sharedFileUtils = SharedFileUtils.getInstance(MainActivity.this, "shared_file");

        // On grant the app work directories are set up; on denial the empty onFailed means
        // WorkPath.initAppPath is not called.
        JBTPermissionUtils.checkPermission(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                new PermissionListener() {

                    @Override
                    public void onSucceed(int requestCode, String[] grantPermission) {
                        WorkPath.initAppPath(MainActivity.this, sharedFileUtils, "JBTBID", "MDS", "IMS_BID");
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermission) {
                    }
                });
    }

    @Override
    public void initData() {
        // The maintenance request needs a logged-in user name, while the version check runs for
        // everyone.
        if (LoginUtil.isLoginSuccess()) {
            requestMainTainCare();
        }
        requestAppUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the image check is printed and swallowed so the rest of onResume
        // still runs.
        try {
            AutoCheckImageExecutor.getInstance().startCheck(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the external link once: clearing awakenUrl makes the condition false on later
        // resumes of the same instance.
        if (fromA == ENTER_MAIN_EXTERNAL_AWAKEN && !TextUtils.isEmpty(awakenUrl)) {
            BaseWebViewActivity.launch(activity, 1004, "", awakenUrl);
            awakenUrl = "";
        }
        // Runs on each resume; BIND_AUTO_CREATE creates the service if it is not running.
        bindFeadBackService();
    }

    /**
     * 绑定反馈功能
     */
    private void bindFeadBackService() {
        Intent feadbackIntent = new Intent(this, FeedbackService.class);
        bindService(feadbackIntent, mFeadBackConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * On connect, takes the service from the binder, sets up its diagnose manager with fixed
     * arguments and publishes it on the application; on disconnect it publishes null.
     */
    private ServiceConnection mFeadBackConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the binder returned by FeedbackService to be its FeadBackBinder
            // type.
            FeedbackService.FeadBackBinder feadBackBinder = (FeedbackService.FeadBackBinder) service;
            FeedbackService mService = feadBackBinder.getService();
            mService.createDiagnoseManager("019022", com.jallalor.mds.sdk.common.utils.SharedFileUtils.getInstance(MainActivity.this, "shared_file"),"IMS_BID");
            JBTApplication.getInstance().setFeedbackService(mService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            JBTApplication.getInstance().setFeedbackService(null);
        }
    };

    @Override
    public void setListener() {

    }

    private void initView() {
        // Clearing first keeps the list at exactly four fragments if initView runs again.
        fragments.clear();
        // Fragments are added in tab order: MainFragment, the bidding list, the gold store list,
        // then MineHomeFragment.
        MainFragment mainFragment = new MainFragment();
        fragments.add(mainFragment);

        BiddingPushNewFragment biddingPushListFragment = new BiddingPushNewFragment();
        SelectTypeBean selectTypeBean = new SelectTypeBean();
        // The bidding list is preset with the repair type name and a fixed from code before it is
        // shown.
        selectTypeBean.setTypeName(activity.getString(R.string.bid_repair), activity);
        biddingPushListFragment.setSelectTypeBeanData(selectTypeBean);
        biddingPushListFragment.setFromCode(4);
        fragments.add(biddingPushListFragment);

        GoldStoreHomeListFragment wapDetailFragment = new GoldStoreHomeListFragment();
        fragments.add(wapDetailFragment);

        MineHomeFragment mineHomeFragment = new MineHomeFragment();
        fragments.add(mineHomeFragment);

        // The adapter takes this ordered list, the content_frame container and the radioGroup,
        // which it uses to switch tabs.
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.content_frame, (RadioGroup) findViewById(R.id.radioGroup));
        // The listener only calls through to the default behaviour.
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {

            @Override
            public void onRgsExtraCheckedChanged(int checkedId) {
                super.onRgsExtraCheckedChanged(checkedId);
            }
        });

    }

    /**
     * 注册时的提醒
     *
     * @param preferences
     */
    public void showDialogWarn(SharedPreferences preferences) {
        // The reminder shows only when the flag is stored as true; absent means false.
        boolean flag = preferences.getBoolean("registerid", false);
        if (flag) {
            AlertDialogRegister dialog = new AlertDialogRegister(this, getResources().getString(R.string.register_0), getResources()
                    .getString(R.string.register_1), getResources().getString(R.string.register_2), getResources().getString(R.string.register_3),
                    getResources().getString(R.string.register_4));
            dialog.creatDialog();
        }
    }

    public void switchContent(int index) {
        // Passes the index under "devicebuy" to a new ShopsFragment, opens it in
        // FragmentCommonActivity and marks the shops button checked.
        Bundle bundle = new Bundle();
        bundle.putInt("devicebuy", index);
        ShopsFragment shopsFragment = new ShopsFragment();
        shopsFragment.onGetBundle(bundle);
        FragmentCommonActivity.launch(this, shopsFragment, false);
        bnMainShops.setChecked(true);
    }

    /**
     * Reached through getShopValue; passes the location and id to a new ShopsFragment, and sets
     * the adapter's shop index to 1 only if initView has built it.
     */
    public void switchShop(String province, String city, int id) {
        ShopsFragment shopsFragment = new ShopsFragment();
        shopsFragment.getLocationShops(province, city, id);
        FragmentCommonActivity.launch(this, shopsFragment, false);
        if (tabAdapter != null) {
            tabAdapter.setShopIndex(1);
        }
        bnMainShops.setChecked(true);
    }

    /**
     * 手机返回键，退出程序
     */
    @Override
    public void onBackPressed() {
        // isInterception and backListener come from the base class; with both set, exit proceeds
        // only when onBackForward returns true, otherwise every press goes to exitBy2Click.
        if (isInterception) {
            if (null != backListener) {
                if (backListener.onBackForward()) {
                    exitBy2Click();
                }
            } else {
                exitBy2Click();
            }
        } else {
            exitBy2Click();
        }
    }

    @SuppressWarnings("deprecation")
    private void exitBy2Click() {

        // The first press sets the static isExit and schedules a reset after 2000 ms; a second
        // press inside that window finishes. Example: presses at 0 s and 1.5 s close the app,
        // presses at 0 s and 2.5 s show the toast twice.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer timer = new Timer();
            TimerTask task;
            task = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the timer thread, clears the flag, then cancels its own timer so the
                    // thread does not linger.
                    isExit = false; // 取消退出
                    timer.cancel();
                }
            };

            timer.schedule(task, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            // Finishes this activity and then calls onTerminate on the application directly.
            finish();
            getApplication().onTerminate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installs only when the activity launched with request code 10001 returns RESULT_OK and
        // requestAppUpdateResult has created an update object.
        if (resultCode == RESULT_OK && requestCode == 10001 && update != null) {
            update.installApk(false);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        // Tags are matched in turn; an unknown tag falls through and does nothing.
        if (evenTag == null) {
            return;
        }
        // 如果是token失效
        if ("tokenError".equals(evenTag.getTag())) {
            // The value is turned into a string with "" +, so a null value becomes "null" and
            // matches neither code.
            if (("" + evenTag.getVal()).equals("1111")) {
                // The token-dialog flag is set before navigating, so repeated events do not stack
                // more SignInAgainActivity screens while a sign-in screen is on top.
                if (!com.jallalor.bid.utils.SharedFileUtils.getInstance(activity).getTokenDialogShowing() && !(AppActivityManager.getInstance().getTopActivity() instanceof SignInAgainActivity) &&
                        !(AppActivityManager.getInstance().getTopActivity() instanceof SignInActivity)) {
                    com.jallalor.bid.utils.SharedFileUtils.getInstance(activity).setTokenDialogShowing(true);
                    AppActivityManager.getInstance().goTo(activity, SignInAgainActivity.class);

                }
            } else if (("" + evenTag.getVal()).equals("2222")) {//避免多个方式该调用时跳转
                // This code only checks the top activity, with no stored flag, so it opens
                // ReSignInActivity unless a sign-in screen is already showing.
                if (!(AppActivityManager.getInstance().getTopActivity() instanceof ReSignInActivity) &&
                        !(AppActivityManager.getInstance().getTopActivity() instanceof SignInActivity)) {
                    AppActivityManager.getInstance().goTo(activity, ReSignInActivity.class);
                }
            }
        } else if (("ExistApp").equals(evenTag.getTag())) {
            // Clears all tracked activities and then calls onTerminate on the application.
            AppActivityManager.getInstance().cleanActivity();
            getApplication().onTerminate();
        } else if ("tokenErrorEditPwdLogin".equals(evenTag.getTag())) {
            SignInActivity.launch(activity, true);
        } else if ("jPushMessageClick".equals(evenTag.getTag())) {
            String pushInfo = "" + evenTag.getVal();
            // The value is parsed as JSON into the push extras; a null result or missing order
            // message routes nowhere.
            JpushMessege.Extras extras = GsonUtils.fromJson("" + evenTag.getVal(), JpushMessege.Extras.class);
            if (extras != null) {
                JpushOrderMsg orderMsg = extras.getOrderMsg();
                if (orderMsg != null) {
                    // Integer.parseInt is not guarded, so a non-numeric skip type throws here.
                    MessageRouter.launch(activity, orderMsg.getBiddingNumber(), orderMsg.getOrderNum(),
                            orderMsg.getBiddingId(), Integer.parseInt(orderMsg.getSkipType()), orderMsg.getServiceModule(), orderMsg.getBusinessId());
                }
            }
        } else if ("jbtPosterSuccess".equals(evenTag.getTag())) {
            // The value must be an ImageItem; the dialog shares item.path and its right button
            // opens item.linkUrk in a web view.
            ImageItem item = (ImageItem) evenTag.getVal();
            CommDialogHelper.builder().withRightCallBack(() -> {
                BaseWebViewActivity.launch(activity, "微微转", item.linkUrk);
            }).build().shareDialog(activity, item.path);
        } else if ("updateVersionNetwork".equals(evenTag.getTag())) {
            if (update != null) {
                // The value must be an Integer, unboxed here; it is ignored while no update is
                // pending.
                int state = (int) evenTag.getVal();
                update.netWorkChange(state);
            }
        }
    }

    /**
     * Handles events posted as bare strings; only "2222" acts, opening the same re-login screen as
     * the tag path above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String evenTag) {
        if (evenTag == null) {
            return;
        }
        if (evenTag.equals("2222")) {
            if (!(AppActivityManager.getInstance().getTopActivity() instanceof ReSignInActivity) &&
                    !(AppActivityManager.getInstance().getTopActivity() instanceof SignInActivity)) {
                AppActivityManager.getInstance().goTo(activity, ReSignInActivity.class);
            }
        }
    }

    @Override
    public void requestAppUpdate() {
        // The method name and client number form the request; the presenter returns its answer to
        // requestAppUpdateResult.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.client.checkUpdate");
        map.put("clientNumber", Config.ClientNUM);
        mvpPresenter.checkUpdate(map);
    }

    @Override
    public void requestAppUpdateResult(boolean isSuccess, String msg, CheckUpdateResponse result) {
        if (result != null && result.isOk() && result.getData() != null && result.getData().getVersion() != null) {
            try {
                // Both versions are cut at "V" and the part after it is compared, e.g. "V1.2.3"
                // gives "1.2.3"; a version with no "V" throws an index error, caught below, and no
                // prompt appears.
                String nVersion = result.getData().getVersion().split("V")[1];
                String localVersion = SystemUtils.getAppVersionName(activity).split("V")[1];
                int value = CommonUtils.compareVersion(nVersion, localVersion);
                // A positive comparison creates the update prompt, which onActivityResult and the
                // network-change event later use.
                if (value > 0) {
                    update = new VersionUpdate(activity, result, this);
                    String[] values = null;
                    if (result.getData().getDescription() != null) {
                        // The description is split into one line per entry; a null description
                        // passes null to checkUpdateInfo.
                        values = result.getData().getDescription().split("\n");
                    }
                    update.checkUpdateInfo(values);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestMainTainCare() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.clock.maintainClockInfo");
        // Uses the user name from the bid preferences; the presenter returns its answer to
        // requestMainTainCareResult.
        params.put("username", mSharedFileUtils.getUserName());
        mvpPresenter.getMainTainCareInfo(params);
    }

    @Override
    public void requestMainTainCareResult(boolean result, String mag, MainCareMiles data) {
        if (result && data != null && data.getData() != null) {//保养时间和历程更新
            // Zero counts as no value, so stored time and mileage are only overwritten by non-zero
            // server values.
            if (data.getData().getLastTime() != 0) {
                mSharedFileUtils.setLastTime(TimeUtils.longToTime(data.getData().getLastTime(), 5));
            }
            if (data.getData().getLastMileage() != 0) {
                mSharedFileUtils.setLastMiles(data.getData().getLastMileage());
            }
            // The dialog is considered only when the server reports the alarm open.
            if (data.getData().isOpenAlarmStatus()) {
                mSharedFileUtils.setOpenMaintianShow(true);
                if (mSharedFileUtils.getMaintainDate() != null) {

                    if (TextUtils.isEmpty("" + data.getData().getGapMileage())) {
                        data.getData().setGapMileage(0);

                    }
                    // If the stored date is today, the dialog shows only while the first-show flag
                    // is still true; a different or missing date is replaced by today and the
                    // dialog shows. Each path that shows it clears the flag.
                    if (mSharedFileUtils.getMaintainDate().equals(DateNow.TimeNow())) {
                        if (mSharedFileUtils.getFirstMaintianShow()) {
                            mSharedFileUtils.setFirstMaintianShow(false);
                            showMaintainDialog(data);
                        }
                    } else {
                        mSharedFileUtils.setMaintainDate(DateNow.TimeNow());
                        mSharedFileUtils.setFirstMaintianShow(false);
                        showMaintainDialog(data);
                    }
                } else {
                    mSharedFileUtils.setMaintainDate(DateNow.TimeNow());
                    mSharedFileUtils.setFirstMaintianShow(false);
                    showMaintainDialog(data);
                }
            }
        }
    }

    @Override
    public void getShopValue(String province, String city, int id) {
        switchShop(province, city, id);
    }

    private void showMaintainDialog(MainCareMiles miles) {
        if (miles != null && miles.getData() != null) {
            if (!TextUtils.isEmpty("" + miles.getData().getLastTime())) {
                // An empty message from LogicUtils means no dialog is shown.
                String message = LogicUtils.getMainTainDialogMessage(activity, miles);
                if (!TextUtils.isEmpty(message)) {
                    PromptDialog.showDialogMaintain(activity, message,
                            activity.getResources().getString(R.string.dialog_yes),
                            activity.getResources().getString(R.string.dialog_yes_maintain),
                            activity.getResources().getString(R.string.dialog_message9_maintain), v -> {
                                switch (v.getId()) {
                                    case R.id.button_prompt_no:
                                        PromptDialog.dismissDialog();
                                        break;
                                    // Opens the maintenance record screen with "maintainrecord"
                                    // set to 0 and the current mileage as a string, using request
                                    // code 101.
                                    case R.id.button_prompt_yes:
                                        PromptDialog.dismissDialog();
                                        Intent intent = new Intent();
                                        intent.setClass(activity, MaintainRecordActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("maintainrecord", 0);
                                        bundle.putString("currentMiles", "" + miles.getData().getCurrentMileage());
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 101);
                                        break;
                                }
                            });
                }
            }
        }
    }
}
