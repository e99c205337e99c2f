/*
 * Loads a day's check result for the realtime screen and turns the replies into view actions.
 * getRealDtc fetches a DTC from the model and sorts both of its lists. It then shows the result,
 * derives a CheckRecord when there are faults, and saves the result in DataDb under TAG, where
 * getCache reads it back later. queryFaultCode and getFalutCodeAnalysisToRepair make further model
 * requests whose replies move the view to the detail or repair screens. Each request is bound to
 * the view lifecycle and handled by an HttpSubscriber that is given the view and a message.
 */
package com.jallalor.cly.module.main.safecheck.realtime;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.BaseDtc;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Func1;

public class RealTimeCheckPresenter extends AbsPresenter<IRealTimeCheckContract.IView, IModel> implements IRealTimeCheckContract.IPresenter {

    public RealTimeCheckPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        // Reads the value saved by getRealDtc under the same TAG. With a null default, a missing
        // cache reaches updateView as null, and updateView ignores it.
        Object cache = getIModel().readValue(DataDb.getInstance(), TAG, DTC.class, null);
        getIView().updateView((DTC) cache);
    }

    @Override
    public void transFormRecord(DTC dtc) {
        // Only a result with at least one fault code produces a record; otherwise the view keeps
        // its earlier record. TYPE comes from the first fault after sorting, which is the newest
        // one. For example, faults of type 1 and then type 0 give TYPE "1".
        if (dtc != null && dtc.getFAULTDTC() != null && dtc.getFAULTDTC().size() != 0) {
            dtc.setTYPE(dtc.getFAULTDTC().get(0).getType() + "");
            CheckRecord checkRecord = new CheckRecord();
            checkRecord.setTIME(dtc.getDATE());
            checkRecord.setCmdType("2");
            // A new record starts as not analysed, so getFalutCodeAnalysisToRepair requests an
            // analysis before moving to repair.
            checkRecord.setAnalysed(false);
            checkRecord.setSYSTEMS(ConvertUtils.checkDtcToCheckRecord(dtc));
            getIView().setRecord(checkRecord);
        }
    }

    @Override
    public void getFalutCodeAnalysisToRepair(final CheckRecord record, String type, String date) {

        // A record already marked as analysed goes straight to repair, with no request.
        if (record.isAnalysed()) {
            getIView().gotoRepair(record);
            return;
        }

        getIModel().getFaultCodeAnalysis(record, type, date).compose(this.<FalutCodeAnalysis>bindToLifecycle())
                .compose(RxUtils.<FalutCodeAnalysis>transformer1())
                .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(), "\u6b63\u5728\u83b7\u53d6\u6545\u969c\u4fe1\u606f...") {

                    @Override
                    public void onNext(FalutCodeAnalysis analysisX) {
                        super.onNext(analysisX);
                        // Only a reply that reports isOk leads to the repair screen. Any other
                        // reply is left to HttpSubscriber.
                        if (analysisX.isOk()) {
                            getIView().gotoRepair(record);
                        }
                    }
                });
    }

    @Override
    public void getRealDtc(final String date) {
        // Sorting happens in map, before the subscriber runs, so both lists are in order when they
        // are shown and when they are cached.
        getIModel().getRealDtc(date).map(new Func1<DTC, DTC>() {
            @Override
            public DTC call(DTC dtc) {
                sort(dtc.getNORMALDTC());
                sort(dtc.getFAULTDTC());
                return dtc;
            }
        }).compose(this.<DTC>bindToLifecycle())
                .compose(RxUtils.<DTC>transformer1())
                .subscribe(new HttpSubscriber<DTC>(getIView(), "") {

                    @Override
                    public void onNext(DTC dtc) {
                        super.onNext(dtc);
                        // The requested date replaces the date in the reply, so the label and any
                        // repair request use the day that was asked for.
                        dtc.setDATE(date);
                        getIView().updateView(dtc);
                        transFormRecord(dtc);
                        // The result is cached even when isOk is false, so getCache returns
                        // whatever the latest reply was.
                        getIModel().saveValue(DataDb.getInstance(), TAG, dtc);
                        if (dtc.isOk()) {
                            List<FAULTDTC> faultdtc = dtc.getFAULTDTC();
                            List<NORMALDTC> normaldtc = dtc.getNORMALDTC();
                            System.out.println("####" + (faultdtc == null ? 0 : faultdtc.size()) + " "
                                    + (normaldtc == null ? 0 : normaldtc.size()));

                            // An OK reply with both lists empty or missing shows the
                            // null_safecheck string as a toast.
                            if ((faultdtc == null || faultdtc.size() == 0) && (normaldtc == null || normaldtc.size() == 0)) {
                                getIView().showToast(getContext().getResources().getString(com.jallalor.bid.activity.R.string.null_safecheck));
                            }
                        }
                    }
                });
    }

    /**
     * Sorts newest TIME first by comparing o2 to o1. Items with a null TIME sort after all
     * others.
     */
    private void sort(List<? extends BaseDtc> list) {
        if (list != null) {
            Collections.sort(list, new Comparator<BaseDtc>() {
                @Override
                public int compare(BaseDtc o1, BaseDtc o2) {
                    if (o1.getTIME() != null && o2.getTIME() != null) {
                        return o2.getTIME().compareTo(o1.getTIME());
                    }
                    if (o1.getTIME() == null) {
                        return o2.getTIME() == null ? 0 : 1;
                    }
                    return -1;
                }
            });
        }
    }

    @Override
    public void getAnalyDtc(Dtc item) {
    }

    @Override
    public void queryFaultCode(final FAULTDTC faultDtc) {
        if (faultDtc != null) {
            getIModel().getDtcDetails(faultDtc.getDTCS(), faultDtc.getID(), faultDtc.getSYSTEM_NAME(), faultDtc.getTIME(), faultDtc.getType())
                    .compose(this.<DtcDetails>bindToLifecycle())
                    .compose(RxUtils.<DtcDetails>transformer1())
                    .subscribe(new HttpSubscriber<DtcDetails>(getIView(), "\u6b63\u5728\u83b7\u53d6\u6545\u969c\u4fe1\u606f...") {

                        @Override
                        public void onNext(DtcDetails dtcDetails) {
                            // For a fault type other than 0, only an OK reply opens the details.
                            // For type 0, a RESULT or result of "1001" or "1002" also opens them.
                            if (faultDtc.getType() != 0) {
                                if (dtcDetails.isOk()) {
                                    getIView().gotoDtcDetail(dtcDetails);
                                } else {
                                    getIView().showToast("\u67e5\u8be2\u6545\u969c\u7801\u5931\u8d25");
                                }
                            } else {
                                if (dtcDetails.isOk() || dtcDetails.getRESULT().equals("1002") || dtcDetails.getResult().equals("1002")
                                        || dtcDetails.getRESULT().equals("1001") || dtcDetails.getResult().equals("1001")) {
                                    getIView().gotoDtcDetail(dtcDetails);
                                } else {
                                    getIView().showToast("\u67e5\u8be2\u6545\u969c\u7801\u5931\u8d25");
                                }
                            }
                        }
                    });
        } else {
            // A null entry shows a fixed toast and sends no request.
            getIView().showToast("\u8bf7\u9009\u62e9\u6545\u969c\u7801");
        }
    }

}
