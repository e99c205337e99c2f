/*
 * Reports an entered text or star grade for the item at index.
 */
package com.jallalor.bid.activity.mine.evaluate.view;



/**
 * Callbacks of IEvaDataCallBack.
 */
public interface IEvaDataCallBack {
    void getContent(String content, int index);
    void getStarLevel(int grade, int index);
}
