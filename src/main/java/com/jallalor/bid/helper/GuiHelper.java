/*
 * Shared UI setup routines: colour and offset setup for two SwipeRefreshLayout types, a dialog
 * sized to the screen width, an input filter limiting decimals, and a family of RecyclerView
 * initialisers that add a divider, then set a layout manager and the adapter. Most RecyclerView
 * routines convert a dp width with CommonUtils.dip2px and resolve a color resource through
 * ContextCompat before building a BaseDecoration. The static helpers also load the store fragment
 * into a container, set a flag on the current ActivityThread by reflection, and find the Activity
 * behind a Context. The RecyclerView routines and lengthFilter are instance members, reached
 * through getInstance.
 */
package com.jallalor.bid.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.helper.recycleview.DividerGridDecoration;
import com.jallalor.bid.helper.recycleview.ScrollLinearLayoutManager;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.widget.divider.BaseDecoration;
import com.jallalor.bid.widget.divider.divider2.MultiItemDivider;
import com.jallalor.bid.widget.recycler.flex.ReFlexboxLayoutManager;
import com.jallalor.core.appui.BaseActivity;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GuiHelper {

    /**
     * Returns a fresh object on every call; the class holds no shared state, so instances are
     * interchangeable.
     */
    public static GuiHelper getInstance() {
        return new GuiHelper();
    }

    /**
     * 初始化SwipeRefreshLayoout 的颜色、样式
     */
    public static void initRefreshLayout(SwipeRefreshLayout layout) {

        layout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);
        layout.setEnabled(true);
        // The first argument lets the spinner scale in; the spinner then moves from an 80 px
        // offset at the start to 300 px at the end of the pull.
        layout.setProgressViewOffset(true, 80, 300);
    }

    /**
     * 初始化SwipeRefreshLayoout 的颜色、样式
     */
    public static void initRefreshLayout(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {

        // Identical to the overload above but for the androidx widget, so both layout types get
        // the same look.
        layout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_red_light);
        layout.setEnabled(true);
        layout.setProgressViewOffset(true, 80, 300);
    }

    /**
     * 弹出普通dialog
     */
    public static Dialog showNormalDialog(Activity context, View v) {
        Dialog promptDialog = new Dialog(context, R.style.promptDialog);
        promptDialog.setContentView(v);
        // The window attributes are changed after show, so the dialog first appears at its style's
        // width and is then resized.
        promptDialog.show();

        WindowManager wm = context.getWindowManager();

        if (wm != null) {
            Display d = wm.getDefaultDisplay();  //为获取屏幕宽、高

            if (promptDialog.getWindow() != null) {

                WindowManager.LayoutParams p = promptDialog.getWindow().getAttributes();  //获取对话框当前的参数值

                // Width is 80 percent of the display width, for example 1080 px gives 864 px; the
                // height keeps the style's value.
                p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8

                promptDialog.getWindow().setAttributes(p);     //设置生效
            }
        }

        return promptDialog;
    }

    // 限制小数点后的输入位数
    public InputFilter lengthFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // An empty source means a deletion, and returning null keeps it unchanged.
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // Only dest and the insert position are inspected, so this allows at most two digits after the point. For dest
            // "3.5", diff = 1 + 1 - 2 = 0 and input is accepted. For "3.55", diff = 1, so a
            // one-char insert after the point becomes subSequence(start, end - 1), which is empty and rejects it.
            // "3." splits to one element and passes.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - 2;
                // Only inserts after the point are trimmed, so digits typed before it are never
                // limited; for dest "3.55" with the cursor at 0, a new digit is kept.
                if (diff > 0 && dstart > dValue.indexOf('.')) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };

    /**
     * The divider width comes from the dp_05 dimension resource rather than from dip2px.
     * RecyclerView keeps every decoration added, so calling any initialiser twice on one view
     * stacks dividers.
     */
    public void initRecycleView(Activity activity, RecyclerView recycleView, BaseQuickAdapter adapter) {
        //定义Divider的样式
        int space = activity.getResources().getDimensionPixelSize(R.dimen.dp_05);
        BaseDecoration decoration = BaseDecoration.create(ContextCompat.getColor(activity, R.color.page_bg), space);
        recycleView.addItemDecoration(decoration);
        //定义布局，设置布局样式
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
    }

    //线形布局,自定义分割线--dp为单位
    public void initRecycleView(Activity activity, RecyclerView recycleView, BaseQuickAdapter adapter, int dp) {
        // dp is converted to pixels for the current density, so equal dp gives equal physical
        // spacing across screens.
        int space = CommonUtils.dip2px(activity, dp);
        //定义Divider的样式
        BaseDecoration decoration = BaseDecoration.create(ContextCompat.getColor(activity, R.color.page_bg), space);
        recycleView.addItemDecoration(decoration);
        //定义布局，设置布局样式
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
    }

    /**
     * 适用于默认线形布局,自定义颜色和宽度
     *
     * @param color       背景颜色,建议只是用R.color中的区分背景和填充内容的颜色
     */
    public void initRecycleView(Activity activity, RecyclerView recycleView, BaseQuickAdapter adapter, int color, int dp) {
        int space = CommonUtils.dip2px(activity, dp);
        //定义Divider的样式
        BaseDecoration decoration = BaseDecoration.create(ContextCompat.getColor(activity, color), space);
        recycleView.addItemDecoration(decoration);
        //定义布局，设置布局样式
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    public void initRecycleView(Activity activity, ReFlexboxLayoutManager flexboxLayoutManager, RecyclerView recycleView, BaseQuickAdapter adapter, int color, int dp) {
        int space = CommonUtils.dip2px(activity, dp);
        //定义Divider的样式
        BaseDecoration decoration = BaseDecoration.create(ContextCompat.getColor(activity, color), space);
        recycleView.addItemDecoration(decoration);
        //定义布局，设置布局样式
        recycleView.setLayoutManager(flexboxLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * 适用于默认线形布局,自定义颜色和宽度
     *
     * @param color       背景颜色,建议只是用R.color中的区分背景和填充内容的颜色
     */
    public void initRecycleView(Activity activity, LinearLayoutManager flexboxLayoutManager, RecyclerView recycleView, BaseQuickAdapter adapter, int color, int dp) {
        int space = CommonUtils.dip2px(activity, dp);
        //定义Divider的样式
        BaseDecoration decoration = BaseDecoration.create(ContextCompat.getColor(activity, color), space);
        recycleView.addItemDecoration(decoration);
        //定义布局，设置布局样式
        recycleView.setLayoutManager(flexboxLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    public void initRecycleView(Activity activity, RecyclerView recycleView, BaseQuickAdapter adapter, int color, int dp, boolean isHorizontal) {
        int space = CommonUtils.dip2px(activity, dp);
        //定义Divider的样式
        BaseDecoration decoration = BaseDecoration.create(ContextCompat.getColor(activity, color), space);
        recycleView.addItemDecoration(decoration);
        //定义布局，设置布局样式
        LinearLayoutManager linearManager = new LinearLayoutManager(activity);
        // Without the flag the manager keeps LinearLayoutManager's vertical default.
        if (isHorizontal) {
            linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        recycleView.setLayoutManager(linearManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * Same as the Activity overload but accepts any Context; an Activity argument selects the
     * Activity version.
     */
    public void initRecycleView(Context activity, RecyclerView recycleView, BaseQuickAdapter adapter, int color, int dp, boolean isHorizontal) {
        int space = CommonUtils.dip2px(activity, dp);
        //定义Divider的样式
        BaseDecoration decoration = BaseDecoration.create(ContextCompat.getColor(activity, color), space);
        recycleView.addItemDecoration(decoration);
        //定义布局，设置布局样式
        LinearLayoutManager linearManager = new LinearLayoutManager(activity);
        if (isHorizontal) {
            linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        recycleView.setLayoutManager(linearManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    /**
     * 适用于默认线形布局,自定义颜色和宽度
     *
     * @param color       背景颜色,建议只是用R.color中的区分背景和填充内容的颜色
     */
    public void initRecycleView(Activity activity, RecyclerView recycleView, RecyclerView.Adapter adapter, int color, int dp) {
        int space = CommonUtils.dip2px(activity, dp);
        //定义Divider的样式
        BaseDecoration decoration = BaseDecoration.create(ContextCompat.getColor(activity, color), space);
        recycleView.addItemDecoration(decoration);
        //定义布局，设置布局样式
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    public void initRecycleViewFixed(Activity activity, RecyclerView rvView, BaseQuickAdapter adapter, int color, int dp) {
        int space = CommonUtils.dip2px(activity, dp);
        //定义Divider的样式
        BaseDecoration decoration = BaseDecoration.create(ContextCompat.getColor(activity, color), space);
        rvView.addItemDecoration(decoration);
        //定义布局，设置布局样式
        rvView.setLayoutManager(new ScrollLinearLayoutManager(activity));
        rvView.setItemAnimator(new DefaultItemAnimator());
        rvView.setAdapter(adapter);
    }

    /**
     * 适用于网格布局,自定义颜色和宽度
     *
     * @param color       背景颜色,建议只是用R.color中的区分背景和填充内容的颜色
     */
    public void initRecycleView(Activity activity, RecyclerView recycleView, BaseQuickAdapter adapter, int color, int dp, int lineCount) {
        int space = CommonUtils.dip2px(activity, dp);
        // Here color is handed to DividerGridDecoration as is, not resolved through ContextCompat,
        // and the same pixel space is given for both gaps.
        recycleView.addItemDecoration(new DividerGridDecoration(color, space, space));

        //定义布局，设置布局样式
        recycleView.setLayoutManager(new GridLayoutManager(activity, lineCount));
        recycleView.setAdapter(adapter);
    }

    /**
     * 使用divider2中的MultiItemDivider作为分割线
     */
    public void initRecycleView2(Activity activity, RecyclerView recycleView, BaseQuickAdapter adapter) {
        //视图的线性方向divider
        MultiItemDivider divider = new MultiItemDivider(activity, LinearLayoutManager.VERTICAL,
                R.drawable.divider_line3);
        //分隔线的绘制模式
        divider.setDividerMode(0);
        // The divider drawable is fixed to divider_line3 and always vertical, whatever the
        // adapter.
        recycleView.addItemDecoration(divider);
        //定义布局，设置布局样式
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
    }

    /**
     * 加载商家集合的Fragment
     */
    public static void loadBusinessInfo(BaseActivity activity, String showId, int containerId) {
        FragmentManager manager = activity.getSupportFragmentManager();
        GoldStoreFragment storeFragment = new GoldStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", showId);
        bundle.putBoolean("isOrderConfirm", true);
        // The arguments go through onGetBundle, not setArguments, so they depend on that fragment
        // method; isOrderConfirm is always true here.
        storeFragment.onGetBundle(bundle);
        // replace drops any fragment already in containerId; commit is asynchronous, so the
        // fragment is not attached when this returns.
        manager.beginTransaction().replace(containerId, storeFragment).commit();
    }

    /**
     * 关闭安卓P的隐藏API警告弹窗
     */
    public static void closeAndroidPDialog() {
        try {
            // This block only looks up a constructor and marks it accessible; a failure is printed
            // and does not stop the second block.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets mHiddenApiWarningShown on the current ActivityThread to true, so the platform
            // treats its warning as already shown; any reflection failure is printed and ignored.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Context获取Activity实例
     *
     * @return activity
     */
    public static Activity getActivity(Context context) {
        // Walks down the ContextWrapper chain through getBaseContext until an Activity appears,
        // for example a ContextThemeWrapper around an Activity unwraps in one step.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        // When no Activity is found a toast is shown and null returned, so callers must check the
        // result.
        Toast.makeText(context, "Context关联Activity失败", Toast.LENGTH_SHORT).show();
        return null;
    }

}
