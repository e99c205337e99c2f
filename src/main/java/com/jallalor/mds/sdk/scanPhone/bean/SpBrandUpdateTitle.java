/*
 * Groups an update title name and an icon resource id with the diagnose menu resources and
 * diagnose paths shown under that title. It is a plain holder with no parcel or serialization
 * support of its own.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.DsResourceFromDiagnose;
import com.jallalor.mds.sdk.vin.bean.PathFromDiagnose;

import java.util.List;

public class SpBrandUpdateTitle {
        private String name;//更新标题名
        private int iconRes;//默认网络图标
        private List<DsResourceFromDiagnose> diagnoseMenuList;
        private List<PathFromDiagnose> diagnosePathList;

        public  SpBrandUpdateTitle(){

        }

        /**
         * Stores the given list references directly, so later changes the caller makes to those
         * lists show through the getters.
         */
        public SpBrandUpdateTitle(String name, int iconRes, List<DsResourceFromDiagnose> diagnoseMenuList, List<PathFromDiagnose> diagnosePathList) {
                this.name = name;
                this.iconRes = iconRes;
                this.diagnoseMenuList = diagnoseMenuList;
                this.diagnosePathList = diagnosePathList;
        }


        public String getName() {
                return name;
        }

        public void setName(String name) {
                this.name = name;
        }

        public int getIconRes() {
                return iconRes;
        }

        public void setIconRes(int iconRes) {
                this.iconRes = iconRes;
        }

        /**
         * Returns the stored list itself, not a copy; it is null until one is set.
         */
        public List<DsResourceFromDiagnose> getDiagnoseMenuList() {
                return diagnoseMenuList;
        }

        public void setDiagnoseMenuList(List<DsResourceFromDiagnose> diagnoseMenuList) {
                this.diagnoseMenuList = diagnoseMenuList;
        }

        public List<PathFromDiagnose> getDiagnosePathList() {
                return diagnosePathList;
        }

        public void setDiagnosePathList(List<PathFromDiagnose> diagnosePathList) {
                this.diagnosePathList = diagnosePathList;
        }

}
