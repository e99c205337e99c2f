/*
 * Runs ksoap2 SOAP requests on a background executor and reports each outcome through a
 * DialogWebServiceCallback. Both entry points follow the same order: build the transport and
 * envelope, call onStart on the calling thread, and submit the blocking transport call. The pool
 * thread then sends a Message whose arg1 is SUCCESS_FLAG or ERROR_FLAG and whose obj is the
 * SoapObject or Exception, and a Handler calls onSuccess or onError from it. webServiceCall sends
 * a caller-built SoapObject as SOAP 1.1 and delivers on the main looper. call builds the request
 * from a namespace, method and string map, sends SOAP 1.2 and delivers on the caller's looper.
 */
package com.jallalor.mds.sdk.obdproject.webservice;

import com.jallalor.common.configurations.ServerAddress;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Des:webService请求，仅支持.NET
 * 该类所有请求若不传线程池或线程池已关闭，会自动新建一个线程池执行请求。
 */
public class WebServiceUtils {
    private static final String TAG = WebServiceUtils.class.getSimpleName();

    /**
     * These values travel in Message.arg1, and the handlers test arg1 against SUCCESS_FLAG; the
     * what field is SUCCESS_FLAG for both outcomes, so it carries no outcome.
     */
    public static final int ERROR_FLAG = 1;
    public static final int SUCCESS_FLAG = 0;
    /**
     * Static and shared by every call() request; pool threads write it.
     */
    public static int LAST_FLAG = 0;
    /**
     * Read only by call() for envelope.dotNet; webServiceCall() always sets dotNet to true
     * whatever this flag holds.
     */
    public static boolean isDotNet = true;

    /**
     * Thread count of the fixed pool that is created when the caller passes no executor or a
     * shut-down one.
     */
    private static int threadSize = 5;
    /**
     * call() stores each caught failure here as well as in its local, so this holds the most
     * recent failure across all requests.
     */
    private static Exception exception;

