/*
 * Runs a three-step vehicle picker (brand, then series, then model), each step fetched through the
 * presenter and shown in its own list, with the series and model lists in sliding panels layered
 * over the brand list. The brand list is requested as the screen opens, and getBrandResult hands
 * the response to VehicleResoiurceMaintainService to build it. A brand pick (getBrandName or the
 * search screen's result) requests series, a series tap requests models, and a model tap either
 * opens VehiclePerfectInfoActivity or finishes with the picked names as the result.
 * carSerializable collects the picked brand, series and model so setVehicleLeader can redraw the
 * header after each step. actionCode, read from the launching intent, picks the branch at each
 * step, and an optional VehicleScanBean preselects brand and series on the first responses only.
 */
package com.jallalor.bid.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SearchVehicleActivity;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoActivity;
import com.jallalor.bid.activity.vehicle.presenter.VehicleChooseListPresenter;
import com.jallalor.bid.activity.vehicle.view.VehicleChooseListView;
import com.jallalor.bid.adapter.vehicle.VehicleModelMaintianServiceAdapter;
import com.jallalor.bid.adapter.vehicle.VehicleSertesMaintainServiceAdapter;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.infor.CarSerializable;
import com.jallalor.bid.infor.ListMapSerializable;
import com.jallalor.bid.interfaceclass.IBrandClick;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.SildingFinishLayout;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.VehicleScanBean;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view (the brand, series, model and add-vehicle callbacks) and as the
 * IBrandClick callback handed to VehicleResoiurceMaintainService.
 */
public class CarVehicleMaintainServiceActivity extends BaseMVPActivity<VehicleChooseListPresenter> implements IBrandClick, VehicleChooseListView {

    public static final int CBB_ADD_CAR = 1010;

    /**
     * Action codes arrive under the ACTION_CODE extra, and onGetBundle falls back to
     * ACTION_CODE_BRANCH when the extra is missing. ACTION_CODE_CARTYPE ends the screen at the
     * brand step. MAIN_NO_CAR, MINE_NO_CAR, VEHICLE_LIST and MAIN_NO_CAR_HAS_INCOMPLETE_VEHICLE
     * open the perfect-info screen after a model pick, and every other code returns the pick to
     * the caller.
     */
    public static final int ACTION_CODE_BRANCH = 1001;
    public static final int ACTION_CODE_CARTYPE = 1002;
    public static final int ACTION_CODE_MAIN_NO_CAR = 1003;
    public static final int ACTION_CODE_MINE_NO_CAR = 1004;
    public static final int ACTION_CODE_VEHICLE_LIST = 1006;
    public static final int ACTION_CODE_CHOOSE_VEHICLE = 1007;
    public static final int ACTION_CODE_SCAN_VEHICLE = 1008;
    public static final int ACTION_CODE_MAIN_NO_CAR_HAS_INCOMPLETE_VEHICLE = 1009;
    /**
     * Request code used by every launch overload that takes no requestCode argument.
     */
    public static final int REQUEST_CODE = 108;
    /**
     * Result code set by both result-returning paths (model pick and vehicle added), so callers
     * must check for it rather than RESULT_OK, which is used only by the ACTION_CODE_CARTYPE brand
     * path.
     */
    public static final int RESULT_C0DE = 2000;

    private static final String ACTION_CODE = "actionCode";
    private static final String SCAN_VEHICLE_INFO = "scanVehicleInfo";

