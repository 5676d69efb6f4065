/*
 * Base for presenters. Each request's subscription is added to one composite, and detachView
 * unsubscribes it so replies stop reaching a gone view. Failures reach an OnHttpListener as a
 * BaseBean whose result holds the text to show, and showErrorNone or showErrorLogin turn that bean
 * into a dialog.
 */
package com.welravel.bikehero.api;

import android.content.Context;

import com.welravel.bikehero.R;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.config.DialogController;
import com.welravel.bikehero.utils.MyUtils;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import vc.thinker.mvp.MvpPresenter;
import vc.thinker.mvp.MvpView;
import vc.thinker.tools.dialog.StanderdDialog;

/**
 * Presenter base: keeps the requests it starts and drops them when the view goes, and turns
 * failed replies into the error dialogs.
 */
public class BasePresenter<V extends MvpView> extends MvpPresenter<V> {
    private CompositeSubscription mCompositeSubscription;

    public void addSubscription(Subscription subscription) {
        // Created lazily, so a presenter that starts no request keeps none.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Nulled because an unsubscribed composite unsubscribes anything added to it later;
            // the next addSubscription gets a fresh one.
            mCompositeSubscription = null;
        }
    }

    /** A failed request becomes an error bean with the network error text. */
    public Action1<Throwable> getErrorAction(final OnHttpListener listener) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Only result is set; error_code keeps its default of 0.
                BaseBean bean = new BaseBean();
                bean.setResult(MyApplication.appContext.getString(R.string.base_error_net));
                listener.onResult(bean);
            }
        };
    }

    public <T extends BaseBean> T toErrorBean(String error, String errorDescription, Class<T> beanClass) {
        T bean;
        try {
            // The bean class needs a public no-argument constructor; a reflection failure is
            // rethrown as IllegalArgumentException.
            bean = beanClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        // The description wins over the code: error "not_found" with a null description gives
        // result "not_found".
        bean.setResult(errorDescription != null ? errorDescription : error);
        return bean;
    }

    public void showErrorNone(BaseBean bean, Context context) {
        DialogController.getStanderDialog(bean, context, context.getString(R.string.text_know)).show();
    }

    /** The token is no longer valid: tell the user, sign out and go to phone binding. */
    public void showErrorLogin(BaseBean bean, final Context context) {
        new StanderdDialog(context, bean.getResult(), context.getString(R.string.text_know),
                new StanderdDialog.DialogListener() {
                    @Override
                    public void doMainClick() {
                        // Runs only on the main button; the other button's callback does nothing.
                        MyUtils.unlogin(MyApplication.appContext);
                        ActivityController.startBindPhone(context);
                    }

                    @Override
                    public void doAnyClick() {
                    }
                }).show();
    }
}
