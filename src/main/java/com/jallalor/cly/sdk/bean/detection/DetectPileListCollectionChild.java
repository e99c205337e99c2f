/*
 * Wraps one list of SelfDetectPileBean items. The accessor pair exposes the field
 * detectPileListDto under the property name detectPileList, so the two names differ.
 */
package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DetectPileListCollectionChild extends BaseBean implements Serializable{

    private List<SelfDetectPileBean> detectPileListDto;

    public List<SelfDetectPileBean> getDetectPileList() {
        return detectPileListDto;
    }

    public void setDetectPileList(List<SelfDetectPileBean> detectPileListDto) {
        this.detectPileListDto = detectPileListDto;
    }
}
