/*
 * View callbacks for a success-stories query: some found, none found, or the query failed.
 */
package com.jallalor.mds.sdk.obdproject.anche.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IQuerySuccessStoriesView extends IBaseView {
    void queryHaveSuccessStories();

    void queryNoSuccessStories();

    void querySuccessStoriesFailed();
}
