/*
 * Single operation that switches the language, given a SharedFileUtils instance to work with.
 */
package com.jallalor.mds.sdk.language.presenter;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

public interface ISelectLanguagePresenter {
    void switchLanguage(SharedFileUtils sharedFileUtils);
}
