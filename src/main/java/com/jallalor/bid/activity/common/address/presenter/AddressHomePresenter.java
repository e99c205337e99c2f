/*
 * Fetches the address list through AddressModule and reports each outcome to the view. An empty
 * result goes to getAddressListWithEmptyResult. A filled list or a failure goes to
 * getAddressListResult with a success flag.
 */
package com.jallalor.bid.activity.common.address.presenter;

import com.jallalor.bid.activity.common.address.model.AddressModule;
import com.jallalor.bid.activity.common.address.view.AddressHomeView;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The user's addresses (ims.bid.address.list); none (an empty list or answer 24001) is reported as empty.
 */
public class AddressHomePresenter extends BasePresenter<AddressHomeView, AddressModule> {
    public AddressHomePresenter(AddressHomeView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public AddressModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new AddressModule(lifecycleSubject);
    }

    /**
     * The map is passed unchanged to the model as the request parameters.
     */
    public void getAddressList(WeakHashMap<String, Object> map) {
        mModel.getAddressList(map, new ModelCallBack<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> response) {
                // Once the view has been released, the answer is dropped.
                if (mView == null) return;
                // A null answer counts as no addresses, the same as an empty list.
                if (response == null || response.isEmpty()) {
                    mView.getAddressListWithEmptyResult();
                } else {
                    mView.getAddressListResult(true, "", response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                if ("24001".equals(code)) { // the server's "no data": the user has no address yet
                    mView.getAddressListWithEmptyResult();
                    return;
                }
                // Any other failure hands the server message over, with a null list.
                mView.getAddressListResult(false, msg, null);
            }
        });
    }
}
