/*
 * Lists processes by running the toolbox ps command through a shell and parsing each output line
 * into an immutable, Parcelable Process record, with a variant that keeps only app-user processes.
 * On top of that it checks whether the plugin package named by PROCESS is installed and running,
 * launching its MainActivity when it is installed but not running. It also starts launcher
 * activities of other packages and installs the process watcher APK kept under
 * WorkPath.mScanWatcherApkDirPath. When that APK is absent, LoadAssetsFilePresenter copies it and
 * the install is retried from the copy callback. APP_ID_PATTERN, chosen once by API level, decides
 * which users count as applications.
 */
package com.jallalor.mds.sdk.scan.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.jallalor.mds.sdk.assets.ILoadAssetsFileView;
import com.jallalor.mds.sdk.assets.LoadAssetsFilePresenter;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.utils.FileUtil;

import eu.chainfire.libsuperuser.Shell;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Get a list of running processes and a list of running applications
 */
public class ProcessManager {
    /**
     * Package name of the plugin app; it is also the prefix of the activity class and the Intent
     * data used in isAPKRunning.
     */
    private static final String PROCESS = "com.jallalor.mds.plugin";
    private static final String TAG = "ProcessManager";

    /**
     * Snapshot of one ps output line; writeToParcel and the Parcel constructor handle the 18
     * fields in the same order, so a new field must be added at the same position in both.
     */
    public static class Process implements Parcelable {
        public final String user;
        public final int uid;
        public final int pid;
        public final int ppid;
        public final long vsize;
        public final long rss;
        public final int cpu;
        public final int priority;
        public final int niceness;
        public final int realTimePriority;
        public final int schedulingPolicy;
        public final String policy;
        public final String wchan;
        public final String pc;
        public final String state;
        public final String name;
        public final long userTime;
        public final long systemTime;

