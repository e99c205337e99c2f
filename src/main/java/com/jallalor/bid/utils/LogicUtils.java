/*
 * Static helpers that turn server status codes, mostly numeric strings, into display resources
 * such as label text, drawable and colour ids, button labels and visibility constants, and that
 * convert response beans into TreeItem rows for list adapters. Most methods are independent
 * lookups that compare a code against fixed literals and fall back to a default when nothing
 * matches. The bid-service methods work as a pair: getRepairBidServiceStateBn writes up to four
 * button labels for a state, and getRepairBidServiceBnClick sends a tap on slot 0–3 to the
 * listener, so both must agree for every state. The remaining methods build styled SpannableString
 * pieces and append them to a TextView.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.activity.service.common.view.IBidServiceListItemViewClickListener;
import com.jallalor.bid.model.goldshop.MaintainDetailInfo;
import com.jallalor.bid.model.goldshop.MaintainSencondItem;
import com.jallalor.bid.model.goldshop.TreeItem;
import com.jallalor.bid.share.DateNow;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsBean;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreScheme;
import com.jallalor.cly.sdk.bean.repair.CarInsuranceBiddingDetailsBase;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.shops.BusinessServiceList;
import com.jallalor.cly.sdk.bean.shops.BusinessServiceListResponse;
import com.jallalor.cly.sdk.bean.shops.DiscountServiceItem;
import com.jallalor.cly.sdk.bean.shops.QueryDisCountsTypeServiceListResponse;
import com.jallalor.cly.sdk.bean.shops.ServiceLocation;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理视图页面公共方法
 */
public class LogicUtils {
    /**
     * 获取商家分类内容
     *
     * @param context
     * @param category
     * @return
     */
    public static String getCategoryGoldShops(Context context, String category) {
        // Calls equals on the argument, so a null category throws NullPointerException. Any code
        // other than "0", "1" or "2" returns null rather than an empty string.
        if (category.equals("0")) {
            return context.getString(R.string.bn_category_one_shops);
        } else if (category.equals("1")) {
            return context.getString(R.string.bn_category_second_shops);
        } else if (category.equals("2")) {
            return context.getString(R.string.bn_category_third_shops);
        }

        return null;
    }

    /**
     * 获取商家类型
     *
     * @param context
     * @param shops
     * @return
     */
    public static String getShopsGoldShops(Context context, String shops) {
        // Null or empty input returns null, while an unrecognised non-empty code falls through to
        // an empty string, so callers can receive two different 'no type' values.
        if (shops == null || shops.equals(""))
            return null;
        // Codes "0" to "7" select the same eight labels that getMaintainServiceCategory maps back
        // to codes, so both tables have to change together when a type is added.
        if (shops.equals("0")) {
            return context.getString(R.string.bn_type_factory2_shops);
        } else if (shops.equals("1")) {
            return context.getString(R.string.bn_type_quickrepair_shops);
        } else if (shops.equals("2")) {
            return context.getString(R.string.bn_type_fours_shops);
        } else if (shops.equals("3")) {
            return context.getString(R.string.bn_type_chain_shops);
        } else if (shops.equals("4")) {
            return context.getString(R.string.bn_type_majorrepair_shops);
        } else if (shops.equals("5")) {
            return context.getString(R.string.bn_type_factory_shops);
        } else if (shops.equals("6")) {
            return context.getString(R.string.bn_type_integration_shops);
        } else if (shops.equals("7")) {
            return context.getString(R.string.bn_type_flagship_shops);
        }
        return "";
    }

    /**
     * 获取商家对应的Marker Icon
     *
     * @param type
     * @return
     */
    public static int getLocationMapGoldShops(String type) {
        // Unknown codes fall back to the factory marker. A null type throws NullPointerException
        // because equals is called on it.
        if (type.equals("0")) {
            return R.drawable.location_factory_shops;
        } else if (type.equals("1")) {
            return R.drawable.location_quickrepair_shops;
        } else if (type.equals("2")) {
            return R.drawable.location_fours_shops;
        } else if (type.equals("3")) {
            return R.drawable.location_chain_shops;
        } else if (type.equals("4")) {
            return R.drawable.location_majorrepair_shops;
        } else if (type.equals("5")) {
            return R.drawable.location_fix_shops;
        } else if (type.equals("6")) {
            return R.drawable.location_integration_shops;
        } else if (type.equals("7")) {
            return R.drawable.location_flagship_shops;
        }
        return R.drawable.location_factory_shops;
    }

    /**
     * 获取商家对应的Marker Icon
     *
     * @param type
     * @return
     */
    public static int getLocationMapGoldShopsBig(String type) {
        // Uses the same code table as getLocationMapGoldShops but with the large drawables. The
        // fallback here is the fix-shop marker, not the factory one, so an unknown code looks
        // different in its small and large forms.
        if (type.equals("0")) {
            return R.drawable.location_factory_shops_big;
        } else if (type.equals("1")) {
            return R.drawable.location_quickrepair_shops_big;
        } else if (type.equals("2")) {
            return R.drawable.location_fours_shops_big;
        } else if (type.equals("3")) {
            return R.drawable.location_chain_shops_big;
        } else if (type.equals("4")) {
            return R.drawable.location_majorrepair_shops_big;
        } else if (type.equals("5")) {
            return R.drawable.location_fix_shops_big;
        } else if (type.equals("6")) {
            return R.drawable.location_integration_shops_big;
        } else if (type.equals("7")) {
            return R.drawable.location_flagship_shops_big;
        }
        return R.drawable.location_fix_shops_big;
    }

    /**
     * 获取金牌技师评星图标
     *
     * @param type
     * @return
     */
    public static int getLocationMapGoldTechinician(String type) {
        // Maps grade codes "0"–"4" to a drawable. Anything else, including "5", shows the "0"
        // drawable, and null throws from equals.
        if (type.equals("0")) {
            return R.drawable.grade_00;
        } else if (type.equals("1")) {
            return R.drawable.grade_01;
        } else if (type.equals("2")) {
            return R.drawable.grade_02;
        } else if (type.equals("3")) {
            return R.drawable.grade_03;
        } else if (type.equals("4")) {
            return R.drawable.grade_04;
        }
        return R.drawable.grade_00;
    }

    /**
     * 获取金牌技师评星图标
     *
     * @param type
     * @return
     */
    public static int getLocationMapGoldTechinicianBig(String type) {
        // Large counterpart of getLocationMapGoldTechinician, with the same codes and the same "0"
        // fallback.
        if (type.equals("0")) {
            return R.drawable.grade_00_big;
        } else if (type.equals("1")) {
            return R.drawable.grade_01_big;
        } else if (type.equals("2")) {
            return R.drawable.grade_02_big;
        } else if (type.equals("3")) {
            return R.drawable.grade_03_big;
        } else if (type.equals("4")) {
            return R.drawable.grade_04_big;
        }
        return R.drawable.grade_00_big;
    }

    /**
     * 获取商家分类状态文本
     *
     * @param context
     * @param state
     * @return
     */
    public static String getShopsCategoryStateGoldShops(Context context, String state) {
        // Null and empty input return an empty string straight away.
        if (state == null || state.equals(""))
            return "";
        String categoryState = "";
        try {
            int countState = Integer.parseInt(state);
            // The flag is true for every value below 20, including negatives, because integer
            // division truncates toward zero and gives zero or less.
            boolean bigThan20 = countState / 20 <= 0;
            if (bigThan20) {
                // The two ints are added before the string is concatenated, so "13" gives 13 % 10
                // + 1 = 4 followed by the small-tier suffix, and "7" gives 8.
                categoryState = countState % 10 + 1 + context.getString(R.string.tv_category_state_little);

            } else {
                // Values from 20 up use modulo 20: "25" gives 25 % 20 + 1 = 6 followed by the
                // middle-tier suffix, and "40" wraps back to 1.
                categoryState = countState % 20 + 1 + context.getString(R.string.tv_category_state_middle);
            }
        } catch (Exception e) {
            // A parse failure is only printed. Input such as "abc" therefore returns the empty
            // string that categoryState started with.
            e.printStackTrace();
        }
        return categoryState;
    }

