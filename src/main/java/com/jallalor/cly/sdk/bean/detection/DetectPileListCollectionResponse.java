/*
 * Outer layer of a two-level response: it holds one DetectPileListCollectionChild, which holds the
 * SelfDetectPileBean list. Either level may be null until a setter fills it.
 */
package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;

public class DetectPileListCollectionResponse extends BaseBean implements Serializable {

    private DetectPileListCollectionChild detectPileListCollection;

    public DetectPileListCollectionChild getDetectPileListCollection() {
        return detectPileListCollection;
    }

    public void setDetectPileListCollection(DetectPileListCollectionChild detectPileListCollection) {
        this.detectPileListCollection = detectPileListCollection;
    }
}
