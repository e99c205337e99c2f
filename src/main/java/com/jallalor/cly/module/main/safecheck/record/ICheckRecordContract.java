package com.jallalor.cly.module.main.safecheck.record;

import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * Contract between the check record list and its presenter.
 */
public interface ICheckRecordContract {
    interface IView extends IBaseView {
        /**
         * The first page; results is null when success is false.
         */
        void refresh(boolean success, List<CheckRecord> results);

        /**
         * A later page; results is null when success is false.
         */
        void load(boolean success, List<CheckRecord> results);

        void delete(List<CheckRecord> results);

        void gotoCheckRecordDetail(CheckRecord results);

        /**
         * Closes the list with the chosen record.
         */
        void finish(CheckRecord result);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * offset is the number of records already shown; type "1" full checks, "2" custom checks.
         */
        void getRecord(int offset, int size, String type);

        void getFalutRecord(int offset, int size);

        void deleteRecord(List<CheckRecord> records);

        void getFalutCodeAnalysisToDetail(CheckRecord record, String type, String date);

        void getFalutCodeAnalysisAndReturn(CheckRecord record, String type, String date);
    }
}
