/*
 * Models the maintenance-detail response: a text value `min`, an int `mit`, and a list of groups
 * (DisBean), each holding prices, an isElect flag and a list of line items (DmsBean). DisBean
 * implements the adapter library's MultiItemEntity and reports one fixed item type, so each group
 * is shown with the same row layout. Several price getters replace a value that TextUtils.isEmpty
 * reports empty with "0" and write it back into the field, so reading also changes the stored
 * state. Other getters return the stored values as they are.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

/**
 * 功能：保养-查看保养类别接口
 */

public class QueryMaintainDetailsBean  {

    /**
     * min : 16.00
     * mit : 125
     * dis : [{"dms":[{"dmn":"ATF油加注机","cct":0,"id":95,"cop":"38.00","cdt":0,"cap":"0","hct":"","hap":"0","hdt":0,"hop":"0"},{"dmn":"ATF油加注机","cct":0,"id":96,"cop":"39.00","cdt":0,"cap":"0","hct":"","hap":"0","hdt":0,"hop":"0"}],"price":"16.00","priceOri":"","din":"8341794","isElect":0},{"dms":[{"dmn":"从动带试验仪","cct":0,"id":327,"cop":"12.00","cdt":0,"cap":"0","hct":"","hap":"0","hdt":0,"hop":"0"},{"dmn":"从动带试验仪","cct":0,"id":328,"cop":"13.00","cdt":0,"cap":"0","hct":"","hap":"0","hdt":0,"hop":"0"}],"price":"15","priceOri":"","din":"8345103","isElect":0},{"dms":[{"dmn":"从动带试验仪","cct":0,"id":329,"cop":"14","cdt":0,"cap":"0","hct":"","hap":"0","hdt":0,"hop":"0"},{"dmn":"从动带试验仪","cct":0,"id":330,"cop":"15","cdt":0,"cap":"0","hct":"","hap":"0","hdt":0,"hop":"0"}],"price":"88","priceOri":"99","din":"8341811","isElect":0}]
     */

    private String min;
    /**
     * `mit` is an int while `min` stays a string such as "16.00".
     */
    private int mit;
    private List<DisBean> dis;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public int getMit() {
        return mit;
    }

    public void setMit(int mit) {
        this.mit = mit;
    }



    public List<DisBean> getDis() {
        return dis;
    }

    public void setDis(List<DisBean> dis) {
        this.dis = dis;
    }

    public static class DisBean implements MultiItemEntity{
        /**
         * Item type 4, returned by getItemType for every group.
         */
        public static final int  TYPE_MAINTAIN_SERVICE_SENCOND =4;
        /**
         * dms : [{"dmn":"ATF油加注机","cct":0,"id":95,"cop":"38.00","cdt":0,"cap":"0","hct":"","hap":"0","hdt":0,"hop":"0"},{"dmn":"ATF油加注机","cct":0,"id":96,"cop":"39.00","cdt":0,"cap":"0","hct":"","hap":"0","hdt":0,"hop":"0"}]
         * price : 16.00
         * priceOri :
         * din : 8341794
         * isElect : 0
         */
        private String din;
        private String price;
        private String priceOri;
        private int isElect;
        private List<DmsBean> dms;
        /**
         * Not in the sample above, so it stays 0 unless setMatId is called.
         */
        private int matId;
        /**
         * 已选中个数
         */
        private   int selectCount;
        /**
         * 	上门项目当前接口暂时没做展示用
         */
        private List<DmsBean> showCurrent;

        public String getPrice() {
            // An empty price is replaced by "0" and stored, so the first call changes the field
            // and later calls return "0" until setPrice is called again.
            if(TextUtils.isEmpty(price)){
                price="0";
            }
            return price;
        }

        public int getMatId() {
            return matId;
        }

        public void setMatId(int matId) {
            this.matId = matId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceOri() {
            // Same lazy default as getPrice; the sample groups with priceOri "" give "0" on the
            // first read and keep it.
            if(TextUtils.isEmpty(priceOri)){
                priceOri="0";
            }
            return priceOri;
        }

        public void setPriceOri(String priceOri) {
            this.priceOri = priceOri;
        }

        public int getIsElect() {
            return isElect;
        }
        public boolean getIsElectN(){
            // True only for isElect == 1; any other value, including the unset 0, gives false.
            return isElect ==1?true:false;
        }

        public void setIsElect(int isElect) {
            this.isElect = isElect;
        }

        public String getDin() {
            return din;
        }

        public void setDin(String din) {
            this.din = din;
        }

        public List<DmsBean> getDms() {
            return dms;
        }

        public void setDms(List<DmsBean> dms) {
            this.dms = dms;
        }

        /**
         * A list separate from dms; changing one has no effect on the other.
         */
        public List<DmsBean> getShowCurrent() {
            return showCurrent;
        }

        public void setShowCurrent(List<DmsBean> showCurrent) {
            this.showCurrent = showCurrent;
        }

        @Override
        public int getItemType() {
            // Every group returns the same constant, so the adapter never tells groups apart by
            // type.
            return TYPE_MAINTAIN_SERVICE_SENCOND;
        }

        /**
         * One line item in a group; the price strings cop, cap, hop and hap default to "0" when
         * read empty, while the int fields default to 0.
         */
        public static class DmsBean {
            /**
             * dmn : ATF油加注机
             * cct : 0
             * id : 95
             * cop : 38.00
             * cdt : 0
             * cap : 0
             * hct :
             * hap : 0
             * hdt : 0
             * hop : 0
             */

            private String dmn;
            private int cct;
            private int id;
            private String cop;
            private int cdt;
            private String cap;
            //若有其他类型自制人工,或材料选项需要在此处加
            private String hct;
            private String hap;
            private int hdt;
            private String hop;

            /**
             * Neither field is in the sample and neither getter gives a default, so both can come
             * back null.
             */
            private String dci;
            private String dcm;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDmn() {
                return dmn;
            }

            public void setDmn(String dmn) {
                this.dmn = dmn;
            }

            public int getCct() {
                return cct;
            }

            public void setCct(int cct) {
                this.cct = cct;
            }

            public String getCop() {
                // Writes "0" back into cop when empty, so the getter has a side effect like the
                // group price getters.
                if(TextUtils.isEmpty(cop)){
                    cop="0";
                }
                return cop;
            }

            public void setCop(String cop) {
                this.cop = cop;
            }

            public int getCdt() {
                return cdt;
            }

            public void setCdt(int cdt) {
                this.cdt = cdt;
            }

            public String getCap() {
                if(TextUtils.isEmpty(cap)){
                    cap="0";
                }
                return cap;
            }

            public void setCap(String cap) {
                this.cap = cap;
            }

            public String getHct() {
                // Unlike the price strings, hct has no default, so the sample's "" is returned as
                // "", not "0".
                return hct;
            }

            public void setHct(String hct) {
                this.hct = hct;
            }

            public String getHop() {
                if(TextUtils.isEmpty(hop)){
                    hop="0";
                }
                return hop;
            }

            public void setHop(String hop) {
                this.hop = hop;
            }

            public int getHdt() {
                return hdt;
            }

            public void setHdt(int hdt) {
                this.hdt = hdt;
            }

            public String getHap() {
                if(TextUtils.isEmpty(hap)){
                    hap="0";
                }
                return hap;
            }

            public void setHap(String hap) {
                this.hap = hap;
            }

            public String getDcm() {
                return dcm;
            }

            public void setDcm(String dcm) {
                this.dcm = dcm;
            }

            public String getDci() {
                return dci;
            }

            public void setDci(String dci) {
                this.dci = dci;
            }
        }
    }
}
