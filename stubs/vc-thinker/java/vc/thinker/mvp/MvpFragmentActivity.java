/*
 * Replacement for the vendor MVP library vc.thinker.mvp (not served anywhere): a support
 * FragmentActivity that creates its presenter in onCreate, attaches itself as the view and
 * detaches it in onDestroy. It is kept on the activity stack e while it lives.
 */
package vc.thinker.mvp;

import android.support.v4.app.FragmentActivity;
import android.app.ProgressDialog;
import android.os.Bundle;

public abstract class MvpFragmentActivity<P extends MvpPresenter, V extends MvpView> extends FragmentActivity implements MvpView {
    protected P mvpPresenter;
    private ProgressDialog mLoadingDialog;

    protected abstract P CreatePresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        mvpPresenter = CreatePresenter();
        mvpPresenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
