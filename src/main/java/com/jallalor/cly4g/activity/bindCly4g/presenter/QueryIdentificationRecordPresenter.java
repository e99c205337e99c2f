/*
 * Fetches identification records as raw JSON, parses them into IdentificationRecordBean and
 * reports either the data or an error text to QueryIdentificationRecordView. Separately, it
 * installs a callback on the DataTransfer4GPlugin singleton that turns the plugin's code strings
 * into readable messages for the same view.
 */
package com.jallalor.cly4g.activity.bindCly4g.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.activity.bindCly4g.model.QueryIdentificationRecordModel;
import com.jallalor.cly4g.activity.bindCly4g.view.QueryIdentificationRecordView;
import com.jallalor.cly4g.bean.IdentificationRecordBean;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class QueryIdentificationRecordPresenter extends BasePresenter<QueryIdentificationRecordView, QueryIdentificationRecordModel> {
    public QueryIdentificationRecordPresenter(QueryIdentificationRecordView iView, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(iView, subject);
    }

    @Override
    public QueryIdentificationRecordModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new QueryIdentificationRecordModel(subject);
    }

    /**
     * lifecycleOwner is handed to the model, which binds the request to it, so results arrive on
     * the main thread where the view can be updated.
     */
    public void queryIdentificationRecord(WeakHashMap<String, Object> bodyMap, LifecycleOwner lifecycleOwner) {
        mModel.queryIdentificationRecord(bodyMap, lifecycleOwner, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // There are three outcomes. A blank string gives the fixed no-data message. A
                // parsed bean with data goes to the success method. A bean without data reports
                // the server's message instead. If GsonUtils returns null, the view gets the same
                // no-data message as for an empty body.
                if (!TextUtils.isEmpty(response)) {
                    IdentificationRecordBean bean = GsonUtils.fromJson(response, IdentificationRecordBean.class);
                    if (bean != null && bean.getData() != null) {
                        mView.queryIdentificationRecordSuccess(bean.getData());
                    } else if (bean != null) {
                        mView.queryIdentificationRecordErrors(bean.getMessage());
                    } else {
                        mView.queryIdentificationRecordErrors("无数据响应");
                    }
                } else {
                    mView.queryIdentificationRecordErrors("无数据响应");
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // Only msg is passed on, so a model failure's code, such as "-9999", is not shown.
                mView.queryIdentificationRecordErrors(msg);
            }
        });
    }

    /**
     * The callback runs whenever the plugin invokes it, not only during a record query. Only the
     * codes listed in the switch reach DataTranferError; for example, "502" produces the
     * terminal-timeout message.
     */
    public void addTransferPluginCallback() {
        // Maps the plugin's error codes to user-facing messages
        DataTransfer4GPlugin.getInstance().setCallback((code, msg) -> {
            if (!com.jallalor.common.utils.TextUtils.isEmpty(code)) {
                // Codes are matched as exact strings, so "0502" would not match case "502".
                switch (code) {
                    case "501":
                        mView.DataTranferError("诊断程序异常错误");
                        break;
                    case "502":
                        mView.DataTranferError("终端超时未回复");
                        break;
                    case "772":
                        mView.DataTranferError("服务器通信超时（链路测试正常）");
                        break;
                    case "11003":
                        mView.DataTranferError("连接蓝牙失败");
                        break;
                    case "11004":
                        mView.DataTranferError("蓝牙已断开");
                        break;
                    case "11005":
                        mView.DataTranferError("请正确填写蓝牙地址");
                        break;
                    case "11006":
                        mView.DataTranferError("服务端连接IP或端口错误，请稍后重试");
                        break;
                    // Codes 11008 and 11009 fall through to the same server-disconnected message.
                    case "11008":
                    case "11009":
                        mView.DataTranferError("服务端连接断开，请稍后重试");
                        break;
                    case "11010":
                        mView.DataTranferError("检测失败，正在断开蓝牙");
                        break;
                    case "11012":
                        mView.DataTranferError("身份鉴权未通过");
                        break;
                    case "11013":
                        mView.DataTranferError("车辆信息无效");
                        break;
                    case "21000":
                        mView.DataTranferError("网络服务连接失败，请稍后重试");
                        break;
                    case "31000":
                        mView.DataTranferError("蓝牙已断开，请检查设备或手机蓝牙");
                        break;
                    // Any unlisted code is dropped without notifying the view, along with the msg
                    // the plugin supplied with it.
                    default:
                        break;
                }
            }
        });
    }
}
