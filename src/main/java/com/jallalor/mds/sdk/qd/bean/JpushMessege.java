/*
 * Plain data holders for a push message body, nested from AndroidPlatform to Extras to
 * JpushOrderMsg, so a reader walks that chain to reach order details. There is no logic here; each
 * field stays null until its setter runs.
 */
package com.jallalor.mds.sdk.qd.bean;

public class JpushMessege {

    /**
     * Held as a String, not a number, so any check against it must use equals on a string field
     * rather than a numeric comparison.
     */
    public static final String TYPE_BIDDING = "4";

    /**
     * Pairs the alert text with an Extras object, and the Extras reference may be null
     * independently of the alert.
     */
    public static class AndroidPlatform {
        private String alert;
        private Extras extras;

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public Extras getExtras() {
            return extras;
        }

        public void setExtras(Extras extras) {
            this.extras = extras;
        }
    }

    /**
     * Every field, even playCount, is a String, so callers must parse numeric values themselves.
     */
    public static class Extras {

        private String msgId;
        private String msgType;
        private String audioType;
        private String playCount;
        /**
         * Null unless set; the nested order details live here, not on AndroidPlatform.
         */
        private JpushOrderMsg orderMsg;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getAudioType() {
            return audioType;
        }

        public void setAudioType(String audioType) {
            this.audioType = audioType;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public JpushOrderMsg getOrderMsg() {
            return orderMsg;
        }

        public void setOrderMsg(JpushOrderMsg orderMsg) {
            this.orderMsg = orderMsg;
        }
    }
}
