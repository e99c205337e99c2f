/*
 * Walks the function menu list read from the database one step at a time, asking for resource
 * versions for each menu entry and service index, then hands the updatable function resources it
 * collected, or an error, to the callback. checkVehicleUpdate loads the list on a worker thread
 * and posts the first message, and the handler then starts the walk at menu 0, service 0. Each
 * version query answers by posting a message that names the next step: the next service of the
 * same menu, the next menu, or finish. That message also carries the list built so far, so every
 * step begins again from the handler. mFunctionList, mCallback and mLifecycleOwner are shared by
 * all steps.
 */
package com.jallalor.mds.sdk.vin.update.auto;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.scan.bean.DsHomeMenu;
import com.jallalor.mds.sdk.vin.bean.DsResourceFromDiagnose;
import com.jallalor.mds.sdk.vin.bean.DsResourceFromFunction;
import com.jallalor.mds.sdk.vin.db.DsMenuDbManager;
import com.jallalor.mds.sdk.vin.update.CheckDsResourceVersion;
import com.jallalor.mds.sdk.vin.update.IDsResourceVersionQueryCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取所有可更新资源包
 */
public class GetResourceUpdateFromFunction {
    /**
     * 从功能列表自动更新前资源包版本
     */
    private static final int GET_RESOURCE_FROM_FUNCTION_LIST = 1;
    /**
     * 获取功能列表更新菜单回调
     */
    private static final int GET_SCAN_MENU_RESULT = 0;
    /**
     * 功能列表资源包获取完成
     */
    private static final int GET_RESOURCE_FROM_FUNCTION_LIST_FINISH = 2;
    /**
     * Receives the final list or any error; while it is null, results are dropped.
     */
    private IGetResourceUpdateFromFunctionCallback mCallback;
    /**
     * Every step of the walk passes through this handler, so the steps run one after another in
     * message order.
     */
    private final Handler mHandler = new UpdateHandler(this);
    private LifecycleOwner mLifecycleOwner;
    private static class UpdateHandler extends BaseHandler<GetResourceUpdateFromFunction> {
        private final GetResourceUpdateFromFunction mRef;

        public UpdateHandler(GetResourceUpdateFromFunction mRef) {
            super(mRef);
            this.mRef = getRef();
        }

