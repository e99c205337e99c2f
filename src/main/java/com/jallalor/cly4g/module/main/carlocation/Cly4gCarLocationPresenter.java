/*
 * Builds the location module for its view and turns the module's callback into a single view call,
 * getCarLocation(success, message, data).
 */
package com.jallalor.cly4g.module.main.carlocation;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.RspCly4gCarLocation;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class Cly4gCarLocationPresenter extends BasePresenter<ICly4gCarLocationView, Cly4gCarLocationModule>
{
	public Cly4gCarLocationPresenter(ICly4gCarLocationView view, PublishSubject<ActivityLifeCycleEvent> subject)
	{
		super(view, subject);
	}

	@Override
	public Cly4gCarLocationModule createModel(PublishSubject<ActivityLifeCycleEvent> subject)
	{
		return new Cly4gCarLocationModule(subject);
	}

	public void getCarLocation(WeakHashMap<String, Object> map, LifecycleOwner owner)
	{
		mModel.getCarLocation(map, owner, new ModelCallBack<RspCly4gCarLocation>() {
			@Override
			public void onSuccess(RspCly4gCarLocation rspCly4gCarLocation) {
				// All view updates are skipped once mView is null.
				if (mView != null) {
					// Success needs a non-null response whose isSuccess is true; a response that
					// fails still passes its message and data, so data may be non-null while
					// success is false.
					if (rspCly4gCarLocation != null && rspCly4gCarLocation.isSuccess())
					{
						mView.getCarLocation(true, rspCly4gCarLocation.getMessage(), rspCly4gCarLocation.getData());
					}
					else
					{
						if (rspCly4gCarLocation != null)
						{
							mView.getCarLocation(false, rspCly4gCarLocation.getMessage(), rspCly4gCarLocation.getData());
						}
						else
						{
							// A null response yields a fixed message with null data.
							mView.getCarLocation(false, "服务器无数据", null);
						}
					}
				}
			}

			@Override
			public void onErrors(String s, String s1)
			{
				if (mView != null)
				{
					// Only the message from onErrors reaches the view; the code is dropped.
					mView.getCarLocation(false, s1, null);
				}
			}
		});
	}
}
