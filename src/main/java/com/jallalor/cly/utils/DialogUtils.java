/*
 * Builds, shows and returns Android dialogs and pickers: prompt dialogs sized to a fraction of the
 * screen width, date pickers, a gender chooser, a route summary, a reminder, and an update prompt
 * that downloads and installs an APK. Most methods inflate a layout or configure a picker, pass
 * button clicks to the caller's DialogInterface.OnClickListener as BUTTON_POSITIVE,
 * BUTTON_NEGATIVE or BUTTON_NEUTRAL, call show() and return the dialog so the caller can dismiss
 * it later. Wrappers such as showBindDialog or showDeletePromptDialog only supply resource strings
 * to showDialog or showPromptDialog. No state is kept between calls. Some dialogs dismiss
 * themselves on a click (showCheckWarning, showTip), while showDialog, showPromptDialog and
 * showSpeedTestWarning leave dismissal to the listener.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.cly.view.DownloadProgressDialog;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.okhttp.model.Progress;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker2;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * 对话框工具类
 *
 */
public class DialogUtils {

    /*
	 * 设备对话框
	 */
    public static Dialog showDialog(final Context context, String strBtnLeft, String strBtnRight, String strTextContent, boolean isVisible, final OnClickListener listener) {
        // None of the three button handlers below dismisses the dialog, and the dialog is made
        // non-cancelable further down, so it stays open until the listener or the caller calls
        // dismiss() on it.
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_device, null);
        // strBtnRight labels button_finish, which reports BUTTON_POSITIVE. strBtnLeft labels
        // button_cancle, which reports BUTTON_NEGATIVE. The parameter order (left, right) does not
        // match the order in which the buttons are set up here.
        Button button_finish = (Button) layout.findViewById(R.id.button_finish);
        button_finish.setText(strBtnRight);
        button_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives this dialog as its DialogInterface, so it can dismiss the
                // dialog directly. With a null listener the click does nothing.
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        Button button_cancle = (Button) layout.findViewById(R.id.button_cancle);
        button_cancle.setText(strBtnLeft);
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        // 去购买按钮文字添加下划线
        Button button_buy_device = (Button) layout.findViewById(R.id.button_buy_device);
        // ORs the underline flag into the paint's existing flags instead of replacing them, so
        // flags already set on the paint, such as anti-aliasing, are kept.
        button_buy_device.getPaint().setFlags(button_buy_device.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        button_buy_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The neutral code lets one listener tell this third button apart from the
                    // positive and negative buttons.
                    listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            }
        });

        TextView textview = (TextView) layout.findViewById(R.id.textView_dialog_one);
        textview.setText(strTextContent);

        // When isVisible is false the linear_dialog_other section is removed from the layout and
        // takes no space. showBindCarModel passes false and showBindDialog passes true.
        if (!isVisible) {
            LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.linear_dialog_other);
            linearLayout.setVisibility(View.GONE);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        // Changes the gravity on the window's live attributes object. The setAttributes call below
        // then applies it together with the new width.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        // Zeroes the decor view's padding so the width set below is not shrunk by insets that the
        // dialog style adds.
        window.getDecorView().setPadding(0, 0, 0, 0);
        LayoutParams lp = window.getAttributes();
        int width = SystemUtils.getScreenWidthPixels(context);
        double factor = 0.8;
        // Width is 80% of the screen width, truncated by the cast. For example, a 1080 px screen
        // gives 864 px and a 1081 px screen gives 864.8, which becomes 864.
        lp.width = (int) (width * factor);
        window.setAttributes(lp);
        // The dialog is already visible when the caller gets it back.
        dialog.show();

        return dialog;
    }

    /**
     * 绑定设备对话框
     *
     */
    public static Dialog showBindDialog(Context context, OnClickListener listener) {
        // The left button uses a literal cancel label and the right button a literal "bind now"
        // label. Content comes from resources, and the extra section stays visible.
        return showDialog(context, "取消", "立即绑定", context.getResources().getString(R.string.dialog_device_content), true, listener);
    }

    /**
     * 绑定车型对话框
     *
     */
    public static Dialog showBindCarModel(Context context, OnClickListener listener) {
        // Passes false for isVisible, so this variant hides the linear_dialog_other section. The
        // right button's label comes from a resource.
        return showDialog(context, "取消", context.getResources().getString(R.string.dialog_type),
                context.getResources().getString(R.string.dialog_mode), false, listener);
    }

    /**
     * 提示对话框
     *
     */
    public static Dialog showPromptDialog(final Context context, String strTextContent, String strBtnLeft, String strBtnRight, final OnClickListener onClickListener) {
        // Same window setup as showDialog, but with only two buttons and no optional section.
        // Neither button handler dismisses the dialog.
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(view);
        TextView textView_prompt_words = (TextView) view.findViewById(R.id.textView_prompt_words);
        Button btn_left = (Button) view.findViewById(R.id.button_prompt_no);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        btn_left.setText(strBtnLeft);
        // The right button is found with an id constant from the ui library's R class, so
        // dialog_prompt must contain a view with that id. Otherwise the setOnClickListener call
        // fails on a null view.
        Button btn_right = (Button) view.findViewById(com.jallalor.ui.R.id.button_prompt_yes);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        btn_right.setText(strBtnRight);
        textView_prompt_words.setText(strTextContent);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        LayoutParams lp = window.getAttributes();
        int width = SystemUtils.getScreenWidthPixels(context);
        double factor = 0.8;
        lp.width = (int) (width * factor);
        window.setAttributes(lp);
        // Non-cancelable, so the back key does not close it. The listener has to dismiss it, as
        // showUpdateDialog does.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 确定清空消息?
     *
     */
    public static Dialog showClearMessagePromptDialog(Context context, OnClickListener onClickListener) {
        // Argument order is content, left (no) button, right (yes) button. Yes arrives as
        // BUTTON_POSITIVE and no as BUTTON_NEGATIVE.
        return showPromptDialog(context, context.getResources().getString(R.string.dialog_message_clear), context.getResources().getString(R.string.dialog_no),
                context.getResources().getString(R.string.dialog_yes), onClickListener);
    }

    /**
     * 确定要删除此记录？
     *
     */
    public static Dialog showDeletePromptDialog(Context context, OnClickListener onClickListener) {
        // Same no/yes buttons as the other prompt wrappers. Only the content string differs.
        return showPromptDialog(context, context.getResources().getString(R.string.dialog_delete_yes), context.getResources().getString(R.string.dialog_no),
                context.getResources().getString(R.string.dialog_yes), onClickListener);
    }

    /**
     * 删除路线提示
     *
     */
    public static Dialog showDeleteRoutePromptDialog(Context context, OnClickListener onClickListener) {
        // Same structure as showDeletePromptDialog, with a route-deletion content string.
        return showPromptDialog(context, context.getResources().getString(R.string.dialog_delete_route_yes), context.getResources().getString(R.string.dialog_no),
                context.getResources().getString(R.string.dialog_yes), onClickListener);
    }

    /**
     * 退出登录提示
     *
     */
    public static Dialog showLogoutPromptDialog(Context context, OnClickListener onClickListener) {
        // Logout confirmation built on showPromptDialog. The listener must dismiss it.
        return showPromptDialog(context, context.getResources().getString(R.string.dialog_prompt_content), context.getResources().getString(R.string.dialog_no),
                context.getResources().getString(R.string.dialog_yes), onClickListener);
    }

    //日期选择器
    public static BetweenDatePicker showRangeDatePicker(Context context, String startTime, String endTime, int regionDay, BetweenDatePicker.OnDatePickListener datePickListener) {
        // Returns null without building anything when either bound is null or empty, so callers
        // must check the result.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return null;
        }
        // The region-day limit, the start/end times and the callback are all set before show(), so
        // the picker opens already configured.
        BetweenDatePicker betweenDatePicker = new BetweenDatePicker(context);
        betweenDatePicker.setRegionDay(regionDay);
        betweenDatePicker.setTime(startTime, endTime);
        betweenDatePicker.setOnDatePickListener(datePickListener);
        betweenDatePicker.show();
        return betweenDatePicker;
    }

    //日期选择器, type: 0 年月日, 1 年月, 2 月日
    public static DateLastPicker showDateLastPickerTime(Activity activity, String defaultDate, int type,
                                                        final DateLastPicker.OnDatePickerBack onDatePickerBack) {
        // type selects the wheel columns: 0 is year-month-day, 1 is year-month and 2 is month-day.
        // The same value picks the listener in the switch below.
        DateLastPicker picker = new DateLastPicker(activity, type);
        picker.setTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black),
                activity.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
        picker.setCancelTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(activity.getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);

        // Selectable years run from 1990 up to the current year.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        if (!TextUtils.isEmpty(defaultDate)) {
            // DateUtils.parseCalendar returns null for text it cannot parse. Calendar.MONTH is
            // zero-based, so 1 is added: a March date gives 2, which is passed as 3.
            Calendar calendar = DateUtils.parseCalendar(defaultDate);
            if (calendar != null) {
                picker.setSelectedItem2(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                // An unparsable default date falls back to today's date instead of leaving the
                // picker unset.
                picker.setCurrentTime(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            }
        } else {
            picker.setCurrentTime(Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }

        // Runs whatever the branch above did, so setCurrentTime always ends up with today's date.
        // A parsed default still reaches setSelectedItem2, and the two calls take effect in this
        // order.
        picker.setCurrentTime(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // Each listener joins the picked strings with "-". For example, type 0 with year "2020",
        // month "3" and day "5" gives "2020-3-5". Zero-padding depends on the strings the picker
        // supplies. Any type other than 0, 1 or 2 registers no listener here.
        switch (type) {
            case 2:
                picker.setOnDatePickListener(new DateLastPicker.OnMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String month, String day) {
                        String result = month + "-" + day;
                        if (onDatePickerBack != null) {
                            // The caller receives a single string and parses it back itself if
                            // needed. A null onDatePickerBack makes the pick a no-op.
                            onDatePickerBack.datePickerSure(result);
                        }
                    }
                });
                break;
            case 1:
                picker.setOnDatePickListener(new DateLastPicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        String result = year + "-" + month;
                        if (onDatePickerBack != null) {
                            onDatePickerBack.datePickerSure(result);
                        }
                    }
                });
                break;
            case 0:
                picker.setOnDatePickListener(new DateLastPicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        String result = year + "-" + month + "-" + day;
                        if (onDatePickerBack != null) {
                            onDatePickerBack.datePickerSure(result);
                        }
                    }
                });
                break;
        }
        picker.show();
        return picker;
    }

    //起止日期选择器
    public static DateLastPicker2 showDateLastPickerTime2(Activity activity, String defaultStartDate, String defaultEndDate, int type,
                                                          DateLastPicker2.OnDatePickerBack onDatePickerBack) {
        // DateLastPicker2 holds both a start date and an end date. Each is seeded separately
        // below, falling back to today when its text is empty or unparsable.
        DateLastPicker2 picker = new DateLastPicker2(activity, type);
        picker.setTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black),
                activity.getResources().getColor(com.jallalor.msc.R.color.color_text_little_gray));
        picker.setCancelTextColor(activity.getResources().getColor(com.jallalor.ui.R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        // Same 1990-to-current-year range as the single-date picker.
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        if (!TextUtils.isEmpty(defaultStartDate)) {
            Calendar calendar = DateUtils.parseCalendar(defaultStartDate);
            if (calendar != null) {
                // Month is shifted from Calendar's 0–11 to 1–12 before it is passed to the picker,
                // as in showDateLastPickerTime.
                picker.setSelectedItemStart(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                picker.setSelectedItemStart(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            }
        } else {
            picker.setSelectedItemStart(Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }
        if (!TextUtils.isEmpty(defaultEndDate)) {
            Calendar calendar = DateUtils.parseCalendar(defaultEndDate);
            if (calendar != null) {
                // The end date is seeded independently of the start date. Nothing here checks that
                // the end falls after the start.
                picker.setSelectedItemEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                picker.setSelectedItemEnd(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            }
        } else {
            picker.setSelectedItemEnd(Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }

        // Today is always passed as the current time, after both selected items have been set.
        picker.setCurrentTime(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // The caller's callback is handed to the picker unwrapped, so the result format is decided
        // by DateLastPicker2, not by this method.
        picker.setOnDatePickBackListener(onDatePickerBack);
        picker.show();
        return picker;
    }

    /**
     * 显示日期选择器对话框, 通过传{@link Calendar} 初始化时间
     *
     */
    public static DatePickerDialog showDatePickDialog(Context context, Calendar calendar, DatePickerDialog.OnDateSetListener onDateSetListener) {
        // Calendar's zero-based month is passed straight through, which matches DatePickerDialog's
        // zero-based month. The OnDateSetListener also receives a zero-based month, for example 0
        // for January.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DatePickerDialogTheme,
                onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        // The maximum date is set after show() to the current time in milliseconds, so dates after
        // today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        return datePickerDialog;
    }

    /**
     * 显示日期选择器对话框, 通过传{@link String} 初始化时间
     *
     */
    public static DatePickerDialog showDatePickDialog(Context context, String birthday, DatePickerDialog.OnDateSetListener onDateSetListener) {
        // Returns null, and shows nothing, when birthday is null, empty, or cannot be parsed by
        // DateUtils.parseCalendar.
        if (!TextUtils.isEmpty(birthday)) {
            Calendar calendar = DateUtils.parseCalendar(birthday);
            if (calendar != null) {
                return showDatePickDialog(context, calendar, onDateSetListener);
            }
        }
        return null;
    }


    /**
     * 显示选择性别对话框
     *
     */
    public static Dialog showGenderDialog(Context context, String gender, final DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Three fixed options. If gender matches none of them, including null (equals(null) is
        // false), option 0 is preselected.
        final String items[] = {"男", "女", "保密"};
        // A one-element array lets the anonymous listeners below change the selection while the
        // captured variable itself stays final.
        final int index[] = {0};
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(gender)) {
                index[0] = i;
                break;
            }
        }
        // Tapping an option only records its index. The dialog stays open until the positive
        // button is pressed.
        builder.setSingleChoiceItems(items, index[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                index[0] = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onClickListener != null) {
                    // The listener gets the chosen option index (0, 1 or 2) as which, not
                    // BUTTON_POSITIVE. For example, an initial gender of "女" preselects 1, and
                    // tapping "保密" then confirming passes 2. AlertDialog closes itself after the
                    // positive button runs.
                    onClickListener.onClick(dialog, index[0]);
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 升级提示
     *
     */
    public static Dialog showUpdateDialog(final Context context, final String url, final ProgressListener<File> listener) {

        // Built on showPromptDialog, so the prompt cannot be cancelled with back. Both branches
        // below call dismiss() themselves.
        return showPromptDialog(context, context.getResources().getString(R.string.version_dialog), context.getResources().getString(R.string.dialog_no),
                context.getResources().getString(R.string.dialog_yes), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            // On cancel the prompt is closed and the caller's onRemove is called
                            // with a null Progress, since no download was ever started.
                            case DialogInterface.BUTTON_NEGATIVE://取消

                                dialog.dismiss();

                                if (listener != null) {
                                    listener.onRemove(null);
                                }
                                break;
                            case DialogInterface.BUTTON_POSITIVE://是

                                //弹出进度条框
                                dialog.dismiss();

                                // The prompt is dismissed first, then a separate
                                // DownloadProgressDialog is shown, which runs the download.
                                final DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
                                progressDialog.show();

                                // This wrapper forwards every download event to the caller's
                                // listener unchanged. onFinish does extra work first.
                                ProgressListener<File> progressListener = new ProgressListener<File>() {
                                    @Override
                                    public void onStart(Progress progress) {
                                        if (listener != null) {
                                            listener.onStart(progress);
                                        }
                                    }

                                    @Override
                                    public void onProgress(Progress progress) {
                                        if (listener != null) {
                                            listener.onProgress(progress);
                                        }
                                    }

                                    @Override
                                    public void onError(Progress progress) {
                                        if (listener != null) {
                                            listener.onError(progress);
                                        }
                                    }

                                    @Override
                                    public void onFinish(File file, Progress progress) {

                                        // Closes the progress dialog, then starts the install of
                                        // the downloaded file, and only after that notifies the
                                        // caller. The caller's onFinish therefore runs after the
                                        // install has been requested.
                                        progressDialog.dismiss();
                                        SystemUtils.installApk(context, file.getAbsolutePath());

                                        if (listener != null) {
                                            listener.onFinish(file, progress);
                                        }
                                    }

                                    @Override
                                    public void onRemove(Progress progress) {
                                        if (listener != null) {
                                            listener.onRemove(progress);
                                        }
                                    }
                                };

                                // Downloads url into the app's cache download directory, with
                                // progressListener receiving the events.
                                progressDialog.download(url, SystemUtils.getCacheDownLoadDir(context), progressListener);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 速度测试提示
     *
     */
    public static Dialog showSpeedTestWarning(final Context context, final OnClickListener onClickListener) {
        // Single-button dialog. setCancelable(true) below lets the back key close it. The button
        // handler does not dismiss, so the listener must do so.
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upspeed, null);
        Button button_know = (Button) view.findViewById(R.id.button_know);
        String positivestring = context.getResources().getString(R.string.dialog_yes3);
        button_know.setText(positivestring);
        button_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        LayoutParams lp = window.getAttributes();
        int width = SystemUtils.getScreenWidthPixels(context);
        lp.width = (int) (width * 0.8);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 检测提示
     *
     */
    public static Dialog showCheckWarning(final Context context, final OnClickListener onClickListener) {

        // Unlike showDialog, both buttons dismiss the dialog before notifying the listener, so the
        // listener gets an already-dismissed dialog.
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        Button button_finish = (Button) view.findViewById(R.id.button_finish);
        button_finish.setText("检测");
        button_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        Button button_cancle = (Button) view.findViewById(R.id.button_cancle);
        button_cancle.setText("取消");
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        TextView textview = (TextView) view.findViewById(R.id.textView_prompt);
        // The prompt text view is made visible and the dialog_promptdialog layout is added as
        // extra content.
        textview.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear_dialog_content);
        // Inflated with a null parent, so the root's layout_ attributes are dropped and addView
        // uses LinearLayout's default parameters.
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_promptdialog, null);
        linearLayout.addView(layout);
        dialog.setContentView(view);
        // Non-cancelable, so only the two buttons can close this dialog.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        LayoutParams lp = window.getAttributes();
        int width = SystemUtils.getScreenWidthPixels(context);
        double factor = 0.8;
        lp.width = (int) (width * factor);
        window.setAttributes(lp);
        dialog.show();

        return dialog;
    }


    /**
     * 提示对话框, 点击按钮后关闭
     *
     */
    public static Dialog showTip(Context context, String content, String btnText, final OnClickListener onClickListener) {
        // The button dismisses the dialog before calling the listener. Cancelability is left at
        // Dialog's default, so the back key can also close it without the listener being called.
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        Button button_know = (Button) view.findViewById(R.id.button_know);
        TextView tvNoticeContent = (TextView) view.findViewById(R.id.tvNoticeContent);
        button_know.setText(btnText);
        button_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        tvNoticeContent.setText(content);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        LayoutParams lp = window.getAttributes();
        int width = SystemUtils.getScreenWidthPixels(context);
        double factor = 0.8;
        lp.width = (int) (width * factor);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 路线对话框
     *
     */
    public static Dialog showRouteDialog(Context context, String up, String down, String upHundred, String downHundred) {

        // Display-only dialog with no buttons. It uses the lib module's Custom_Progress style and
        // is left cancelable by default.
        final Dialog dialog = new Dialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_route_updown, null);
        TextView textViewup = (TextView) view.findViewById(R.id.textView_up);
        textViewup.setText(up);
        TextView textViewdown = (TextView) view.findViewById(R.id.textView_down);
        textViewdown.setText(down);
        TextView textViewupHundred = (TextView) view.findViewById(R.id.textView_uphundred);
        textViewupHundred.setText(upHundred);
        TextView textViewdownhundred = (TextView) view.findViewById(R.id.textView_downhundred);
        textViewdownhundred.setText(downHundred);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        LayoutParams lp = window.getAttributes();
        int width = SystemUtils.getScreenWidthPixels(context);
        // Narrower than the other dialogs, at 70%: a 1080 px screen gives 756 px.
        lp.width = (int) (width * 0.7);
        window.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Shows reminder text in a non-cancelable AlertDialog that only the dialog_yes layout can
     * close.
     */
    public static Dialog showReminderDialog(Context context, String reminder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null);
        TextView tv_reminder = (TextView) layout.findViewById(R.id.textView_dialog_reminder);
        LinearLayout yesBtn = (LinearLayout) layout.findViewById(R.id.dialog_yes);
        tv_reminder.setText(reminder);
        builder.setView(layout);
        // The dialog is created before the click handler is attached, so the handler can refer to
        // the final alertDialog variable.
        final AlertDialog alertDialog = builder.create();
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
        return alertDialog;
    }
}
