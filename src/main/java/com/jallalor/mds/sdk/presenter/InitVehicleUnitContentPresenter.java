/*
 * Fills a VehicleUnitShowContent by walking the unit lists in a fixed chain and marking each entry
 * that matches what the content already holds. The class registers itself as the callback of its
 * own GetVehicleUnitInfoPresenter. Each reply handler matches its list and then asks for the next
 * one: brand, then series for the brand, then capacity for the series, then engine for the brand.
 * After the engine step, the filled content goes to InitVehicleUnitContentCallback. All steps
 * share mShowContent, and any failed request stops the chain with an error report.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.vtool.VehicleUnitInfo;
import com.jallalor.mds.sdk.vin.bean.vtool.VehicleUnitShowContent;
import com.nordavo.cloud.vehicle.logiccode.Codetype;
import com.nordavo.cloud.vehicle.logiccode.Convertor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class InitVehicleUnitContentPresenter implements IGetVehicleUnitInfoCallback {

    private final GetVehicleUnitInfoPresenter mGetUnitInfoPresenter;
    private InitVehicleUnitContentCallback mCallback;
    /**
     * The content being filled. Its preset brand, series, capacity and engine entries are the
     * values to match, and matched entries and reordered lists are written back into it.
     */
    private VehicleUnitShowContent mShowContent;
    /**
     * Makes startInitVehicleUnitData fire only once, on the first successful reply after each
     * init.
     */
    private boolean isStart;

    /**
     * startInitVehicleUnitData fires before the first reply is handled. The error method receives
     * the partly filled content along with the message.
     */
    public interface InitVehicleUnitContentCallback{
        void initVehicleUnitContentResult(VehicleUnitShowContent unitInfoList);

        void initVehicleUnitContentError(VehicleUnitShowContent content, String error);

        void startInitVehicleUnitData();
    }

    public InitVehicleUnitContentPresenter(InitVehicleUnitContentCallback callback){
        mCallback = callback;
        mGetUnitInfoPresenter = new GetVehicleUnitInfoPresenter(this);
    }

    /**
     * With non-null content, the content is kept and the brand request starts the chain, and the
     * result arrives later through the callback. With null, an empty content is reported at once,
     * without startInitVehicleUnitData.
     */
    public void init(VehicleUnitShowContent matchUnitInfoData){
        isStart = false;
        if (matchUnitInfoData != null){
            mShowContent = matchUnitInfoData;
            mGetUnitInfoPresenter.getBrandList();
        }else {
            mShowContent = new VehicleUnitShowContent();
            mCallback.initVehicleUnitContentResult(mShowContent);
        }
    }

    @Override
    public void getVehicleUnitInfoError(String error) {
        mCallback.initVehicleUnitContentError(mShowContent, error);
    }

    @Override
    public void getVehicleUnitInfoResult(List<VehicleUnitInfo> list, int requestMethod) {
        if (!isStart) {
            mCallback.startInitVehicleUnitData();
            isStart = true;
        }
        switch (requestMethod){
            case GetVehicleUnitInfoPresenter.GET_VEHICLE_BRAND_LIST:
                // Brand numbers are used as they are, since syncNumList copies each number into
                // unitNumber. Example: a preset brand number 12 and replies numbered 5, 12 and 30
                // give index 1. That entry is checked, becomes the brand, and leads the stored
                // list.
                int matchIndex = matchIndexFromNum(mShowContent.getBrandInfo(), syncNumList(list));
                if (list != null && matchIndex >= 0){//匹配品牌
                    list.get(matchIndex).setChecked(true);
                    mShowContent.setBrandInfo(list.get(matchIndex));
                    mShowContent.setBrandList(swapContentList(matchIndex, list));
                }
                // With no match, the preset brand stays and its number still drives the series
                // request. If no brand is set at all, no further request is made and no result is
                // reported.
                if (mShowContent.getBrandInfo() != null){//请求品牌对应的系列列表
                    mGetUnitInfoPresenter.getSeriesList(mShowContent.getBrandInfo().getNumber());
                }
                break;
            case GetVehicleUnitInfoPresenter.GET_VEHICLE_SERIES_LIST:
                // Series entries are matched by the SERIES part that Convertor decodes from each
                // number, not by the whole number, against the preset series' number.
                matchIndex = matchIndexFromNum(mShowContent.getSeriesInfo(), parseSeriesNumList(list));
                if (list != null && matchIndex >= 0){//匹配系列
                    list.get(matchIndex).setChecked(true);
                    mShowContent.setSeriesInfo(list.get(matchIndex));
                    mShowContent.setSeriesList(swapContentList(matchIndex, list));
                }
                if (mShowContent.getSeriesInfo() != null){//请求系列对应的排量列表
                    // The next step asks for capacities, not engines; the engine step comes after
                    // capacity.
                    mGetUnitInfoPresenter.getCapacityList(mShowContent.getSeriesInfo().getNumber());
                }
                break;
            case GetVehicleUnitInfoPresenter.GET_VEHICLE_ENGINE_LIST:
                matchIndex = matchIndexFromNum(mShowContent.getEngineInfo(),
                        syncNumList(list));
                if (list != null && matchIndex >= 0){//匹配发动机
                    list.get(matchIndex).setChecked(true);
                    mShowContent.setEngineInfo(list.get(matchIndex));
                    mShowContent.setEngineList(swapContentList(matchIndex, list));
                }
                // The engine step is the last one, so the content is reported here whether or not
                // an engine matched.
                mCallback.initVehicleUnitContentResult(mShowContent);
                break;
            case GetVehicleUnitInfoPresenter.GET_VEHICLE_CAPACITY_LIST:
                matchIndex = matchIndexFromNum(mShowContent.getCapacityInfo(),
                        syncNumList(list));
                if (list != null && matchIndex >= 0){//匹配排量
                    list.get(matchIndex).setChecked(true);
                    mShowContent.setCapacityInfo(list.get(matchIndex));
                    mShowContent.setCapacityList(swapContentList(matchIndex, list));
                }

                // The engine list is requested with the brand's number, not the series'.
                if (mShowContent.getBrandInfo() != null){//请求品牌对应的发动机列表
                    mGetUnitInfoPresenter.getEngineList(mShowContent.getBrandInfo().getNumber());
                }
                break;
        }
    }

    /**
     * 交换重排
     * @param matchUnitInfo
     * @param list
     * @return
     */
    private List<VehicleUnitInfo> swapContentList(int matchUnitInfo, List<VehicleUnitInfo> list){
        // Returns a new list with the matched entry first and the rest in their old order, and
        // removes that entry from the passed list. Example: A, B, C with index 1 gives B, A, C and
        // leaves the input as A, C. An index not below the size gives an empty list.
        List<VehicleUnitInfo> retList = new ArrayList<>();
        if (list != null && list.size() > matchUnitInfo){//交换重排
            retList.add(list.get(matchUnitInfo));
            list.remove(matchUnitInfo);
            retList.addAll(1, list);
        }
        return retList;
    }

    private int matchIndex(VehicleUnitInfo matchUnitInfo, List<VehicleUnitInfo> list){
        if (matchUnitInfo != null && matchUnitInfo.getName() != null && list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++){
                if (list.get(i) != null && list.get(i).getName() != null){
                    if (list.get(i).getName().equals(matchUnitInfo.getName())){
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first index whose unitNumber equals the preset info's number. It returns -1 for
     * no preset, a null or empty list, or no match. unitNumber must first be filled by syncNumList
     * or parseSeriesNumList.
     */
    private int matchIndexFromNum(VehicleUnitInfo matchUnitInfo, List<VehicleUnitInfo> list){
        if (matchUnitInfo != null && list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++){
                if (list.get(i) != null){
                    if (list.get(i).getUnitNumber() == matchUnitInfo.getNumber()){
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 匹配路径中各单元标识
     * @param list
     * @return
     */
    private List<VehicleUnitInfo> syncNumList(List<VehicleUnitInfo> list){
        // Copies each number into unitNumber in place and returns the same list, so brand,
        // capacity and engine entries match on their full number.
        if (list != null){
            for (VehicleUnitInfo info : list){
                if (info != null){
                    info.setUnitNumber(info.getNumber());
                }
            }
        }
        return list;
    }

    /**
     * Decodes each number into BRAND and SERIES parts with Convertor and stores the SERIES part as
     * unitNumber, changing the entries in place.
     */
    private List<VehicleUnitInfo> parseSeriesNumList(List<VehicleUnitInfo> list){
        if (list != null){
            for (VehicleUnitInfo info : list){
                if (info != null){
                    int matchCode = info.getNumber();
                    Codetype[] array = new Codetype[]{Codetype.BRAND, Codetype.SERIES};
                    final Map<Codetype, Integer> m = Convertor.parse(
                            matchCode, Arrays.asList(array));
                    int unitCode = m.get(Codetype.SERIES);
                    info.setUnitNumber(unitCode);
                }
            }
        }
        return list;
    }

    private List<VehicleUnitInfo> parseEngineNumList(List<VehicleUnitInfo> list){
        if (list != null){
            for (VehicleUnitInfo info : list){
                if (info != null){
                    int matchCode = info.getNumber();
                    Codetype[] array = new Codetype[]{Codetype.BRAND, Codetype.SERIES, Codetype.ENGINETYPE};
                    final Map<Codetype, Integer> m = Convertor.parse(
                            matchCode, Arrays.asList(array));
                    int unitCode = m.get(Codetype.ENGINETYPE);
                    info.setUnitNumber(unitCode);
                }
            }
        }
        return list;
    }

    private List<VehicleUnitInfo> parseCapacityNumList(List<VehicleUnitInfo> list){
        if (list != null){
            for (VehicleUnitInfo info : list){
                if (info != null){
                    int matchCode = info.getNumber();
                    Codetype[] array = new Codetype[]{Codetype.BRAND, Codetype.CAPACITY};
                    final Map<Codetype, Integer> m = Convertor.parse(
                            matchCode, Arrays.asList(array));
                    int unitCode = m.get(Codetype.CAPACITY);
                    info.setUnitNumber(unitCode);
                }
            }
        }
        return list;
    }
}
