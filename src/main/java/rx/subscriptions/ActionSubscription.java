/*
 * Wraps an optional Action0 in an atomic reference and runs it at most once on unsubscribe. It
 * does this by swapping in a shared no-op sentinel, which also marks the unsubscribed state.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class ActionSubscription implements Subscription {

    /**
     * Sentinel compared by identity: while the reference holds null or any other action, the
     * subscription counts as live.
     */
    static final Action0 EMPTY_ACTION = new Action0() {

        @Override
        public void call() {
        }
    };

    final AtomicReference<Action0> action;

    public ActionSubscription() {
        action = new AtomicReference<Action0>();
    }

    private ActionSubscription(Action0 action) {
        this.action = new AtomicReference<Action0>(action);
    }

    public static ActionSubscription create() {
        return new ActionSubscription();
    }

    public static ActionSubscription create(Action0 action) {
        return new ActionSubscription(action);
    }

    @Override
    public boolean isUnsubscribed() {
        return action.get() == EMPTY_ACTION;
    }

    @Override
    public final void unsubscribe() {
        if (action.get() != EMPTY_ACTION) {
            // getAndSet lets only one of several racing callers receive the real action; the rest
            // get the sentinel back and skip the call. The null check covers the no-argument
            // constructor.
            Action0 oldValue = action.getAndSet(EMPTY_ACTION);
            if (oldValue != null && oldValue != EMPTY_ACTION) {
                oldValue.call();
            }
        }
    }
}
