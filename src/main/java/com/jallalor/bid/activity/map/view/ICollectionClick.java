/*
 * Reports a collection toggle together with the pile it applies to.
 */
package com.jallalor.bid.activity.map.view;

import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;

public interface ICollectionClick {

    //收藏点击事件
    void collectionClick(boolean isCollection, SelfDetectPileBean pClick);
}
