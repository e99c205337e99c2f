/*
 * Backs the spray shop screen with three requests: looking up a vehicle's frame number from its
 * plate number, loading a paged list of metal-paint businesses, and loading the service bulletin
 * board. Each builds its request from API_STORE and passes it, with an HttpCallBack, to the
 * inherited toSubscribe. The two lookups override onNext and leave onResponse empty, so their
 * results reach the caller from onNext without a status check. The bulletin request instead uses
 * onResponse and turns a not-ok response into an error.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import retrofit2.http.Query;

public class SprayShopModel extends BaseModel {

    public SprayShopModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * 根据车牌号查询车架号
     *
     * @param carnum
     * @param callBack
     */
    public void getMaintainServiceCarnum(String carnum, final ModelCallBack<CarParentMaintainInfo> callBack){
        // The result is delivered from the onNext override, not from onResponse, and is passed on
        // without any status check.
        toSubscribe(API_STORE.getMaintainServiceCarnum("ims.bid.upkeep.vehicle.get",carnum),new HttpCallBack<CarParentMaintainInfo>() {

            @Override
            public void onErrors(String errorCode, String error) {
                callBack.onErrors(errorCode,error);
            }

            @Override
            public void onNext(CarParentMaintainInfo carParentMaintainInfo) {
                callBack.onSuccess(carParentMaintainInfo);
            }

            // Left empty; the result is already forwarded in onNext above.
            @Override
            public void onResponse(CarParentMaintainInfo carParentMaintainInfo) {}
        });
    }

    /**
     * 获取商家列表
     * city String 城市中文名
     * cityCode String 高德规定 城市代码
     * gps 	String 当前定位
     * region String 高德规定定位地方名
     * level 	String easy/normal/fine
     * category String 商家类型。可组合  钣金/机修
     * certified_state 是否认证，此处仅搜索已认证，传入certified
     * ordering String 排序规则。此处主要为distance（距离） / sale（销量） / area（区域，仅周边供货） / distribution_num（配送次数，仅周边供货） / certified_state（认证状态）
     * page int 页码
     * pageSize int 每页条数
     * areaCode 	String 地区编码
     */

    public void metalBusinessList(String items, @Query("items") String userName,@Query("city") String city, @Query("cityCode") String cityCode,
                                  @Query("gps") String gps, @Query("region") String region, @Query("level") String level,
                                  @Query("category") String category, @Query("certified_state") String certified_state,
                                  @Query("ordering") String ordering, @Query("page") int page, @Query("pageSize") int pageSize,
                                  @Query("areaCode") String areaCode, final ModelCallBack<MetalBusinessListResp> callBack) {
        // Arguments are positional and must match the order API_STORE.metalBusinessList declares.
        // page and pageSize are sent unchecked, and SprayShopPresenter treats page 1 as a refresh.
        toSubscribe(API_STORE.metalBusinessList("ims.metal.user.metalBusinessList",
                items, userName, city, gps, region, level, category, certified_state, ordering, page, pageSize, areaCode), new HttpCallBack<MetalBusinessListResp>() {
                    @Override
                    public void onErrors(String errorCode, String error) {
                        callBack.onErrors(errorCode, error);
                    }

                    @Override
                    public void onNext(MetalBusinessListResp metalBusinessListResp) {
                        // The list goes to the caller from onNext as is; onResponse below stays
                        // empty.
                        callBack.onSuccess(metalBusinessListResp);
                    }

                    @Override
                    public void onResponse(MetalBusinessListResp metalBusinessListResp) {

                    }
                }
        );

    }
    /**
     *获取服务公告接口
     *
     * @param callBack
     */
    public void getBulletinBoard(WeakHashMap<String,Object> params,final ModelCallBack<GetBulletinBoardResponse> callBack){
        // The params map is built by the caller and sent unchanged.
        toSubscribe(API_STORE.getBulletinBoard(params),
                new HttpCallBack<GetBulletinBoardResponse>() {
                    @Override
                    public void onErrors(String errorCode, String message) {
                        callBack.onErrors(errorCode,message);
                    }

                    @Override
                    public void onResponse(GetBulletinBoardResponse response) {
                        // Only an ok response reaches onSuccess. Otherwise getResult() is passed
                        // as the error code along with getMessage(), so the presenter sees the
                        // failure through onErrors.
                        if (response.isOk()){
                            callBack.onSuccess(response);
                        }else {
                            callBack.onErrors(response.getResult(),response.getMessage());
                        }
                    }
                });
    }
}
