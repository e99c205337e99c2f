/*
 * Handles push-service broadcasts: it logs each one with its extras, flags a new message for the
 * stored SN when a message or notification arrives, and parses the extras into a playback record
 * for voice-announced orders. Tapping a notification opens MainActivity when the app is in the
 * foreground and a user name is stored, and the package's launch intent otherwise, then posts the
 * raw EXTRA string on EventBus as "jPushMessageClick". parseJpushMessage filters and fills a
 * JpushOrderMsg, and insertMessageRecord then stamps its times and play counters and writes it to
 * the database.
 */
package com.jallalor.bid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.sharepreference.SharePreferenceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.message.JpushMessege;
import com.jallalor.cly.sdk.bean.message.MessageSettingBean;
import com.jallalor.common.db.DatabaseHelper;
import com.jallalor.common.db.dao.JpushOrderMsg;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageReceive extends BroadcastReceiver {
    private static final String TAG = "JPush";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(context);
        // Actions are compared with the literal on the left, so a broadcast with a null action
        // falls through to the final else instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // The new-message flag is keyed by the stored SN and set before parsing, so it is
            // raised even when no record is saved.
            SharePreferenceUtils.setMessageNew(context,true,sharedFileUtils.getSN());
            parseJpushMessage(bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Read only for logging; the ID plays no further part in handling.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            SharePreferenceUtils.setMessageNew(context,true,sharedFileUtils.getSN());
            parseJpushMessage(bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            try {
                // Each branch, including the exception fallback, sets the new-message flag before
                // starting an activity.
                if (DateNow.isAppOnForeground(context)) {
                    if (sharedFileUtils.getUserName() != null) {
                        SharePreferenceUtils.setMessageNew(context,true,sharedFileUtils.getSN());
                        Intent intent1 = new Intent(context, MainActivity.class);
                        intent1.putExtras(bundle);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // setFlags replaces the previous value rather than adding to it, so the
                        // effective flags are NEW_TASK, required when starting an activity from a
                        // receiver context, plus CLEAR_TOP, which brings an existing MainActivity
                        // forward and removes activities above it.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent1);
                    } else {
                        SharePreferenceUtils.setMessageNew(context,true,sharedFileUtils.getSN());
                        Intent i = context.getPackageManager().getLaunchIntentForPackage("com.jallalor.bid.activity");
                        // RESET_TASK_IF_NEEDED lets the launch intent resume the app's existing
                        // task at its root instead of stacking a new one.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(i);
                    }
                } else {
                    SharePreferenceUtils.setMessageNew(context,true,sharedFileUtils.getSN());
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.jallalor.bid.activity"));
                }
            }catch (Exception e){
                SharePreferenceUtils.setMessageNew(context,true,sharedFileUtils.getSN());
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.jallalor.bid.activity"));
            }

            // The event is posted after the launch attempt; messageBean is null when the bundle
            // carries no EXTRA key.
            if (bundle != null) {
                //数据传递代码
                String messageBean = bundle.getString("cn.jpush.android.EXTRA");
                EventBus.getDefault().post(EvenTag.build("jPushMessageClick",messageBean));
            }


        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the broadcast omits the connection extra.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * The two known non-string keys are read with their typed getters; every other value is read
     * with getString, so a non-string value under any other key shows as null in the log.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * 解析推送附加数据，需要语音播报时保存消息记录
     **/
    private void parseJpushMessage(Bundle bundle) {
        // A record is saved only when EXTRA parses, audioType is "1" and the stored audio state is
        // 1. A missing or non-numeric playCount leaves playTimes as it was parsed.
        JpushOrderMsg orderMsg;
        String alert = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        if (!TextUtils.isEmpty(extras)) {
            // A failed or empty parse gives a null arg, which the check below treats as nothing to
            // save; getAudioState() is read whenever extras is non-empty, so the stored message
            // settings must exist.
            JpushMessege.Extras arg = GsonUtils.fromJson(extras,JpushMessege.Extras.class);
            MessageSettingBean messageSettingBean = SharedFileUtils.getMessageInfo();
            if(arg != null && "1".equals(arg.getAudioType()) && messageSettingBean.getAudioState() == 1){
                orderMsg = arg.getOrderMsg();
                if(orderMsg != null) {
                    orderMsg.setAlert(alert);
                    try {
                        // For a playCount of "3" the record expects three plays; for "abc" the
                        // exception is logged and the record is still inserted.
                        orderMsg.setPlayTimes(Integer.parseInt(arg.getPlayCount()));
                    } catch (NumberFormatException e) {
                        Log.w(TAG, "[MyReceiver] invalid playCount: " + arg.getPlayCount());
                    }
                    insertMessageRecord(orderMsg);
                }
            }
        }
    }
    /**
     * Both timestamps take the same instant and playedTimes starts at 1 for this delivery, so
     * playEnd is 1 only when playTimes is also 1; with playTimes 3 the record is saved unfinished,
     * with playEnd 0.
     */
    private void insertMessageRecord(JpushOrderMsg orderMsg){
        orderMsg.setCreateTime(System.currentTimeMillis());
        orderMsg.setStopTime(System.currentTimeMillis());
        orderMsg.setPlayedTimes(1);
        if(orderMsg.getPlayTimes() == orderMsg.getPlayedTimes()){
            orderMsg.setPlayEnd(1);
        }else {
            orderMsg.setPlayEnd(0);
        }
        DatabaseHelper.insertJpushMessage(orderMsg);
    }
}
