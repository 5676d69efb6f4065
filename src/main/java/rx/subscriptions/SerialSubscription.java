/*
 * Holds one replaceable subscription and an unsubscribed flag together in an immutable State,
 * swapped by compare-and-set retry loops. add installs a new subscription and unsubscribes the one
 * it displaces. Once unsubscribe has run, the held subscription has been unsubscribed, and any
 * later add is unsubscribed immediately instead of stored.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

public final class SerialSubscription implements Subscription {

    /**
     * Starts with an action-less subscription from Subscriptions.create, so the first add
     * unsubscribes a placeholder that runs nothing.
     */
    final AtomicReference<State> state = new AtomicReference<State>(new State(false, Subscriptions.create()));
    
    @Override
    public boolean isUnsubscribed() {
        return state.get().unsubscribed;
    }

    @Override
    public void unsubscribe() {
        for (;;) {
            State oldState = state.get();
            if (oldState.unsubscribed) {
                return;
            }
            // Retries if another thread changed the state between get and compareAndSet; only the
            // winning thread unsubscribes the held subscription.
            if (state.compareAndSet(oldState, oldState.markUnsubscribed())) {
                oldState.subscription.unsubscribe();
                return;
            }
        }
    }
    
    /**
     * Replaces the held subscription; the one it displaces is unsubscribed by this call.
     */
    public void add(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        for (;;) {
            State oldState = state.get();
            if (oldState.unsubscribed) {
                subscription.unsubscribe();
                return;
            }
            // The displaced subscription is unsubscribed only after the swap succeeds, so a lost
            // race touches nothing and simply retries.
            if (state.compareAndSet(oldState, oldState.add(subscription))) {
                oldState.subscription.unsubscribe();
                return;
            }
        }
    }
    
    /**
     * Immutable, so one CAS replaces flag and subscription together.
     */
    private static final class State {
        final boolean unsubscribed;
        final Subscription subscription;
        
        State(boolean unsubscribed, Subscription subscription) {
            this.unsubscribed = unsubscribed;
            this.subscription = subscription;
        }
        
        State markUnsubscribed() {
            return new State(true, subscription);
        }
        
        State add(Subscription subscription) {
            return new State(unsubscribed, subscription);
        }
    }
    
}
