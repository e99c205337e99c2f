/*
 * Holds an optional Dialog for a web-service request: onStart shows it, while onSuccess and
 * onError only dismiss it. An override that still wants the dialog handled must call the
 * superclass method.
 */
package com.jallalor.mds.sdk.obdproject.webservice;

import android.app.Dialog;
import android.content.Context;

import com.jallalor.mds.sdk.widget.CustomProgress;

import org.ksoap2.serialization.SoapObject;

public class DialogWebServiceCallback {

    private Dialog mDialog;

    /**
     * @param context
     * @param obj     Dialog或者String
     */
    public DialogWebServiceCallback(Context context, Object obj) {
        // A null obj, or one that is neither a Dialog nor a String, leaves mDialog null, so every
        // callback then does nothing.
        if (obj==null){
            return;
        }
        if (obj instanceof Dialog){
            mDialog= (Dialog) obj;
        }else if (obj instanceof String){
            mDialog= CustomProgress.show(context, (String) obj, false, false, null);
        }
    }

    private void showDialog(){
        if (mDialog!=null) mDialog.show();
    }

    private void dismissDialog(){
        if (mDialog!=null) mDialog.dismiss();
    }

    public void onStart(){
        showDialog();
    }
    public void onSuccess(SoapObject obj) {
        dismissDialog();
    }
    public void onError(Exception e) {
        dismissDialog();
    }

}
