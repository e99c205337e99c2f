/*
 * Drives the spray shop screen. It loads the paged list of metal-paint businesses and the service
 * bulletin board through SprayShopModel and hands the results to SprayShopView, doing nothing when
 * mView is null. A successful business list is split by page number into refresh or load more,
 * while all list errors share one view method. The bulletin outcome goes through one method that
 * takes a success flag, an error message and the response.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import com.jallalor.bid.activity.service.spraypaint.model.SprayShopModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayShopView;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import retrofit2.http.Query;

public class SprayShopPresenter extends BasePresenter<SprayShopView, SprayShopModel> {

    public SprayShopPresenter(SprayShopView baseView, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(baseView, subject);
    }

    /**
     * Builds the model on the presenter's own lifecycle subject.
     */
    @Override
    public SprayShopModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new SprayShopModel(subject);
    }


    /**
     * 获取金钣喷漆商家列表
     *
     * @param userName       用户名
     * @param certified_State 是否认证，此处仅搜索已认证，传入certified
     * @param orderBy        排序规则。此处主要为distance（距离） / sale（销量） / distribution_num（配送次数，仅周边供货）
     * @param page           页码
     * @param pageSize       每页条数
     */
    public void metalBusinessList(String items, @Query("items") final String userName,@Query("city") String city, @Query("cityCode") String cityCode,
                                  @Query("gps") String gps, @Query("region") String region, @Query("level") String level,
                                  @Query("category") String category, @Query("certified_state") final String certified_State,
                                  @Query("ordering") final String orderBy, @Query("page") final int page, @Query("pageSize") int pageSize,
                                  @Query("areaCode") String areaCode){
        // All thirteen arguments pass to the model in the same order; page is final so the success
        // callback can read it later.
        mModel.metalBusinessList(items,userName,city,cityCode,gps,region,level,category,certified_State,orderBy,page,pageSize,areaCode, new ModelCallBack<MetalBusinessListResp>() {
            @Override
            public void onSuccess(MetalBusinessListResp response) {
                if (mView != null) {
                    // For example, page 1 goes to onMetalShopRefresh and page 2 to
                    // onMetalShopMore; any page other than 1 counts as more.
                    if (page == 1) {
                        mView.onMetalShopRefresh(response);
                    } else {
                        mView.onMetalShopMore(response);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if (mView != null) {
                    // Unlike success, errors are not split by page, so a failed refresh and a
                    // failed load more look the same to the view; errorCode is dropped.
                    mView.onMetalShopError(message);
                }
            }
        });


    }

    /**
     *获取服务公告接口
     *
     * @param params
     */
    public void getBulletinBoard(WeakHashMap<String,Object> params){
        mModel.getBulletinBoard(params, new ModelCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onSuccess(GetBulletinBoardResponse response) {
                if (mView!=null){
                    // A response that is ok is passed with an empty message; otherwise its own
                    // getMessage() text is passed with a null response.
                    if (response.isOk()){
                        mView.getBulletinBoardResult(true,"",response);
                    }else {
                        mView.getBulletinBoardResult(false,response.getMessage(),null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if (mView!=null){
                    mView.getBulletinBoardResult(false,message,null);
                }
            }
        });
    }
}
