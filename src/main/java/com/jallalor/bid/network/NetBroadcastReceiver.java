/*
 * Listens for connectivity-change broadcasts and posts the current network state, as read by
 * NetWorkWhetherConnect, on the default EventBus under the tag "updateVersionNetwork", so
 * subscribers learn of changes without registering a receiver themselves.
 */
package com.jallalor.bid.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.jallalor.common.evenbus.EvenTag;

import org.greenrobot.eventbus.EventBus;

public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NetBroadcastReceiver", "NetBroadcastReceiver changed");
        // Only the connectivity action is acted on; any other action reaching this receiver is
        // logged above and otherwise ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            int netWorkState = NetWorkWhetherConnect.getNetWorkState(context);

            EventBus.getDefault().post(EvenTag.build("updateVersionNetwork",netWorkState));
        }
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.listener = listener;
    }

    public NetChangeListener listener;


    /**
     * Callback shape for a status int; onReceive only posts to EventBus and does not call the
     * stored listener.
     */
    public interface NetChangeListener {
        void onChangeListener(int status);
    }

}
