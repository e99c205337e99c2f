/*
 * Presenter for the place search. It turns typed text into Baidu suggestion requests and typed or
 * chosen keywords into POI searches, both scoped to the city of the current location, or "中国" when
 * no location is known. It also receives the results of both searches and converts them into app
 * beans for the view. Search history is loaded and cleared through the model's observables, bound
 * to the presenter's lifecycle. The two search objects are created in the constructor and
 * destroyed in onDestroy.
 */
package com.jallalor.cly.module.main.navi.placesearch.search;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.JBTSuggestion;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PlaceSearchPresenter extends AbsPresenter<IPlaceSearchContract.IView, IModel> implements IPlaceSearchContract.IPresenter, OnGetSuggestionResultListener, OnGetPoiSearchResultListener {


    /**
     * Registers this presenter once as the suggestion listener. The POI listener is instead passed
     * with each search in searchInCity.
     */
    public PlaceSearchPresenter(IModel iModel) {
        super(iModel);
        mSuggestionSearch = SuggestionSearch.newInstance();
        /*
            设置搜索结果监听器
         */
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        /*
            poi搜索
         */
        poiSearch = PoiSearch.newInstance();

    }

    /*
        poi搜索接口
     */
    PoiSearch poiSearch;

    /*
    关键字查询接口
     */
    SuggestionSearch mSuggestionSearch;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both search objects are released here, so no search may run after onDestroy.
        mSuggestionSearch.destroy();
        poiSearch.destroy();
    }

    /**
     * Last text given to searchSug; each suggestion result is tagged with it, and results are
     * dropped while it is still null.
     */
    private String mKeyword;
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        if (suggestionResult==null || suggestionResult.getAllSuggestions()==null) {
            return;
        }
        if (mKeyword == null) {
            return;
        }
        List<JBTSuggestion> suggestions = new ArrayList<>();

        for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
            JBTSuggestion suggestion = new JBTSuggestion();

            suggestion.setTime(System.currentTimeMillis());
            suggestion.setName(info.key);


            // Coordinates and distance are set only when both a point and a district are present.
            // A suggestion with a point but an empty district keeps no coordinates.
            if (info.pt != null && !TextUtils.isEmpty(info.district)) { //有坐标信息
                suggestion.setLat(info.pt.latitude);
                suggestion.setLng(info.pt.longitude);
                suggestion.setDistance(BDLocationUtils.getDistance(info.pt));
            }
            suggestion.setCity(info.city);
            // The address is the city joined directly with the district; without a district it is
            // the empty string.
            if (!TextUtils.isEmpty(info.district)) { //有地址信息
                suggestion.setAddress(info.city + info.district);
            }else {
                suggestion.setAddress("");
            }
            suggestions.add(suggestion);

        }

        // All suggestions of one result reach the view in a single call, together with the keyword
        // current at the moment the result arrives.
        getIView().showSug(mKeyword, suggestions);
    }

    @Override
    public void searchSug(String name) {
        // The keyword is stored even when it is empty. An empty text hides the suggestions and
        // sends no request.
        mKeyword = name;
        if (!(TextUtils.isEmpty(name))) {
            // Fallback city used when no location is known; otherwise the city of the current
            // location.
            String city = "中国";
            if (BDLocationUtils.getMyLocation() != null) {
                city = BDLocationUtils.getMyLocation().getCity();
            }
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(name).city(city));
        } else {
            getIView().hideSug();
        }
    }

    /*
        开始进行poi搜索

     */
    @Override
    public void searchInCity(String key) {
        // Empty keys only show a prompt; a non-empty key starts a search with this presenter as
        // the POI listener.
        if (!TextUtils.isEmpty(key)) {
            String city = "中国";
            if (BDLocationUtils.getMyLocation() != null) {
                city = BDLocationUtils.getMyLocation().getCity();
            }
            BDMapUtils.searchInCity(getContext(), poiSearch, city, key,this);
        } else {
            getIView().showToast("请输入关键词");
        }

    }

    /*
        POI会响应查询结果
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND shows "not found", as does AMBIGUOUS_KEYWORD. NO_ERROR
        // opens the map screen. Any other error code leaves the view unchanged.
        if (poiResult != null && poiResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<JBTSearchHistroy>  addresses = new ArrayList<>();

                if (poiResult.getAllPoi() != null) {
                    for (PoiInfo poi : poiResult.getAllPoi()) {
                        // POIs without a location are skipped, so the map screen can receive an
                        // empty list when none of them have one.
                        if (poi.location == null) {
                            continue;
                        }
                        JBTSearchHistroy address = new JBTSearchHistroy();
                        address.setName(poi.name);
                        address.setLat(poi.location.latitude);
                        address.setLng(poi.location.longitude);
                        address.setDistance(BDLocationUtils.getDistance(poi.location));
                        address.setAddress(poi.address);
                        address.setCity(poi.city);
                        address.setTime(System.currentTimeMillis());

                        addresses.add(address);
                    }
                }
                getIView().gotoPlacesMap(addresses);
            } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                getIView().showToast("未找到结果");

            }

        } else {
            getIView().showToast("未找到结果");

        }

    }

    /**
     * Detail and indoor results are not used.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void getSearchHistroy() {
        // Passes the model's history list to the view; errors are ignored.
        getIModel().getSearchHistroys()
                   .compose(bindToLifecycle())
                   .compose(RxUtils.transformer1())
                   .subscribe(new Subscriber<List<JBTSearchHistroy>>() {
                       @Override
                       public void onCompleted() {

                       }

                       @Override
                       public void onError(Throwable e) {

                       }

                       @Override
                       public void onNext(List<JBTSearchHistroy> histroys) {
                           getIView().showSearchHistroy(histroys);
                       }
                   });
    }

    @Override
    public void clearSearchHisroy() {
        // Clears the stored history. On true the view empties its list; on false or on an error
        // the view shows a failure toast and keeps its entries.
        getIModel().clearSearchHistroys()
                   .compose(bindToLifecycle())
                   .compose(RxUtils.transformer1())
                   .subscribe(new Subscriber<Boolean>() {
                                  @Override
                                  public void onCompleted() {

                                  }

                                  @Override
                                  public void onError(Throwable e) {
                                      getIView().showToast("删除失败");
                                  }

                                  @Override
                                  public void onNext(Boolean result) {
                                      if (result){
                                          getIView().clearSearchHisroy();
                                      }else {
                                          getIView().showToast("删除失败");
                                      }
                                  }
                              }
                   );
    }
}
