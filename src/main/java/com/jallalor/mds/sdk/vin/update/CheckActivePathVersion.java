/*
 * Compares the diagnostic path databases installed on the device with the server and reports which
 * ones can be updated. Local version records are read and pruned on a single-thread executor,
 * turned into JSON and posted to mHandler, and the handler then starts the form POST. A successful
 * reply is stored in mPathFromDiagnoses, filled with file paths on another executor, and posted
 * back to mHandler, which hands it to the callback. Errors from every stage take the same handler
 * route as CHECK_ERROR_MSG strings.
 */
package com.jallalor.mds.sdk.vin.update;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.DsHomeMenu;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.bean.PathFromDiagnose;
import com.jallalor.mds.sdk.vin.bean.PathFromFunction;
import com.jallalor.mds.sdk.vin.bean.ResultCode;
import com.jallalor.mds.sdk.vin.bean.RspActivePathVersionQuery;
import com.jallalor.mds.sdk.vin.db.ActivePathDbManager;
import com.jallalor.mds.sdk.vin.db.DsMenuDbManager;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class CheckActivePathVersion {
    /**
     * Server response list, set in handleCheckResult and filled with paths in
     * formatAutoDownloadData before CHECK_RESULT_MSG hands it to the callback; each successful
     * check overwrites it.
     */
    private List<PathFromDiagnose> mPathFromDiagnoses;

    /**
     * Message codes for mHandler: the first starts the network query with a JSON payload, the
     * second delivers mPathFromDiagnoses, and the third delivers an error string.
     */
    private static final int CHECK_RESULT_GET_VERSION = 1;
    private static final int CHECK_RESULT_MSG = 2;
    private static final int CHECK_ERROR_MSG = 3;
    /**
     * Results and errors produced on executor or network threads are all posted here, so the
     * callback is invoked from the handler's thread and not from the worker thread.
     */
    private final Handler mHandler = new UpdateHandler(this);

    private final LifecycleOwner mLifecycleOwner;
    private IActivePathCheckCallback mCallback;

    public CheckActivePathVersion(LifecycleOwner lifecycleOwner, IActivePathCheckCallback callback) {
        this.mLifecycleOwner = lifecycleOwner;
        this.mCallback = callback;
    }

    /**
     * Checks every function module in the local menu table, e.g. two modules with 3 and 1 valid
     * version records send one JSON array of 4 entries; an empty menu table reports an error
     * instead of querying.
     */
    public void autoCheckVersion() {
        //获取有效的功能
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<DsHomeMenu> dsHomeMenuList = DsMenuDbManager.getFunctionList();
            if (dsHomeMenuList.size() > 0) {
                List<ActivePathVersion> showList = new ArrayList<>();
                for (DsHomeMenu menu : dsHomeMenuList) {
                    String diagnoseMenu = menu.getDiagnoseMenu();
                    String diagnoseFunction = menu.getDiagnoseFunction();
                    // A module missing either key cannot be looked up, so it is skipped rather
                    // than failing the whole check.
                    if (TextUtils.isEmpty(diagnoseMenu) || TextUtils.isEmpty(diagnoseFunction)) {
                        continue;
                    }
                    List<ActivePathVersion> list = RouteDbManager.getActivePathVersionList(diagnoseMenu, diagnoseFunction);
                    if (list != null) {
                        List<ActivePathVersion> deleteList = new ArrayList<>();
                        Iterator<ActivePathVersion> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ActivePathVersion entity = iterator.next();
                            String country = entity.getCountry();
                            String brand = entity.getBrand();
                            String dbPath = ActivePathDbManager.getActivePathDbPath(diagnoseMenu, diagnoseFunction, country, brand);
                            File file = new File(dbPath);
                            // A database file under 4096 bytes counts the same as a missing one,
                            // so its record is dropped and is not sent to the server as installed.
                            if (file.exists() && file.length() >= 4096) {
                                continue;
                            }
                            deleteList.add(entity);
                            // Removing through the iterator keeps the loop valid, so afterwards
                            // list holds only records with a usable file.
                            iterator.remove();
                        }
                        // The stale records are also deleted from the route table; this runs even
                        // when deleteList is empty.
                        RouteDbManager.deleteActivePathVersion(diagnoseMenu, diagnoseFunction, deleteList);
                        showList.addAll(list);
                    }
                }
                // With no valid records an empty string is sent, the same payload
                // getAllVersionOnNet sends.
                String versionData = "";
                if (showList.size() > 0) {
                    versionData = GsonUtils.toJsonStr(showList);
                }
                sendLocalVersionToCheck(versionData);
            } else {
                sendCallbackCheckError("缺少功能模块数据");
            }
        });
        executor.shutdown();
    }

    /**
     * 无限制获取
     */
    public void getAllVersionOnNet() {
        // Reads nothing from the database; the empty payload asks the server without any local
        // versions.
        String versionData = "";
        sendLocalVersionToCheck(versionData);
    }

    /**
     * Same pruning as autoCheckVersion, but for one menu and function pair; blank keys report an
     * error at once without starting a thread.
     */
    public void checkVersion(String diagnoseMenu, String diagnoseFunction) {
        if (TextUtils.isEmpty(diagnoseFunction) || TextUtils.isEmpty(diagnoseMenu)) {
            sendCallbackCheckError("缺少功能模块数据");
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<ActivePathVersion> showList = new ArrayList<>();
            List<ActivePathVersion> list = RouteDbManager.getActivePathVersionList(diagnoseMenu, diagnoseFunction);
            // A null list leaves showList empty, so the query goes out with an empty payload.
            if (list != null) {
                List<ActivePathVersion> deleteList = new ArrayList<>();
                Iterator<ActivePathVersion> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ActivePathVersion entity = iterator.next();
                    String country = entity.getCountry();
                    String brand = entity.getBrand();
                    String dbPath = ActivePathDbManager.getActivePathDbPath(diagnoseMenu, diagnoseFunction, country, brand);
                    File file = new File(dbPath);
                    if (file.exists() && file.length() >= 4096) {
                        continue;
                    }
                    deleteList.add(entity);
                    iterator.remove();
                }
                RouteDbManager.deleteActivePathVersion(diagnoseMenu, diagnoseFunction, deleteList);
                showList.addAll(list);
            }

            String versionData = "";
            if (showList.size() > 0) {
                versionData = GsonUtils.toJsonStr(showList);
            }
            sendLocalVersionToCheck(versionData);
        });
        executor.shutdown();
    }

    /**
     * Only posts the payload; the request itself starts later from the handler, not from the
     * executor thread that built it.
     */
    private void sendLocalVersionToCheck(String versionData) {
        Message message = mHandler.obtainMessage();
        message.what = CHECK_RESULT_GET_VERSION;
        message.obj = versionData;
        mHandler.sendMessage(message);
    }

    /**
     * Sends the JSON as form field uploadDiagnosePathJson with a 40 second timeout, bound to
     * mLifecycleOwner through RxLife; the callback parameter is not read, results go through
     * handleCheckResult and mCallback.
     */
    private void checkVersion(String versionData, IActivePathCheckCallback callback) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.resource.query")
                .add("uploadDiagnosePathJson", versionData)
                .asObject(RspActivePathVersionQuery.class)
                .timeout(40L, TimeUnit.SECONDS)
                .as(RxLife.as(mLifecycleOwner))
                .subscribe(this::handleCheckResult, throwable -> {
                    // Transport failures and timeouts become an error message with the throwable's
                    // text, which can be null.
                    String msg = throwable.getMessage();
                    sendCallbackCheckError(msg);
                });
    }

    /**
     * On success the data is stored and path formatting continues; a result equal to
     * ERROR_NO_DATA, when a callback is set, gives a "no update" message with that code appended;
     * any other reply, including null, gives a fixed server failure message.
     */
    private void handleCheckResult(RspActivePathVersionQuery query) {
        if (query != null && query.isSuccess()) {
            mPathFromDiagnoses = query.getData();
            formatAutoDownloadData();
        } else if (query != null && TextUtils.equals(query.getResult(), ResultCode.ERROR_NO_DATA.getResult())
                && mCallback != null) {
            sendCallbackCheckError("无更新数据" + query.getResult());
        } else {
            sendCallbackCheckError("服务器返回失败");
        }
    }

    //格式化未添加到数据库的后台查询数据
    private void formatAutoDownloadData() {
        // Copies menu names down to each function and menu plus function names down to each file,
        // then derives download path, file name and zip path per file; CHECK_RESULT_MSG is sent
        // even for a null or empty list.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (mPathFromDiagnoses != null && mPathFromDiagnoses.size() > 0) {
                for (PathFromDiagnose diagnose : mPathFromDiagnoses) {
                    String diagnoseMenu = diagnose.getDiagnoseMenu();
                    String diagnoseMenuCn = diagnose.getDiagnoseMenuCn();
                    List<PathFromFunction> functions = diagnose.getFunctions();
                    if (functions != null && functions.size() > 0) {
                        for (PathFromFunction function : functions) {
                            function.setDiagnoseMenu(diagnoseMenu);
                            function.setDiagnoseMenuCn(diagnoseMenuCn);
                            List<DiagnosePathInfo> files = function.getFiles();
                            if (files != null && files.size() > 0) {
                                for (DiagnosePathInfo info : files) {
                                    info.setDiagnoseMenu(diagnoseMenu);
                                    info.setDiagnoseMenuCn(diagnoseMenuCn);
                                    info.setDiagnoseFunction(function.getDiagnoseFunction());
                                    info.setDiagnoseFunctionCn(function.getDiagnoseFunctionCn());
                                    // These calls receive info only after its menu and function
                                    // fields have been filled in above.
                                    info.setDownloadPath(ActivePathDbManager.getActivePathDownloadFilePath(info));
                                    info.setFileName(ActivePathDbManager.getActivePathFileName(info));
                                    info.setZipPath(ActivePathDbManager.getActivePathZipFilePath(info));
                                }
                            }
                        }
                    }
                }
            }
            mHandler.sendEmptyMessage(CHECK_RESULT_MSG);
        });
        executor.shutdown();
    }

    /**
     * Derives the same three paths for a single entry, changing and returning the passed object;
     * synchronized on the class.
     */
    public static synchronized DiagnosePathInfo formatDiagnosePathInfo(DiagnosePathInfo info) {
        info.setDownloadPath(ActivePathDbManager.getActivePathDownloadFilePath(info));
        info.setFileName(ActivePathDbManager.getActivePathFileName(info));
        info.setZipPath(ActivePathDbManager.getActivePathZipFilePath(info));
        return info;
    }

    /**
     * Tells the server a full update finished, with a JSON target; both the response and any error
     * are ignored, so the caller gets no feedback.
     */
    public void confirmUpdateResult(DiagnosePathInfo entity) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.resource.confirm")
                .add("type", "full")
                .add("target", getDownloadTarget(entity))
                .asString()
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rsp -> { }, throwable -> { });
    }

    /**
     * Target JSON holds country, brand, version and the diagnose function as category; a null
     * entity gives an empty string.
     */
    private String getDownloadTarget(DiagnosePathInfo entity) {
        if (entity != null) {
            DsTarget dsTarget = new DsTarget();
            dsTarget.setCountry(entity.getCountry());
            dsTarget.setBrand(entity.getBrand());
            dsTarget.setVersion(entity.getVersion());
            dsTarget.setCategory(entity.getDiagnoseFunction());
            return GsonUtils.toJsonStr(dsTarget);
        }
        return "";
    }

    private void sendCallbackCheckError(String msg) {
        Message message = mHandler.obtainMessage();
        message.what = CHECK_ERROR_MSG;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    private static class UpdateHandler extends BaseHandler<CheckActivePathVersion> {
        private final CheckActivePathVersion mRef;

        public UpdateHandler(CheckActivePathVersion reference) {
            super(reference);
            // The reference is taken once at construction and used for all later messages.
            mRef = getRef();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case CHECK_RESULT_GET_VERSION:
                    String versionData = (String) msg.obj;
                    // Calls the private two-argument checkVersion, which starts the network query.
                    mRef.checkVersion(versionData, mRef.mCallback);
                    break;
                case CHECK_RESULT_MSG:
                    if (mRef.mCallback != null) {
                        // Passes mPathFromDiagnoses as stored, which may be null.
                        mRef.mCallback.checkResult(mRef.mPathFromDiagnoses);
                    }
                    break;
                case CHECK_ERROR_MSG:
                    String errorMsg = (String) msg.obj;
                    if (mRef.mCallback != null) {
                        mRef.mCallback.checkError(errorMsg);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
