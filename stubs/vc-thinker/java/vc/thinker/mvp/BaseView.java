/*
 * Replacement for the vendor MVP library vc.thinker.mvp (not served anywhere): a view that can show
 * and hide a loading state.
 */
package vc.thinker.mvp;

public interface BaseView extends MvpView {

    void showLoading();

    void hideLoading();
}
