package com.jallalor.mds.sdk.maintaincase.view;

import java.util.List;

/**
 * Caller's screen of a case's details.
 */
public interface ICaseDetailView {
    void onGetNewsDetailSuccess(List<Object> postsDetails);

    void onError();
}