        private Process(String line) throws Exception {
            // Columns are taken by position after splitting on runs of whitespace; a header line
            // or a short line throws a parse or index exception, which the list builders catch and
            // log.
            final String[] parts = line.split("\\s+");
            user = parts[0];
            uid = android.os.Process.getUidForName(user);
            pid = Integer.parseInt(parts[1]);
            ppid = Integer.parseInt(parts[2]);
            // The kilobyte columns are multiplied by 1024L, so the product is computed as a long
            // and large sizes do not overflow int.
            vsize = Integer.parseInt(parts[3]) * 1024L;
            rss = Integer.parseInt(parts[4]) * 1024L;

            cpu = Integer.parseInt(parts[5]);
            priority = Integer.parseInt(parts[6]);
            niceness = Integer.parseInt(parts[7]);
            realTimePriority = Integer.parseInt(parts[8]);
            schedulingPolicy = Integer.parseInt(parts[9]);

            // Lines without a policy column have 16 fields
            if (parts.length == 16) {
                policy = "";
                wchan = parts[10];
                pc = parts[11];
                state = parts[12];
                name = parts[13];

                // Time tokens look like "(u:12," and "s:3)"; splitting on ':' and removing the
                // comma or parenthesis leaves 12 and 3, each then multiplied by 1000.
                userTime = Integer.parseInt(parts[14].split(":")[1]
                        .replace(",", "")) * 1000;
                systemTime = Integer.parseInt(parts[15].split(":")[1]
                        .replace(")", "")) * 1000;
            } else {
                // With the policy column present every later field shifts by one, putting name at
                // index 14 and the times at 15 and 16; any length other than 16 takes this branch.
                policy = parts[10];
                wchan = parts[11];
                pc = parts[12];
                state = parts[13];
                name = parts[14];

                userTime = Integer.parseInt(parts[15].split(":")[1]
                        .replace(",", "")) * 1000;
                systemTime = Integer.parseInt(parts[16].split(":")[1]
                        .replace(")", "")) * 1000;

            }
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them.
         */
        private Process(Parcel in) {
            user = in.readString();
            uid = in.readInt();
            pid = in.readInt();
            ppid = in.readInt();
            vsize = in.readLong();
            rss = in.readLong();
            cpu = in.readInt();
            priority = in.readInt();
            niceness = in.readInt();
            realTimePriority = in.readInt();
            schedulingPolicy = in.readInt();
            policy = in.readString();
            wchan = in.readString();
            pc = in.readString();
            state = in.readString();
            name = in.readString();
            userTime = in.readLong();
            systemTime = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        // convention from uid to constant USER_x is not
        // consistent and may be broken for generic uids
        // hence this match
        public String getPackageName() {
            // Users that do not match APP_ID_PATTERN, e.g. "root", give null.
            if (!user.matches(APP_ID_PATTERN))
                return null;

            // A secondary process such as "com.example.app:remote" maps to "com.example.app"; a
            // name without a colon is returned unchanged.
            if (name.contains(":")) {
                return name.split(":")[0];
            } else {
                return name;
            }
        }

        public PackageInfo getPackageInfo(Context context, int flags)
                throws PackageManager.NameNotFoundException {
            // A non-app process is reported as NameNotFoundException, so callers handle it the
            // same way as a package that is not installed.
            String packageName = getPackageName();
            if (packageName == null) {
                throw new PackageManager.NameNotFoundException(name
                        + " is not an application process");
            }
            return context.getPackageManager().getPackageInfo(packageName,
                    flags);
        }

        public ApplicationInfo getApplicationInfo(Context context, int flags)
                throws PackageManager.NameNotFoundException {
            String packageName = getPackageName();
            if (packageName == null) {
                throw new PackageManager.NameNotFoundException(name
                        + " is not an application process");
            }
            return context.getPackageManager().getApplicationInfo(packageName,
                    flags);
        }

        public static final Parcelable.Creator<Process> CREATOR = new Parcelable.Creator<Process>() {
            @Override
            public Process createFromParcel(Parcel in) {
                return new Process(in);
            }

            @Override
            public Process[] newArray(int size) {
                return new Process[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user);
            dest.writeInt(uid);
            dest.writeInt(pid);
            dest.writeInt(ppid);
            dest.writeLong(vsize);
            dest.writeLong(rss);
            dest.writeInt(cpu);
            dest.writeInt(priority);
            dest.writeInt(niceness);
            dest.writeInt(realTimePriority);
            dest.writeInt(schedulingPolicy);
            dest.writeString(policy);
            dest.writeString(wchan);
            dest.writeString(pc);
            dest.writeString(state);
            dest.writeString(name);
            dest.writeLong(userTime);
            dest.writeLong(systemTime);
        }
    }

    /**
     * Set once in the static block below and read by getPackageName and getRunningApps.
     */
    private static String APP_ID_PATTERN;

    static {
        // Before API 17 app users are named like "app_57"; from API 17 on they carry a user
        // prefix, like "u0_a57", which the second pattern matches.
        if (android.os.Build.VERSION.SDK_INT < 17) {
            APP_ID_PATTERN = "app_\\d+";
        } else {
            APP_ID_PATTERN = "u\\d+_a\\d+";
        }
    }

    public static List<Process> getRunningProcesses() {
        List<Process> processes = new ArrayList<Process>();
        // Runs the command through libsuperuser's non-root sh shell and returns its output lines;
        // the extra flags add the priority, policy and time columns the Process constructor
        // expects.
        List<String> output = Shell.SH.run("toolbox ps -p -P -x -c");

        for (String line : output) {
            try {
                processes.add(new Process(line));
            } catch (Exception e) {
                // Unparseable lines, including the column header, are logged and skipped, so the
                // list holds only lines that parsed fully.
                Log.d(TAG, "Failed parsing line " + line);
            }
        }

        return processes;
    }

    public static List<Process> getRunningApps() {
        List<Process> processes = new ArrayList<Process>();
        List<String> output = Shell.SH.run("toolbox ps -p -P -x -c");
        int myPid = android.os.Process.myPid();

        for (String line : output) {
            try {
                final Process process = new Process(line);
                // Keeps app-user processes, but drops those whose parent is this process and any
                // process named toolbox, which excludes the listing command itself.
                if (process.user.matches(APP_ID_PATTERN)
                        && process.ppid != myPid && !process.name.equals("toolbox")) {
                    processes.add(process);
                }
            } catch (Exception e) {
                Log.d(TAG, "Failed parsing line " + line);
            }
        }

        return processes;
    }

    private static boolean isAPPRunning(){
        boolean isRunning = false;
        List<Process> list = getRunningApps();
        for (Process p  :list
             ) {
            // Only app-user processes reach this loop, and for those getPackageName returns a
            // name, compared exactly with PROCESS.
            if(p.getPackageName().equals(PROCESS)){
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
    public static boolean isAppInstalled(Context p_oContext) {
        PackageManager oPackageManager = p_oContext.getPackageManager();
        try {
            // Only whether the lookup throws matters; the returned info, including its activities,
            // is discarded.
            oPackageManager.getPackageInfo(PROCESS, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static boolean checkPackageInstall(final Activity activity, String p_szPackageName) {
        final PackageManager packageManager = activity.getPackageManager();
        // Walks every installed package and compares names ignoring case, unlike isAppInstalled,
        // which looks up one exact name.
        List<android.content.pm.PackageInfo> pinfo = packageManager
                .getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(p_szPackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the plugin app if it is installed but not running.
     */
    public static boolean isAPKRunning(Context p_oContext ) {
        try {
            // If the app is already running or the context is null, nothing is launched and true
            // is returned; only a missing install or an exception yields false.
            if(!isAPPRunning() && p_oContext != null){
                if(isAppInstalled(p_oContext)){
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(PROCESS, PROCESS + ".MainActivity"));
                    intent.setData(Uri.parse(PROCESS));
                    // FLAG_ACTIVITY_NEW_TASK is required because the given context need not be an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    p_oContext.startActivity(intent);
                }else{
                    return false;
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static Intent getAppOpenIntentByPackageName  (Context context, String packageName){
        String mainAct = null;
        PackageManager pkgMag = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Queries every activity with ACTION_MAIN and CATEGORY_LAUNCHER and takes the first one
        // belonging to packageName, so a package with several launcher entries yields the first in
        // the returned order.
        List<ResolveInfo> list = pkgMag.queryIntentActivities(intent,
                PackageManager.GET_SIGNATURES);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                mainAct = info.activityInfo.name;
                break;
            }
        }
        // A package that is not installed or has no launcher activity gives null.
        if (TextUtils.isEmpty(mainAct)) {
            return null;
        }
        // The query Intent, with its CLEAR_TASK and NEW_TASK flags, is reused as the explicit
        // launch Intent.
        intent.setComponent(new ComponentName(packageName, mainAct));
        return intent;

    }

    public static Context getPackageContext(Context context, String pagName) {
        Context pagContext = null;
        // The caller's own package reuses the given context; any other package gets a new context
        // that includes its code, or null when the package is not found.
        if (context.getPackageName().equals(pagName)) {
            pagContext = context;
        } else {
            try {
                pagContext = context.createPackageContext(pagName,
                        Context.CONTEXT_IGNORE_SECURITY
                                | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pagContext;
    }

    public static boolean openPackage(Context context, String packageName) {
        Context pagContext = getPackageContext(context, packageName);
        Intent intent = getAppOpenIntentByPackageName(context,packageName);
        // The activity is started from the target package's context; if either that context or the
        // launch Intent is missing, false is returned.
        if (pagContext != null && intent != null) {
            pagContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Checks whether the package with the given name is installed.
     */
    private boolean checkPackInfo(Context context, String packname) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packname,
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getPackageInfo throws when the package is absent, so packageInfo is still null after the
        // catch exactly in that case.
        if (packageInfo == null) {

            return false;
        } else {
            return true;
        }
    }


    /**
     * Installs the process watcher APK, copying it from the assets first if needed.
     *
     * @param activity
     * @param sharedFileUtils
     */

    public static synchronized void installProcessWatcher(final Activity activity, final SharedFileUtils sharedFileUtils) {
        // Returns without doing anything when there is no Activity or
        // WorkPath.mScanWatcherApkDirPath is null.
        if (activity == null || WorkPath.mScanWatcherApkDirPath == null) {
            return;
        }
        // The APK is always looked up under this fixed file name in the watcher directory.
        File assetFile = new File(WorkPath.mScanWatcherApkDirPath, "processWatcher_v1.0.3.apk");
        // Creates the watcher directory when it is missing; if it cannot be created, the install
        // is abandoned silently.
        if (!checkLocalAdDir()) {
            return;
        }
        if (assetFile.exists()) {
            // Installs through the broadcast-based apkInstall of DsSpecialFunctionManager; its
            // boolean result is not checked here.
            DsSpecialFunctionManager.getInstance().apkInstall(activity.getApplicationContext(), assetFile.getAbsolutePath());
        } else {
            // When the file is absent, the presenter copies it; on a successful copy the callback
            // calls this method again, which then finds the file, while a failed copy ends the
            // attempt.
            LoadAssetsFilePresenter loadAssetsFilePresenter = new LoadAssetsFilePresenter(new ILoadAssetsFileView() {
                @Override
                public void loginAgain() {
                }

                @Override
                public void showAssetsFileLoading() {
                }

                @Override
                public Activity getActivity() {
                    return activity;
                }

                @Override
                public void loadAssetsFileResult(boolean loadResult) {
                    if (loadResult) {
                        installProcessWatcher(activity, sharedFileUtils);
                    }
                }

                @Override
                public SharedFileUtils getSharedFileUtils() {
                    return sharedFileUtils;
                }
            }, 47, sharedFileUtils);
            loadAssetsFilePresenter.copyAppWatcherFile(activity.getApplicationContext());
        }
    }
    public static synchronized void installProcessManualWatcher(final Activity activity, final SharedFileUtils sharedFileUtils,File apkFile) {
        if (activity == null || WorkPath.mScanWatcherApkDirPath == null) {
            return;
        }
        File assetFile = new File(WorkPath.mScanWatcherApkDirPath, "processWatcher_v1.0.3.apk");
        if (!checkLocalAdDir()) {
            return;
        }
        if (assetFile.exists()) {
            // Opens the system package installer with an ACTION_VIEW Intent for the apkFile
            // argument instead of the broadcast install.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uriForFile;
            // From API 24 on, a file Uri passed in an Intent is rejected, so a FileProvider
            // content Uri with authority packageName + ".fileProvider" and a read grant is used;
            // that authority must match the provider declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uriForFile = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } else {
            // Same copy-then-retry as installProcessWatcher; after a successful copy the callback
            // calls installProcessWatcher, not this method.
            LoadAssetsFilePresenter loadAssetsFilePresenter = new LoadAssetsFilePresenter(new ILoadAssetsFileView() {
                @Override
                public void loginAgain() {
                }

                @Override
                public void showAssetsFileLoading() {
                }

                @Override
                public Activity getActivity() {
                    return activity;
                }

                @Override
                public void loadAssetsFileResult(boolean loadResult) {
                    if (loadResult) {
                        installProcessWatcher(activity, sharedFileUtils);
                    }
                }

                @Override
                public SharedFileUtils getSharedFileUtils() {
                    return sharedFileUtils;
                }
            }, 47, sharedFileUtils);
            loadAssetsFilePresenter.copyAppWatcherFile(activity.getApplicationContext());
        }
    }
    private static boolean checkLocalAdDir() {
        // Returns true when the directory already exists or mkdirs creates it, including any
        // missing parent directories.
        File adDirFile = new File(WorkPath.mScanWatcherApkDirPath);
        if (!adDirFile.exists()) {
            return adDirFile.mkdirs();
        }
        return true;
    }


    /**
     * Deletes the directory holding the process watcher APK.
     */

    public static void clearProcessWatcherApk() {
        // Removes the whole watcher directory, so the next installProcessWatcher call has to copy
        // the APK again.
        if (WorkPath.mScanWatcherApkDirPath != null) {
            FileUtil.delFolder(WorkPath.mScanWatcherApkDirPath);
        }
    }

}
