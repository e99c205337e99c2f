/*
 * Builds and shows the app's dialogs through static factory methods. Each one inflates a layout,
 * fills in its texts, wires the caller's click listener to the relevant views, sets gravity and
 * usually the window width, and then calls show(). Every factory stores the new dialog in a single
 * static field. That field is cleared by dismissDialog() and by the dismiss() override, so a
 * caller can close the most recent dialog without keeping the returned reference. Most factories
 * cast the Context to Activity to size the window, so they need an Activity context.
 * showSelectCarMenu also fills a RecyclerView of options, sorts brand lists by pinyin initial
 * through filledData, and links a letter side bar to scroll positions.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.sortlistview.PinyinComparatorNew;
import com.jallalor.bid.sortlistview.SideBar;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.cly.view.carmodelview.CharacterParser;
import com.jallalor.cly4g.activity.IdentifyCar.ICly4gIdentifyVehicleListener;
import com.jallalor.cly4g.adapter.ChooseCarTypeAdapter;
import com.jallalor.cly4g.bean.OptionsBean;
import com.jallalor.mds.sdk.recyclerview.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PromptDialog extends Dialog {

    /**
     * Uses the platform's default dialog theme; every factory below uses the themed constructor
     * instead.
     */
    public PromptDialog(Context context) {
        super(context);
    }

    /**
     * theme is a style resource: the factories pass R.style.promptDialog for the two-button
     * prompts and the library's Custom_Progress style for the others.
     */
    public PromptDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void dismiss() {
        // The static field is cleared only when it still points at this instance, so dismissing an
        // older dialog does not drop the reference to a newer one that is still showing.
        super.dismiss();
        if (dialog == this) {
            dialog = null;
        }
    }


    /**
     * Holds only the last dialog created. An earlier dialog that is still showing is no longer
     * reachable from here. The field keeps its Context alive until that dialog is dismissed.
     */
    private static  PromptDialog dialog;
    /**
     * Both buttons get the same listener, so the listener must tell them apart by view id and is
     * also in charge of dismissing; the returned dialog is the one held in the static field.
     */
    public static PromptDialog showDialog(Context context,String msg, String no, String yes, View.OnClickListener listener) {
        dialog = new PromptDialog(context, R.style.promptDialog);
        // Inflating with a null parent drops the root's layout width, which is why the width is
        // set on the window further down instead.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(root);
        TextView textView_prompt_words = (TextView) root.findViewById(R.id.textView_prompt_words);
        Button button_prompt_no = (Button) root.findViewById(R.id.button_prompt_no);
        button_prompt_no.setOnClickListener(listener);
        button_prompt_no.setText(no);
        // This id comes from the com.jallalor.ui R class; the inflated layout must contain a view
        // with that id, otherwise findViewById returns null and the next line throws.
        Button button_prompt_yes = (Button) root.findViewById(com.jallalor.ui.R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(listener);
        button_prompt_yes.setText(yes);

        textView_prompt_words.setText(msg);

        // Gravity is written into the window's attribute object and is applied by the
        // setAttributes call below, which passes the attributes of the same window.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        // Width is 80% of what DateNow.px returns for the activity, truncated: a value of 1080
        // gives (int) 864.0 = 864. The cast throws ClassCastException unless context is an
        // Activity.
        lp2.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp2);

        dialog.show();
        return dialog;
    }

    /**
     * Same two-button prompt as showDialog, plus an optional heading row filled from msgMain.
     */
    public static  PromptDialog showDialogMaintain(Context context,String msg, String no, String yes,String msgMain, View.OnClickListener listener) {
        dialog = new PromptDialog(context, R.style.promptDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(root);
        TextView textView_prompt_words = (TextView) root.findViewById(R.id.textView_prompt_words);
        TextView tvTitleDialog = (TextView) root.findViewById(R.id.tvTitleDialog);
        LinearLayout linearDialogTitleMain = root.findViewById(R.id.linearDialogTitleMain);
        Button button_prompt_no = (Button) root.findViewById(R.id.button_prompt_no);
        button_prompt_no.setOnClickListener(listener);
        button_prompt_no.setText(no);
        Button button_prompt_yes = (Button) root.findViewById(com.jallalor.ui.R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(listener);
        button_prompt_yes.setText(yes);

        textView_prompt_words.setText(msg);
        // An empty or null msgMain leaves the heading row at whatever visibility the layout gives
        // it, and tvTitleDialog keeps its layout text.
        if (!TextUtils.isEmpty(msgMain)){
            linearDialogTitleMain.setVisibility(View.VISIBLE);
            tvTitleDialog.setText(msgMain);
        }

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp2);

        dialog.show();
        return dialog;
    }

    /**
     * 增加自定义颜色
     * @param colorNo 取消按钮文字颜色
     * @param colorYes 确认按钮文字颜色
     */
    public static  PromptDialog setDialogPlace(Context context,String msg, String no, String yes,int colorNo,int colorYes, View.OnClickListener listener) {
        // colorNo and colorYes go straight to setTextColor, so they must be resolved ARGB colour
        // values, not colour resource ids.
        dialog = new PromptDialog(context, R.style.promptDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(root);
        TextView textView_prompt_words = (TextView) root.findViewById(R.id.textView_prompt_words);
        Button button_prompt_no = (Button) root.findViewById(R.id.button_prompt_no);
        button_prompt_no.setOnClickListener(listener);
        button_prompt_no.setTextColor(colorNo);
        button_prompt_no.setText(no);
        Button button_prompt_yes = (Button) root.findViewById(com.jallalor.ui.R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(listener);
        button_prompt_yes.setTextColor(colorYes);
        button_prompt_yes.setText(yes);

        textView_prompt_words.setText(msg);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp2);
        dialog.show();
        return dialog;
    }

    /**
     * 线上路线弹框
     */
    public static  PromptDialog showRouteDialog(Context context,String up,String down, String uphundred,String downhundred) {

        // Shows four route values in a layout with no buttons and no listener, so closing depends
        // on cancel handling or a dismissDialog() call.
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_route_updown, null);
        TextView textView_up = (TextView) root.findViewById(R.id.textView_up);
        textView_up.setText(up);
        TextView textView_down = (TextView) root.findViewById(R.id.textView_down);
        textView_down.setText(down);
        TextView textView_uphundred = (TextView) root.findViewById(R.id.textView_uphundred);
        textView_uphundred.setText(uphundred);
        TextView textView_downhundred = (TextView) root.findViewById(R.id.textView_downhundred);
        textView_downhundred.setText(downhundred);
        // The texts are set before setContentView here; the order does not matter because the
        // views already exist once inflated.
        dialog.setContentView(root);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        // This dialog and showOrderReminder are sized to 70% of the width, while the prompts and
        // list dialogs use 80%.
        lp2.width = (int) (DateNow.px((Activity) context) * 0.7);
        window.setAttributes(lp2);
        dialog.show();
        return dialog;
    }


    /**
     * 订单提醒弹框
     */
    public static  PromptDialog showOrderReminder(Context context,String title,String message,String confirm,View.OnClickListener listener) {

        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_order_statement, null);
        TextView tvKnowOrderPayFinishDialog = (TextView) root.findViewById(R.id.tvKnowOrderPayFinishDialog);
        TextView tvMessageOrderPayFinishDialog = (TextView) root.findViewById(R.id.tvMessageOrderPayFinishDialog);
        TextView tvTitleOrderPayFinishDialog = (TextView) root.findViewById(R.id.tvTitleOrderPayFinishDialog);
        // Only the confirm text is clickable; title and message are display-only.
        tvKnowOrderPayFinishDialog.setOnClickListener(listener);
        tvMessageOrderPayFinishDialog.setText(message);
        tvTitleOrderPayFinishDialog.setText(title);
        tvKnowOrderPayFinishDialog.setText(confirm);
        dialog.setContentView(root);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.width = (int) (DateNow.px((Activity) context) * 0.7);
        window.setAttributes(lp2);
        dialog.show();
        return dialog;
    }

    /**
     * 免费检测订单完成弹框
     */
    public static  PromptDialog showFreeCheckOrderFinish(Context context,String title) {

        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_order_form_finish, null);
        TextView tvMessageFreeCheckFinishDialog = (TextView) root.findViewById(R.id.tvMessageFreeCheckFinishDialog);
        tvMessageFreeCheckFinishDialog.setText(title);
        dialog.setContentView(root);

        // No width is set and the decor padding is kept, so the size comes from the style and
        // layout alone; there is no click listener either, so closing needs cancel handling or
        // dismissDialog().
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * Both install buttons share one listener and no text is set, so all wording comes from the
     * layout; as in showFreeCheckOrderFinish, the window width is left unchanged.
     */
    public static  PromptDialog showInstrallReminder(Context context,View.OnClickListener listener) {
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_instrall_statement, null);
        Button buttonNoInstrall = (Button) root.findViewById(R.id.buttonNoInstrall);
        Button buttonYesInstrall = (Button) root.findViewById(R.id.buttonYesInstrall);
        buttonNoInstrall.setOnClickListener(listener);
        buttonYesInstrall.setOnClickListener(listener);
        dialog.setContentView(root);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    /**
     * 车牌已存在弹框
     */
    public static  PromptDialog showExistPlate(Context context,View.OnClickListener listener) {
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_plate_exist, null);
        Button buttonYes = (Button) root.findViewById(R.id.buttonYes);
        TextView tvMessage = (TextView) root.findViewById(com.jallalor.ui.R.id.tvMessage);
        // Hands the message view and the text it got from the layout to CommonUtils, together with
        // a 15 dp size converted to pixels and a colour from the ui resources, so the message text
        // must already be in the layout.
        CommonUtils.getTextDifferentString(context,tvMessage,tvMessage.getText().toString(),21,12,CommonUtils.dip2px(context,15),context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
        buttonYes.setOnClickListener(listener);
        // The message view forwards clicks to the same listener as the button, so the listener
        // must handle both ids.
        tvMessage.setOnClickListener(listener);
        dialog.setContentView(root);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp2);
        dialog.show();
        return dialog;
    }

    /**
     * 设备添加dialog
     */
    public static  PromptDialog showDeviceAdd(Context context,View.OnClickListener listener) {
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_device_add, null);
        TextView clyDevice2g = (TextView) root.findViewById(R.id.clyDevice2g);
        TextView clyDevice4g = (TextView) root.findViewById(R.id.clyDevice4g);
        // Both device entries go to one listener, which receives the tapped view and decides by
        // its id.
        clyDevice2g.setOnClickListener(listener);
        clyDevice4g.setOnClickListener(listener);
        dialog.setContentView(root);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp2);
        dialog.show();
        return dialog;
    }

    /**
     * 4g车辆识别弹框
     */
    public static PromptDialog showSelectCarMenu(Context context, List<OptionsBean> list,
                                                       final int type, View.OnClickListener listener,
                                                       final ICly4gIdentifyVehicleListener identifyListener) {
        dialog = new PromptDialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_select_car_menu, null);
        final RecyclerView rv_select_car = (RecyclerView) root.findViewById(R.id.rv_select_car);
        SideBar sideBarCarBrand = (SideBar) root.findViewById(R.id.sidebarCarBrand);
        TextView dialogIdentify = (TextView) root.findViewById(R.id.dialogIdentify);
        // Hidden by default so that only the brand list (type 11) shows letters; a GONE side bar
        // receives no touches, so its listener below stays idle for the other types.
        sideBarCarBrand.setVisibility(View.GONE);
        sideBarCarBrand.setTextView(dialogIdentify);
        final Button button_exit = (Button) root.findViewById(R.id.button_exit);
        button_exit.setOnClickListener(listener);
        TextView tvTitle = (TextView) root.findViewById(com.jallalor.ui.R.id.tvTitle);

        // type chooses the title. For 11 only, it also turns on the letter side bar and replaces
        // list with a sorted copy. Any value outside 10 to 16 falls to the default title.
        String title="";
        // 按类型设置标题
        switch (type){
            case 12:
                title = "请选择车系信息";
                break;
            case 10:
                title = "选择车型编号对应的车系信息";
                break;
            case 11:
                sideBarCarBrand.setVisibility(View.VISIBLE);
                PinyinComparatorNew pinyinComparator = new PinyinComparatorNew();
                // filledData builds new OptionsBean copies carrying sort letters, so the caller's
                // list and its items are neither reordered nor changed.
                List<OptionsBean> listSort = filledData(list);
                // The side bar letters are taken from the copies before the sort below runs.
                sideBarCarBrand.setLetterContent(CommonUtils.getLetterSideBarNew(listSort));
                sideBarCarBrand.requestLayout();
                // 根据a-z进行排序
                Collections.sort(listSort, pinyinComparator);
                title = "请选择车辆品牌";
                // Reassigning list makes the adapter and the click callback both use the sorted
                // order, so a clicked position indexes the same item that is displayed.
                list = listSort;
                break;
            case 13:
                title = "请选择排量信息";
                break;
            case 14:
                title = "请选择年款信息";
                break;
            case 15:
                title = "请选择发动机进气类型";
                break;
            case 16:
                title = "请选择附加信息类型";
                break;
            default:
                title = "其他";
        }
        tvTitle.setText(title);
        final ChooseCarTypeAdapter adapter = new ChooseCarTypeAdapter(context, list);
        //设置 RecyclerView 管理器
        rv_select_car.setLayoutManager(new LinearLayoutManager(context));
        adapter.setShowType(type);
        rv_select_car.setAdapter(adapter);
        // A separate variable is needed because list may be reassigned above, and the anonymous
        // listener can only capture an effectively final local.
        final List<OptionsBean> finalList = list;
        adapter.setItemEventListener(new BaseRecyclerViewAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (identifyListener != null) {
                    // Passes the adapter position and the item at that position; nothing happens
                    // when identifyListener is null, and the dialog stays open in either case.
                    identifyListener.identifyVehickeData(position, finalList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // Long presses are not consumed.
                return false;
            }
        });

        // 设置右侧触摸监听
        sideBarCarBrand.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s, boolean isTouch) {
                // 该字母首次出现的位置
                if (!TextUtils.isEmpty(s)) {
                    // Asks the adapter for the first row whose section matches the touched letter;
                    // -1 is treated as no such row and leaves the list where it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        smoothMoveToPosition(rv_select_car, position);
                    }
                }
            }
        });

        dialog.setContentView(root);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Back and outside taps cannot close this dialog, so closing is left to the caller, for
        // example through button_exit's listener calling dismissDialog().
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.width = (int) (DateNow.px((Activity) context) * 0.8);
        window.setAttributes(lp2);
        dialog.show();

        return dialog;
    }

    /**
     * Despite its name, it jumps without animation: scrollToPositionWithOffset with offset 0 puts
     * the row at the top edge. The cast requires the LinearLayoutManager set in showSelectCarMenu.
     */
    private static void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        mRecyclerView.scrollToPosition(position);
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Copies only name and value from each item and derives a sort letter from the first pinyin
     * character. Pinyin starting with 'b' gives 'B', while empty pinyin or pinyin starting with a
     * non-letter gives '#'. The result keeps the input's size and order.
     */
    private static List<OptionsBean> filledData(List<OptionsBean> mList) {
        List<OptionsBean> mSortList = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            OptionsBean sortModel = new OptionsBean();
            sortModel.setName(mList.get(i).getName());
            sortModel.setValue(mList.get(i).getValue());

            // 汉字转换成拼音
            String pinyin = CharacterParser.getInstance().getSelling(mList.get(i).getName());
            if (TextUtils.isEmpty(pinyin)) {
                sortModel.setSortLetters("#");
            } else {
                // pinyin is non-empty in this branch, so taking its first character cannot throw.
                String sortString = pinyin.substring(0, 1).toUpperCase();

                if (!"".equals(sortString)) {
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        sortModel.setSortLetters(sortString.toUpperCase());
                    } else {
                        sortModel.setSortLetters("#");
                    }
                }
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    /**
     * Closes the most recently created dialog, or does nothing when the field is already null.
     */
    public static void dismissDialog() {
        if (dialog != null){
            dialog.dismiss();
            dialog=null;
        }
    }

    /**
     * activity is only checked for null; the dialog closed is still the static one, whichever
     * activity is passed.
     */
    public static void dismissDialog(Activity activity) {
        if (dialog != null && activity !=null){
            dialog.dismiss();
            dialog=null;
        }
    }
}
