/*
 * Validates login input from the view, sends the login request and, on success, saves the account,
 * token and school. veDuLogin reads account, password, user type and school from the view and
 * stops with a toast at the first failed check; otherwise it issues a GET. The callback stores the
 * results through loginSuccess before telling the view. The password is kept in a field between
 * request and reply so loginSuccess can save it.
 */
package com.jallalor.mds.sdk.vedu.login.presenter;

import com.jallalor.mds.sdk.common.Config;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vedu.login.bean.LoginDataBean;
import com.jallalor.mds.sdk.vedu.login.bean.SchoolBean;
import com.jallalor.mds.sdk.vedu.login.bean.VeDuLoginBean;
import com.jallalor.mds.sdk.vedu.login.view.IVeDuLoginView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：校校登录
 */

public class VeDuLoginPresenter extends BasePresenter {

    private IVeDuLoginView mIVeDuLoginView;
    private SchoolBean mSchoolBean = null;
    private static final String METHOD = "zhijiao.user.login";
    private SharedFileUtils mSharedFileUtils;
    /**
     * Password from the most recent veDuLogin call, read back by loginSuccess when the reply
     * arrives.
     */
    private String credentials;

    public VeDuLoginPresenter(IVeDuLoginView iVeDuLoginView) {
        mIVeDuLoginView = iVeDuLoginView;
        mSharedFileUtils = iVeDuLoginView.getSharedFileUtils();
        mContext = mIVeDuLoginView.getActivity();
    }

    /**
     * 校讯通登录
     * @param strUrl
     */
    public void veDuLogin(String strUrl) {
        String strPrincipal = mIVeDuLoginView.getPrincipal();
        credentials = mIVeDuLoginView.getCredentials();
        String userType = mIVeDuLoginView.getUserType();
        mSchoolBean = mIVeDuLoginView.getSchool();
        // Checks run in order school, account, password; the first one that fails shows its toast
        // and returns without sending a request.
        if (mSchoolBean == null || TextUtils.isEmpty(mSchoolBean.getName())) {
            ToastUtils.show(mContext, "请选择学校！", Toast.LENGTH_SHORT);
            return;
        }
        // Only a minimum length is enforced here: a 3-character account is rejected, and a
        // 4-character one passes.
        if (TextUtils.isEmpty(strPrincipal) || strPrincipal.length() < 4) {
            ToastUtils.show(mContext, "帐号由4-16位字母、数字或下划线组成", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(credentials) || credentials.length() < 6) {
            ToastUtils.show(mContext, "密码由6-16位字母、数字或下划线组成", Toast.LENGTH_SHORT);
            return;
        }
        Map<String,Object> map = new HashMap<>(2);
        map.put("method",METHOD);
        map.put("principal",strPrincipal);
        map.put("credentials",credentials);
        // The login type is fixed; schoolId comes from the school that was checked above to be
        // non-null with a non-empty name.
        map.put("loginType","2");
        map.put("userType",userType);
        map.put("schoolId",mSchoolBean.getId());
        mOkHttpRequest.get(strUrl,map,new DialogOkhttpCallback<VeDuLoginBean>(mIVeDuLoginView.getActivity(),mIVeDuLoginView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, VeDuLoginBean veDuLoginBean) {
                String result = veDuLoginBean.getResult();
                // Saving runs before the view is notified, so the token and user are already
                // stored when the view's loginSuccess runs.
                if (result.equals("10000")) {
                    //登录成功
                    VeDuLoginPresenter.this.loginSuccess(veDuLoginBean);
                    mIVeDuLoginView.loginSuccess(veDuLoginBean.getResult());
                } else {
                    ToastUtils.show(mContext, veDuLoginBean.getMessage(), Toast.LENGTH_SHORT);
                    mIVeDuLoginView.loginFailure(result);
                }
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                // After the base token-error handling, the view is asked to start a fresh login.
                mIVeDuLoginView.loginAgain();
            }
        });
    }

    /**
     * Stores the login outcome. Credentials are saved per role: user type 20 goes to the teacher
     * fields, 30 to the student fields, and any other type saves no credentials. The type is
     * turned into a string by concatenating it with "", so the comparison works whatever type
     * getUserType returns.
     */
    private void loginSuccess(VeDuLoginBean veDuLoginBean) {
        LoginDataBean data = veDuLoginBean.getData();
        if ("20".equals("" + data.getUserType())) {
            mSharedFileUtils.setTeacherLoginUserName(data.getUsername());
            mSharedFileUtils.setTeacherLoginPassword(credentials);
        } else if ("30".equals("" + data.getUserType())) {
            mSharedFileUtils.setStudentLoginUserName(data.getUsername());
            mSharedFileUtils.setStudentLoginPassword(credentials);
        }
        mSharedFileUtils.saveSchoolBean(GsonUtils.toJsonStr(mSchoolBean));
        // The token is token_type and access_token joined with no separator, so "Bearer" and "abc"
        // give "Bearerabc". The same value is also put in the static Config.VE_DU_TOKEN for
        // in-memory use.
        mSharedFileUtils.saveToken(data.getToken_type() + data.getAccess_token());
        Config.VE_DU_TOKEN = data.getToken_type() + data.getAccess_token();
        mSharedFileUtils.saveLoginUser(GsonUtils.toJsonStr(data));
        mSharedFileUtils.saveUserType(data.getUserType() + "");
    }


}
