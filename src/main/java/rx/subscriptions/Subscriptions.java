/*
 * Static factories that return new ActionSubscription instances, or a shared EmptySubscription
 * singleton that ignores unsubscribe and reports itself already unsubscribed.
 */
package rx.subscriptions;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {

    public static Subscription create() {
        return ActionSubscription.create();
    }

    public static Subscription empty() {
        return EMPTY;
    }

    public static Subscription create(Action0 action) {
        return ActionSubscription.create(action);
    }

    private static final class EmptySubscription implements Subscription {

        @Override
        public void unsubscribe() {
        }

        @Override
        public boolean isUnsubscribed() {
            // Always true, so holders of empty() see a finished subscription from the start.
            return true;
        }
    }

    private static final EmptySubscription EMPTY = new EmptySubscription();
}