    public static void webServiceCall(final String url, final String actionName, final SoapObject soapObject, ExecutorService executorService, final DialogWebServiceCallback webServiceCallback) {
        //创建HttpTransportSE对象，传递WebService服务器地址
        final HttpTransportSE transportSE = new HttpTransportSE(ServerAddress.url(url));

        // With debug on, the ksoap2 transport keeps the raw request and response text on the
        // transport object.
        transportSE.debug = true;
        //创建SoapSerializationEnvelope对象，同时指定soap版本号
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        //设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;

        //将SoapObject对象指定为SoapSerializationEnvelope对象的传出SoapObject
        envelope.bodyOut = soapObject;
        envelope.setOutputSoapObject(soapObject);

        //创建handler对象，并实现handleMessage方法，用于接收线程消息
        final Handler responseHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                //判断是否有错
                super.handleMessage(msg);
                if (msg.arg1 == WebServiceUtils.SUCCESS_FLAG) {
                    //得到返回对象
                    webServiceCallback.onSuccess((SoapObject) msg.obj);
                } else {
                    webServiceCallback.onError((Exception) msg.obj);
                }
            }
        };

        //回调开始前操作
        webServiceCallback.onStart();

        // A null or shut-down executor is replaced by a new pool of threadSize threads that serves
        // only this request.
        ExecutorService service = (executorService == null||executorService.isShutdown()) ? Executors.newFixedThreadPool(threadSize) : executorService;
        //创建线程对象
        service.submit(new Runnable() {
            @Override
            public void run() {
                //创建消息对象
                Message msg;
                //数据对象，返回消息时用于存携带数据
                SoapObject data =null;

                try {
                    //调用WS
                    //开始调用远程方法
                    transportSE.call(actionName, envelope);
                    // When the response is null, data stays null and onSuccess receives null; a
                    // SoapFault thrown by getResponse() lands in the catch and reaches onError.
                    if (envelope.getResponse() != null) {
                        //获取远程调用的返回值，本例中返回WebService中取到的SoapObject对象，通过这个对象可以得
                        //到WebService中相应方法返回的数据
                        data = (SoapObject) envelope.bodyIn;
                    }
                    msg = responseHandler.obtainMessage(SUCCESS_FLAG, SUCCESS_FLAG, 0, data);
                } catch (Exception e) {
                    e.printStackTrace();

                    // Catching Exception also turns a ClassCastException from a bodyIn that is not
                    // a SoapObject into an onError call.
                    msg = responseHandler.obtainMessage(SUCCESS_FLAG, ERROR_FLAG, 0, e);
                }

                //发送消息
                responseHandler.sendMessage(msg);
            }
        });
        // shutdown() only stops the temporary pool from accepting more work; the task already
        // submitted still runs, and the pool's threads end after it. A pool the caller passed in
        // stays open.
        if (service != executorService) {
            service.shutdown();
        }
    }

    /**
     * @param url         请求的地址
     * @param nameSpace   请求的命名空间
     * @param method      请求的方法名
     * @param mapArgument 参数集合
     */
    public static void call(final String url, final String nameSpace, final String method, SimpleArrayMap<String, String> mapArgument, ExecutorService executorService, final DialogWebServiceCallback responseCallBack) {

        //创建HttpTransportSE对象，传递WebService服务器地址
        final HttpTransportSE transportSE = new HttpTransportSE(ServerAddress.url(url));

        // Unlike webServiceCall(), this builds the SOAP action by joining nameSpace and method
        // with no separator. For example, nameSpace "ns/" and method "Login" give "ns/Login", so
        // any separator must already end nameSpace.
        transportSE.debug = true;
        //创建SoapObject对象
        SoapObject soapObject = new SoapObject(nameSpace, method);
        //添加参数
        if (mapArgument != null) {
            // Entries are added in the map's index order; a null map sends the method with no
            // properties.
            for (int i = 0; i < mapArgument.size(); i++) {
                String key = mapArgument.keyAt(i);
                soapObject.addProperty(key, mapArgument.get(key));
            }
        }

        //创建SoapSerializationEnvelope对象，同时指定soap版本号
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // ksoap2 replaces bodyIn with the parsed response during transportSE.call(), so the later
        // read of bodyIn gets the reply rather than this request.
        envelope.bodyIn = soapObject;
        //设置是否调用的是.Net开发的WebService
        envelope.dotNet = isDotNet;

        //将SoapObject对象指定为SoapSerializationEnvelope对象的传出SoapObject
        envelope.setOutputSoapObject(soapObject);
        //创建handler对象，并实现handleMessage方法，用于接收线程消息
        final Handler responseHandler = new Handler() {
            //处理接收到的消息
            @Override
            public void handleMessage(Message msg) {
                //判断是否有错
                super.handleMessage(msg);
                // This handler uses the no-argument constructor, so it delivers on the Looper of
                // the thread that called call(). That thread must have a Looper, or the Handler
                // constructor throws.
                if (msg.arg1 == SUCCESS_FLAG) {
                    //得到返回对象
                    responseCallBack.onSuccess((SoapObject) msg.obj);
                } else {
                    responseCallBack.onError((Exception) msg.obj);
                }
            }
        };

        //回调开始前操作
        responseCallBack.onStart();
        // Same pool rule as webServiceCall(): a null or shut-down executor is replaced by a
        // temporary pool of threadSize threads.
        ExecutorService service = (executorService == null||executorService.isShutdown()) ? Executors.newFixedThreadPool(threadSize) : executorService;
        //创建线程对象
        service.submit(new Runnable() {
            @Override
            public void run() {
                //数据对象，返回消息时用于存携带数据
                SoapObject data = null;
                // Stays null on success; a non-null value makes the finally block send the
                // ERROR_FLAG message.
                Exception error = null;
                // LAST_FLAG is reset to SUCCESS_FLAG as each request starts, so a later request
                // can clear a failure recorded by an earlier one.
                try {
                    //调用异常信息
                    LAST_FLAG=SUCCESS_FLAG;

                    //调用WS
                    //开始调用远程方法
                    transportSE.call(nameSpace + method, envelope);

                    Log.i(TAG, "run: 命名空间：" + nameSpace + "，方法名:" + method);
                    if (envelope.getResponse() != null) {
                        //获取远程调用的返回值，本例中返回WebService中取到的SoapObject对象，通过这个对象可以得
                        //到WebService中相应方法返回的数据
                        data = (SoapObject) envelope.bodyIn;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // IOException, XmlPullParserException and runtime exceptions mark the request
                    // as failed and reach onError.
                    LAST_FLAG=ERROR_FLAG;
                    exception=error=e;
                } catch (XmlPullParserException | RuntimeException e) {
                    e.printStackTrace();
                    LAST_FLAG=ERROR_FLAG;
                    exception=error=e;
                } finally {
                    //发送消息
                    if (error==null){
                        // The outcome is read from locals of this request, not from the static
                        // LAST_FLAG and exception.
                        responseHandler.sendMessage(responseHandler.obtainMessage(SUCCESS_FLAG, SUCCESS_FLAG, 0, data));
                    }else{
                        // Sent with arg1 = ERROR_FLAG and the caught exception as obj, so the
                        // handler calls onError.
                        responseHandler.sendMessage(responseHandler.obtainMessage(SUCCESS_FLAG, ERROR_FLAG, 0, error));
                    }
                }
            }
        });
        // Only a pool created inside this call is shut down; a caller's pool is left running.
        if (service != executorService) {
            service.shutdown();
        }
    }
}
