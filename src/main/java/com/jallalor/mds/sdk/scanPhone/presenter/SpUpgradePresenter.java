/*
 * Drives an upgrade screen for diagnostic brand data. It asks the platform for the brand list and,
 * for each brand, for the resource and path files to refresh. It then starts, resumes or pauses
 * the download tasks for those files. Each network call runs inside Observable.create on the io
 * scheduler, its result is post-processed in map, and the view is updated on the main thread.
 * Before a brand request, local version records are checked against the files on disk, and stale
 * records are deleted so only usable versions are reported. Batch downloads walk a stored list one
 * item per Handler message, with this presenter set as progress listener on every task it touches.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.ActivePathUpdateDate;
import com.jallalor.mds.sdk.httpbean.DownloadVehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.DsHomeMenu;
import com.jallalor.mds.sdk.scanPhone.bean.DiagnoseBrand;
import com.jallalor.mds.sdk.scanPhone.bean.DiagnosePathBrandDto;
import com.jallalor.mds.sdk.scanPhone.bean.RspDiagnoseBrand;
import com.jallalor.mds.sdk.scanPhone.bean.RspDiagnosePathBrandDto;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.scanPhone.view.ISpUpgradeManagerView;
import com.jallalor.mds.sdk.utils.ReadSystemMemoryUtils;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.DsResourceFromDiagnose;
import com.jallalor.mds.sdk.vin.bean.DsResourceFromFunction;
import com.jallalor.mds.sdk.vin.bean.DsResourceUpdateState;
import com.jallalor.mds.sdk.vin.bean.DsResourceVersion;
import com.jallalor.mds.sdk.vin.bean.PathFromDiagnose;
import com.jallalor.mds.sdk.vin.bean.PathFromFunction;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.db.ActivePathDbManager;
import com.jallalor.mds.sdk.vin.db.BrandFromVinDbManager;
import com.jallalor.mds.sdk.vin.db.DsMenuDbManager;
import com.jallalor.mds.sdk.vin.db.DsResourceDbManager;
import com.jallalor.mds.sdk.vin.db.DsResourceUpdateStateDbManager;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdateManager;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdateTask;
import com.jallalor.mds.sdk.vin.update.okhttp.ResourceUpdateManager;
import com.jallalor.mds.sdk.vin.update.okhttp.ResourceUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.okhttp.ResourceUpdateTask;
import com.jallalor.mds.sdk.widget.CustomProgress;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implementing ProgressListener lets any task that is given this object as listener forward its
 * Progress to the view through onProgress.
 */
public class SpUpgradePresenter extends BasePresenter implements ISpUpgradePresenter, ProgressListener {
    /**
     * The view receives this exact string through onError in two cases: when the brand info
     * request fails or returns no data, and when the returned brand has neither menus nor paths.
     */
    public static final String VERSION_IS_NEW = "Version is new";

    /**
     * These are Message.what codes for UpdateHandler, and arg1 carries the list index to process
     * next.
     */
    private static final int MSG_RESOURCE_DOWNLOAD_ITEM = 0;
    private static final int MSG_PATH_DOWNLOAD_ITEM = 1;

    private final ISpUpgradeManagerView mView;
    /**
     * Not final, because updateResource replaces it with a fresh instance before it starts a
     * single download.
     */
    private ResourceUpdatePresenter mResourceUpdatePresenter;
    private final ActivePathUpdatePresenter mPathUpdatePresenter;
    /**
     * This is the batch list walked by startAllResourceHandler, and updateBrandResource replaces
     * it wholesale.
     */
    private List<VehicleData> mVehicleDataList = new ArrayList<>();
    /**
     * This is the batch list walked by startAllPathHandler and summed by calculatePathMemorySum;
     * startBrandPathUpdate replaces it.
     */
    private List<ActivePathUpdateDate> mPathUpdateDateList = new ArrayList<>();
    /**
     * Built with this presenter at construction, and its delayed messages drive both batch loops
     * one item at a time.
     */
    private final Handler mHandler = new UpdateHandler(this);

    /**
     * Routes each delayed batch message back to the presenter's matching step method, passing the
     * index from arg1.
     */
    private static class UpdateHandler extends BaseHandler<SpUpgradePresenter> {
        private final SpUpgradePresenter mRef;

