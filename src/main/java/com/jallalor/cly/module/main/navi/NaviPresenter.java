/*
 * Drives the destination screen's logic. Home and company addresses are read from and written to
 * DataDb under the keys "home" and "company". History is loaded, added and cleared through the
 * IModel's Rx observables, tied to this presenter's lifecycle. Search screens are opened with one
 * of four request codes, and onActivityResult uses the same code to decide whether a chosen
 * address becomes a history entry plus a route, or the saved home or company. Starting a route
 * first checks location permissions, then needs a current location fix.
 */
package com.jallalor.cly.module.main.navi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.List;

import rx.Subscriber;

public class NaviPresenter
        extends AbsPresenter<INaviContract.IView, IModel>
        implements INaviContract.IPresenter {

    /**
     * Codes 1 and 2 start navigation to the chosen place; codes 3 and 4 save it as home or
     * company.
     */
    public static final int REQ_NAVI_SERACH = 1;   ///选着站点
    public static final int REQ_NAVI_MAP = 2;  ///地图上选着地点
    public static final int REQ_HOME_SERACH = 3;  ///选着站点
    public static final int REQ_COMPANY_SERACH = 4;  //选着站点

    public NaviPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getHistroy() {
        // The explicit type witness on bindToLifecycle lets the generic type carry through the
        // chained compose calls. onError does nothing, so a failed load leaves the view's list as
        // it was.
        getIModel()
                .getNaviHistroys()
                .compose(this.<List<JBTNaviHistroy>>bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new Subscriber<List<JBTNaviHistroy>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<JBTNaviHistroy> list) {
                        getIView().showHistroy(list);
                    }
                });

    }

    @Override
    public void clearHistroy() {
        getIModel()
                .clearNaviHistroys()
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On true the view's list is emptied; on false a toast is shown and the
                        // list is kept.
                        if (aBoolean) {
                            getIView().clearHistroy();
                        } else {
                            getIView().showToast("删除失败");
                        }
                    }
                });

    }

    @Override
    public void getHome() {  ///更新home 显示
        // readValue falls back to null when nothing is stored, and null makes the view show its
        // placeholder.
        JBTAddress address = getIModel().readValue(DataDb.getInstance(), "home", JBTAddress.class, null);
        if (address != null) {
            getIView().showHomeAddress(address.getName());
        } else {
            getIView().showHomeAddress(null);
        }
    }

    @Override
    public void getCompany() {  ///更新company 显示
        JBTAddress address = getIModel().readValue(DataDb.getInstance(), "company", JBTAddress.class, null);
        if (address != null) {
            getIView().showCompanyAddress(address.getName());
        } else {
            getIView().showCompanyAddress(null);
        }
    }

    @Override
    public void onHomeClick() {
        // With a saved home, routing starts at once. Without one, the place search opens with
        // REQ_HOME_SERACH, and onActivityResult stores the pick.
        JBTAddress address = getIModel().readValue(DataDb.getInstance(), "home", JBTAddress.class, null);
        if (address != null) {
            startRoutePlanDriving(address);
        } else {
            getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_HOME_SERACH);
        }
    }

    @Override
    public void onCompanyClick() {
        JBTAddress address = getIModel().readValue(DataDb.getInstance(), "company", JBTAddress.class, null);
        if (address != null) {
            startRoutePlanDriving(address);
        } else {
            getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_COMPANY_SERACH);
        }
    }

    @Override
    public void onHomeEditClick() {
        // Always opens the search, even when a home is saved; a new pick replaces the saved one.
        getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_HOME_SERACH);
    }

    @Override
    public void onCompanyEditClick() {
        getIView().gotoPlaceSearch("com.jallalor.action.place", REQ_COMPANY_SERACH);
    }

    @Override
    public void startRoutePlanDriving(final JBTAddress address) {
        // Callers can pass an address from storage, history or an activity result, so a null
        // destination is stopped here with a toast.
        if (address == null) {
            getIView().showToast("请先设置终点");
            return;
        }
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        // Route planning runs only in onSucceed; if the permissions are denied, nothing happens.
        JBTPermissionUtils.checkPermission(getIView().getActivity(), permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode,
                                  @NonNull String[] grantPermissions) {
                LatLng startPt = BDLocationUtils.getMyLocationLatLng();
                // Without a current location no route is planned, and the user only gets a toast.
                if (startPt == null) {
                    getIView().showToast("获取我的位置失败");
                    return;
                }
                // The end point is built from the latitude and longitude stored in the address.
                LatLng endPt = new LatLng(address.getLat(), address.getLng());
                BDNaviUtils.getInstance().startRoutePlanDriving(getIView().getActivity(), startPt, endPt);
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {

            }
        });
    }

    @Override
    public void onPlaceSerachClick() {
        getIView().gotoPlaceSearch("com.jallalor.action.placenavi", REQ_NAVI_SERACH);
    }

    @Override
    public void onPlaceMapClick() {
        getIView().gotoPlaceMapPicker("com.jallalor.action.placenavi", REQ_NAVI_MAP);
    }

    @Override
    public void onHistroyItemClick(final JBTNaviHistroy address) {
        // History clicks also need the storage permissions. Once these are granted,
        // startRoutePlanDriving runs its own location permission check before routing.
        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        JBTPermissionUtils.checkPermission(getIView().getActivity(), permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                startRoutePlanDriving(address);
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled search changes nothing. When the result is OK,
        // data is expected to carry a parcelable "address" extra.
        if (resultCode == Activity.RESULT_OK) {
            JBTAddress address = data.getParcelableExtra("address");
            switch (requestCode) {
                case REQ_NAVI_SERACH: {
                    // For example, a place picked under REQ_NAVI_SERACH (1) is put at the top of
                    // the visible list, saved through addHistroy, and then routed to. REQ_NAVI_MAP
                    // (2) takes the same path.
                    JBTNaviHistroy histroy = new JBTNaviHistroy(address);
                    getIView().addHistroy(histroy);
                    addHistroy(histroy);
                    startRoutePlanDriving(address);
                    break;
                }
                case REQ_NAVI_MAP: {
                    JBTNaviHistroy histroy = new JBTNaviHistroy(address);
                    getIView().addHistroy(histroy);
                    addHistroy(histroy);
                    startRoutePlanDriving(address);
                    break;
                }
                case REQ_HOME_SERACH: {
                    // The label is updated and the address saved under "home", so the next
                    // onHomeClick routes straight there.
                    getIView().showHomeAddress(address.getName());
                    getIModel().saveValue(DataDb.getInstance(), "home", address);
                    break;
                }
                case REQ_COMPANY_SERACH: {
                    getIView().showCompanyAddress(address.getName());
                    getIModel().saveValue(DataDb.getInstance(), "company", address);
                    break;
                }
            }
        }
    }

    /**
     * The view was already updated before this call, so the Boolean result and any error are
     * ignored.
     */
    private void addHistroy(JBTNaviHistroy histroy) {
        // 添加到 历史记录
        getIModel()
                .addNaviHistroy(histroy)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }
}