    /**
     * Starts through AppActivityManager.goFoResult with REQUEST_CODE. No scan bean is passed, so
     * the brand and series preselection never runs.
     */
    public static void launch(Activity activity, int actionCode) {
        Intent intent = new Intent(activity, CarVehicleMaintainServiceActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    /**
     * Sends no action code, so actionCode becomes ACTION_CODE_BRANCH and a model pick is returned
     * through gotoMaintianCarinfEdit.
     */
    public static void gotoVehicleChoose(Activity activity) {
        Intent intent = new Intent(activity, CarVehicleMaintainServiceActivity.class);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    /**
     * The caller chooses the request code. The scan bean drives the one-time brand and series
     * preselection in getBrandResult and getSeriesResult, and it is echoed back in the model-pick
     * result.
     */
    public static void launch(Activity activity, int actionCode, VehicleScanBean vehicleScanBean, int requestCode) {
        Intent intent = new Intent(activity, CarVehicleMaintainServiceActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(SCAN_VEHICLE_INFO, vehicleScanBean);
        AppActivityManager.getInstance().goFoResult(activity, intent, requestCode);
    }

    /**
     * One-shot guards: the first brand response and the first series response apply the scan
     * bean's preselection, then these flip to false so later responses, such as after the user
     * picks another brand, leave the user's choice alone.
     */
    private boolean brandClickFirst = true;
    private boolean sertestClickFirst = true;
    private LinearLayout linearLine;
    private SildingFinishLayout linearCBModel, linearCBLine;
    private LinearLayout linearSearchVehicle;
    private EditText etSearchVehicle;
    private RelativeLayout layoutSearch;
    private LinearLayout linearM;
    /**
     * Stays null until the first successful brand response, which is why the search click and
     * onActivityResult null-check it.
     */
    private VehicleResoiurceMaintainService vehicleResoiurce;
    /**
     * Holds the current brand, logo, series and model. It is created in initView before any
     * listener can fire, and setVehicleLeader renders it into the header.
     */
    private CarSerializable carSerializable;
    private VehicleScanBean vehicleScanBean;
    private int actionCode;
    /**
     * Value of the "regeistintent" extra (0 when absent), passed to every
     * VehicleResoiurceMaintainService built here.
     */
    private int itentTemp;
    private TextView tvReminMode;
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    @BindView(R.id.ivCarTitleLogo)
    ImageView ivCarTitleLogo;
    @BindView(R.id.tvVehicleLead)
    TextView tvVehicleLead;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;

    private ListView listBrandVehicle, listviewSertes, listModelVehicle;
    /**
     * Root of the inflated layout, kept so VehicleResoiurceMaintainService.initViews can find the
     * brand-list views inside it.
     */
    private View view;

    /**
     * The result goes to the fragment's onActivityResult, not the host activity's. putExtras with
     * the empty Bundle adds no keys.
     */
    public static void launch(Fragment fragment, int actionCode) {
        Intent intent = new Intent(fragment.getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void launch(Fragment fragment, int actionCode, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends no action code, so actionCode becomes ACTION_CODE_BRANCH, and "regeistintent" 7
     * becomes itentTemp. onBackPressed's MainActivity jump needs 5, so it never fires from this
     * launch.
     */
    public static void launch(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maintainFragment", 0);
        bundle.putInt("regeistintent", 7);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Like the scan-bean launch above, but with the fixed REQUEST_CODE.
     */
    public static void launch(Activity activity, int actionCode, VehicleScanBean vehicleScanBean) {
        Intent intent = new Intent(activity, CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(SCAN_VEHICLE_INFO, vehicleScanBean);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE);
    }

    public static void launch(Fragment fragment, int actionCode, VehicleScanBean vehicleScanBean) {
        Intent intent = new Intent(fragment.getActivity(), CarVehicleMaintainServiceActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(SCAN_VEHICLE_INFO, vehicleScanBean);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected VehicleChooseListPresenter createPresenter() {
        return new VehicleChooseListPresenter(this, lifecycleSubject);
    }

    /**
     * A missing action code gives 1001 (ACTION_CODE_BRANCH), and a missing scan bean leaves
     * vehicleScanBean null, which turns off every preselection branch.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        actionCode = getIntent().getIntExtra(ACTION_CODE, 1001);
        vehicleScanBean = (VehicleScanBean) getIntent().getSerializableExtra(SCAN_VEHICLE_INFO);

    }

    /**
     * ButterKnife.bind has to run before initUI, because initView writes to the bound title, logo
     * and lead views at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(activity).inflate(R.layout.activity_car_vehicle, null);
        setContentView(view);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initUI() {
        initView();
    }

    /**
     * Wires the views, both sliding panels and the search field, creates carSerializable, then
     * starts the brand request that fills the first list.
     */
    private void initView() {
        tvTitleNew.setText("请选择车型");
        tvTitleRight.setText("上一步");
        tvTitleRight.setTextColor(activity.getResources().getColor(R.color.company_color));
        // Same layered undo as onBackPressed: close the model panel first, otherwise close the
        // series panel and clear the series. Unlike back, it hides itself after the series step
        // and never finishes the screen.
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linearCBModel.getVisibility() == View.VISIBLE) {
                    linearCBModel.setVisibility(View.GONE);
                    linearM.setVisibility(View.GONE);
                    linearCBModel.scrllCurrent();
                    return;
                }
                if (linearCBLine.getVisibility() == View.VISIBLE) {
                    linearCBLine.setVisibility(View.GONE);
                    linearLine.setVisibility(View.GONE);
                    linearCBLine.scrllCurrent();
                    carSerializable.setCarLine("");
                    setVehicleLeader();
                    tvTitleRight.setVisibility(View.GONE);
                }
            }
        });
        itentTemp = getIntent().getIntExtra("regeistintent", 0);
        listviewSertes = (ListView) findViewById(R.id.listLineVehicle);
        linearM = (LinearLayout) findViewById(R.id.linearM);
        listModelVehicle = (ListView) findViewById(R.id.listModelVehicle);
        listBrandVehicle = (ListView) findViewById(R.id.listBrandVehicle);
        linearSearchVehicle = (LinearLayout) findViewById(R.id.linearSearchVehicle);
        etSearchVehicle = (EditText) findViewById(R.id.etSearchVehicle);
        tvReminMode = (TextView) findViewById(R.id.tvReminMode);
        // The search field only opens the search screen, it takes no typed input
        etSearchVehicle.setInputType(InputType.TYPE_NULL);
        etSearchVehicle.setOnClickListener(this);
        // With input off and focus off, the first tap goes straight to onClick instead of focusing
        // the field first.
        etSearchVehicle.setFocusable(false);
        linearCBLine = (SildingFinishLayout) findViewById(R.id.linearCBLine);
        linearLine = (LinearLayout) findViewById(R.id.linearLine);
        linearCBLine.setTouchView(listviewSertes);
        // Dismissing the series panel by sliding also drops the chosen series and redraws the
        // header, so the header never shows a series whose panel is closed.
        linearCBLine.setOnSildingFinishListener(() -> {
            linearCBLine.setVisibility(View.GONE);
            linearLine.setVisibility(View.GONE);
            linearCBLine.scrllCurrent();
            carSerializable.setCarLine("");
            setVehicleLeader();
            tvTitleRight.setVisibility(View.GONE);
        });
        tvReminMode.setOnClickListener(view -> {

        });
        linearCBModel = (SildingFinishLayout) findViewById(R.id.linearCBModel);
        linearCBModel.setTouchView(listModelVehicle);
        // Sliding the model panel away only hides it; the brand and series stay picked, so the
        // series list is still usable.
        linearCBModel.setOnSildingFinishListener(() -> {
            linearCBModel.setVisibility(View.GONE);
            linearM.setVisibility(View.GONE);
            linearCBModel.scrllCurrent();
        });
        // Created here so that setVehicleLeader, the callbacks and the listeners above always find
        // it non-null. Until then setVehicleLeader would show the "no model" text.
        carSerializable = new CarSerializable();
        // In car-type mode only a brand is wanted, so the search entry is hidden. layoutSearch is
        // only looked up in this mode.
        if (actionCode == ACTION_CODE_CARTYPE) {
            layoutSearch = (RelativeLayout) findViewById(R.id.layoutSearch);
            layoutSearch.setVisibility(View.GONE);
        }
        setVehicleLeader();
        requestBrandResponse();
    }

    /**
     * Opens SearchVehicleActivity with request code 100 only when a non-empty brand list has
     * loaded. The list travels as "brandinfo", and onActivityResult expects result code 200 back.
     * Otherwise it shows the vehicle_brand toast.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.etSearchVehicle:
                if (vehicleResoiurce != null && vehicleResoiurce.getBrandList() != null
                        && vehicleResoiurce.getBrandList().size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SearchVehicleActivity.class);
                    Bundle bundle = new Bundle();
                    ListMapSerializable serializable = new ListMapSerializable();
                    serializable.setSortModelList(vehicleResoiurce.getBrandList());
                    bundle.putSerializable("brandinfo", serializable);
                    bundle.putInt("vehicleInfo", 1);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                } else {
                    ToastView.setToast(activity, getResources().getString(R.string.vehicle_brand));
                }
                break;
        }
    }

    /**
     * IBrandClick callback for a brand pick. In car-type mode it finishes with the brand name as
     * "carType" and RESULT_OK, and no series request is made. Otherwise it records the brand and
     * logo, resets the series, hides the model panel, highlights row inteteData, and requests
     * series for carProductString.
     */
    @Override
    public void getBrandName(String name, String logo, String carProductString, int inteteData) {
        if (actionCode == ACTION_CODE_CARTYPE) {
            Intent intent = new Intent();
            intent.putExtra("carType", name);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            carSerializable.setCarBrand(name);
            carSerializable.setLogo(logo);
            carSerializable.setCarLine("");
            setVehicleLeader();
            linearCBModel.setVisibility(View.GONE);
            linearM.setVisibility(View.GONE);
            vehicleResoiurce.getBrandAdapter().setSelection(inteteData);
            vehicleResoiurce.getBrandAdapter().notifyDataSetChanged();
            requestSeriesResponse(carProductString);
        }
    }


    /**
     * Returns the pick with RESULT_C0DE. maintainVehicle is brand, series and model joined by "-"
     * (brand "A", series "B", model "C" gives "A-B-C"), and maintainVehicleCode is the model's
     * number. The scan bean is added only when this screen was given one.
     */
    private void gotoMaintianCarinfEdit(String maintainVehicle, String maintainVehicleCode,
                                        String vehicleBrandName, String vehicleSerisName, String vehicleModelName) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("maintainVehicle", maintainVehicle);
        bundle.putString("maintainVehicleCode", maintainVehicleCode);
        bundle.putString("vehicleBrandName", vehicleBrandName);
        bundle.putString("vehicleSerisName", vehicleSerisName);
        bundle.putString("vehicleModelName", vehicleModelName);
        if (vehicleScanBean != null) {
            bundle.putSerializable("scanVehicleInfo", vehicleScanBean);
        }
        intent.putExtras(bundle);
        setResult(RESULT_C0DE, intent);
        finish();
    }

    /**
     * Returns the vehicle just added, with RESULT_C0DE, and closes the picker.
     */
    private void gotoVehicleEdit(VehicleListBean vehicleListBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vehicleListBean", vehicleListBean);
        intent.putExtras(bundle);
        setResult(RESULT_C0DE, intent);
        finish();

    }

    /**
     * Forwards actionCode so the next screen knows which flow started the picker. This activity is
     * not finished here.
     */
    private void gotoVehiclePerfectInfo(String maintainVehicle, String maintainVehicleCode) {
        VehiclePerfectInfoActivity.launch(this, maintainVehicle, maintainVehicleCode, actionCode);
    }

    /**
     * Handles only the search result (request 100, result 200). "sersets" is the brand name,
     * "carnum" is the brand number used for the series request, and "brandposition" is the row to
     * highlight. The logo is cleared because the search result carries none.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (requestCode == 100 && resultCode == 200) {
                linearCBModel.setVisibility(View.GONE);
                String sertesTemp = data.getExtras().getString("sersets");
                String productID = data.getExtras().getString("carnum");
                int brandPosition = data.getExtras().getInt("brandposition");
                if (vehicleResoiurce != null) {
                    vehicleResoiurce.getBrandAdapter().setSelection(brandPosition);
                    vehicleResoiurce.getBrandAdapter().notifyDataSetChanged();
                }
                carSerializable.setCarBrand(sertesTemp);
                carSerializable.setLogo("");
                carSerializable.setCarLine("");
                setVehicleLeader();
                // Scrolls the brand list to the picked row, while the adapter selection above only
                // changes how the row is drawn.
                listBrandVehicle.setSelection(brandPosition);
                requestSeriesResponse(productID);
            }
        }
    }

    /**
     * Every request is a map whose "method" entry names the server operation. The loading
     * indicator shown here is hidden at the top of getBrandResult, whatever the outcome.
     */
    @Override
    public void requestBrandResponse() {
        WeakHashMap<String, Object> maps = new WeakHashMap<>();
        maps.put("method", "ims.vehicle.brand.get");
        mvpPresenter.getBrandResponse(maps);
        this.showLoading("");
    }

    /**
     * On success it always builds a new VehicleResoiurceMaintainService; with a scan bean, the
     * action code decides whether the first response also preselects the brand and requests its
     * series. On failure it only toasts the message, and vehicleResoiurce stays as it was.
     */
    @Override
    public void getBrandResult(boolean isSuccess, String message, BrandParentResponse brandParentResponse) {
        this.hideLoading();
        if (isSuccess) {
            if (vehicleScanBean != null) {
                switch (actionCode) {
                    case ACTION_CODE_VEHICLE_LIST:
                    case ACTION_CODE_MAIN_NO_CAR_HAS_INCOMPLETE_VEHICLE:
                    case ACTION_CODE_CHOOSE_VEHICLE:
                        if (brandClickFirst) {
                            brandClickFirst = false;
                            // The scan bean may carry a brand number without a name. The loop
                            // compares getBrandNumberString() with each brand's number, and the
                            // first match (say the third brand) supplies both name and logo, so
                            // the list, header and series request below all see a resolved name.
                            if (vehicleScanBean.getBrandNumber() != 0 && TextUtils.isEmpty(vehicleScanBean.getBrandName()) && brandParentResponse != null && brandParentResponse.getBrands() != null) {
                                for (int i = 0; i < brandParentResponse.getBrands().size(); i++) {
                                    if (vehicleScanBean.getBrandNumberString().equals(brandParentResponse.getBrands().get(i).getNumber())) {
                                        vehicleScanBean.setBrandName(brandParentResponse.getBrands().get(i).getName());
                                        vehicleScanBean.setLogo(brandParentResponse.getBrands().get(i).getLogo());
                                        break;
                                    }
                                }
                            }
                            // Built after the name lookup so setCarAction receives the resolved
                            // brand name.
                            vehicleResoiurce = new VehicleResoiurceMaintainService(activity, brandParentResponse, itentTemp, this, listBrandVehicle);
                            if (vehicleScanBean != null && vehicleScanBean.getBrandNumber() != 0) {
                                vehicleResoiurce.setCarAction(actionCode, vehicleScanBean.getBrandName());
                            }
                            vehicleResoiurce.initViews(view);
                            if (vehicleScanBean != null) {
                                carSerializable.setCarBrand(vehicleScanBean.getBrandName());
                                carSerializable.setLogo(vehicleScanBean.getLogo());
                            }
                            setVehicleLeader();
                            linearCBModel.setVisibility(View.GONE);
                            linearM.setVisibility(View.GONE);
                            if (vehicleScanBean != null) {
                                // Starts the series step for the scanned brand, and
                                // getSeriesResult then preselects the series under
                                // sertestClickFirst.
                                requestSeriesResponse("" + vehicleScanBean.getBrandNumberString());
                            }
                        }
                        break;
                    // Unlike the branch above, the list is rebuilt on every response and the
                    // preselection waits for the first. A zero brand number skips it. Only the
                    // logo is looked up, and the header takes the bean's brand name before that
                    // lookup.
                    case ACTION_CODE_SCAN_VEHICLE:
                        vehicleResoiurce = new VehicleResoiurceMaintainService(activity, brandParentResponse, itentTemp, this, listBrandVehicle);
                        if (vehicleScanBean != null && vehicleScanBean.getBrandNumber() != 0) {
                            vehicleResoiurce.setCarAction(actionCode, vehicleScanBean.getBrandName());
                        }
                        vehicleResoiurce.initViews(view);
                        if (brandClickFirst) {
                            brandClickFirst = false;
                            if (vehicleScanBean != null && vehicleScanBean.getBrandNumber() != 0) {
                                carSerializable.setCarBrand(vehicleScanBean.getBrandName());
                                if (vehicleScanBean.getBrandNumber() != 0 && TextUtils.isEmpty(vehicleScanBean.getBrandName()) && brandParentResponse.getBrands() != null) {
                                    for (int i = 0; i < brandParentResponse.getBrands().size(); i++) {
                                        if (vehicleScanBean.getBrandNumberString().equals(brandParentResponse.getBrands().get(i).getNumber())) {
                                            vehicleScanBean.setLogo(brandParentResponse.getBrands().get(i).getLogo());
                                            break;
                                        }
                                    }
                                }
                                carSerializable.setLogo(vehicleScanBean.getLogo());
                                setVehicleLeader();
                                linearCBModel.setVisibility(View.GONE);
                                linearM.setVisibility(View.GONE);
                                requestSeriesResponse("" + vehicleScanBean.getBrandNumberString());
                            }
                        }
                        break;
                    // Any other action code with a scan bean only builds the brand list, with no
                    // preselection or series request.
                    default:
                        vehicleResoiurce = new VehicleResoiurceMaintainService(activity, brandParentResponse, itentTemp, this, listBrandVehicle);
                        if (vehicleScanBean != null && vehicleScanBean.getBrandNumber() != 0) {
                            vehicleResoiurce.setCarAction(actionCode, vehicleScanBean.getBrandName());
                        }
                        vehicleResoiurce.initViews(view);
                        break;
                }
            } else {
                vehicleResoiurce = new VehicleResoiurceMaintainService(activity, brandParentResponse, itentTemp, this, listBrandVehicle);
                if (vehicleScanBean != null && vehicleScanBean.getBrandNumber() != 0) {
                    vehicleResoiurce.setCarAction(actionCode, vehicleScanBean.getBrandName());
                }
                vehicleResoiurce.initViews(view);
            }

        } else {
            showToast(message);
        }
    }

    @Override
    public void requestSeriesResponse(String number) {
        WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
        map.put("method", "ims.vehicle.series.get");
        map.put("number", number);
        mvpPresenter.getSeriesResponse(map);
        this.showLoading("");
    }

    /**
     * Each success makes a new adapter and a new click listener over this response's series. A
     * series tap records the name, redraws the header and requests that series' models by number.
     */
    @Override
    public void getSeriesResult(boolean isSuccess, String message, SeriesParentResponse seriesParentResponse) {
        this.hideLoading();
        if (isSuccess) {
            tvTitleRight.setVisibility(View.VISIBLE);
            VehicleSertesMaintainServiceAdapter adapter = new VehicleSertesMaintainServiceAdapter(activity, seriesParentResponse.getSeriess());
            linearCBLine.setVisibility(View.VISIBLE);
            linearLine.setVisibility(View.VISIBLE);
            listviewSertes.setAdapter(adapter);
            listviewSertes.setOnItemClickListener((parent, view, position, id) -> {
                // Ignore repeated taps within one second
                if ((System.currentTimeMillis() - Config.LastClick) <= 1000) {
                    return;
                }
                // Config.LastClick is a static timestamp shared with the model list's 500 ms
                // check, so a series tap also blocks a model tap for the next half second.
                Config.LastClick = System.currentTimeMillis();
                carSerializable.setCarLine(seriesParentResponse.getSeriess().get(position).getName());
                setVehicleLeader();
                requestModelResponse(seriesParentResponse.getSeriess().get(position).getNumber());
            });
            // One-time series preselection for scan-bean flows. For the list and choose codes a
            // missing series name is looked up by number, but models are requested only when the
            // series number string is longer than 3 characters ("1234" passes, "123" does not).
            // The scan code instead needs a non-zero series number.
            switch (actionCode) {
                case ACTION_CODE_VEHICLE_LIST:
                case ACTION_CODE_MAIN_NO_CAR_HAS_INCOMPLETE_VEHICLE:
                case ACTION_CODE_CHOOSE_VEHICLE:
                    if (sertestClickFirst) {
                        sertestClickFirst = false;
                        if (vehicleScanBean != null && TextUtils.isEmpty(vehicleScanBean.getSeriseName()) && seriesParentResponse.getSeriess() != null) {
                            for (int i = 0; i < seriesParentResponse.getSeriess().size(); i++) {
                                if (vehicleScanBean.getSeriseNumberString().equals(seriesParentResponse.getSeriess().get(i).getNumber())) {
                                    vehicleScanBean.setSeriseName(seriesParentResponse.getSeriess().get(i).getName());
                                    break;
                                }
                            }
                        }
                        if (vehicleScanBean != null && !TextUtils.isEmpty(vehicleScanBean.getSeriseNumberString()) && vehicleScanBean.getSeriseNumberString().length() > 3) {
                            carSerializable.setCarLine(vehicleScanBean.getSeriseName());
                            setVehicleLeader();
                            requestModelResponse("" + vehicleScanBean.getSeriseNumberString());
                        }
                    }
                    break;
                case ACTION_CODE_SCAN_VEHICLE:
                    if (sertestClickFirst) {
                        sertestClickFirst = false;
                        if (vehicleScanBean != null && vehicleScanBean.getSeriseNumber() != 0) {
                            carSerializable.setCarLine(vehicleScanBean.getSeriseName());
                            setVehicleLeader();
                            requestModelResponse("" + vehicleScanBean.getSeriseNumberString());
                        }
                    }
                    break;
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void requestModelResponse(String number) {
        WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
        map.put("method", "ims.vehicle.model.get");
        map.put("number", number);
        mvpPresenter.getModelResponse(map);
        this.showLoading("");
    }

    /**
     * Shows the model panel with a fresh adapter and listener. A model tap records the model,
     * redraws the header, then either opens the perfect-info screen or finishes with the pick,
     * depending on actionCode.
     */
    @Override
    public void getModelResult(boolean isSuccess, String message, ModelParentResponse modelParentResponse) {
        this.hideLoading();
        if (isSuccess) {
            tvTitleRight.setVisibility(View.VISIBLE);
            VehicleModelMaintianServiceAdapter adapter = new VehicleModelMaintianServiceAdapter(activity, modelParentResponse.getModels());
            linearCBModel.setVisibility(View.VISIBLE);
            linearM.setVisibility(View.VISIBLE);
            listModelVehicle.setAdapter(adapter);
            listModelVehicle.setOnItemClickListener((parent, view, position, id) -> {
                // Ignore repeated taps within half a second
                if ((System.currentTimeMillis() - Config.LastClick) <= 500) {
                    return;
                }
                Config.LastClick = System.currentTimeMillis();
                carSerializable.setCarModel(modelParentResponse.getModels().get(position).getName());
                carSerializable.setCarModelCode(modelParentResponse.getModels().get(position).getName());
                setVehicleLeader();
                // The four codes listed continue to VehiclePerfectInfoActivity, keeping this
                // screen open. Any other code, including the default ACTION_CODE_BRANCH,
                // CHOOSE_VEHICLE and SCAN_VEHICLE, returns the pick through gotoMaintianCarinfEdit
                // and closes.
                switch (actionCode) {
                    case ACTION_CODE_MAIN_NO_CAR:
                    case ACTION_CODE_MINE_NO_CAR:
                    case ACTION_CODE_VEHICLE_LIST:
                    case ACTION_CODE_MAIN_NO_CAR_HAS_INCOMPLETE_VEHICLE:
                        gotoVehiclePerfectInfo(carSerializable.getCarBrand() + "-" + carSerializable.getCarLine() + "-" + carSerializable.getCarModel(),
                                modelParentResponse.getModels().get(position).getNumber());
                        break;
                    default:
                        gotoMaintianCarinfEdit(carSerializable.getCarBrand() + "-" + carSerializable.getCarLine() + "-" + carSerializable.getCarModel(),
                                modelParentResponse.getModels().get(position).getNumber(), carSerializable.getCarBrand(), carSerializable.getCarLine(), carSerializable.getCarModel());
                        break;
                }
            });
        } else {
            showToast(message);
        }
    }

    @Override
    public void addVehicleInfoResult(boolean isSuccess, String message, AddVehicleInfoResponse addVehicleInfoResponse, String vehicleName, String vehicleNum) {
        this.hideLoading();
        if (isSuccess) {
            if (null != addVehicleInfoResponse) {
                showToast("添加车辆成功");
                SharedFileUtils.setVehicleMessage(addVehicleInfoResponse.getData());
                if (actionCode == ACTION_CODE_MINE_NO_CAR) {
                    EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
                }
                gotoVehicleEdit(addVehicleInfoResponse.getData());
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void addVehicleInfoRequest(String vehicleName, String vehicleNum) {
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.passport.vehicle.add");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("vehicleName", vehicleName);
        params.put("vehicleNum", vehicleNum);
        params.put("isDefault", "1");
        mvpPresenter.addVehicleInfo(params, vehicleName, vehicleNum);
    }

    @OnClick(R.id.reBack)
    public void reBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (linearCBModel.getVisibility() == View.VISIBLE) {
            linearCBModel.setVisibility(View.GONE);
            linearM.setVisibility(View.GONE);
            linearCBModel.scrllCurrent();
            return;
        }
        if (linearCBLine.getVisibility() == View.VISIBLE) {
            linearCBLine.setVisibility(View.GONE);
            linearLine.setVisibility(View.GONE);
            linearCBLine.scrllCurrent();
            carSerializable.setCarLine("");
            setVehicleLeader();
            return;
        }
        if (actionCode == ACTION_CODE_CARTYPE) {
            finish();
        } else {
            int intent = getIntent().getIntExtra("regeistintent", 0);
            if (intent == 5) {
                startActivity(new Intent(activity, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Joins the non-empty brand, series and model with "-" after the selected-model prefix, so
     * brand "A", empty series and model "C" shows "A-C". With all three empty it shows the "no
     * model" text instead.
     */
    private void setVehicleLeader() {
        if (carSerializable != null) {
            StringBuilder strVehicleT = new StringBuilder();
            if (!TextUtils.isEmpty(carSerializable.getCarBrand())) {
                strVehicleT.append(carSerializable.getCarBrand());
            }
            if (!TextUtils.isEmpty(carSerializable.getCarLine())) {
                strVehicleT.append("-" + carSerializable.getCarLine());
            }
            if (!TextUtils.isEmpty(carSerializable.getCarModel())) {
                strVehicleT.append("-" + carSerializable.getCarModel());
            }
            if (!TextUtils.isEmpty(strVehicleT.toString())) {
                tvVehicleLead.setText("已选车型:" + strVehicleT.toString());
            } else {
                tvVehicleLead.setText("未选择车型");
            }

            // An empty logo hides the logo view rather than showing the placeholder drawable.
            if (!TextUtils.isEmpty(carSerializable.getLogo())) {
                ivCarTitleLogo.setVisibility(View.VISIBLE);
                // Logos without a scheme are loaded over http
                if (carSerializable.getLogo().contains("http")) {
                    ImageLoader.build().load("" + carSerializable.getLogo()).context(activity).placeholder(R.drawable.auto_head).error(R.drawable.auto_head).into(ivCarTitleLogo);
                } else {
                    ImageLoader.build().load("http://" + carSerializable.getLogo()).context(activity).placeholder(R.drawable.auto_head).error(R.drawable.auto_head).into(ivCarTitleLogo);
                }
            } else {
                ivCarTitleLogo.setVisibility(View.GONE);
            }
        } else {
            tvVehicleLead.setText("未选择车型");
            ivCarTitleLogo.setVisibility(View.GONE);
        }
    }
}
