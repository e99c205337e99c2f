/*
 * Carries a VIP membership summary: a BaseBean whose only payload is a nested MemberMessageBean
 * holding the member flag and four counts. Values are only stored, except that the two Yuan
 * getters turn stored amounts into whole-yuan text. memberMessage is null until it is set, so
 * getMemberMessage may return null.
 */
package com.jallalor.cly.sdk.bean.vip;

import com.jallalor.cly.sdk.bean.BaseBean;

public class SeeVipState extends BaseBean {


    /**
     * memberMessage : {"isMember":false,"lowerLevelCount":0,"rewardCount":0,"rewardMoney":0,"vipCarCount":0}
     */

    private MemberMessageBean memberMessage;

    public MemberMessageBean getMemberMessage() {
        return memberMessage;
    }

    public void setMemberMessage(MemberMessageBean memberMessage) {
        this.memberMessage = memberMessage;
    }

    public static class MemberMessageBean {
        /**
         * isMember : false
         * lowerLevelCount : 0
         * rewardCount : 0
         * rewardMoney : 0
         * vipCarCount : 0
         */

        private boolean isMember;
        private int lowerLevelCount;
        private int rewardCount;
        private int rewardMoney;
        private int vipCarCount;

        public int getLowerLevelCount() {
            return lowerLevelCount;
        }

        public void setLowerLevelCount(int lowerLevelCount) {
            this.lowerLevelCount = lowerLevelCount;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        /**
         * Treats rewardCount as hundredths of a yuan. Integer division drops the remainder, so
         * 1999 gives "19" and 99 gives "0".
         */
        public String getRewardCountYuan() {
            return rewardCount/100+"";
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }

        public int getRewardMoney() {
            return rewardMoney;
        }
        /**
         * Same conversion for rewardMoney: 250 gives "2", and the leftover hundredths are not
         * shown.
         */
        public String getRewardMoneyYuan() {
            return rewardMoney/100+"";
        }

        public void setRewardMoney(int rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public boolean isIsMember() {
            return isMember;
        }

        public void setIsMember(boolean isMember) {
            this.isMember = isMember;
        }

        public int getVipCarCount() {
            return vipCarCount;
        }

        public void setVipCarCount(int vipCarCount) {
            this.vipCarCount = vipCarCount;
        }
    }
}
