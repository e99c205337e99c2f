/*
 * Builds GBK-declared XML requests for a SOAP web service and delivers the decoded reply to the
 * view. Each public method reads the server address, organ and jkxlh from SharedFileUtils. If any
 * of them is empty, it shows a toast and sends nothing. Otherwise it builds a head map with a jkid
 * code and a timestamp, wraps it with either a raw body or a vehispara block, URL-decodes the
 * result and passes it as the single "xmlDoc" property to nmWebServiceRequest. The reply's first
 * property is URL-decoded and handed to mView.nmObdWebServiceResult.
 */
package com.jallalor.mds.sdk.obdproject;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.maintaincase.utils.TimeUtils;
import com.jallalor.mds.sdk.obdproject.webservice.DialogWebServiceCallback;
import com.jallalor.mds.sdk.obdproject.webservice.WebServiceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class NMObdWebServicePresenter extends BasePresenter{

    private static final String TAG = "WebServiceUtils";
    private static String NAME_SPACE = "http://tempuri.org/";

    private INMObdWebServiceView mView;
    private SharedFileUtils sharedFileUtils;

    public NMObdWebServicePresenter(INMObdWebServiceView view){
        mView = view;
        // Taken from the view once, so later calls read settings through this same instance.
        sharedFileUtils = mView.getSharedFileUtils();
    }

    /**
     * Validates the settings in a fixed order: server address, organ, then jkxlh. Only the first
     * missing one is reported. The upload uses jkid "WJC11" and the "write" operation.
     */
    public void nmUploadOBDResult(String dataXml){

        String serverUrl = sharedFileUtils.getNMObdServerAddr();
        if(TextUtils.isEmpty(serverUrl)){
            ToastUtils.show(mView.getActivity(),"服务器地址为空",Toast.LENGTH_SHORT);
            return;
        }
        String organ = sharedFileUtils.getNMObdOrgan();
        if(TextUtils.isEmpty(organ)){
            ToastUtils.show(mView.getActivity(),"机构编号为空",Toast.LENGTH_SHORT);
            return;
        }
        String jkxlh = sharedFileUtils.getNMObdJkxlh();
        if(TextUtils.isEmpty(jkxlh)){
            ToastUtils.show(mView.getActivity(),"机构序列号为空",Toast.LENGTH_SHORT);
            return;
        }
        Map<String,String> head = new HashMap<>();
        head.put("organ",organ);
        head.put("jkxlh",jkxlh);
        head.put("jkid","WJC11");
        // Head tags come out in HashMap iteration order, not the order they are put here.
        head.put("sjc",TimeUtils.nmObdGetSystemTimeStr());

        Log.i(TAG, "nmObdWebServiceWrite: vehisparaXml:"+dataXml);
        // dataXml is inserted into the body without escaping, so it must already be well-formed
        // XML.
        String xmlDoc = "<?xml version=\"1.0\" encoding=\"GBK\"?>" + writeMapDataToXml(head,dataXml);
        Log.i(TAG, "nmObdWebServiceWrite: writeXml:"+xmlDoc);
        try {
            // Decodes the whole document. Head values survive because their '%' and '+' were
            // turned into character references. A '+' in the body stays a '+', and a body with a
            // malformed escape such as "%zz" is sent as it is.
            xmlDoc = URLDecoder.decode(xmlDoc.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Map<String,String> params = new HashMap<>();
        params.put("xmlDoc",xmlDoc);

        String operatorName = "write";
        nmWebServiceRequest(serverUrl,operatorName,params);
    }

    /**
     * Follows the same steps as nmUploadOBDResult, including jkid "WJC11" and the "write"
     * operation, so both methods produce identical requests for the same dataXml.
     */
    public void nmUploadRealDataStreamResult(String dataXml){
        String serverUrl = sharedFileUtils.getNMObdServerAddr();
        if(TextUtils.isEmpty(serverUrl)){
            ToastUtils.show(mView.getActivity(),"服务器地址为空",Toast.LENGTH_SHORT);
            return;
        }
        String organ = sharedFileUtils.getNMObdOrgan();
        if(TextUtils.isEmpty(organ)){
            ToastUtils.show(mView.getActivity(),"机构编号为空",Toast.LENGTH_SHORT);
            return;
        }
        String jkxlh = sharedFileUtils.getNMObdJkxlh();
        if(TextUtils.isEmpty(jkxlh)){
            ToastUtils.show(mView.getActivity(),"机构序列号为空",Toast.LENGTH_SHORT);
            return;
        }
        Map<String,String> head = new HashMap<>();
        head.put("organ",organ);
        head.put("jkxlh",jkxlh);
        head.put("jkid","WJC11");
        head.put("sjc",TimeUtils.nmObdGetSystemTimeStr());

        Log.i(TAG, "nmObdWebServiceWrite: vehisparaXml:"+dataXml);
        String xmlDoc = "<?xml version=\"1.0\" encoding=\"GBK\"?>" + writeMapDataToXml(head,dataXml);
        Log.i(TAG, "nmObdWebServiceWrite: writeXml:"+xmlDoc);
        try {
            // On IllegalArgumentException, xmlDoc keeps the value it had before the '+'
            // replacement.
            xmlDoc = URLDecoder.decode(xmlDoc.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        Map<String,String> params = new HashMap<>();
        params.put("xmlDoc",xmlDoc);

        String operatorName = "write";
        nmWebServiceRequest(serverUrl,operatorName,params);
    }

    /**
     * 检测记录查询
     * **/
    public void nmQueryCarCheckHistory(String carCard,String carCode,String carType,String makeYear){
        // Validates the settings as the uploads do, then sends a "query" with jkid "QTX01". The
        // four arguments become license, licensecode, vehiclemodel and cpmc inside the vehispara
        // block.
        String serverUrl = sharedFileUtils.getNMObdServerAddr();
        if(TextUtils.isEmpty(serverUrl)){
            ToastUtils.show(mView.getActivity(),"服务器地址为空",Toast.LENGTH_SHORT);
            return;
        }
        String organ = sharedFileUtils.getNMObdOrgan();
        if(TextUtils.isEmpty(organ)){
            ToastUtils.show(mView.getActivity(),"机构编号为空",Toast.LENGTH_SHORT);
            return;
        }
        String jkxlh = sharedFileUtils.getNMObdJkxlh();
        if(TextUtils.isEmpty(jkxlh)){
            ToastUtils.show(mView.getActivity(),"机构序列号为空",Toast.LENGTH_SHORT);
            return;
        }
        Map<String,String> head = new HashMap<>();
        head.put("organ",organ);
        head.put("jkxlh",jkxlh);
        head.put("jkid","QTX01");
        head.put("sjc",TimeUtils.nmObdGetSystemTimeStr());

        Map<String,String> vehisparas = new HashMap<>();
        vehisparas.put("license",carCard);
        vehisparas.put("licensecode",carCode);
        vehisparas.put("vehiclemodel",carType);
        vehisparas.put("cpmc",makeYear);

        String xmlDoc = "<?xml version=\"1.0\" encoding=\"GBK\"?>"+queryMapDataToXml(head,vehisparas);
        Log.i(TAG, "nmObdWebServiceQuery: dataXml:"+xmlDoc);
        try {
            // Every value in this document has passed through escapeXmlValue, which turns '%' and
            // '+' into character references. The string therefore holds neither character, so this
            // decode returns it unchanged and cannot throw IllegalArgumentException.
            xmlDoc = URLDecoder.decode(xmlDoc, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String,String> params = new HashMap<>();
        params.put("xmlDoc",xmlDoc);

        String operatorName = "query";
        nmWebServiceRequest(serverUrl,operatorName,params);
    }

    /**
     * 等待检测列表查询
     * **/
    public void nmGetWaitCheckList(){

        // Sends jkid "QDJ01" with an empty vehispara map. The request carries
        // "<vehispara></vehispara>" with no children.
        String serverUrl = sharedFileUtils.getNMObdServerAddr();
        if(TextUtils.isEmpty(serverUrl)){
            ToastUtils.show(mView.getActivity(),"服务器地址为空",Toast.LENGTH_SHORT);
            return;
        }
        String organ = sharedFileUtils.getNMObdOrgan();
        if(TextUtils.isEmpty(organ)){
            ToastUtils.show(mView.getActivity(),"机构编号为空",Toast.LENGTH_SHORT);
            return;
        }
        String jkxlh = sharedFileUtils.getNMObdJkxlh();
        if(TextUtils.isEmpty(jkxlh)){
            ToastUtils.show(mView.getActivity(),"机构序列号为空",Toast.LENGTH_SHORT);
            return;
        }
        Map<String,String> head = new HashMap<>();
        head.put("organ",organ);
        head.put("jkxlh",jkxlh);
        head.put("jkid","QDJ01");
        head.put("sjc",TimeUtils.nmObdGetSystemTimeStr());

        Map<String,String> vehisparas = new HashMap<>();
        String xmlDoc = "<?xml version=\"1.0\" encoding=\"GBK\"?>"+queryMapDataToXml(head,vehisparas);
        Log.i(TAG, "nmObdWebServiceQuery: dataXml:"+xmlDoc);
        try {
            xmlDoc = URLDecoder.decode(xmlDoc, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String,String> params = new HashMap<>();
        params.put("xmlDoc",xmlDoc);

        String operatorName = "query";
        nmWebServiceRequest(serverUrl,operatorName,params);
    }

    /**
     * Each params entry becomes one SOAP property. The call runs on mThreadPool, inherited from
     * BasePresenter, and reports through a DialogWebServiceCallback bound to the view's activity.
     */
    private void nmWebServiceRequest(String serverUrl, String operatorName, final Map<String,String> params){
        String soapAction = NAME_SPACE + operatorName;
        SoapObject soapObject = new SoapObject(NAME_SPACE, operatorName);
        for (Map.Entry<String, String> param : params.entrySet()) {
            soapObject.addProperty(param.getKey(),param.getValue());
        }

        WebServiceUtils.webServiceCall(serverUrl,soapAction,soapObject,mThreadPool,
                new DialogWebServiceCallback(mView.getActivity(),"") {
                    @Override
                    public void onSuccess(SoapObject result) {
                        // The base callback runs before the view is notified.
                        super.onSuccess(result);
                        // A null result produces no call to the view, so the view hears nothing
                        // for that request.
                        if(result!=null){
                            Log.i(TAG, "onSuccess: ");
                            // Only property 0 is read. URLDecoder turns any '+' in the reply into
                            // a space.
                            String xmlStr = result.getProperty(0).toString();
                            String decodeStr = null;
                            try {
                                // If this throws UnsupportedEncodingException, decodeStr stays
                                // null and null is passed to the view.
                                decodeStr = URLDecoder.decode(xmlStr, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.i(TAG, "onSuccess: "+decodeStr);
                            mView.nmObdWebServiceResult(decodeStr);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        Log.i(TAG, "onError: e:"+e.getMessage());
                    }
                });
    }

    /**
     * Produces "<root><head>…</head><body>" + dataXml + "</body></root>". Head keys are used as
     * tag names unescaped, and head values are escaped. For example, organ "A&B" gives
     * "<organ>A&amp;B</organ>".
     */
    private String writeMapDataToXml(Map<String,String> head,String dataXml){
        StringBuffer sb = new StringBuffer();
        sb.append("<root>");
        sb.append("<head>");
        for (Map.Entry<String, String> entry : head.entrySet()) {
            sb.append("<"+entry.getKey()+">");
            sb.append(escapeXmlValue(entry.getValue()));
            sb.append("</"+entry.getKey()+">");
        }
        sb.append("</head>");
        sb.append("<body>");
        sb.append(dataXml);
        sb.append("</body>");
        sb.append("</root>");
        return sb.toString();
    }

    /**
     * Same head handling as writeMapDataToXml, but the second block is built from the vehisparas
     * map, with each value escaped. An empty map yields an empty vehispara element.
     */
    private String queryMapDataToXml(Map<String,String> head,Map<String,String> vehisparas){
        StringBuffer sb = new StringBuffer();
        sb.append("<root>");
        sb.append("<head>");
        for (Map.Entry<String, String> entry : head.entrySet()) {
            sb.append("<"+entry.getKey()+">");
            sb.append(escapeXmlValue(entry.getValue()));
            sb.append("</"+entry.getKey()+">");
        }
        sb.append("</head>");
        sb.append("<vehispara>");
        for (Map.Entry<String, String> entry : vehisparas.entrySet()) {
            sb.append("<"+entry.getKey()+">");
            sb.append(escapeXmlValue(entry.getValue()));
            sb.append("</"+entry.getKey()+">");
        }
        sb.append("</vehispara>");
        sb.append("</root>");
        return sb.toString();
    }

    /**
     * Returns null for null, which StringBuffer.append then writes as "null". The value is
     * URL-decoded before escaping, so "A%26B" becomes "A&amp;B" and "%2B" becomes "&#43;". A
     * literal '+' in the input stays a '+'. '%' and '+' are escaped so the
     * later whole-document decode cannot alter them, e.g. "10%" becomes "10&#37;".
     */
    private String escapeXmlValue(String value){
        if (value == null) return null;
        String decoded = value;
        try {
            // Replacing '+' with "%2B" first keeps a literal '+' from being decoded into a space.
            decoded = URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // Not a valid URL-encoded value; escape it as given.
            decoded = value;
        }
        // The length is only an initial capacity. Escapes make the output longer, and the builder
        // grows as needed.
        StringBuilder out = new StringBuilder(decoded.length());
        for (int i = 0; i < decoded.length(); i++) {
            char c = decoded.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                case '%': out.append("&#37;"); break;
                case '+': out.append("&#43;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

}
