/*
 * Sends inspection-station requests through one SOAP operation, EVAPInterface, choosing the actual
 * interface by a jkid label. Each public method validates its inputs, shows a toast and sends
 * nothing if a required value is empty, and otherwise puts named parameters into a map. The map
 * overload turns them into XML with a gb2312 declaration. The jkid and the XML are Base64-encoded
 * from GB2312 bytes and passed to WebServiceUtils.call on the shared thread pool. The reply's
 * first property is Base64-decoded back from GB2312 and handed to the view together with the plain
 * jkid, so the view can tell which request answered. The server address is re-read from
 * SharedFileUtils on every request.
 */
package com.jallalor.mds.sdk.obdproject.webservice.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.collection.SimpleArrayMap;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.obdproject.webservice.DialogWebServiceCallback;
import com.jallalor.mds.sdk.obdproject.webservice.WebServiceUtils;
import com.jallalor.mds.sdk.obdproject.webservice.view.IHuaYanWebServiceRequestView;
import com.jallalor.mds.sdk.utils.Base64;
import com.jallalor.mds.sdk.utils.XmlUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class HuaYanWebServicePresenter extends BasePresenter
{
    /**
     * This is the only SOAP method name used here; the interface is chosen by the jkid value sent
     * with it.
     */
    private static final String METHOD = "EVAPInterface";
    /**
     * These labels are sent Base64-encoded as jkid and returned unencoded to the view callbacks.
     */
    public static String METHOD_LABEL_PDALOGIN = "PDALogin";
    public static String METHOD_LABEL_GET_ORDER_LIST = "GetOrderList";
    public static String METHOD_LABEL_GET_OBD_ORDER_LIST = "GetObdOrderList";
    public static String METHOD_LABEL_QUERY_CAR_INFO = "QueryCarInfo";
    public static String METHOD_LABEL_QUERY_HB_OUT_CHECK_CAR = "HBOutCheckCar";
    public static String METHOD_LABEL_HB_OBD_CHECK_CAR = "HBObdCheckCar";
    public static String METHOD_LABEL_HB_OBD_RT_DATA = "HBObdRTData";
    public static String METHOD_LABEL_TIME_SYNC = "TimeSync";

    private static final String TAG = "HuaYan";

    private IHuaYanWebServiceRequestView mView;

    private SharedFileUtils mSharedFileUtils;
    /**
     * 检测服务器地址
     */
    private String serverAddr = "https://pda-server.example:9001/pda.asmx";

    /**
     * The view must be non-null and must supply SharedFileUtils; both are kept for the presenter's
     * lifetime.
     */
    public HuaYanWebServicePresenter(IHuaYanWebServiceRequestView view)
    {
        mView = view;
        mSharedFileUtils = view.getSharedFileUtils();
    }

    /*
     *============================ 服务器接口 ================================
     */

    /**
     * 后台登陆接口
     *
     * @param userName 用户名
     * @param pwd      加密后的密码
     * @param devno    检测设备编号
     * @param id       服务运营ID
     * @param netType  当前网络类别
     */
    public void huaYanPDALogin(
            String userName, String pwd, String devno, String id, String netType)
    {
        // HashMap keeps no insertion order, so the order of these puts does not decide any order
        // in the generated data.
        Map<String, String> data = new HashMap<>();
        data.put("UserName", userName);
        data.put("Pwd", pwd);
        data.put("Devno", devno);
        data.put("Id", id);
        data.put("NetType", netType);

        // Because the label is PDALOGIN, the map overload replaces the data with *** in its log
        // line, keeping the password out of the log.
        huaYanWebServiceRequest(METHOD_LABEL_PDALOGIN, data);
    }

    /**
     * 获取检测订单列表
     *
     * @param number 未检测工单读取数量
     */
    public void huaYanGetOrderList(String number)
    {
        Map<String, String> data = new HashMap<>();
        data.put("Number", number);

        huaYanWebServiceRequest(METHOD_LABEL_GET_ORDER_LIST, data);
    }

    /**
     * 获取OBD检测订单列表
     *
     * @param number 未检测工单读取数量
     */
    public void huaYanGetObdOrderList(String number)
    {
        Map<String, String> data = new HashMap<>();
        data.put("Number", number);

        huaYanWebServiceRequest(METHOD_LABEL_GET_OBD_ORDER_LIST, data);
    }

    /**
     * 查询车辆/设备信息
     */
    public void huaYanQueryCarInfo(String hphm, String hpzl)
    {
        // An empty or null plate number or plate type stops here with a toast, and no request is
        // sent.
        if(TextUtils.isEmpty(hphm) || TextUtils.isEmpty(hpzl))
        {
            ToastUtils.show(mView.getActivity(), "流水号或号牌种类为空！！", Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("HPHM", hphm);
        data.put("HPZL", hpzl);

        huaYanWebServiceRequest(METHOD_LABEL_QUERY_CAR_INFO, data);
    }

    /**
     * 上传外检的检测信息
     *
     * @param jclsh                   检测流水号 Y
     * @param jccs                    检测次数 N
     * @param role                    操作人ID Y
     * @param kilometer               当前里程                           N
     * @param controlDeviceAndInformationIsAgreement 控制设备信息是否一致 Y
     * @param nonWorkingConditionReason              非正常工况原因         N
     */
    public void huaYanHBOutCheckCar(
            String jclsh,
            String jccs,
            String role,
            String normal,
            String rpft,
            String queryXml,
            String normalResult,
            String hphm,
            String hpzl,
            String kilometer,
            String listAndInformationIsAgreement,
            String controlDeviceAndInformationIsAgreement,
            String nonWorkingConditionReason,
            String signaturePerson,
            String signaturePersonMap,
            String roleMap,
            String deviceInfoXml,
            String jcxdh)
    {

        // The keys, not the parameter names, become the element names sent, including mixed
        // spellings such as ListandInformationIsAgreement. Null values are put in as they are.
        Map<String, String> data = new HashMap<>();
        data.put("JCLSH", jclsh);
        data.put("JCCS", jccs);
        data.put("Role", role);
        // The parameter normal is sent as CarInfoXml and normalResult as OutResult.
        data.put("CarInfoXml", normal);
        data.put("RPFT", rpft);
        data.put("QueryXml", queryXml);
        data.put("OutResult", normalResult);
        data.put("HPHM", hphm);
        data.put("HPZL", hpzl);
        data.put("Kilometer", kilometer);
        data.put("ListandInformationIsAgreement", listAndInformationIsAgreement);
        data.put("controldeviceandInformationIsAgreement", controlDeviceAndInformationIsAgreement);
        data.put("NonWorkingconditionReason", nonWorkingConditionReason);
        data.put("Signatureperson", signaturePerson);
        data.put("SignaturepersonMap", signaturePersonMap);
        data.put("RoleMap", roleMap);
        data.put("DeviceInfoXml", deviceInfoXml);
        data.put("JCXDH", jcxdh);

        huaYanWebServiceRequest(METHOD_LABEL_QUERY_HB_OUT_CHECK_CAR, data);
    }

    /**
     * 上传OBD检测数据
     *
     * @param jclsh             检测流水号 Y
     * @param jccs              检测次数，为空时上传1 Y
     * @param role              操作人ID Y
     * @param result            检测结果XML  Y
     * @param startTime         检测开始时间  yyyy-MM-dd HH:mm:ss N
     * @param endTime           检测结束时间  yyyy-MM-dd HH:mm:ss N
     */
    public void huaYanUploadObdCheckCar(
            String jclsh,
            String jccs,
            String role,
            String queryXml,
            String result,
            String startTime,
            String endTime,
            String licensePlateType,
            String licensePlateColor,
            String truckLoad)
    {
        // The address is re-read here so that this check sees the current saved setting.
        serverAddr = mSharedFileUtils.getHuaYanServerAddress();
        // This check runs before the serial-number check, so a missing address is reported first
        // even when jclsh is also empty.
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
        // An empty or null count becomes "1" (e.g. "" -> "1"), while a given value such as "2"
        // passes through unchanged.
        jccs = TextUtils.isEmpty(jccs) ? "1" : jccs;
        Map<String, String> data = new HashMap<>();
        data.put("JCLSH", jclsh);
        data.put("JCCS", jccs);
        data.put("Role", role);
        data.put("QueryXml", queryXml);
        data.put("Result", result);
        data.put("StartTime", startTime);
        data.put("EndTime", endTime);
        // The values land under these keys: licensePlateType under HPHM, licensePlateColor under
        // HPZL and truckLoad under RLZL.
        data.put("HPHM", licensePlateType);
        data.put("HPZL", licensePlateColor);
        data.put("RLZL", truckLoad);

        huaYanWebServiceRequest(METHOD_LABEL_HB_OBD_CHECK_CAR, data);
    }

    /**
     * Does no input check and passes null as the loading message, where the other public methods
     * pass "" through the two-argument overload.
     */
    public void huaYanHBObdRTData(String RTDataXml) {
        Map<String, String> data = new HashMap<>();
        data.put("RTDataXml", RTDataXml);
        huaYanWebServiceRequest(METHOD_LABEL_HB_OBD_RT_DATA, data, null);
    }

    public void huaYanTimeSync(String jcxh, String devno)
    {
        // Checks run in order, so with both values empty only the missing line number is reported.
        if(TextUtils.isEmpty(jcxh))
        {
            ToastUtils.show(mView.getActivity(), "检测线号不能为空",Toast.LENGTH_SHORT);
            return;
        }
        if(TextUtils.isEmpty(devno))
        {
            ToastUtils.show(mView.getActivity(),"设备编号不能为空",Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("Jcxh", jcxh);
        data.put("Devno", devno);

        huaYanWebServiceRequest(METHOD_LABEL_TIME_SYNC, data);
    }

    /*=========================================================================*/
    private void huaYanWebServiceRequest(String jkid, String data, String loadingMsg)
    {
        // Takes data as a ready string and sends it without an XML declaration or map conversion;
        // it is only Base64-encoded.
        serverAddr = mSharedFileUtils.getHuaYanServerAddress();

        if(TextUtils.isEmpty(serverAddr))
        {
            ToastUtils.show(mView.getActivity(), "服务器地址为空", Toast.LENGTH_SHORT);
            return;
        }

        Log.i(TAG, "huaYanWebServiceRequest: jkid：" + jkid);
        // Logs data in full, with no masking for any label.
        Log.i(TAG, "huaYanWebServiceRequest: data: " + data);
        // jkid 保持原值供回调使用，上传的是编码后的值
        String encodedJkid = jkid;
        // GB2312 is not among the charsets Java guarantees. If encoding fails, the values not yet
        // encoded are sent raw; a failure on jkid leaves both fields raw.
        try
        {
            encodedJkid = Base64.encodeToString(jkid.getBytes("GB2312"), 0);
            data = Base64.encodeToString(data.getBytes("GB2312"), 0);
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // These two entries are the arguments passed to the EVAPInterface call.
        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("jkid", encodedJkid);
        map.put("data", data);

        // mThreadPool comes from BasePresenter; the callbacks below receive the result of the
        // call.
        WebServiceUtils.call(serverAddr, Config.WEB_SERVICE_NAMESPACE, METHOD, map, mThreadPool,
                new DialogWebServiceCallback(mView.getActivity(), loadingMsg)
                {
                    @Override
                    public void onSuccess(SoapObject result)
                    {
                        super.onSuccess(result);
                        // A null result ends quietly: the view gets neither a success nor a
                        // failure callback.
                        if(result == null)
                        {
                            return;
                        }
                        Object property = result.getProperty(0);
                        // getBytes() uses the platform charset, which does not change the bytes
                        // because Base64 text is plain ASCII.
                        byte[] bytes = property.toString().getBytes();
                        String decodeData = null;
                        try
                        {
                            // If GB2312 decoding fails, decodeData stays null and the view still
                            // gets a success call with null.
                            decodeData = new String(Base64.decode(bytes, 0), "GB2312");
                        }
                        catch(UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }
                        // jkid is the unencoded label captured from the parameter, e.g.
                        // "TimeSync", not the Base64 value sent.
                        mView.huaYanWebServiceRequestSuccess(decodeData, jkid);
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        super.onError(e);
                        // The failure callback carries the same plain label, so the view can match
                        // it to the request.
                        mView.huaYanWebServiceRequestFailed(jkid, e);
                    }
                });
    }

    private void huaYanWebServiceRequest(String jkid, Map<String, String> data, String loadingMsg)
    {
        serverAddr = mSharedFileUtils.getHuaYanServerAddress();

        if(TextUtils.isEmpty(serverAddr))
        {
            ToastUtils.show(mView.getActivity(), "服务器地址为空", Toast.LENGTH_SHORT);
            return;
        }

        // The declaration states gb2312 to match the bytes produced by the Base64 step below.
        String dataXml = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";//当前是GB2312编码
        dataXml += XmlUtil.mapDataToXml(data);
        Log.i(TAG, "huaYanWebServiceRequest: jkid：" + jkid);
        // 登录请求含密码，不写入日志
        Log.i(TAG, "huaYanWebServiceRequest: data: "
                + (METHOD_LABEL_PDALOGIN.equals(jkid) ? "***" : dataXml));
        // jkid 保持原值供回调使用，上传的是编码后的值
        String encodedJkid = jkid;
        // The same GB2312 failure path applies as in the string overload: unencoded values are
        // sent raw.
        try
        {
            encodedJkid = Base64.encodeToString(jkid.getBytes("GB2312"), 0);
            dataXml = Base64.encodeToString(dataXml.getBytes("GB2312"), 0);
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        SimpleArrayMap<String, String> map = new SimpleArrayMap<>();
        map.put("jkid", encodedJkid);
        map.put("data", dataXml);
        WebServiceUtils.call(serverAddr, Config.WEB_SERVICE_NAMESPACE, METHOD, map, mThreadPool,
                new DialogWebServiceCallback(mView.getActivity(), loadingMsg)
                {
                    @Override
                    public void onSuccess(SoapObject result)
                    {
                        super.onSuccess(result);
                        if(result == null)
                        {
                            return;
                        }
                        // Only the first property of the reply is read and decoded.
                        Object property = result.getProperty(0);
                        byte[] bytes = property.toString().getBytes();
                        String decodeData = null;
                        try
                        {
                            decodeData = new String(Base64.decode(bytes, 0), "GB2312");
                        }
                        catch(UnsupportedEncodingException e)
                        {
                            e.printStackTrace();
                        }
                        mView.huaYanWebServiceRequestSuccess(decodeData, jkid);
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        super.onError(e);
                        mView.huaYanWebServiceRequestFailed(jkid, e);
                    }
                });
    }

    /**
     * Fills in "" as the loading message; every public request method except huaYanHBObdRTData
     * goes through here.
     */
    private void huaYanWebServiceRequest(String jkid, Map<String, String> data)
    {
        huaYanWebServiceRequest(jkid, data, "");
    }
}