    /**
     * 商家分类等级获取
     *
     * @param state
     * @return
     */
    public static int getShopsCategoryStateGoldShops(String state) {
        // Numeric twin of the text overload: it uses the same tier arithmetic and returns an int.
        // Null, empty or unparsable input yields 1, the same result as code "0".
        if (state == null || state.equals(""))
            return 1;
        int categoryState = 1;
        try {
            int countState = Integer.parseInt(state);
            // Same threshold as the text overload: true for any value below 20.
            boolean bigThan20 = countState / 20 <= 0;
            if (bigThan20) {
                categoryState = countState % 10;
            } else {
                categoryState = countState % 20;
            }
            // Adds one so results start at 1. For example, "9" gives 10, "20" gives 1 and "39"
            // gives 20.
            categoryState += 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryState;
    }

    /**
     * 判断是否是D级商家
     *
     * @param shopsState
     * @return
     */
    public static boolean isCertificateShopsD(String shopsState) {
        // Only code "3" returns true. Codes "0" to "2" and any unknown code return false, and null
        // throws from equals.
        if (shopsState.equals("0")) {// 不给预约
            return false;
        } else if (shopsState.equals("1")) {// 未申请，不给预约
            return false;
        } else if (shopsState.equals("2")) {// 审核中，不给预约
            return false;
        } else if (shopsState.equals("3")) {// 认证通过，给预约
            return true;
        }
        return false;
    }

    /**
     * 获取服务方式
     *
     * @param context
     * @param serviceWay
     * @return
     */
    public static String getServiceWayGoldShops(Context context, String serviceWay) {
        // Code "1" and any unknown code share the bn_service_dtd_shops label. Codes "0" and "2"
        // map to two separate resources.
        if (serviceWay.equals("0")) {
            return context.getResources().getString(R.string.bn_service_ts_shops2);
        } else if (serviceWay.equals("1")) {
            return context.getResources().getString(R.string.bn_service_dtd_shops);
        } else if (serviceWay.equals("2")) {
            return context.getResources().getString(R.string.bn_service_ts_shops);
        }
        return context.getResources().getString(R.string.bn_service_dtd_shops);
    }

    /**
     * 报价显示
     * 相应的报价显示文本
     *
     * @param stateRecordPress
     * @param tv
     */
    public static void stateRecordPress(String stateRecordPress, TextView tv, Context context) {
        // Sets the text only for listed codes. An unknown code, or "2", leaves whatever text the
        // TextView already had. Code "-5" shows the same text as "0".
        if (stateRecordPress.equals("0")) {
            tv.setText(context.getString(R.string.state_bidding_7));//正在报价
        } else if (stateRecordPress.equals("1")) {
            tv.setText(context.getString(R.string.state_bidding_8));//确认订单
        } else if (stateRecordPress.equals("3")) {
            tv.setText(context.getString(R.string.state_bidding_2));//支付
        } else if (stateRecordPress.equals("4")) {
            tv.setText(context.getString(R.string.state_bidding_18));//待服务
        } else if (stateRecordPress.equals("5")) {
            tv.setText(context.getString(R.string.state_bidding_5));//服务验收
        } else if (stateRecordPress.equals("7")) {
            tv.setText(context.getString(R.string.state_bidding_11));//服务点评
        } else if (stateRecordPress.equals("8")) {
            tv.setText(context.getString(R.string.state_bidding_13));//已点评
        } else if (stateRecordPress.equals("6")) {
            tv.setText(context.getString(R.string.state_bidding_6));//追加金额
        } else if (stateRecordPress.equals("-6")) {
            tv.setText(context.getString(R.string.state_bidding_15));//索赔验收
        } else if (stateRecordPress.equals("-5")) {
            tv.setText(context.getString(R.string.state_bidding_7));//正在报价
        } else if (stateRecordPress.equals("8")) {
            tv.setText(context.getString(R.string.state_bidding_14));
        }
    }

    // 保险报价，支付按钮仅在状态0、1时显示
    public static int isHidePayButtonRepair(String state) {
        // Returns a View visibility constant rather than a boolean: VISIBLE for "0" or "1" and
        // GONE for everything else, ready to pass to setVisibility.
        if (state.equals("0") || state.equals("1")) {
            return View.VISIBLE;
        }
        return View.GONE;
    }


    /**
     * 报价按钮按压
     *
     * @param stateRecordPress
     */
    public static void stateRecordPress(String stateRecordPress, Context context, IconButton btn) {
        // Only code "0" leaves the button enabled with the dark text colour. Every other code
        // greys it out and disables it, so taps are ignored. The two colours come from two
        // different library R classes.
        if (stateRecordPress.equals("0")) {
            btn.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_black));
            btn.setEnabled(true);
        } else {
            btn.setTextColor(ContextCompat.getColor(context, com.jallalor.msc.R.color.color_text_little_gray));
            btn.setEnabled(false);
        }
    }


    /****
     * 添加自由验车显示内容
     */
    public static void stateFreeCheck(String stateFreeCheck, IconButton btn, Context context) {
        // Code "-6" switches the label to the appointment variant and any other code restores the
        // default label, so each call leaves the button showing one of the two.
        if (stateFreeCheck.equals("-6")) {
            btn.setText(context.getString(R.string.title_dtc_bidding_record_shops_appoint));
        } else {
            btn.setText(context.getString(R.string.title_dtc_bidding_record_shops));
        }
    }

    /****
     * 添加自由验车按钮显示颜色
     */
    public static boolean statePressFreeCheck(String stateFreeCheck) {
        // Boolean companion of stateFreeCheck: true for the same "-6" code that selects the
        // appointment label.
        if (stateFreeCheck.equals("-6")) {
            return true;
        } else {
            return false;
        }
    }


    /***
     * 跟踪记录
     * @param stateRecordPress
     * @param context
     * @param btn
     * @return
     */
    public static boolean stateRecordTrackPress(String stateRecordPress, Context context, IconButton btn) {
        // Codes "4", "5" and "7" disable tracking and grey the text, and all other codes enable
        // it. The return value mirrors the enabled state, so callers can branch on it without
        // reading the button back.
        if (stateRecordPress.equals("5") || stateRecordPress.equals("7") || stateRecordPress.equals("4")) {
            btn.setTextColor(ContextCompat.getColor(context, com.jallalor.msc.R.color.color_text_little_gray));
            btn.setEnabled(false);
            return false;
        } else {
            btn.setTextColor(ContextCompat.getColor(context, com.jallalor.ui.R.color.color_text_little_black));
            btn.setEnabled(true);
            return true;
        }
    }

    /**
     * 获取商家等级
     *
     * @param context
     * @param state
     * @return
     */
    public static String getGradeShops(Context context, String state) {
        // Null or empty maps to tv_grade_05 and "0"–"4" map to their own grades. An unknown
        // non-empty code returns null, which shows as empty text when passed to setText.
        if (state == null || state.equals("")) {
            return context.getString(R.string.tv_grade_05);
        } else if (state.equals("0")) {
            return context.getString(R.string.tv_grade_00);
        } else if (state.equals("1")) {
            return context.getString(R.string.tv_grade_01);
        } else if (state.equals("2")) {
            return context.getString(R.string.tv_grade_02);
        } else if (state.equals("3")) {
            return context.getString(R.string.tv_grade_03);
        } else if (state.equals("4")) {
            return context.getString(R.string.tv_grade_04);
        }
        return null;
    }

    /**
     * 添加TextView
     *
     * @param llFlags
     * @param flags
     */
    public static void addCurrentView(LinearLayout llFlags, String[] flags, Context context) {
        // Creates one chip per flag and appends it without clearing llFlags first, so old children
        // must be removed before calling again or the chips accumulate.
        for (int i = 0; i < flags.length; i++) {
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            tv.setTextColor(context.getResources().getColor(R.color.white_1));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every chip except the first gets a left margin, which spaces the chips apart but
            // leaves no gap before the first one.
            if (i != 0) {
                layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_left);
            }
            // The background is chosen by comparing the chip text with five string resources. Text
            // that matches none of them keeps the TextView's default background, and only the
            // white text is drawn.
            if (flags[i].equals(context.getString(R.string.tv_repair_flag_00))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_00);
            } else if (flags[i].equals(context.getString(R.string.tv_repair_flag_01))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_01);
            } else if (flags[i].equals(context.getString(R.string.tv_repair_flag_02))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_02);
            } else if (flags[i].equals(context.getString(R.string.tv_repair_flag_03))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_03);
            } else if (flags[i].equals(context.getString(R.string.tv_repair_flag_04))) {
                tv.setBackgroundResource(R.drawable.tv_repaiir_flag_04);
            }

            tv.setText(flags[i]);
            // Padding values are raw pixels, not dp, unlike the 9 sp text size set above.
            tv.setPadding(10, 3, 10, 3);
            tv.setLayoutParams(layoutParams);
            llFlags.addView(tv);
        }
    }

    /**
     * 光标的定位
     *
     * @param etContent
     * @return
     */
    public static void getTextSelection(EditText etContent) {
        // Moves the cursor to the end of the text. A null field or empty text returns early
        // because there is nothing to move past.
        if (etContent == null || TextUtils.isEmpty(etContent.getText().toString()))
            return;
        int postion = etContent.getText().toString().length();
        etContent.setSelection(postion);
    }


    /***
     * 获取保养里程和保养时间
     * @param context
     * @return
     */
    public static String getMainTainDialogMessage(Context context, MainCareMiles miles) {
        // Builds the maintenance reminder from two gaps in miles.getData(): remaining distance in
        // km and remaining time in days, where negative means overdue. A null miles gives an empty
        // string, but getData() itself is not null-checked.
        if (miles != null) {
            // Branch 1 covers 0–1000 km left. When the time gap is 16–30 days, the message names
            // both gaps.
            if (miles.getData().getGapMileage() >= 0 && miles.getData().getGapMileage() <= 1000) {
                //距下次保养里程在1000km以内
                if (miles.getData().getGapTime() > 15 && miles.getData().getGapTime() <= 30) {
                    // Example: 800 km and 20 days gives message6, "800", the km unit, "/", "20",
                    // the day unit and message2 joined together.
                    return context.getString(R.string.dialog_message6_maintain) + miles.getData().getGapMileage() + context.getString(R.string.unit_km) + "/" + miles.getData().getGapTime() + context.getString(R.string.unit_day) + context.getString(R.string.dialog_message2_maintain);

                } else {
                    // Overdue time takes priority over the remaining distance here. A time gap of
                    // 0–15 days or more than 30 days falls to the next branch, which mentions only
                    // the distance, for example 600 km and 45 days.
                    if (miles.getData().getGapTime() < 0) {//时间已超期
                        return context.getString(R.string.dialog_message8_maintain) + context.getString(R.string.dialog_message2_maintain);

                    } else {
                        return context.getString(R.string.dialog_message3_maintain) + miles.getData().getGapMileage() + context.getString(R.string.unit_km) + context.getString(R.string.dialog_message2_maintain);
                    }
                }
            } else if (miles.getData().getGapMileage() < 0) {//已超过保养里程
                // Branch 2 covers distance already exceeded. Time at or below zero selects
                // message5 and positive time selects message7. Neither message includes numbers.
                if (miles.getData().getGapTime() <= 0) {
                    return context.getString(R.string.dialog_message5_maintain) + context.getString(R.string.dialog_message2_maintain);

                } else {
                    return context.getString(R.string.dialog_message7_maintain) + context.getString(R.string.dialog_message2_maintain);

                }
            } else {
                // Branch 3 covers more than 1000 km left. Time of 0–30 days gives message4 with
                // the day count, and negative time gives message8. Above 30 days no branch
                // matches, so the method reaches the empty-string return, for example with 2000 km
                // and 60 days.
                if (miles.getData().getGapTime() >= 0 && miles.getData().getGapTime() <= 30) {
                    return context.getString(R.string.dialog_message4_maintain) + miles.getData().getGapTime() + context.getString(R.string.unit_day) + context.getString(R.string.dialog_message2_maintain);

                } else if (miles.getData().getGapTime() < 0) {
                    return context.getString(R.string.dialog_message8_maintain) + context.getString(R.string.dialog_message2_maintain);
                }
            }


        }

        return "";
    }


    /***
     * 里程颜色
     * @return
     */
    public static int getMainTainMilesColor(Context context, MainCareMiles miles) {

        // Colour of the distance gap, white by default.
        int color = context.getResources().getColor(R.color.white_1);
        if (miles != null) {
            // Exactly 0 is tested first, so it stays white even though 0 also lies in the red
            // range checked below.
            if (miles.getData().getGapMileage() == 0) {
                return color;
            } else if (miles.getData().getGapMileage() > 500 && miles.getData().getGapMileage() <= 1000) {
                //黄色
                return color = context.getResources().getColor(R.color.matain_distance_miles_yellow);
            } else if (miles.getData().getGapMileage() >= 0 && miles.getData().getGapMileage() <= 500) {
                //红色
                return color = context.getResources().getColor(R.color.matain_distance_miles_red);
            } else if (miles.getData().getGapMileage() < 0) {
                return color = context.getResources().getColor(R.color.matain_distance_miles_out);
            }

        }
        // Reached for a null miles or for a gap above 1000 km. Examples: 700 km is yellow, 300 km
        // red, -5 km the overdue colour, and 1500 km stays white.
        return color;
    }


    /***
     * 时间颜色
     * @return
     */
    public static int getMainTainTimesColor(Context context, MainCareMiles miles) {
        // The time-gap colour uses the opposite order to the distance colour: 1–15 days is red and
        // 16–30 days is yellow. As with distance, exactly 0 returns white before the red test.
        int color = context.getResources().getColor(R.color.white_1);
        if (miles != null) {
            if (miles.getData().getGapTime() == 0) {
                return color;
            } else if (miles.getData().getGapTime() >= 0 && miles.getData().getGapTime() <= 15) {
                return color = context.getResources().getColor(R.color.matain_distance_miles_red);
            } else if (miles.getData().getGapTime() > 15 && miles.getData().getGapTime() <= 30) {
                return color = context.getResources().getColor(R.color.matain_distance_miles_yellow);
            } else if (miles.getData().getGapTime() < 0) {
                return color = context.getResources().getColor(R.color.matain_distance_miles_out);
            }
        }

        // Reached for a null miles or more than 30 days left; for example, 45 days stays white.
        return color;
    }


    /**
     * 获取保养服务的类别
     *
     * @param category 服务中心中文服务类别
     * @return 1 快修店, 0原厂 , 2 4s 店 3 连锁, 4 综合修理，5 原厂配件+专业 ，6综合汽修，7旗舰店
     */
    public static String getMaintainServiceCategory(Context context, String category) {
        // Reverse lookup of getShopsGoldShops that turns a displayed type label back into its code
        // "0"–"7". The filter-placeholder label, unknown labels, null and empty all yield an empty
        // string.
        if (category == null || category.equals(""))
            return "";
        String str = "";
        if (category.equals(context.getString(R.string.bn_type_factory2_shops))) {
            str = "0";
        } else if (category.equals(context.getString(R.string.bn_type_quickrepair_shops))) {
            str = "1";
        } else if (category.equals(context.getString(R.string.bn_type_fours_shops))) {
            str = "2";
        } else if (category.equals(context.getString(R.string.bn_type_chain_shops))) {
            str = "3";
        } else if (category.equals(context.getString(R.string.bn_type_majorrepair_shops))) {
            str = "4";
        } else if (category.equals(context.getString(R.string.bn_type_factory_shops))) {
            str = "5";
        } else if (category.equals(context.getString(R.string.bn_type_integration_shops))) {
            str = "6";
        } else if (category.equals(context.getString(R.string.bn_type_flagship_shops))) {
            str = "7";
        } else if (category.equals(context.getString(R.string.maintain_service_filter_type))) {
            str = "";
        }


        return str;
    }


    /**
     * 获取保养服务的条件筛选
     *
     * @param composite 服务中心中文服务类别
     * @return distance asc   1 距离最近,evaluateLevel desc  , 2 评分最高, count desc   3 成交数最多,fansAge desc    4 粉龄最大, shopLevel desc  5 商家等级
     */
    public static String getMaintainServiceCompre(Context context, String composite) {
        // Turns a displayed sort label into a field-and-direction string such as "distance asc".
        // The default composite label, unknown labels, null and empty all give an empty string.
        if (composite == null || composite.equals(""))
            return "";
        String str = "";
        if (composite.equals(context.getString(R.string.maintain_service_filter_composite))) {
            str = "";
        } else if (composite.equals(context.getString(R.string.maintain_service_filter_composite_1))) {
            str = "distance asc";//距离最近
        } else if (composite.equals(context.getString(R.string.maintain_service_filter_composite_2))) {
            str = "evaluateLevel desc";//评分最高
        } else if (composite.equals(context.getString(R.string.maintain_service_filter_composite_3))) {
            str = "count desc";//成交次数多
        } else if (composite.equals(context.getString(R.string.maintain_service_filter_composite_4))) {
            str = "fansAge desc";//粉龄从大到小
        } else if (composite.equals(context.getString(R.string.maintain_service_filter_composite_5))) {
            str = "shopLevel desc";//商家等级
        } else if ("工龄最高".equals(composite)) {
            // The work-age option is matched against a hard-coded literal rather than a string
            // resource, so it matches only when the label is exactly that text.
            str = "repairAge desc";//工龄最高
        }

        return str;
    }

    /***
     * 获取订单状态名称展示(列表)
     * @param context
     * @param state
     * @return
     */
    public static String getOrderShowState(Context context, String state) {
        // Maps an order status code to its list label. Codes "5", "6" and "7" share the cancelled
        // label, and "8" and "9" share a literal text that is not a resource. Null, empty or
        // unknown codes give an empty string.
        if (state == null || state.equals(""))
            return "";

        if (state.equals("1")) {
            return context.getString(R.string.order_pay_state_nopay);//待付款
        } else if (state.equals("2")) {

            return context.getString(R.string.order_pay_state_pay);//2已付款
        } else if (state.equals("3")) {

            return context.getString(R.string.order_pay_state_receive);//3待收货
        } else if (state.equals("4")) {

            return context.getString(R.string.order_pay_state_timeout);//4厂家超时
        } else if (state.equals("5") || state.equals("6") || state.equals("7")) {
            return context.getString(R.string.order_pay_state_cancle);
        } else if (state.equals("8") || state.equals("9")) {

            return "商家已拒接";
        } else if (state.equals("10")) {
            return context.getString(R.string.order_pay_state_finish);//10:完成

        }

        return "";
    }

    /***
     * 获取订单状态按钮展示名称（列表）
     * @param context
     * @param state
     * @return
     */
    public static String getOrderButtonState(Context context, String state) {
        // Chooses the action button label for an order status. Code "5" has no branch and, like
        // unknown codes, gets an empty string. Codes "6" to "9" share the refund-progress label.
        if (state == null || state.equals("")) {
            return "";
        }

        if (state.equals("1")) {
            return context.getString(R.string.order_pay_state_gopay);//待付款-》立即付款
        } else if (state.equals("2") || state.equals("3")) {
            return context.getString(R.string.order_pay_state_finish_order);//2已付款 3待收货 完成订单
        } else if (state.equals("4")) {
            return context.getString(R.string.order_pay_state_again_appoint);//4，厂家超时-》重新预约
        } else if (state.equals("6") || state.equals("7") || state.equals("8") || state.equals("9")) {
            return context.getString(R.string.order_pay_state_refund_progress);//6，7，8，9详情按钮-》退款进度
        } else if(state.equals("10")){
            return context.getString(R.string.order_pay_state_appoint_maintain);//再次预约保养
        }
        return "";
    }

    /**
     * 获取订单是否显示删除按钮（列表）
     *
     * @param context
     * @param state
     * @return 状态为5、9、10时显示删除按钮
     */
    public static boolean getOrderDeleteButtonState(Context context, String state) {
        // True only for "5", "9" and "10". Null and empty are checked first because equals is
        // called on state.
        if (state == null || state.equals("")) {
            return false;
        }
        boolean deleteStatus = false;
        if (state.equals("5")
                || state.equals("9") || state.equals("10")) {
            deleteStatus = true;
        }
        return deleteStatus;
    }


    /**
     * 获取退单状态文本
     */
    public static String getRefundStateContent(Context context, String state) {
        // Null or empty, "0" and any unknown code all show the no-refund text. Codes "10", "20"
        // and "30" select the under-review, refunding and success texts.
        if (TextUtils.isEmpty(state)){
            return  context.getString(R.string.order_refund_no);
        }else if (state.equals("0")){
            return context.getString(R.string.order_refund_no);
        }else if (state.equals("10")){
            return context.getString(R.string.order_refund_under_review);
        }else if (state.equals("20")){
            return context.getString(R.string.order_refund_refunding);
        }else if (state.equals("30")){
            return context.getString(R.string.order_refund_success);
        }
        return context.getString(R.string.order_refund_no);
    }


    /**
     * Colour for the same refund codes as getRefundStateContent. Code "0" uses the success colour
     * shared with "30", while empty, "20" and unknown codes use the orange UI colour.
     */
    public static int getRefundStateColor(Context context, String state) {
        if (TextUtils.isEmpty(state)){
            return context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage);

        }else if (state.equals("0")){
            return  context.getResources().getColor(R.color.color_refund_success);

        }else if (state.equals("10")){
            return context.getResources().getColor(R.color.color_refund_under_review);

        }else if (state.equals("20")){
            return context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage);

        }else if (state.equals("30")){
            return  context.getResources().getColor(R.color.color_refund_success);

        }
        return context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage);

    }

    /**
     * Icon for the refund codes. Empty, "0" and unknown codes show the fail drawable, "10" the
     * check drawable, "20" the process drawable and "30" the success drawable.
     */
    public static int getRefundStateBitmap(Context context, String state) {
        if (TextUtils.isEmpty(state)){
            return R.drawable.order_refund_fail;
        }else if (state.equals("0")){
            return  R.drawable.order_refund_fail;
        }else if (state.equals("10")){
            return  R.drawable.order_refund_check;
        }else if (state.equals("20")){
            return  R.drawable.order_refund_process;
        }else if (state.equals("30")){
            return R.drawable.order_refund_success;
        }
        return R.drawable.order_refund_fail;

    }

    /**
     * 获取商家分类状态文本
     *
     * @param context
     * @param state
     * @return
     */
    public static String getShopsCategoryStateGoldShopsDetail(Context context, String state) {
        // Uses the same tier arithmetic as getShopsCategoryStateGoldShops (for example "25" gives
        // 6 and "13" gives 4), but passes the number through CommonUtils.formatInteger before
        // adding the suffix. Null or empty input returns null here, while a parse failure still
        // returns an empty string.
        if (state == null || state.equals(""))
            return null;
        String categoryState = "";
        try {
            int countState = Integer.parseInt(state);
            boolean bigThan20 = countState / 20 <= 0;
            if (bigThan20) {
                categoryState = CommonUtils.formatInteger((countState % 10) + 1) + context.getString(R.string.tv_category_state_little);

            } else {
                categoryState = CommonUtils.formatInteger((countState % 20) + 1) + context.getString(R.string.tv_category_state_middle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryState;
    }

    /**
     * 获取未读取
     *
     * @param goldTechnicianSearchEntities
     * @return
     */
    public static int getShopsReadCount(List<GoldTechnicianModel> goldTechnicianSearchEntities) {
        // Counts entries whose read_state is exactly "0". A null read_state is skipped rather than
        // counted, and the list itself must not be null.
        int readCount = 0;
        for (GoldTechnicianModel goldTechnicianEntity : goldTechnicianSearchEntities) {
            if (goldTechnicianEntity.getRead_state() != null && goldTechnicianEntity.getRead_state().equals("0")) {
                readCount += 1;
            }
        }
        return readCount;
    }

    /********
     *获取维修列表的状态
     * @param state
     * @return
     */
    public static String getRepairShopsState(Context context,String state,String subState) {
        // The label depends on state and subState together. Sub-code "2", other sub-codes and any
        // state other than "0" or "1" return an empty string. Both arguments are dereferenced, so
        // neither may be null.
        String shopsState = "";
        if (state.equals("0")) {
            if (subState.equals("0")){
                shopsState = context.getString(R.string.repair_shops_state_0);
            }else if (subState.equals("1")){
                shopsState = context.getString(R.string.state_bidding_1);
            }else if (subState.equals("3")){
                shopsState = context.getString(R.string.state_bidding_2);
            }else if (subState.equals("4")){
                shopsState = context.getString(R.string.state_bidding_18);
            }else if (subState.equals("5")){
                shopsState = context.getString(R.string.state_bidding_5);
            }else if (subState.equals("6")){
                shopsState = context.getString(R.string.state_bidding_6);
            }else if (subState.equals("7")){
                shopsState = context.getString(R.string.state_bidding_11);
            }
        } else if (state.equals("1")) {
            // States "0" and "1" share most sub-codes but differ at "4" and "7". Under "1", those
            // codes show state_bidding_11 and state_bidding_4, whereas "0" uses state_bidding_18
            // and state_bidding_11.
            if (subState.equals("0")){
                shopsState = context.getString(R.string.repair_shops_state_0);
            }else if (subState.equals("1")){
                shopsState = context.getString(R.string.state_bidding_1);
            }else if (subState.equals("3")){
                shopsState = context.getString(R.string.state_bidding_2);
            }else if (subState.equals("4")){
                shopsState = context.getString(R.string.state_bidding_11);
            }else if (subState.equals("5")){
                shopsState = context.getString(R.string.state_bidding_5);
            }else if (subState.equals("6")){
                shopsState = context.getString(R.string.state_bidding_6);
            }else if (subState.equals("7")){
                shopsState = context.getString(R.string.state_bidding_4);
            }
        }
        return shopsState;
    }



    /***
     * 获取竞价服务状态值
     */
    public static void getRepairBidServiceStateContent(Context context, int state, TextView textView) {

        // Only recolours the text, so states outside the four groups keep the TextView's existing
        // colour. The groups are failed (1, 2, 4, 75), unpaid (3, 30, 40, 66, 70), unserviced (10,
        // 20, 35, 50, 60, 64, 65, 67) and finished (11, 51, 52, 80).
        switch (state) {
            case 1://报价审核中
            case 2://报价审核失败
            case 4://支付超时
            case 75:
                textView.setTextColor(context.getResources().getColor(R.color.state_order_failed));
                break;

            case 3://待开工
            case 30:
            case 40:
            case 70:
            case 66:
                textView.setTextColor(context.getResources().getColor(R.color.state_order_unpay));
                break;

            case 10://待报价
            case 20://报价成功
            case 35:
            case 50:
            case 60:
            case 64:
            case 65:
            case 67:
                textView.setTextColor(context.getResources().getColor(R.color.state_order_unservice));
                break;

            case 11://待评价
            case 51:
            case 52:
            case 80:
                textView.setTextColor(context.getResources().getColor(R.color.state_order_finish));
                break;
        }

    }


    /**
     * 获取不同状态下的按钮，按钮个数
     *
     * @return
     */
    public static void getRepairBidServiceStateBn(Context context, int state, TextView bnLeft1, TextView bnLeft2, TextView bnRight, TextView bnRightOne,
                                                  IBidServiceListItemViewClickListener listener, int serviceModuld) {
        // The four strings fill bnLeft1, bnLeft2, bnRight and bnRightOne in that order, and an
        // empty string hides its button. These positions are the click indices 0–3 handled by
        // getRepairBidServiceBnClick, so a label changed here needs the matching listener call
        // there.
        String bnValueFirst = "";
        String bnValueSec = "";
        String bnValueThird = "";
        String bnValueFour = "";
        // States without a case, such as 60, keep all four strings empty and so hide every button.
        switch (state) {
            case 1://报价审核中
            case 2://报价审核失败
            case 3://待开工
                // States 1–3 hide slot 0 and show delete, follow and the module's offer or price
                // label in slots 1–3.
                bnValueSec = context.getString(R.string.delete_yes3);
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = getTextRepairOrPrice(context, serviceModuld);
                break;
            case 4://支付超时
                // A payment timeout moves delete and follow into the two right-hand slots, so its
                // click indices are 2 and 3 rather than 1 and 2.
                bnValueThird = context.getString(R.string.delete_yes3);
                bnValueFour = context.getString(R.string.repair_item_bn_follow);
                break;
            case 10://待报价
                // For a state still awaiting quotes, slot 1 is direct bid, slot 2 follow and slot
                // 3 appoint, and slot 0 stays hidden.
                bnValueSec = context.getString(R.string.repair_item_bn_direct_bid);
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = context.getString(R.string.repair_item_bn_appoint);
                break;
            case 11://待评价
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = context.getString(R.string.repair_item_bn_appoint);
                break;
            case 20://报价成功
            case 30:
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = getTextRepairOrPrice(context, serviceModuld);
                break;
            case 35:
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = context.getString(R.string.repair_item_bn_pricce);
                break;
            case 40:
                // State 40 is the only state with a pay button, in slot 3. Slot 1 shows the offer
                // or price text from getTextRepairOrPrice.
                bnValueFirst = context.getString(R.string.repair_item_bn_order_detail);
                bnValueSec = getTextRepairOrPrice(context, serviceModuld);
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = context.getString(R.string.repair_item_bn_pay);
                break;
            case 50:
                bnValueFirst = context.getString(R.string.repair_item_bn_order_detail);
                bnValueSec = getTextRepairOrPrice(context, serviceModuld);
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                // State 50 puts the completion-code label in slot 3, and the click handler routes
                // that slot to orderFinishCode.
                bnValueFour = context.getString(R.string.order_statement_code_key);
                break;
            case 51:
                bnValueFirst = context.getString(R.string.repair_item_bn_refund_cancle);
                bnValueSec = context.getString(R.string.repair_item_bn_order_detail);
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = getTextRepairOrPrice(context, serviceModuld);
                break;
            case 52:
            case 75:
                bnValueFirst = context.getString(R.string.delete_yes3);
                bnValueSec = context.getString(R.string.repair_item_bn_order_detail);
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = getTextRepairOrPrice(context, serviceModuld);
                break;
            case 64:
                bnValueSec = context.getString(R.string.repair_item_bn_order_detail);
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = getTextRepairOrPrice(context, serviceModuld);
                break;
            case 65:
            case 66:
            case 67:
                // States 65–67 show see-policy in slot 0 for every module.
                bnValueFirst = context.getString(R.string.repair_item_bn_see_policy);
                bnValueSec = context.getString(R.string.repair_item_bn_order_detail);
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = getTextRepairOrPrice(context, serviceModuld);
                break;
            case 70:
                // 按服务模块决定显示订单详情或查看保单
                if (serviceModuld == ServiceModule.SERVICE_1001.getServiceModule()
                        || serviceModuld == ServiceModule.SERVICE_1004.getServiceModule()) {
                    // A module other than SERVICE_1001, SERVICE_1002 or SERVICE_1004 leaves
                    // bnValueSec empty, so bnLeft2 is hidden and click index 1 calls nothing.
                    bnValueSec = context.getString(R.string.repair_item_bn_order_detail);
                } else if (serviceModuld == ServiceModule.SERVICE_1002.getServiceModule()) {
                    bnValueSec = context.getString(R.string.repair_item_bn_see_policy);
                }
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = getTextRepairOrPrice(context, serviceModuld);
                break;
            case 80:
                // State 80 adds delete in slot 0, on top of the same module-dependent slot 1 as
                // state 70.
                bnValueFirst = context.getString(R.string.delete_yes3);
                if (serviceModuld == ServiceModule.SERVICE_1001.getServiceModule()
                        || serviceModuld == ServiceModule.SERVICE_1004.getServiceModule()) {
                    bnValueSec = context.getString(R.string.repair_item_bn_order_detail);
                } else if (serviceModuld == ServiceModule.SERVICE_1002.getServiceModule()) {
                    bnValueSec = context.getString(R.string.repair_item_bn_see_policy);
                }
                bnValueThird = context.getString(R.string.repair_item_bn_follow);
                bnValueFour = getTextRepairOrPrice(context, serviceModuld);
                break;
        }
        // Runs once after the switch, so all four buttons get their visibility set on every call,
        // even for states without a case.
        setBidServiceStateButtonName(bnLeft1, bnLeft2, bnRight, bnRightOne, bnValueFirst, bnValueSec, bnValueThird, bnValueFour);
    }

    /**
     * Only module 2001 gets the price label. Modules 1001 and 1002 and every other module get the
     * offer-info label.
     */
    private static String getTextRepairOrPrice(Context context,int serviceModuld){
        if (serviceModuld == 1001 || serviceModuld == 1002){
            return context.getString(R.string.repair_item_bn_offer_info);
        }else if (serviceModuld == 2001){
            return context.getString(R.string.repair_item_bn_pricce);
        }else{
            return context.getString(R.string.repair_item_bn_offer_info);
        }
    }

    /***
     * 获取不同状态下的按钮对应的点击事件
     * @return
     */
    public static void getRepairBidServiceBnClick(Context context, int clickenum, int state,
                                                  IBidServiceListItemViewClickListener listener, int serviceModuld, PublishListResponse.DataBean unCompeletedOrderEntity) {
        // clickenum values 0–3 follow the slot order of the labels from
        // getRepairBidServiceStateBn. For state 40, slot 3 is labelled pay and index 3 calls
        // toPay. Hidden slots have no branch, so an unexpected index or a state without a case
        // does nothing.
        switch (state) {

            case 1://报价审核中
            case 2://报价审核失败
            case 3://待开工
                if (clickenum == 1) {
                    listener.delBidServiceItem(unCompeletedOrderEntity);
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.offerInfo(unCompeletedOrderEntity);
                }
                break;

            case 4://支付超时
                // Matches the shifted labels for a payment timeout: index 2 deletes and index 3
                // follows.
                if (clickenum == 2) {
                    listener.delBidServiceItem(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.follow(unCompeletedOrderEntity);
                }
                break;

            case 10://待报价
                if (clickenum == 1) {
                    listener.directBid(unCompeletedOrderEntity);
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.appointInfo(unCompeletedOrderEntity);
                }
                break;

            case 11://待评价
                if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.appointInfo(unCompeletedOrderEntity);
                }
                break;

            case 20://报价成功
            case 30:
            // State 35 shares this branch. Its slot 3 shows the price label but still calls
            // offerInfo.
            case 35:
                if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.offerInfo(unCompeletedOrderEntity);
                }
                break;

            case 40:
                if (clickenum == 0) {
                    listener.orderDetail(unCompeletedOrderEntity);
                } else if (clickenum == 1) {
                    listener.offerInfo(unCompeletedOrderEntity);
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.toPay(unCompeletedOrderEntity);
                }
                break;

            case 50:
                if (clickenum == 0) {
                    listener.orderDetail(unCompeletedOrderEntity);
                } else if (clickenum == 1) {
                    listener.offerInfo(unCompeletedOrderEntity);
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.orderFinishCode(unCompeletedOrderEntity);
                }
                break;

            case 51:
                if (clickenum == 0) {
                    // For state 51, slot 0 is the refund-cancel button, and the other three slots
                    // keep the same order as states 52 and 75.
                    listener.refundCancle(unCompeletedOrderEntity);
                } else if (clickenum == 1) {
                    listener.orderDetail(unCompeletedOrderEntity);
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.offerInfo(unCompeletedOrderEntity);
                }
                break;

            case 52:
            case 75:
                if (clickenum == 0) {
                    listener.delBidServiceItem(unCompeletedOrderEntity);
                } else if (clickenum == 1) {
                    listener.orderDetail(unCompeletedOrderEntity);
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.offerInfo(unCompeletedOrderEntity);
                }
                break;

            case 64:
                if (clickenum == 1) {
                    listener.orderDetail(unCompeletedOrderEntity);
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.offerInfo(unCompeletedOrderEntity);
                }
                break;

            case 65:
            case 66:
            case 67:
                if (clickenum == 0) {
                    listener.seePolicy(unCompeletedOrderEntity);
                } else if (clickenum == 1) {
                    listener.orderDetail(unCompeletedOrderEntity);
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.offerInfo(unCompeletedOrderEntity);
                }
                break;

            case 70:
                if (clickenum == 1) {
                    // Mirrors the module test used for the state 70 labels. A module outside
                    // SERVICE_1001, SERVICE_1002 and SERVICE_1004 makes index 1 a no-op, matching
                    // its hidden button.
                    if (serviceModuld == ServiceModule.SERVICE_1001.getServiceModule()
                            || serviceModuld == ServiceModule.SERVICE_1004.getServiceModule()) {
                        listener.orderDetail(unCompeletedOrderEntity);
                    } else if (serviceModuld == ServiceModule.SERVICE_1002.getServiceModule()) {
                        listener.seePolicy(unCompeletedOrderEntity);
                    }
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.offerInfo(unCompeletedOrderEntity);
                }
                break;

            case 80:
                if (clickenum == 0) {
                    // State 80 adds delete at index 0 before the same module-dependent index 1 as
                    // state 70.
                    listener.delBidServiceItem(unCompeletedOrderEntity);
                } else if (clickenum == 1) {
                    if (serviceModuld == ServiceModule.SERVICE_1001.getServiceModule()
                            || serviceModuld == ServiceModule.SERVICE_1004.getServiceModule()) {
                        listener.orderDetail(unCompeletedOrderEntity);
                    } else if (serviceModuld == ServiceModule.SERVICE_1002.getServiceModule()) {
                        listener.seePolicy(unCompeletedOrderEntity);
                    }
                } else if (clickenum == 2) {
                    listener.follow(unCompeletedOrderEntity);
                } else if (clickenum == 3) {
                    listener.offerInfo(unCompeletedOrderEntity);
                }
                break;
        }
    }


    /***
     * 用于显示button名称的内容
     * @param bnLeft1
     * @param bnLeft2
     * @param bnRight
     * @param bnRight_one
     * @param str_validState
     * @param bn_value_one
     * @param bn_value_two
     * @param bn_value_three
     */
    private static void setBidServiceStateButtonName(TextView bnLeft1, TextView bnLeft2, TextView bnRight, TextView bnRight_one, String str_validState,
                                                     String bn_value_one, String bn_value_two, String bn_value_three) {
        // 文本为空时隐藏对应按钮
        if (!TextUtils.isEmpty(str_validState )) {
            bnLeft1.setText(str_validState);
            bnLeft1.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so hidden buttons take no space and the remaining ones
            // close up.
            bnLeft1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bn_value_one)) {
            bnLeft2.setText(bn_value_one);
            bnLeft2.setVisibility(View.VISIBLE);
        } else {
            bnLeft2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bn_value_two)) {
            bnRight.setText(bn_value_two);
            bnRight.setVisibility(View.VISIBLE);
        } else {
            bnRight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bn_value_three)) {
            bnRight_one.setText(bn_value_three);
            bnRight_one.setVisibility(View.VISIBLE);
        } else {
            bnRight_one.setVisibility(View.GONE);
        }
    }


    /***
     * 判断是否显示原价
     */
    public static boolean isShowOriPrice(int moudulID){
        // Converts the module id through the enum's stateToObj, then returns false for
        // SERVICE_1001 to SERVICE_1008 and true for any other constant.
        ServiceModule serviceModule = ServiceModule.SERVICE_1001.stateToObj(moudulID);
        switch (serviceModule){
            case SERVICE_1001:
            case SERVICE_1002:
            case SERVICE_1003:
            case SERVICE_1004:
            case SERVICE_1005:
            case SERVICE_1006:
            case SERVICE_1007:
            case SERVICE_1008:
                return false;
            default:
                return true;
        }
    }




    /**
     * 用户协议，隐私政策 设置点击事件
     *
     * @param activity
     * @param showText
     */
    public static void gotoSetSpan(final Activity activity, TextView showText) {
        // Returning true consumes long presses, so they go no further while the links remain
        // tappable.
        showText.setOnLongClickListener(v -> {
            return true;
        });
        // Each link is its own SpannableString with a ClickableSpan over all its characters. A tap
        // opens the matching page in BaseWebViewActivity with that title.
        SpannableString userXY = new SpannableString("《用户协议》");
        userXY.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "http://policy.example/user_agreement.html";
                String title = "用户协议";
                BaseWebViewActivity.launch(activity, title, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default underline and recolours the link. clearShadowLayer drops any
                // shadow the paint carries.
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.color_text_pricacy));
                ds.clearShadowLayer();
            }
        }, 0, userXY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString h = new SpannableString("和");
        SpannableString yszc = new SpannableString("《隐私政策》");

        yszc.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "http://policy.example/privacy_policy.html";
                String title = "隐私政策";
                BaseWebViewActivity.launch(activity, title, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(R.color.color_text_pricacy));
                ds.clearShadowLayer();
            }
        }, 0, yszc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appends to the current text rather than replacing it, so calling twice adds both links
        // twice.
        showText.append(userXY);
        showText.append(h);
        showText.append(yszc);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod. Without
        // this line the links are drawn but do nothing.
        showText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured box that LinkMovementMethod draws behind a
        // pressed span.
        showText.setHighlightColor(activity.getResources().getColor(com.jallalor.ui.R.color.transparent));
    }


    /***
     * 将评论实体评论转树形List
     * @param evaluateEntities
     * @return
     */
    public static List<TreeItem> evaToListTreeItem(List<CommentEvaListResponse.DataBean.ListBean> evaluateEntities) {
        // Null input returns null, not an empty list.
        if (evaluateEntities == null)
            return null;
        List<TreeItem> treeItems = new ArrayList<>();
        for (int i = 0; i < evaluateEntities.size(); i++) {
            TreeItem treeItem = evaToTreeItem(evaluateEntities.get(i));
            if (treeItem != null) {
                // Only the item built from source index 0 shows the section title. If that entry
                // is null it is skipped, and no item gets a title.
                if (i == 0) {
                    treeItem.setShowTitle(true);
                } else {
                    treeItem.setShowTitle(false);
                }
                treeItems.add(treeItem);
            }
        }
        return treeItems;
    }


    /**
     * 获取金牌商家的所有服务
     *
     * @param listView
     * @param goldShopServiceEntity
     * @return
     */

    public static MaintainDetailInfo getItemGoldShopServiceInfo(ServiceLocation listView, BusinessServiceListResponse goldShopServiceEntity) {

        // Returns null when there is no response or no data. Otherwise it always returns a
        // MaintainDetailInfo, possibly with an empty list, and updates listView in place as a
        // second output.
        if (goldShopServiceEntity == null || goldShopServiceEntity.getData() == null) {
            return null;
        }
        if (listView == null) {
            // Created only so the setters below have a target. This local object is not returned.
            listView = new ServiceLocation();
        }
        // already starts false and becomes true once any type has at least one item. hideAll
        // reflects only whether the type list is absent or empty, so a list of empty types gives
        // hideAll false and already false.
        listView.setAlready(false);//是否有数据
        BusinessServiceList data = goldShopServiceEntity.getData();

        MaintainDetailInfo merchantsGoodsInfo = new MaintainDetailInfo();

        List<TreeItem> treeItems = new ArrayList<>();
        List<ServiceTypeValue> typeValues = new ArrayList<>();
        if (data.getDiscountsTypeList() == null || data.getDiscountsTypeList().size() == 0) {
            listView.setHideAll(true);//无任何数据
        } else {
            //商家优惠
            listView.setHideAll(false);
            List<QueryDisCountsTypeServiceListResponse> discountsTypeList = data.getDiscountsTypeList();
            //------------------------优惠-----------------------

            int lastIndex = 0;
            // Each non-empty type gets a ServiceTypeValue whose locationPosition is the 1-based
            // index of its first row in treeItems. Types with sizes 3, 0 and 2 get positions 1 and
            // 4, the empty type is skipped, and lastIndex ends at 5.
            for (int i = 0; i < discountsTypeList.size(); i++) {
                List<DiscountServiceItem> disCountListBeanX = discountsTypeList.get(i).getDiscountsList();
                ServiceTypeValue serviceTypeValue = new ServiceTypeValue();
                serviceTypeValue.setType(discountsTypeList.get(i).getType());
                // A type whose discount list is null or empty gets no typeValues entry and no
                // rows, and does not advance lastIndex.
                if (disCountListBeanX == null || disCountListBeanX.size() == 0) {
                } else {
                    // Only source index 0 is marked as the current type. If the first type is
                    // empty, no entry gets that mark, and the next non-empty type still starts at
                    // position 1 because lastIndex is still 0.
                    if (i == 0) {
                        serviceTypeValue.setLocationPosition(1);
                        serviceTypeValue.setCurrentShowPosition(true);
                        lastIndex = disCountListBeanX.size();
                    } else {
                        serviceTypeValue.setLocationPosition(lastIndex + 1);
                        lastIndex += disCountListBeanX.size();
                    }
                    serviceTypeValue.setTypeName(discountsTypeList.get(i).getTypeName());
                    typeValues.add(serviceTypeValue);
                    listView.setAlready(true);//有数据
                    for (int j = 0; j < disCountListBeanX.size(); j++) {
                        TreeItem treeItem = disCountServiceToTreeItem(disCountListBeanX.get(j));
                        treeItem.setItemType(discountsTypeList.get(i).getType());
                        // The first row of each type carries the type name as its section header,
                        // and later rows of the same type hide it.
                        if (j == 0) {
                            treeItem.setShowTitle(true);
                            treeItem.setTitleName(discountsTypeList.get(i).getTypeName());
                        } else {
                            treeItem.setShowTitle(false);
                        }
                        treeItems.add(treeItem);

                    }

                }
            }

        }
        // typeValues and treeItems are filled in step, so the positions stored in typeValues index
        // into the list set here.
        listView.setList(typeValues);
        merchantsGoodsInfo.setListResult(treeItems);
        return merchantsGoodsInfo;
    }


    /***
     * 将保养转成树形结构数据
     * @return
     */
    private static TreeItem maintainServiceToTreeItem(QueryMaintainDetailsMoreScheme querySchemeRecommendResponse) {
        // A null scheme, a null item list or an empty item list all return null.
        if (querySchemeRecommendResponse == null || querySchemeRecommendResponse.getMaintainItemList() == null ||
                querySchemeRecommendResponse.getMaintainItemList().size() == 0) {
            return null;
        }

        TreeItem treeItem = new TreeItem();
        List<QueryMaintainDetailsBean.DisBean> queryMaintainDetailsBeans = new ArrayList<>();
        for (int i = 0; i < querySchemeRecommendResponse.getMaintainItemList().size(); i++) {
            QueryMaintainDetailsBean queryMaintainDetailsBean = querySchemeRecommendResponse.getMaintainItemList().get(i);
            // Flattens the dis entries of every maintain item into one list. ArrayList.addAll
            // copies references, so the setters below change the original response beans.
            queryMaintainDetailsBeans.addAll(queryMaintainDetailsBean.getDis());
        }

        //将数据装置显示的内容
        for (int i = 0; i < queryMaintainDetailsBeans.size(); i++) {
            List<QueryMaintainDetailsBean.DisBean.DmsBean> showCurrent = new ArrayList<>();
            // The first dms entry becomes the shown choice. An empty dms list throws
            // IndexOutOfBoundsException.
            QueryMaintainDetailsBean.DisBean.DmsBean currentDmsBean = queryMaintainDetailsBeans.get(i).getDms().get(0);
            showCurrent.add(currentDmsBean);
            queryMaintainDetailsBeans.get(i).setShowCurrent(showCurrent);
            // Prices arrive as strings and are summed as doubles before formatting: cap "100" plus
            // hap "20" passes 120.0 to DateNow.bumberDouble2. Non-numeric or null strings throw
            // from Double.parseDouble, and nothing here catches it.
            String capPrice = DateNow.bumberDouble2(Double.parseDouble(currentDmsBean.getCap()) + Double.parseDouble(currentDmsBean.getHap()));//cap+hap显示的现价
            String copPrice = DateNow.bumberDouble2(Double.parseDouble(currentDmsBean.getCop()) + Double.parseDouble(currentDmsBean.getHop()));//cop+hop显示的原价

            queryMaintainDetailsBeans.get(i).setPrice(capPrice);
            queryMaintainDetailsBeans.get(i).setPriceOri(copPrice);

            //获取项目的id号
            queryMaintainDetailsBeans.get(i).setMatId(currentDmsBean.getId());
        }

        MaintainSencondItem maintainSencondItem = new MaintainSencondItem();
        maintainSencondItem.setMaintainItemList(queryMaintainDetailsBeans);
        treeItem.setMaintainSencondItem(maintainSencondItem);
        // The same flattened list is stored both inside the MaintainSencondItem and directly on
        // the TreeItem.
        treeItem.setMaintainItemList(queryMaintainDetailsBeans);
        treeItem.setSchemeName(querySchemeRecommendResponse.getSchemeName());
        treeItem.setSchemeNumber(querySchemeRecommendResponse.getSchemeNumber());
        treeItem.setMatching(querySchemeRecommendResponse.getMatching());

        // Type, field type and treeTemp tag the kind of row. Maintenance rows use 1, discount rows
        // 0, wash cards 2, the bare sparry row 3 and evaluations 5, all with treeTemp 1.
        treeItem.setType(1);
        treeItem.setFieldType(1);
        treeItem.setTreeTemp(1);

        return treeItem;
    }

    /***
     * 将商家优惠对象转化为TreeItem
     * @return
     */
    private static TreeItem disCountServiceToTreeItem(DiscountServiceItem serviceShopsBean) {
        // A null bean returns null. Otherwise the display fields are copied one to one with no
        // conversion.
        if (serviceShopsBean == null) {
            return null;
        }
        TreeItem treeItem = new TreeItem();
        treeItem.setNumber(serviceShopsBean.getNumber());                               //服务服务内容编号
        treeItem.setServiceModule(serviceShopsBean.getServiceModule());                 //商家服务的内容
        treeItem.setItemName(serviceShopsBean.getItemName());                           //服务项目名称
        treeItem.setFraction(serviceShopsBean.getFraction());                           //标准分数
        treeItem.setEvaluateLevel(serviceShopsBean.getEvaluateLevel());                 //评论等级
        treeItem.setSales(serviceShopsBean.getSales());                                 //销售量
        treeItem.setOriginalPrice(serviceShopsBean.getOriginalPrice());                 //商家原价
        treeItem.setPrice(serviceShopsBean.getPrice());                                 //商家现价
        treeItem.setVipPrice(serviceShopsBean.getVipPrice());                           //vip现价
        treeItem.setVipState(serviceShopsBean.getVipState());                           //vip状态
        treeItem.setAppointmentType(serviceShopsBean.getAppointmentType());             //预约方式
        treeItem.setMaturityTime(serviceShopsBean.getMaturityTime());                   //到期时间
        treeItem.setImage(serviceShopsBean.getImage());
        treeItem.setVehicleType(serviceShopsBean.getVehicleType());                     //vehicle_type编号
        treeItem.setTypeName(serviceShopsBean.getTypeName());                           //编号对应名
        treeItem.setItemTypeName(serviceShopsBean.getItemTypeName());                   //子编号对应名
        treeItem.setType(0);
        treeItem.setFieldType(0);
        treeItem.setTreeTemp(1);

        return treeItem;
    }


    /***
     * 将洗车卡对象转化为TreeItem
     * @param washCardsBean
     * @return
     */
    private static TreeItem washServiceToTreeItem(WashCardsBean washCardsBean) {
        if (washCardsBean == null)
            return null;
        TreeItem treeItem = new TreeItem();
        treeItem.setId(washCardsBean.getId());//标识号
        // A null or empty serviceModule on the card falls back to SERVICE_3008's number, converted
        // to a string.
        if (!TextUtils.isEmpty(washCardsBean.getServiceModule())) {
            treeItem.setServiceModule(washCardsBean.getServiceModule());//模块号
        } else {
            treeItem.setServiceModule(ServiceModule.SERVICE_3008.getServiceModule() +"");//模块号
        }
        treeItem.setName(washCardsBean.getName());//服务名称
        treeItem.setWashType(washCardsBean.getWashType());//与车类型对应的值
        // The car-type description goes into the vehicleType field, which discount rows fill with
        // a vehicle-type code.
        treeItem.setVehicleType(washCardsBean.getWashTypeDesc());//车类型显示
        treeItem.setCardType(washCardsBean.getCardType());//卡类型

        treeItem.setCount(washCardsBean.getCount());//次数
        treeItem.setOriginalPrice(washCardsBean.getOriginalPrice());//原价
        treeItem.setPrice(washCardsBean.getPrice());//现价
        treeItem.setMaturityTime(washCardsBean.getMaturityTime());//到期时间
        treeItem.setCreateTime(washCardsBean.getCreateTime());//创建时间
        treeItem.setVipPrice(washCardsBean.getVipPrice());//vip现价
        treeItem.setVipState(washCardsBean.getVipState());
        treeItem.setAppointmentType(washCardsBean.getAppointmentType());//预约方式
        treeItem.setSales(washCardsBean.getSales());//销量
        treeItem.setImage(washCardsBean.getImage());//服务内容图片

        treeItem.setStarLevel(washCardsBean.getStarLevel());//评论星级
        treeItem.setGrade(washCardsBean.getGrade());//卡等级
        treeItem.setType(2);
        treeItem.setFieldType(2);
        treeItem.setTreeTemp(1);

        return treeItem;
    }


    /***
     * 列表转换
     * @param hcdEvaListResponse
     * @return
     */
    private static TreeItem evaToTreeItem(CommentEvaListResponse.DataBean.ListBean hcdEvaListResponse) {
        if (hcdEvaListResponse == null) {
            return null;
        }
        TreeItem treeItem = new TreeItem();
        treeItem.setId(hcdEvaListResponse.getId());//商家评论编号
        treeItem.setCreateTime(hcdEvaListResponse.getCreateTime());//创建时间
        treeItem.setImage(hcdEvaListResponse.getImage());
        treeItem.setUserId(hcdEvaListResponse.getUserId());//用户编号
        treeItem.setUserHead(hcdEvaListResponse.getUserHead());//用户头像
        treeItem.setUserName(hcdEvaListResponse.getUserName());//用户名称
        treeItem.setParentId(hcdEvaListResponse.getParentId());//父id
        treeItem.setImage(hcdEvaListResponse.getImage());
        treeItem.setVideo(hcdEvaListResponse.getVideo());//视频路径
        // starLevel is turned into text by string concatenation, so its numeric value becomes its
        // decimal form.
        treeItem.setStarLevel(hcdEvaListResponse.getStarLevel() + "");//评分
        treeItem.setAnonymity(hcdEvaListResponse.getAnonymity());//是否匿名
        treeItem.setTel(hcdEvaListResponse.getTel());//用户电话号码
        treeItem.setContent(hcdEvaListResponse.getContent());//用户评价内容
        treeItem.setItems(hcdEvaListResponse.getItems());//评论item

        // New evaluation rows start collapsed.
        treeItem.setExpand(false);


        treeItem.setType(5);
        treeItem.setFieldType(5);
        treeItem.setTreeTemp(1);

        return treeItem;
    }


    /***
     * 将数据转化为快修电子对象
     */
    private static TreeItem sparryServiceToTreeItem(int type) {
        // Only type 1 produces an item: a bare row with no data, tagged as kind 3. Type 0 and any
        // other value return null.
        if (type == 0) {
            return null;
        } else if (type == 1) {
            TreeItem treeItem = new TreeItem();
            treeItem.setType(3);
            treeItem.setFieldType(3);
            treeItem.setTreeTemp(1);
            return treeItem;
        }

        return null;
    }

    /***
     * 去掉重复的服务
     * @param carInsuranceitemsBeans
     * @return
     */
    public static List<CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean> removeDup(List<CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean> carInsuranceitemsBeans) {
        // Null or empty input returns null rather than an empty list.
        if (carInsuranceitemsBeans==null||carInsuranceitemsBeans.isEmpty()) return null;
        List<CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean> cars = new ArrayList<>();
        // Keeps the first occurrence of each insurance item id in input order. A later duplicate
        // copies its excluding and type values onto the kept object instead of being added.
        // Example: ids A, B, A2 give [A with A2's excluding and type, B]. The kept beans are the
        // input objects themselves, so the caller's list shows those updates too.
        for (int i = 0; i < carInsuranceitemsBeans.size(); i++) {
            if (cars.size()==0){
                cars.add(carInsuranceitemsBeans.get(i));
            }else{
                boolean found=false;
                for (int j = 0; j < cars.size(); j++) {
                    if (carInsuranceitemsBeans.get(i).getInsuranceItemId()==cars.get(j).getInsuranceItemId()){
                        found=true;
                        cars.get(j).setExcluding(carInsuranceitemsBeans.get(i).getExcluding());
                        cars.get(j).setType(carInsuranceitemsBeans.get(i).getType());

                        break;
                    }
                }
                if (!found) cars.add(carInsuranceitemsBeans.get(i));
            }
        }
        return cars;

    }


    /***
     * 将字符数据显示到mine首页
     */
    public static void setMineHomeWWZ(int num, String data, TextView textView, Activity activity) {
        // Clearing first makes the call repeatable. The line is then built from five spans
        // appended in order.
        textView.setText("");
        SpannableString ss = new SpannableString("已邀请");
        // num and data become text by concatenation, so a null data shows as "null".
        SpannableString ss1 = new SpannableString(num + "");
        // The count and the unit use style_mine_wwz and the earnings value uses style_mine_wwz2.
        // The two fixed phrases in between keep the TextView's own style.
        TextAppearanceSpan style = new TextAppearanceSpan(activity, R.style.style_mine_wwz);
        ss1.setSpan(style, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString ss2 = new SpannableString("位好友，累计收益");
        SpannableString ss3 = new SpannableString(data + "");
        TextAppearanceSpan style2 = new TextAppearanceSpan(activity, R.style.style_mine_wwz2);
        ss3.setSpan(style2, 0, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString ss4 = new SpannableString("元");
        TextAppearanceSpan style1 = new TextAppearanceSpan(activity, R.style.style_mine_wwz);
        ss4.setSpan(style1, 0, ss4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        textView.append(ss);
        textView.append(ss1);
        textView.append(ss2);
        textView.append(ss3);
        textView.append(ss4);

        textView.setHighlightColor(activity.getResources().getColor(com.jallalor.ui.R.color.transparent));

    }


    /***
     * 将字符数据显示到mine首页
     */
    public static void setMineHomeWWZ2(String data, TextView textView, Activity activity) {
        // Builds a two-part line: a fixed sentence, then data followed by the unit character in
        // style_mine_wwz3. Clearing first keeps repeated calls from stacking text.
        textView.setText("");
        SpannableString ss = new SpannableString("每邀请一位好友加入示例平台VIP会员赚");
        SpannableString ss3 = new SpannableString(data + "元");
        TextAppearanceSpan style = new TextAppearanceSpan(activity, R.style.style_mine_wwz3);
        ss3.setSpan(style, 0, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.append(ss);
        textView.append(ss3);
        textView.setHighlightColor(activity.getResources().getColor(com.jallalor.ui.R.color.transparent));

    }

    /**
     * Three-part line of a fixed prefix, the VIP count in style_mine_vip and a fixed suffix. The
     * text is cleared first, so each call replaces the previous line.
     */
    public static void setMineHomVip(int vipNum, TextView mineHomeVipNum, Activity context) {
        mineHomeVipNum.setText("");
        SpannableString ss = new SpannableString("您已开通");
        SpannableString ss1 = new SpannableString(vipNum + "");
        TextAppearanceSpan style = new TextAppearanceSpan(context, R.style.style_mine_vip);
        ss1.setSpan(style, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString ss2 = new SpannableString("辆VIP车");
        mineHomeVipNum.append(ss);
        mineHomeVipNum.append(ss1);
        mineHomeVipNum.append(ss2);
        mineHomeVipNum.setHighlightColor(context.getResources().getColor(com.jallalor.ui.R.color.transparent));

    }
}
