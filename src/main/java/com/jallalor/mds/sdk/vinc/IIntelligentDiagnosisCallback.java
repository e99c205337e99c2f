/*
 * Receives the three outcomes of intelligent diagnosis from IntelligentDiagnosisPresenter: no VIN
 * read, no model matched, or a matched path.
 */
package com.jallalor.mds.sdk.vinc;

import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;

public interface IIntelligentDiagnosisCallback {
    /**
     * 未读取到VIN码的情况
     */
    void intelligentDiagnosisVinNotFind();

    /**
     * 当前车型不匹配的情况
     */
    void intelligentDiagnosisVinNotMatch();

    /**
     * 智能诊断结果回调
     */
    void intelligentDiagnosisResult(MatchPathInfo matchPathInfo);
}
