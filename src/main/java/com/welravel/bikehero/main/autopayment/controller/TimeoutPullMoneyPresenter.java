/*
 * Sends the resultreaded call for a trip to the trip API and reports only failures to
 * TimeoutPullMoneyActivity. The request runs on the io scheduler and its callbacks run on the main
 * thread. No loading indicator is shown or hidden. Both server-reported and transport errors end
 * in showErrorNone.
 */
package com.welravel.bikehero.main.autopayment.controller;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.autopayment.TimeoutMoneyBean;
import com.welravel.bikehero.main.autopayment.activity.TimeoutPullMoneyActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.TripcontrollerApi;

public class TimeoutPullMoneyPresenter extends BasePresenter<ITimeoutPullMoneyView> {

	private TripcontrollerApi mTripApi = APIFactory.getTripAPI();
	private TimeoutPullMoneyActivity activity;

	public TimeoutPullMoneyPresenter(TimeoutPullMoneyActivity activity) {
		this.activity = activity;
	}

	public void resultreaded(long tripno) {
		// observeOn(mainThread) is required because the error paths hand the activity to
		// showErrorNone.
		addSubscription(mTripApi.resultreaded(tripno).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(
						new Action1<TimeoutMoneyBean>() {
							@Override
							public void call(TimeoutMoneyBean bean) {
								// A successful response is ignored: nothing on screen changes.
								if (!bean.isSuccess()) {
									showErrorNone(
											toErrorBean(bean.getError(),
													bean.getError_description(),
													TimeoutMoneyBean.class),
											activity);
								}
							}
						}, getErrorAction(new OnHttpListener() {
							@Override
							public void onResult(BaseBean base) {
								// A network or parsing failure is shown through the same activity
								// as a server error.
								showErrorNone(base, activity);
							}
						})));

	}
	
}
