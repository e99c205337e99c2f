/*
 * Helpers for checking whether another Android package is installed or running, and for starting
 * its activity with an "openParams" string extra. openQdApp always starts the fixed component
 * named by TAG_QD and TAG_QD_LAUNCHACTIVITY. openApp instead combines two lookups:
 * getPackageContext supplies the context to start from, and getAppOpenIntentByPackageName finds
 * that package's launcher activity. It starts nothing unless both lookups succeed.
 */
package com.jallalor.mds.sdk.qd.downLoadUtils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

public class OpenAppUtils {

    /**
     * Together with TAG_QD_LAUNCHACTIVITY this forms the explicit component that openQdApp starts;
     * both are public and non-final, so reassigning them retargets that call.
     */
    public static String TAG_QD = "com.afor.formaintenance";
    public static String TAG_QD_LAUNCHACTIVITY = "com.afor.formaintenance.activity.LaunchActivity";

    /**
     * 检查是否安装了指定的 App
     *
     * @param context     上下文
     * @param packageName App 包名
     * @return true 已安装
     */
    public static boolean checkInstallApp(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // The lookup throws NameNotFoundException for an unknown package, which becomes false.
            // The flag also lets it match packages removed with their data kept, so true does not
            // prove the app can be launched.
            packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 打开汽定APP
     *
     * @param context    上下文
     * @param openParams 传给启动页的参数
     */
    public static void openQdApp(Context context, String openParams) {
        Intent actionIntent = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK lets startActivity work from a non-Activity context such as an application
        // context, which otherwise throws.
        actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("openParams", openParams);
        actionIntent.putExtras(bundle);
        ComponentName cn = new ComponentName(TAG_QD, TAG_QD_LAUNCHACTIVITY);
        actionIntent.setComponent(cn);
        // An explicit component that is not installed makes startActivity throw
        // ActivityNotFoundException, so checkInstallApp is the guard to call first.
        context.startActivity(actionIntent);

    }

    /**
     * Returns false, and starts nothing, when the package has no context or no launcher activity;
     * the bundle is attached only once an intent exists.
     */
    public static boolean openApp(Context context, String packageName, String openParams) {
        Context tContext = getPackageContext(context, packageName);
        Intent intent = getAppOpenIntentByPackageName(context, packageName);
        Bundle bundle = new Bundle();
        bundle.putString("openParams", openParams);
        if (intent != null) {
            intent.putExtras(bundle);
        }
        if (tContext != null && intent != null) {
            // Starts from the target package's context, not the caller's; the intent already
            // carries NEW_TASK from getAppOpenIntentByPackageName.
            tContext.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists every launcher activity visible to the PackageManager and keeps the first one whose
     * package matches; returns null when none matches.
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        // launcher activity of the given package
        String mainAct = null;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA);
        for (int i = 0; i < pkgAppsList.size(); i++) {
            ResolveInfo info = pkgAppsList.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                mainAct = info.activityInfo.name;
                break;
            }
        }

        if (TextUtils.isEmpty(mainAct)) {
            return null;
        }
        // Setting the component turns the query intent into an explicit launch intent that keeps
        // the MAIN action, LAUNCHER category and NEW_TASK flag.
        intent.setComponent(new ComponentName(packageName, mainAct));
        return intent;
    }

    /**
     * Returns the caller's own context when the names match. Otherwise it builds a context for the
     * other package with its code included and security checks ignored, or returns null after
     * printing the stack trace if that package is unknown.
     */
    public static Context getPackageContext(Context context, String packageName) {
        //诺某个app就是这个app则不用
        Context pkgContext = null;
        if (context.getPackageName().equals(packageName)) {
            pkgContext = context;
        } else {
            try {
                pkgContext = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE
                        | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }

    public static boolean isRun(Context context, String pkName) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 100 tasks; a task counts when either its top or its base activity
        // belongs to the package.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);
        boolean isAppRunning = false;
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            if (info.topActivity.getPackageName().equals(pkName) || info.baseActivity.getPackageName().equals(pkName)) {
                isAppRunning = true;
                break;
            }
        }

        return isAppRunning;
    }
}
