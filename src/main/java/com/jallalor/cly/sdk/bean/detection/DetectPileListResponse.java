/*
 * Response that adds a settable list of SelfDetectPileBean to BaseBean. The setter stores the
 * given list reference as is, so later changes to that list are seen here.
 */
package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class DetectPileListResponse extends BaseBean {
    private List<SelfDetectPileBean> detectPileList;
    public List<SelfDetectPileBean> getDetectPileList() { return detectPileList; }
    public void setDetectPileList(List<SelfDetectPileBean> detectPileList) { this.detectPileList = detectPileList; }
}