        /**
         * In step messages arg1 is the service index and arg2 the menu index, so they are passed
         * swapped into getDsResourceUpdateInfo(index, serviceIndex, ...). The list found so far
         * travels in the bundle under "resource_from_function_list"; if a finish message has no
         * bundle, the success callback receives null.
         */
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.peekData();
            switch (msg.what) {
                // The menu list is now loaded, so the walk starts at menu 0, service 0 with an
                // empty list.
                case GET_SCAN_MENU_RESULT:
                    ArrayList<DsResourceFromFunction> list = new ArrayList<>();
                    mRef.getDsResourceUpdateInfo(0, 0, list);
                    break;
                case GET_RESOURCE_FROM_FUNCTION_LIST_FINISH:
                    ArrayList functionList = null;
                    if (bundle != null) {
                        functionList = bundle.getParcelableArrayList("resource_from_function_list");
                    }
                    mRef.callbackSuccess(functionList);
                    break;
                case GET_RESOURCE_FROM_FUNCTION_LIST:
                    int serviceIndex = msg.arg1;
                    int menuIndex = msg.arg2;
                    ArrayList functions = null;
                    if (bundle != null) {
                        functions = bundle.getParcelableArrayList("resource_from_function_list");
                    }
                    // A missing list is replaced by an empty one so that later steps can append to
                    // it.
                    if (functions == null) {
                        functions = new ArrayList<>();
                    }
                    mRef.getDsResourceUpdateInfo(menuIndex, serviceIndex, functions);
                    break;
                default:
                    break;
            }
        }
    }

    public void checkVehicleUpdate(LifecycleOwner lifecycleOwner, IGetResourceUpdateFromFunctionCallback callback) {
        mLifecycleOwner = lifecycleOwner;
        mCallback = callback;
        // A new single-thread executor is made on each call; shutdown right after execute still
        // lets the queued load run, and then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            mFunctionList = DsMenuDbManager.getFunctionList();
            // Posting a message rather than calling directly moves the walk back onto the handler.
            mHandler.sendEmptyMessage(GET_SCAN_MENU_RESULT);
        });
        executor.shutdown();
    }

    /**
     * Written on the worker thread before the first message is sent, then read on every later
     * step; indexes into it are the menu indexes.
     */
    private List<DsHomeMenu> mFunctionList;

    /**
     * 获取资诊断源包更新信息
     */
    private void getDsResourceUpdateInfo(int index, int serviceIndex, ArrayList<DsResourceFromFunction> listResource) {
        // Fails the whole walk with the fixed error message if the list is missing, if the index
        // runs past its end (an empty list at index 0 included), or if the entry is null.
        if (mFunctionList == null || mFunctionList.size() <= index || mFunctionList.get(index) == null) {
            callbackError("\u529f\u80fd\u83dc\u5355\u4e0d\u5168\uff0c\u8bf7\u8054\u7cfb\u8fd0\u7ef4\u914d\u7f6e");
            return;
        }
        DsHomeMenu homeMenu = mFunctionList.get(index);
        String functionName = homeMenu.getDiagnoseFunction();
        String menuName = homeMenu.getDiagnoseMenu();
        // Reports an error and stops when either name is empty.
        if (TextUtils.isEmpty(functionName) || TextUtils.isEmpty(menuName)) {
            callbackError("\u529f\u80fd\u83dc\u5355\u4e0d\u5168\uff0c\u8bf7\u8054\u7cfb\u8fd0\u7ef4\u914d\u7f6e");
            return;
        }

        // Each query reports back through this callback, which posts the next step instead of
        // recursing.
        CheckDsResourceVersion checkDsResourceVersion = new CheckDsResourceVersion(mLifecycleOwner, new IDsResourceVersionQueryCallback() {

            // A non-empty list ends this menu after one hit, while an empty list moves on to the
            // next service until serViceIndex reaches count. Example with 2 menus: index 0, empty
            // list, serViceIndex 0 and count 3 post service 1 of menu 0. Index 1 with a non-empty
            // list posts finish, because 1 + 1 < 2 is false.
            @Override
            public void resourceCheckResult(int serViceIndex, int count, List<DsResourceFromDiagnose> list) {
                Message message = mHandler.obtainMessage();
                Bundle bundle = new Bundle();
                message.what = GET_RESOURCE_FROM_FUNCTION_LIST;
                if (list != null && list.size() > 0) {
                    for (DsResourceFromDiagnose resourceFromDiagnose : list) {
                        if (resourceFromDiagnose != null) {
                            String diagnoseMenu = resourceFromDiagnose.getDiagnoseMenu();
                            String diagnoseMenuCn = resourceFromDiagnose.getDiagnoseMenuCn();
                            // Before being appended to the shared list, each function is stamped
                            // with its diagnose menu names, the reported total and the service
                            // index.
                            for (DsResourceFromFunction function : resourceFromDiagnose.getFunctions()) {
                                function.setDiagnoseMenu(diagnoseMenu);
                                function.setDiagnoseMenuCn(diagnoseMenuCn);
                                function.setTotal(count);
                                function.setIndex(serViceIndex);
                                listResource.add(function);
                            }
                        }
                    }
                    if (index + 1 < mFunctionList.size()) {
                        message.arg1 = 0;
                        message.arg2 = index + 1;
                    } else {
                        message.what = GET_RESOURCE_FROM_FUNCTION_LIST_FINISH;
                    }
                } else {
                    if (serViceIndex >= count) {
                        if (index + 1 < mFunctionList.size()) {
                            message.arg1 = 0;
                            message.arg2 = index + 1;
                        } else {
                            message.what = GET_RESOURCE_FROM_FUNCTION_LIST_FINISH;
                        }
                    } else {
                        message.arg1 = serviceIndex + 1;
                        message.arg2 = index;
                    }
                }
                // The accumulated list is attached on every path, finish included.
                bundle.putParcelableArrayList("resource_from_function_list", listResource);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            // An error is reported once and no message is posted, so the walk stops here.
            @Override
            public void resourceCheckError(String errorMsg) {
                callbackError(errorMsg);
            }
        });
        checkDsResourceVersion.checkUpdate(menuName, functionName, serviceIndex);
    }

    private void callbackSuccess(ArrayList<DsResourceFromFunction> list) {
        if (mCallback != null) {
            mCallback.resourceUpdateFromFunctionList(list);
        }
    }

    private void callbackError(String message) {
        if (mCallback != null) {
            mCallback.getResourceUpdateListError(message);
        }
    }

    /**
     * If the callback is replaced mid-walk, later results go to the new one.
     */
    public void setCallback(IGetResourceUpdateFromFunctionCallback callback) {
        this.mCallback = callback;
    }

}
