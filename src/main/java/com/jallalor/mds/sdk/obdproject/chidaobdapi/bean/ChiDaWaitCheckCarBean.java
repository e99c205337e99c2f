/*
 * Reply model for the list of vehicles waiting for check. Status and ErrorMessage work as in the
 * other replies, and Data holds Total and a Rows list of RowsBean.
 * ChiDaOBDGetWaitCheckCarPresenter passes the whole bean to its view only when Status is 200.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.bean;

import java.util.List;

public class ChiDaWaitCheckCarBean {

    /**
     * Data : {"Total":2,"Rows":[...]}
     * Status : 200
     * ErrorMessage :
     */
    private DataBean Data;
    private int Status;
    private String ErrorMessage;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public static class DataBean {
        /**
         * Total : 2
         * Rows : list of RowsBean
         */
        private int Total;
        /**
         * No initializer, so Rows stays null when the reply lacks it. Nothing here ties Total to
         * the size of Rows.
         */
        private List<RowsBean> Rows;

        public int getTotal() {
            return Total;
        }

        public void setTotal(int total) {
            Total = total;
        }

        public List<RowsBean> getRows() {
            return Rows;
        }

        public void setRows(List<RowsBean> rows) {
            Rows = rows;
        }


    }
}
