/*
 * Drives the case detail screen. getCaseDetail sends mRequestModel's parameters and forwards the
 * post details to the view only when the result code is "10000". A transport failure calls onError
 * on the view. Collection and attention toggles need two steps in order: getCollectionRequest or
 * getAttentionRequest creates the request or switches its method, then addCollection or
 * addAttentionUser sets the target id and sends it. Both toggles ignore their responses and
 * errors, so the view gets no feedback from them. Every call is registered through addSubscription
 * from the base presenter.
 */
package com.jallalor.mds.sdk.maintaincase.presenter;

import com.jallalor.mds.sdk.maintaincase.api.ApiHttpService;
import com.jallalor.mds.sdk.maintaincase.base.MaintainCaseBasePresenter;
import com.jallalor.mds.sdk.maintaincase.model.CommentData;
import com.jallalor.mds.sdk.maintaincase.model.request.CaseAttentionRequest;
import com.jallalor.mds.sdk.maintaincase.model.request.CaseCollectionRequest;
import com.jallalor.mds.sdk.maintaincase.model.request.CaseDetailRequestModel;
import com.jallalor.mds.sdk.maintaincase.model.response.CaseDetailResponseModel;
import com.jallalor.mds.sdk.maintaincase.view.ICaseDetailView;
import com.jallalor.mds.sdk.utils.LogMds;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailBasePresenter extends MaintainCaseBasePresenter<ICaseDetailView> {
    private String TAG = getClass().getSimpleName();

    private CaseDetailRequestModel mRequestModel = new CaseDetailRequestModel();
    private CaseCollectionRequest mCollectionRequest;
    private CaseAttentionRequest mAttentionRequest;

    private List<CommentData> mCommentList = new ArrayList<>();

    public CaseDetailBasePresenter(ICaseDetailView iView) {
        super(iView);
    }

    public void getCaseDetail() {
        addSubscription(ApiHttpService.getInstance().getCaseDetail(mRequestModel.toParam()), new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                CaseDetailResponseModel model = (CaseDetailResponseModel) o;
                // A null model or any other result code is dropped without a callback: the view
                // gets neither the success callback nor onError.
                if (model == null || !("10000".equals(model.getResult()))) {
                    return;
                }
                mView.onGetNewsDetailSuccess(model.getPostsDetails());
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public CaseDetailRequestModel getRequestModel() {
        return mRequestModel;
    }

    /**
     * Replaces the model whose parameters the next getCaseDetail call sends. Callers can also fill
     * in the instance returned by getRequestModel.
     */
    public void setRequestModel(CaseDetailRequestModel mRequestModel) {
        this.mRequestModel = mRequestModel;
    }

    public List<CommentData> getCommentList() {
        return mCommentList;
    }

    /**
     * Creates the collection request the first time it is called and sets its method on every call.
     * addCollection returns early until this has been called.
     */
    public CaseCollectionRequest getCollectionRequest(boolean isCollected) {
        String method = isCollected ? "ims.repair.collection.add" : "ims.repair.collection.cancel";
        if (mCollectionRequest == null) {
            mCollectionRequest = new CaseCollectionRequest(method);
        }
        mCollectionRequest.setMethod(method);
        return mCollectionRequest;
    }


    /**
     * Creates the attention request the first time it is called and sets its method on every call.
     * addAttentionUser returns early until this has been called.
     */
    public CaseAttentionRequest getAttentionRequest(boolean isAttention) {
        String method = isAttention ? "ims.repair.attention.add" : "ims.repair.attention.unsubscribe";
        if (mAttentionRequest == null) {
            mAttentionRequest = new CaseAttentionRequest(method);
        }
        mAttentionRequest.setMethod(method);
        return mAttentionRequest;
    }

    /**
     * The request object is reused across calls, so the method is whichever one the last
     * getAttentionRequest chose. For example, getAttentionRequest(false) followed by
     * addAttentionUser(7) sends "ims.repair.attention.unsubscribe" with userId "7".
     */
    public void addAttentionUser(int userId) {
        if (mAttentionRequest == null) {
            LogMds.i(TAG, "please call getAttentionRequest() first");
            return;
        }
        mAttentionRequest.setUserId("" + userId);
        addSubscription(ApiHttpService.getInstance().setAttentionUser(mAttentionRequest.toParam()), new DisposableObserver() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Works like addAttentionUser. getCollectionRequest(true) followed by addCollection(42) sends
     * "ims.repair.collection.add" with id "42", and the int goes out as a string.
     */
    public void addCollection(int id) {
        if (mCollectionRequest == null) {
            LogMds.i(TAG, "please call getCollectionRequest() first");
            return;
        }
        mCollectionRequest.setId("" + id);
        addSubscription(ApiHttpService.getInstance().setCollectionId(mCollectionRequest.toParam()), new DisposableObserver() {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
