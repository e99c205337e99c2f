/*
 * Wraps a reply's data object on top of BaseBean's status fields: a DataBean holding current, last
 * and next mileage, last and next times, two gap values and an alarm status. data stays null until
 * setData is called, so a reply without it yields null from getData, and callers must check it
 * before reading the nested values.
 */
package com.jallalor.cly.sdk.bean;

public class MainCareMiles extends BaseBean {


    /**
     * currentMileage : 0
     * lastMileage : 0
     * nextMileage : 0
     * lastTime : 0
     * nextTime : 0
     * gapMileage : 0
     * gapTime : 0
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields are primitives, so any value the reply omits reads as 0.
     */
    public static class DataBean {
        private int currentMileage;
        private int lastMileage;
        private int nextMileage;
        /**
         * The two times are long while the gaps, including gapTime, are int.
         */
        private long lastTime;
        private long nextTime;
        private int gapMileage;
        private int gapTime;
        /**
         * 提醒状态：0-已开启
         */
        private int alarmStatus;

        public int getAlarmStatus() {
            return alarmStatus;
        }

        /**
         * True only for 0; because alarmStatus defaults to 0, a DataBean whose status was never
         * set also reports the alarm as enabled.
         */
        public boolean isOpenAlarmStatus(){
            return alarmStatus == 0;
        }
        public void setAlarmStatus(int alarmStatus) {
            this.alarmStatus = alarmStatus;
        }


        public int getCurrentMileage() {
            return currentMileage;
        }

        public void setCurrentMileage(int currentMileage) {
            this.currentMileage = currentMileage;
        }

        public int getGapMileage() {
            return gapMileage;
        }

        public void setGapMileage(int gapMileage) {
            this.gapMileage = gapMileage;
        }

        public int getGapTime() {
            return gapTime;
        }

        public void setGapTime(int gapTime) {
            this.gapTime = gapTime;
        }

        public int getLastMileage() {
            return lastMileage;
        }

        public void setLastMileage(int lastMileage) {
            this.lastMileage = lastMileage;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        public int getNextMileage() {
            return nextMileage;
        }

        public void setNextMileage(int nextMileage) {
            this.nextMileage = nextMileage;
        }

        public long getNextTime() {
            return nextTime;
        }

        public void setNextTime(long nextTime) {
            this.nextTime = nextTime;
        }
    }
}
