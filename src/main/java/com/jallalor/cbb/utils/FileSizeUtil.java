/*
 * Adds up the byte sizes of six download parts of a CbbGradeBean: the Function, OBDII and ANCHE
 * entries of both its diagnosis resources and its path-library versions.
 */
package com.jallalor.cbb.utils;

import com.jallalor.mds.sdk.bid.cbbbean.CbbGradeBean;

public class FileSizeUtil {
    /**
     * 获取app + 车型等所有文件文件大小(单位B)
     * @param bean 更新所需对象
     * @return 文件总大小
     */
    public static long getFileSize(CbbGradeBean bean) {
        long result=0;
        // Any missing part makes the whole total 0 rather than a partial sum; the three
        // path-library sizes are truncated with intValue before adding.
        if (null != bean
                && bean.getDiagnosisResources() != null && bean.getPathLibraryVersions() != null
                && bean.getDiagnosisResources().getFunction() != null && bean.getDiagnosisResources().getOBDII() != null
                && bean.getPathLibraryVersions().getFunction() != null && bean.getPathLibraryVersions().getOBDII() != null
                && bean.getPathLibraryVersions().getANCHE() !=null && bean.getDiagnosisResources().getANCHE() != null){
            result = bean.getDiagnosisResources().getFunction().getFilesize() +
                    bean.getDiagnosisResources().getOBDII().getFilesize()
                    + bean.getPathLibraryVersions().getFunction().getSize().intValue()
                    + bean.getPathLibraryVersions().getOBDII().getSize().intValue()
                    + bean.getDiagnosisResources().getANCHE().getFilesize()
                    + bean.getPathLibraryVersions().getANCHE().getSize().intValue();
        }
        return Long.valueOf(result);
    }
}
