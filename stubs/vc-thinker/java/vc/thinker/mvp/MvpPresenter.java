/*
 * Replacement for the vendor MVP library vc.thinker.mvp (not served anywhere): a presenter holds its
 * view from attachView until detachView.
 */
package vc.thinker.mvp;

public class MvpPresenter<V extends MvpView> {
    private V mvpView;

    public void attachView(V view) {
        this.mvpView = view;
    }

    public void detachView() {
        this.mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }
}
