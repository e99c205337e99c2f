/*
 * Posts the car-location request as a form built from the caller's map and reports either the
 * parsed RspCly4gCarLocation or a fixed error to a ModelCallBack.
 */
package com.jallalor.cly4g.module.main.carlocation;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.RspCly4gCarLocation;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class Cly4gCarLocationModule extends BaseModel
{
	public Cly4gCarLocationModule(PublishSubject<ActivityLifeCycleEvent> subject)
	{
		super(subject);
	}

	public void getCarLocation(WeakHashMap<String, Object> map, LifecycleOwner owner, final ModelCallBack<RspCly4gCarLocation> callback)
	{
		// asOnMain delivers results on the main thread and ends the request with the owner's
		// lifecycle, so callbacks do not reach a destroyed screen.
		RxHttp.postForm("http://api.example/v1")
				.add(map)
				.asObject(RspCly4gCarLocation.class)
				.as(RxLife.asOnMain(owner))
				.subscribe(rspCly4gCarLocation ->
				{

							if (callback != null)
							{
								callback.onSuccess(rspCly4gCarLocation);
							}
						}
						, throwable ->
				{
					if (callback != null)
					{
						// Every failure maps to code -9999 and one fixed message; the throwable
						// itself is discarded.
						callback.onErrors("-9999", "无法连接服务器，请检查网络");
					}
				}
				);
	}
}
