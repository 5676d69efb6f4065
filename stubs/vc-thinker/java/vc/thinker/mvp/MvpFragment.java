/*
 * Replacement for the vendor MVP library vc.thinker.mvp (not served anywhere): a support Fragment
 * that creates its presenter in onCreate, attaches itself as the view and detaches it in
 * onDestroy.
 */
package vc.thinker.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class MvpFragment<P extends MvpPresenter, V extends MvpView> extends Fragment implements MvpView {
    protected P mvpPresenter;

    protected abstract P CreatePresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = CreatePresenter();
        mvpPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }
}
