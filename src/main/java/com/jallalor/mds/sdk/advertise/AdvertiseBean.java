/*
 * Holds the parsed body of one HTTP response: the status fields inherited from BaseHttpRespond
 * plus one nested Advertise record in data. ImsAdvertisePresenter receives it in its GET callback
 * and checks the inherited result. It passes the nested record to the view only when data is
 * non-null. The nested class is a plain mutable holder with one getter and setter per field, and
 * its toString prints every field.
 */
package com.jallalor.mds.sdk.advertise;

import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;

public class AdvertiseBean extends BaseHttpRespond {

    /**
     * Null when the response carried no record; the presenter treats that as a failure even when
     * the result code matches.
     */
    private Advertise data;


    public Advertise getData() {
        return data;
    }

    /**
     * Stores the reference as given, so later changes to the passed object show through getData.
     */
    public void setData(Advertise data) {
        this.data = data;
    }

    /**
     * Static nested class, so a record can be created and filled without an outer AdvertiseBean
     * instance.
     */
    public static class Advertise {
        /**
         * id, messageType and messageState are primitive ints, so an unset value reads as 0, while
         * every other field is a String that stays null when unset.
         */
        private int id;
        /*展示窗类型*/
        private int messageType;
        /*展示窗状态*/
        private int messageState;
        /*展示窗内容连接*/
        private String messageUrl;
        /*跳转链接*/
        private String forwardUrl;
        /*展示窗展示时间*/
        private String effectiveTime;
        /*展示窗描述*/
        private String messageDesc;
        /*展示窗发放范围*/
        private String releaseRange;
        /*用户id：customerNum*/
        private String customerNum;
        /**
         * comboId and characteristic are kept as raw strings with no parsing here; the presenter's
         * request always sends comboId as an empty string.
         */
        private String comboId;
        private String characteristic;
        /*创建时间*/
        private String createTime;
        /*创建时间String*/
        private String createTimeStr;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getMessageState() {
            return messageState;
        }

        public void setMessageState(int messageState) {
            this.messageState = messageState;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }

        public String getForwardUrl() {
            return forwardUrl;
        }

        public void setForwardUrl(String forwardUrl) {
            this.forwardUrl = forwardUrl;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getMessageDesc() {
            return messageDesc;
        }

        public void setMessageDesc(String messageDesc) {
            this.messageDesc = messageDesc;
        }

        public String getReleaseRange() {
            return releaseRange;
        }

        public void setReleaseRange(String releaseRange) {
            this.releaseRange = releaseRange;
        }

        public String getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        public String getComboId() {
            return comboId;
        }

        public void setComboId(String comboId) {
            this.comboId = comboId;
        }

        public String getCharacteristic() {
            return characteristic;
        }

        public void setCharacteristic(String characteristic) {
            this.characteristic = characteristic;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        @Override
        public String toString() {
            // Wraps each String field in single quotes but not the int fields, so an unset URL
            // prints as messageUrl='null' while an unset type prints as messageType=0.
            return "Advertise{" +
                    "id=" + id +
                    ", messageType=" + messageType +
                    ", messageState=" + messageState +
                    ", messageUrl='" + messageUrl + '\'' +
                    ", forwardUrl='" + forwardUrl + '\'' +
                    ", effectiveTime='" + effectiveTime + '\'' +
                    ", messageDesc='" + messageDesc + '\'' +
                    ", releaseRange='" + releaseRange + '\'' +
                    ", customerNum='" + customerNum + '\'' +
                    ", comboId='" + comboId + '\'' +
                    ", characteristic='" + characteristic + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", createTimeStr='" + createTimeStr + '\'' +
                    '}';
        }
    }
}
