/*
 * Adapts the SDK's Callback to an RxJava 1 Subscriber, forwarding an error as onError and a single
 * result as onNext followed at once by onCompleted; onStart and onComplete do nothing.
 */
package com.jallalor.cly4g.http;

import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly4g.bean.BaseRsp;

import rx.Subscriber;

public class ProxyRxCallback4G<T extends BaseRsp> extends Callback<T> {

	Subscriber<? super T> mSubscriber;

	public ProxyRxCallback4G(Subscriber<? super T> subscriber) {
		this.mSubscriber = subscriber;
	}

	@Override
	public void onStart() {
		// nothing to do
	}

	@Override
	public void onErro(Throwable t) {
		if (mSubscriber != null) {
			mSubscriber.onError(t);
		}
	}

	@Override
	public void onNext(T t) {
		if (mSubscriber != null) {
			mSubscriber.onNext(t);
			mSubscriber.onCompleted();
		}
	}

	@Override
	public void onComplete() {
	}
}
