package com.welravel.bikehero.main;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.main.member.DiscountCardDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.tools.b.SpUtils;

/**
 * Started by the map home when it opens: asks the server once whether a discount card is on offer
 * at the member's last place, and if so shows the offer over the screen in front. MainActivity
 * stops it when it closes.
 */
public class DiscountCardService extends Service {
    private Subscription mSubscription;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a bound member can get a card.
        if (mSubscription == null && !TextUtils.isEmpty(SpUtils.get(MyApplication.appContext, "RADISHSAAS_IS_BIND"))) {
            mSubscription = APIFactory.getMemberAPI().isShowDialog(MyApplication.myLongtitude, MyApplication.myLatitude, "")
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DiscountCardBean>() {
                        @Override
                        public void call(DiscountCardBean bean) {
                            Activity activity = MyApplication.getInstance().getCurrentActivity();
                            if (bean.isSuccess() && bean.getItem() != null && activity != null) {
                                new DiscountCardDialog(activity, bean.getItem(), bean.getItem().getCode()).show();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
