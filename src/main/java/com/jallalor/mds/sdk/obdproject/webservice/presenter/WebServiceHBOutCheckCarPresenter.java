/*
 * Uploads visual-inspection results by calling the SOAP operation HBOutCheckCar directly, with
 * each value as its own parameter rather than in one XML blob. Each value is Base64-encoded
 * separately from GB2312 bytes, and the caller supplies the namespace. The server address is read
 * from SharedFileUtils on each upload. An empty address or serial number shows a toast and sends
 * nothing. The reply is decoded and passed to the view's success callback, and call errors go to
 * its failure callback.
 */
package com.jallalor.mds.sdk.obdproject.webservice.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.SimpleArrayMap;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.obdproject.webservice.DialogWebServiceCallback;
import com.jallalor.mds.sdk.obdproject.webservice.WebServiceUtils;
import com.jallalor.mds.sdk.obdproject.webservice.view.IHBOutCheckCarView;
import com.jallalor.mds.sdk.utils.Base64;

import java.io.UnsupportedEncodingException;

import org.ksoap2.serialization.SoapObject;

public class WebServiceHBOutCheckCarPresenter extends BasePresenter
{
    /**
     * Used as the SOAP method name itself, with no jkid selector.
     */
    private static final String METHOD = "HBOutCheckCar";

    private IHBOutCheckCarView mView;

    /**
     * 检测服务器地址
     */
    private String serverAddr;

    private SharedFileUtils mSharedFileUtils;

    public WebServiceHBOutCheckCarPresenter(IHBOutCheckCarView view)
    {
        mView = view;
        mSharedFileUtils = view.getSharedFileUtils();
    }

    /**
     * 上传外检的检测信息
     *
     * @param namespace webservice的命名空间
     * @param jclsh     检测流水号 Y
     * @param jccs      检测次数，为空时上传1 N
     * @param role      操作人ID Y
     * @param outResult 外检结果
     * @param mileage   当前里程                           N
     */
    public void uploadOutCheckCar(
            String namespace,
            String jclsh,
            String jccs,
            String role,
            String queryXml,
            String outResult,
            String hphm,
            String hpzl,
            String mileage,
            String startTime,
            String endTime)
    {
        // Re-read on each upload so a newly saved address applies to the next call.
        serverAddr = mSharedFileUtils.getHuaYanServerAddress();

        if(TextUtils.isEmpty(serverAddr))
        {
            ToastUtils.show(mView.getActivity(), "服务器地址为空", Toast.LENGTH_SHORT);
            return;
        }
        if(TextUtils.isEmpty(jclsh))
        {
            ToastUtils.show(mView.getActivity(), "流水号为空", Toast.LENGTH_SHORT);
            return;
        }
        // An empty or null count is sent as "1".
        jccs = TextUtils.isEmpty(jccs) ? "1" : jccs;
        // role, queryXml, outResult and mileage are encoded without a check, so they must be
        // non-null. A null throws NullPointerException, which this catch does not handle.
        try
        {
            jclsh = Base64.encodeToString(jclsh.getBytes("GB2312"), 0);
            jccs = Base64.encodeToString(jccs.getBytes("GB2312"), 0);
            role = Base64.encodeToString(role.getBytes("GB2312"), 0);
            queryXml = Base64.encodeToString(queryXml.getBytes("GB2312"), 0);
            outResult = Base64.encodeToString(outResult.getBytes("GB2312"), 0);
            // Optional values that are empty or null skip encoding and are sent as they are, e.g.
            // "" stays "".
            if (!TextUtils.isEmpty(hphm)) {
                hphm = Base64.encodeToString(hphm.getBytes("GB2312"), 0);
            }
            if (!TextUtils.isEmpty(hpzl)) {
                hpzl = Base64.encodeToString(hpzl.getBytes("GB2312"), 0);
            }
            mileage = Base64.encodeToString(mileage.getBytes("GB2312"), 0);
            if (!TextUtils.isEmpty(startTime)) {
                startTime = Base64.encodeToString(startTime.getBytes("GB2312"), 0);
            }
            if (!TextUtils.isEmpty(endTime)) {
                endTime = Base64.encodeToString(endTime.getBytes("GB2312"), 0);
            }
        }
        catch(UnsupportedEncodingException e)
        {
            // If GB2312 is unavailable, the values not yet encoded when the exception hit are sent
            // raw.
            e.printStackTrace();
        }

        // Each key becomes one SOAP parameter of HBOutCheckCar.
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("JCLSH", jclsh);
        map.put("JCCS", jccs);
        map.put("Role", role);
        map.put("QueryXml", queryXml);
        map.put("OutResult", outResult);
        map.put("HPHM", hphm);
        map.put("HPZL", hpzl);
        map.put("Mileage", mileage);
        map.put("StartTime", startTime);
        map.put("EndTime", endTime);

        WebServiceUtils.call(serverAddr, namespace, METHOD, map, mThreadPool,
                new DialogWebServiceCallback(mView.getActivity(), "")
                {
                    @Override
                    public void onSuccess(SoapObject result)
                    {
                        super.onSuccess(result);
                        if(result == null)
                        {
                            return;
                        }
                        Object property = result.getProperty(0);
                        String decodeData = null;
                        try
                        {
                            // The reply is converted with GB2312 here; Base64 text is ASCII, which
                            // GB2312 encodes the same way, so the bytes match a default-charset
                            // conversion.
                            byte[] bytes = property.toString().getBytes("GB2312");
                            decodeData = new String(Base64.decode(bytes, 0), "GB2312");
                        }
                        catch(UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }
                        // decodeData is null if decoding failed, and the view still receives that
                        // null.
                        mView.uploadOutCheckCarSuccess(decodeData);
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        super.onError(e);
                        // The error is passed on after the base callback has handled it.
                        mView.uploadOutCheckCarFailed(e);
                    }
                });
    }

}