        public UpdateHandler(SpUpgradePresenter presenter) {
            super(presenter);
            // Caches the referent from BaseHandler once, and handleMessage uses this cached field
            // for every message.
            this.mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Any other what value is ignored.
            switch (what) {
                case MSG_RESOURCE_DOWNLOAD_ITEM: {
                    mRef.startAllResourceHandler(msg.arg1);
                    break;
                }
                case MSG_PATH_DOWNLOAD_ITEM: {
                    mRef.startAllPathHandler(msg.arg1);
                    break;
                }
            }
        }
    }

    /**
     * The view must be non-null and able to supply a Context here, since both update presenters
     * are built at once with it and with this listener.
     */
    public SpUpgradePresenter(ISpUpgradeManagerView view) {
        mView = view;

        mResourceUpdatePresenter = new ResourceUpdatePresenter(view.getContext(), this);
        mPathUpdatePresenter = new ActivePathUpdatePresenter(this);
    }

    @Override
    public void loadDiagnosePathBrand() {

        // The request is wrapped in create so that its callback result becomes onNext or onError
        // on the emitter, and the map step below still runs on the io scheduler.
        Observable.create((ObservableOnSubscribe<DiagnosePathBrandDto>) emitter -> {

            // A missing local VIN library version is sent as "0", so the request always carries a
            // version value, even on a first install.
            String brandFromVinVersion = BrandFromVinDbManager.getBrandFromVinVersion();
            if (TextUtils.isEmpty(brandFromVinVersion)) {
                brandFromVinVersion = "0";
            }

            // The RxLife binding ties this inner request to the view's lifecycle owner, separately
            // from the outer Observable.
            RxHttp.postForm(Config.PLATFORM_URL)
                    .add("method", "ds.resource.diagnose.path.brand")
                    .add("vinVersion", brandFromVinVersion)
                    .asObject(RspDiagnosePathBrandDto.class)
                    .as(RxLife.as(mView.getViewLifecycleOwner()))
                    .subscribe(response -> {
                        // Nothing is emitted once the outer subscription has been disposed.
                        if (!emitter.isDisposed()) {
                            if (response != null) {
                                // A result that checkLogin rejects is passed on as the error
                                // message, so onError below can apply the same check to it and log
                                // the user out.
                                if (!checkLogin(response.result)) {
                                    emitter.onError(new Throwable(response.result));
                                } else if (response.isSuccess() && response.getData() != null) {
                                    emitter.onNext(response.getData());
                                } else {
                                    emitter.onError(new Throwable("无品牌数据"));
                                }
                            } else {
                                emitter.onError(new Throwable("无品牌数据"));
                            }
                        }
                    }, emitter::onError);

        }).map(diagnosePathBrandDto -> {
            // Compares the stored version itself, not the "0" default. For example, a local "3"
            // against a server "4" flags the library, while matching versions leave the flag as
            // the response set it.
            String version = BrandFromVinDbManager.getBrandFromVinVersion();

            VinLibDownloadEntity vinlibInfo = diagnosePathBrandDto.getVinlibInfo();
            if (vinlibInfo != null && !TextUtils.equals(version, vinlibInfo.getVersion())) {
                // The flag is only ever set to true here, so a true value already present in the
                // response is kept.
                vinlibInfo.setNeedUpdate(true);
            }

            return diagnosePathBrandDto;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DiagnosePathBrandDto>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DiagnosePathBrandDto diagnosePathBrandDto) {
                VinLibDownloadEntity vinlibInfo = diagnosePathBrandDto.getVinlibInfo();
                // The update prompt is raised before the brand list is shown, and the list is
                // shown whether or not the prompt appears.
                if (vinlibInfo != null && vinlibInfo.isNeedUpdate()) {
                    mView.showVinLibUpdate(vinlibInfo);
                }
                mView.showDiagnosePathBrandList(diagnosePathBrandDto.getDiagnosePathBrandList());
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // A message that checkLogin rejects leads to loginOut; any other error,
                    // including one with a null message, goes to onError.
                    if (e.getMessage() != null && !checkLogin(e.getMessage())) {
                        mView.loginOut("登录过期，请重新登录");
                    } else {
                        mView.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void loadResourceBrandInfo(String brand) {

        // Both version JSON strings are built on the io thread before the request, because
        // building them reads databases and the file system and may delete stale records.
        Observable.create((ObservableOnSubscribe<DiagnoseBrand>) emitter ->
                {
                    String uploadDiagnosePathJson = getPathVersion(brand);
                    String existedJson = getDsResourceVersion(brand);

                    RxHttp.postForm(Config.PLATFORM_URL)
                            .add("method", "ds.resource.diagnose.brand.info")
                            .add("brand", brand)
                            .add("category", "")
                            .add("uploadDiagnosePathJson", uploadDiagnosePathJson)
                            .add("index", 1)
                            .add("existed", existedJson)
                            .asObject(RspDiagnoseBrand.class)
                            .as(RxLife.as(mView.getViewLifecycleOwner()))
                            .subscribe(response -> {
                                if (!emitter.isDisposed()) {
                                    if (response != null && response.isSuccess() && response.getData() != null) {
                                        DiagnoseBrand data = response.getData();
                                        // forceUpdate is true when either local version string is
                                        // empty, for example on a first download where neither
                                        // path nor resource files exist yet.
                                        data.setForceUpdate(TextUtils.isEmpty(uploadDiagnosePathJson) || TextUtils.isEmpty(existedJson));
                                        emitter.onNext(data);
                                    } else {
                                        // Any unsuccessful or empty response is reported as
                                        // VERSION_IS_NEW rather than with the server's own
                                        // message.
                                        emitter.onError(new Throwable(VERSION_IS_NEW));
                                    }
                                }
                            }, throwable -> {
                                // Transport errors pass through unchanged, but only while the
                                // subscription is still live.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(throwable);
                                }
                            });
                }
        ).map(diagnoseBrand -> {
            // For each menu, the function names and file list of its first function are copied
            // onto the menu itself, so the view can read them without descending into functions.
            List<DsResourceFromDiagnose> diagnoseMenuList = diagnoseBrand.getDiagnoseMenuList();
            if (diagnoseMenuList != null && diagnoseMenuList.size() > 0) {
                for (DsResourceFromDiagnose diagnose : diagnoseMenuList) {
                    List<DsResourceFromFunction> functions = diagnose.getFunctions();
                    if (functions != null && functions.size() > 0) {
                        DsResourceFromFunction function = functions.get(0);
                        if (function != null) {
                            diagnose.setDiagnoseFunction(function.getDiagnoseFunction());
                            diagnose.setDiagnoseFunctionCn(function.getDiagnoseFunctionCn());

                            List<VehicleData> files = function.getFiles();
                            diagnose.setFiles(files);
                            if (files != null && files.size() > 0) {
                                VehicleData vData = files.get(0);
                                // The first file is given the module and en values from its menu;
                                // these are the same fields later passed to checkResourceDbValid
                                // when a finished task is resumed.
                                vData.setModule(diagnose.getDiagnoseMenu());
                                vData.setEn(diagnose.getDiagnoseFunction());
                                OkHttpDownloadDB instance = OkHttpDownloadDB.getInstance();
                                // Any saved download Progress, keyed by the file's vehicle number,
                                // is attached so the view can show a download already under way or
                                // done.
                                Progress progress = instance.get(vData.getVehiclenum());

                                if (progress != null) {
                                    diagnose.setProgress(progress);
                                }
                            }
                        }
                    }
                }
            }

            // Path entries are flattened the same way, but their saved progress is looked up by
            // the file's md5, the key also used to find path tasks in startAllPathHandler.
            List<PathFromDiagnose> diagnosePathList = diagnoseBrand.getDiagnosePathList();
            if (diagnosePathList != null && diagnosePathList.size() > 0) {
                for (PathFromDiagnose diagnose : diagnosePathList) {
                    List<PathFromFunction> functions = diagnose.getFunctions();
                    if (functions != null && functions.size() > 0) {
                        PathFromFunction pathFromFunction = functions.get(0);
                        diagnose.setDiagnoseFunction(pathFromFunction.getDiagnoseFunction());
                        diagnose.setDiagnoseFunctionCn(pathFromFunction.getDiagnoseFunctionCn());

                        List<DiagnosePathInfo> files = pathFromFunction.getFiles();
                        diagnose.setFiles(files);
                        if (files != null && files.size() > 0) {

                            DiagnosePathInfo vData = files.get(0);
                            // The first path file carries menu and function names in both
                            // languages, copied from the menu and its first function.
                            vData.setDiagnoseMenu(diagnose.getDiagnoseMenu());
                            vData.setDiagnoseMenuCn(diagnose.getDiagnoseMenuCn());

                            vData.setDiagnoseFunction(pathFromFunction.getDiagnoseFunction());
                            vData.setDiagnoseFunctionCn(pathFromFunction.getDiagnoseFunctionCn());
                            OkHttpDownloadDB instance = OkHttpDownloadDB.getInstance();
                            Progress progress = instance.get(vData.getMd5());
                            if (progress != null) {
                                diagnose.setProgress(progress);
                            }
                        }
                    }
                }
            }

            return diagnoseBrand;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DiagnoseBrand>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(DiagnoseBrand diagnoseBrand) {
                List<DsResourceFromDiagnose> diagnoseMenuList = diagnoseBrand.getDiagnoseMenuList();
                List<PathFromDiagnose> diagnosePathList = diagnoseBrand.getDiagnosePathList();
                // The brand is shown when at least one of the two lists has entries; if both are
                // null or empty, VERSION_IS_NEW is reported instead.
                if ((diagnoseMenuList != null && !diagnoseMenuList.isEmpty()) || (diagnosePathList != null && !diagnosePathList.isEmpty())) {
                    mView.showDiagnoseBrandInfo(diagnoseBrand);
                } else {
                    mView.onError(VERSION_IS_NEW);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取数据流文件版本
     */
    private String getDsResourceVersion(String brand) {
        // Builds the JSON list of resource versions for the brand that are both recorded and still
        // backed by files. Only menu rows that have both a function and a menu name are
        // considered.
        String existedJson;
        List<DsResourceVersion> existedList = new ArrayList<>();
        List<DsHomeMenu> dbList = DsMenuDbManager.getFunctionList();
        if (dbList.size() > 0) {
            for (DsHomeMenu menu : dbList) {
                String category = menu.getDiagnoseFunction();
                String diagnose = menu.getDiagnoseMenu();
                if (TextUtils.isEmpty(category) || TextUtils.isEmpty(diagnose)) continue;
                DsResourceUpdateState dsResourceState = DsResourceUpdateStateDbManager.getDsResourceState(category);
                // A category whose stored update state exists and is completed is left out of the
                // list entirely; it is neither reported nor checked.
                if (dsResourceState == null || !dsResourceState.isCompleted()) {
                    //判断资源文件数据库是否有效
                    DsResourceVersion brandResourceVersion = DsResourceDbManager.getBrandResourceVersion(diagnose, category, brand);
                    if (dsResourceState == null) {
                        DsResourceUpdateState state = new DsResourceUpdateState();
                        state.setCategory(category);
                        state.setDiagnoseMenu(diagnose);

                    }
                    if (brandResourceVersion != null) {
                        brandResourceVersion.setCategory(category);
                        List<DsResourceVersion> deleteResourceVersion = new ArrayList<>();
                        // The expected folder is program path/diagnose/function/country/brand/,
                        // built from the version record's own fields.
                        String dbPath = MMKVUtils.INSTANCE.getDiagnosisProgramPath()
                                + brandResourceVersion.getDiagnose() + File.separator
                                + brandResourceVersion.getFunction() + File.separator
                                + brandResourceVersion.getCountry() + File.separator
                                + brandResourceVersion.getBrand() + File.separator;
                        File file = new File(dbPath);
                        if (file.exists()){
                            int length = file.listFiles().length;
                            // The record counts as present only if the folder holds at least three
                            // entries. For example, a folder with 2 entries, or no folder at all,
                            // deletes the record and keeps it out of the JSON.
                            if (length >= 3)
                                existedList.add(brandResourceVersion);
                            else {
                                deleteResourceVersion.add(brandResourceVersion);
                                DsResourceDbManager.deleteDsResourceVersion(diagnose, category, deleteResourceVersion);
                            }
                        }else {
                            deleteResourceVersion.add(brandResourceVersion);
                            DsResourceDbManager.deleteDsResourceVersion(diagnose, category, deleteResourceVersion);
                        }
                    }
                }
            }
            // When the menu table has rows, the serialised list is returned even if no version
            // survived.
            existedJson = GsonUtils.toJsonStr(existedList);
        } else {
            // Only an empty menu table yields the empty string, which makes loadResourceBrandInfo
            // set forceUpdate.
            existedJson = "";
        }
        return existedJson;
    }

    /**
     * 获取路径文件版本
     */
    public String getPathVersion(String brand) {

        //已有路径文件的版本信息
        List<ActivePathVersion> pathExistedList = new ArrayList<>();
        // Collects path-file versions for the brand, one lookup per menu row that has both a
        // function and a menu name.
        List<DsHomeMenu> dbList = DsMenuDbManager.getFunctionList();
        if (dbList.size() > 0) {
            for (DsHomeMenu menu : dbList) {
                String category = menu.getDiagnoseFunction();
                String diagnose = menu.getDiagnoseMenu();
                if (TextUtils.isEmpty(category) || TextUtils.isEmpty(diagnose)) continue;
                //判断路径文件数据库是否有效
                ActivePathVersion activePathVersion =
                        RouteDbManager.getActivePathVersion(diagnose, category, brand);
                if (activePathVersion != null) {
                    List<ActivePathVersion> deleteList = new ArrayList<>();
                    String activePathDbPath = ActivePathDbManager.getActivePathDbPath(diagnose,
                            category, activePathVersion.getCountry(),
                            activePathVersion.getBrand());
                    File file = new File(activePathDbPath);
                    // The route database file must exist and be at least 4096 bytes. For example,
                    // a 2048-byte file fails the check, so its version record is deleted and left
                    // out.
                    if (file.exists() && file.length() >= 4096) {
                        pathExistedList.add(activePathVersion);
                    } else {
                        deleteList.add(activePathVersion);
                        RouteDbManager.deleteActivePathVersion(diagnose, category, deleteList);
                    }
                }
            }

        }
        // Unlike getDsResourceVersion, an empty result list also returns "", so forceUpdate is set
        // whenever no valid path file remains.
        return pathExistedList.size() > 0 ? GsonUtils.toJsonStr(pathExistedList) : "";
    }


    /**
     * Handles one resource item and stops once pos reaches the list size.
     */
    private void startAllResourceHandler(int pos) {

        ResourceUpdateManager resourceUpdateManager = ResourceUpdateManager.getInstance();

        if (pos < mVehicleDataList.size()) {
            Message message = new Message();
            message.what = MSG_RESOURCE_DOWNLOAD_ITEM;
            message.arg1 = pos + 1;
            // The next index is scheduled before this item is handled, so the loop goes on
            // whatever this item does. A 3-item list runs pos 0, 1 and 2 about 100 ms apart, and
            // pos 3 ends the loop.
            mHandler.sendMessageDelayed(message, 100);
            VehicleData data = mVehicleDataList.get(pos);
            ResourceUpdateTask task = resourceUpdateManager.getUpdateTask(data.getVehiclenum());
            // An existing task is resumed by its status only if it has progress with a non-empty
            // folder; otherwise the resource presenter is asked for a new download.
            if (task != null && task.progress != null && !TextUtils.isEmpty(task.progress.folder)) {

                // The listener is attached before any start or finish call, so progress from that
                // call reaches the view.
                task.setProgressListener(this);
                switch (task.progress.status) {
                    case 0:
                    case 3:
                        task.start();
                        break;
                    case 5:
                        File file = new File(task.progress.unzipPath);
                        // For status 5, the unzipped output is reused only if its path exists and
                        // the resource database for module, en, country and brand checks valid;
                        // otherwise the task restarts.
                        boolean validDb = DsResourceDbManager.checkResourceDbValid(data.getModule(), data.getEn(), data.getEnCountry(), data.getEnBrand());
                        if (file.exists() && validDb) {
                            task.postOnFinish(task.progress, file);
                        } else {
                            task.restart();
                        }
                        break;
                    case 4:
                        task.restart();
                        break;
                    case 11:
                        // For status 11, a present unzip path hands the task straight to
                        // handlerDownloadFinish, and a missing one restarts it.
                        File unzipFile = new File(task.progress.unzipPath);
                        if (!unzipFile.exists()) {
                            task.restart();
                        } else {
                            task.handlerDownloadFinish(task.progress, unzipFile);
                        }
                        break;
                }
            } else {
                mResourceUpdatePresenter.updateResource(data, Config.CLIENT_SERVER_URL_New, mView.getClientType(), true);
            }
        }
    }


    /**
     * Stores the batch list, then starts at index 0 only if free space exceeds the total of the
     * file sizes.
     */
    public void updateBrandResource(List<VehicleData> vehicleDataList) {
        this.mVehicleDataList = vehicleDataList;

        long dataDirectoryAvailableSize = ReadSystemMemoryUtils.getDataDirectoryAvailableSize();
        // The check uses <=, so free space exactly equal to the total is refused. For example, 500
        // bytes free for files of 200 and 300 shows the error.
        if (dataDirectoryAvailableSize <= calculateResourceMemorySum(vehicleDataList)) {
            mView.onUpdateError("检测到系统剩余的存储空间不足，无法下载，请注意清理存储空间。");
        } else {
            startAllResourceHandler(0);
        }
    }

    /**
     * Toggles one item: an item whose progress status is 1 or 2 is paused, and anything else is
     * started or resumed.
     */
    public void updateResource(DownloadVehicleData data) {
        final Progress progress = data.getProgress();
        long dataDirectoryAvailableSize = ReadSystemMemoryUtils.getDataDirectoryAvailableSize();
        // Here only a strictly smaller free space is refused. For example, 500 bytes free with a
        // filesize of 500 proceeds, unlike the batch check.
        if (dataDirectoryAvailableSize < data.getFilesize()) {
            mView.onUpdateError("检测到系统剩余的存储空间不足，无法下载，请注意清理存储空间。");
        } else {
            // A null progress counts as not running, so that item is started.
            if (progress == null || (progress.status != 1 && progress.status != 2)) {
                // A fresh presenter replaces the field before starting, and later batch steps and
                // pauses use that new instance.
                mResourceUpdatePresenter = new ResourceUpdatePresenter(mView.getContext(), this);
                ResourceUpdateManager resourceUpdateManager = ResourceUpdateManager.getInstance();
                ResourceUpdateTask task =
                        resourceUpdateManager.getUpdateTask(data.getVehiclenum());

                // If no task exists for this vehicle number, a new download is requested.
                if (task == null) {
                    mResourceUpdatePresenter.updateResource(data, Config.CLIENT_SERVER_URL_New, mView.getClientType(), true);
                } else {
                    task.setProgressListener(this);
                    // Status handling matches startAllResourceHandler, including the database
                    // check for status 5 and the unzip-path check for status 11.
                    switch (task.progress.status) {
                        case 0:
                        case 3:
                            task.start();
                            break;
                        case 5:
                            File file = new File(task.progress.unzipPath);
                            boolean validDb = DsResourceDbManager.checkResourceDbValid(data.getModule(), data.getEn(), data.getEnCountry(), data.getEnBrand());
                            if (file.exists() && validDb) {
                                task.postOnFinish(task.progress, file);
                            } else {
                                task.restart();
                            }
                            break;
                        case 4:
                            task.restart();
                            break;
                        case 11:
                            File unzipFile = new File(task.progress.unzipPath);
                            if (!unzipFile.exists()) {
                                task.restart();
                            } else {
                                task.handlerDownloadFinish(task.progress, unzipFile);
                            }
                            break;
                    }
                }
            } else {
                // The running item is paused through the presenter currently held in the field.
                mResourceUpdatePresenter.pauseDownload(data);
            }
        }
    }

    /**
     * Called by every task that has this presenter as listener, for resource and path downloads
     * alike.
     */
    @Override
    public void onProgress(Progress progress) {
        mView.onProgress(progress);
    }


    /**
     * Runs the same one-item-per-step loop as startAllResourceHandler, but for path files: tasks
     * are looked up by md5, and any task found is resumed.
     */
    private void startAllPathHandler(int pos) {

        ActivePathUpdateManager manager = ActivePathUpdateManager.getInstance();

        if (pos < mPathUpdateDateList.size()) {
            Message message = new Message();
            message.what = MSG_PATH_DOWNLOAD_ITEM;
            message.arg1 = pos + 1;
            // As with resources, the next index is queued 100 ms ahead before this item is
            // processed.
            mHandler.sendMessageDelayed(message, 100);
            ActivePathUpdateDate updateDate = mPathUpdateDateList.get(pos);
            ActivePathUpdateTask task = manager.getUpdateTask(updateDate.getMd5());
            if (task == null) {
                mPathUpdatePresenter.update(updateDate, true);
            } else {

                task.setProgressListener(this);
                switch (task.progress.status) {
                    case 0:
                    case 3:
                        task.start();
                        break;
                    case 5:
                        File file = new File(task.progress.filePath);
                        // For status 5, the validity of the local route database for menu,
                        // function, country and brand alone decides between postOnFinish and
                        // restart.
                        boolean validDb = ActivePathDbManager.checkLocalRouteDbValid(updateDate.getDiagnoseMenu(), updateDate.getDiagnoseFunction(),
                                updateDate.getCountry(), updateDate.getBrand());
                        if (!validDb) {
                            task.restart();
                        } else {
                            task.postOnFinish(task.progress, file);
                        }
                        break;
                    case 4:
                        task.restart();
                        break;
                    case 11:
                        // For status 11, a present file at filePath is handed to
                        // handlerDownloadFinish, and a missing one restarts the task.
                        File tagetFile = new File(task.progress.filePath);
                        if (!tagetFile.exists()) {
                            task.restart();
                        } else {
                            task.handlerDownloadFinish(task.progress, tagetFile);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Stores the path list and checks free space before starting the loop at index 0.
     */
    public void startBrandPathUpdate(List<ActivePathUpdateDate> activePathUpdateDates) {
        this.mPathUpdateDateList = activePathUpdateDates;

        long dataDirectoryAvailableSize = ReadSystemMemoryUtils.getDataDirectoryAvailableSize();
        // The <= rule is the same as for the resource batch, so free space equal to the total is
        // refused.
        if (dataDirectoryAvailableSize <= calculatePathMemorySum(activePathUpdateDates)) {
            // On too little space, the CustomProgress dialog is dismissed before the error is
            // shown.
            CustomProgress.dismissDialog();
            mView.onUpdateError("检测到系统剩余的存储空间不足，无法下载，请注意清理存储空间。");
        } else {
            startAllPathHandler(0);
        }
    }

    /**
     * Returns 0 for a null or empty list, so any positive free space passes; otherwise the sizes
     * are added as long values.
     */
    private long calculateResourceMemorySum(List<VehicleData> vehicleDataList) {
        if (vehicleDataList == null || vehicleDataList.size() == 0) {
            return 0;
        }
        long sum = 0;
        for (int i = 0; i < vehicleDataList.size(); i++) {
            VehicleData vehicleData = vehicleDataList.get(i);
            sum = sum + vehicleData.getFilesize();
        }
        return sum;

    }

    /**
     * Returns 0 for a null or empty argument. Otherwise it sums getSize over mPathUpdateDateList,
     * which startBrandPathUpdate has just set to this same list.
     */
    private long calculatePathMemorySum(List<ActivePathUpdateDate> pathUpdateDateList) {
        if (pathUpdateDateList == null || pathUpdateDateList.size() == 0) {
            return 0;
        }
        long sum = 0;
        for (int i = 0; i < mPathUpdateDateList.size(); i++) {
            ActivePathUpdateDate pathUpdateDate = mPathUpdateDateList.get(i);
            sum = sum + pathUpdateDate.getSize();
        }
        return sum;
    }

    /**
     * For each tag, tasks at status 1, 2 or 8 are paused, and tasks at status 4 are removed with
     * true and dropped from the manager. Missing tags and other statuses are skipped.
     */
    public void pauseAllResourceUpdateTask(List<String> tagList) {
        if (tagList == null) {
            return;
        }
        ResourceUpdateManager manager = ResourceUpdateManager.getInstance();
        for (String tag : tagList) {
            ResourceUpdateTask task = manager.getUpdateTask(tag);
            if (task == null) {
                continue;
            }
            // The listener is re-attached first, so any progress the task reports after this call
            // reaches the view.
            task.setProgressListener(this);
            switch (task.progress.status) {
                case 1:
                case 2:
                case 8:
                    task.pause();
                    break;
                case 4:
                    task.remove(true);
                    manager.removeUpdateTask(task.progress.tag);
                    break;
            }
        }
    }

    /**
     * Applies the same per-status pause and remove handling to path tasks, looked up in
     * ActivePathUpdateManager by the given tags.
     */
    public void pauseAllPathUpdateTask(List<String> tagList) {
        if (tagList == null) {
            return;
        }
        ActivePathUpdateManager manager = ActivePathUpdateManager.getInstance();
        for (String tag : tagList) {
            ActivePathUpdateTask task = manager.getUpdateTask(tag);
            if (task == null) {
                continue;
            }
            task.setProgressListener(this);
            switch (task.progress.status) {
                case 1:
                case 2:
                case 8:
                    task.pause();
                    break;
                case 4:
                    task.remove(true);
                    manager.removeUpdateTask(task.progress.tag);
                    break;
            }
        }
    }

}
