/*
 * Checks the server for updated diagnostic resources and reports the outcome through an
 * IDsResourceVersionQueryCallback. A worker thread reads the locally recorded versions for a
 * module and category and drops any whose folder on disk is missing or nearly empty. It then posts
 * a DsResourceUpdateState to mHandler, which runs checkVersion to send the form query. A
 * successful reply goes to another worker thread: it saves the per-category progress, fills in
 * download paths and posts the result back through the handler. Automatic mode walks the function
 * menu one unfinished category at a time using the saved states, while manual mode checks one
 * given module, category and index.
 */
package com.jallalor.mds.sdk.vin.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.DsHomeMenu;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.DsResourceFromDiagnose;
import com.jallalor.mds.sdk.vin.bean.DsResourceFromFunction;
import com.jallalor.mds.sdk.vin.bean.DsResourceUpdateState;
import com.jallalor.mds.sdk.vin.bean.DsResourceVersion;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.bean.ResultCode;
import com.jallalor.mds.sdk.vin.bean.RspDsResourceVersionQuery;
import com.jallalor.mds.sdk.vin.db.DsMenuDbManager;
import com.jallalor.mds.sdk.vin.db.DsResourceDbManager;
import com.jallalor.mds.sdk.vin.db.DsResourceUpdateStateDbManager;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class CheckDsResourceVersion {

    /**
     * Message codes: 1 carries a DsResourceUpdateState in the Bundle and triggers the server
     * query, 2 carries a query result, 3 carries an error string.
     */
    private static final int CHECK_RESULT_GET_VERSION = 1;
    private static final int CHECK_RESULT_MSG = 2;
    private static final int CHECK_ERROR_MSG = 3;

    /**
     * Receives results and errors from handleMessage; either message is dropped there when this is
     * null.
     */
    private IDsResourceVersionQueryCallback mCallback;
    /**
     * Holds "AUTO" or "MANUAL", set by the two public entry points; formatDownloadData reads it to
     * decide whether an empty reply starts another automatic pass.
     */
    private String mUpdateType;
    /**
     * Every worker thread hands back through this handler, so checkVersion and the callbacks run
     * from handleMessage, not on the executor threads.
     */
    private final Handler mHandler = new UpdateHandler(this);
    /**
     * Given to RxLife.asOnMain so the query subscription is tied to this owner and its results are
     * delivered on the main thread.
     */
    private final LifecycleOwner mLifecycleOwner;
    /**
     * Written on a worker thread in formatDownloadData. It holds only
     * the data of the most recent successful response.
     */
    private List<DsResourceFromDiagnose> mResourceFromDiagnoses;

    public CheckDsResourceVersion(LifecycleOwner lifecycleOwner, IDsResourceVersionQueryCallback callback) {
        mLifecycleOwner = lifecycleOwner;
        mCallback = callback;
    }

    /**
     * getDsResourceVersion(true) lets a fully completed round be reset and rescanned once before a
     * no-data error is reported.
     */
    public void checkAutoUpdate() {
        mUpdateType = "AUTO";
        getDsResourceVersion(true);
    }

    /**
     * Unlike the automatic path, the index sent to the server is the caller's value, not one read
     * from a saved update state.
     */
    public void checkUpdate(String module, String category, int index) {
        mUpdateType = "MANUAL";
        getDsResourceVersion(module, category, index);
    }

    /**
     * A state is always posted, even when nothing is stored, in which case versionJson stays ""
     * rather than a JSON array.
     */
    private void getDsResourceVersion(String module, String category, int index) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<DsResourceVersion> dsResourceVersionList = DsResourceDbManager.getDsResourceVersionList(module, category);
            String versionJson = "";
            if (dsResourceVersionList.size() > 0) {
                List<DsResourceVersion> deleteDsResourceVersionList = new ArrayList<>();
                Iterator<DsResourceVersion> iterator = dsResourceVersionList.iterator();
                while (iterator.hasNext()) {
                    DsResourceVersion dsResourceVersion = iterator.next();
                    // The directory is the program root followed by diagnose, function, country
                    // and brand, each ending in a separator; for example, root plus "D/F/C/B/".
                    String categoryPath = MMKVUtils.INSTANCE.getDiagnosisProgramPath() +
                            dsResourceVersion.getDiagnose() + File.separator +
                            dsResourceVersion.getFunction() + File.separator +
                            dsResourceVersion.getCountry() + File.separator +
                            dsResourceVersion.getBrand() + File.separator;
                    File categoryFile = new File(categoryPath);
                    // versions whose resource directory is missing or incomplete are dropped
                    if (!categoryFile.exists() || categoryFile.listFiles().length < 3) {
                        deleteDsResourceVersionList.add(dsResourceVersion);
                        iterator.remove();
                    }
                }
                // Pruned records are removed from the database so they are not reported as
                // existing on later checks; the list may be empty.
                DsResourceDbManager.deleteDsResourceVersion(module, category, deleteDsResourceVersionList);
                // Only the versions whose folders survived are serialized and sent to the server
                // as "existed".
                versionJson = GsonUtils.toJsonStr(dsResourceVersionList);
            }

            DsResourceUpdateState dsResourceState = new DsResourceUpdateState();
            dsResourceState.setCategory(category);
            dsResourceState.setDiagnoseMenu(module);
            dsResourceState.setIndex(index);
            dsResourceState.setVersionJson(versionJson);

            Message message = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ds_resource_state", dsResourceState);
            message.setData(bundle);
            message.what = CHECK_RESULT_GET_VERSION;
            mHandler.sendMessage(message);
        });
        // shutdown lets the one queued task finish and then ends the thread.
        executor.shutdown();
    }

    /**
     * newRound is true only for the first call from checkAutoUpdate; the recursive retry passes
     * false so a second completed round ends in an error instead of recursing again.
     */
    private void getDsResourceVersion(boolean newRound) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            List<DsHomeMenu> functionList = DsMenuDbManager.getFunctionList();
            if (functionList.size() > 0) {
                List<DsResourceVersion> dsResourceVersionList = new ArrayList<>();
                DsResourceUpdateState state = null;
                // The loop breaks at the first category whose saved state is missing or not
                // completed. If it never breaks, state is the last looked-up state, which is
                // completed, or null when every menu lacked a category or module. Example: menus A
                // (completed) and B (no state) stop at B, and B's versions are sent.
                for (DsHomeMenu dsHomeMenu : functionList) {
                    String category = dsHomeMenu.getDiagnoseFunction();
                    String module = dsHomeMenu.getDiagnoseMenu();
                    if (TextUtils.isEmpty(category) || TextUtils.isEmpty(module)) {
                        continue;
                    }

                    state = DsResourceUpdateStateDbManager.getDsResourceState(category);
                    if (state == null || !state.isCompleted()) {
                        List<DsResourceVersion> resourceVersionList = DsResourceDbManager.getDsResourceVersionList(module, category);
                        if (state == null) {
                            state = new DsResourceUpdateState();
                            state.setCategory(category);
                            state.setDiagnoseMenu(module);
                        }

                        if (resourceVersionList.size() > 0) {
                            List<DsResourceVersion> deleteDsResourceVersionList = new ArrayList<>();
                            Iterator<DsResourceVersion> iterator = resourceVersionList.iterator();
                            while (iterator.hasNext()) {
                                DsResourceVersion dsResourceVersion = iterator.next();
                                // The category is set on each version so the serialized "existed"
                                // JSON carries it.
                                dsResourceVersion.setCategory(category);
                                String categoryPath = MMKVUtils.INSTANCE.getDiagnosisProgramPath() +
                                        dsResourceVersion.getDiagnose() + File.separator +
                                        dsResourceVersion.getFunction() + File.separator +
                                        dsResourceVersion.getCountry() + File.separator +
                                        dsResourceVersion.getBrand() + File.separator;
                                File categoryFile = new File(categoryPath);
                                if (!categoryFile.exists() || categoryFile.listFiles().length < 3) {
                                    deleteDsResourceVersionList.add(dsResourceVersion);
                                    iterator.remove();
                                }
                            }
                            DsResourceDbManager.deleteDsResourceVersion(module, category, deleteDsResourceVersionList);
                            dsResourceVersionList.addAll(resourceVersionList);
                        }

                        break;
                    }
                }
                // every category is completed: reset the states and start a new round, unless this
                // check has just walked a whole round without data
                if (state != null && state.isCompleted()) {
                    // After the reset, the states of the categories scanned so far no longer count
                    // as completed, so the rerun picks an unfinished category again.
                    DsResourceUpdateStateDbManager.resetUpdateState();
                    if (newRound) {
                        getDsResourceVersion(false);
                    } else {
                        sendCallbackCheckError("无更新数据");
                    }
                } else {
                    // state is null here only when every menu entry had an empty category or
                    // module; an empty state with no category is then posted.
                    if (state == null) {
                        state = new DsResourceUpdateState();
                    }
                    // When the chosen category has no stored versions, this serializes an empty
                    // list.
                    state.setVersionJson(GsonUtils.toJsonStr(dsResourceVersionList));

                    Message message = mHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ds_resource_state", state);
                    message.setData(bundle);
                    message.what = CHECK_RESULT_GET_VERSION;
                    mHandler.sendMessage(message);
                }
            } else {
                // Without any function menu rows there is nothing to walk, so the error is posted
                // and no query is made.
                sendCallbackCheckError("缺少功能模块数据");
            }
        });
        executor.shutdown();
    }

    /**
     * A null state does nothing and produces no callback. The query times out after 40 seconds,
     * and any error, including the timeout, reaches the callback as the throwable's message.
     */
    private void checkVersion(DsResourceUpdateState state) {
        if (state != null) {
            RxHttp
                    .postForm(Config.PLATFORM_URL)
                    .add("method", "ds.resource.diagnose.query")
                    .add("category", state.getCategory())
                    .add("existed", state.getVersionJson())
                    .add("index", state.getIndex())
                    .asObject(RspDsResourceVersionQuery.class)
                    .timeout(40, TimeUnit.SECONDS)
                    .as(RxLife.asOnMain(mLifecycleOwner))
                    .subscribe(rspDsResourceVersionQuery -> handleCheckResult(state.getCategory(), rspDsResourceVersionQuery)
                            , throwable -> sendCallbackCheckError(throwable.getMessage()));
        }
    }

    /**
     * There are three outcomes: success goes on to formatDownloadData, and a result equal to
     * ERROR_NO_DATA (with a callback set) gives the no-data error with the code appended. Anything
     * else, including a null response, gives the generic server error.
     */
    private void handleCheckResult(String category, RspDsResourceVersionQuery rspDsResourceVersionQuery) {
        if (rspDsResourceVersionQuery != null && rspDsResourceVersionQuery.isSuccess()) {
            formatDownloadData(category, rspDsResourceVersionQuery);
        } else if (rspDsResourceVersionQuery != null && TextUtils.equals(rspDsResourceVersionQuery.getResult(), ResultCode.ERROR_NO_DATA.getResult()) && mCallback != null) {
            sendCallbackCheckError("无更新数据" + rspDsResourceVersionQuery.getResult());
        } else {
            sendCallbackCheckError("服务器返回数据失败");
        }
    }

    /**
     * This runs on a new worker thread because saving the states and looking up download paths use
     * the database.
     */
    private void formatDownloadData(String category, RspDsResourceVersionQuery rspDsResourceVersionQuery) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // Progress is saved before the data is inspected, so the next automatic pass sees an
            // advanced index or a completed category.
            saveResourceUpdate(category, rspDsResourceVersionQuery);
            mResourceFromDiagnoses = rspDsResourceVersionQuery.getData();
            if (mResourceFromDiagnoses != null && mResourceFromDiagnoses.size() > 0) {
                for (DsResourceFromDiagnose dsResourceFromDiagnose : mResourceFromDiagnoses) {
                    String module = dsResourceFromDiagnose.getDiagnoseMenu();
                    List<DsResourceFromFunction> functions = dsResourceFromDiagnose.getFunctions();
                    if (functions != null && functions.size() > 0) {
                        for (DsResourceFromFunction dsResourceFromFunction : functions) {
                            String category1 = dsResourceFromFunction.getDiagnoseFunction();
                            List<VehicleData> files = dsResourceFromFunction.getFiles();
                            if (files != null && files.size() > 0) {
                                for (VehicleData vehicleData : files) {
                                    // Each file is tagged with its parent module and function
                                    // before its download path is computed, since the path is
                                    // derived from the tagged object.
                                    vehicleData.setModule(module);
                                    vehicleData.setEn(category1);
                                    vehicleData.setDownloadFilePath(DsResourceDbManager.getDsResourceDownloadFilePath(vehicleData));
                                }
                            }
                        }
                    }
                }

                sendCallbackResult(rspDsResourceVersionQuery);
            } else if (TextUtils.equals(mUpdateType, "AUTO")) {
                getDsResourceVersion(false);
            } else {
                sendCallbackResult(rspDsResourceVersionQuery);
            }
        });
        executor.shutdown();
    }

    /**
     * With data, one state is saved for each returned function, using the server's index and total
     * and left not completed. Without data, the queried category is advanced: index 2 of total 5
     * is stored as index 3, while index 5 of total 5 is stored as index 5 and marked completed.
     */
    private void saveResourceUpdate(String category, RspDsResourceVersionQuery rspDsResourceVersionQuery) {
        if (rspDsResourceVersionQuery != null) {
            int index = rspDsResourceVersionQuery.getIndex();
            int total = rspDsResourceVersionQuery.getTotal();
            List<DsResourceFromDiagnose> dsResourceFromDiagnoses = rspDsResourceVersionQuery.getData();
            DsResourceUpdateState state;

            if (dsResourceFromDiagnoses != null && dsResourceFromDiagnoses.size() > 0) {
                List<DsResourceUpdateState> dsResourceUpdateStateList = new ArrayList<>();
                for (DsResourceFromDiagnose dsResourceFromDiagnose : dsResourceFromDiagnoses) {
                    String diagnoseMenu = dsResourceFromDiagnose.getDiagnoseMenu();
                    List<DsResourceFromFunction> functions = dsResourceFromDiagnose.getFunctions();
                    if (functions == null || functions.size() <= 0) {
                        continue;
                    }
                    for (DsResourceFromFunction dsResourceFromFunction : functions) {
                        DsResourceUpdateState dsResourceState = new DsResourceUpdateState();
                        dsResourceState.setIndex(index);
                        dsResourceState.setTotal(total);
                        dsResourceState.setCategory(dsResourceFromFunction.getDiagnoseFunction());
                        dsResourceState.setDiagnoseMenu(diagnoseMenu);
                        dsResourceUpdateStateList.add(dsResourceState);
                    }
                }
                DsResourceUpdateStateDbManager.saveOrUpdateStateList(dsResourceUpdateStateList);
            } else {
                if (index < total) {
                    state = new DsResourceUpdateState();
                    state.setCategory(category);
                    state.setTotal(total);
                    state.setIndex(index + 1);
                    DsResourceUpdateStateDbManager.saveOrUpdateState(state);
                } else {
                    state = new DsResourceUpdateState();
                    state.setCategory(category);
                    state.setTotal(total);
                    state.setIndex(index);
                    state.setCompleted(true);
                    DsResourceUpdateStateDbManager.saveOrUpdateState(state);
                }
            }
        }
    }

    /**
     * This sends a GET with the target JSON; the response and any error are both ignored, and the
     * call is not tied to the lifecycle owner.
     */
    public void confirmUpdate(VehicleData vehicleData) {
        if (vehicleData != null) {
            RxHttp.get(Config.PLATFORM_URL)
                    .add("method", "ds.resource.confirm")
                    .add("type", "diagnose")
                    .add("target", getDownloadTarget(vehicleData))
                    .asObject(BaseRsp.class)
                    .subscribe(rsp -> { }, throwable -> { });
        }
    }

    /**
     * The target JSON holds country, brand, maxver as the version and en as the category; a null
     * argument gives "".
     */
    private String getDownloadTarget(VehicleData vehicleData) {
        if (vehicleData != null) {
            DsTarget dsTarget = new DsTarget();
            dsTarget.setCountry(vehicleData.getEnCountry());
            dsTarget.setBrand(vehicleData.getEnBrand());
            dsTarget.setVersion(vehicleData.getMaxver());
            dsTarget.setCategory(vehicleData.getEn());
            return GsonUtils.toJsonStr(dsTarget);
        }
        return "";
    }

    /**
     * Index and total travel in arg1 and arg2. The data itself travels in obj.
     */
    private void sendCallbackResult(RspDsResourceVersionQuery rspDsResourceVersionQuery) {
        Message message = mHandler.obtainMessage();
        message.arg1 = rspDsResourceVersionQuery.getIndex();
        message.arg2 = rspDsResourceVersionQuery.getTotal();
        // The list is cast back to List<DsResourceFromDiagnose> in the CHECK_RESULT_MSG case.
        message.obj = rspDsResourceVersionQuery.getData();
        message.what = CHECK_RESULT_MSG;
        mHandler.sendMessage(message);
    }

    private void sendCallbackCheckError(String errorMsg) {
        Message message = mHandler.obtainMessage();
        message.what = CHECK_ERROR_MSG;
        message.obj = errorMsg;
        mHandler.sendMessage(message);
    }

    /**
     * mRef is taken once from BaseHandler's getRef in the constructor, and every message case
     * reads the outer instance's fields through it.
     */
    private static class UpdateHandler extends BaseHandler<CheckDsResourceVersion> {

        private final CheckDsResourceVersion mRef;

        public UpdateHandler(CheckDsResourceVersion ref) {
            super(ref);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_RESULT_GET_VERSION:
                    // Only messages built by the two getDsResourceVersion methods use this code,
                    // and each sets its Bundle under "ds_resource_state".
                    Bundle bundle = msg.peekData();
                    DsResourceUpdateState dsResourceUpdateState = bundle.getParcelable("ds_resource_state");
                    mRef.checkVersion(dsResourceUpdateState);
                    break;
                case CHECK_RESULT_MSG:
                    if (mRef.mCallback != null) {
                        int index = msg.arg1;
                        int total = msg.arg2;
                        mRef.mCallback.resourceCheckResult(index, total, (List<DsResourceFromDiagnose>) msg.obj);
                    }
                    break;
                case CHECK_ERROR_MSG:
                    String errorMsg = (String) msg.obj;
                    if (mRef.mCallback != null) {
                        mRef.mCallback.resourceCheckError(errorMsg);
                    }
                    break;
            }
        }
    }
}
