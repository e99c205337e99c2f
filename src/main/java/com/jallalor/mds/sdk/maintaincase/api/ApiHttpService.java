/*
 * Builds one Retrofit service over an OkHttpClient that carries ServerAddress's interceptor, and
 * exposes its calls as RxJava2 Observables. Every call is a form-encoded POST to service under
 * CLIENT_SERVER_BASE plus /mds/v2/. Only getCaseDetail gets a typed CaseDetailResponseModel. The
 * three other public methods share the same post endpoint and return BaseHttpRespond, so only the
 * params map tells them apart.
 */
package com.jallalor.mds.sdk.maintaincase.api;

import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.maintaincase.model.response.CaseDetailResponseModel;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The repair-case requests: method-named form posts to the client server's service address.
 */
public class ApiHttpService {
    private static ApiHttpService sInstance;
    private final Api mApi;

    /**
     * Both methods hit the same path. The split only fixes which type Gson parses the response
     * into.
     */
    interface Api {
        @FormUrlEncoded
        @POST("service")
        Observable<CaseDetailResponseModel> getCaseDetail(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("service")
        Observable<BaseHttpRespond> post(@FieldMap Map<String, Object> params);
    }

    private ApiHttpService() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor()).build();
        // The base URL ends in a slash so that the relative path service is appended under
        // /mds/v2/ instead of replacing its last segment.
        mApi = new Retrofit.Builder().baseUrl(Config.CLIENT_SERVER_BASE + "/mds/v2/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Api.class);
    }

    /**
     * Synchronized lazy init: the client and the Retrofit instance are built once per process, on
     * first use.
     */
    public static synchronized ApiHttpService getInstance() {
        if (sInstance == null) {
            sInstance = new ApiHttpService();
        }
        return sInstance;
    }

    /**
     * Returns a cold Observable: the request is only sent when something subscribes.
     */
    public Observable<CaseDetailResponseModel> getCaseDetail(Map<String, Object> params) {
        return mApi.getCaseDetail(params);
    }

    /**
     * postPicTextRelease, setAttentionUser and setCollectionId behave identically here. The
     * caller's map must carry the operation.
     */
    public Observable<BaseHttpRespond> postPicTextRelease(Map<String, Object> params) {
        return mApi.post(params);
    }

    public Observable<BaseHttpRespond> setAttentionUser(Map<String, Object> params) {
        return mApi.post(params);
    }

    public Observable<BaseHttpRespond> setCollectionId(Map<String, Object> params) {
        return mApi.post(params);
    }
}
