/*
 * Loads car condition, monthly or yearly trip statistics and oil-price data through IModel, shows
 * the results on the view and caches successful condition and statistics responses in DataDb under
 * keys derived from TAG. getCache replays those cached values so the screen can fill before the
 * network calls return. Each request is bound to the presenter's lifecycle, passed through
 * RxUtils.transformer1 and handled by an HttpSubscriber whose base callbacks run before the view
 * is updated.
 */
package com.jallalor.cly4g.module.main.routemanager.carcondition;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.cly.OilPriceBean;
import com.jallalor.cly.sdk.bean.cly.OilPriceCityBean;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.BaseRsp;
import com.jallalor.cly4g.bean.RspCly4gCarCondition;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.cly4g.bean.TravelCycleStatistics;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class Cly4gCarConditionPresenter extends AbsPresenter<ICly4gCarconditionContract.IView, IModel> implements ICly4gCarconditionContract.IPresenter
{
	public Cly4gCarConditionPresenter(IModel iModel)
	{
		super(iModel);
	}

	@Override
	public void getCache()
	{
		// Cache keys are TAG for condition, TAG plus Record_MONTH or Record_YEAR for statistics
		// and TAG plus OilPrice for oil price, each read with null passed as the fallback.
		RspCly4gCarCondition rspCly4gCarCondition = getIModel().readValue(DataDb.getInstance(), TAG, RspCly4gCarCondition.class, null);
		TravelCycleStatistics statistics= getIModel().readValue(DataDb.getInstance(),TAG+"Record_MONTH",TravelCycleStatistics.class,null);
		// Monthly statistics win; the yearly entry is read only when no monthly one is cached, so
		// an old monthly entry hides a newer yearly one.
		if (statistics == null) {
			statistics = getIModel().readValue(DataDb.getInstance(), TAG+"Record_YEAR", TravelCycleStatistics.class, null);
		}
		OilPriceBean oilPriceBean = getIModel().readValue(DataDb.getInstance(), TAG+"OilPrice", OilPriceBean.class, null);

		// Each cached value goes to the view independently, and each call is skipped if the view
		// is detached.
		if (rspCly4gCarCondition != null && rspCly4gCarCondition.getData() != null && getIView() != null)
		{
			getIView().updateCondition(rspCly4gCarCondition.getData());
		}
		if (statistics!=null&&getIView()!=null){
			getIView().updateRouteRecord4G(statistics);
		}

		if (oilPriceBean != null && getIView() != null) {
			getIView().getOilPriceResult(true, oilPriceBean.getMessage(), oilPriceBean);
		}

	}

	@Override
	public void getCarCondition(String bindCode,String vin,LifecycleOwner owner)
	{
		// Lifecycle binding is composed before RxUtils.transformer1, and every override below
		// calls super first so HttpSubscriber's own handling runs before the view is touched.
		getIModel().getCly4gCarCondition(bindCode,vin,owner)
				.compose(this.bindToLifecycle())
				.compose(RxUtils.transformer1())
				.subscribe(new HttpSubscriber<RspCly4gCarCondition>(getIView(), "")
				{
					@Override
					public void onNext(RspCly4gCarCondition rspCly4gCarCondition)
					{
						super.onNext(rspCly4gCarCondition);
						if (rspCly4gCarCondition != null && rspCly4gCarCondition.isSuccess() && rspCly4gCarCondition.getData() != null)
						{
							// The response is cached only when it succeeded with data, so a failed
							// response is never stored here.
							getIModel().saveValue(DataDb.getInstance(), TAG, rspCly4gCarCondition);
							getIView().updateCondition(rspCly4gCarCondition.getData());
						}else {
							// A failed response reports refreshFinish(1); a thrown error does the
							// same from onError.
							getIView().refreshFinish(1);
						}
					}

					@Override
					public void onCompleted()
					{
						super.onCompleted();
						// Signals refreshFinish(0) when the stream completes.
						getIView().refreshFinish(0);
					}

					@Override
					public void onError(Throwable e)
					{
						super.onError(e);
						getIView().refreshFinish(1);
					}
				});
	}

	@Override
	public void getCarConditionRecordMonth4G(String bindCode,String vin,LifecycleOwner owner)
	{
		getIModel().getCarConditionRecordMonth4G(bindCode,vin,owner)
				.compose(this.bindToLifecycle())
				.compose(RxUtils.transformer1())
				.subscribe(new HttpSubscriber<RspTravelCycleStatistics>(getIView(),"")
				{
					@Override
					public void onNext(RspTravelCycleStatistics result)
					{
						super.onNext(result);
						// On success the view updates before the data is saved under Record_MONTH;
						// failure or missing data shows the nothing string, while a thrown error
						// shows get_nothing instead.
						if (result!=null&&result.isSuccess()&&result.getData()!=null){
							TravelCycleStatistics data = result.getData();
							getIView().updateRouteRecord4G(data);
							getIModel().saveValue(DataDb.getInstance(), TAG+"Record_MONTH", data);
						}else {
							getIView().getRouteRecord4GFailed(getContext().getResources().getString(R.string.nothing));
						}
					}

					@Override
					public void onError(Throwable e)
					{
						super.onError(e);
						getIView().getRouteRecord4GFailed(getContext().getResources().getString(R.string.get_nothing));
					}
				});
	}

	@Override
	public void getCarConditionRecordYear4G(String bindCode, String vin, LifecycleOwner owner) {
		getIModel().getCarConditionRecordYear4G(bindCode,vin,owner)
				.compose(this.bindToLifecycle())
				.compose(RxUtils.transformer1())
				.subscribe(new HttpSubscriber<RspTravelCycleStatistics>(getIView(),"")
				{
					@Override
					public void onNext(RspTravelCycleStatistics result)
					{
						super.onNext(result);
						if (result!=null&&result.isSuccess()&&result.getData()!=null){
							TravelCycleStatistics data = result.getData();
							getIView().updateRouteRecord4G(data);
							// Saved under Record_YEAR, which getCache reads only when no monthly
							// entry exists.
							getIModel().saveValue(DataDb.getInstance(), TAG+"Record_YEAR", data);
						}else {
							getIView().getRouteRecord4GFailed(getContext().getResources().getString(R.string.nothing));
						}
					}

					@Override
					public void onError(Throwable e)
					{
						super.onError(e);
						getIView().getRouteRecord4GFailed(getContext().getResources().getString(R.string.get_nothing));
					}
				});
	}

	@Override
	public void oilPriceCity(String bindcode, LifecycleOwner owner) {
		getIModel().oilPriceCity(bindcode, owner)
				.compose(this.bindToLifecycle())
				.compose(RxUtils.transformer1())
				.subscribe(new HttpSubscriber<OilPriceCityBean>(getIView(), "") {
					@Override
					public void onNext(OilPriceCityBean result) {
						super.onNext(result);
						// A failed or empty city list produces no view call, and onError adds
						// nothing beyond the base handling.
						if (result != null && result.isSuccess() && result.getData() != null && result.getData().size() != 0) {
							// 获取车城市，取第一条数据
							OilPriceBean oilPriceBean = result.getData().get(0);
							getIView().getOilPriceCityResult(true, result.getMessage(), oilPriceBean);
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				});
	}

	@Override
	public void getOilPriceSet(String grade, String price, boolean isRecommend, LifecycleOwner owner) {
		getIModel().oilPriceSet(grade, price, isRecommend, owner)
				.compose(this.bindToLifecycle())
				.compose(RxUtils.transformer1())
				.subscribe(new HttpSubscriber<BaseRsp>(getIView(), "") {
					@Override
					public void onNext(BaseRsp result) {
						super.onNext(result);
						if (result != null && result.isSuccess()) {
							// Echoes the requested grade and price back to the view; both failure
							// paths show the same toast.
							getIView().getOilPriceSetResult(true, "设置油价成功", grade, price);
						} else {
							getIView().showToast("设置油价失败");
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						getIView().showToast("设置油价失败");
					}
				});
	}

	@Override
	public void getOilPrice(LifecycleOwner owner) {
	}
}
