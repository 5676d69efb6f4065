package rx.subscriptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

/**
 * Holds child subscriptions; once unsubscribed, anything added later is unsubscribed immediately
 * instead of stored.
 */
public final class CompositeSubscription implements Subscription {

    private Set<Subscription> subscriptions;
    private volatile boolean unsubscribed;

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    public void add(Subscription s) {
        // An already unsubscribed child is not stored.
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                // Re-checked under the lock because unsubscribe may have run between the first
                // check and acquiring the lock.
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        // Created on first add only. A HashSet keeps one entry for a subscription
                        // added twice.
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Only a child still held is unsubscribed; removing an unknown one, or removing after
     * unsubscribe, does nothing.
     */
    public void remove(Subscription s) {
        if (!unsubscribed) {
            boolean unsubscribe = false;
            synchronized (this) {
                if (unsubscribed || subscriptions == null) {
                    return;
                }
                unsubscribe = subscriptions.remove(s);
            }
            if (unsubscribe) {
                // if we removed successfully we then need to call unsubscribe on it
                s.unsubscribe();
            }
        }
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {
            Collection<Subscription> subs = null;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                // Flag and set change together under the lock, so an add that runs afterwards sees
                // the flag and unsubscribes its argument.
                unsubscribed = true;
                subs = this.subscriptions;
                subscriptions = null;
            }
            // we will only get here once
            unsubscribeAll(subs);
        }
    }

    /**
     * Every child is unsubscribed even if some throw. Their errors are gathered and passed to
     * Exceptions.throwIfAny after the loop, as null when none occurred.
     */
    private static void unsubscribeAll(Collection<Subscription> subs) {
        if (subs == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription s : subs) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }
}
