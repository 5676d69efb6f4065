package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.b.a_2;

/**
 * Holds one action that runs at most once; swapping in the EMPTY_ACTION sentinel is what marks
 * this subscription unsubscribed.
 */
public final class ActionSubscription implements Subscription {

    static final a_2 EMPTY_ACTION = new a_2() {

        @Override
        public void a() {
        }
    };

    final AtomicReference<a_2> action;

    public ActionSubscription() {
        action = new AtomicReference<a_2>();
    }

    private ActionSubscription(a_2 action) {
        this.action = new AtomicReference<a_2>(action);
    }

    public static ActionSubscription create() {
        return new ActionSubscription();
    }

    public static ActionSubscription create(a_2 action) {
        return new ActionSubscription(action);
    }

    @Override
    public boolean isUnsubscribed() {
        // True only once the sentinel is stored, so one made without an action (null) reports
        // subscribed until unsubscribe is called.
        return action.get() == EMPTY_ACTION;
    }

    @Override
    public final void unsubscribe() {
        // Cheap read so repeat calls skip the atomic swap.
        if (action.get() != EMPTY_ACTION) {
            // getAndSet hands the old action to exactly one caller, so concurrent calls run it
            // once at most.
            a_2 oldValue = action.getAndSet(EMPTY_ACTION);
            // Null when built by the no-arg constructor; there is nothing to run then.
            if (oldValue != null && oldValue != EMPTY_ACTION) {
                oldValue.a();
            }
        }
    }
}
