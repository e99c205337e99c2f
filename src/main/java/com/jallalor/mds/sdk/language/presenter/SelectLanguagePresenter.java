/*
 * Applies the app language stored in shared preferences to the Android resources and to the static
 * StrTableParse.strLanguage setting. switchLanguage reads the stored index, chooses a Locale and a
 * string-table code, and writes the locale into the resources' configuration.
 */
package com.jallalor.mds.sdk.language.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.Locale;

/**
 * @Description 语言选择类
 */
public class SelectLanguagePresenter extends BasePresenter implements ISelectLanguagePresenter {

    private Context mContext;

    public SelectLanguagePresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 应用内语言设置切换
     *
     * @param sharedFileUtils SharedFileUtils对象
     */
    @Override
    public void switchLanguage(SharedFileUtils sharedFileUtils) {
        int langue = sharedFileUtils.getAppLanguage();
        Resources resource = mContext.getResources();
        Configuration config = resource.getConfiguration();
        DisplayMetrics dm = resource.getDisplayMetrics();
        //应用内切换语言
        switch (langue) {
            // Index 0 gives Simplified Chinese and 1 gives US English. Any other index uses zh_CN
            // strings with the device default locale, so index 5, for example, loads Chinese
            // tables under whatever locale the device has.
            case 0:
                config.locale = Locale.SIMPLIFIED_CHINESE;
                StrTableParse.strLanguage = "zh_CN";
                break;
            case 1:
                config.locale = Locale.US;
                StrTableParse.strLanguage = "en_US";
                break;
            default:
                StrTableParse.strLanguage = "zh_CN";
                config.locale = Locale.getDefault();
                break;
        }
        // Editing config alone changes nothing; the new locale takes effect for these resources
        // only once it is pushed back here.
        resource.updateConfiguration(config, dm);
    }
}
