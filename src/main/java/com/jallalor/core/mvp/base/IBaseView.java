/*
 * Contract through which a presenter reaches its screen: context, toasts, navigation, action bar,
 * a progress dialog, arguments and title. It also provides lifecycle binding through
 * AndroidLifecycleProvider. AbsMVPActivity and AbsMVPFragment implement it; the activity reads
 * arguments from Intent extras, while the fragment keeps them in a field set by setArgs.
 */
package com.jallalor.core.mvp.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.jallalor.core.rxjava.AndroidLifecycleProvider;

import java.util.Map;

public interface IBaseView extends AndroidLifecycleProvider {
    Context getContext();

    /**
     * 显示Toast提示
     */
    void showToast(String message);

    INavigation getNavigation();

    void setNavigation(INavigation navigation);


    /**
     * 获取SupportActionBar
     *
     * @return 返回SupportActionBar
     */
    ActionBar getSupportActionBar();

    View getContentView();

    /**
     * 显示Dialog
     */
    Dialog showProgressDialog(CharSequence title, CharSequence message);

    /**
     * 隐藏Dialog
     */
    void dismissProgressDialog();

    /**
     * True only while a dialog opened by showProgressDialog is still visible.
     */
    boolean isProgressDialogShown();

    /**
     * 完成该交互
     */
    void finish();

    /**
     * 传递参数数据
     *
     * @param args 参数Map
     */
    void setArgs(Map<String, Object> args);

    /**
     * 获取参数
     *
     * @return 返回参数Map<String,Object>
     */
    Map<String, Object> getArgs();


    void setTitle(CharSequence title);

    <T> T getArg(String key);
}
