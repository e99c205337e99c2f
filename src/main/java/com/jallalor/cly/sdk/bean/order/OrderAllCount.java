/*
 * Response carrying a DataBean of per-state order counts, exposed through getData and setData even
 * though the backing field is named orderStateCountDto.
 */
package com.jallalor.cly.sdk.bean.order;

import com.jallalor.cly.sdk.bean.BaseBean;

public class OrderAllCount extends BaseBean {

    /**
     * Only getData and setData read or write this field, and it stays null until setData is
     * called.
     */
    private DataBean orderStateCountDto;

    public DataBean getData() {
        return orderStateCountDto;
    }

    public void setData(DataBean orderStateCountDto) {
        this.orderStateCountDto = orderStateCountDto;
    }

    /**
     * Five independent int counters, one per order stage named by its field. Each defaults to 0,
     * so a missing count cannot be told apart from a real zero.
     */
    public static class DataBean {

        private int biding;
        private int waitingService;
        private int waitingEvaluate;
        private int waitingPayment;
        private int waitingRefund;

        public int getBiding() {
            return biding;
        }

        public void setBiding(int biding) {
            this.biding = biding;
        }

        public int getWaitingService() {
            return waitingService;
        }

        public void setWaitingService(int waitingService) {
            this.waitingService = waitingService;
        }

        public int getWaitingEvaluate() {
            return waitingEvaluate;
        }

        public void setWaitingEvaluate(int waitingEvaluate) {
            this.waitingEvaluate = waitingEvaluate;
        }

        public int getWaitingPayment() {
            return waitingPayment;
        }

        public void setWaitingPayment(int waitingPayment) {
            this.waitingPayment = waitingPayment;
        }

        public int getWaitingRefund() {
            return waitingRefund;
        }

        public void setWaitingRefund(int waitingRefund) {
            this.waitingRefund = waitingRefund;
        }
    }
}
