/*
 * Replacement for the vendor MVP library vc.thinker.mvp (not served anywhere): the view side of a
 * presenter, a marker with no methods.
 */
package vc.thinker.mvp;

public interface MvpView {
}
