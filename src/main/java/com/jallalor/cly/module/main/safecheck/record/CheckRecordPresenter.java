/*
 * Loads check records page by page, deletes records, and requests a fault code analysis for one
 * record. getRecord and getFalutRecord both go through load, which treats offset 0 as the first
 * page and sends it to the view's refresh, later pages to its load. deleteRecord removes records
 * from the view once the reply is ok. The two analysis methods share analyse, which after an ok
 * reply either hands the record back through finish or opens its detail page. Every request here
 * is composed with bindToLifecycle and RxUtils.transformer1.
 */
package com.jallalor.cly.module.main.safecheck.record;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.DeleteCheckRecord;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

import rx.Observable;

/**
 * Pages through the check records, deletes them, and has a record's fault codes analysed before
 * it is shown or returned.
 */
public class CheckRecordPresenter extends AbsPresenter<ICheckRecordContract.IView, IModel> implements ICheckRecordContract.IPresenter {
    public CheckRecordPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getRecord(int offset, int size, String type) {
        // offset 0 marks the first page; e.g. getRecord(0, 20, type) refreshes the list and
        // getRecord(20, 20, type) adds the next 20 to it.
        load(getIModel().getCheckRecord(offset, size, type), offset == 0);
    }

    @Override
    public void getFalutRecord(int offset, int size) {
        // Same paging as getRecord, with no type.
        load(getIModel().getFalutCheckRecord(offset, size), offset == 0);
    }

    /**
     * The first page replaces the list, later pages are added to it.
     */
    private void load(Observable<CheckRecords> request, final boolean first) {
        request.compose(this.<CheckRecords>bindToLifecycle())
                .compose(RxUtils.<CheckRecords>transformer1())
                .subscribe(new HttpSubscriber<CheckRecords>(getIView(), "") {
                    @Override
                    public void onNext(CheckRecords records) {
                        super.onNext(records);
                        // A reply that is not ok reaches the view as success false with null
                        // results, the same shape as a failed request.
                        show(records.isOk(), records.isOk() ? records.getRESULTS() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors go to the same view method as the page would, so a failed first
                        // page calls refresh(false, null).
                        show(false, null);
                    }

                    private void show(boolean success, List<CheckRecord> results) {
                        if (first) {
                            getIView().refresh(success, results);
                        } else {
                            getIView().load(success, results);
                        }
                    }
                });
    }

    @Override
    public void deleteRecord(final List<CheckRecord> records) {
        // records is final so the reply callback can hand the same list to the view's delete.
        getIModel().deleteCheckRecord(records)
                .compose(this.<DeleteCheckRecord>bindToLifecycle())
                .compose(RxUtils.<DeleteCheckRecord>transformer1())
                .subscribe(new HttpSubscriber<DeleteCheckRecord>(getIView(), "正在删除...") {
                    @Override
                    public void onNext(DeleteCheckRecord result) {
                        super.onNext(result);
                        // The records leave the list only after the server deleted them.
                        if (result.isOk()) {
                            getIView().delete(records);
                        }
                    }
                });
    }

    @Override
    public void getFalutCodeAnalysisToDetail(final CheckRecord record, String type, String date) {
        analyse(record, type, date, false);
    }

    @Override
    public void getFalutCodeAnalysisAndReturn(final CheckRecord record, String type, String date) {
        analyse(record, type, date, true);
    }

    /**
     * giveBack picks the outcome: true returns the record through finish, false opens its detail
     * page. The analysis reply is only checked with isOk; what reaches the view is the record
     * passed in.
     */
    private void analyse(final CheckRecord record, String type, String date, final boolean giveBack) {
        getIModel().getFaultCodeAnalysis(record, type, date)
                .compose(this.<FalutCodeAnalysis>bindToLifecycle())
                .compose(RxUtils.<FalutCodeAnalysis>transformer1())
                .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(), "正在获取故障信息...") {
                    @Override
                    public void onNext(FalutCodeAnalysis analysis) {
                        super.onNext(analysis);
                        // A reply that is not ok leaves the view where it is; this subscriber then
                        // calls no view method.
                        if (analysis.isOk()) {
                            if (giveBack) {
                                getIView().finish(record);
                            } else {
                                getIView().gotoCheckRecordDetail(record);
                            }
                        }
                    }
                });
    }
}
